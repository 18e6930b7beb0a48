/*
 * Writes text as UTF-8 to a named file in a directory, creating the directory if needed. It
 * reports success as a boolean instead of throwing.
 */
package com.draderix.pdfedit.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * 文本文件写入
 */
public class FileUtils {

    /**
     * 把文本写入 dirPath 下的 fileName（覆盖），成功返回 true
     */
    public static boolean writeTxtToFile(String content, String dirPath, String fileName) {
        try {
            File dir = new File(dirPath);
            // If mkdirs fails, the call ends with false before any file is touched.
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            File file = new File(dir, fileName);
            Writer writer = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8);
            try {
                // A null content writes an empty file rather than failing.
                writer.write(content == null ? "" : content);
            } finally {
                writer.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
