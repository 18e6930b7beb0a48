// Stand-in for dfqin grantor (PermissionActivity): a headless androidx Fragment that asks for the
// permissions once it is added and hands the result to the listener, then removes itself.
package com.github.dfqin.grantor;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 0x4752;
    private PermissionListener listener;
    private String[] permissions;

    public PermissionFragment() {
        setRetainInstance(true);
    }

    void setRequest(PermissionListener listener, String[] permissions) {
        this.listener = listener;
        this.permissions = permissions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            // Recreated without a request (e.g. after process death): nothing to ask.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < perms.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(perms[i]);
            }
        }
        PermissionListener l = listener;
        listener = null;
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (denied.isEmpty() && perms.length > 0) {
            l.permissionGranted(permissions);
        } else {
            // Denial goes straight to the listener; grantor's own request flow can first show a
            // tip dialog that offers the app settings, which this stub never shows.
            l.permissionDenied(denied.isEmpty() ? permissions : denied.toArray(new String[0]));
        }
    }
}
