/*
 * Connects a MineFragment to its inflated layout. The constructor finds each required view by id,
 * assigns eight of them to the fragment's fields and wires seven clickable views to the fragment's
 * handler methods; unbind reverses both. Three views are both fields and click targets, and four
 * are click targets only, held solely in this class's view fields. unbind may run once per
 * instance and needs the constructor to have completed, since it dereferences every stored view.
 */
package com.draderix.pdfedit.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.widget.ImageViewPlus;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * Each of these seven fields keeps a clickable view so that unbind can set its listener to
     * null.
     */
    private View view7f0904d4;

    private View view7f0904d5;

    private View view7f09069e;

    private View view7f0904d2;

    private View view7f0904cc;

    private View view7f0904ce;

    private View view7f0904d3;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout, and castView then checks
        // that the view has the field's type. The description string names the field and method
        // for the failure message.
        view = Utils.findRequiredView(source, R.id.ll_mine_recommend, "field 'llRecommend' and method 'showQuestion'");
        target.llRecommend = Utils.castView(view, R.id.ll_mine_recommend, "field 'llRecommend'", LinearLayout.class);
        view7f0904d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showQuestion();
            }
        });
        // A tap on the username label runs enterLogin1, which chooses between login and logout
        // from that label's text.
        view = Utils.findRequiredView(source, R.id.tv_fragment_mine_username, "field 'tvUsername' and method 'enterLogin1'");
        target.tvUsername = Utils.castView(view, R.id.tv_fragment_mine_username, "field 'tvUsername'", TextView.class);
        view7f09069e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enterLogin1();
            }
        });
        target.tvUserDesc = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_desc, "field 'tvUserDesc'", TextView.class);
        target.ivHeadLogo = Utils.findRequiredViewAsType(source, R.id.iv_plus_fragment_mine_head_logo, "field 'ivHeadLogo'", ImageViewPlus.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_version, "field 'tvVersion'", TextView.class);
        // The VIP row bound here is later hidden or shown by returnPayStatusInfo through this
        // field.
        view = Utils.findRequiredView(source, R.id.ll_mine_private_vip, "field 'llVip' and method 'showVip'");
        target.llVip = Utils.castView(view, R.id.ll_mine_private_vip, "field 'llVip'", LinearLayout.class);
        view7f0904d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showVip();
            }
        });
        target.gfhgfkfgk1 = Utils.findRequiredViewAsType(source, R.id.gfhgfkfgk1, "field 'gfhgfkfgk1'", LinearLayout.class);
        target.globalBanner3 = Utils.findRequiredViewAsType(source, R.id.global_banner_3, "field 'globalBanner3'", FrameLayout.class);
        // From here on the views have no fragment field and only the handler is bound, so the
        // stored view field is the only reference kept for unbinding.
        view = Utils.findRequiredView(source, R.id.ll_fragment_mine_system, "method 'showSystem'");
        view7f0904cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showSystem();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_contact_qrcode, "method 'showContact'");
        view7f0904ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showContact();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_private_web, "method 'enterInformation'");
        view7f0904d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enterInformation();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_user_web, "method 'enterUserAgreement'");
        view7f0904d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enterUserAgreement();
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // Clearing target first makes any second unbind throw instead of touching the fragment
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRecommend = null;
        target.tvUsername = null;
        target.tvUserDesc = null;
        target.ivHeadLogo = null;
        target.tvVersion = null;
        target.llVip = null;
        target.gfhgfkfgk1 = null;
        target.globalBanner3 = null;

        // Listeners are removed after the fragment fields are nulled, because these views are
        // reached through this class's own references, not the fragment's.
        view7f0904d4.setOnClickListener(null);
        view7f0904d4 = null;
        view7f09069e.setOnClickListener(null);
        view7f09069e = null;
        view7f0904d2.setOnClickListener(null);
        view7f0904d2 = null;
        view7f0904cc.setOnClickListener(null);
        view7f0904cc = null;
        view7f0904ce.setOnClickListener(null);
        view7f0904ce = null;
        view7f0904d3.setOnClickListener(null);
        view7f0904d3 = null;
        view7f0904d5.setOnClickListener(null);
        view7f0904d5 = null;
    }
}
