/*
 * Android screen that sets a dark-on-white status bar, binds the back button and a content frame,
 * and keeps the "path" extra from its starting intent. Tapping back finishes the activity, and
 * onDestroy releases the view bindings. getFileType returns the extension after the last dot.
 */
package com.draderix.pdfedit.ui.main.activity;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.utils.StatusBarUtil;
import com.jaydenxiao.common.base.BaseActivity;

public class OfficePreviewActivity extends BaseActivity {

    private static final String TAG = "PptActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;

    private OfficePreviewActivity context;
    private String path;
    private Unbinder bind;

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // Binding must come before any use of ivBack or layoutContent. The returned Unbinder is
        // kept so onDestroy can release the views.
        bind = ButterKnife.bind(this);
        path = getIntent().getStringExtra("path");
        context = this;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_office_preview;
    }


    @Override
    protected void onDestroy() {
        // bind is null if the activity is destroyed before initView ran.
        if (bind != null) {
            bind.unbind();
        }
        super.onDestroy();
    }

    /**
     * Takes the text after the last '.', so "/sdcard/a/notes.docx" gives "docx". An empty or null
     * path, or one without a dot, gives "".
     */
    private String getFileType(String filePath) {
        if (TextUtils.isEmpty(filePath)) return "";

        int i = filePath.lastIndexOf('.');
        if (i <= -1) return "";

        return filePath.substring(i + 1);
    }
}
