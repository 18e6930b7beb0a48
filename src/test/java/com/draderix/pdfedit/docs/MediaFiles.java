package com.draderix.pdfedit.docs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Documents in the device's storage and the part of Android's media provider that lists them: the
 * MediaStore.Files table (external volume) over every file in external storage, queried with the
 * caller's projection, selection and sort order as the platform's SQL does.
 */
public final class MediaFiles {

    private MediaFiles() {
    }

    public static void register() {
        Robolectric.buildContentProvider(Provider.class).create(MediaStore.AUTHORITY);
    }

    /** Writes a real document (pdf, docx, xlsx; other types get plain bytes) modified that many minutes ago. */
    public static File put(String name, int minutesAgo, String text) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
        file.getParentFile().mkdirs();
        String lower = name.toLowerCase();
        try (OutputStream out = new FileOutputStream(file)) {
            if (lower.endsWith(".pdf")) {
                com.itextpdf.text.Document pdf = new com.itextpdf.text.Document();
                PdfWriter.getInstance(pdf, out);
                pdf.open();
                pdf.add(new Paragraph(text));
                pdf.close();
            } else if (lower.endsWith(".docx")) {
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
        file.setLastModified(System.currentTimeMillis() - minutesAgo * 60000L);
        return file;
    }

    /** Idles the main looper until the list shows that many rows (background queries answer on the main thread). */
    public static List<View> rows(RecyclerView list, int count) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
            List<View> rows = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == 0) {
                    rows.add(list.getChildAt(i));
                }
            }
            if (rows.size() == count) {
                return rows;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("list shows " + rows.size() + " rows, expected " + count);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static List<String> texts(List<View> rows, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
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

    public static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (!MediaStore.Files.getContentUri("external").equals(uri)) {
                return null;
            }
            SQLiteDatabase db = SQLiteDatabase.create(null);
            try {
                db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                        + " _size INTEGER, date_modified INTEGER)");
                index(db, Environment.getExternalStorageDirectory());
                try (Cursor rows = db.query("files", projection, selection, selectionArgs, null, null, sortOrder)) {
                    MatrixCursor result = new MatrixCursor(rows.getColumnNames());
                    while (rows.moveToNext()) {
                        Object[] row = new Object[rows.getColumnCount()];
                        for (int i = 0; i < row.length; i++) {
                            row[i] = rows.getType(i) == Cursor.FIELD_TYPE_INTEGER ? rows.getLong(i) : rows.getString(i);
                        }
                        result.addRow(row);
                    }
                    return result;
                }
            } finally {
                db.close();
            }
        }

        private static void index(SQLiteDatabase db, File dir) {
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    index(db, file);
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("_data", file.getAbsolutePath());
                values.put("_display_name", file.getName());
                values.put("_size", file.length());
                values.put("date_modified", file.lastModified() / 1000);
                db.insert("files", null, values);
            }
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
