/*
 * Each tap is followed by taking the next started intent from the shadow, which removes it, so
 * taps and checks must alternate. A PDF must go out with the file both as the "path" extra and as
 * the data Uri. A Word file's intent is then used to start OfficeTextActivity itself, so the check
 * covers the text it actually displays.
 */
package com.draderix.pdfedit.docs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.draderix.pdfedit.MediaProvider;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.ui.main.activity.OfficeTextActivity;
import com.draderix.pdfedit.ui.main.activity.SwitchSuccess2WordActivity;
import com.draderix.pdfedit.ui.main.activity.SwitchSuccessActivity;
import com.draderix.pdfedit.ui.main.fragment.ExcelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** A tapped PDF opens in MuPDFActivity, a Word file (.docx or .doc) in OfficeTextActivity with its text; the success screens open their result the same way. */
@RunWith(RobolectricTestRunner.class)
public class OpenDocumentTest {

    @Test
    public void tapsAndSuccessScreensOpenTheRightViewer() throws Exception {
        TestBackend.server();
        MediaProvider.register();
        File docx = MediaFiles.put("会议纪要.docx", 10, "第一项议程");
        File pdf = MediaFiles.put("合同.pdf", 20, "合同");
        // The ages of 10, 20 and 30 minutes fix the rows as docx, pdf, doc, so rows 0 and 2 are
        // the two Word files and the PDF is only reached through the filter.
        File doc = MediaFiles.memo("纪要.doc", 30);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_main_menu_market).performClick();
        ShadowLooper.idleMainLooper();
        View tab = main.getSupportFragmentManager().findFragmentByTag(ExcelFragment.TAG).getView();
        RecyclerView list = tab.findViewById(R.id.rv_fragment_history);
        // rows() is called again before each tap so that the list is laid out and holds three rows
        // at that moment.
        MediaFiles.rows(list, 3).get(0).performClick();
        assertShowsText(shadowOf(main).getNextStartedActivity(), docx, "第一项议程");
        MediaFiles.rows(list, 3).get(2).performClick();
        assertShowsText(shadowOf(main).getNextStartedActivity(), doc, MediaFiles.MEMO);

        // A tap in the filtered list opens the row shown there.
        ((EditText) tab.findViewById(R.id.et_fragment_history)).setText("合同");
        // With one row left after filtering, index 0 is the PDF; this checks that a tap maps to
        // the filtered entry and not to row 0 of the full list, which is the docx.
        MediaFiles.rows(list, 1).get(0).performClick();
        assertViewsPdf(shadowOf(main).getNextStartedActivity(), pdf);

        // The success screens are started directly with the "path" and "file_name" extras that a
        // conversion passes to them.
        Activity success = Robolectric.buildActivity(SwitchSuccessActivity.class,
                new Intent().putExtra("path", pdf.getPath()).putExtra("file_name", pdf.getName())).setup().get();
        success.findViewById(R.id.btn_activity_switch_success_open).performClick();
        assertViewsPdf(shadowOf(success).getNextStartedActivity(), pdf);

        Activity success2 = Robolectric.buildActivity(SwitchSuccess2WordActivity.class,
                new Intent().putExtra("path", docx.getPath()).putExtra("file_name", docx.getName())).setup().get();
        success2.findViewById(R.id.btn_activity_switch_success_open).performClick();
        assertShowsText(shadowOf(success2).getNextStartedActivity(), docx, "第一项议程");
    }

    static void assertViewsPdf(Intent intent, File pdf) {
        assertEquals(MuPDFActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(pdf.getPath(), intent.getStringExtra("path"));
        assertEquals(Uri.fromFile(pdf), intent.getData());
    }

    static void assertShowsText(Intent intent, File file, String text) {
        assertEquals(OfficeTextActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(file.getPath(), intent.getStringExtra("path"));
        Activity viewer = Robolectric.buildActivity(OfficeTextActivity.class, intent).setup().get();
        // The shown text is trimmed, so whitespace around the extracted text does not matter; for
        // the .doc it must equal MEMO exactly.
        assertEquals(text, ((TextView) viewer.findViewById(R.id.tv_activity_office_text)).getText().toString().trim());
    }
}
