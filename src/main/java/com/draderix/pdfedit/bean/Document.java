/*
 * Immutable record of one local file, built by the caller with its path, title, size text and
 * modification time. getTypeDrawable picks a list icon from the path's extension.
 */
package com.draderix.pdfedit.bean;

import com.draderix.pdfedit.R;

/**
 * 本地文档
 */
public class Document {

    private String path;
    private String title;
    private String size;
    private long lastModifyTime;

    public Document(String path, String title, String size, long lastModifyTime) {
        this.path = path;
        this.title = title;
        this.size = size;
        this.lastModifyTime = lastModifyTime;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 文件大小（字节数的字符串）
     */
    public String getSize() {
        return size;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    /**
     * 按扩展名取类型图标
     */
    public int getTypeDrawable() {
        // Lowercased first, so "Report.DOCX" matches ".docx"; path must not be null. Anything that
        // is not Word or Excel, including a file with no extension, gets the PDF icon.
        String name = path.toLowerCase();
        if (name.endsWith(".doc") || name.endsWith(".docx")) {
            return R.drawable.icon_type_word;
        }
        if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
            return R.drawable.icon_type_excel;
        }
        return R.drawable.icon_type_pdf;
    }
}
