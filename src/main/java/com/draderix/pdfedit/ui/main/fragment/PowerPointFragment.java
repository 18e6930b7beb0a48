/*
 * Provides a fragment that inflates fragment_model and registers with the presenter, but has no
 * view setup and ignores every presenter callback. Beyond that, it only calls refresh each time it
 * goes from hidden to shown.
 */
package com.draderix.pdfedit.ui.main.fragment;

import android.content.Intent;

import com.bumptech.glide.request.RequestOptions;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.BaseWordListBean;
import com.draderix.pdfedit.ui.main.contract.OfficeContract;
import com.draderix.pdfedit.ui.main.model.OfficeModel;
import com.draderix.pdfedit.ui.main.presenter.OfficePresenter;
import com.jaydenxiao.common.base.BaseFragment;

public class PowerPointFragment extends BaseFragment<OfficePresenter, OfficeModel> implements OfficeContract.View {
    public final static String TAG = "PowerPointFragment";

    private static final int CHOOSE_REQUEST_CODE = 102;
    /**
     * Glide request options: the memory cache stays in use, there is no transition animation, a
     * color placeholder shows while loading, and images are scaled with fitCenter.
     */
    RequestOptions options = new RequestOptions().skipMemoryCache(false).dontAnimate().placeholder(R.color.alpha_color).fitCenter();

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_model;
    }

    @Override
    protected void initView() {

    }

    /**
     * Passes results straight to the superclass; no request code is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void returnOfficeList(BaseWordListBean data) {

    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void stopLoading() {
    }

    /**
     * onHiddenChanged fires when a fragment transaction hides or shows this fragment, not on its
     * first display, so refresh runs only when it is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
    }

}
