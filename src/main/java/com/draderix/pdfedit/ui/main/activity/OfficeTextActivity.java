/*
 * Android screen that shows the string passed in the "text" extra in a single TextView, with a
 * back button that finishes the activity. initView binds the views before filling the text, and
 * onDestroy releases the bindings.
 */
package com.draderix.pdfedit.ui.main.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.utils.StatusBarUtil;
import com.jaydenxiao.common.base.BaseActivity;

public class OfficeTextActivity extends BaseActivity {

    private static final String TAG = "PptActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_activity_office_text)
    TextView tvText;

    private OfficeTextActivity context;
    private String path;
    private Unbinder bind;

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // tvText is only assigned by this bind call, so it must run before setText below.
        bind = ButterKnife.bind(this);
        path = getIntent().getStringExtra("path");
        String text = getIntent().getStringExtra("text");
        context = this;
        tvText.setText(text);
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_office_text;
    }


    @Override
    protected void onDestroy() {
        // Guards against a destroy that happens before initView assigned bind.
        if (bind != null) {
            bind.unbind();
        }
        super.onDestroy();
    }

}
