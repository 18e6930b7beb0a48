/*
 * Handles the scan2pdf access result for CardSenveFragment. Entry opens GeneralActivity with
 * "type" set to "char", and a login or VIP requirement opens the matching account screen instead.
 */
package com.draderix.pdfedit.ui.main.fragment.card;

import android.content.Intent;

import com.draderix.pdfedit.ui.main.activity.ocr.GeneralActivity;
import com.draderix.pdfedit.ui.mine.activity.LoginActivity;
import com.draderix.pdfedit.ui.mine.activity.RechargeVipActivity;
import com.draderix.pdfedit.utils.ad.FeatureAccessManager;

class CardSenveEnterCallback implements FeatureAccessManager.CanEnterFeatureCallback {
    /**
     * Set once; every branch reads this fragment's activity at call time, not at construction.
     */
    final CardSenveFragment fragment;

    CardSenveEnterCallback(CardSenveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCanEnter() {
        Intent intent = new Intent(this.fragment.getActivity(), GeneralActivity.class);
        // Differs from the feature key scan2pdf; this extra is the only data passed to
        // GeneralActivity.
        intent.putExtra("type", "char");
        this.fragment.startActivity(intent);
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
