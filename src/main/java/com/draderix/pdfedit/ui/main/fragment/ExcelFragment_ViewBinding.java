/*
 * Binds an ExcelFragment to its inflated layout. The constructor looks up five required views by
 * id, stores them in the fragment's fields and makes a click on the cancel view call cancelFilter.
 * unbind clears those fields and that listener, and each binding instance can be unbound only
 * once.
 */
package com.draderix.pdfedit.ui.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;

public class ExcelFragment_ViewBinding implements Unbinder {
    private ExcelFragment target;

    /**
     * Holds the cancel view so unbind can still remove its click listener after the fragment's own
     * field has been set to null.
     */
    private View view7f09069c;

    public ExcelFragment_ViewBinding(final ExcelFragment target, View source) {
        this.target = target;

        View view;
        target.editText = Utils.findRequiredViewAsType(source, R.id.et_fragment_history, "field 'editText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_fragment_cancel, "field 'tvCancel' and method 'cancelFilter'");
        target.tvCancel = Utils.castView(view, R.id.tv_fragment_cancel, "field 'tvCancel'", ImageView.class);
        view7f09069c = view;
        // The debouncing listener filters rapid repeat clicks, so one tap does not run
        // cancelFilter twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelFilter();
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_history, "field 'rvList'", RecyclerView.class);
        target.gfhffsd3 = Utils.findRequiredViewAsType(source, R.id.gfhffsd3, "field 'gfhffsd3'", ConstraintLayout.class);
        target.globalBanner2 = Utils.findRequiredViewAsType(source, R.id.global_banner_2, "field 'globalBanner2'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ExcelFragment target = this.target;
        // Clearing target first makes a second unbind throw here instead of touching the fragment
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.tvCancel = null;
        target.rvList = null;
        target.gfhffsd3 = null;
        target.globalBanner2 = null;

        view7f09069c.setOnClickListener(null);
        view7f09069c = null;
    }
}
