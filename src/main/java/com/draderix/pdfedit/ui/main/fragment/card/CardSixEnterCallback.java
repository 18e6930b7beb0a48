/*
 * Acts on the excel2pdf access result for CardSixFragment. Entry opens Excel2PdfFileListActivity
 * with "type" set to "excel2pdf", and a login or VIP requirement sends the user to LoginActivity
 * or RechargeVipActivity.
 */
package com.draderix.pdfedit.ui.main.fragment.card;

import android.content.Intent;

import com.draderix.pdfedit.ui.main.activity.excel.Excel2PdfFileListActivity;
import com.draderix.pdfedit.ui.mine.activity.LoginActivity;
import com.draderix.pdfedit.ui.mine.activity.RechargeVipActivity;
import com.draderix.pdfedit.utils.ad.FeatureAccessManager;

class CardSixEnterCallback implements FeatureAccessManager.CanEnterFeatureCallback {
    /**
     * The fragment whose activity gives each Intent its context; it is assigned once and read on
     * every callback.
     */
    final CardSixFragment fragment;

    CardSixEnterCallback(CardSixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCanEnter() {
        Intent intent = new Intent(this.fragment.getActivity(), Excel2PdfFileListActivity.class);
        // Here the extra repeats the feature key used for the access check.
        intent.putExtra("type", "excel2pdf");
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
