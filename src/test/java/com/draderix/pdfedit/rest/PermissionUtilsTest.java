/*
 * Checks the storage-permission flow that the upload button of Word2PdfFileListActivity goes
 * through. answerRequest drives one round: tap upload, accept the explanation dialog from
 * PermissionUtils, then answer the system request with a chosen result. The two tests cover both
 * outcomes. On a grant the file picker opens. On a denial the denial is stored in
 * "permission_prefs", later taps only show the settings message, and a grant made outside the app
 * opens the picker again.
 */
package com.draderix.pdfedit.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.ui.main.activity.Word2PdfFileListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The storage permission of the file lists: PermissionUtils' dialog, the system request and the denial record. */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {
    /**
     * Both storage permissions, granted together later to stand for the user enabling them in
     * system settings.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void grantedRequestOpensThePicker() {
        Word2PdfFileListActivity activity = Robolectric.buildActivity(Word2PdfFileListActivity.class).setup().get();
        // A grant is written into the application shadow before the callback, so the activity's
        // own permission check and the callback agree.
        answerRequest(activity, PackageManager.PERMISSION_GRANTED);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
    }

    /** A denial is recorded: the next tap shows only the settings message; once granted in settings the picker opens. */
    @Test
    public void denialIsRecordedThenSettingsMessage() {
        Word2PdfFileListActivity activity = Robolectric.buildActivity(Word2PdfFileListActivity.class).setup().get();
        answerRequest(activity, PackageManager.PERMISSION_DENIED);
        // The denial toast comes from the callback itself, before any further tap.
        assertEquals("您拒绝了权限申请，无法继续操作", ShadowToast.getTextOfLatestToast());
        // The stored flag key is the read permission name plus "_denied", and the default of false
        // proves the key was really written.
        assertTrue(activity.getSharedPreferences("permission_prefs", Context.MODE_PRIVATE)
                .getBoolean(Manifest.permission.READ_EXTERNAL_STORAGE + "_denied", false));

        // Clearing the dialog shadow means any dialog found afterwards must come from the next
        // tap.
        ShadowAlertDialog.reset();
        activity.findViewById(R.id.btn_upload).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("权限已被拒绝，请到设置页面手动开启", ShadowToast.getTextOfLatestToast());
        // A recorded denial skips the explanation dialog, so no new alert dialog exists.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Only the granted state changes here; the stored denial flag stays as it was.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.findViewById(R.id.btn_upload).performClick();
        // Once the permission is granted, the tap opens the chooser directly, without the dialog
        // or a new request.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** Taps upload, agrees in PermissionUtils' dialog and answers the system request with the given result. */
    private static void answerRequest(Word2PdfFileListActivity activity, int result) {
        activity.findViewById(R.id.btn_upload).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("若您需要进行文档转换功能，需要请求本地存储权限，请同意后继续！",
                shadowOf(dialog).getMessage().toString());
        // The positive button is what makes PermissionUtils issue the system request.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The request and the dialog dismissal are posted, so the main looper must run before
        // checking them.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        // Earlier starts are dropped, so the caller's next started activity can only be one caused
        // by the answer.
        shadowOf(activity).clearNextStartedActivities();
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // One result per requested permission, all set to the same value.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        // The shadow only records the request, so the answer is delivered by calling the
        // activity's callback directly with the recorded request code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
    }
}
