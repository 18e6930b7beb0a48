/*
 * Pairs an image path with its text. The path is fixed at construction, while setText can replace
 * the text later.
 */
package com.draderix.pdfedit.bean;

/**
 * 识别的图片及其文字
 */
public class BasePickPhotoBean {

    private String path;
    private String text;

    public BasePickPhotoBean(String path, String text) {
        this.path = path;
        this.text = text;
    }

    public String getPath() {
        return path;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
