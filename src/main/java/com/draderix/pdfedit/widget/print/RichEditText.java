/*
 * Applies character styles to the selected text of an editable field by replacing spans over the
 * selection. Bold and italic go through setStyle, which matches StyleSpans by their style value.
 * Underline, strikethrough, size and color go through setSpan, which matches spans by class. Both
 * do nothing when there is no selection or only a cursor. Every selection change is forwarded to
 * the hosting context when it implements OnSelectChangeListener, so a screen can refresh its style
 * controls.
 */
package com.draderix.pdfedit.widget.print;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 富文本输入框：样式作用于选中的文字。选区变化时通知实现了 OnSelectChangeListener 的所在页面
 */
public class RichEditText extends EditText {

    public interface OnSelectChangeListener {
        void onSelect(int selStart, int selEnd);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBold(boolean isBold) {
        setStyle(isBold, Typeface.BOLD);
    }

    public void setItalic(boolean isItalic) {
        setStyle(isItalic, Typeface.ITALIC);
    }

    public void setUnderline(boolean isUnderline) {
        setSpan(isUnderline, new UnderlineSpan(), UnderlineSpan.class);
    }

    public void setStreak(boolean isStreak) {
        setSpan(isStreak, new StrikethroughSpan(), StrikethroughSpan.class);
    }

    public void setFontSize(int size) {
        // The size is in dip because the flag is true. Passing true always removes any size span
        // overlapping the selection before the new one is added.
        setSpan(true, new AbsoluteSizeSpan(size, true), AbsoluteSizeSpan.class);
    }

    public void setFontColor(int color) {
        setSpan(true, new ForegroundColorSpan(color), ForegroundColorSpan.class);
    }

    /**
     * 去掉选区内同一样式的 StyleSpan（粗体、斜体互不影响），on 为真时再加上
     */
    private void setStyle(boolean on, int style) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        // A negative start means there is no selection, and start equal to end is a bare cursor.
        // For example, a selection of 3..3 leaves the text untouched.
        if (start < 0 || start >= end) {
            return;
        }
        Editable text = getText();
        for (StyleSpan span : text.getSpans(start, end, StyleSpan.class)) {
            // Matching on the style value keeps an italic span when bold is toggled, and the
            // reverse.
            if (span.getStyle() == style) {
                text.removeSpan(span);
            }
        }
        if (on) {
            // SPAN_EXCLUSIVE_INCLUSIVE lets text typed right at the end of the selection take on
            // the style, while text inserted at its start does not.
            text.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * on 为真时先去掉选区内同类的 span（字号、颜色只保留新的），再加上 span；为假时只去掉
     */
    private void setSpan(boolean on, Object span, Class<?> type) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start < 0 || start >= end) {
            return;
        }
        Editable text = getText();
        // Removes every span of the given class that overlaps the selection, so only the new size
        // or color remains there.
        for (Object old : text.getSpans(start, end, type)) {
            text.removeSpan(old);
        }
        if (on) {
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The context is checked on every change, and a host that does not implement the interface
        // is skipped without error.
        if (getContext() instanceof OnSelectChangeListener) {
            ((OnSelectChangeListener) getContext()).onSelect(selStart, selEnd);
        }
    }
}
