/*
 * Ties together the home screen's view, model and presenter. The presenter calls a Model method
 * that returns an Observable and delivers the emitted bean to the matching View callback, for both
 * reporting application info and fetching update info.
 */
package com.draderix.pdfedit.ui.main.contract;

import com.draderix.pdfedit.bean.BaseDataListBean;
import com.draderix.pdfedit.bean.BaseWordListBean;
import com.draderix.pdfedit.ui.RequestPresenter;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BaseView;

import java.util.Map;

import rx.Observable;

/**
 * 首页
 */
public interface HomeContract {

    /**
     * Callbacks that receive the replies. HomePresenter calls each one with the bean its request
     * emitted.
     */
    interface View extends BaseView {
        void returnApplicationInfo(BaseWordListBean data);

        void returnAppUpdateInfo(BaseDataListBean data);
    }

    interface Model extends BaseModel {
        Observable<BaseWordListBean> putApplicationInfo(Map<String, Object> params);

        Observable<BaseDataListBean> getAppUpdateInfo(Map<String, Object> params);
    }

    /**
     * Built on RequestPresenter, whose request helper HomePresenter uses to subscribe to the
     * Model's observables.
     */
    abstract static class Presenter extends RequestPresenter<View, Model> {
        public abstract void putApplicationInfo(Map<String, Object> params);

        public abstract void getAppUpdateInfo(Map<String, Object> params);
    }
}
