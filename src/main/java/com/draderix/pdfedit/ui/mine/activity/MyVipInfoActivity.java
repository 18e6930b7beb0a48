/*
 * When the screen opens, it requests the user's information with the session token, then shows the
 * phone number and either the membership expiry or a not-a-member message.
 */
package com.draderix.pdfedit.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.BaseDataListBean;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.mine.contract.UserContract;
import com.draderix.pdfedit.ui.mine.model.UserModel;
import com.draderix.pdfedit.ui.mine.presenter.UserPresenter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.util.HashMap;

/**
 * Membership info: the logged-in phone and the member's expiry, as the backend reports them.
 */
public class MyVipInfoActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {

    private TextView tvName;
    private TextView tvDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_vip_info;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvName = findViewById(R.id.tv_activity_my_vip_name);
        tvDate = findViewById(R.id.tv_activity_my_vip_date);
        findViewById(R.id.iv_activity_my_vip_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        HashMap<String, Object> map = new HashMap<>();
        // The token is the one LoginActivity stored in MyApplication.access_token.
        map.put("app_sso_token", MyApplication.access_token);
        mPresenter.getUserInformationInfo(map);
    }

    @Override
    public void returnUserInformationInfo(BaseDataListBean baseDataListBean) {
        // Any reply other than code "200" with data only shows the msg toast and leaves both
        // fields unchanged.
        if (!"200".equals(baseDataListBean.getCode()) || baseDataListBean.getData() == null) {
            ToastUitl.showShort(baseDataListBean.getMsg());
            return;
        }
        BaseDataListBean.DataBean data = baseDataListBean.getData();
        tvName.setText(data.getPhonenumber());
        // The expiry is shown only when memberFlag is 1 and a time is present. A flag of 1 without
        // a time still reads as no membership.
        if (data.getMemberFlag() == 1 && data.getVipExpirationTime() != null) {
            tvDate.setText("会员到期时间：" + data.getVipExpirationTime());
        } else {
            tvDate.setText("未开通会员");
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
