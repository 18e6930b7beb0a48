/*
 * Handles sign-in with phone and password. clickLogin validates the trimmed inputs, builds the
 * request map and calls UserPresenter.getLoginInfo. The reply arrives in returnLoginInfo, which on
 * success hands the token to MyApplication.access_token, the stored preferences and
 * ChessApiFactory, saves the phone number as username and closes the screen. The phone field
 * carries the submitted number from the click to the reply.
 */
package com.draderix.pdfedit.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.BaseDataListBean;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.mine.contract.UserContract;
import com.draderix.pdfedit.ui.mine.model.UserModel;
import com.draderix.pdfedit.ui.mine.presenter.UserPresenter;
import com.draderix.pdfedit.utils.ChannelUtil;
import com.draderix.pdfedit.utils.DeviceIdUtil;
import com.draderix.pdfedit.utils.PreferenceUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.chess.apisdk.ChessApiFactory;

import java.util.HashMap;

/**
 * Sign-in screen: phone and password go to the backend (the password as MyApplication.getToken, as
 * RegisterActivity sends it). A "200" reply stores the token and closes the screen.
 */
public class LoginActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {

    private EditText etPhone;
    private EditText etPassword;
    /**
     * Set in clickLogin and read in returnLoginInfo, so the saved username is the submitted number
     * even if the field is edited while the request is pending.
     */
    private String phone = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        etPhone = findViewById(R.id.et_activity_login_phone);
        etPassword = findViewById(R.id.et_activity_login_password);
        findViewById(R.id.iv_activity_login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_activity_login_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        findViewById(R.id.btn_activity_login_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLogin();
            }
        });
    }

    private void clickLogin() {
        // Both inputs are trimmed, so entries made only of whitespace count as empty and are
        // rejected before any request is sent.
        phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (phone.equals("")) {
            ToastUitl.showShort("请输入手机号");
            return;
        }
        if (password.equals("")) {
            ToastUitl.showShort("请输入密码");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "pdf_edit");
        map.put("deviceUniqueCode", DeviceIdUtil.getDeviceId(this));
        map.put("phonenumber", phone);
        map.put("channelAbbreviation", ChannelUtil.getChannel(this));
        // isEncrypt "1" accompanies a password that has been passed through MyApplication.getToken
        // instead of the raw input.
        map.put("isEncrypt", "1");
        map.put("password", MyApplication.getToken(password));
        mPresenter.getLoginInfo(map);
    }

    @Override
    public void returnLoginInfo(BaseDataListBean baseDataListBean) {
        // Success needs both code "200" and data. Any other reply keeps the screen open and toasts
        // the server's msg.
        if ("200".equals(baseDataListBean.getCode()) && baseDataListBean.getData() != null) {
            String token = baseDataListBean.getData().getToken();
            // The token goes to the static field that GeneralActivity and MyVipInfoActivity send
            // as app_sso_token, then to preferences and to ChessApiFactory.
            MyApplication.access_token = token;
            PreferenceUtils.putString(this, "token", token);
            ChessApiFactory.getInstance().setUserToken(token);
            PreferenceUtils.putString(this, "username", phone);
            ToastUitl.showShort(baseDataListBean.getMsg());
            finish();
        } else {
            ToastUitl.showShort(baseDataListBean.getMsg());
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }
}
