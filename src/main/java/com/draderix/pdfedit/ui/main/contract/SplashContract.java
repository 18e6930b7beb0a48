/*
 * Declares the splash screen's MVP types. The View receives user information, splash advert,
 * common data and pay status replies, while the Model and Presenter add nothing to their base
 * types.
 */
package com.draderix.pdfedit.ui.main.contract;

import com.draderix.pdfedit.bean.BaseDataListBean;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

/**
 * 启动页
 */
public interface SplashContract {

    interface View extends BaseView {
        void returnUserInformationInfo(BaseDataListBean data);

        void returnSplashAdvertData(BaseDataListBean data);

        void returnCommonData(BaseDataListBean data);

        void returnPayStatusInfo(BaseDataListBean data);
    }

    interface Model extends BaseModel {
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
    }
}
