/*
 * Declares the operations of a remote API client: account actions, app control and update checks,
 * contact and feedback, rankings, content lists, VIP access and payments, plus token and
 * agreement-link accessors. Each request is declared twice with the same Map<String, Object> of
 * parameters, so callers can choose between a callback style and an RxJava 1 style for the same
 * call. ChessApiFactory returns a single shared ChessApiManagerImpl as this type.
 */
package com.lanrilia.chess.apisdk;

import android.content.Context;

import com.lanrilia.chess.apisdk.bean.BaseDataListBean;
import com.lanrilia.chess.apisdk.bean.BaseDataStringBean;
import com.lanrilia.chess.apisdk.bean.BaseWordListBean;
import com.lanrilia.chess.apisdk.callback.ApiCallback;

import java.util.Map;

import rx.Observable;

/**
 * In each overload pair, the void form hands the outcome to an ApiCallback, and the other returns
 * an rx.Observable typed with that request's response bean.
 */
public interface IChessApiManager {

    /**
     * 构建URL
     */
    String buildUrl(String part);

    /**
     * 获取App控制信息
     */
    void getAppControlInfo(Map<String, Object> params, ApiCallback callback);
    /**
     * This is the Observable form of the call above; its result is a BaseDataListBean, the type
     * shared by the app, user and account requests that follow.
     */
    Observable<BaseDataListBean> getAppControlInfo(Map<String, Object> params);

    /**
     * 获取用户信息
     */
    void getUserInfo(Map<String, Object> params, ApiCallback callback);
    Observable<BaseDataListBean> getUserInfo(Map<String, Object> params);

    /**
     * 获取更新App信息
     */
    void getAppUpdateInfo(Map<String, Object> params, ApiCallback callback);
    Observable<BaseDataListBean> getAppUpdateInfo(Map<String, Object> params);

    /**
     * 登录
     */
    void login(Map<String, Object> params, ApiCallback callback);
    /**
     * Like the other account calls, login and register declare BaseDataListBean for the Observable
     * result; only getRegisterVerifyCode differs.
     */
    Observable<BaseDataListBean> login(Map<String, Object> params);

    /**
     * 注册
     */
    void register(Map<String, Object> params, ApiCallback callback);
    Observable<BaseDataListBean> register(Map<String, Object> params);

    /**
     * 注销账号
     */
    void destroyAccount(Map<String, Object> params, ApiCallback callback);
    Observable<BaseDataListBean> destroyAccount(Map<String, Object> params);

    /**
     * 修改密码
     */
    void changePassword(Map<String, Object> params, ApiCallback callback);
    Observable<BaseDataListBean> changePassword(Map<String, Object> params);

    /**
     * 获取联系信息
     */
    void getContactInfo(Map<String, Object> params, ApiCallback callback);
    Observable<BaseDataListBean> getContactInfo(Map<String, Object> params);
    
    /**
     * 提交反馈信息
     */
    void submitFeedback(Map<String, Object> params, ApiCallback callback);
    Observable<BaseDataListBean> submitFeedback(Map<String, Object> params);
    
    /**
     * 获取活动信息
     */
    void getActiveInfo(Map<String, Object> params, ApiCallback callback);
    Observable<BaseDataListBean> getActiveInfo(Map<String, Object> params);

    /**
     * 获取注册验证码
     */
    void getRegisterVerifyCode(Map<String, Object> params, ApiCallback callback);
    /**
     * This is the only method that declares BaseDataStringBean, so its subscribers get a different
     * bean type from the rest of the account flow.
     */
    Observable<BaseDataStringBean> getRegisterVerifyCode(Map<String, Object> params);

    /**
     * 获取排行榜
     */
    void getAllRank(Map<String, Object> params, ApiCallback callback);
    /**
     * The overall ranking is typed as BaseWordListBean, while getMyRank and updateRank below
     * return BaseDataListBean, so code handling both rank lists must read two bean types.
     */
    Observable<BaseWordListBean> getAllRank(Map<String, Object> params);

    /**
     * 获取我的排行榜
     */
    void getMyRank(Map<String, Object> params, ApiCallback callback);
    Observable<BaseDataListBean> getMyRank(Map<String, Object> params);

    /**
     * 更新我的排行榜
     */
    void updateRank(Map<String, Object> params, ApiCallback callback);
    Observable<BaseDataListBean> updateRank(Map<String, Object> params);

    /**
     * 获取图文
     */
    void getPhotoTextList(Map<String, Object> params, ApiCallback callback);
    /**
     * From here through getPayMeals, each Observable form yields BaseWordListBean.
     */
    Observable<BaseWordListBean> getPhotoTextList(Map<String, Object> params);

    /**
     * 获取图片
     */
    void getImageList(Map<String, Object> params, ApiCallback callback);
    Observable<BaseWordListBean> getImageList(Map<String, Object> params);

    /**
     * 获取办公首页数据
     */
    void getOfficeHomeList(Map<String, Object> params, ApiCallback callback);
    Observable<BaseWordListBean> getOfficeHomeList(Map<String, Object> params);

    /**
     * 获取办公列表数据
     */
    void getOfficeMoreList(Map<String, Object> params, ApiCallback callback);
    Observable<BaseWordListBean> getOfficeMoreList(Map<String, Object> params);

    /**
     * 获取办公详情数据
     */
    void getOfficeDetails(Map<String, Object> params, ApiCallback callback);
    Observable<BaseWordListBean> getOfficeDetails(Map<String, Object> params);

    /**
     * 获取VIP权限
     */
    void getVipJurisdiction(Map<String, Object> params, ApiCallback callback);
    Observable<BaseWordListBean> getVipJurisdiction(Map<String, Object> params);

    /**
     * 获取支付套餐数据
     */
    void getPayMeals(Map<String, Object> params, ApiCallback callback);
    Observable<BaseWordListBean> getPayMeals(Map<String, Object> params);

    /**
     * 支付宝支付
     */
    void payByAlipay(Map<String, Object> params, ApiCallback callback);
    /**
     * Both payment requests return BaseDataListBean, unlike getPayMeals just above.
     */
    Observable<BaseDataListBean> payByAlipay(Map<String, Object> params);

    /**
     * 微信支付
     */
    void payByWechat(Map<String, Object> params, ApiCallback callback);
    Observable<BaseDataListBean> payByWechat(Map<String, Object> params);

    /**
     * 上报app应用信息
     */
    void reportApplicationInfo(Map<String, Object> params, ApiCallback callback);
    /**
     * Application-info reporting declares BaseWordListBean as its result type.
     */
    Observable<BaseWordListBean> reportApplicationInfo(Map<String, Object> params);

    /**
     * 获取token
     */
    String getUserToken();

    /**
     * 设置token
     */
    void setUserToken(String userToken);

    /**
     * 获取app校验token
     */
    String getAppCheckToken();

    /**
     * 清空Token
     */
    void clearUserToken();

    /**
     * 获取用户协议链接
     */
    String getUserAgreementUrl();

    /**
     * 获取隐私协议链接
     */
    String getPrivacyPolicyUrl();

    /**
     * Receives an Android Context; it is the only member of this interface that takes one.
     */
    void init(Context context);
}
