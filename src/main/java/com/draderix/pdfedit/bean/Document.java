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

    public Document() {
    }

    public Document(String path, String title, String size, long lastModifyTime) {
        this.path = path;
        this.title = title;
        this.size = size;
        this.lastModifyTime = lastModifyTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 文件大小（字节数的字符串）
     */
    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    /**
     * 按扩展名取类型图标
     */
    public int getTypeDrawable() {
        String name = (path != null ? path : (title != null ? title : "")).toLowerCase();
        if (name.endsWith(".doc") || name.endsWith(".docx")) {
            return R.drawable.icon_type_word;
        }
        if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
            return R.drawable.icon_type_excel;
        }
        return R.drawable.icon_type_pdf;
    }
}
