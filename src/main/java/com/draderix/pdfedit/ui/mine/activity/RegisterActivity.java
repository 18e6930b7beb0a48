/*
 * Registration screen that checks the agreement box is ticked and both password entries match,
 * then builds a request map for the presenter's getRegisterInfo. The channel value comes from the
 * application's meta-data, with a fixed fallback when reading it throws. The result arrives
 * through returnRegisterInfo, which shows the server message and closes the screen only on code
 * "200". initView lays the content under a transparent status bar and pads the top bar by the
 * status bar height. Most other contract callbacks are empty.
 */
package com.draderix.pdfedit.ui.mine.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.BaseDataListBean;
import com.draderix.pdfedit.bean.BaseWordListBean;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.mine.contract.UserContract;
import com.draderix.pdfedit.ui.mine.model.UserModel;
import com.draderix.pdfedit.ui.mine.presenter.UserPresenter;
import com.draderix.pdfedit.utils.DeviceIdUtil;
import com.draderix.pdfedit.utils.ad.XzyAdUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {
    @BindView(R.id.tv_activity_register_user_web)
    TextView tvUserWeb;

    @BindView(R.id.tv_activity_register_private_web)
    TextView tvPrivateWeb;

    /**
     * Only getText is read from the phone and password fields, so the TextView type is all the
     * code needs.
     */
    @BindView(R.id.et_activity_register_phone)
    TextView tvPhone;

    @BindView(R.id.et_activity_register_password)
    TextView tvPassword;

    @BindView(R.id.et_activity_register_repassword)
    TextView tvRePassword;

    /**
     * Top bar container that initView pads by the status bar height.
     */
    @BindView(R.id.gfhffsd6)
    LinearLayout gfhffsd6;

    @BindView(R.id.cb_activity_register)
    CheckBox cbRegister;

    private String strMap;

    private String verifyCode = "";

    @OnClick(R.id.tv_activity_register_user_web)
    public void clickUserWeb() {
        Intent intent = new Intent(this, UserFileWebActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_activity_register_private_web)
    public void clickPrivateWeb() {
        Intent intent = new Intent(this, PrivateFileWebActivity.class);
        startActivity(intent);
    }

    /**
     * Checks run in order: the agreement checkbox first, then the password match. Each failure
     * shows a short toast and returns before any request is built.
     */
    @OnClick(R.id.btn_activity_register_confirm)
    public void clickRegister() {
        if (!cbRegister.isChecked()) {
            ToastUitl.showShort("请勾选同意相关隐私政策和用户协议");
            return;
        }
        // Both entries are trimmed before comparing, so "abc1 " and "abc1" count as matching. The
        // trimmed text is also what gets sent.
        if (!tvPassword.getText().toString().trim().equals(tvRePassword.getText().toString().trim())) {
            ToastUitl.showShort("两次的密码不同");
            return;
        }
        try {
            PackageManager mPackageManager = getPackageManager();
            // GET_META_DATA is needed for metaData to be filled. An unknown package name throws
            // NameNotFoundException, and a missing meta-data bundle makes the next line throw;
            // both lead to the catch below.
            ApplicationInfo mApplicationInfo = mPackageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (mApplicationInfo == null) {
                return;
            }
            // If the channel key is absent, channelId is null, and no request is sent and no
            // message is shown.
            String channelId = mApplicationInfo.metaData.getString("UMENG_CHANNEL");
            if (channelId != null) {
                strMap = "";
                // The request carries the app code, device id, trimmed phone number, channel,
                // isEncrypt "1", and both passwords passed through MyApplication.getToken. The
                // catch branch builds the same keys, with only the channel value differing.
                HashMap<String, Object> map = new HashMap<>();
                map.put("appCode", "pdf_edit");
                map.put("deviceUniqueCode", DeviceIdUtil.getDeviceId(this));
                map.put("phonenumber", tvPhone.getText().toString().trim());
                map.put("channelAbbreviation", channelId);
                map.put("isEncrypt", "1");
                map.put("password", MyApplication.getToken(tvPassword.getText().toString().trim()));
                map.put("repassword", MyApplication.getToken(tvRePassword.getText().toString().trim()));
                mPresenter.getRegisterInfo(map);
            }
        } catch (Exception e) {
            // fall back to a default channel when the meta-data can't be read
            String channelId = "huawei";
            strMap = "";
            HashMap<String, Object> map = new HashMap<>();
            map.put("appCode", "pdf_edit");
            map.put("deviceUniqueCode", DeviceIdUtil.getDeviceId(this));
            map.put("phonenumber", tvPhone.getText().toString().trim());
            map.put("channelAbbreviation", channelId);
            map.put("isEncrypt", "1");
            map.put("password", MyApplication.getToken(tvPassword.getText().toString().trim()));
            map.put("repassword", MyApplication.getToken(tvRePassword.getText().toString().trim()));
            mPresenter.getRegisterInfo(map);
        }
    }

    @OnClick(R.id.iv_activity_register_back)
    public void back() {
        finish();
    }

    @Override
    public void initView() {
        int statusHeight;
        Resources resources = this.getResources();
        // getIdentifier returns 0 when no status_bar_height dimension exists, so padding is
        // applied only for a positive id. For example, a 72 px status bar gives gfhffsd6 a top
        // padding of 72 and sets its other three sides to 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = resources.getDimensionPixelSize(resourceId);
            gfhffsd6.setPadding(0, statusHeight, 0, 0);
        }

        //透明状态栏,浅色状态栏图标
        Window window = getWindow();
        // LAYOUT_FULLSCREEN lets the content draw behind the status bar, which is why the top bar
        // needs the padding above. LIGHT_STATUS_BAR switches the status icons to a dark tint
        // suited to a light background.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);
        XzyAdUtils.INSTANCE.showBanner(this);
        //广告
        XzyAdUtils.INSTANCE.showOtherAd(this, "register");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this activity and to mModel. The mPresenter call in
        // clickRegister assumes this has already run.
        mPresenter.setVM(this, mModel);
    }

    /**
     * This screen has no loading indicator, so both loading hooks do nothing.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Errors reported through the contract are shown as a short toast with the given text.
     */
    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void returnRegisterVerifyInfo(BaseDataListBean baseDataListBean) {
        baseDataListBean.getData();
    }

    @Override
    public void returnRegisterInfo(BaseDataListBean baseDataListBean) {
        // The code is compared as the string "200", and the server message is toasted either way.
        // finish closes the screen only on success, so a failed attempt keeps the entered data for
        // another try.
        if (baseDataListBean.getCode().equals("200")) {
            ToastUitl.showShort(baseDataListBean.getMsg());
            finish();
        } else {
            ToastUitl.showShort(baseDataListBean.getMsg());
        }
    }

    /**
     * The remaining callbacks are empty: this screen takes no action on login, member, user,
     * payment, password, question, VIP, meal or contact results.
     */
    @Override
    public void returnLoginInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnLoginOffMemberInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnUserInformationInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnPayForWxInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnPayForAliInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnPayStatusInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnChangePasswordInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnQuestionInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnVipJurisdictionInfo(BaseWordListBean baseWordListBean) {

    }

    @Override
    public void returnPayMealsInfo(BaseWordListBean baseWordListBean) {

    }

    @Override
    public void returnContactInfo(BaseDataListBean baseDataListBean) {

    }
}
