/*
 * Covers Word-to-PDF in two cases. In the first, a docx is written here and taken from home button
 * 4 through the Word list. In the second, a Word 97 .doc is picked as a content Uri on a screen
 * opened with another file. Each output is named after the input's base name plus TOpdf.pdf, for
 * example letter.docx becomes letterTOpdf.pdf.
 */
package com.draderix.pdfedit.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.docs.MediaFiles;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.ui.main.activity.Word2PdfActivity;
import com.draderix.pdfedit.ui.main.activity.Word2PdfFileListActivity;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class Word2PdfTest extends ConvertTestBase {

    /** Home button 4, the Word list's upload button and the picker, confirm: the PDF holds the Word text. */
    @Test
    public void wordBecomesPdf() throws Exception {
        File input = Ui.download("letter.docx");
        // One paragraph with one run holds the text the PDF check later expects; closing both
        // resources leaves the file complete before it is picked.
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(input)) {
            doc.createParagraph().createRun().setText("Dear reader 7");
            doc.write(out);
        }
        MainActivity main = open(MainActivity.class, new Intent());
        Ui.click(main, R.id.pdf_button_4);
        Word2PdfFileListActivity list = Ui.next(Word2PdfFileListActivity.class);
        Ui.click(list, R.id.btn_upload);
        Ui.pick(list, input);

        Word2PdfActivity screen = Ui.next(Word2PdfActivity.class);
        Ui.click(screen, R.id.btn_activity_pdf_to_zip_confirm);

        assertPdfResult("letterTOpdf.pdf", "Dear reader 7");
    }

    /**
     * Opened with the list's a.docx, a .doc picked on the screen as a content:// Uri: the screen names it, shows no
     * loading dialog before confirm, and confirm converts it.
     */
    @Test
    public void pickedFileIsConverted() throws Exception {
        // The .doc is a copy of the test resource, modified zero minutes ago, so its text is
        // MediaFiles.MEMO.
        File picked = MediaFiles.memo("memo.doc", 0);
        Word2PdfActivity screen = open(Word2PdfActivity.class, new Intent().putExtra("path", Ui.download("a.docx").getPath()));
        Ui.click(screen, R.id.ll_activity_pdf_to_zip_file_choose);
        Ui.pickContent(screen, picked);
        assertEquals("memo", Ui.text(screen, R.id.tv_activity_word2_pdf_file_name));
        // Null means no dialog has been shown at any point in this test, so picking the file
        // started no loading before confirm.
        assertNull(ShadowDialog.getLatestDialog());
        Ui.click(screen, R.id.btn_activity_pdf_to_zip_confirm);

        assertPdfResult("memoTOpdf.pdf", MediaFiles.MEMO);
    }
}
