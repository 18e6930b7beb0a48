/*
 * Feeds six documents of mixed types and ages into the media store, then opens the PDF list and
 * the spreadsheet list. It checks that each list shows only its own kind, newest first. It also
 * checks that tapping a row starts the converter with that file's absolute path.
 */
package com.draderix.pdfedit.convert;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.draderix.pdfedit.MediaProvider;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.docs.MediaFiles;
import com.draderix.pdfedit.ui.main.activity.Pdf2WordActivity;
import com.draderix.pdfedit.ui.main.activity.Pdf2WordFileListActivity;
import com.draderix.pdfedit.ui.main.activity.excel.Excel2PdfActivity;
import com.draderix.pdfedit.ui.main.activity.excel.Excel2PdfFileListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The file lists: the device's documents of their kind from the media store, newest first; a tap opens the converter. */
@RunWith(RobolectricTestRunner.class)
public class FileListsTest extends ConvertTestBase {

    @Test
    public void listsNewestFirstAndOpensTheTappedFile() throws Exception {
        MediaProvider.register();
        // The minutes set the order. Among the PDFs, new (10) comes before mid (30) and old (50);
        // among the spreadsheets, sheet.xlsx (40) comes before old.xls (60); notes.txt belongs to
        // neither list.
        MediaFiles.put("old.pdf", 50, "a");
        MediaFiles.put("sheet.xlsx", 40, "b");
        MediaFiles.put("new.pdf", 10, "c");
        MediaFiles.put("notes.txt", 5, "d");
        File oldXls = MediaFiles.put("old.xls", 60, "e");
        File midPdf = MediaFiles.put("mid.pdf", 30, "f");

        Pdf2WordFileListActivity pdfs = open(Pdf2WordFileListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Pdf2WordFileListActivity.class).putExtra("type", "pdf2word"));
        List<View> pdfRows = MediaFiles.rows(pdfs.findViewById(R.id.rv_activity_file_word), 3);
        assertEquals(Arrays.asList("new.pdf", "mid.pdf", "old.pdf"), MediaFiles.texts(pdfRows, R.id.tv_item_file_picker_name));
        // Row 1 is the middle of the three PDF rows, so mid.pdf, not the newest file, is the one
        // whose path must reach the converter.
        pdfRows.get(1).performClick();
        assertEquals(midPdf.getAbsolutePath(), Ui.nextIntent(Pdf2WordActivity.class).getStringExtra("path"));

        // The spreadsheet list is started without a "type" extra, yet it uses the same
        // RecyclerView id as the PDF list and shows both .xlsx and .xls files.
        Excel2PdfFileListActivity sheets = open(Excel2PdfFileListActivity.class, new Intent());
        List<View> sheetRows = MediaFiles.rows(sheets.findViewById(R.id.rv_activity_file_word), 2);
        assertEquals(Arrays.asList("sheet.xlsx", "old.xls"), MediaFiles.texts(sheetRows, R.id.tv_item_file_picker_name));
        sheetRows.get(1).performClick();
        assertEquals(oldXls.getAbsolutePath(), Ui.nextIntent(Excel2PdfActivity.class).getStringExtra("path"));
    }
}
