// Stand-in for Tencent Bugly (CrashReport): the real AAR loads a native library (libBugly_Native.so) and
// uploads to Bugly servers at start, neither of which works on a JVM test host. The stand-in records the start.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    static boolean started;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        // No crash handler is installed, so crashes reach no collector.
        started = true;
    }
}
