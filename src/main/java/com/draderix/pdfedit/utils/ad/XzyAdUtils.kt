/*
 * Fronts the XzyAd SDK. init configures it with a channel code read from manifest meta-data and
 * sets isSdkReady from the result of start. Every show helper except showBanner2 funnels into
 * showAdWithCallback. That method skips the ad for VIP users, fails with code 6 when the SDK is
 * not ready, and otherwise hands a result callback to XzyAd.adEvent. showBanner2 goes through
 * showAdWithCallback2 instead, which renders into a given layout with neither check. Helpers that
 * take no callback share showAdCallback, whose methods do nothing.
 */
package com.draderix.pdfedit.utils.ad

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import com.draderix.pdfedit.R
import com.draderix.pdfedit.global.MyApplication
import com.xzy.adsdk.XzyAd
import com.xzy.adsdk.XzyAdManager
import com.xzy.adsdk.config.AdEventOptions
import com.xzy.adsdk.config.XzyAdConfig

/**
 * 广告管理工具类
 */
object XzyAdUtils {
    private const val TAG = "XzyAdUtils"
    private const val TIMEOUT_MS = 5000L //5s 展示超时时间
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Changed only by the start callbacks; isReady also requires XzyAd.isReady(), so both must be
     * true before an ad is requested.
     */
    private var isSdkReady = false

    fun isReady(): Boolean = isSdkReady && XzyAd.isReady()

    /**
     * 初始化广告SDK
     */
    fun init(callback: InitCallback? = null) {
        val context = MyApplication.context
        // Computed before XzyAd.init because init takes the channel code as an argument.
        val channel = getXzyChannel(context)

        val adConfig = XzyAdConfig.XzyAdConfigBuilder()
            .withLogEnabled(true)
            .withTagEnabled(true)
            .withConfigName("ad_config.json")
            .withSplashBgResId(R.drawable.cover)
            .build()

        XzyAd.init(context, channel, adConfig)
        // Readiness is decided only here: success sets the flag and failure clears it, and each
        // outcome is forwarded to the optional callback.
        XzyAd.start(object : XzyAdManager.InitCallback {
            override fun success() {
                isSdkReady = true
                Log.d(TAG, "广告 SDK 初始化成功，渠道=$channel")
                callback?.onSuccess()
            }

            override fun fail(code: Int, msg: String) {
                // A failed start keeps later shows from reaching the SDK; they get onFail(6, ...)
                // instead.
                isSdkReady = false
                Log.e(TAG, "广告 SDK 初始化失败: code=$code, msg=$msg")
                callback?.onFail(code, msg)
            }
        })
    }

    /**
     * 通用广告展示方法（带回调）
     */
    fun showAdWithCallback(activity: Activity, slot: String, tag: String, callback: AdCallback) {
        // VIP users are reported through onTimeout, and adEvent is never called for them.
        if (MyApplication.getVip()) {
            Log.w(TAG, "用户开通Vip 跳过广告: slot=$slot")
            callback.onTimeout()
            return
        }

        // SDK 未初始化直接失败
        if (!isReady()) {
            Log.w(TAG, "SDK 未初始化，跳过广告展示: slot=$slot")
            // Code 6 means the SDK was not ready; -2 below means the SDK ran the ad but reported
            // failure.
            callback.onFail(6, "SDK 未初始化")
            return
        }

        val options = AdEventOptions().apply {
            // The SDK's boolean result picks the branch: true calls onSuccess, false calls
            // onFail(-2, "展示失败").
            setAdEventCallBack { success ->
                if (success) {
                    Log.d(TAG, "广告激励结果  成功: slot=$slot, tag=$tag")
                    callback.onSuccess()
                } else {
                    Log.e(TAG, "广告激励结果  失败: slot=$slot, tag=$tag")
                    callback.onFail(-2, "展示失败")
                }
            }
        }

        Log.d(TAG, "开始展示广告: slot=$slot, tag=$tag")
        XzyAd.adEvent(activity, slot, tag, options)
    }

    /**
     * 通用广告展示方法（展示在指定布局中）
     */
    fun showAdWithCallback2(activity: Activity, slot: String, tag: String, view: FrameLayout) {
        // Goes straight to the SDK with the target layout, with no VIP or readiness check and no
        // result callback.
        XzyAd.adEvent(activity, slot, tag, view)
    }

