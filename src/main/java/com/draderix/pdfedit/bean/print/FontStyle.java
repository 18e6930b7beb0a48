package com.draderix.pdfedit.bean.print;

/**
 * 字体样式
 */
public class FontStyle {

    public int fontSize;
    public int color;
    public boolean isBold;
    public boolean isItalic;
    public boolean isUnderline;
    public boolean isStreak;
}
