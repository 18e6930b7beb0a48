// Stand-in for the Pangle/CSJ ad SDK (TTAdNative): loads ads; the stand-in never fills and reports a
// load failure on the main looper. A request made before TTAdSdk.init is logged as an error and fails too.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTAdNative {

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    TTAdNative() {
    }

    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        if (!TTAdSdk.isInitSuccess()) {
            Log.e("TTAdSdk", "loadSplashAd before TTAdSdk.init");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashLoadFail(new CSJAdError());
            }
        });
    }
}
