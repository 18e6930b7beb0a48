/*
 * Keeps all of SwitchSuccessActivity's behaviour but uses another layout. That layout must contain
 * the same view ids that initView looks up.
 */
package com.draderix.pdfedit.ui.main.activity;

import com.draderix.pdfedit.R;

/**
 * 转换成功（Word、Excel）：显示 "file_name" 和 "path"，可打开生成的文件
 */
public class SwitchSuccess2WordActivity extends SwitchSuccessActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_success2_word;
    }
}
