/*
 * Declares the backend endpoints for Retrofit. Each method POSTs its params map as the request
 * body to api/ followed by the method name, sends the Cache-Control value the caller passes, and
 * returns an RxJava Observable of one of three response beans. The Gson converter in ApiClient
 * turns the map into JSON. Nothing is sent until the Observable is subscribed, and each
 * subscription sends the request again.
 */
package com.lanrilia.chess.apisdk.internal;

import com.lanrilia.chess.apisdk.bean.BaseDataListBean;
import com.lanrilia.chess.apisdk.bean.BaseDataStringBean;
import com.lanrilia.chess.apisdk.bean.BaseWordListBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 接口定义：每个接口 POST api/方法名，参数为 JSON。
 */
public interface ApiService {

    /**
     * The only endpoint answered as BaseDataStringBean. Every other endpoint uses the list or
     * word-list bean.
     */
    @POST("api/getRegisterVerifyInfo")
    Observable<BaseDataStringBean> getRegisterVerifyInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    @POST("api/getRegisterInfo")
    Observable<BaseDataListBean> getRegisterInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    /**
     * Login, user information, logout, password change, payment, update, contact and activity
     * calls all share BaseDataListBean, so callers tell the answers apart only by the endpoint
     * they called.
     */
    @POST("api/getLoginInfo")
    Observable<BaseDataListBean> getLoginInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    @POST("api/getUserInformationInfo")
    Observable<BaseDataListBean> getUserInformationInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    @POST("api/getLoginOffMemberInfo")
    Observable<BaseDataListBean> getLoginOffMemberInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    @POST("api/getChangePasswordInfo")
    Observable<BaseDataListBean> getChangePasswordInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    /**
     * The WeChat and Alipay payment calls take the same argument shape and differ only in their
     * path. Callers choose the endpoint and fill the params map.
     */
    @POST("api/getPayForWxInfo")
    Observable<BaseDataListBean> getPayForWxInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    @POST("api/getPayForAliInfo")
    Observable<BaseDataListBean> getPayForAliInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    @POST("api/getPayStatusInfo")
    Observable<BaseDataListBean> getPayStatusInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    @POST("api/getAppUpdateInfo")
    Observable<BaseDataListBean> getAppUpdateInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    @POST("api/getContactInfo")
    Observable<BaseDataListBean> getContactInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    @POST("api/getActiveInfo")
    Observable<BaseDataListBean> getActiveInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    /**
     * getUpRank and getThisRank answer with BaseDataListBean, while getAllRank at the end answers
     * with BaseWordListBean.
     */
    @POST("api/getUpRank")
    Observable<BaseDataListBean> getUpRank(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    @POST("api/getThisRank")
    Observable<BaseDataListBean> getThisRank(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    @POST("api/getQuestionInfo")
    Observable<BaseDataListBean> getQuestionInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    /**
     * From here to the end every endpoint answers with BaseWordListBean. This includes
     * putApplicationInfo, although its name starts with put.
     */
    @POST("api/getOfficeHomeList")
    Observable<BaseWordListBean> getOfficeHomeList(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    @POST("api/getOfficeMoreList")
    Observable<BaseWordListBean> getOfficeMoreList(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    @POST("api/getOfficeDetailsList")
    Observable<BaseWordListBean> getOfficeDetailsList(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    @POST("api/getPhotoTextList")
    Observable<BaseWordListBean> getPhotoTextList(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    @POST("api/getImageList")
    Observable<BaseWordListBean> getImageList(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    @POST("api/getVipJurisdictionInfo")
    Observable<BaseWordListBean> getVipJurisdictionInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    @POST("api/getPayMealsInfo")
    Observable<BaseWordListBean> getPayMealsInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    @POST("api/putApplicationInfo")
    Observable<BaseWordListBean> putApplicationInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);

    /**
     * The same rank family as getUpRank and getThisRank, but parsed into the word-list bean, so
     * its callers read a different response type.
     */
    @POST("api/getAllRank")
    Observable<BaseWordListBean> getAllRank(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> params);
}
