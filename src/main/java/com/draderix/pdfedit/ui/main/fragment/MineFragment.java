/*
 * Shows the account page: the login state, the membership expiry, a VIP entry, links to settings,
 * help, contact and agreement screens, and a banner shown once. onStart restores the token from
 * preferences when memory holds none. refresh then asks the presenter for user data and, if the
 * app's channel meta-data is present, for the pay switches. The presenter answers through
 * returnUserInformationInfo and returnPayStatusInfo, which update the labels, the VIP row and
 * shared flags on MyApplication. The token lives both in MyApplication.access_token and in
 * preferences under "token", and the username label's text doubles as the logged-in marker.
 */
package com.draderix.pdfedit.ui.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.BaseDataListBean;
import com.draderix.pdfedit.bean.BaseWordListBean;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.mine.activity.ContactActivity;
import com.draderix.pdfedit.ui.mine.activity.LoginActivity;
import com.draderix.pdfedit.ui.mine.activity.MyVipInfoActivity;
import com.draderix.pdfedit.ui.mine.activity.PrivateFileWebActivity;
import com.draderix.pdfedit.ui.mine.activity.QuestionActivity;
import com.draderix.pdfedit.ui.mine.activity.RechargeVipActivity;
import com.draderix.pdfedit.ui.mine.activity.SystemSettingActivity;
import com.draderix.pdfedit.ui.mine.activity.UserFileWebActivity;
import com.draderix.pdfedit.ui.mine.contract.UserContract;
import com.draderix.pdfedit.ui.mine.model.UserModel;
import com.draderix.pdfedit.ui.mine.presenter.UserPresenter;
import com.draderix.pdfedit.utils.AppUtils;
import com.draderix.pdfedit.utils.DataCleanManager;
import com.draderix.pdfedit.utils.PreferenceUtils;
import com.draderix.pdfedit.utils.ad.XzyAdUtils;
import com.draderix.pdfedit.widget.DialogUtil;
import com.draderix.pdfedit.widget.ImageViewPlus;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Of the user contract's callbacks, only returnUserInformationInfo and returnPayStatusInfo change
 * any state here.
 */
public class MineFragment extends BaseFragment<UserPresenter, UserModel> implements UserContract.View {
    public static final String TAG = "MineFragment";
    @BindView(R.id.ll_mine_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_fragment_mine_username)
    TextView tvUsername;
    @BindView(R.id.tv_fragment_mine_desc)
    TextView tvUserDesc;
    @BindView(R.id.iv_plus_fragment_mine_head_logo)
    ImageViewPlus ivHeadLogo;
    @BindView(R.id.tv_fragment_mine_version)
    TextView tvVersion;
    @BindView(R.id.ll_mine_private_vip)
    LinearLayout llVip;
    /**
     * Last pay switch copied by returnPayStatusInfo. It starts as "0", and only "1" lets the
     * expiry date be shown.
     */
    private String payStatus = "0";
    @BindView(R.id.gfhgfkfgk1)
    LinearLayout gfhgfkfgk1;
    /**
     * Member flag, 0 or 1, from the last "200" user-information reply. It starts at 0, which
     * showVip treats as not a member.
     */
    private int isVip;


    private String strMap;
    @BindView(R.id.global_banner_3)
    FrameLayout globalBanner3;
    /**
     * Stays true until the banner has been shown with an attached activity, so the banner loads
     * once per fragment instance.
     */
    private boolean isFirstFragmentVisible = true;

