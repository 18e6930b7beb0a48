/*
 * Drives the account screens under Robolectric the way a user would, so every account test follows
 * the same path. newPhone makes a fresh number, register fills and confirms RegisterActivity, and
 * login fills LoginActivity. loggedIn chains these steps against TestBackend's server and waits
 * for each screen to finish. openMain builds MainActivity, empties its queue of started activities
 * and taps the mine tab; mine, mineView and userName then read that tab's views. resetSwitches
 * puts the static MyApplication flags back to the values the membership tests start from.
 */
package com.draderix.pdfedit.account;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.ui.main.fragment.MineFragment;
import com.draderix.pdfedit.ui.mine.activity.LoginActivity;
import com.draderix.pdfedit.ui.mine.activity.RegisterActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Random;

/** Steps the account tests share, all through the screens: a new phone, register, log in, the mine tab. */
final class Accounts {
    private static final Random RANDOM = new Random();

    private Accounts() {
    }

    static String newPhone() {
        // The result is always 11 digits: "13" followed by the random value below 10^9,
        // zero-padded to nine digits. For example, 42 becomes "13000000042". Random numbers make
        // it unlikely that a test hits the "already registered" refusal RegisterTest checks for.
        return "13" + String.format("%09d", RANDOM.nextInt(1000000000));
    }

    /** LoginActivity's "立即注册" opens RegisterActivity. */
    static RegisterActivity openRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The tap must itself start RegisterActivity. Ui.started takes that intent and Ui.start
        // brings it up, so the screen under test is the one the login link really launches.
        login.findViewById(R.id.tv_activity_login_register).performClick();
        return Ui.start(Ui.started(RegisterActivity.class));
    }

    static void register(String phone, String password) {
        RegisterActivity register = openRegister();
        Ui.type(register, R.id.et_activity_register_phone, phone);
        Ui.type(register, R.id.et_activity_register_password, password);
        Ui.type(register, R.id.et_activity_register_repassword, password);
        // The agreement box must be ticked before confirm. Without it, the screen only toasts the
        // agreement prompt (see RegisterTest) and sends nothing.
        register.findViewById(R.id.cb_activity_register).performClick();
        register.findViewById(R.id.btn_activity_register_confirm).performClick();
        // Success is detected by the screen finishing, which happens once the server has accepted
        // the registration.
        TestBackend.waitFor(register::isFinishing);
    }

    static LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.type(login, R.id.et_activity_login_phone, phone);
        Ui.type(login, R.id.et_activity_login_password, password);
        // Returns without waiting, so a caller can either wait for isFinishing or check a refusal
        // toast instead.
        login.findViewById(R.id.btn_activity_login_confirm).performClick();
        return login;
    }

    /** A registered and logged-in phone. */
    static String loggedIn() {
        TestBackend.server();
        String phone = newPhone();
        // Both steps use the same fixed password. SettingsTest depends on it as the old password
        // when it changes the password.
        register(phone, "pw123456");
        LoginActivity login = login(phone, "pw123456");
        TestBackend.waitFor(login::isFinishing);
        return phone;
    }

    /** The app's main screen with the mine tab tapped. */
    static ActivityController<MainActivity> openMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The empty body drains every intent MainActivity started during setup. A later Ui.started
        // then sees only what the mine tab tap starts.
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // only what the mine tab starts counts
        }
        Ui.tap(main.get().findViewById(R.id.rl_main_menu_three));
        return main;
    }

    static MineFragment mine(ActivityController<MainActivity> main) {
        return (MineFragment) main.get().getSupportFragmentManager().findFragmentByTag(MineFragment.TAG);
    }

    static TextView userName(ActivityController<MainActivity> main) {
        return (TextView) mineView(main, R.id.tv_fragment_mine_username);
    }

    static View mineView(ActivityController<MainActivity> main, int id) {
        return mine(main).getView().findViewById(id);
    }

    /** Waits until the mine tab shows the phone (its user info reply). */
    static void waitForUser(ActivityController<MainActivity> main, String phone) {
        // This polls instead of asserting once, because the name only appears after an
        // asynchronous reply.
        TestBackend.waitFor(() -> phone.equals(userName(main).getText().toString()));
    }

    /**
     * These are the values MembershipTest and RechargeTest start from: not a member, membership
     * not on offer, and both pay ways enabled. RechargeTest calls this again after its test,
     * because a paid answer sets isVip to 1.
     */
    static void resetSwitches() {
        MyApplication.isVip = 0;
        MyApplication.openVip = 0;
        MyApplication.aliSwitch = true;
        MyApplication.wxSwitch = true;
    }
}
