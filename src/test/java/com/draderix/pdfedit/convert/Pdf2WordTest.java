/*
 * Covers PDF-to-Word in three cases: the full route from home button 1 through the list and
 * picker, a second PDF picked on a screen opened with another one, and a picked file without
 * extension. Each output docx is named after the input's base name plus TOword.docx, with no
 * separator. The success screen gets both the path and that same name in "file_name".
 */
package com.draderix.pdfedit.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.ui.main.activity.Pdf2WordActivity;
import com.draderix.pdfedit.ui.main.activity.Pdf2WordFileListActivity;
import com.draderix.pdfedit.ui.main.activity.SwitchSuccess2WordActivity;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class Pdf2WordTest extends ConvertTestBase {

    /** Home button 1, the list's upload button and the picker, confirm: the docx holds the PDF's text. */
    @Test
    public void pdfBecomesWordFile() throws Exception {
        File input = Ui.pdf(Ui.download("report.pdf"), "Quarterly report 2026");
        MainActivity main = open(MainActivity.class, new Intent());
        Ui.click(main, R.id.pdf_button_1);
        Intent listIntent = Ui.nextIntent(Pdf2WordFileListActivity.class);
        assertEquals("pdf2word", listIntent.getStringExtra("type"));
        Pdf2WordFileListActivity list = open(Pdf2WordFileListActivity.class, listIntent);
        Ui.click(list, R.id.btn_upload);
        Ui.pick(list, input);

        Pdf2WordActivity screen = Ui.next(Pdf2WordActivity.class);
        Ui.click(screen, R.id.btn_activity_pdf2_word_confirm);

        Intent success = Ui.nextIntent(SwitchSuccess2WordActivity.class);
        File out = new File(success.getStringExtra("path"));
        assertEquals("reportTOword.docx", out.getName());
        assertEquals("reportTOword.docx", success.getStringExtra("file_name"));
        // The extractor reads every paragraph of the docx; passing its text as the assertion
        // message shows what was actually extracted when the check fails.
        try (XWPFWordExtractor text = new XWPFWordExtractor(new XWPFDocument(new FileInputStream(out)))) {
            assertTrue(text.getText(), text.getText().contains("Quarterly report 2026"));
        }
    }

    /** Opened with the list's a.pdf, b.pdf picked on the screen: the screen names b and confirm converts b. */
    @Test
    public void pickedFileIsConverted() throws Exception {
        File listed = Ui.pdf(Ui.download("a.pdf"), "listed file");
        File picked = Ui.pdf(Ui.download("b.pdf"), "picked file");
        // The screen is started as a list would start it, with a.pdf both as the intent's data Uri
        // and as the "path" extra, so the pick must override both.
        Pdf2WordActivity screen = open(Pdf2WordActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(listed))
                .putExtra("path", listed.getPath()));
        Ui.click(screen, R.id.rl_activity_word2_pdf_choose_file);
        Ui.pick(screen, picked);
        assertEquals("b", Ui.text(screen, R.id.tv_activity_word2_pdf_file_name));
        // The pick also replaces the screen's intent data, so anything that later reads
        // getIntent().getData() sees b.pdf rather than a.pdf.
        assertEquals(Uri.fromFile(picked), screen.getIntent().getData());
        Ui.click(screen, R.id.btn_activity_pdf2_word_confirm);

        File out = new File(Ui.nextIntent(SwitchSuccess2WordActivity.class).getStringExtra("path"));
        // b.pdf becomes bTOword.docx, and its text must be "picked file", which shows that the
        // listed a.pdf was not the file converted.
        assertEquals("bTOword.docx", out.getName());
        try (XWPFWordExtractor text = new XWPFWordExtractor(new XWPFDocument(new FileInputStream(out)))) {
            assertTrue(text.getText(), text.getText().contains("picked file"));
        }
    }

    /** A file without extension picked from a folder with a dot in its name: the screen names it. */
    @Test
    public void dottedFolderPickNamed() throws Exception {
        Pdf2WordActivity screen = open(Pdf2WordActivity.class, new Intent());
        Ui.click(screen, R.id.rl_activity_word2_pdf_choose_file);
        // The only dot in this path is in the folder name v1.2, so the expected name report shows
        // that nothing is stripped from a last segment that has no extension.
        Ui.pick(screen, Ui.pdf(Ui.download("v1.2/report"), "report"));
        assertEquals("report", Ui.text(screen, R.id.tv_activity_word2_pdf_file_name));
    }
}
