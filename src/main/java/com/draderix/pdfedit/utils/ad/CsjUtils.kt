/*
 * Drives one splash ad through the TTAdSdk. init configures the SDK with the app id, and
 * showSplashAd takes its ad manager from TTAdSdk, so it expects init to have been called first.
 * showSplashAd then loads a splash for mCodeId, renders it into the given FrameLayout and reports
 * the end of the flow through callBack. callBack is the caller's only signal to continue: it runs
 * when a shown ad closes, and straight away when loading or rendering fails.
 */
package com.draderix.pdfedit.utils.ad

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.annotation.MainThread
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 穿山甲广告工具类
 * 传入的应该是Activity
 * 开屏广告又穿山甲管理
 */
object CsjUtils {

    private const val APPID = "YOUR_CSJ_APP_ID"
    private const val mCodeId = "YOUR_CSJ_SPLASH_CODE_ID"
    private const val mIsExpress = false //是否请求模板广告

    /**
     * 初始化穿山甲SDK广告
     */
    fun init(context: Context){
        // Builds the whole config in one chain; debug(true) turns on SDK debug logging and
        // supportMultiProcess(false) keeps the SDK to a single process.
        TTAdSdk.init(context, TTAdConfig.Builder()
            .appId(APPID)
            .titleBarTheme(1)
            .allowShowNotify(true)
            .debug(true)
            .directDownloadNetworkType(4)
            .supportMultiProcess(false)
            .build())
    }

    /**
     * 显示穿山甲开屏广告
     * @param activity 此时传入的Activity
     * @param layout   广告要显示在那个布局之上
     */

    fun showSplashAd(activity: Activity, layout:FrameLayout,callBack:()->Unit) {
        //step2:创建TTAdNative对象,用于调用广告请求接口
        val mTTAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        //step3:创建广告请求参数AdSlot
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(mCodeId)
            .setImageAcceptedSize(1080, 1920).build()
        //step4:请求广告,对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
            @MainThread
            override fun onSplashRenderSuccess(ad: CSJSplashAd) {
                // If the activity is already finishing, nothing is shown and callBack is not
                // called from this path.
                if (layout != null && !activity.isFinishing) {
                    // When the ad closes (watched or skipped), callBack lets the caller move on.
                    ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                        override fun onSplashAdShow(ad: CSJSplashAd) {}
                        override fun onSplashAdClick(ad: CSJSplashAd) {}
                        override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {
                            // Runs for any close type, so the caller moves on whether the ad was
                            // watched or skipped.
                            callBack.invoke()
                        }
                    })
                    // Clears whatever the layout held before, so the splash view is its only
                    // child.
                    layout.removeAllViews()
                    ad.showSplashView(layout)
                }
            }

            @MainThread
            override fun onSplashRenderFail(ad: CSJSplashAd, csjAdError: CSJAdError) {
                // On a load or render failure callBack runs at once, so the caller can move on; a
                // successful display calls it when the ad closes.
                callBack.invoke()
            }

            // Loading alone triggers nothing; the ad is only acted on once onSplashRenderSuccess
            // reports it rendered.
            @MainThread
            override fun onSplashLoadSuccess(ad: CSJSplashAd) {

            }

            @MainThread
            override fun onSplashLoadFail(error: CSJAdError) {
                // Ends the flow at once, so the caller is not left waiting for an ad that never
                // loaded.
                callBack.invoke()
            }
        }, AD_TIME_OUT)
    }

    /**
     * Timeout passed to loadSplashAd. Declaring it after its use is allowed for a const in an
     * object.
     */
    private const val AD_TIME_OUT = 3000
}
