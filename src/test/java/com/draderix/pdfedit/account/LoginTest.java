/*
 * Checks login end to end against TestBackend. A wrong password keeps the login screen open with
 * no token. The right password stores the token and the user name in preferences. The mine tab
 * then shows the phone, both when the main screen comes back and after a simulated app restart. A
 * second test checks that a stored token the server refuses is wiped on startup.
 */
package com.draderix.pdfedit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.ui.mine.activity.LoginActivity;
import com.draderix.pdfedit.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Log in from the mine tab; the tab then shows the phone, after a restart too. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginStoresTheTokenAndTheMineTabShowsThePhone() {
        TestBackend.server();
        String phone = Accounts.newPhone();
        Accounts.register(phone, "secret1");

        ActivityController<MainActivity> main = Accounts.openMain();
        // Before login, the name view shows "立即登录". Tapping it starts LoginActivity, which is
        // built from the intent actually started, so its extras are kept.
        assertEquals("立即登录", Accounts.userName(main).getText().toString());
        Ui.tap(Accounts.userName(main));
        Intent next = Ui.started(LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();

        Ui.type(login, R.id.et_activity_login_phone, phone);
        Ui.type(login, R.id.et_activity_login_password, "wrong1");
        login.findViewById(R.id.btn_activity_login_confirm).performClick();
        Ui.toast("手机号或密码错误");
        assertFalse(login.isFinishing());
        // A refused login leaves the in-memory token empty; nothing in this test has logged in
        // yet.
        assertEquals("", MyApplication.access_token);

        Ui.type(login, R.id.et_activity_login_password, "secret1");
        login.findViewById(R.id.btn_activity_login_confirm).performClick();
        TestBackend.waitFor(login::isFinishing);
        assertNotEquals("", MyApplication.access_token);
        // The token kept in memory and the one in the "token" preference must match, and
        // "username" holds the phone.
        assertEquals(MyApplication.access_token, PreferenceUtils.getString(login, "token", ""));
        assertEquals(phone, PreferenceUtils.getString(login, "username", ""));

        // back on the main screen
        main.pause().stop().restart().start().resume();
        Accounts.waitForUser(main, phone);

        // a restart of the app: memory is empty, the preference keeps the token
        MyApplication.access_token = "";
        ActivityController<MainActivity> restarted = Accounts.openMain();
        Accounts.waitForUser(restarted, phone);
    }

    /** A stored token the server rejects is dropped from memory and from the preference. */
    @Test
    public void rejectedStoredTokenIsForgotten() {
        TestBackend.server();
        MyApplication.access_token = "";
        // Memory is empty, so the preference is the only token the app can find. The server does
        // not know "expired".
        PreferenceUtils.putString(MyApplication.context, "token", "expired");
        Accounts.openMain();
        // This waits because the refusal arrives in an asynchronous reply. Both memory and the
        // preference must end up empty.
        TestBackend.waitFor(() -> "".equals(MyApplication.access_token));
        assertEquals("", PreferenceUtils.getString(MyApplication.context, "token", ""));
    }
}
