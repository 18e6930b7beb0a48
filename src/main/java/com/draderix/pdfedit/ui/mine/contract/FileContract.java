/*
 * Declares an upload view with two reply callbacks, an empty model and an abstract presenter over
 * them. The presenter declares no request methods, so nothing in this contract triggers either
 * reply.
 */
package com.draderix.pdfedit.ui.mine.contract;

import com.draderix.pdfedit.bean.BaseDataListBean;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

/**
 * 文件上传
 */
public interface FileContract {

    interface View extends BaseView {
        void returnUpFile(BaseDataListBean data);

        void returnUpFileMap(BaseDataListBean data);
    }

    interface Model extends BaseModel {
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
    }
}
