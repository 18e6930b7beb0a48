/*
 * Implements the home presenter by passing each Model observable to request, with a callback that
 * forwards the emitted bean to the View.
 */
package com.draderix.pdfedit.ui.main.presenter;

import com.draderix.pdfedit.bean.BaseDataListBean;
import com.draderix.pdfedit.bean.BaseWordListBean;
import com.draderix.pdfedit.ui.main.contract.HomeContract;

import java.util.Map;

import rx.functions.Action1;

public class HomePresenter extends HomeContract.Presenter {

    @Override
    public void putApplicationInfo(Map<String, Object> params) {
        // mModel and mView are used directly, so both have to be set before either method runs.
        request(mModel.putApplicationInfo(params), new Action1<BaseWordListBean>() {
            @Override
            public void call(BaseWordListBean bean) {
                mView.returnApplicationInfo(bean);
            }
        });
    }

    @Override
    public void getAppUpdateInfo(Map<String, Object> params) {
        request(mModel.getAppUpdateInfo(params), new Action1<BaseDataListBean>() {
            @Override
            public void call(BaseDataListBean bean) {
                mView.returnAppUpdateInfo(bean);
            }
        });
    }
}
