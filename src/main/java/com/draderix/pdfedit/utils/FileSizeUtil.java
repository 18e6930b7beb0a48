package com.draderix.pdfedit.utils;

import java.io.File;

/**
 * 文件大小
 */
public class FileSizeUtil {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * 文件或文件夹大小，unitType：1=B，2=KB，3=MB，4=GB
     */
    public static double getFileOrFilesSize(String filePath, int unitType) {
        long size = 0;
        if (filePath != null) {
            File file = new File(filePath);
            size = file.isDirectory() ? getFilesSize(file) : file.length();
        }
        switch (unitType) {
            case SIZETYPE_KB:
                return size / 1024.0;
            case SIZETYPE_MB:
                return size / 1048576.0;
            case SIZETYPE_GB:
                return size / 1073741824.0;
            default:
                return size;
        }
    }

    private static long getFilesSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFilesSize(f) : f.length();
        }
        return size;
    }
}
