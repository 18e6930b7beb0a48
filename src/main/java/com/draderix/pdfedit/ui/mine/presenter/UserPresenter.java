/*
 * Presenter for the account screens. Each method passes the caller's parameter map unchanged to
 * the model call of the same name, wraps the view's matching return method in an Action1, and
 * gives both to the inherited request helper. Data flows from view to presenter to model and back
 * to the view as one parsed bean per call. The presenter keeps no state of its own; mModel and
 * mView come from UserContract.Presenter and must be set before any of these methods is called.
 * Nothing in the bean is checked here, so it reaches the view as is.
 */
package com.draderix.pdfedit.ui.mine.presenter;

import com.draderix.pdfedit.bean.BaseDataListBean;
import com.draderix.pdfedit.bean.BaseWordListBean;
import com.draderix.pdfedit.ui.mine.contract.UserContract;

import java.util.Map;

import rx.functions.Action1;

public class UserPresenter extends UserContract.Presenter {

    @Override
    public void getUserInformationInfo(Map<String, Object> params) {
        // The Action1 runs only when request delivers a result; what happens on a failed call is
        // decided by request, not by this class.
        request(mModel.getUserInformationInfo(params), new Action1<BaseDataListBean>() {
            @Override
            public void call(BaseDataListBean bean) {
                mView.returnUserInformationInfo(bean);
            }
        });
    }

    @Override
    public void getPayStatusInfo(Map<String, Object> params) {
        request(mModel.getPayStatusInfo(params), new Action1<BaseDataListBean>() {
            @Override
            public void call(BaseDataListBean bean) {
                mView.returnPayStatusInfo(bean);
            }
        });
    }

    @Override
    public void getRegisterInfo(Map<String, Object> params) {
        request(mModel.getRegisterInfo(params), new Action1<BaseDataListBean>() {
            @Override
            public void call(BaseDataListBean bean) {
                mView.returnRegisterInfo(bean);
            }
        });
    }

    @Override
    public void getLoginInfo(Map<String, Object> params) {
        // The presenter keeps nothing from the login result; anything that must be stored has to
        // be stored by the view's returnLoginInfo.
        request(mModel.getLoginInfo(params), new Action1<BaseDataListBean>() {
            @Override
            public void call(BaseDataListBean bean) {
                mView.returnLoginInfo(bean);
            }
        });
    }

    @Override
    public void getChangePasswordInfo(Map<String, Object> params) {
        request(mModel.getChangePasswordInfo(params), new Action1<BaseDataListBean>() {
            @Override
            public void call(BaseDataListBean bean) {
                mView.returnChangePasswordInfo(bean);
            }
        });
    }

    @Override
    public void getLoginOffMemberInfo(Map<String, Object> params) {
        request(mModel.getLoginOffMemberInfo(params), new Action1<BaseDataListBean>() {
            @Override
            public void call(BaseDataListBean bean) {
                mView.returnLoginOffMemberInfo(bean);
            }
        });
    }

    @Override
    public void getPayMealsInfo(Map<String, Object> params) {
        // Unlike the other calls, this one and getVipJurisdictionInfo yield a BaseWordListBean, so
        // the model and view methods for them use that type.
        request(mModel.getPayMealsInfo(params), new Action1<BaseWordListBean>() {
            @Override
            public void call(BaseWordListBean bean) {
                mView.returnPayMealsInfo(bean);
            }
        });
    }

    @Override
    public void getVipJurisdictionInfo(Map<String, Object> params) {
        request(mModel.getVipJurisdictionInfo(params), new Action1<BaseWordListBean>() {
            @Override
            public void call(BaseWordListBean bean) {
                mView.returnVipJurisdictionInfo(bean);
            }
        });
    }

    @Override
    public void getPayForWxInfo(Map<String, Object> params) {
        // getPayForWxInfo and getPayForAliInfo differ only in which model and view methods they
        // pair; any payment parameters must already be in params.
        request(mModel.getPayForWxInfo(params), new Action1<BaseDataListBean>() {
            @Override
            public void call(BaseDataListBean bean) {
                mView.returnPayForWxInfo(bean);
            }
        });
    }

    @Override
    public void getPayForAliInfo(Map<String, Object> params) {
        request(mModel.getPayForAliInfo(params), new Action1<BaseDataListBean>() {
            @Override
            public void call(BaseDataListBean bean) {
                mView.returnPayForAliInfo(bean);
            }
        });
    }

    @Override
    public void getContactInfo(Map<String, Object> params) {
        request(mModel.getContactInfo(params), new Action1<BaseDataListBean>() {
            @Override
            public void call(BaseDataListBean bean) {
                mView.returnContactInfo(bean);
            }
        });
    }

    @Override
    public void getQuestionInfo(Map<String, Object> params) {
        request(mModel.getQuestionInfo(params), new Action1<BaseDataListBean>() {
            @Override
            public void call(BaseDataListBean bean) {
                mView.returnQuestionInfo(bean);
            }
        });
    }
}
