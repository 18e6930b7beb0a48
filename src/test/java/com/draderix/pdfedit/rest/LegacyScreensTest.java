/*
 * Runs screens that no app flow starts as components inside a bare FragmentActivity host.
 * Fragments are swapped into android.R.id.content, adapters are driven by hand, and every tap is
 * judged by the intent it starts on the host. assertOpens is the shared check: it clicks a view,
 * idles the main looper, pops the next started intent and compares its class and its type extra.
 * Each pop takes the oldest unread intent, so every click must start exactly what the next check
 * expects.
 */
package com.draderix.pdfedit.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.ui.main.activity.Pdf2PhotoListActivity;
import com.draderix.pdfedit.ui.main.activity.Pdf2WordFileListActivity;
import com.draderix.pdfedit.ui.main.activity.Word2PdfFileListActivity;
import com.draderix.pdfedit.ui.main.activity.WordListActivity;
import com.draderix.pdfedit.ui.main.activity.excel.Excel2PdfFileListActivity;
import com.draderix.pdfedit.ui.main.activity.ocr.GeneralActivity;
import com.draderix.pdfedit.ui.main.activity.type.CharPdfActivity;
import com.draderix.pdfedit.ui.main.activity.type.DecryptPdfActivity;
import com.draderix.pdfedit.ui.main.activity.type.EncryptPdfActivity;
import com.draderix.pdfedit.ui.main.activity.type.MarketPdfActivity;
import com.draderix.pdfedit.ui.main.activity.type.TypeFileActivity;
import com.draderix.pdfedit.ui.main.adapter.CardFragmentPagerAdapter;
import com.draderix.pdfedit.ui.main.adapter.MyFileAdapter;
import com.draderix.pdfedit.ui.main.adapter.VpTypePageAdapter;
import com.draderix.pdfedit.ui.main.fragment.AddTypeFragment;
import com.draderix.pdfedit.ui.main.fragment.PowerPointFragment;
import com.draderix.pdfedit.ui.main.fragment.WordFragment;
import com.draderix.pdfedit.ui.main.fragment.card.CardThreeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The first commit's screens that nothing starts, run as components in a host activity. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {
    /**
     * All fragments and pager adapters attach to this host, so the intents they start are read
     * from its shadow.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        Ui.grantStorage(Manifest.permission.CAMERA);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void wordAndAddTypeFragmentEntries() {
        // The banner clicks below are not checked on their own. They must start no activity, or
        // the first assertOpens would read their intent instead.
        View word = show(new WordFragment());
        View banner = word.findViewById(R.id.banner);
        ((ViewGroup) banner).getChildAt(0).performClick();
        // The clock moves three seconds ahead between the two clicks, so delayed work posted by
        // the first click runs before the second.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        ((ViewGroup) banner).getChildAt(0).performClick();
        // Three home entries open the same list screen and differ only in the type extra.
        assertOpens(word, R.id.ll_fragment_home_enter_pdf2_word, Pdf2WordFileListActivity.class, "pdf2word");
        assertOpens(word, R.id.ll_fragment_home_enter_pdf2_excel, Pdf2WordFileListActivity.class, "pdf2excel");
        assertOpens(word, R.id.ll_fragment_home_enter_pdf2_png, Pdf2WordFileListActivity.class, "pdf2photo");
        assertOpens(word, R.id.ll_fragment_home_enter_excel2_pdf, Excel2PdfFileListActivity.class, "excel2pdf");
        // A null type means the started intent carries no type extra at all.
        assertOpens(word, R.id.ll_fragment_home_enter_word2_pdf, Word2PdfFileListActivity.class, null);
        assertOpens(word, R.id.ll_fragment_home_enter_char2_pdf, GeneralActivity.class, "char");
        assertOpens(word, R.id.ll_fragment_home_enter_pdf_sign, WordListActivity.class, null);

        View addType = show(new AddTypeFragment());
        ((ViewGroup) addType.findViewById(R.id.banner)).getChildAt(0).performClick();
        assertOpens(addType, R.id.ll_fragment_add_type_enter_char, CharPdfActivity.class, null);
        assertOpens(addType, R.id.ll_fragment_add_type_enter_logo, MarketPdfActivity.class, null);
        assertOpens(addType, R.id.ll_fragment_add_type_enter_entrypt, EncryptPdfActivity.class, null);
        assertOpens(addType, R.id.ll_fragment_add_type_enter_detrypt, DecryptPdfActivity.class, null);
        assertOpens(addType, R.id.ll_fragment_add_type_enter_file, TypeFileActivity.class, null);
    }

    @Test
    public void vpTypePagesOpenTheirScreens() {
        // Each page key fixes the page's title and the screen its whole-page view opens, in the
        // order given.
        VpTypePageAdapter adapter = new VpTypePageAdapter(host, Arrays.asList("char", "market", "file"));
        FrameLayout container = new FrameLayout(host);
        String[] titles = {"文字提取", "PDF加水印", "文档查看"};
        Class<?>[] screens = {CharPdfActivity.class, MarketPdfActivity.class, TypeFileActivity.class};
        assertEquals(3, adapter.getCount());
        for (int i = 0; i < 3; i++) {
            // This adapter returns the page view itself from instantiateItem, and the test casts
            // and searches that view.
            View page = (View) adapter.instantiateItem(container, i);
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.tv_item_type_page_title)).getText().toString());
            assertOpens(page, R.id.rl_item_vp_type_all, screens[i], null);
        }
    }

    /** The six cards of CardFragmentPagerAdapter in a ViewPager, and CardThreeFragment, open their screens. */
    @Test
    public void cardsOpenTheirScreens() {
        ViewPager pager = new ViewPager(host);
        // The pager needs an id so that the FragmentManager can add the card fragments into it.
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        CardFragmentPagerAdapter adapter = new CardFragmentPagerAdapter(host.getSupportFragmentManager(), 4f);
        // An offscreen limit of 5 keeps all six pages alive (the current one plus five), so
        // getCardViewAt finds a view for every card.
        pager.setOffscreenPageLimit(5);
        pager.setAdapter(adapter);
        // Measuring and laying out at a fixed 1080 by 1920 makes the pager create its pages.
        // Idling afterwards lets the fragment transactions finish.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        Class<?>[] screens = {Pdf2WordFileListActivity.class, Pdf2WordFileListActivity.class, WordListActivity.class,
                Word2PdfFileListActivity.class, Excel2PdfFileListActivity.class, GeneralActivity.class};
        // The null entries mark cards whose intent carries no type extra.
        String[] types = {"pdf2word", "pdf2excel", null, null, "excel2pdf", "char"};
        assertEquals(6, adapter.getCount());
        for (int i = 0; i < 6; i++) {
            View card = adapter.getCardViewAt(i);
            assertNotNull(card);
            assertOpens(card, R.id.cardView, screens[i], types[i]);
        }
        View three = show(new CardThreeFragment());
        assertOpens(three, R.id.cardView, Pdf2WordFileListActivity.class, "pdf2photo");

        // in loop mode page 6 is the first card again
        CardFragmentPagerAdapter loop = new CardFragmentPagerAdapter(host.getSupportFragmentManager(), 4f);
        loop.setInfiniteLoop(true);
        // startUpdate is called before instantiateItem, as the PagerAdapter call order requires.
        loop.startUpdate(pager);
        assertEquals(loop.getItem(0), loop.instantiateItem(pager, 6));
    }

    @Test
    public void myFileAdapterPdf2PhotoListAndPowerPoint() {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new MyFileAdapter(R.layout.item_my_file, Arrays.asList("a.pdf", "b.pdf")));
        host.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        // The row's second child shows this fixed label rather than the item a.pdf.
        assertEquals("我的文件", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getText().toString());

        Pdf2PhotoListActivity photoList = Robolectric.buildActivity(Pdf2PhotoListActivity.class).setup().get();
        assertFalse(photoList.isFinishing());
        // The screen must stay open and show this title somewhere in its content tree.
        assertTrue(hasText(photoList.findViewById(android.R.id.content), "图片列表"));

        Fragment ppt = new PowerPointFragment();
        View view = show(ppt);
        // Hiding and then showing the fragment runs its hidden-state change both ways, and its
        // view must end up VISIBLE.
        host.getSupportFragmentManager().beginTransaction().hide(ppt).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(ppt).commitNow();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(hasText(view, "模板"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The data menu entry of MainActivity must add a PowerPointFragment under its TAG.
        Ui.click(main, R.id.rl_main_menu_data);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(PowerPointFragment.TAG) instanceof PowerPointFragment);
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the argument.
     * Partial matches do not count.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private View show(Fragment fragment) {
        // commitNow runs the replacement at once, so getView already returns the fragment's view
        // when this method returns.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    /** Clicks the view with the id and checks the screen it starts (and its "type" extra). */
    private void assertOpens(View root, int id, Class<?> screen, String type) {
        // The root itself may be the target, as with a card view that carries the id.
        View target = root.getId() == id ? root : root.findViewById(id);
        target.performClick();
        // Idling lets a click that posts its navigation run before the intent is read.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started for " + screen.getSimpleName(), started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // getStringExtra returns null when no type was put, and the null cases compare against
        // that.
        assertEquals(type, started.getStringExtra("type"));
    }
}
