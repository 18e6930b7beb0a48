/*
 * Shows one full-width banner with a message at the top of the window, its height taken from a
 * dimension resource. Each instance keeps at most one PopupWindow. A showPopup while it is visible
 * is ignored, and dismissPopup closes it and drops the reference so the next show builds a fresh
 * one.
 */
package com.draderix.pdfedit.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draderix.pdfedit.R;

public class TopPopup {

    private PopupWindow popupWindow;

    /**
     * 顶部弹窗展示
     *
     * @param context    上下文环境
     * @param anchorView 锚点视图
     * @param message    弹窗展示的文本内容
     */
    public void showPopup(Context context, View anchorView, String message) {
        // The message is not updated when a popup is already visible.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        // 加载 popup 布局
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_layout, null);

        // 设置文本内容
        TextView popupText = popupView.findViewById(R.id.popup_text);
        popupText.setText(message);

        // 创建 PopupWindow
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.qb_px_80));
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A tap outside closes the popup. popupWindow then stays non-null but is not showing, so
        // the next showPopup rebuilds it.
        popupWindow.setOutsideTouchable(true);

        // Offsets of 0 with TOP gravity pin the banner to the top edge of the anchor's window.
        popupWindow.showAtLocation(anchorView, android.view.Gravity.TOP, 0, 0);
    }

    /**
     * 关闭弹窗
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Set to null so a repeated dismiss does nothing and showPopup builds a new window.
            popupWindow = null;
        }
    }
}
