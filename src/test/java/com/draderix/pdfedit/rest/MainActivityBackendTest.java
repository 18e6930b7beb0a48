/*
 * Starts MainActivity against the StubServer from TestBackend and checks two calls it makes at
 * start. One is the app info report keyed by this device's id. The other is the version check,
 * which shows an update dialog only for a higher version code. Replies arrive off the main thread,
 * so every check polls with TestBackend.waitFor. The server is shared, so after each test the
 * update info is set back.
 */
package com.draderix.pdfedit.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.utils.DeviceIdUtil;
import com.draderix.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/** MainActivity and the backend: the app info report and the update offer when a newer version exists. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityBackendTest {
    private final StubServer server = TestBackend.server();

    @After
    public void resetVersion() {
        // Resets to version code 1, equal to the installed code, so later tests see no update
        // dialog.
        server.setAppUpdate(1, "1.0", "修复了一些已知问题");
    }

    @Test
    public void mainScreenReportsChannelVersionAndDevice() {
        Context context = RuntimeEnvironment.getApplication();
        // The device id is computed the same way the app computes it, so this run's report can be
        // picked out of everything the server has received.
        String device = DeviceIdUtil.getDeviceId(context);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.waitFor(() -> report(device) != null);
        Map<String, Object> report = report(device);
        assertEquals("pdf_edit", report.get("appCode"));
        assertEquals("huawei", report.get("channelAbbreviation"));
        // String.valueOf keeps the check the same whether the number was decoded as an Integer, a
        // Long or a String.
        assertEquals("1", String.valueOf(report.get("appVersionCode")));
        assertEquals("1.0.0", report.get("versionName"));
    }

    @Test
    public void newerVersionShowsDialogAndConfirmDownloadsApk() {
        // Code 2 is above the installed 1, so the dialog must appear.
        server.setAppUpdate(2, "2.0.0", "新增签名功能");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("版本号：2.0.0", text(dialog, R.id.tv_dialog_activity_mine_version_name));
        assertEquals("更新内容：新增签名功能", text(dialog, R.id.tv_dialog_activity_mine_version_desc));

        dialog.findViewById(R.id.btn_dialog_activity_mine_version_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Confirm closes the dialog and downloads to pdf/appupdate.apk under external storage, and
        // the wait ends once the file has content.
        File apk = new File(Environment.getExternalStorageDirectory() + "/pdf", "appupdate.apk");
        TestBackend.waitFor(() -> apk.length() > 0);
    }

    /** Only a version code above the installed one (1) opens the dialog: the equal one does not; cancel closes it. */
    @Test
    public void versionComparison() throws Exception {
        server.setAppUpdate(1, "v1", "旧版本");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Field name = MainActivity.class.getDeclaredField("versionStringName");
        name.setAccessible(true);
        // The wait ends when versionStringName holds the name that was sent, which shows the reply
        // has been handled. Only then can the missing dialog be trusted.
        TestBackend.waitFor(() -> "v1".equals(getQuietly(name, activity)));
        assertNull(updateDialog());
        server.setAppUpdate(2, "2.0.0", "新增签名功能");
        // A second MainActivity is built because the first has already handled its version reply.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        dialog.findViewById(R.id.btn_dialog_activity_mine_version_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    private Map<String, Object> report(String device) {
        for (Map<String, Object> r : server.reportedApps()) {
            if (device.equals(r.get("deviceUniqueCode"))) {
                return r;
            }
        }
        return null;
    }

    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs are told apart by the version name view. Only a dialog still showing counts,
            // so a cancelled one is not found again.
            if (d.isShowing() && d.findViewById(R.id.tv_dialog_activity_mine_version_name) != null) {
                return d;
            }
        }
        return null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The checked exception is wrapped so the field can be read inside the waitFor lambda.
     */
    private static Object getQuietly(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
