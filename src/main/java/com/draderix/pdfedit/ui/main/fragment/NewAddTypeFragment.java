/*
 * Builds a screen of three image buttons that each open another screen, plus a banner slot that is
 * filled once. Once the layout from getLayoutResource is bound, initView pads the top container
 * around the status bar and gives each button a click handler. A click first goes through the
 * storage-permission request. Only inside that callback do the first two buttons ask
 * FeatureAccessManager about their feature, which leads to the feature, the login screen or the
 * recharge screen; the third opens its screen directly. onResume drives the one-time banner
 * request through onFragmentVisible.
 */
package com.draderix.pdfedit.ui.main.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.BaseWordListBean;
import com.draderix.pdfedit.ui.PermissionUtils;
import com.draderix.pdfedit.ui.main.activity.type.CharPdfActivity;
import com.draderix.pdfedit.ui.main.activity.type.MarketFileListActivity;
import com.draderix.pdfedit.ui.main.activity.type.TypeFileActivity;
import com.draderix.pdfedit.ui.main.contract.OfficeContract;
import com.draderix.pdfedit.ui.main.model.OfficeModel;
import com.draderix.pdfedit.ui.main.presenter.OfficePresenter;
import com.draderix.pdfedit.ui.mine.activity.LoginActivity;
import com.draderix.pdfedit.ui.mine.activity.RechargeVipActivity;
import com.draderix.pdfedit.utils.ad.FeatureAccessManager;
import com.draderix.pdfedit.utils.ad.XzyAdUtils;
import com.jaydenxiao.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NewAddTypeFragment extends BaseFragment<OfficePresenter, OfficeModel> implements OfficeContract.View {
    public static final String TAG = "NewAddTypeFragment";
    private List<String> datas = new ArrayList<>();

    @BindView(R.id.pdf2_button_0)
    ImageView pdf2Button0;
    @BindView(R.id.pdf2_button_1)
    ImageView pdf2Button1;
    @BindView(R.id.pdf2_button_2)
    ImageView pdf2Button2;
    @BindView(R.id.gfhffsd2)
    ConstraintLayout gfhffsd2;
    @BindView(R.id.global_banner_1)
    FrameLayout globalBanner1;
    /**
     * Starts true and is cleared only after a banner request is made with a non-null activity, so
     * the banner is requested at most once per fragment instance.
     */
    private boolean isFirstFragmentVisible = true;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_add_type_new;
    }

    @Override
    protected void initView() {

        datas.add("");
        datas.add("");
        datas.add("");

        // The status bar height comes from the platform's own dimension resource. If getIdentifier
        // returns 0 the resource is absent and the padding is left as the layout sets it.
        Resources resources = getResources();
        int statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            int statusBarHeight = resources.getDimensionPixelSize(statusBarId);
            // The top padding clears the status bar and the bottom padding takes the rest of a
            // fixed 190, so the two always add up to 190 raw pixels (not dp). For example, a 72 px
            // status bar gives top 72 and bottom 118.
            gfhffsd2.setPadding(0,statusBarHeight,0,190-statusBarHeight);
        }

        // The feature check runs only inside the permission callback, so nothing opens until
        // requestStoragePermission invokes it.
        pdf2Button0.setOnClickListener(v -> {
            PermissionUtils.requestStoragePermission(getActivity(), () -> {
                // The key "CharPdf" selects the access rule, and each callback sends the user to a
                // different screen: the feature, login, or VIP recharge.
                FeatureAccessManager.INSTANCE.canEnterFeature("CharPdf", new FeatureAccessManager.CanEnterFeatureCallback() {
                    @Override
                    public void onCanEnter() {
                        startActivity(new Intent(getActivity(), CharPdfActivity.class));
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
            });
        });

        pdf2Button1.setOnClickListener(v -> {
            PermissionUtils.requestStoragePermission(getActivity(), () -> {
                FeatureAccessManager.INSTANCE.canEnterFeature("Market", new FeatureAccessManager.CanEnterFeatureCallback() {
                    @Override
                    public void onCanEnter() {
                        startActivity(new Intent(getActivity(), MarketFileListActivity.class));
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
            });
        });

        // Unlike the other two buttons, this one skips the feature-access check and opens its
        // screen as soon as the permission callback runs.
        pdf2Button2.setOnClickListener(v -> {
            PermissionUtils.requestStoragePermission(getActivity(), () -> {
                startActivity(new Intent(getActivity(), TypeFileActivity.class));
            });
        });
    }

    /**
     * Calling this on every resume is harmless because the flag inside onFragmentVisible lets the
     * banner request through only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 在 onResume 中检查是否是第一次可见
        onFragmentVisible();
    }

    /**
     * These view callbacks are empty, so anything the presenter reports through them has no
     * visible effect here.
     */
    @Override
    public void returnOfficeList(BaseWordListBean data) {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void stopLoading() {
    }

    /**
     * 当 Fragment 第一次可见时调用
     */
    private void onFragmentVisible() {
        // If the fragment has no activity yet, the flag stays true and the banner is tried again
        // on the next resume.
        if (isFirstFragmentVisible) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                XzyAdUtils.INSTANCE.showBanner2(activity,globalBanner1);
                isFirstFragmentVisible = false;
            }
        }
    }
}
