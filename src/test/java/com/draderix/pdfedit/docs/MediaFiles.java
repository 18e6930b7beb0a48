/*
 * Test helpers for the document lists. put() and memo() write real files with chosen modification
 * times. rows() waits until a RecyclerView has laid out the expected number of document rows, and
 * texts() reads one TextView from each of those rows. The tests register the media provider, write
 * files, open a screen and then call rows() before texts().
 */
package com.draderix.pdfedit.docs;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderix.pdfedit.MediaProvider;
import com.draderix.pdfedit.Ui;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Documents in the device's storage, listed by the media provider's part in {@link MediaProvider}.
 */
public final class MediaFiles {
    /** The text of the test resource memo.doc, a Word 97 file. */
    public static final String MEMO = "Minutes of meeting 42";

    private MediaFiles() {
    }

    /** Writes a real document (pdf, docx, xlsx; other types get plain bytes) modified that many minutes ago. */
    public static File put(String name, int minutesAgo, String text) throws Exception {
        File file = Ui.download(name);
        file.getParentFile().mkdirs();
        // Lower-casing makes the extension check ignore case, so REPORT.PDF is also written as a
        // PDF.
        String lower = name.toLowerCase();
        if (lower.endsWith(".pdf")) {
            Ui.pdf(file, text);
        } else {
            try (OutputStream out = new FileOutputStream(file)) {
                if (lower.endsWith(".docx")) {
                    XWPFDocument doc = new XWPFDocument();
                    doc.createParagraph().createRun().setText(text);
                    doc.write(out);
                    doc.close();
                } else if (lower.endsWith(".xlsx")) {
                    XSSFWorkbook book = new XSSFWorkbook();
                    book.createSheet("表1").createRow(0).createCell(0).setCellValue(text);
                    book.write(out);
                    book.close();
                } else {
                    out.write(text.getBytes("UTF-8"));
                }
            }
        }
        // The L suffix makes the multiplication long, so large counts cannot overflow int; for
        // example, 10 minutes moves the time back by 600000 ms.
        file.setLastModified(System.currentTimeMillis() - minutesAgo * 60000L);
        return file;
    }

    /** A copy of memo.doc (text MEMO) in the Download folder, modified that many minutes ago. */
    public static File memo(String name, int minutesAgo) throws Exception {
        File file = Ui.download(name);
        file.getParentFile().mkdirs();
        try (InputStream in = MediaFiles.class.getResourceAsStream("/memo.doc")) {
            // REPLACE_EXISTING lets a name be written again; without it, Files.copy fails when the
            // file exists. A missing resource leaves the stream null and makes the copy throw.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        file.setLastModified(System.currentTimeMillis() - minutesAgo * 60000L);
        return file;
    }

    /** Idles the main looper until the list shows that many rows (background queries answer on the main thread). */
    public static List<View> rows(RecyclerView list, int count) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper();
            // RecyclerView only creates views for rows that fit, so each round measures and lays
            // the list out at 1080 by 8000 pixels, tall enough for the row counts these tests
            // expect.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
            List<View> rows = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                // Only view type 0 counts as a document row; children of any other type are
                // skipped.
                if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == 0) {
                    rows.add(list.getChildAt(i));
                }
            }
            // The count must match exactly. A call with 0 waits until the list is empty, and a
            // list showing more rows than expected keeps waiting until the 20-second deadline
            // fails it.
            if (rows.size() == count) {
                return rows;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("list shows " + rows.size() + " rows, expected " + count);
            }
            try {
                // The short sleep between rounds lets background work post its results before the
                // looper is idled again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static List<String> texts(List<View> rows, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            // A row without a view of that id makes findViewById return null, so getText throws.
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Android's input method manager is active while a focused view holds the keyboard; Robolectric's never is. */
    @Implements(InputMethodManager.class)
    public static class ActiveInputMethodManager extends ShadowInputMethodManager {
        @Implementation
        protected boolean isActive() {
            return true;
        }
    }
}
