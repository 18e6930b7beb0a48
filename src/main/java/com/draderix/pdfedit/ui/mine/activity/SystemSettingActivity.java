/*
 * Wires the settings buttons in initView to one local action and two remote ones. Clearing the
 * cache and showing its new size happen at once on the tap. Password-change and account-cancel
 * requests go through the user presenter, and both first send a logged-out user to LoginActivity.
 * Their replies always show the backend message and act only on a "200" code: a password change
 * clears the fields, and a cancel wipes the in-memory and stored login and closes the screen.
 */
package com.draderix.pdfedit.ui.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.BaseDataListBean;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.mine.contract.UserContract;
import com.draderix.pdfedit.ui.mine.model.UserModel;
import com.draderix.pdfedit.ui.mine.presenter.UserPresenter;
import com.draderix.pdfedit.utils.AppUtils;
import com.draderix.pdfedit.utils.DataCleanManager;
import com.draderix.pdfedit.utils.PreferenceUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.chess.apisdk.ChessApiFactory;

import java.util.HashMap;

/**
 * Settings: change the password, cancel the account (which logs out like MineFragment does), clear
 * the cache and show the app version.
 */
public class SystemSettingActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {

    private EditText etOldPassword;
    private EditText etNewPassword;
    private TextView tvCacheSize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        etOldPassword = findViewById(R.id.et_activity_system_old_password);
        etNewPassword = findViewById(R.id.et_activity_system_new_password);
        tvCacheSize = findViewById(R.id.tv_activity_system_cache_size);
        ((TextView) findViewById(R.id.tv_activity_system_version)).setText(AppUtils.getAppVersionName());
        showCacheSize();
        findViewById(R.id.iv_activity_system_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_activity_system_change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });
        findViewById(R.id.ll_activity_system_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is read again right after clearing, so the label shows what remains.
                DataCleanManager.clearAllCache(SystemSettingActivity.this);
                showCacheSize();
                ToastUitl.showShort("清除成功");
            }
        });
        findViewById(R.id.btn_activity_system_login_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginOff();
            }
        });
    }

    /**
     * Called at start and after each clear; the text is whatever DataCleanManager formats.
     */
    private void showCacheSize() {
        tvCacheSize.setText(DataCleanManager.getTotalCacheSize(this));
    }

    /**
     * Both passwords go as MyApplication.getToken of the text, as register and login send them.
     */
    private void changePassword() {
        if (MyApplication.access_token.equals("")) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        String oldPassword = etOldPassword.getText().toString().trim();
        String newPassword = etNewPassword.getText().toString().trim();
        // Blank or space-only fields stop here; for example "  " trims to "" and shows the prompt.
        if (oldPassword.equals("") || newPassword.equals("")) {
            ToastUitl.showShort("请输入原密码和新密码");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "pdf_edit");
        map.put("app_sso_token", MyApplication.access_token);
        // isEncrypt is sent as "1" along with the two values produced by MyApplication.getToken,
        // never with the raw text.
        map.put("isEncrypt", "1");
        map.put("oldPassword", MyApplication.getToken(oldPassword));
        map.put("newPassword", MyApplication.getToken(newPassword));
        mPresenter.getChangePasswordInfo(map);
    }

    /**
     * Cancelling the account cannot be undone, so it asks first.
     */
    private void loginOff() {
        if (MyApplication.access_token.equals("")) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Only the positive button sends the request; the negative button has a null listener and
        // just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("注销后账号信息将被删除，确定注销账号吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("appCode", "pdf_edit");
                        // The token is read when the button is pressed, not when the dialog was
                        // built.
                        map.put("app_sso_token", MyApplication.access_token);
                        mPresenter.getLoginOffMemberInfo(map);
                    }
                })
                .show();
    }

    @Override
    public void returnChangePasswordInfo(BaseDataListBean baseDataListBean) {
        ToastUitl.showShort(baseDataListBean.getMsg());
        // The fields are cleared only on "200", so a rejected attempt keeps the input for
        // correction.
        if ("200".equals(baseDataListBean.getCode())) {
            etOldPassword.setText("");
            etNewPassword.setText("");
        }
    }

    @Override
    public void returnLoginOffMemberInfo(BaseDataListBean baseDataListBean) {
        ToastUitl.showShort(baseDataListBean.getMsg());
        if ("200".equals(baseDataListBean.getCode())) {
            // The same logout as MineFragment's, plus the token the API client sends.
            MyApplication.access_token = "";
            MyApplication.isVip = 0;
            PreferenceUtils.putString(MyApplication.context, "token", "");
            ChessApiFactory.getInstance().clearUserToken();
            // The screen closes only on success; a failed cancel leaves the user here and still
            // logged in.
            finish();
        }
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
