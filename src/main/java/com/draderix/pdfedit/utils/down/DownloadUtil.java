/*
 * Downloads a URL to a file path with one shared OkHttp client. download enqueues an asynchronous
 * request, and the response body is streamed to the target file in 8 KB chunks. The listener is
 * told of success or failure on OkHttp's worker thread, so any UI work in the listener must be
 * posted to the main thread.
 */
package com.draderix.pdfedit.utils.down;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载。回调在下载线程上。
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    private DownloadUtil() {
        // Reads may wait up to 300 seconds between bytes, which allows slow large downloads;
        // connecting gives up after 60.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .build();
    }

    /**
     * synchronized makes the lazy creation happen once even when threads race, so every caller
     * shares one client and its connection pool.
     */
    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param url          下载地址
     * @param saveFilePath 保存的完整文件路径
     * @param fileName     文件名（即 saveFilePath 的文件名）
     */
    public void download(Context context, String url, final String saveFilePath, final String fileName,
                         final OnDownloadListener listener) {
        final File target = new File(saveFilePath);
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early return for
                // an unsuccessful status.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status, such as 404, counts as failure and writes nothing.
                    if (!response.isSuccessful()) {
                        listener.onDownloadFailed();
                        return;
                    }
                    // Missing parent folders are created before the file stream opens.
                    target.getParentFile().mkdirs();
                    // 调用方都不显示进度，所以不回调 onDownloading
                    try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(target)) {
                        byte[] buf = new byte[8192];
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                    }
                    listener.onDownloadSuccess();
                } catch (Exception e) {
                    listener.onDownloadFailed();
                }
            }
        });
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
