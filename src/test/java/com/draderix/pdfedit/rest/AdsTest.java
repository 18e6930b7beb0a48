/*
 * Checks how the ad helper XzyAdUtils behaves when no ad ever fills. Screens stay open, the
 * hot-start ad is counted only on returns from the background, and showAdWithCallback reports
 * exactly one outcome per call. Outcomes are read from the helper's log lines under the tag
 * XzyAdUtils through ShadowLog, or from a callback that records into a list. MyApplication.isVip
 * and openAppFirst are static, so they are reset after every test.
 */
package com.draderix.pdfedit.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.main.activity.Word2PdfFileListActivity;
import com.draderix.pdfedit.utils.ad.XzyAdUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Ads: the stand-ins never fill and the app goes on; hot start; VIP users skip. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void reset() {
        // adCallbackBranches sets isVip to 1. Leaving it set would make later tests take the VIP
        // path.
        MyApplication.isVip = 0;
        MyApplication.openAppFirst = true;
    }

    /**
     * A banner gets no fill and the screen goes on. (The splash starting the ad SDK and going on without a
     * splash ad is StartTest's agreeOnFirstRunGoesThroughSplashAndGuideToHome.)
     */
    @Test
    public void bannerGoesOnWithoutFill() {
        // Init is called with null. Idling the looper lets the posted init work finish, after
        // which the helper counts as ready, the same switch adCallbackBranches relies on.
        XzyAdUtils.INSTANCE.init(null);
        ShadowLooper.idleMainLooper();
        Activity list = Robolectric.buildActivity(Word2PdfFileListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The failed fill is seen only through this log line, so changing the line's wording
        // breaks the test.
        assertTrue(logs().contains("广告激励结果  失败: slot=banner, tag=banner"));
        assertFalse(list.isFinishing());
    }

    /** Coming back from the background shows the hot-start ad; coming back from the file picker does not. */
    @Test
    public void hotStartOnlyFromBackground() {
        Ui.grantStorage();
        ActivityController<Word2PdfFileListActivity> list = Robolectric.buildActivity(Word2PdfFileListActivity.class).setup();
        assertEquals(0, hotStarts());
        // One pause, stop, restart and resume cycle acts as leaving the app and coming back, and
        // each such cycle logs one hot start.
        list.pause().stop().restart().resume();
        assertEquals(1, hotStarts());

        // Opening the file chooser is a departure the helper must not count. The next cycle, a
        // return from the chooser, leaves the count at 1.
        list.get().findViewById(R.id.btn_upload).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(list.get()).getNextStartedActivity().getAction());
        list.pause().stop().restart().resume();
        assertEquals(1, hotStarts());

        // A plain trip to the background afterwards counts again, so the chooser exemption covers
        // only the one return.
        list.pause().stop().restart().resume();
        assertEquals(2, hotStarts());
    }

    /** showAdWithCallback: VIP -> onTimeout; SDK not ready -> onFail(6); ready but no fill -> onFail(-2). */
    @Test
    public void adCallbackBranches() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // isSdkReady is a private static flag, so reflection forces it to false. The null target
        // in setBoolean is what a static field takes.
        Field ready = XzyAdUtils.class.getDeclaredField("isSdkReady");
        ready.setAccessible(true);
        ready.setBoolean(null, false);

        // VIP is checked before readiness: even with the SDK not ready, a VIP user gets onTimeout
        // and not onFail(6).
        MyApplication.isVip = 1;
        assertEquals("timeout", show(activity));
        MyApplication.isVip = 0;
        assertEquals("fail 6", show(activity));

        // After init and an idle the SDK is ready, so the failure moves from code 6 to -2, which
        // means no fill.
        XzyAdUtils.INSTANCE.init(null);
        ShadowLooper.idleMainLooper();
        assertEquals("fail -2", show(activity));
    }

    private static String show(Activity activity) {
        final List<String> result = new ArrayList<>();
        XzyAdUtils.INSTANCE.showAdWithCallback(activity, "other", "test", new XzyAdUtils.AdCallback() {
            @Override
            public void onSuccess() {
                result.add("success");
            }

            @Override
            public void onFail(int code, String msg) {
                result.add("fail " + code);
            }

            @Override
            public void onTimeout() {
                result.add("timeout");
            }
        });
        // Idling runs any posted callback. The size check then proves exactly one of the three
        // callbacks fired, and onSuccess would show up as the string success.
        ShadowLooper.idleMainLooper();
        assertEquals(1, result.size());
        return result.get(0);
    }

    private static List<String> logs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("XzyAdUtils")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static int hotStarts() {
        int n = 0;
        for (String msg : logs()) {
            // Lines are counted by prefix, so each hot start must log exactly one line starting
            // with this text.
            if (msg.startsWith("应用热启动")) {
                n++;
            }
        }
        return n;
    }
}
