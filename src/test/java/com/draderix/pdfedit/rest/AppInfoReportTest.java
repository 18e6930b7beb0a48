package com.draderix.pdfedit.rest;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.utils.DeviceIdUtil;
import com.draderix.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** MainActivity reports the app (channel, version, device) to the backend when it opens. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoReportTest {

    @Test
    public void mainScreenReportsChannelVersionAndDevice() {
        StubServer server = TestBackend.server();
        Context context = RuntimeEnvironment.getApplication();
        String device = DeviceIdUtil.getDeviceId(context);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.waitFor(() -> report(server, device) != null);
        Map<String, Object> report = report(server, device);
        assertEquals("pdf_edit", report.get("appCode"));
        assertEquals("huawei", report.get("channelAbbreviation"));
        assertEquals("1", String.valueOf(report.get("appVersionCode")));
        assertEquals("1.0.0", report.get("versionName"));
    }

    private static Map<String, Object> report(StubServer server, String device) {
        for (Map<String, Object> r : server.reportedApps()) {
            if (device.equals(r.get("deviceUniqueCode"))) {
                return r;
            }
        }
        return null;
    }
}
