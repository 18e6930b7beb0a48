/*
 * Stands in for the platform media provider under Robolectric. Each query builds a throwaway
 * in-memory SQLite table from a recursive walk of external storage. It runs the caller's
 * projection, selection, arguments and sort order against that table, copies the rows into a
 * MatrixCursor and closes the database. insert only records the target file and returns a Uri
 * ending in its index. openFile maps that index back to the file and creates its folders, so a
 * caller must insert before opening the returned Uri.
 */
package com.draderix.pdfedit;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The part of Android's media provider the screens use: the MediaStore.Files table (external volume)
 * over every file in external storage, queried with the caller's projection, selection and sort order
 * as the platform's SQL does; and MediaStore.Downloads inserts written at RELATIVE_PATH/DISPLAY_NAME.
 */
public class MediaProvider extends ContentProvider {
    /**
     * A file's index in this list is the last path segment of the Uri that insert returned. The
     * list is public so tests can check which files were written.
     */
    public final List<File> inserted = new ArrayList<>();

    public static MediaProvider register() {
        // Registers the provider under MediaStore's authority, so content resolver calls on media
        // Uris land here.
        return Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY).get();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // create(null) gives an in-memory database. It is rebuilt on every query, so files written
        // since the last query are always seen.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                    + " _size INTEGER, date_modified INTEGER)");
            index(db, Environment.getExternalStorageDirectory());
            // Copies the rows out before the database closes in finally, because a cursor over a
            // closed database can no longer be read.
            try (Cursor rows = db.query("files", projection, selection, selectionArgs, null, null, sortOrder)) {
                MatrixCursor result = new MatrixCursor(rows.getColumnNames());
                while (rows.moveToNext()) {
                    Object[] row = new Object[rows.getColumnCount()];
                    for (int i = 0; i < row.length; i++) {
                        // Integer columns are copied as Long. Every other column, NULL included,
                        // goes through getString, so a NULL value stays null.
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
        // listFiles returns null for a missing or unreadable directory, which ends this branch of
        // the walk.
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
            // Stored in seconds, as MediaStore's date_modified is. For example, 12345 ms becomes
            // 12.
            values.put("date_modified", file.lastModified() / 1000);
            db.insert("files", null, values);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The uri argument plays no part in the path. RELATIVE_PATH is resolved against external
        // storage and DISPLAY_NAME is added below it, so Download/pdf with a.pdf becomes external
        // storage/Download/pdf/a.pdf.
        inserted.add(new File(new File(Environment.getExternalStorageDirectory(),
                values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        // The first insert returns uri/0 and the second returns uri/1.
        return Uri.withAppendedPath(uri, String.valueOf(inserted.size() - 1));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // A last segment that is not a number, or an index that was never inserted, throws instead
        // of returning a descriptor.
        File file = inserted.get(Integer.parseInt(uri.getLastPathSegment()));
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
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
