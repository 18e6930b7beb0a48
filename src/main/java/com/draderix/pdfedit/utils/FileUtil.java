/*
 * Lets an activity pick a file and turns the returned Uri into a readable local path. pickFile
 * asks for storage permission and then opens the system chooser. The activity's onActivityResult
 * must pass the Uri to getPickedFilePath. That method uses a file path as is, or copies the
 * content into the app's files directory under the name getFileName resolves.
 */
package com.draderix.pdfedit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择文件与 Uri 文件复制
 */
public class FileUtil {

    /**
     * 把 Uri 指向的内容复制到应用私有目录，文件名沿用原文件名
     */
    public static File copyUriToInternalStorage(Context context, Uri uri) throws IOException {
        String name = getFileName(context, uri);
        // A file of the same name already in the files directory is overwritten by the copy.
        File outFile = new File(context.getFilesDir(), name);
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("无法打开文件：" + uri);
        }
        // The nested finally blocks close the output before the input, and close each one even
        // when the copy throws.
        try {
            OutputStream out = new FileOutputStream(outFile);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return outFile;
    }

    /**
     * 申请存储权限后打开系统文件选择器，结果回到 activity 的 onActivityResult
     */
    public static void pickFile(final Activity activity, final String type, final int requestCode) {
        PermissionUtils.requestStoragePermission(activity, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Set before the chooser opens, so code reading MyApplication.isFromFilePicker can
                // tell that the coming return came from the picker.
                MyApplication.isFromFilePicker = true;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // setFlags replaces any flags on the intent rather than adding to them.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType(type);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                activity.startActivityForResult(Intent.createChooser(intent, "请选择要打开的文件"), requestCode);
            }
        });
    }

    /**
     * 选择器返回的文件路径：file:// 直接用；不是真实文件（content://）时先复制到应用私有目录
     */
    public static String getPickedFilePath(Context context, Uri uri) throws IOException {
        String path = uri.getPath();
        // A content Uri's path is not a real file on disk, so it fails this test and is copied; a
        // file Uri whose file exists is returned without copying.
        if (!new File(path).exists()) {
            path = copyUriToInternalStorage(context, uri).getAbsolutePath();
        }
        return path;
    }

    private static String getFileName(Context context, Uri uri) {
        String name = null;
        // Only content Uris are asked for their display name; any other scheme goes straight to
        // the last path segment.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri,
                        new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) {
                        name = cursor.getString(index);
                    }
                }
            } catch (Exception ignored) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            // The timestamp name, such as file_1000 for a clock reading of 1000 ms, keeps the copy
            // from having an empty name.
            name = "file_" + System.currentTimeMillis();
        }
        // 只保留文件名部分
        int slash = name.lastIndexOf('/');
        // A name containing slashes, such as docs/a.pdf, is cut to a.pdf, so the copy stays
        // directly in the files directory.
        if (slash >= 0) {
            name = name.substring(slash + 1);
        }
        return name;
    }
}
