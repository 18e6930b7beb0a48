/*
 * Builds a centered dialog whose content is a layout inflated by its Builder. The builder collects
 * the theme, the pixel size, whether a tap outside cancels, and the content view. build() then
 * passes the builder to the private constructor, which applies these to the dialog and its window.
 * view(int) must be called before addViewOnclick, because addViewOnclick looks up its buttons in
 * the inflated view and fails on a null one.
 */
package com.draderix.pdfedit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * 自定义布局的弹窗，由 Builder 设置样式、尺寸、布局和按钮点击
 */
public class CustomDialog extends Dialog {

    /**
     * Sets the content view before reading the window attributes. Gravity is always CENTER,
     * whatever the builder holds. Width and height are raw pixels, or WRAP_CONTENT when the
     * builder was given none.
     */
    private CustomDialog(Builder builder) {
        super(builder.context, builder.resStyle);
        setContentView(builder.view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = builder.width;
        lp.height = builder.height;
        getWindow().setAttributes(lp);
    }

    public static final class Builder {
        private final Context context;
        /**
         * Stays 0 unless style() is called; Dialog then uses its default theme.
         */
        private int resStyle;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private boolean cancelTouchout = true;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public Builder widthpx(int width) {
            this.width = width;
            return this;
        }

        public Builder heightpx(int height) {
            this.height = height;
            return this;
        }

        public Builder cancelTouchout(boolean cancelTouchout) {
            this.cancelTouchout = cancelTouchout;
            return this;
        }

        /**
         * 先调用它，addViewOnclick 要在这个布局里找按钮
         */
        public Builder view(int layoutRes) {
            // Inflated with a null parent, so the layout root's own size params are not applied.
            // The window size comes only from widthpx and heightpx.
            this.view = LayoutInflater.from(context).inflate(layoutRes, null);
            return this;
        }

        public Builder addViewOnclick(int viewId, View.OnClickListener listener) {
            // Throws if view(int) has not run. It also throws if viewId is not in the inflated
            // layout, since findViewById then returns null.
            view.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
