/*
 * Defines the three MVP roles for the account and payment screens. Model turns a parameter map
 * into an Rx Observable for each backend call, Presenter exposes a matching void method, and View
 * receives the reply through a return callback. Each getXInfo request pairs with returnXInfo. The
 * meal and jurisdiction lists use BaseWordListBean, and every other reply uses BaseDataListBean.
 * QuestionActivity, RechargeVipActivity and SystemSettingActivity all implement this View and
 * override only the replies they use.
 */
package com.draderix.pdfedit.ui.mine.contract;

import com.draderix.pdfedit.bean.BaseDataListBean;
import com.draderix.pdfedit.bean.BaseWordListBean;
import com.draderix.pdfedit.ui.RequestPresenter;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BaseView;

import java.util.Map;

import rx.Observable;

/**
 * 用户：注册、登录、用户信息、会员与支付、联系方式、反馈
 */
public interface UserContract {

    /** Each screen overrides the replies it asks for; the others do nothing. */
    interface View extends BaseView {

        default void returnLoginInfo(BaseDataListBean data) {
        }

        default void returnChangePasswordInfo(BaseDataListBean data) {
        }

        default void returnRegisterInfo(BaseDataListBean data) {
        }

        default void returnRegisterVerifyInfo(BaseDataListBean data) {
        }

        default void returnPayMealsInfo(BaseWordListBean data) {
        }

        default void returnVipJurisdictionInfo(BaseWordListBean data) {
        }

        default void returnPayForAliInfo(BaseDataListBean data) {
        }

        default void returnPayForWxInfo(BaseDataListBean data) {
        }

        default void returnUserInformationInfo(BaseDataListBean data) {
        }

        default void returnContactInfo(BaseDataListBean data) {
        }

        default void returnQuestionInfo(BaseDataListBean data) {
        }

        /**
         * Paired with getPayStatusInfo, which UserModel serves from the app control info.
         */
        default void returnPayStatusInfo(BaseDataListBean data) {
        }

        default void returnLoginOffMemberInfo(BaseDataListBean data) {
        }
    }

    interface Model extends BaseModel {
        /**
         * Every method takes the same loose map, and the calling screen decides which keys go in;
         * for example, RechargeVipActivity sends only app_sso_token for the user info.
         */
        Observable<BaseDataListBean> getUserInformationInfo(Map<String, Object> params);

        Observable<BaseDataListBean> getPayStatusInfo(Map<String, Object> params);

        Observable<BaseDataListBean> getRegisterInfo(Map<String, Object> params);

        Observable<BaseDataListBean> getLoginInfo(Map<String, Object> params);

        Observable<BaseDataListBean> getChangePasswordInfo(Map<String, Object> params);

        Observable<BaseDataListBean> getLoginOffMemberInfo(Map<String, Object> params);

        /**
         * These two return BaseWordListBean, whose data RechargeVipActivity reads as a list of
         * OfficeDataBean.
         */
        Observable<BaseWordListBean> getPayMealsInfo(Map<String, Object> params);

        Observable<BaseWordListBean> getVipJurisdictionInfo(Map<String, Object> params);

        Observable<BaseDataListBean> getPayForWxInfo(Map<String, Object> params);

        Observable<BaseDataListBean> getPayForAliInfo(Map<String, Object> params);

        Observable<BaseDataListBean> getContactInfo(Map<String, Object> params);

        Observable<BaseDataListBean> getQuestionInfo(Map<String, Object> params);
    }

    /**
     * Extends RequestPresenter rather than BasePresenter; every method returns nothing, so results
     * reach the screen only through the View callbacks.
     */
    abstract static class Presenter extends RequestPresenter<View, Model> {
        public abstract void getUserInformationInfo(Map<String, Object> params);

        public abstract void getPayStatusInfo(Map<String, Object> params);

        public abstract void getRegisterInfo(Map<String, Object> params);

        public abstract void getLoginInfo(Map<String, Object> params);

        public abstract void getChangePasswordInfo(Map<String, Object> params);

        public abstract void getLoginOffMemberInfo(Map<String, Object> params);

        public abstract void getPayMealsInfo(Map<String, Object> params);

        public abstract void getVipJurisdictionInfo(Map<String, Object> params);

        public abstract void getPayForWxInfo(Map<String, Object> params);

        public abstract void getPayForAliInfo(Map<String, Object> params);

        public abstract void getContactInfo(Map<String, Object> params);

        public abstract void getQuestionInfo(Map<String, Object> params);
    }
}
