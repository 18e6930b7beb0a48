package com.draderix.pdfedit.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.ui.main.activity.SwitchSuccessActivity;
import com.draderix.pdfedit.ui.main.activity.excel.Excel2PdfActivity;
import com.draderix.pdfedit.ui.main.activity.excel.Excel2PdfFileListActivity;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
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
        File input = Ui.download("budget.xlsx");
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(input)) {
            book.createSheet("Plan").createRow(0).createCell(0).setCellValue("Rent 1200");
            book.write(out);
        }
        MainActivity main = open(MainActivity.class, new Intent());
        Ui.click(main, R.id.pdf_button_5);
        Excel2PdfFileListActivity list = Ui.next(Excel2PdfFileListActivity.class);
        Ui.click(list, R.id.btn_upload);
        Ui.pick(list, input);

        Excel2PdfActivity screen = Ui.next(Excel2PdfActivity.class);
        Ui.click(screen, R.id.btn_activity_excel2_pdf_confirm);

        Intent success = Ui.nextIntent(SwitchSuccessActivity.class);
        File out = new File(success.getStringExtra("path"));
        assertEquals("budget_excelTOpdf.pdf", out.getName());
        try (PDDocument pdf = Loader.loadPDF(out)) {
            String text = new PDFTextStripper().getText(pdf);
            assertTrue(text, text.contains("Rent 1200"));
        }
    }
}
