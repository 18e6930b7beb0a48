/*
 * Routes the result of the word2pdf access check that CardFiveFragment starts. When entry is
 * allowed it opens Word2PdfFileListActivity, and otherwise it opens the login or VIP recharge
 * screen. Each branch builds its Intent from the held fragment's activity, read at the moment
 * FeatureAccessManager calls back.
 */
package com.draderix.pdfedit.ui.main.fragment.card;

import android.content.Intent;

import com.draderix.pdfedit.ui.main.activity.Word2PdfFileListActivity;
import com.draderix.pdfedit.ui.mine.activity.LoginActivity;
import com.draderix.pdfedit.ui.mine.activity.RechargeVipActivity;
import com.draderix.pdfedit.utils.ad.FeatureAccessManager;

class CardFiveEnterCallback implements FeatureAccessManager.CanEnterFeatureCallback {
    /**
     * Set once in the constructor; it gives each Intent its context and starts every screen.
     */
    final CardFiveFragment fragment;

    CardFiveEnterCallback(CardFiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCanEnter() {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), Word2PdfFileListActivity.class));
    }

    @Override
    public void onNeedLogin() {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), LoginActivity.class));
    }

    @Override
    public void onNeedRechargeVip() {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), RechargeVipActivity.class));
    }
}
