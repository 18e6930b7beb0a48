/*
 * Tests ExportTextAllActivity, which receives text in the "text_string" extra. For each export
 * kind, export taps the kind, types a file name into the dialog, confirms and waits for the
 * success toast. The written file under Download/<kind>/ is then parsed with iText, POI or
 * BitmapFactory. The copy and share actions reuse the screen's state: share sends the last file
 * exported, and with nothing exported it only shows a message. A second test checks that the
 * media-scanner broadcast comes after the PDF is written.
 */
package com.draderix.pdfedit.tools;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.ui.main.activity.ocr.ExportTextAllActivity;
import com.itextpdf.text.pdf.PdfReader;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NATIVE graphics so the JPG holds real pixels; such a class runs in its own sandbox, without the backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportTextTest {
    /**
     * Two lines mixing Chinese and ASCII, so every format must keep both the line break and the
     * non-ASCII characters.
     */
    private static final String TEXT = "第一行 line one\n第二行 line two";

    @Before
    public void setUp() {
        Tools.setUp();
    }

    /** PDF, TXT, Word and JPG under Download/<kind>/ hold the text; copy fills the clipboard; share sends the file. */
    @Test
    public void exportsEveryKind() throws Exception {
        ExportTextAllActivity screen = Robolectric.buildActivity(ExportTextAllActivity.class,
                new Intent().putExtra("text_string", TEXT)).setup().get();

        export(screen, R.id.ll_export_text_pdf, "t");
        // Both lines are expected in the text of page 0, so they must land on the first page.
        String pdf = Tools.pageTexts(new PdfReader(Ui.download("pdf/t.pdf").getPath())).get(0);
        assertTrue(pdf, pdf.contains("第一行 line one") && pdf.contains("第二行 line two"));

        export(screen, R.id.ll_export_text_txt, "t");
        // The TXT file must be exactly the text in UTF-8, with no trailing newline.
        assertEquals(TEXT, new String(Files.readAllBytes(Ui.download("txt/t.txt").toPath()), StandardCharsets.UTF_8));

        export(screen, R.id.ll_export_text_word, "t");
        StringBuilder word = new StringBuilder();
        // The ".doc" output is read with XWPFDocument, so the test needs it to be in OOXML format
        // whatever its extension says.
        try (XWPFDocument doc = new XWPFDocument(new FileInputStream(Ui.download("doc/t.doc")))) {
            for (XWPFParagraph p : doc.getParagraphs()) {
                word.append(p.getText()).append('\n');
            }
        }
        // Each line becomes one paragraph. The loop appends '\n' after every paragraph, hence the
        // one extra trailing newline.
        assertEquals(TEXT + "\n", word.toString());

        export(screen, R.id.ll_export_text_jpg, "t");
        Bitmap jpg = BitmapFactory.decodeFile(Ui.download("jpg/t.jpg").getPath());
        // The JPG is pinned at 670 by 66 pixels, which is enough height for the two lines.
        assertEquals(670, jpg.getWidth());
        assertEquals(66, jpg.getHeight());
        // More than 20 dark pixels in rows 22 to 39 shows the second line was drawn.
        assertTrue("second line drawn", darkPixels(jpg, 22, 40) > 20);

        Ui.click(screen, R.id.ll_export_text_copy);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TEXT, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Share acts on the most recent export, here the JPG.
        Ui.click(screen, R.id.iv_activity_export_share_qq);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file goes out through the app's FileProvider authority, not as a raw file path.
        assertEquals("com.draderix.pdfedit.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath(), stream.getPath().endsWith("Download/jpg/t.jpg"));
    }

    /** A PDF export hands the PDF it wrote to the media scanner, not before it is written (the confirm tap itself scans nothing). */
    @Test
    public void pdfExportIsScannedOnceWritten() {
        ExportTextAllActivity screen = Robolectric.buildActivity(ExportTextAllActivity.class,
                new Intent().putExtra("text_string", TEXT)).setup().get();
        // The broadcast count is taken before the tap, so any scan sent by the tap itself would
        // show up as a difference.
        int before = shadowOf(screen.getApplication()).getBroadcastIntents().size();
        Ui.click(screen, R.id.ll_export_text_pdf);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_dialog_export_text_desc)).setText("scanned");
        dialog.findViewById(R.id.tv_dialog_mine_change_out_login_confirm).performClick();
        // Right after the confirm tap no broadcast has been added, because the scan only follows
        // the written file.
        assertEquals(before, shadowOf(screen.getApplication()).getBroadcastIntents().size());
        Ui.toast("导出成功");
        List<Intent> sent = shadowOf(screen.getApplication()).getBroadcastIntents();
        // The scan must be the newest broadcast, and it must carry the file Uri of the exported
        // PDF.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(Ui.download("pdf/scanned.pdf")), scan.getData());
    }

    /** Sharing before anything was exported only tells so. */
    @Test
    public void shareWithNothingExported() {
        ExportTextAllActivity screen = Robolectric.buildActivity(ExportTextAllActivity.class,
                new Intent().putExtra("text_string", TEXT)).setup().get();
        Ui.click(screen, R.id.iv_activity_export_share_wx);
        assertEquals("没有导出任何文件或者导出失败", ShadowToast.getTextOfLatestToast());
        // Nothing is started when there is nothing to share.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /** Picks a kind, names the file in the dialog, confirms and waits for the success message. */
    private static void export(ExportTextAllActivity screen, int kind, String name) {
        // Clears earlier toasts so Ui.toast cannot match a success message from a previous export.
        ShadowToast.reset();
        Ui.click(screen, kind);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_dialog_export_text_desc)).setText(name);
        dialog.findViewById(R.id.tv_dialog_mine_change_out_login_confirm).performClick();
        Ui.toast("导出成功");
    }

    /**
     * Counts pixels whose red channel is below 100 in rows top (inclusive) to bottom (exclusive)
     * across the full width. For example, rows 22 to 40 on a 670-pixel-wide image scan 18 × 670 =
     * 12060 pixels.
     */
    private static int darkPixels(Bitmap bitmap, int top, int bottom) {
        int dark = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.red(bitmap.getPixel(x, y)) < 100) {
                    dark++;
                }
            }
        }
        return dark;
    }
}
