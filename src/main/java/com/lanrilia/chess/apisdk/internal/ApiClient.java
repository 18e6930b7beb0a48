/*
 * Keeps one Retrofit-backed ApiService per integer type in a static map, built lazily under a lock
 * on that map. Each client's OkHttp stack has 30-second connect, read and write timeouts. Its
 * interceptor reads the current user token on every request, so setUserToken and clearUserToken
 * affect later calls without rebuilding the client. Gson parses the responses, and the calls are
 * returned as RxJava Observables.
 */
package com.lanrilia.chess.apisdk.internal;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端，每种 type 一个实例。设置了用户 token 时每个请求带上 app_sso_token 头。
 */
public class ApiClient {

    /**
     * Accessed only while synchronized on itself in getInstance, and no entry is ever removed.
     */
    private static final Map<Integer, ApiClient> sClients = new HashMap<>();

    private final ApiService apiService;
    /**
     * Volatile so the interceptor, which runs on OkHttp threads, sees a token set from another
     * thread. setUserToken never stores null here.
     */
    private volatile String userToken = "";

    /**
     * The context and type are not used to build the client. The base URL is read once here, so
     * ApiConstants.init must run before the first getInstance for a type if that client is to use
     * the configured address.
     */
    private ApiClient(Context context, int type) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String token = userToken;
                        // An empty token sends no header at all, rather than an empty one.
                        if (token != null && token.length() > 0) {
                            request = request.newBuilder().header("app_sso_token", token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConstants.getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public static ApiClient getInstance(Context context, int type) {
        synchronized (sClients) {
            ApiClient client = sClients.get(type);
            if (client == null) {
                client = new ApiClient(context, type);
                sClients.put(type, client);
            }
            return client;
        }
    }

    public static String getCacheControl(Context context) {
        // Ignores the context and always returns no-cache. Callers pass this as the Cache-Control
        // header that every ApiService method declares.
        return "no-cache";
    }

    public ApiService getApiService() {
        return apiService;
    }

    public void setUserToken(String token) {
        userToken = token == null ? "" : token;
    }

    public String getUserToken() {
        return userToken;
    }

    public void clearUserToken() {
        userToken = "";
    }
}
