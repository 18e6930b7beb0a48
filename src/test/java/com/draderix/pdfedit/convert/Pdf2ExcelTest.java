/*
 * Runs PDF-to-Excel from the home screen. Button 2 leads to the same PDF list used for Word, told
 * apart only by its "type" extra. Confirming on the converter yields an xlsx whose path reaches
 * the success screen.
 */
package com.draderix.pdfedit.convert;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.ui.main.activity.Pdf2WordFileListActivity;
import com.draderix.pdfedit.ui.main.activity.SwitchSuccess2WordActivity;
import com.draderix.pdfedit.ui.main.activity.excel.Pdf2ExcelActivity;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class Pdf2ExcelTest extends ConvertTestBase {

    /** Home button 2, the list (type pdf2excel) and the picker, confirm: the xlsx holds the PDF's text. */
    @Test
    public void pdfBecomesExcelFile() throws Exception {
        File input = Ui.pdf(Ui.download("sales.pdf"), "Sales table 42");
        MainActivity main = open(MainActivity.class, new Intent());
        Ui.click(main, R.id.pdf_button_2);
        Intent listIntent = Ui.nextIntent(Pdf2WordFileListActivity.class);
        assertEquals("pdf2excel", listIntent.getStringExtra("type"));
        // The list is started from the captured intent so that it receives the pdf2excel type the
        // home screen set.
        Pdf2WordFileListActivity list = open(Pdf2WordFileListActivity.class, listIntent);
        Ui.click(list, R.id.btn_upload);
        Ui.pick(list, input);

        Pdf2ExcelActivity screen = Ui.next(Pdf2ExcelActivity.class);
        Ui.click(screen, R.id.btn_activity_pdf2_excel_confirm);

        Intent success = Ui.nextIntent(SwitchSuccess2WordActivity.class);
        File out = new File(success.getStringExtra("path"));
        assertEquals("sales_pdfTOexcel.xlsx", out.getName());
        try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(out))) {
            // The first cell must equal the PDF's text exactly, not merely contain it: sales.pdf
            // with "Sales table 42" becomes sales_pdfTOexcel.xlsx with that string in sheet 0, row
            // 0, column 0.
            assertEquals("Sales table 42", book.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
        }
    }
}
