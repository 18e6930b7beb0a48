/*
 * Screen that supplies its layout, activity_pdf2_photo_list, to the base activity; its view and
 * presenter setup are empty.
 */
package com.draderix.pdfedit.ui.main.activity;

import com.draderix.pdfedit.R;
import com.jaydenxiao.common.base.BaseActivity;

public class Pdf2PhotoListActivity extends BaseActivity {



    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf2_photo_list;
    }
}
