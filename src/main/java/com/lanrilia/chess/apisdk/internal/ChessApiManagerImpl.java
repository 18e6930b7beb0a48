/*
 * Wraps the SDK's remote API for a Chinese chess app: each request method gets the service from a
 * shared ApiClient and passes it a cache-control value plus the caller's parameter map. Every
 * endpoint comes in two forms. One returns the raw RxJava Observable for the caller to schedule
 * and subscribe. The other subscribes itself on the io scheduler, delivers on the Android main
 * thread and routes results into an ApiCallback through ApiSubscriber. init must run before any
 * request because it sets up ApiConstants and creates the clients; the token methods keep both
 * clients in step, and getAppCheckToken derives a daily MD5 token from a salt and the local date.
 */
package com.lanrilia.chess.apisdk.internal;

import android.content.Context;

import com.lanrilia.chess.apisdk.IChessApiManager;
import com.lanrilia.chess.apisdk.bean.BaseDataListBean;
import com.lanrilia.chess.apisdk.bean.BaseDataStringBean;
import com.lanrilia.chess.apisdk.bean.BaseWordListBean;
import com.lanrilia.chess.apisdk.callback.ApiCallback;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** 中国象棋：接口管理类 */
public class ChessApiManagerImpl implements IChessApiManager {
    /**
     * Holds the application context rather than the caller's, so keeping it for the manager's
     * lifetime does not pin a shorter-lived context; every request reads it to build the
     * cache-control argument.
     */
    private Context context;

    /**
     * Client behind every request method here; it stays null until init, so a request made earlier
     * throws a NullPointerException.
     */
    private ApiClient apiClient;
    /**
     * Second client built with a different type code; in this class it is read only by
     * setUserToken and clearUserToken, which keep its token equal to apiClient's.
     */
    private ApiClient apiClientInit;

