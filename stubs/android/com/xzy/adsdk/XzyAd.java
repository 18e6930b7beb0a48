// Stand-in for the xzy ad SDK (XzyAd): start() reports success on the main looper and isReady() is true
// from then on, but no ad event ever fills (callbacks get false).
package com.xzy.adsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.xzy.adsdk.config.AdEventOptions;
import com.xzy.adsdk.config.XzyAdConfig;

public class XzyAd {
    private static boolean started;

    public static void init(Context context, String channel, XzyAdConfig config) {
    }

    public static void start(final XzyAdManager.InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                started = true;
                callback.success();
            }
        });
    }

    public static boolean isReady() {
        return started;
    }

    /** No fill: nothing is shown. */
    public static void adEvent(Activity activity, String slot, String tag) {
    }

    /** No fill: the container stays as it is. */
    public static void adEvent(Activity activity, String slot, String tag, FrameLayout container) {
    }

    /** No fill: the options' callback gets false. */
    public static void adEvent(Activity activity, String slot, String tag, AdEventOptions options) {
        final AdEventOptions.AdEventCallBack callBack = options.getAdEventCallBack();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onAdEvent(false);
            }
        });
    }
}
