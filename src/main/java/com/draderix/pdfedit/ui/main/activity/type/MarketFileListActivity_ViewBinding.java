/*
 * Binds MarketFileListActivity's views. The constructor looks up the list view and two clickable
 * views under a source view (the window's decor view by default), stores the list in the
 * activity's rvFile field and wires debounced listeners to onViewClicked and back. unbind must run
 * once after binding; it clears the field and listeners and throws if the bindings were already
 * cleared.
 */
package com.draderix.pdfedit.ui.main.activity.type;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;

public class MarketFileListActivity_ViewBinding implements Unbinder {
    private MarketFileListActivity target;

    private View viewBtnUpload;
    private View viewIvBack;

    public MarketFileListActivity_ViewBinding(MarketFileListActivity target) {
        // Using the decor view makes lookups cover the whole window content, so the layout must
        // already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public MarketFileListActivity_ViewBinding(final MarketFileListActivity target, View source) {
        this.target = target;

        target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_activity_file_word, "field 'rvFile'", RecyclerView.class);
        viewBtnUpload = Utils.findRequiredView(source, R.id.btn_upload, "method 'onViewClicked'");
        viewBtnUpload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        MarketFileListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFile = null;

        // Removing the listeners drops their reference to target, so the views no longer keep the
        // activity reachable.
        viewBtnUpload.setOnClickListener(null);
        viewBtnUpload = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
