/*
 * Declares only the callback contract a font styling panel drives: the bold, italic, underline and
 * strikethrough toggles, size and color setters, image insertion, and a whole-style change
 * carrying a FontStyle.
 */
package com.draderix.pdfedit.widget.print;

import com.draderix.pdfedit.bean.print.FontStyle;

/**
 * 字体样式面板；页面只实现它的回调接口，把各项样式转给 RichEditText
 */
public class FontStylePanel {

    public interface OnFontPanelListener {
        void setBold(boolean isBold);

        void setItalic(boolean isItalic);

        void setUnderline(boolean isUnderline);

        void setStreak(boolean isStreak);

        void insertImg();

        void setFontSize(int size);

        void setFontColor(int color);

        void onFontStyleChang(FontStyle fontStyle);
    }
}