    public MineFragment() {
        // Required empty public constructor
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter, whose replies then arrive in the return
        // callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        Resources res = getResources();
        // Looks up the platform's status bar height by name. getIdentifier returns 0 when no such
        // resource exists, and the padding step is then skipped.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // Top padding equal to the status bar height keeps this container's content below the
            // status bar.
            gfhgfkfgk1.setPadding(0, res.getDimensionPixelSize(resourceId), 0, 0);
        }
        try {
            DataCleanManager.getTotalCacheSize(getActivity());
        } catch (Exception ignored) {

        }


    }


    @OnClick({R.id.ll_mine_private_vip})
    public void showVip() {
        // The branches are tested in order. Logged in and a member opens VIP info; no token opens
        // login; VIP sales switched off also opens VIP info; a logged-in non-member opens
        // recharge. For example, a token set with isVip 0 and getOpenVip true reaches the last
        // branch.
        if (!MyApplication.access_token.equals("") && isVip == 1) {
            Intent intent = new Intent(getActivity(), MyVipInfoActivity.class);
            startActivity(intent);
        } else if (MyApplication.access_token.equals("")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else if (MyApplication.getOpenVip() == false) {
            Intent intent = new Intent(getActivity(), MyVipInfoActivity.class);
            startActivity(intent);
        } else if (isVip == 0) {
            Intent intent = new Intent(getActivity(), RechargeVipActivity.class);
            startActivity(intent);
        }

    }


    @OnClick({R.id.ll_fragment_mine_system})
    public void showSystem() {
        Intent intent = new Intent(getActivity(), SystemSettingActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.ll_mine_recommend})
    public void showQuestion() {
        Intent intent = new Intent(getActivity(), QuestionActivity.class);
        startActivity(intent);
    }


    @OnClick({R.id.ll_mine_contact_qrcode})
    public void showContact() {
        Intent intent = new Intent(getActivity(), ContactActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.ll_mine_private_web})
    public void enterInformation() {
        Intent intent = new Intent(getActivity(), PrivateFileWebActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.ll_mine_user_web})
    public void enterUserAgreement() {

        Intent intent = new Intent(getActivity(), UserFileWebActivity.class);
        startActivity(intent);
    }


    @OnClick({R.id.tv_fragment_mine_username})
    public void enterLogin1() {
        // Login state is read from the label text, not from the token, so every logout path resets
        // the label to exactly this string.
        if (tvUsername.getText().toString().equals("立即登录")) {
            startActivity(LoginActivity.class);
            // startActivity only schedules the launch, so the token is already empty when the
            // login screen starts.
            MyApplication.access_token = "";
        } else {
            // When logged in, the user is asked to confirm before logging out, and cancel only
            // closes the dialog.
            Dialog dialogOutLogin = DialogUtil.showMineChangeOutLogin(getActivity());
            dialogOutLogin.show();
            final TextView cancel = dialogOutLogin.findViewById(R.id.tv_dialog_mine_change_out_login_cancel);
            final TextView confirm = dialogOutLogin.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != dialogOutLogin) {
                        dialogOutLogin.cancel();
                    }
                }
            });


            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != dialogOutLogin) {
                        dialogOutLogin.cancel();
                    }
                    // Clearing both the in-memory token and the stored one stops onStart from
                    // restoring the session on the next visit.
                    MyApplication.access_token = "";
                    tvUsername.setText("立即登录");
                    tvUserDesc.setText("-");
                    PreferenceUtils.putString(MyApplication.context, "token", "");
                    ToastUitl.showShort("退出成功");

                }
            });
        }
    }


    /**
     * Reloads account data from the server when a token exists, and otherwise shows the logged-out
     * state.
     */
    private void refresh() {
        // With no token, shows the logged-out label and also wipes the stored token so both copies
        // agree.
        if (MyApplication.access_token.equals("")) {
            tvUsername.setText("立即登录");
            tvUserDesc.setText("-");
            PreferenceUtils.putString(MyApplication.context, "token", "");

        } else {


            strMap = "";
            HashMap<String, Object> map = new HashMap<>();

            map.put("app_sso_token", MyApplication.access_token);

            // The request returns without waiting, and its reply is handled later in
            // returnUserInformationInfo.
            mPresenter.getUserInformationInfo(map);


            strMap = "";

            try {
                PackageManager pm2 = getActivity().getPackageManager();
                ApplicationInfo appInfo2 = pm2.getApplicationInfo(getActivity().getPackageName(),
                        PackageManager.GET_META_DATA);
                if (appInfo2 == null) {
                    return;
                }
                // Reads the channel name from the manifest meta-data. If the meta-data bundle is
                // absent, this call throws and the catch below ends refresh quietly.
                String channel = appInfo2.metaData.getString("UMENG_CHANNEL");

                // Without a channel no pay-status request is sent, so payStatus, the VIP row and
                // the payment switches keep their previous values.
                if (channel != null) {

                    HashMap<String, Object> map2 = new HashMap<>();
                    map2.put("appCode", "pdf_edit");
                    map2.put("channelAbbreviation", channel);
                    map2.put("appVersionCode", AppUtils.getAppVersionCode());

                    mPresenter.getPayStatusInfo(map2);
                }
            } catch (Exception ignored) {

            }


        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Writes the bitmap as PNG into the public DCIM folder and returns its path, or "" for a null
     * bitmap or a failed write. With isSave, the name is "qrcode" plus 14 digits of
     * yyyyMMddHHmmss. Otherwise the fixed name qrcode.png is overwritten on each call.
     */
    public String savePic(Bitmap b, boolean isSave) {

        String strFileName = "";
        if (b == null) {
            return "";
        }
        Date date = new Date();
        // Locale.US keeps the timestamp digits ASCII whatever the device language, so the file
        // names stay consistent.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String curTime = simpleDateFormat.format(date);
        if (isSave) {
            strFileName = "qrcode" + curTime + ".png";
        } else {
            strFileName = "qrcode" + ".png";
        }

        String DCIMPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();      //获取系统相册的路径

        File appDir = new File(DCIMPath);

        // mkdir creates only the final directory level. If it fails, opening the stream below
        // throws and the method returns "".
        if (!appDir.isDirectory()) {                                  //判断系统的相册目录是否是文件夹
            try {
                appDir.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        FileOutputStream fos = null;
        String path = appDir + "/" + strFileName;
        try {
            fos = new FileOutputStream(path);
            // The quality value 100 is ignored for PNG, which is lossless.
            boolean written = b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // compress reports a failed write, as on full storage, by returning false.
            if (!written) {
                return "";
            }
        } catch (IOException e) {
            // Returning "" on a write error matches the null-bitmap case, so callers test a single
            // value for failure.
            return "";
        }

        if (isSave) {
            // Only timestamped saves are announced to the media scanner so they appear in the
            // gallery; the fixed qrcode.png is not announced.
            Uri uri = Uri.fromFile(new File(path));
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }

        return path;
    }


    /**
     * The loading and error callbacks do nothing here, so a failed request leaves the page as it
     * was.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }


    @Override
    public void returnLoginInfo(BaseDataListBean tokenBean) {
    }

    @Override
    public void returnChangePasswordInfo(BaseDataListBean loginBean) {


    }

    @Override
    public void returnRegisterInfo(BaseDataListBean loginBean) {

    }

    @Override
    public void returnRegisterVerifyInfo(BaseDataListBean registerVerifyBean) {

    }

    @Override
    public void returnPayMealsInfo(BaseWordListBean payMealsBean) {

    }

    @Override
    public void returnVipJurisdictionInfo(BaseWordListBean vipJurisdictionBean) {

    }


    @Override
    public void returnPayForAliInfo(BaseDataListBean payForAliBeanint) {

    }

    @Override
    public void returnPayForWxInfo(BaseDataListBean uploadEditText) {

    }

    @Override
    public void returnUserInformationInfo(BaseDataListBean informationBean) {


        // "500" and "201" drop the token, the stored one too. "200" sets the member flag both here and in
        // MyApplication. Any other code leaves both unchanged.
        if (informationBean.getCode().equals("500") || informationBean.getCode().equals("201")) {
            MyApplication.access_token = "";
            PreferenceUtils.putString(MyApplication.context, "token", "");
        } else if (informationBean.getCode().equals("200")) {
            if (informationBean.getData().getMemberFlag() == 1) {
                MyApplication.isVip = 1;
                isVip = 1;
            } else {
                MyApplication.isVip = 0;
                isVip = 0;
            }
        }
        // Shows the phone number when present. The expiry line replaces the description only when
        // an expiry time exists and payStatus is "1"; otherwise the description keeps its prior
        // text. An exception from missing data is swallowed, and any labels not yet set stay
        // unchanged.
        try {
            if (informationBean.getData().getPhonenumber() != null) {
                tvUsername.setText(informationBean.getData().getPhonenumber());
                if (informationBean.getData().getVipExpirationTime() != null && payStatus.equals("1")) {
                    tvUsername.setText(informationBean.getData().getPhonenumber());
                    tvUserDesc.setText("会员到期时间：" + informationBean.getData().getVipExpirationTime());

                }
            }
        } catch (Exception ignored) {

        }


    }

    @Override
    public void returnContactInfo(BaseDataListBean contactBean) {

    }

    @Override
    public void returnQuestionInfo(BaseDataListBean questionBean) {

    }




    @Override
    public void onStart() {
        super.onStart();
        // There are three cases. A token in memory refreshes directly; otherwise a stored token is
        // first copied into memory. With neither, refresh resets the labels and the stored token,
        // and the labels are then set again after it.
        if (!MyApplication.access_token.equals("")) {
            refresh();
        } else if (!PreferenceUtils.getString(MyApplication.context, "token", "").equals("")) {
            MyApplication.access_token = PreferenceUtils.getString(MyApplication.context, "token", "");
            refresh();
        } else {
            refresh();
            MyApplication.access_token = "";
            tvUsername.setText("立即登录");
            tvUserDesc.setText("-");
        }
    }

    @Override
    public void returnPayStatusInfo(BaseDataListBean payStatusBeanInt) {


        // Any value other than "0" counts as on, for the pay switch and for the Ali and WeChat
        // switches below. payStatus keeps the raw value, so a value such as "2" shows the VIP row
        // yet still hides the expiry line.
        if (payStatusBeanInt.getData().getPaySwitch().equals("0")) {
            payStatus = payStatusBeanInt.getData().getPaySwitch();
            MyApplication.openVip = 0;
            llVip.setVisibility(View.GONE);
        } else {
            payStatus = payStatusBeanInt.getData().getPaySwitch();
            llVip.setVisibility(View.VISIBLE);
            MyApplication.openVip = 1;
        }


        if (payStatusBeanInt.getData().getAliSwitch().equals("0")) {
            MyApplication.aliSwitch = false;
        } else {
            MyApplication.aliSwitch = true;
        }


        if (payStatusBeanInt.getData().getWxSwitch().equals("0")) {
            MyApplication.wxSwitch = false;
        } else {
            MyApplication.wxSwitch = true;
        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the fragment, so the first-visible flag limits the
        // banner to a single showing.
        onFragmentVisible();

    }

    private void onFragmentVisible() {
        if (isFirstFragmentVisible) {
            FragmentActivity activity = getActivity();
            // With no activity attached the flag stays true, so the banner is tried again on the
            // next resume.
            if (activity != null) {
                XzyAdUtils.INSTANCE.showBanner2(activity, globalBanner3);

                isFirstFragmentVisible = false;
            }
        }

    }

}
