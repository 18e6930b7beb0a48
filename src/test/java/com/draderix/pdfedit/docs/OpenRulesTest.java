/*
 * Checks which screen a tapped document opens. It drives TypeFileActivity under Robolectric over
 * three files placed with MediaFiles, then checks a success screen that has no result path. Each
 * click records a started intent on the activity's shadow, and the test pops these intents in
 * click order. The list is read twice because the screen fills it from two queries at start.
 */
package com.draderix.pdfedit.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draderix.pdfedit.MediaProvider;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.ui.main.activity.OfficePreviewActivity;
import com.draderix.pdfedit.ui.main.activity.OfficeTextActivity;
import com.draderix.pdfedit.ui.main.activity.SwitchSuccessActivity;
import com.draderix.pdfedit.ui.main.activity.type.TypeFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** The opening rules: file types and error paths of DocumentOpener, reached by taps in the document list. */
@RunWith(RobolectricTestRunner.class)
public class OpenRulesTest {

    @Test
    public void eachTypeOpensInItsViewer() throws Exception {
        MediaProvider.register();
        File xlsx = MediaFiles.put("成绩.xlsx", 10, "张三");
        File upperPdf = MediaFiles.put("SCAN.PDF", 20, "scan");
        File doc = MediaFiles.put("旧合同.doc", 30, "x");

        TypeFileActivity screen = Robolectric.buildActivity(TypeFileActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.file_txt_history);
        // The first call only waits for three rows to appear. Its result is dropped because the
        // second query may still rebuild the list.
        MediaFiles.rows(list, 3);
        Thread.sleep(300); // the screen queries twice at start; let the second answer land too
        // The rows are fetched again after the pause, so each clicked view belongs to the list's
        // final state. The assertions below rely on the order spreadsheet, PDF, doc.
        List<View> rows = MediaFiles.rows(list, 3);

        // Spreadsheets open as their cells' text.
        rows.get(0).performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // exactly once and in order.
        Intent text = shadowOf(screen).getNextStartedActivity();
        assertEquals(OfficeTextActivity.class.getName(), text.getComponent().getClassName());
        assertEquals(xlsx.getPath(), text.getStringExtra("path"));
        // The text is compared after trim, so only the cell content matters and not the whitespace
        // around it.
        assertEquals("张三", text.getStringExtra("text").trim());

        // The extension is matched without regard to case.
        rows.get(1).performClick();
        // assertViewsPdf is shared with OpenDocumentTest, so both tests expect the same intent
        // from the PDF viewer path.
        OpenDocumentTest.assertViewsPdf(shadowOf(screen).getNextStartedActivity(), upperPdf);

        // A file whose text can't be read (here a .doc that is plain text) goes to the preview screen with its path.
        rows.get(2).performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(OfficePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(doc.getPath(), preview.getStringExtra("path"));

        // A success screen without a result path says so and opens nothing.
        Activity success = Robolectric.buildActivity(SwitchSuccessActivity.class,
                new Intent().putExtra("file_name", "a.pdf")).setup().get();
        success.findViewById(R.id.btn_activity_switch_success_open).performClick();
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());
        // The null shows the click only showed the toast and started no activity.
        assertNull(shadowOf(success).getNextStartedActivity());
    }
}
