/*
 * Binds MarketPdfActivity's views. The constructor finds the confirm button, watermark field and
 * name label under a source view and stores them in the activity's fields. It then attaches
 * debounced click listeners to the confirm button, the back view and two file-choice areas. The
 * back view's listener calls clickBack and then back, the two methods annotated with that same id.
 * unbind clears the three fields and all four listeners and may run only once.
 */
package com.draderix.pdfedit.ui.main.activity.type;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;

public class MarketPdfActivity_ViewBinding implements Unbinder {
    private MarketPdfActivity target;

    private View viewBtnConfirm;
    private View viewIvBack;
    private View viewSwitchOne;
    private View viewSwitchTwo;

    public MarketPdfActivity_ViewBinding(MarketPdfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MarketPdfActivity_ViewBinding(final MarketPdfActivity target, View source) {
        this.target = target;

        View view;
        // The confirm button is looked up once and serves as both the field and the listener
        // target; castView checks that it is a Button.
        view = Utils.findRequiredView(source, R.id.btn_activity_market_pdf_confirm, "field 'btnConfirm' and method 'clickConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btn_activity_market_pdf_confirm, "field 'btnConfirm'", Button.class);
        viewBtnConfirm = view;
        viewBtnConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickConfirm();
            }
        });
        // findRequiredViewAsType fails binding at once if the id is absent from the layout or has
        // the wrong type, so layout changes surface here rather than as null fields later.
        target.etWatermark = Utils.findRequiredViewAsType(source, R.id.et_activity_market_pdf_password, "field 'etWatermark'", EditText.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_activity_market_pdf_switch_name, "field 'tvName'", TextView.class);
        viewIvBack = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'clickBack' and method 'back'");
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
                target.back();
            }
        });
        // Each choice area only forwards to its own handler; both handlers launch the same picker.
        viewSwitchOne = Utils.findRequiredView(source, R.id.rl_activity_market_pdf_switch_one, "method 'clickChooseFile'");
        viewSwitchOne.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickChooseFile();
            }
        });
        viewSwitchTwo = Utils.findRequiredView(source, R.id.ll_activity_market_pdf_switch_two, "method 'clickChooseFileTwo'");
        viewSwitchTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickChooseFileTwo();
            }
        });
    }

    @Override
    public void unbind() {
        MarketPdfActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnConfirm = null;
        target.etWatermark = null;
        target.tvName = null;

        // Removing the listeners drops their reference to target, so the views no longer keep the
        // activity reachable.
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewSwitchOne.setOnClickListener(null);
        viewSwitchOne = null;
        viewSwitchTwo.setOnClickListener(null);
        viewSwitchTwo = null;
    }
}
