/*
 * Card for pdf2photo that asks for no permission. It runs the access check straight from the
 * click, through an anonymous callback that opens Pdf2WordFileListActivity tagged "pdf2photo" or
 * else the login or VIP screen.
 */
package com.draderix.pdfedit.ui.main.fragment.card;

import android.content.Intent;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.ui.main.activity.Pdf2WordFileListActivity;
import com.draderix.pdfedit.ui.mine.activity.LoginActivity;
import com.draderix.pdfedit.ui.mine.activity.RechargeVipActivity;
import com.draderix.pdfedit.utils.ad.FeatureAccessManager;

public class CardThreeFragment extends CardFragment {
    /**
     * Hides the parent's mCardView; CardThreeFragment_ViewBinding fills this copy and getCardView
     * returns it.
     */
    @BindView(R.id.cardView)
    CardView mCardView;

    @Override
    protected int getLayoutResource() {
        return R.layout.view_card_item_three;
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
        // The anonymous callback keeps a reference to this fragment, so getActivity and
        // startActivity run against it at callback time.
        FeatureAccessManager.INSTANCE.canEnterFeature("pdf2photo", new FeatureAccessManager.CanEnterFeatureCallback() {
            @Override
            public void onCanEnter() {
                Intent intent = new Intent(getActivity(), Pdf2WordFileListActivity.class);
                // The pdf2word and pdf2excel cards share this activity; only this extra value
                // differs.
                intent.putExtra("type", "pdf2photo");
                startActivity(intent);
            }

            @Override
            public void onNeedLogin() {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }

            @Override
            public void onNeedRechargeVip() {
                startActivity(new Intent(getActivity(), RechargeVipActivity.class));
            }
        });
    }




    @Override
    public CardView getCardView() {
        return mCardView;
    }

}
