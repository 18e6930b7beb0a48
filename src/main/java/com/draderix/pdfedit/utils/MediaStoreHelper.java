/*
 * Finds documents on external storage by file extension through MediaStore. getDocs copies the
 * extension list, runs queryDocs on a new background thread, and posts the finished list back with
 * runOnUiThread, so the callback always runs on the main thread. queryDocs builds one LIKE clause
 * per extension and maps each row into a Document, newest first.
 */
package com.draderix.pdfedit.utils;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.draderix.pdfedit.bean.Document;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从媒体库查询文档，后台线程查询，主线程回调
 */
public class MediaStoreHelper {

    /**
     * @param extensions 扩展名，如 ".pdf"
     */
    public static void getDocs(final FragmentActivity activity, final List<String> extensions,
                               final FileResultCallback<Document> callback) {
        // The copy means later changes to the caller's list cannot affect the running query.
        final List<String> types = new ArrayList<>(extensions);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Document> documents = queryDocs(activity, types);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResultCallback(documents);
                    }
                });
            }
        }).start();
    }

    private static List<Document> queryDocs(FragmentActivity activity, List<String> extensions) {
        List<Document> documents = new ArrayList<>();
        StringBuilder selection = new StringBuilder();
        String[] args = new String[extensions.size()];
        // For [".pdf", ".docx"] this builds "_data LIKE ? OR _data LIKE ?" with arguments "%.pdf"
        // and "%.docx", so the extension only has to end the path.
        for (int i = 0; i < extensions.size(); i++) {
            if (i > 0) {
                selection.append(" OR ");
            }
            selection.append(MediaStore.Files.FileColumns.DATA).append(" LIKE ?");
            args[i] = "%" + extensions.get(i);
        }
        String[] projection = {
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED
        };
        // The external Files collection covers every indexed file, not only media, which is why
        // documents can be found here.
        Uri uri = MediaStore.Files.getContentUri("external");
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, projection, selection.toString(), args,
                    MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
            // A null cursor yields an empty list, and an exception below yields the rows read so
            // far, rather than an error.
            if (cursor == null) {
                return documents;
            }
            int dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int nameIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
            int sizeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
            int dateIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataIndex);
                String title = cursor.getString(nameIndex);
                // Without a display name, the title falls back to the last part of the stored
                // path.
                if (title == null) {
                    title = new File(path).getName();
                }
                long size = cursor.getLong(sizeIndex);
                // date_modified 单位是秒
                long modified = cursor.getLong(dateIndex) * 1000L;
                // The size is kept as the byte count in text form.
                documents.add(new Document(path, title, String.valueOf(size), modified));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return documents;
    }
}