    /**
     * Order matters: ApiConstants is set up before either client is obtained, and all request
     * methods depend on apiClient being set. Calling init again replaces the stored context and
     * fetches the clients from ApiClient.getInstance once more.
     */
    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
        ApiConstants.init(this.context);
        // Type codes 1 and 3 select two separate clients; every request method below goes through
        // the first one.
        this.apiClient = ApiClient.getInstance(context, 1);
        this.apiClientInit = ApiClient.getInstance(context, 3);
    }

    /*** 注册获取验证码 */
    @Override
    public Observable<BaseDataStringBean> getRegisterVerifyCode(Map<String, Object> params) {
        // The cache-control value is computed from the context on each call, and the returned
        // Observable is neither subscribed nor scheduled here, so the caller picks threads and
        // triggers the request.
        return apiClient.getApiService().getRegisterVerifyInfo(ApiClient.getCacheControl(this.context), params);
    }

    /**
     * Like the other Observable-returning methods, this only swaps the service call; the result
     * type, BaseDataListBean or BaseWordListBean, follows the service method it wraps.
     */
    @Override
    public Observable<BaseDataListBean> register(Map<String, Object> params) {
        return apiClient.getApiService().getRegisterInfo(ApiClient.getCacheControl(this.context), params);
    }

    @Override
    public Observable<BaseDataListBean> login(Map<String, Object> params) {
        return apiClient.getApiService().getLoginInfo(ApiClient.getCacheControl(this.context), params);
    }

    @Override
    public Observable<BaseDataListBean> getUserInfo(Map<String, Object> params) {
        return apiClient.getApiService().getUserInformationInfo(ApiClient.getCacheControl(this.context), params);
    }

    /**
     * Account removal is wired to the service's getLoginOffMemberInfo call.
     */
    @Override
    public Observable<BaseDataListBean> destroyAccount(Map<String, Object> params) {
        return apiClient.getApiService().getLoginOffMemberInfo(ApiClient.getCacheControl(this.context), params);
    }

    @Override
    public Observable<BaseDataListBean> changePassword(Map<String, Object> params) {
        return apiClient.getApiService().getChangePasswordInfo(ApiClient.getCacheControl(this.context), params);
    }

    @Override
    public Observable<BaseWordListBean> getOfficeHomeList(Map<String, Object> params) {
        return apiClient.getApiService().getOfficeHomeList(ApiClient.getCacheControl(this.context), params);
    }

    @Override
    public Observable<BaseWordListBean> getOfficeMoreList(Map<String, Object> params) {
        return apiClient.getApiService().getOfficeMoreList(ApiClient.getCacheControl(this.context), params);
    }

    @Override
    public Observable<BaseWordListBean> getOfficeDetails(Map<String, Object> params) {
        return apiClient.getApiService().getOfficeDetailsList(ApiClient.getCacheControl(this.context), params);
    }

    @Override
    public Observable<BaseWordListBean> getPhotoTextList(Map<String, Object> params) {
        return apiClient.getApiService().getPhotoTextList(ApiClient.getCacheControl(this.context), params);
    }

    @Override
    public Observable<BaseWordListBean> getImageList(Map<String, Object> params) {
        return apiClient.getApiService().getImageList(ApiClient.getCacheControl(this.context), params);
    }

    @Override
    public Observable<BaseWordListBean> getVipJurisdiction(Map<String, Object> params) {
        return apiClient.getApiService().getVipJurisdictionInfo(ApiClient.getCacheControl(this.context), params);
    }

    @Override
    public Observable<BaseWordListBean> getPayMeals(Map<String, Object> params) {
        return apiClient.getApiService().getPayMealsInfo(ApiClient.getCacheControl(this.context), params);
    }

    @Override
    public Observable<BaseDataListBean> payByWechat(Map<String, Object> params) {
        return apiClient.getApiService().getPayForWxInfo(ApiClient.getCacheControl(this.context), params);
    }

    @Override
    public Observable<BaseDataListBean> payByAlipay(Map<String, Object> params) {
        return apiClient.getApiService().getPayForAliInfo(ApiClient.getCacheControl(this.context), params);
    }

    /**
     * App-control info is served by the service's getPayStatusInfo call, so renaming either side
     * must keep this pairing.
     */
    @Override
    public Observable<BaseDataListBean> getAppControlInfo(Map<String, Object> params) {
        return apiClient.getApiService().getPayStatusInfo(ApiClient.getCacheControl(this.context), params);
    }

    @Override
    public Observable<BaseDataListBean> getAppUpdateInfo(Map<String, Object> params) {
        return apiClient.getApiService().getAppUpdateInfo(ApiClient.getCacheControl(this.context), params);
    }

    @Override
    public Observable<BaseDataListBean> getContactInfo(Map<String, Object> params) {
        return apiClient.getApiService().getContactInfo(ApiClient.getCacheControl(this.context), params);
    }

    /**
     * Reporting goes through putApplicationInfo, and its response is typed as BaseWordListBean.
     */
    @Override
    public Observable<BaseWordListBean> reportApplicationInfo(Map<String, Object> params) {
        return apiClient.getApiService().putApplicationInfo(ApiClient.getCacheControl(this.context), params);
    }

    @Override
    public Observable<BaseDataListBean> getActiveInfo(Map<String, Object> params) {
        return apiClient.getApiService().getActiveInfo(ApiClient.getCacheControl(this.context), params);
    }

    /**
     * Rank updates use getUpRank, and the caller's own rank uses getThisRank; getAllRank below
     * returns a BaseWordListBean instead.
     */
    @Override
    public Observable<BaseDataListBean> updateRank(Map<String, Object> params) {
        return apiClient.getApiService().getUpRank(ApiClient.getCacheControl(this.context), params);
    }

    @Override
    public Observable<BaseDataListBean> getMyRank(Map<String, Object> params) {
        return apiClient.getApiService().getThisRank(ApiClient.getCacheControl(this.context), params);
    }

    @Override
    public Observable<BaseWordListBean> getAllRank(Map<String, Object> params) {
        return apiClient.getApiService().getAllRank(ApiClient.getCacheControl(this.context), params);
    }

    /**
     * Feedback is sent through the service's getQuestionInfo call.
     */
    @Override
    public Observable<BaseDataListBean> submitFeedback(Map<String, Object> params) {
        return apiClient.getApiService().getQuestionInfo(ApiClient.getCacheControl(this.context), params);
    }

    /*** 注册获取验证码 */
    @Override
    public void getRegisterVerifyCode(Map<String, Object> params, ApiCallback callback) {
        // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
        // delivers onSuccess or onException on the UI thread, so callbacks may touch views. No
        // Subscription is returned, so the caller cannot unsubscribe.
        apiClient.getApiService()
                .getRegisterVerifyInfo(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    /**
     * Same pipeline as the method above with getRegisterInfo as the source; each callback overload
     * below differs only in the service method and mirrors its Observable overload one for one.
     */
    @Override
    public void register(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getRegisterInfo(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    @Override
    public void login(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getLoginInfo(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    @Override
    public void getUserInfo(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getUserInformationInfo(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    @Override
    public void destroyAccount(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getLoginOffMemberInfo(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    @Override
    public void changePassword(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getChangePasswordInfo(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    @Override
    public void getOfficeHomeList(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getOfficeHomeList(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    @Override
    public void getOfficeMoreList(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getOfficeMoreList(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    @Override
    public void getOfficeDetails(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getOfficeDetailsList(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    @Override
    public void getPhotoTextList(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getPhotoTextList(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    @Override
    public void getImageList(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getImageList(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    @Override
    public void getVipJurisdiction(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getVipJurisdictionInfo(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    @Override
    public void getPayMeals(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getPayMealsInfo(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    @Override
    public void payByWechat(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getPayForWxInfo(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    @Override
    public void payByAlipay(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getPayForAliInfo(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    /**
     * As in the Observable form, app-control info comes from getPayStatusInfo.
     */
    @Override
    public void getAppControlInfo(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getPayStatusInfo(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    @Override
    public void getAppUpdateInfo(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getAppUpdateInfo(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    @Override
    public void getContactInfo(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getContactInfo(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    @Override
    public void reportApplicationInfo(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .putApplicationInfo(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    @Override
    public void getActiveInfo(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getActiveInfo(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    @Override
    public void updateRank(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getUpRank(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    @Override
    public void getMyRank(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getThisRank(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    @Override
    public void getAllRank(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getAllRank(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    /**
     * If init has not run, apiClient.getApiService() throws before anything subscribes, so that
     * exception reaches the caller directly instead of callback.onException.
     */
    @Override
    public void submitFeedback(Map<String, Object> params, ApiCallback callback) {
        apiClient.getApiService()
                .getQuestionInfo(ApiClient.getCacheControl(this.context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(callback));
    }

    /*** 获取隐私政策链接 */
    @Override
    public String getPrivacyPolicyUrl() {
        // Delegates to ApiConstants, which init prepares; no client is involved.
        return ApiConstants.getPrivacyPolicyUrl();
    }

    /*** 获取用户协议链接 */
    @Override
    public String getUserAgreementUrl() {
        return ApiConstants.getUserAgreementUrl();
    }

    /*** 设置用户 token*/
    @Override
    public void setUserToken(String userToken) {
        // The null checks let this run before init without error, but then this class stores
        // nothing, so the token must be set again after init.
        if (apiClient != null) {
            apiClient.setUserToken(userToken);
        }
        if (apiClientInit != null) {
            apiClientInit.setUserToken(userToken);
        }
    }

    /*** 获取用户 token */
    @Override
    public String getUserToken() {
        // Starts as the empty string so callers get "" rather than null before init; after init
        // the value comes from apiClient only, and apiClientInit is not consulted.
        String token = "";
        if (apiClient != null) {
            token = apiClient.getUserToken();
        }
        return token;
    }

    /*** 清除用户 token */
    @Override
    public void clearUserToken() {
        // Clears both clients so neither keeps the old token; guarded the same way as
        // setUserToken.
        if (apiClient != null) {
            apiClient.clearUserToken();
        }
        if (apiClientInit != null) {
            apiClientInit.clearUserToken();
        }
    }

    /*** 构建 Url*/
    @Override
    public String buildUrl(String part) {
        // Builds the URL through ApiConstants from the given part; no request is made.
        return ApiConstants.buildUrl(part);
    }

    /**
     * The token is the hex MD5 of ENCRYPT_SALT followed by the date as yyyy-MM-dd, so every call
     * on the same local day returns the same value and the value changes at midnight.
     */
    @Override
    public String getAppCheckToken() {
        try {
            // 获取当前日期 (YYYY-MM-DD)
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // The date uses the device's default time zone, so the day boundary is local midnight
            // on the device; Locale.US keeps its digits ASCII.
            String currentDate = sdf.format(new Date());

            // 拼接字符串: salt + date
            String rawString = ApiConstants.ENCRYPT_SALT + currentDate;

            // 计算 MD5
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes("UTF-8") and getInstance("MD5") both declare checked exceptions, which the
            // catch below absorbs.
            byte[] digest = md.digest(rawString.getBytes("UTF-8"));

            // 转换为十六进制字符串 (32个字符)
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x prints each byte as two lowercase hex digits and treats negatives as
                // unsigned: byte 10 gives "0a", byte -1 gives "ff", so the 16 digest bytes yield
                // 32 characters.
                sb.append(String.format("%02x", b));
            }
            // The format already yields lowercase digits, so toLowerCase leaves the string
            // unchanged.
            return sb.toString().toLowerCase();
        } catch (Exception e) {
            // Any failure returns the empty string instead of throwing, so callers must treat ""
            // as no token.
            return "";
        }
    }

    /**
     * Adapts an RxJava Subscriber to ApiCallback: each emitted item goes to onSuccess and a
     * terminal error goes to onException.
     */
    private static class ApiSubscriber<T> extends Subscriber<T> {
        /**
         * May be null; each delivery checks it, so a null callback still sends the request but
         * discards its outcome.
         */
        private ApiCallback<T> callback;

        ApiSubscriber(ApiCallback<T> callback) {
            this.callback = callback;
        }

        /**
         * Completion is not forwarded; the callback learns the outcome only through onSuccess or
         * onException.
         */
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // After onError the stream ends, so onException is the last call the callback receives
            // for this request.
            if (callback != null) {
                callback.onException(e);
            }
        }

        @Override
        public void onNext(T t) {
            // Runs once for each item the service Observable emits, on the main thread set by
            // observeOn.
            if (callback != null) {
                callback.onSuccess(t);
            }
        }
    }
}
