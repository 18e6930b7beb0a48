/*
 * Exercises the screens the mine tab opens. In settings it checks the version and cache size,
 * clearing the cache, a refused and then an accepted password change, and cancelling the account,
 * which clears the token and refuses later logins. It also checks that empty feedback is refused
 * and that sent feedback reaches the server. Finally, the contact text and the two policy pages
 * must load from the server's base URL. open taps a mine tab row and starts the screen that tap
 * launched, and loadedUrl reads what a page's WebView last loaded.
 */
package com.draderix.pdfedit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.ui.mine.activity.ContactActivity;
import com.draderix.pdfedit.ui.mine.activity.LoginActivity;
import com.draderix.pdfedit.ui.mine.activity.PrivateFileWebActivity;
import com.draderix.pdfedit.ui.mine.activity.QuestionActivity;
import com.draderix.pdfedit.ui.mine.activity.SystemSettingActivity;
import com.draderix.pdfedit.ui.mine.activity.UserFileWebActivity;
import com.draderix.pdfedit.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** The screens the mine tab opens: settings, feedback, contact, the privacy policy and user agreement. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsChangePasswordClearCacheVersionAndCancelAccount() throws Exception {
        String phone = Accounts.loggedIn();
        // The file is written before settings opens, so the screen's first size reading includes
        // it.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[5120]);
        }
        ActivityController<MainActivity> main = Accounts.openMain();
        SystemSettingActivity settings = open(main, R.id.ll_fragment_mine_system, SystemSettingActivity.class);
        assertEquals("1.0.0", Ui.text(settings, R.id.tv_activity_system_version));
        // 5120 bytes divided by 1024 gives 5 and is shown as "5.00KB". The exact match also means
        // the cache holds nothing else.
        assertEquals("5.00KB", Ui.text(settings, R.id.tv_activity_system_cache_size));

        Ui.tap(settings.findViewById(R.id.ll_activity_system_clear_cache));
        assertFalse(cached.exists());
        // After clearing, the file is gone and the size reads "0K" rather than "0.00KB".
        assertEquals("0K", Ui.text(settings, R.id.tv_activity_system_cache_size));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());

        // A wrong old password must be refused before anything changes.
        Ui.type(settings, R.id.et_activity_system_old_password, "notmine");
        Ui.type(settings, R.id.et_activity_system_new_password, "newpw99");
        Ui.tap(settings.findViewById(R.id.btn_activity_system_change_password));
        Ui.toast("原密码错误");
        // "pw123456" is the password Accounts.loggedIn registered with. The new-password field
        // still holds "newpw99", so only the old one is retyped.
        Ui.type(settings, R.id.et_activity_system_old_password, "pw123456");
        Ui.tap(settings.findViewById(R.id.btn_activity_system_change_password));
        Ui.toast("修改成功");
        assertEquals("", Ui.text(settings, R.id.et_activity_system_new_password));
        // Logging in with the new password from a separate LoginActivity proves the change reached
        // the server.
        LoginActivity login = Accounts.login(phone, "newpw99");
        TestBackend.waitFor(login::isFinishing);

        Ui.tap(settings.findViewById(R.id.btn_activity_system_login_off));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The account is cancelled only after the confirm dialog's positive button. The screen
        // then finishes and the token is stored as an empty string; the default "x" would catch a
        // removed key.
        Ui.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        TestBackend.waitFor(settings::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", MyApplication.access_token);
        assertEquals("", PreferenceUtils.getString(settings, "token", "x"));
        // A login after cancellation is refused, so the account itself is gone, not just the local
        // token.
        Accounts.login(phone, "newpw99");
        Ui.toast("手机号或密码错误");
    }

    @Test
    public void feedbackIsSentAndAnEmptyTextIsRefused() {
        // Feedback needs no login, so only the server is started.
        TestBackend.server();
        ActivityController<MainActivity> main = Accounts.openMain();
        QuestionActivity question = open(main, R.id.ll_mine_recommend, QuestionActivity.class);
        // An empty text is refused on the screen, and the screen stays open.
        Ui.tap(question.findViewById(R.id.btn_activity_question_confirm));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        // Adding a random number makes this text unique among everything the server has recorded.
        String content = "转换后的表格少了一列 " + Accounts.newPhone();
        Ui.type(question, R.id.et_activity_question_content, content);
        Ui.tap(question.findViewById(R.id.btn_activity_question_confirm));
        TestBackend.waitFor(question::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        boolean recorded = false;
        // The server records each feedback body as a map. The test passes if any recorded entry's
        // "content" matches.
        for (Map<String, Object> sent : TestBackend.server().feedback()) {
            recorded |= content.equals(sent.get("content"));
        }
        assertTrue(recorded);
    }

    @Test
    public void contactInfoAndThePolicyPages() {
        // Both policy pages are expected under the server's base URL.
        String base = TestBackend.server().baseUrl();
        ActivityController<MainActivity> main = Accounts.openMain();
        ContactActivity contact = open(main, R.id.ll_mine_contact_qrcode, ContactActivity.class);
        // This waits because the contact text comes from a server reply.
        TestBackend.waitFor(() -> Ui.text(contact, R.id.tv_activity_contact_info).equals("客服邮箱：support@example.com"));

        PrivateFileWebActivity privacy = open(main, R.id.ll_mine_private_web, PrivateFileWebActivity.class);
        assertEquals("隐私政策", Ui.text(privacy, R.id.tv_activity_file_web_title));
        assertEquals(base + "web/privacy.html", loadedUrl(privacy));

        UserFileWebActivity agreement = open(main, R.id.ll_mine_user_web, UserFileWebActivity.class);
        assertEquals("用户协议", Ui.text(agreement, R.id.tv_activity_file_web_title));
        assertEquals(base + "web/agreement.html", loadedUrl(agreement));
    }

    /** Taps a row of the mine tab and starts the screen it opens. */
    private static <T extends Activity> T open(ActivityController<MainActivity> main, int row, Class<T> cls) {
        Ui.tap(Accounts.mineView(main, row));
        return Ui.start(Ui.started(cls));
    }

    private static String loadedUrl(Activity activity) {
        // Robolectric's WebView shadow records the URL passed to load, so no page is actually
        // fetched.
        return shadowOf((WebView) activity.findViewById(R.id.wv_activity_file_web)).getLastLoadedUrl();
    }
}
