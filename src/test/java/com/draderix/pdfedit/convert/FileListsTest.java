package com.draderix.pdfedit.convert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.ui.main.activity.Pdf2WordActivity;
import com.draderix.pdfedit.ui.main.activity.Pdf2WordFileListActivity;
import com.draderix.pdfedit.ui.main.activity.excel.Excel2PdfActivity;
import com.draderix.pdfedit.ui.main.activity.excel.Excel2PdfFileListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The file lists: the device's documents of their kind from the media store, newest first; a tap opens the converter. */
@RunWith(RobolectricTestRunner.class)
public class FileListsTest extends ConvertTestBase {

    /** The media provider's files table, answering in the order the rows were stored. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[][] rows = {{"old.pdf", 1000L}, {"sheet.xlsx", 1500L}, {"new.pdf", 3000L},
                    {"notes.txt", 4000L}, {"old.xls", 500L}, {"mid.pdf", 2000L}};
            for (Object[] row : rows) {
                cursor.newRow().add(MediaStore.Files.FileColumns.DATA, "/sdcard/Download/" + row[0])
                        .add(MediaStore.Files.FileColumns.DISPLAY_NAME, row[0])
                        .add(MediaStore.Files.FileColumns.SIZE, 2048L)
                        .add(MediaStore.Files.FileColumns.DATE_MODIFIED, row[1]);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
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
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Waits for the rows and returns the shown names. */
    private static String[] names(RecyclerView list, int count) {
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == count
                && ((TextView) row(list, 0).findViewById(R.id.tv_item_file_picker_name)).getText().length() > 0);
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = ((TextView) row(list, i).findViewById(R.id.tv_item_file_picker_name)).getText().toString();
        }
        return names;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsNewestFirstAndOpensTheTappedFile() {
        Robolectric.setupContentProvider(Media.class, "media");

        Pdf2WordFileListActivity pdfs = open(Pdf2WordFileListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Pdf2WordFileListActivity.class).putExtra("type", "pdf2word"));
        RecyclerView pdfList = pdfs.findViewById(R.id.rv_activity_file_word);
        assertArrayEquals(new String[]{"new.pdf", "mid.pdf", "old.pdf"}, names(pdfList, 3));
        row(pdfList, 1).performClick();
        assertEquals("/sdcard/Download/mid.pdf", nextIntent(Pdf2WordActivity.class).getStringExtra("path"));

        Excel2PdfFileListActivity sheets = open(Excel2PdfFileListActivity.class, new Intent());
        RecyclerView sheetList = sheets.findViewById(R.id.rv_activity_file_word);
        assertArrayEquals(new String[]{"sheet.xlsx", "old.xls"}, names(sheetList, 2));
        row(sheetList, 1).performClick();
        assertEquals("/sdcard/Download/old.xls", nextIntent(Excel2PdfActivity.class).getStringExtra("path"));
    }
}
