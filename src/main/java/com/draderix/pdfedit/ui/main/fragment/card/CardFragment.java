/*
 * Base class for the cards and itself the pdf2word card. A click asks for storage permission, then
 * inside that callback runs the pdf2word access check, and CardFragmentEnterCallback picks the
 * next screen. Subclasses override the layout, click handler and card getter.
 */
package com.draderix.pdfedit.ui.main.fragment.card;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.ui.PermissionUtils;
import com.draderix.pdfedit.utils.ad.FeatureAccessManager;
import com.jaydenxiao.common.base.BaseFragment;

public class CardFragment extends BaseFragment {
    @BindView(R.id.cardView)
    CardView mCardView;

    @Override
    protected int getLayoutResource() {
        return R.layout.view_card_item;
    }


    @Override
    protected void initView() {

    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.cardView)
    public void clickCard() {
        requestSDcard();
    }

    /**
     * Private, so each subclass's requestSDcard is a separate method, and this one runs only from
     * this class's clickCard.
     */
    private void requestSDcard() {
        PermissionUtils.requestStoragePermission(getActivity(), () ->
                FeatureAccessManager.INSTANCE.canEnterFeature("pdf2word",
                        new CardFragmentEnterCallback(CardFragment.this)));
    }


    public CardView getCardView() {
        return mCardView;
    }
}
