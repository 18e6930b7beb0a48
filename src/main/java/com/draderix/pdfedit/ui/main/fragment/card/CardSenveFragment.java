/*
 * Card for the scan2pdf feature. Its click chains two permission requests, storage then camera,
 * and runs the access check only from inside the camera callback. CardSenveEnterCallback handles
 * the result.
 */
package com.draderix.pdfedit.ui.main.fragment.card;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.ui.PermissionUtils;
import com.draderix.pdfedit.utils.ad.FeatureAccessManager;

public class CardSenveFragment extends CardFragment {
    /**
     * Hides CardFragment's field of the same name; this class's binding fills it, and getCardView
     * returns it.
     */
    @BindView(R.id.cardView)
    CardView mCardView;

    @Override
    protected int getLayoutResource() {
        return R.layout.view_card_item_senve;
    }


    @Override
    protected void initView() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    @OnClick(R.id.cardView)
    public void clickCard() {
        requestSDcard();
    }

    private void requestSDcard() {
        // The nesting fixes the order: the camera request is made only from the storage callback,
        // and the access check only from the camera callback.
        PermissionUtils.requestStoragePermission(getActivity(), () ->
                PermissionUtils.requestCameraPermission(getActivity(), () ->
                        FeatureAccessManager.INSTANCE.canEnterFeature("scan2pdf",
                                new CardSenveEnterCallback(CardSenveFragment.this))));
    }
    @Override
    public CardView getCardView() {
        return mCardView;
    }

}
