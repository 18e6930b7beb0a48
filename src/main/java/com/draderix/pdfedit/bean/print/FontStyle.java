package com.draderix.pdfedit.bean.print;

/**
 * 字体样式
 */
public class FontStyle {
}
