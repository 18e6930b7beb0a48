/*
 * Collects feedback text, stops on blank input, and sends the text with the app code and the
 * current login token through the user presenter. The reply comes back in returnQuestionInfo,
 * which always shows the backend message and closes the screen only on a "200" code. The loading
 * callbacks are empty, so no progress is shown while the request runs.
 */
package com.draderix.pdfedit.ui.mine.activity;

import android.view.View;
import android.widget.EditText;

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
 * Feedback: sends the typed text and closes on a "200" reply.
 */
public class QuestionActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {

    private EditText etContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this screen and the model; the confirm button's request relies on
        // this link.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        etContent = findViewById(R.id.et_activity_question_content);
        findViewById(R.id.iv_activity_question_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_activity_question_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input of only spaces counts as empty; for example "   "
                // becomes "" and shows the prompt instead of sending.
                String content = etContent.getText().toString().trim();
                if (content.equals("")) {
                    ToastUitl.showShort("请输入反馈内容");
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("appCode", "pdf_edit");
                // The token is put in as it is; this screen does not require a login before
                // sending.
                map.put("app_sso_token", MyApplication.access_token);
                map.put("content", content);
                mPresenter.getQuestionInfo(map);
            }
        });
    }

    @Override
    public void returnQuestionInfo(BaseDataListBean baseDataListBean) {
        // The message is shown for every reply, so the user sees why a rejected submission kept
        // the screen open.
        ToastUitl.showShort(baseDataListBean.getMsg());
        if ("200".equals(baseDataListBean.getCode())) {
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
