package com.draderix.pdfedit.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.utils.DocumentOpener;
import com.draderix.pdfedit.utils.StatusBarUtil;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;

/**
 * 转换成功（Word、Excel）：显示 "file_name" 和 "path"，可打开生成的文件
 */
public class SwitchSuccess2WordActivity extends BaseActivity {

    private String path;

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_success2_word;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        path = getIntent().getStringExtra("path");
        ((TextView) findViewById(R.id.tv_activity_switch_success_name)).setText(getIntent().getStringExtra("file_name"));
        ((TextView) findViewById(R.id.tv_activity_switch_success_path)).setText(path == null ? "" : "保存位置：" + path);
        findViewById(R.id.iv_activity_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_activity_switch_success_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (path == null || path.equals("")) {
                    ToastUitl.showShort("文件不存在");
                    return;
                }
                DocumentOpener.openFile(SwitchSuccess2WordActivity.this, path);
            }
        });
    }
}
