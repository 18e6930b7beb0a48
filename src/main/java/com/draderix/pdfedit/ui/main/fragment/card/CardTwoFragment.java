/*
 * Card for the pdf2excel feature. A tap requests storage permission, runs the access check inside
 * that permission callback, and leaves the choice of screen to CardTwoEnterCallback.
 */
package com.draderix.pdfedit.ui.main.fragment.card;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.ui.PermissionUtils;
import com.draderix.pdfedit.utils.ad.FeatureAccessManager;

public class CardTwoFragment extends CardFragment {
    /**
     * Hides CardFragment's mCardView; this class's binding fills it, and getCardView returns it
     * rather than the inherited field.
     */
    @BindView(R.id.cardView)
    CardView mCardView;

    @Override
    protected int getLayoutResource() {
        return R.layout.view_card_item_two;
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

    /**
     * Runs from clickCard only; the lambda defers the feature check until the permission helper
     * invokes it.
     */
    private void requestSDcard() {
        PermissionUtils.requestStoragePermission(getActivity(), () ->
                FeatureAccessManager.INSTANCE.canEnterFeature("pdf2excel",
                        new CardTwoEnterCallback(CardTwoFragment.this)));
    }

    @Override
    public CardView getCardView() {
        return mCardView;
    }

}
