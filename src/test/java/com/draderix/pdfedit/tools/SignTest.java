/*
 * Drives the signing path under Robolectric. A two-page PDF is written to Download/pdf,
 * MainActivity's button 3 opens WordListActivity, and tapping its only row shows an AlertDialog
 * that takes the signature. Confirming that dialog writes <name>_签名.pdf and starts
 * SwitchSuccessActivity with the new path. The test waits first for the list to load and then for
 * the asynchronous write, and only then reads the output with iText to find the signature on the
 * last page.
 */
package com.draderix.pdfedit.tools;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.ui.main.activity.SwitchSuccessActivity;
import com.draderix.pdfedit.ui.main.activity.WordListActivity;
import com.itextpdf.text.pdf.PdfReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignTest {

    @Before
    public void setUp() {
        TestBackend.server();
        Tools.setUp();
    }

    /** Home button 3 -> the PDF list -> a PDF and a signature -> Download/pdf/<name>_签名.pdf with it. */
    @Test
    public void signsPickedPdf() throws Exception {
        // Two pages let the test tell that the signature lands on the last page (index 1) while
        // the first page keeps its text.
        Ui.pdf(Ui.download("pdf/contract.pdf"), "terms", "last page");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.pdf_button_3);
        WordListActivity list = Ui.start(shadowOf(main).getNextStartedActivity());
        RecyclerView rv = list.findViewById(R.id.rv_activity_file_word);
        // The list fills asynchronously; waiting for both one data item and one laid-out child
        // keeps getChildAt(0) below from being null.
        TestBackend.waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1 && rv.getChildCount() == 1);
        rv.getChildAt(0).performClick();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's custom view is the EditText itself, so getView is cast to it directly.
        EditText sign = (EditText) shadowOf(dialog).getView();
        // Mixed Chinese and Latin text checks that both scripts survive into the PDF's text layer.
        sign.setText("张三 Zhang");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File out = Ui.download("pdf/contract_签名.pdf");
        // The write completes asynchronously, so the success screen being queued is the signal
        // that the file is ready to read.
        TestBackend.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);

        Intent success = shadowOf(list).getNextStartedActivity();
        assertEquals(SwitchSuccessActivity.class.getName(), success.getComponent().getClassName());
        // SwitchSuccessActivity must receive the absolute path of the signed file in its "path"
        // extra.
        assertEquals(out.getAbsolutePath(), success.getStringExtra("path"));
        List<String> pages = Tools.pageTexts(new PdfReader(out.getPath()));
        assertTrue(pages.get(1), pages.get(1).contains("张三 Zhang"));
        assertTrue(pages.get(0).contains("terms"));
    }
}
