/*
 * Checks Excel-to-PDF conversion along two routes. The first goes from the home screen through the
 * Excel file list into the converter. The second opens the converter directly and picks a second
 * workbook on it. Each route builds its input with workbook(), so the cell text written there is
 * the text expected in the resulting PDF, which is named after the input's base name plus
 * _excelTOpdf.pdf.
 */
package com.draderix.pdfedit.convert;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.ui.main.activity.excel.Excel2PdfActivity;
import com.draderix.pdfedit.ui.main.activity.excel.Excel2PdfFileListActivity;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class Excel2PdfTest extends ConvertTestBase {

    /** Home button 5, the Excel list's upload button and the picker, confirm: the PDF holds the cells. */
    @Test
    public void excelBecomesPdf() throws Exception {
        File input = workbook("budget.xlsx", "Rent 1200");
        MainActivity main = open(MainActivity.class, new Intent());
        Ui.click(main, R.id.pdf_button_5);
        Excel2PdfFileListActivity list = Ui.next(Excel2PdfFileListActivity.class);
        Ui.click(list, R.id.btn_upload);
        Ui.pick(list, input);

        Excel2PdfActivity screen = Ui.next(Excel2PdfActivity.class);
        Ui.click(screen, R.id.btn_activity_excel2_pdf_confirm);

        assertPdfResult("budget_excelTOpdf.pdf", "Rent 1200");
    }

    /** Opened with the list's a.xlsx, b.xlsx picked on the screen as a content:// Uri: the screen names b and confirm converts b. */
    @Test
    public void pickedFileIsConverted() throws Exception {
        File listed = workbook("a.xlsx", "listed cell");
        // The list hands the converter its chosen file through the "path" extra; starting the
        // screen that way makes a.xlsx the current file before b.xlsx replaces it.
        Excel2PdfActivity screen = open(Excel2PdfActivity.class, new Intent().putExtra("path", listed.getPath()));
        Ui.click(screen, R.id.rl_activity_excel2_pdf_choose_file);
        Ui.pickContent(screen, workbook("b.xlsx", "picked cell"));
        // The shown name drops the extension: b.xlsx is shown as b, and the output becomes
        // b_excelTOpdf.pdf.
        assertEquals("b", Ui.text(screen, R.id.tv_activity_excel2_pdf_file_name));
        Ui.click(screen, R.id.btn_activity_excel2_pdf_confirm);
        assertPdfResult("b_excelTOpdf.pdf", "picked cell");
    }

    private static File workbook(String name, String cell) throws Exception {
        File file = Ui.download(name);
        // Both resources close when the block ends, so the workbook is fully on disk before a
        // screen reads it; the single cell at row 0, column 0 of the sheet carries the text the
        // PDF check looks for.
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            book.createSheet("Plan").createRow(0).createCell(0).setCellValue(cell);
            book.write(out);
        }
        return file;
    }
}
