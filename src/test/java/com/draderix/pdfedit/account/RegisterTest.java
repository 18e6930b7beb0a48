/*
 * Walks RegisterActivity through its checks in order: agreement box, password match, then a real
 * request that finishes the screen. A second registration with the same phone is refused and that
 * screen stays open.
 */
package com.draderix.pdfedit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.ui.mine.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Register from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registerChecksThenSendsAndRefusesAnExistingPhone() {
        TestBackend.server();
        String phone = Accounts.newPhone();
        RegisterActivity register = Accounts.openRegister();
        Ui.type(register, R.id.et_activity_register_phone, phone);
        Ui.type(register, R.id.et_activity_register_password, "abc123");
        // The confirmation password differs on purpose, but the agreement check is expected to
        // fire first.
        Ui.type(register, R.id.et_activity_register_repassword, "abc124");

        register.findViewById(R.id.btn_activity_register_confirm).performClick();
        assertEquals("请勾选同意相关隐私政策和用户协议", ShadowToast.getTextOfLatestToast());
        // Runs the main looper's pending work, so the next toast read reflects only the next
        // click.
        ShadowLooper.idleMainLooper();

        register.findViewById(R.id.cb_activity_register).performClick();
        register.findViewById(R.id.btn_activity_register_confirm).performClick();
        assertEquals("两次的密码不同", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();

        // Only the confirmation field is retyped. The agreement box stays ticked from the previous
        // step.
        Ui.type(register, R.id.et_activity_register_repassword, "abc123");
        register.findViewById(R.id.btn_activity_register_confirm).performClick();
        // The screen finishes only after the server accepts, which is why this waits instead of
        // checking at once.
        TestBackend.waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        RegisterActivity again = Accounts.openRegister();
        Ui.type(again, R.id.et_activity_register_phone, phone);
        // A different password makes no difference: the phone alone triggers the refusal.
        Ui.type(again, R.id.et_activity_register_password, "other1");
        Ui.type(again, R.id.et_activity_register_repassword, "other1");
        again.findViewById(R.id.cb_activity_register).performClick();
        again.findViewById(R.id.btn_activity_register_confirm).performClick();
        Ui.toast("该手机号已注册");
        // A refused registration keeps the screen open for another try.
        assertFalse(again.isFinishing());
    }
}
