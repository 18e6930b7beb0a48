/*
 * Sets up the process when the app starts. It reads the saved login token, starts third-party SDKs
 * only after the saved privacy-consent flag is true (otherwise it only pre-initialises analytics
 * with the channel), and tracks activity starts and stops to decide when to show a hot-start ad.
 * Other code reads and writes the public static fields as global state. isFromFilePicker is set
 * elsewhere to suppress the next hot-start ad, and it is cleared once an activity resumes.
 */
package com.draderix.pdfedit.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.draderix.pdfedit.utils.ChannelUtil;
import com.draderix.pdfedit.utils.EncryptUtils;
import com.draderix.pdfedit.utils.PreferenceUtils;
import com.draderix.pdfedit.utils.ad.CsjUtils;
import com.draderix.pdfedit.utils.ad.FeatureAccessManager;
import com.draderix.pdfedit.utils.ad.XzyAdUtils;
import com.jaydenxiao.common.baseapp.BaseApplication;
import com.lanrilia.chess.apisdk.ChessApiFactory;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends BaseApplication {
    public static Context context;
    private boolean isFirstLaunch = true;
    private int activityStartCount = 0;
    public static String device_token = "";
    public static String access_token = ""; //登录token
    public static String language = "0"; //语言
    public static boolean openAppFirst = true;  //是否第一次打开App
    public static int isVip = 0; //是否付费  0 不会  1 付费
    public static int openVip = 0; //是否开启付费  0 不会  1 开启
    public static boolean aliSwitch = true;  //支付宝开关  默认开启
    public static boolean wxSwitch = true;

    public static boolean isFromFilePicker = false; // 从文件选择器返回时不展示热启动广告


    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        try {
            // Any failure here, even an Error, is swallowed so startup goes on without this SDK.
            ChessApiFactory.getInstance().init(this);
        } catch (Throwable t) {
        }
        // Empty string when no token has been saved, which marks a logged-out user.
        access_token = PreferenceUtils.getString(this, "token", "");
        // Runs on every process start, before and regardless of the consent check.
        FeatureAccessManager.INSTANCE.clearAllKeys();


        //用户已同意隐私协议后才初始化三方 SDK
        if (PreferenceUtils.getBoolean(MyApplication.context, "frist_enter_main_private_agree", false)){

            //崩溃收集
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

            //友盟初始化
            UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE, "");
            // Turns on SDK logging for every consented launch.
            UMConfigure.setLogEnabled(true);
            CsjUtils.INSTANCE.init(this);
            // Only a consented launch clears this flag, so it stays true until the user has
            // agreed.
            openAppFirst = false;
            // The method body is empty, so this call currently does nothing.
            initX5browser();
        }else {

            //获取渠道号 （友盟预初始化）
            UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel(this));
        }



        // The callbacks share isFirstLaunch, activityStartCount and isFromFilePicker, which are
        // all updated on the main thread.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // 判断是否是第一次启动
                if (isFirstLaunch) {
                    Log.d("XzyAdUtils", "应用冷启动");
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // 判断是否是从后台返回前台
                if (activityStartCount == 0 && !isFirstLaunch && !isFromFilePicker) {
                    // Example: with one activity open, pressing Home stops it (count 1→0).
                    // Returning starts it with count 0 and isFirstLaunch false, so this branch
                    // runs.
                    Log.d("XzyAdUtils", "应用热启动" + isFromFilePicker);
                    XzyAdUtils.INSTANCE.showHotStartAd(activity, new XzyAdUtils.AdCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail(int code, String msg) {

                        }

                        @Override
                        public void onTimeout() {

                        }
                    });
                }
                // Cleared after the check, so the very first start never counts as a hot start.
                isFirstLaunch = false;
                // The increment comes after the check, so the check sees how many activities were
                // visible before this one.
                activityStartCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Zero means no activity is visible, so the app is treated as backgrounded.
                activityStartCount--;
                if (activityStartCount == 0) {
                    Log.d("XzyAdUtils", "应用进入后台"+isFromFilePicker);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // onActivityResumed follows onActivityStarted, so the flag suppresses exactly one
                // return to the foreground before it is reset.
                if (isFromFilePicker) {
                    isFromFilePicker = false;
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }


    /**
     * Token 加密（MD5，小写）
     */
    public static String getToken(String text) {
        // The digest is computed even for empty input, but in that case it is discarded.
        String md5 = EncryptUtils.encryptMD5ToString(text);
        if (text.equals("")) {
            // Empty input returns two spaces instead of a hash.
            return "  ";
        }
        return md5.toLowerCase();
    }


    public static   boolean getVip(){
        // Only the value 1 counts as paid; 0 or any other value returns false.
        if (isVip==1){
            return true;
        }
        return false;
    }

    public static   boolean getOpenVip(){
        // Only the value 1 counts as enabled; 0 or any other value returns false.
        if (openVip==1){
            return true;
        }
        return false;
    }

    public void  initX5browser(){
    }


}
