/*
 * Declares the office documents screen's MVP types. Only the View's office-list callback is
 * declared, and the Model and Presenter add nothing to their base types.
 */
package com.draderix.pdfedit.ui.main.contract;

import com.draderix.pdfedit.bean.BaseWordListBean;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

/**
 * 办公文档
 */
public interface OfficeContract {

    interface View extends BaseView {
        void returnOfficeList(BaseWordListBean data);
    }

    interface Model extends BaseModel {
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
    }
}
