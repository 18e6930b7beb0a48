/*
 * Drives the scan-to-PDF path under Robolectric. A MainActivity click starts GeneralActivity with
 * type "char", and a faked camera result hands it a drawn photo. Its export button then opens
 * ExportTextActivity, whose dialog writes the recognised text as a PDF through the media provider
 * that Tools.setUp registered. Both tests rely on setUp having started the backend and prepared
 * storage before any activity is built. The second test builds ExportTextActivity directly with a
 * lone line break and expects the failure toast instead of a file.
 */
package com.draderix.pdfedit.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.ui.main.activity.ocr.ExportTextActivity;
import com.draderix.pdfedit.ui.main.activity.ocr.GeneralActivity;
import com.itextpdf.text.pdf.PdfReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanToPdfTest {

    @Before
    public void setUp() {
        TestBackend.server();
        Tools.setUp();
    }

    /** Home button 6 -> camera photo -> recognised text -> ExportTextActivity writes it as a PDF in Downloads. */
    @Test
    public void scanBecomesPdf() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.pdf_button_6);
        Intent started = shadowOf(main).getNextStartedActivity();
        // The screen is expected to start GeneralActivity with "type" set to "char"; any other
        // value fails here, before the camera step.
        assertEquals("char", started.getStringExtra("type"));
        GeneralActivity general = Ui.start(started);

        // The camera app writes the photo to EXTRA_OUTPUT and answers RESULT_OK without data.
        Intent camera = shadowOf(general).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the camera app by drawing "SCAN PAGE" as a JPEG into the Uri the screen
        // asked for, so recognition has real text to read.
        Tools.words("SCAN PAGE", general.getContentResolver().openOutputStream(output));
        shadowOf(general).receiveResult(camera, Activity.RESULT_OK, null);
        // Recognition finishes asynchronously, so each poll clicks export again until a next
        // activity is queued; peek leaves that intent in place for getNextStartedActivity below.
        TestBackend.waitFor(() -> {
            Ui.click(general, R.id.btn_activity_general_export);
            return shadowOf(general).peekNextStartedActivity() != null;
        });

        ExportTextActivity export = Ui.start(shadowOf(general).getNextStartedActivity());
        // The dialog ExportTextActivity shows on start is taken as the latest one; the name "scan"
        // entered there becomes the file name scan.pdf.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_dialog_export_text_desc)).setText("scan");
        dialog.findViewById(R.id.tv_dialog_mine_change_out_login_confirm).performClick();
        Ui.toast("导出成功");

        // The output is found through the media provider's record of inserts, and the first insert
        // must be the same file Ui.download gives for "DCIM/scan.pdf".
        File pdf = Tools.media.inserted.get(0);
        assertEquals(Ui.download("DCIM/scan.pdf"), pdf);
        // Reading page 1's text back proves that the recognised words reached the PDF, not just
        // that a file was written.
        String text = Tools.pageTexts(new PdfReader(pdf.getPath())).get(0);
        assertTrue(text, text.contains("SCAN PAGE"));

        Ui.click(export, R.id.iv_activity_export_share_wx);
        // The started intent carries the real ACTION_SEND intent in EXTRA_INTENT, and the shared
        // stream must use a content Uri rather than a file path.
        Intent share = shadowOf(export).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    /** Text with nothing to print (a bare line break) gives no page: export reports failure, its thread does not crash. */
    @Test
    public void blankTextFailsToExport() {
        // The scan step is skipped by passing the text extra directly, and confirm is pressed
        // without typing a name.
        Robolectric.buildActivity(ExportTextActivity.class, new Intent().putExtra("text_string", "\n")).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_mine_change_out_login_confirm).performClick();
        Ui.toast("导出失败");
    }
}
