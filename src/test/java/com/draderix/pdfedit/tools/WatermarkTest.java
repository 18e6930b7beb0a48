/*
 * Exercises the watermark screen, MarketPdfActivity, under Robolectric. One test reaches it from
 * MainActivity's tools menu through MarketFileListActivity, and one feeds it a picked content Uri.
 * The rest build it directly with a file intent to check the failure and refusal toasts. The
 * confirm and open helpers build that intent and press confirm, idling the main looper so the
 * toast exists before it is read. Outputs are expected under Download/pdf as <name>_水印.pdf.
 */
package com.draderix.pdfedit.tools;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.ui.main.activity.type.MarketFileListActivity;
import com.draderix.pdfedit.ui.main.activity.type.MarketPdfActivity;
import com.itextpdf.text.pdf.PdfReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WatermarkTest {

    @Before
    public void setUp() {
        TestBackend.server();
        Tools.setUp();
    }

    /** Tools tab -> watermark button -> the newest PDF of the list -> text stamped on every page. */
    @Test
    public void watermarkStampsEveryPage() throws Exception {
        File old = Ui.pdf(Ui.download("pdf/old.pdf"), "old");
        // The older file is backdated by an hour, so report.pdf is the newest; the list must put
        // it first, which is why row 0 is clicked.
        old.setLastModified(System.currentTimeMillis() - 3600_000);
        Ui.pdf(Ui.download("pdf/report.pdf"), "page one", "page two");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.rl_main_menu_add_type);
        Ui.click(main, R.id.pdf2_button_1);
        MarketFileListActivity list = Ui.start(shadowOf(main).getNextStartedActivity());
        RecyclerView rv = list.findViewById(R.id.rv_activity_file_word);
        // Waiting for both the item count and the laid-out children keeps getChildAt(0) from being
        // null while the list is still loading.
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        rv.getChildAt(0).performClick();

        MarketPdfActivity market = Ui.start(shadowOf(list).getNextStartedActivity());
        ((EditText) market.findViewById(R.id.et_activity_market_pdf_password)).setText("机密 WM");
        Ui.click(market, R.id.btn_activity_market_pdf_confirm);
        Ui.toast("加水印成功");

        List<String> pages = Tools.pageTexts(new PdfReader(Ui.download("pdf/report_水印.pdf").getPath()));
        // Two pages in must give two pages out, each carrying the mark while keeping its own text.
        assertEquals(2, pages.size());
        for (String page : pages) {
            assertTrue(page, page.contains("机密 WM"));
        }
        assertTrue(pages.get(1).contains("page two"));
    }

    /** A document provider's content:// Uri is stamped from the app's copy of the file. */
    @Test
    public void watermarksAPickedContentUri() throws Exception {
        File src = Ui.pdf(Ui.download("pdf/shared.pdf"), "shared page");
        MarketPdfActivity screen = Robolectric.buildActivity(MarketPdfActivity.class).setup().get();
        Ui.click(screen, R.id.rl_activity_market_pdf_switch_one);
        // After the switch button, Ui.pickContent supplies src as the chosen file; the expected
        // name shared_水印.pdf shows that the source's file name is kept.
        Ui.pickContent(screen, src);
        ((EditText) screen.findViewById(R.id.et_activity_market_pdf_password)).setText("WM");
        Ui.click(screen, R.id.btn_activity_market_pdf_confirm);
        Ui.toast("加水印成功");
        String page = Tools.pageTexts(new PdfReader(Ui.download("pdf/shared_水印.pdf").getPath())).get(0);
        assertTrue(page, page.contains("WM") && page.contains("shared page"));
    }

    /** A file that is no PDF: the failure is shown and no output is left. */
    @Test
    public void failureIsShown() throws Exception {
        File notes = Ui.download("notes.txt");
        // A small text file passes the screen's checks (a file is chosen, the text is not blank,
        // the size is under the limit), so the failure must come from the PDF step itself.
        Files.write(notes.toPath(), "just text".getBytes());
        confirm(open(notes), "WM");
        Ui.toast("加水印失败");
        assertFalse(Ui.download("pdf/notes_水印.pdf").exists());
    }

    /** No file, empty text and a file over 1 MB are refused with their messages and write nothing. */
    @Test
    public void refusals() throws Exception {
        // An empty Intent carries neither a data Uri nor a path, which gives the no-file refusal.
        confirm(new Intent(), "WM");
        assertEquals("未选择文件", ShadowToast.getTextOfLatestToast());
        // Two spaces must count as empty text, so whitespace-only input is refused like an empty
        // field.
        confirm(open(Ui.pdf(Ui.download("pdf/small.pdf"), "small")), "  ");
        assertEquals("水印内容不能为空", ShadowToast.getTextOfLatestToast());
        File big = Ui.pdf(Ui.download("pdf/big.pdf"), "big");
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            // 1100 × 1024 = 1,126,400 bytes, which is over 1 MB whether the limit is 1,000,000 or
            // 1,048,576 bytes; setLength pads the valid PDF with zero bytes.
            raf.setLength(1100 * 1024);
        }
        confirm(open(big), "WM");
        assertEquals("选择的文件不能超过1mb，请重试", ShadowToast.getTextOfLatestToast());
        // Neither refused input may leave a _水印 file behind.
        assertTrue(!Ui.download("pdf/big_水印.pdf").exists() && !Ui.download("pdf/small_水印.pdf").exists());
    }

    /**
     * Builds a fresh screen for each call, so the refusal cases do not share state. Idling the
     * main looper runs posted work, so the latest toast is this call's.
     */
    private static void confirm(Intent intent, String text) {
        MarketPdfActivity screen = Robolectric.buildActivity(MarketPdfActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_activity_market_pdf_password)).setText(text);
        Ui.click(screen, R.id.btn_activity_market_pdf_confirm);
        ShadowLooper.idleMainLooper();
    }

    private static Intent open(File pdf) {
        return new Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf)).putExtra("path", pdf.getPath());
    }
}
