/*
 * Handles the pdf2excel access result for CardTwoFragment. Entry opens Pdf2WordFileListActivity
 * with "type" set to "pdf2excel", and a login or VIP requirement opens LoginActivity or
 * RechargeVipActivity.
 */
package com.draderix.pdfedit.ui.main.fragment.card;

import android.content.Intent;

import com.draderix.pdfedit.ui.main.activity.Pdf2WordFileListActivity;
import com.draderix.pdfedit.ui.mine.activity.LoginActivity;
import com.draderix.pdfedit.ui.mine.activity.RechargeVipActivity;
import com.draderix.pdfedit.utils.ad.FeatureAccessManager;

class CardTwoEnterCallback implements FeatureAccessManager.CanEnterFeatureCallback {
    /**
     * Set once in the constructor; every branch reads its activity for the Intent context when
     * called.
     */
    final CardTwoFragment fragment;

    CardTwoEnterCallback(CardTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCanEnter() {
        Intent intent = new Intent(this.fragment.getActivity(), Pdf2WordFileListActivity.class);
        // The extra repeats the feature key and marks this launch apart from the pdf2word and
        // pdf2photo launches of the same activity.
        intent.putExtra("type", "pdf2excel");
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
