/*
 * Checks the static helpers and startup rules of MyApplication. The static VIP flags,
 * openAppFirst, and private static fields of the analytics and crash SDKs are read and written
 * through reflection, and reset before and after each test. onCreate is called again on the
 * Robolectric application to act out a process start, with and without stored privacy consent.
 * Each run then shows which SDKs started and whether the stored token was loaded.
 */
package com.draderix.pdfedit.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.utils.PreferenceUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The rules the start rests on in MyApplication. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /** Static state outlives a test: each starts and leaves it as a fresh process has it. */
    @Before
    @After
    public void reset() throws Exception {
        // Zero and true are the values these tests treat as a fresh process: no VIP, VIP not open,
        // first launch.
        MyApplication.isVip = 0;
        MyApplication.openVip = 0;
        MyApplication.openAppFirst = true;
        set(UMConfigure.class, "initialized", false);
        set(UMConfigure.class, "channel", null);
        set(CrashReport.class, "started", false);
    }

    /**
     * The expected value for "abc" is the standard MD5 digest in lowercase hex. The empty input is
     * pinned to two spaces exactly as getToken returns it.
     */
    @Test
    public void tokenIsLowercaseMd5AndEmptyGivesTwoSpaces() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MyApplication.getToken("abc"));
        assertEquals("  ", MyApplication.getToken(""));
    }

    @Test
    public void onlyOneCountsAsVipOrVipOpen() {
        // 0, 1 and 2 show that only the value 1 counts; the value 2 must give false as well.
        int[] values = {0, 1, 2};
        for (int value : values) {
            MyApplication.isVip = value;
            MyApplication.openVip = 0;
            assertEquals("isVip " + value, value == 1, MyApplication.getVip());
            assertFalse(MyApplication.getOpenVip());
            // Each flag is set while the other is zero, so each getter is shown to read only its
            // own field.
            MyApplication.openVip = value;
            MyApplication.isVip = 0;
            assertEquals("openVip " + value, value == 1, MyApplication.getOpenVip());
            assertFalse(MyApplication.getVip());
        }
    }

    @Test
    public void withoutConsentOnlyUmengIsPreInitialisedWithTheChannel() throws Exception {
        // No consent key is stored, so onCreate takes the path without consent.
        Application app = RuntimeEnvironment.getApplication();
        set(UMConfigure.class, "channel", null);
        MyApplication.openAppFirst = true;
        app.onCreate();

        // The channel string shows the pre-init ran. The field was nulled just before, so the
        // value comes from this onCreate.
        assertEquals("huawei", get(UMConfigure.class, "channel"));
        assertEquals(false, get(UMConfigure.class, "initialized"));
        assertEquals(false, get(CrashReport.class, "started"));
        // openAppFirst stays true, and the token stays empty because nothing was loaded.
        assertTrue(MyApplication.openAppFirst);
        assertEquals("", MyApplication.access_token);
    }

    @Test
    public void withConsentTheSdksStartAndTheTokenIsRestored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The consent key uses the app's stored spelling; it must match exactly, or this run
        // behaves as if there were no consent.
        PreferenceUtils.putBoolean(app, "frist_enter_main_private_agree", true);
        PreferenceUtils.putString(app, "token", "tok-1");
        set(UMConfigure.class, "channel", null);
        app.onCreate();

        assertEquals(true, get(UMConfigure.class, "initialized"));
        // The channel stays null: with consent the full init runs instead of the pre-init.
        assertNull(get(UMConfigure.class, "channel"));
        assertEquals(true, get(CrashReport.class, "started"));
        assertFalse(MyApplication.openAppFirst);
        // The token is loaded from preferences into the static field during onCreate.
        assertEquals("tok-1", MyApplication.access_token);
    }

    /**
     * Reads a private static field by name; the null receiver works only because the field is
     * static.
     */
    private static Object get(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /**
     * Writes a private static field by name; a wrong name throws NoSuchFieldException, which fails
     * the test.
     */
    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
