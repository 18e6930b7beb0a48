/*
 * Builds an OkHttp upload body for a file, preferring the path and falling back to the Uri.
 */
package com.draderix.pdfedit.utils.down;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 上传用的文件请求体
 */
public class FileProviderUtils {

    /**
     * 路径可读时直接用文件，否则通过 ContentResolver 读取 Uri 的内容
     */
    public static RequestBody getFileRequestBody(Context context, String path, Uri uri) throws IOException {
        MediaType type = MediaType.parse("multipart/form-data");
        if (path != null) {
            File file = new File(path);
            // A readable regular file is sent straight from disk without being loaded into memory.
            if (file.isFile() && file.canRead()) {
                return RequestBody.create(type, file);
            }
        }
        // Without a usable path or a Uri there is nothing to read, so an IOException reports the
        // path.
        if (uri == null) {
            throw new IOException("文件不可读：" + path);
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("文件不可读：" + uri);
        }
        try {
            // Uri content is read fully into memory first, so the body has a known length.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return RequestBody.create(type, out.toByteArray());
        } finally {
            in.close();
        }
    }
}
