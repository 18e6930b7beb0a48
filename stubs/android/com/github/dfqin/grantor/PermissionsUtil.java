// Stand-in for dfqin grantor: checks runtime permissions and requests the missing ones through a headless
// androidx Fragment added to the FragmentActivity (no extra Activity).
package com.github.dfqin.grantor;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class PermissionsUtil {
    static final String FRAGMENT_TAG = "grantor_permission_fragment";

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        if (hasPermission(context, permissions)) {
            listener.permissionGranted(permissions);
            return;
        }
        // Grantor opens its own permission Activity from any Context, but this stub needs a
        // FragmentActivity and the cast throws ClassCastException for any other context.
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        PermissionFragment fragment = new PermissionFragment();
        fragment.setRequest(listener, permissions);
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }
}
