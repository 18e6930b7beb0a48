/*
 * Walks the launch sequence the way a user meets it. InitActivity shows the consent dialog.
 * Agreeing stores the consent key and moves on through SplashActivity, and on first run through
 * GuideActivity, to MainActivity. Declining finishes with nothing stored. follow starts each next
 * screen from what the current one launched. assertShown and assertTab check that the fragment of
 * the chosen tab is visible inside fl_root and that only its icon and label are marked. setUp
 * resets the static SDK flags, so each test starts like a new process.
 */
package com.draderix.pdfedit.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.main.activity.GuideActivity;
import com.draderix.pdfedit.ui.main.activity.InitActivity;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.ui.main.activity.SplashActivity;
import com.draderix.pdfedit.ui.main.fragment.ExcelFragment;
import com.draderix.pdfedit.ui.main.fragment.MineFragment;
import com.draderix.pdfedit.ui.main.fragment.NewAddTypeFragment;
import com.draderix.pdfedit.ui.main.fragment.NewHomeFragment;
import com.draderix.pdfedit.ui.mine.activity.PrivateFileWebActivity;
import com.draderix.pdfedit.ui.mine.activity.UserFileWebActivity;
import com.draderix.pdfedit.utils.PreferenceUtils;
import com.draderix.pdfedit.utils.ad.XzyAdUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The start as a user meets it: consent dialog, splash, guide, MainActivity and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The key spelling must match the app's stored key exactly, or agreed() always reads false.
     */
    private static final String AGREED = "frist_enter_main_private_agree";

    @Before
    public void setUp() {
        TestBackend.server();
        // A fresh process: the application has just started without consent, the ad SDK not yet started.
        MyApplication.openAppFirst = true;
        // Both SDK ready flags are static, so they are cleared so the splash's own start of the
        // SDKs can be observed.
        ReflectionHelpers.setStaticField(XzyAdUtils.class, "isSdkReady", false);
        ReflectionHelpers.setStaticField(TTAdSdk.class, "initSuccess", false);
    }

    /**
     * Returns the latest dialog and requires that it is still showing.
     */
    private static Dialog consentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("consent dialog", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Starts the activity Ui.started reports for the expected class, then idles the main looper so
     * its posted startup work runs before the caller checks it.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        T activity = Ui.start(Ui.started(expected));
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Reads the consent key with default false, so both a missing key and false read as no
     * consent.
     */
    private static boolean agreed() {
        return PreferenceUtils.getBoolean(RuntimeEnvironment.getApplication(), AGREED, false);
    }

    @Test
    public void declineFinishesAndStoresNothing() {
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        Dialog dialog = consentDialog();
        // The cancel view inside the consent dialog is the decline choice.
        dialog.findViewById(R.id.tv_dialog_main_first_like_tip_cancel).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertTrue(init.isFinishing());
        // A declined start launches nothing.
        assertNull(shadowOf(init).getNextStartedActivity());
        // Unset: read as false with default false and as true with default true.
        assertFalse(agreed());
        assertTrue(PreferenceUtils.getBoolean(RuntimeEnvironment.getApplication(), AGREED, true));
    }

    @Test
    public void agreeOnFirstRunGoesThroughSplashAndGuideToHome() {
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        // Confirming stores consent before InitActivity finishes, which is checked straight after.
        consentDialog().findViewById(R.id.tv_dialog_main_first_like_tip_confirm).performClick();
        assertTrue(agreed());
        assertTrue(init.isFinishing());

        SplashActivity splash = follow(init, SplashActivity.class);
        // The SDKs are expected ready right after the splash starts, which is only possible
        // because setUp cleared both flags.
        assertTrue("the splash starts the ad SDK", XzyAdUtils.INSTANCE.isReady());
        assertTrue("the splash starts the CSJ SDK", TTAdSdk.isInitSuccess());
        // An empty "TTAdSdk" log means the splash made no ad request before the SDK was ready.
        assertTrue("no splash request before its init", ShadowLog.getLogsForTag("TTAdSdk").isEmpty());
        assertTrue(splash.isFinishing());
        GuideActivity guide = follow(splash, GuideActivity.class);

        ViewPager pager = guide.findViewById(R.id.viewPager);
        // The guide has three pages, and only the last one (index 2) carries the enter button.
        assertEquals(3, pager.getAdapter().getCount());
        // Moving without smooth scroll makes the page change immediately, and the idle lets the
        // fragment attach.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        // The tag follows the "android:switcher:<pager id>:<position>" scheme that
        // FragmentPagerAdapter uses, so it finds the page-2 fragment.
        Fragment last = guide.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2");
        View enter = last.getView().findViewById(R.id.btn_guide_page_enter);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertTrue(guide.isFinishing());

        MainActivity main = follow(guide, MainActivity.class);
        assertShown(main, NewHomeFragment.TAG);
    }

    @Test
    public void secondLaunchSkipsTheDialogAndOpensHome() {
        // Storing consent and rerunning the application's onCreate acts out a later process that
        // starts with consent already given.
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), AGREED, true);
        // The next process starts with the stored consent.
        RuntimeEnvironment.getApplication().onCreate();
        // The dialog shadow is cleared, so a null latest dialog proves InitActivity showed none.
        ShadowDialog.reset();

        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        SplashActivity splash = follow(init, SplashActivity.class);
        // This time the splash leads straight to MainActivity and skips the guide.
        MainActivity main = follow(splash, MainActivity.class);
        assertShown(main, NewHomeFragment.TAG);
    }

    @Test
    public void consentLinksOpenThePolicyPages() {
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        TextView desc = consentDialog().findViewById(R.id.tv_dialog_main_first_tip_desc);
        // A movement method must be set, or the clickable spans in the text never receive taps.
        assertNotNull(desc.getMovementMethod());

        clickLink(desc, "《隐私政策》");
        PrivateFileWebActivity privacy = follow(init, PrivateFileWebActivity.class);
        WebView privacyView = privacy.findViewById(R.id.wv_activity_file_web);
        // Only the end of the loaded URL is checked, so the base location can vary.
        assertTrue(shadowOf(privacyView).getLastLoadedUrl().endsWith("web/privacy.html"));

        clickLink(desc, "《用户协议》");
        UserFileWebActivity agreement = follow(init, UserFileWebActivity.class);
        WebView agreementView = agreement.findViewById(R.id.wv_activity_file_web);
        assertTrue(shadowOf(agreementView).getLastLoadedUrl().endsWith("web/agreement.html"));
        // Opening the policy pages does not count as consent.
        assertFalse(agreed());
    }

    /**
     * Finds the span that covers exactly the given title and clicks it. Exactly one span must
     * start and end on the title's bounds. For example, a title starting at index 10 with length 6
     * must have its span cover 10 to 16.
     */
    private static void clickLink(TextView desc, String title) {
        Spanned text = (Spanned) desc.getText();
        int start = text.toString().indexOf(title);
        ClickableSpan[] spans = text.getSpans(start, start + title.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(start, text.getSpanStart(spans[0]));
        assertEquals(start + title.length(), text.getSpanEnd(spans[0]));
        spans[0].onClick(desc);
    }

    @Test
    public void eachTabShowsItsFragmentAndMarksItsIcon() {
        // MainActivity is built directly, so the consent and splash steps are skipped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertShown(main, NewHomeFragment.TAG);
        assertTab(main, 0);

        // Tabs are clicked in the order add type, market, three, one. The last click returns to
        // the home tab, checking that switching back works.
        int[] tabs = {R.id.rl_main_menu_add_type, R.id.rl_main_menu_market, R.id.rl_main_menu_three, R.id.rl_main_menu_one};
        String[] fragments = {NewAddTypeFragment.TAG, ExcelFragment.TAG, MineFragment.TAG, NewHomeFragment.TAG};
        // marked holds the tab position each click should select; these positions index the ICONS,
        // TEXTS, PRESSED and NORMAL arrays.
        int[] marked = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertShown(main, fragments[i]);
            assertTab(main, marked[i]);
        }
    }

    /**
     * TAGS and TYPES are parallel, and their index is the tab position from 0 to 3.
     */
    private static final String[] TAGS = {NewHomeFragment.TAG, NewAddTypeFragment.TAG, ExcelFragment.TAG, MineFragment.TAG};
    private static final Class<?>[] TYPES = {NewHomeFragment.class, NewAddTypeFragment.class, ExcelFragment.class, MineFragment.class};

    /**
     * Idles first so pending fragment transactions are applied.
     */
    private static void assertShown(FragmentActivity activity, String tag) {
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
            if (TAGS[i].equals(tag)) {
                assertNotNull(tag + " not added", fragment);
                assertTrue(TYPES[i].isInstance(fragment));
                assertTrue(tag + " not visible", fragment.isVisible());
                // The shown fragment's view must sit directly in fl_root, not just exist somewhere
                // in the tree.
                assertTrue(fragment.getView().getParent() == activity.findViewById(R.id.fl_root));
            } else if (fragment != null) {
                assertFalse(TAGS[i] + " still visible", fragment.isVisible());
            }
        }
    }

    /**
     * ICONS, TEXTS, PRESSED and NORMAL are parallel arrays indexed by tab position 0 to 3.
     */
    private static final int[] ICONS = {R.id.iv_main_menu_one, R.id.iv_main_menu_add_type, R.id.iv_main_menu_market, R.id.iv_main_menu_three};
    private static final int[] TEXTS = {R.id.tv_main_menu_one, R.id.tv_main_menu_add_type, R.id.tv_main_menu_market, R.id.tv_main_menu_three};
    private static final int[] PRESSED = {R.drawable.icon_main_information_press, R.drawable.icon_main_add_type_press,
            R.drawable.icon_main_market_press, R.drawable.icon_main_mine_press};
    private static final int[] NORMAL = {R.drawable.icon_main_information_normal, R.drawable.icon_main_add_type_normal,
            R.drawable.icon_main_market_normal, R.drawable.icon_main_mine_normal};

    /**
     * The selected tab must use its pressed drawable and main_color for its label; every other tab
     * uses its normal drawable and tv_title_color.
     */
    private static void assertTab(Activity activity, int selected) {
        int main = activity.getColor(R.color.main_color);
        int grey = activity.getColor(R.color.tv_title_color);
        for (int i = 0; i < ICONS.length; i++) {
            ImageView icon = activity.findViewById(ICONS[i]);
            int expected = i == selected ? PRESSED[i] : NORMAL[i];
            // The icon is compared by the resource id its drawable was created from, not by
            // pixels.
            assertEquals("icon of tab " + i, expected, shadowOf(icon.getDrawable()).getCreatedFromResId());
            TextView text = activity.findViewById(TEXTS[i]);
            assertEquals("text colour of tab " + i, i == selected ? main : grey, text.getCurrentTextColor());
        }
    }
}