    /**
     * 冷启动广告
     */
    fun showColdStartAd(activity: Activity, callback: AdCallback) {
        // The caller's callback gets every outcome, including onTimeout for VIP users and
        // onFail(6, ...) before the SDK is ready.
        showAdWithCallback(activity, "clod_start", "clod_start", callback)
    }

    /**
     * 同应用重新打开应用（热启动）
     */
    fun showHotStartAd(activity: Activity, callback: AdCallback) {
        showAdWithCallback(activity, "hot_start", "hot_start", callback)
    }

    /**
     * 展示首次广告
     */
    fun showFirst(activity: Activity, tag: String) {
        // The slot stays "first" while the tag varies, so one slot can be requested under
        // different tags.
        showAdWithCallback(activity, "first", tag, showAdCallback)
    }

    /**
     * 展示首次广告
     */
    fun showFirst(activity: Activity) {
        showFirst(activity,"first")
    }

    /**
     * 展示首页广告
     */
    fun showHome(activity: Activity) {
        showAdWithCallback(activity, "home", "home", showAdCallback)
    }

    /**
     * 展示我的广告
     */
    fun showMe(activity: Activity) {
        showAdWithCallback(activity, "me", "me", showAdCallback)
    }

    /**
     * 展示计时广告
     */
    fun showTimer(activity: Activity) {
        showAdWithCallback(activity, "timer", "timer", showAdCallback)
    }

    /**
     * 展示底部广告
     */
    fun showBanner(activity: Activity) {
        showAdWithCallback(activity, "banner", "banner", showAdCallback)
    }

    /**
     * 展示底部广告
     */
    fun showBanner2(activity: Activity, view: FrameLayout) {
        showAdWithCallback2(activity, "banner", "banner", view)
    }

    /**
     * 展示其他广告
     */
    fun showOther(activity: Activity, key: String, tag: String) {
        showAdWithCallback(activity, key, tag, showAdCallback)
    }

    /**
     * Shared listener for helpers that don't need the outcome; success, failure and skip are all
     * ignored.
     */
    private val showAdCallback = object : AdCallback {
        override fun onSuccess() {

        }

        override fun onFail(code: Int, msg: String) {

        }

        override fun onTimeout() {

        }
    }

    /**
     * 展示其他广告
     */
    fun showOtherAd(activity: Activity, tag: String) {
        // Routes to the three-argument overload with showAdCallback, so the result is dropped.
        showOtherAd(activity, tag, showAdCallback)
    }

    /**
     * 展示其他广告（带回调）
     */
    fun showOtherAd(activity: Activity, tag: String, callback: AdCallback) {
        showAdWithCallback(activity, "other", tag, callback)
    }

    /**
     * 点击操作广告
     */
    fun showClickAd(activity: Activity) {
        showAdWithCallback(activity, "click", "click", showAdCallback)
    }

    /**
     * 渠道获取函数
     */
    private fun getXzyChannel(context: Context): String {
        var agentValue = "null" //默认渠道

        //从 meta-data 读取渠道
        try {
            val info = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // Keeps "null" when the key is absent; any exception, such as one from missing
            // metaData, is swallowed and also leaves "null".
            agentValue = info.metaData.getString("UMENG_CHANNEL") ?: agentValue
        } catch (e: Exception) {
        }
        Log.d(TAG, "获取渠道 = $agentValue")

        // Matching ignores case, so "OPPO" gives "1" and "Huawei" gives "5"; any unknown or
        // missing channel, "null" included, also gives "5".
        return when (agentValue.lowercase()) {
            "oppo" -> "1"
            "vivo" -> "2"
            "xiaomi" -> "3"
            "rongyao" -> "4"
            "huawei" -> "5"
            else -> "5"
        }
    }

    fun showOther(activity: Activity) {
    }

    // ------------------------------ 回调接口 ------------------------------

    interface InitCallback {
        fun onSuccess()
        fun onFail(code: Int, msg: String)
    }

    interface AdCallback {
        fun onSuccess()
        fun onFail(code: Int, msg: String)
        fun onTimeout()
    }
}
