/*
 * Implements every user model call as a thin adapter over the shared ChessApiFactory instance.
 * Each method passes the map straight to one API call, casts the emitted item to the app's bean
 * type, and moves subscription onto the Rx io scheduler. Nothing here subscribes, so no request is
 * sent until a caller subscribes. No observeOn is applied, so the subscriber decides which thread
 * receives the result.
 */
package com.draderix.pdfedit.ui.mine.model;

import com.draderix.pdfedit.bean.BaseDataListBean;
import com.draderix.pdfedit.bean.BaseWordListBean;
import com.draderix.pdfedit.ui.mine.contract.UserContract;
import com.lanrilia.chess.apisdk.ChessApiFactory;

import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

public class UserModel implements UserContract.Model {

    @Override
    public Observable<BaseDataListBean> getUserInformationInfo(Map<String, Object> params) {
        // cast fails the stream with a ClassCastException if the API emits anything that is not a
        // BaseDataListBean; it does not convert the item.
        return ChessApiFactory.getInstance().getUserInfo(params)
                .cast(BaseDataListBean.class)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseDataListBean> getPayStatusInfo(Map<String, Object> params) {
        // Pay status is read from getAppControlInfo rather than from a payment call.
        return ChessApiFactory.getInstance().getAppControlInfo(params)
                .cast(BaseDataListBean.class)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseDataListBean> getRegisterInfo(Map<String, Object> params) {
        return ChessApiFactory.getInstance().register(params)
                .cast(BaseDataListBean.class)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseDataListBean> getLoginInfo(Map<String, Object> params) {
        return ChessApiFactory.getInstance().login(params)
                .cast(BaseDataListBean.class)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseDataListBean> getChangePasswordInfo(Map<String, Object> params) {
        return ChessApiFactory.getInstance().changePassword(params)
                .cast(BaseDataListBean.class)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseDataListBean> getLoginOffMemberInfo(Map<String, Object> params) {
        // The login-off request maps to destroyAccount.
        return ChessApiFactory.getInstance().destroyAccount(params)
                .cast(BaseDataListBean.class)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseWordListBean> getPayMealsInfo(Map<String, Object> params) {
        // The two list calls cast to BaseWordListBean instead.
        return ChessApiFactory.getInstance().getPayMeals(params)
                .cast(BaseWordListBean.class)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseWordListBean> getVipJurisdictionInfo(Map<String, Object> params) {
        return ChessApiFactory.getInstance().getVipJurisdiction(params)
                .cast(BaseWordListBean.class)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseDataListBean> getPayForWxInfo(Map<String, Object> params) {
        // WeChat and Alipay orders are separate API calls that get the same map from
        // clickMoneyConfirm.
        return ChessApiFactory.getInstance().payByWechat(params)
                .cast(BaseDataListBean.class)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseDataListBean> getPayForAliInfo(Map<String, Object> params) {
        return ChessApiFactory.getInstance().payByAlipay(params)
                .cast(BaseDataListBean.class)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseDataListBean> getContactInfo(Map<String, Object> params) {
        return ChessApiFactory.getInstance().getContactInfo(params)
                .cast(BaseDataListBean.class)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseDataListBean> getQuestionInfo(Map<String, Object> params) {
        // Feedback maps to submitFeedback, with the map built by QuestionActivity.
        return ChessApiFactory.getInstance().submitFeedback(params)
                .cast(BaseDataListBean.class)
                .subscribeOn(Schedulers.io());
    }
}
