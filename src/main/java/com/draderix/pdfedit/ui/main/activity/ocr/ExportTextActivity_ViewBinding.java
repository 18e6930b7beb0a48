/*
 * Binds ExportTextActivity's two share icons to its ivShareWx and ivShareQq fields. Clicks on
 * those icons and on the cancel button are forwarded to clickShareWx, clickShareQq and clickCancel
 * through DebouncingOnClickListener, which ignores rapid repeat taps. The views are kept in fields
 * so that unbind can detach their listeners and clear the activity's fields.
 */
package com.draderix.pdfedit.ui.main.activity.ocr;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;

public class ExportTextActivity_ViewBinding implements Unbinder {
    private ExportTextActivity target;

    private View view7f0901cb;
    private View view7f0901ca;
    private View view7f0900a0;

    public ExportTextActivity_ViewBinding(ExportTextActivity target) {
        // Looks the views up in the activity's window decor view, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public ExportTextActivity_ViewBinding(final ExportTextActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and its message names the field
        // and method involved.
        view = Utils.findRequiredView(source, R.id.iv_activity_export_share_wx, "field 'ivShareWx' and method 'clickShareWx'");
        target.ivShareWx = Utils.castView(view, R.id.iv_activity_export_share_wx, "field 'ivShareWx'", ImageView.class);
        view7f0901cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShareWx();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_activity_export_share_qq, "field 'ivShareQq' and method 'clickShareQq'");
        target.ivShareQq = Utils.castView(view, R.id.iv_activity_export_share_qq, "field 'ivShareQq'", ImageView.class);
        view7f0901ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShareQq();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_activity_export_text_cancel, "method 'clickCancel'");
        view7f0900a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        ExportTextActivity target = this.target;
        // A second unbind throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivShareWx = null;
        target.ivShareQq = null;

        // Detaching the listeners drops their references to the activity, so the views no longer
        // hold it.
        view7f0901cb.setOnClickListener(null);
        view7f0901cb = null;
        view7f0901ca.setOnClickListener(null);
        view7f0901ca = null;
        view7f0900a0.setOnClickListener(null);
        view7f0900a0 = null;
    }
}
