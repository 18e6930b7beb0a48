/*
 * Connects Pdf2PhotoActivity to its layout. It looks up each required view under a root view and
 * stores it in the activity's fields. Clickable views get debouncing listeners that forward to the
 * activity's handlers. Each clickable view is kept, so unbind can clear the fields and detach
 * every listener.
 */
package com.draderix.pdfedit.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;

public class Pdf2PhotoActivity_ViewBinding implements Unbinder {
    private Pdf2PhotoActivity target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View view7f0900aa;
    private View view7f0901d3;
    private View view7f0901c4;
    private View view7f090591;

    public Pdf2PhotoActivity_ViewBinding(Pdf2PhotoActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public Pdf2PhotoActivity_ViewBinding(final Pdf2PhotoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method in the given text, if the id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.btn_activity_pdf2_photo_confirm, "field 'btnConfirm' and method 'clickConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btn_activity_pdf2_photo_confirm, "field 'btnConfirm'", Button.class);
        view7f0900aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickConfirm();
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_activity_word2_pdf_file_name, "field 'tvName'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_activity_word2_pdf_file_icon, "field 'ivIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_activity_word2_pdf_file_delete, "field 'ivDelete' and method 'deleteFileChange'");
        target.ivDelete = Utils.castView(view, R.id.iv_activity_word2_pdf_file_delete, "field 'ivDelete'", ImageView.class);
        view7f0901d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteFileChange();
            }
        });
        // One back view drives two handlers; clickBack runs first, then back.
        view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'clickBack' and method 'back'");
        view7f0901c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_activity_pdf2_photo_switch_one, "method 'clickChooseFile'");
        view7f090591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickChooseFile();
            }
        });
    }

    @Override
    public void unbind() {
        Pdf2PhotoActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnConfirm = null;
        target.tvName = null;
        target.ivIcon = null;
        target.ivDelete = null;

        // Detaching the listeners stops later taps from calling into the activity.
        view7f0900aa.setOnClickListener(null);
        view7f0900aa = null;
        view7f0901d3.setOnClickListener(null);
        view7f0901d3 = null;
        view7f0901c4.setOnClickListener(null);
        view7f0901c4 = null;
        view7f090591.setOnClickListener(null);
        view7f090591 = null;
    }
}
