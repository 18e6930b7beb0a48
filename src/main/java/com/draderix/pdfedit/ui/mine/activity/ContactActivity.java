/*
 * Loads the contact text when the screen opens. initView wires the back button and asks
 * UserPresenter for contact info with the app code, and returnContactInfo shows the reply or a
 * toast.
 */
package com.draderix.pdfedit.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.BaseDataListBean;
import com.draderix.pdfedit.ui.mine.contract.UserContract;
import com.draderix.pdfedit.ui.mine.model.UserModel;
import com.draderix.pdfedit.ui.mine.presenter.UserPresenter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.util.HashMap;

/**
 * Contact: shows the contact info the backend gives.
 */
public class ContactActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {

    private TextView tvContact;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public void initPresenter() {
        // Connects this activity as the View and mModel as the Model of UserPresenter, which the
        // request in initView relies on.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvContact = findViewById(R.id.tv_activity_contact_info);
        findViewById(R.id.iv_activity_contact_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "pdf_edit");
        mPresenter.getContactInfo(map);
    }

    @Override
    public void returnContactInfo(BaseDataListBean baseDataListBean) {
        // The text is shown only for code "200" with data. Otherwise the server msg is toasted and
        // the previous text stays.
        if ("200".equals(baseDataListBean.getCode()) && baseDataListBean.getData() != null) {
            tvContact.setText(baseDataListBean.getData().getContactInfo());
        } else {
            ToastUitl.showShort(baseDataListBean.getMsg());
        }
    }

    /**
     * Request errors reported here are toasted as well, while the loading hooks show nothing.
     */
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
