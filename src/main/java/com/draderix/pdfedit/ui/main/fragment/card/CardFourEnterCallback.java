/*
 * Turns the pdf_sign access result from CardFourFragment into navigation. Allowed entry opens
 * WordListActivity with no extras, while a login or VIP requirement opens LoginActivity or
 * RechargeVipActivity. Every branch takes its Intent context from the held fragment when called.
 */
package com.draderix.pdfedit.ui.main.fragment.card;

import android.content.Intent;

import com.draderix.pdfedit.ui.main.activity.WordListActivity;
import com.draderix.pdfedit.ui.mine.activity.LoginActivity;
import com.draderix.pdfedit.ui.mine.activity.RechargeVipActivity;
import com.draderix.pdfedit.utils.ad.FeatureAccessManager;

class CardFourEnterCallback implements FeatureAccessManager.CanEnterFeatureCallback {
    /**
     * Fragment that supplies the activity context and starts each screen; set once.
     */
    final CardFourFragment fragment;

    CardFourEnterCallback(CardFourFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCanEnter() {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), WordListActivity.class));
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
