/*
 * Logs a user in, then taps the user name on the mine tab twice. The first time it cancels the
 * dialog and checks that the name and token are unchanged. The second time it confirms and checks
 * the toast, the logged-out label, and the cleared token in memory and in preferences.
 */
package com.draderix.pdfedit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tap the user name on the mine tab, confirm, and the user is logged out. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void confirmClearsTheTokenAndCancelKeepsIt() {
        String phone = Accounts.loggedIn();
        ActivityController<MainActivity> main = Accounts.openMain();
        Accounts.waitForUser(main, phone);
        // The token is kept so the test can prove that cancel leaves it untouched.
        String token = MyApplication.access_token;

        Ui.tap(Accounts.userName(main));
        // The name tap opens a dialog, and getLatestDialog returns that newest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Ui.tap(dialog.findViewById(R.id.tv_dialog_mine_change_out_login_cancel));
        assertFalse(dialog.isShowing());
        assertEquals(phone, Accounts.userName(main).getText().toString());
        assertEquals(token, MyApplication.access_token);

        Ui.tap(Accounts.userName(main));
        // Each tap builds a new dialog, so it is fetched again instead of reusing the closed one.
        dialog = ShadowDialog.getLatestDialog();
        Ui.tap(dialog.findViewById(R.id.tv_dialog_mine_change_out_login_confirm));
        assertFalse(dialog.isShowing());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals("立即登录", Accounts.userName(main).getText().toString());
        assertEquals("", MyApplication.access_token);
        // The default "x" means this passes only if logout writes an empty string under "token". A
        // key that was removed instead would return "x" and fail.
        assertEquals("", PreferenceUtils.getString(main.get(), "token", "x"));
    }
}
