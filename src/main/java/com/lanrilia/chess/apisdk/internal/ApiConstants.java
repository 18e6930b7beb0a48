/*
 * Holds the API base address and builds full URLs by appending paths to it. init resolves the
 * address once from an optional string resource and otherwise uses a local default.
 */
package com.lanrilia.chess.apisdk.internal;

import android.content.Context;

/**
 * 接口地址常量。服务地址来自字符串资源 api_base_url。
 */
public class ApiConstants {

    public static final String ENCRYPT_SALT = "YOUR_ENCRYPT_SALT";

    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:18080/";

    private static String baseUrl = DEFAULT_BASE_URL;

    public static void init(Context context) {
        String url = null;
        try {
            // Looks the resource up by name, so the app still runs without it. A zero id, an empty
            // value or any lookup failure all fall back to the default address.
            int id = context.getResources().getIdentifier("api_base_url", "string", context.getPackageName());
            if (id != 0) {
                url = context.getResources().getString(id);
            }
        } catch (Exception ignored) {
        }
        if (url == null || url.length() == 0) {
            url = DEFAULT_BASE_URL;
        }
        // Adds a trailing slash if it is missing, because Retrofit requires a base URL to end in
        // one and the URL builders append relative paths directly.
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String buildUrl(String part) {
        return baseUrl + part;
    }

    public static String getPrivacyPolicyUrl() {
        return baseUrl + "web/privacy.html";
    }

    public static String getUserAgreementUrl() {
        return baseUrl + "web/agreement.html";
    }
}
