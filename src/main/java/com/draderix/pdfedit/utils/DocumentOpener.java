/*
 * Chooses a viewer for a local file path by its extension and starts it. PDFs go straight to
 * MuPDFActivity. For other files, readText tries to pull plain text out with Apache POI, and
 * readCells flattens spreadsheets into tab-separated lines. Any read failure or unsupported type
 * falls back to OfficePreviewActivity with only the path, so opening never depends on extraction
 * succeeding.
 */
package com.draderix.pdfedit.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.draderix.pdfedit.ui.main.activity.OfficePreviewActivity;
import com.draderix.pdfedit.ui.main.activity.OfficeTextActivity;

import org.apache.poi.extractor.POITextExtractor;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 打开文档：PDF 用 MuPDFActivity，doc/docx/xls/xlsx 读出文字后用 OfficeTextActivity，其他用 OfficePreviewActivity
 */
public class DocumentOpener {

    public static void openFile(Context context, String path) {
        // Matching uses the lowercased path, so FILE.PDF and file.pdf open the same way; path must
        // not be null.
        String lower = path.toLowerCase();
        Intent intent;
        if (lower.endsWith(".pdf")) {
            intent = new Intent(context, MuPDFActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            // The file Uri and the path extra carry the same file, for receivers that read either
            // one.
            intent.setData(Uri.fromFile(new File(path)));
            intent.putExtra("path", path);
        } else {
            String text = null;
            try {
                text = readText(path, lower);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (text != null) {
                intent = new Intent(context, OfficeTextActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("text", text);
            } else {
                intent = new Intent(context, OfficePreviewActivity.class);
                intent.putExtra("path", path);
            }
        }
        context.startActivity(intent);
    }

    /**
     * 读出 doc / docx / xls / xlsx 的文字；其他类型返回 null
     */
    private static String readText(String path, String lower) throws Exception {
        if (lower.endsWith(".docx") || lower.endsWith(".doc")) {
            InputStream in = new FileInputStream(path);
            try {
                // A docx goes through XWPFDocument and a doc through the binary WordExtractor; the
                // extractor is closed before the stream, following the nesting of the finally
                // blocks.
                POITextExtractor extractor = lower.endsWith(".docx")
                        ? new XWPFWordExtractor(new XWPFDocument(in)) : new WordExtractor(in);
                try {
                    return extractor.getText();
                } finally {
                    extractor.close();
                }
            } finally {
                in.close();
            }
        }
        if (lower.endsWith(".xlsx") || lower.endsWith(".xls")) {
            InputStream in = new FileInputStream(path);
            try {
                // An xlsx opens as an XSSFWorkbook and an xls as an HSSFWorkbook; both are read
                // through the common Workbook interface.
                Workbook workbook = lower.endsWith(".xlsx") ? new XSSFWorkbook(in) : new HSSFWorkbook(in);
                try {
                    return readCells(workbook);
                } finally {
                    workbook.close();
                }
            } finally {
                in.close();
            }
        }
        return null;
    }

    private static String readCells(Workbook workbook) {
        DataFormatter formatter = new DataFormatter();
        StringBuilder sb = new StringBuilder();
        for (int s = 0; s < workbook.getNumberOfSheets(); s++) {
            Sheet sheet = workbook.getSheetAt(s);
            // Sheet names are written as headers only when there is more than one sheet, so a
            // single-sheet file yields just its rows.
            if (workbook.getNumberOfSheets() > 1) {
                sb.append(sheet.getSheetName()).append('\n');
            }
            // Row and cell iteration skip rows and cells that were never defined, so gaps
            // collapse: "a" in A1 and "c" in C1 give "a\tc\n", with no empty column between them.
            for (Row row : sheet) {
                boolean first = true;
                for (Cell cell : row) {
                    if (!first) {
                        sb.append('\t');
                    }
                    // DataFormatter renders each cell as it would show in the sheet, such as a
                    // date or a formatted number, rather than as its raw value.
                    sb.append(formatter.formatCellValue(cell));
                    first = false;
                }
                sb.append('\n');
            }
        }
        return sb.toString();
    }
}
