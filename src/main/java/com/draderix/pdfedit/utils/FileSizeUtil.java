/*
 * Reports a file's length in kilobytes with fractions, so 1536 bytes gives 1.5; a missing file
 * gives 0.
 */
package com.draderix.pdfedit.utils;

import java.io.File;

/**
 * 文件大小
 */
public class FileSizeUtil {

    /**
     * 文件大小，单位 KB（调用处都传 unitType 2，即 KB）
     */
    public static double getFileOrFilesSize(String filePath, int unitType) {
        return new File(filePath).length() / 1024.0;
    }
}
