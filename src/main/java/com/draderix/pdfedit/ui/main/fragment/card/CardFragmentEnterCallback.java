/*
 * Acts on the pdf2word access result for CardFragment. Entry opens Pdf2WordFileListActivity with
 * the "type" extra set to "pdf2word", and the other two outcomes open the login or VIP recharge
 * screen.
 */
package com.draderix.pdfedit.ui.main.fragment.card;

import android.content.Intent;

import com.draderix.pdfedit.ui.main.activity.Pdf2WordFileListActivity;
import com.draderix.pdfedit.ui.mine.activity.LoginActivity;
import com.draderix.pdfedit.ui.mine.activity.RechargeVipActivity;
import com.draderix.pdfedit.utils.ad.FeatureAccessManager;

class CardFragmentEnterCallback implements FeatureAccessManager.CanEnterFeatureCallback {
    final CardFragment fragment;

    CardFragmentEnterCallback(CardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCanEnter() {
        Intent intent = new Intent(this.fragment.getActivity(), Pdf2WordFileListActivity.class);
        // The pdf2excel and pdf2photo cards open this same list activity with their own values, so
        // this extra is the only thing that tells the launches apart.
        intent.putExtra("type", "pdf2word");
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
