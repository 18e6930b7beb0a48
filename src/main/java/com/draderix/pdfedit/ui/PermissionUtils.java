/*
 * Asks for runtime permissions behind an explanatory dialog and remembers refusals in the
 * "permission_prefs" SharedPreferences, keyed "<permission>_denied". The public request methods
 * choose a permission set and tip text and hand them to showPermissionDialog. That method calls
 * the callback at once if the permissions are already held, and gives up with a toast if every
 * permission is recorded as denied. Otherwise it shows a non-cancelable dialog. Agreeing shows a
 * TopPopup with the tip over the activity window and asks through the grantor library. The result
 * dismisses the popup and either clears or records the denial flags.
 */
package com.draderix.pdfedit.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

public class PermissionUtils {

    /**
     * 权限已授予时的回调
     */
    public interface PermissionCallback {
        void onPermissionGranted();
    }

    /**
     * 用户申请读取本地存储权限
     */
    public static void requestStoragePermission(Context context, final PermissionCallback callback) {
        String permissionTip = "若您需要进行文档转换功能，需要请求本地存储权限，请同意后继续！";
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // Both storage permissions go out as one set, so a grant or denial is recorded for both
        // together.
        showPermissionDialog(context, permissions, permissionTip, callback);
    }

    /**
     * 请求相机权限
     */
    public static void requestCameraPermission(Context context, final PermissionCallback callback) {
        String permissionTip = "若您需要进行扫描功能，需要请求相机权限，请同意后继续！";
        String[] permissions = new String[]{
                Manifest.permission.CAMERA
        };
        showPermissionDialog(context, permissions, permissionTip, callback);
    }

    /**
     * 弹出权限申请提示弹窗
     *
     * @param permissions 申请的权限
     * @param tip         弹窗展示的文本内容
     */
    private static void showPermissionDialog(final Context context, final String[] permissions, String tip, final PermissionCallback callback) {
        // Already granted: the callback runs synchronously and no UI is shown.
        if (PermissionsUtil.hasPermission(context, permissions)) {
            callback.onPermissionGranted();
            return;
        }
        // This checks the app's own saved record, not the system's "don't ask again" state, so it
        // stays true until a later grant clears the keys.
        if (hasPermissionBeenDeniedForever(context, permissions)) {
            Toast.makeText(context, "权限已被拒绝，请到设置页面手动开启", Toast.LENGTH_LONG).show();
            if (callback != null) {
                // With a non-null callback the flow ends here; with a null callback execution
                // falls through to the dialog.
                return;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("权限请求")
                .setMessage(tip)
                .setPositiveButton("同意权限申请", (dialog, which) -> {
                    Log.d("PermissionUtils", "showPermissionExplanationDialog:  用户同意后，申请权限");
                    // A new popup is made per click; it stays up while the system prompt is shown
                    // and each result path dismisses it.
                    TopPopup topPopup = new TopPopup();
                    if (context instanceof Activity) {
                        topPopup.showPopup(context, ((Activity) context).getWindow().getDecorView(), tip);
                    } else {
                        // 处理非 Activity 上下文的情况
                        Log.e("PermissionUtils", "Context must be an Activity");
                        Toast.makeText(context, "权限请求需要Activity上下文", Toast.LENGTH_SHORT).show();
                        // This leaves only the click lambda; the dialog has already closed and
                        // nothing is requested.
                        return; // 提前返回
                    }
                    PermissionsUtil.requestPermission(context, new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permission) {
                            topPopup.dismissPopup();
                            // Clears the key for every permission in the set, not only those the
                            // listener reports.
                            clearPermissionDeniedRecord(context, permissions);
                            callback.onPermissionGranted();
                        }

                        @Override
                        public void permissionDenied(String[] permission) {
                            topPopup.dismissPopup();
                            // Marks every permission in the set, even if only some were refused.
                            // Example: denying the storage request sets both
                            // WRITE_EXTERNAL_STORAGE_denied and READ_EXTERNAL_STORAGE_denied, so
                            // the next storage request shows only the toast.
                            recordPermissionDenied(context, permissions);
                            Toast.makeText(context, "您拒绝了权限申请，无法继续操作", Toast.LENGTH_SHORT).show();
                        }
                    }, permissions);
                })
                .setNegativeButton("拒绝", (dialog, which) -> {
                    // Refusing here records nothing, so the dialog appears again on the next
                    // request.
                    Toast.makeText(context, "您拒绝了权限申请，无法继续操作", Toast.LENGTH_SHORT).show();
                })
                .setCancelable(false);
        builder.create().show();
    }

    /**
     * 检查是否所有权限都已被拒绝过
     */
    private static boolean hasPermissionBeenDeniedForever(Context context, String[] permissions) {
        // Returns true only if every key is true; one missing or false key returns false, and an
        // empty array returns true.
        SharedPreferences sp = context.getSharedPreferences("permission_prefs", Context.MODE_PRIVATE);
        for (String permission : permissions) {
            if (!sp.getBoolean(permission + "_denied", false)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 记录权限被拒绝
     */
    private static void recordPermissionDenied(Context context, String[] permissions) {
        SharedPreferences sp = context.getSharedPreferences("permission_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        for (String permission : permissions) {
            editor.putBoolean(permission + "_denied", true);
        }
        // apply() writes to disk asynchronously, but the in-memory values are updated at once, so
        // the next getBoolean already sees them.
        editor.apply();
    }

    /**
     * 清除权限拒绝记录
     */
    private static void clearPermissionDeniedRecord(Context context, String[] permissions) {
        SharedPreferences sp = context.getSharedPreferences("permission_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        for (String permission : permissions) {
            editor.remove(permission + "_denied");
        }
        editor.apply();
    }
}
