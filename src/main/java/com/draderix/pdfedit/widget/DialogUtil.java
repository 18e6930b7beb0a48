/*
 * Each factory passes its layout to create, which applies the dialog_custom style; only the
 * privacy tip adds cancel rules.
 */
package com.draderix.pdfedit.widget;

import android.app.Activity;
import android.app.Dialog;

import com.draderix.pdfedit.R;

/**
 * 弹窗工厂：只设置好布局，调用方自己 show() 并通过 findViewById 绑定按钮
 */
public class DialogUtil {

    /**
     * 首次启动的隐私政策提示；必须点按钮才能关闭
     */
    public static Dialog showFirstPrivateTip(Activity activity) {
        Dialog dialog = create(activity, R.layout.dialog_first_private_tip);
        // Both the back key and a touch outside are blocked, so only a button in the layout can
        // dismiss the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 导出文字：标题、可编辑的文件名、确定和取消
     */
    public static Dialog showExportText(Activity activity) {
        return create(activity, R.layout.dialog_export_text);
    }

    /**
     * 退出登录确认
     */
    public static Dialog showMineChangeOutLogin(Activity activity) {
        return create(activity, R.layout.dialog_mine_change_out_login);
    }

    private static Dialog create(Activity activity, int layoutRes) {
        // The dialog is bound to the activity, so it must be created from a live activity rather
        // than an application context.
        Dialog dialog = new Dialog(activity, R.style.dialog_custom);
        dialog.setContentView(layoutRes);
        return dialog;
    }
}
