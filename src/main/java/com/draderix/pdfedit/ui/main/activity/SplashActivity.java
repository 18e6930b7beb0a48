/*
 * Launch screen. initView makes sure both ad helpers are initialized, then shows the splash ad in
 * fl_splash_container. When the ad ends, its callback calls enterNext, which opens the next screen
 * and closes this one.
 */
package com.draderix.pdfedit.ui.main.activity;

import android.content.Intent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.utils.ad.CsjUtils;
import com.draderix.pdfedit.utils.ad.XzyAdUtils;
import com.jaydenxiao.common.base.BaseActivity;

import kotlin.Unit;

/**
 * 开屏页：启动广告 SDK，展示开屏广告；广告放弃后进入引导页（首次打开）或首页
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Called with null on every launch, before the splash ad is requested.
        XzyAdUtils.INSTANCE.init(null);
        // 刚同意隐私政策的这次启动，MyApplication 还没有初始化穿山甲
        if (!TTAdSdk.isInitSuccess()) {
            CsjUtils.INSTANCE.init(getApplicationContext());
        }
        FrameLayout container = findViewById(R.id.fl_splash_container);
        // The callback is a Kotlin function type returning Unit, which is why the lambda returns
        // Unit.INSTANCE.
        CsjUtils.INSTANCE.showSplashAd(this, container, () -> {
            enterNext();
            return Unit.INSTANCE;
        });
    }

    private void enterNext() {
        // 等广告时用户已返回退出，就不再进入下一页
        if (isFinishing()) {
            return;
        }
        // MyApplication.openAppFirst is read when the ad ends, not when the splash started.
        Class<?> next = MyApplication.openAppFirst ? GuideActivity.class : MainActivity.class;
        startActivity(new Intent(this, next));
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }
}
