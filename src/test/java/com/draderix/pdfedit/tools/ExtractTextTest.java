package com.draderix.pdfedit.tools;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.ui.main.activity.ocr.ExportTextAllActivity;
import com.draderix.pdfedit.ui.main.activity.ocr.GeneralActivity;
import com.draderix.pdfedit.ui.main.activity.type.CharPdfActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExtractTextTest {

    @Before
    public void setUp() {
        TestBackend.server();
        Tools.setUp();
    }

    /** Tools button 0 -> a PDF is previewed and its text is shown by GeneralActivity (pdfview). */
    @Test
    public void pdfTextIsShown() throws Exception {
        // A two-page PDF, so the result must include text from both pages, not just the first.
        File pdf = Ui.pdf(Ui.download("pdf/notes.pdf"), "first page text", "second page text");
        CharPdfActivity screen = pick(pdf, R.id.rl_activity_char_pdf_switch_one);
        // Picking a PDF switches on the preview view.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pdfview_activity_char_pdf_view).getVisibility());
        Ui.click(screen, R.id.btn_activity_char_pdf_confirm);

        Intent general = Ui.nextIntent(GeneralActivity.class); // the text is read off the UI thread
        assertEquals("pdfview", general.getStringExtra("type"));
        GeneralActivity result = Ui.start(general);
        String shown = rowText(result);
        // Rows are joined without a separator, so each page's text is checked as a substring.
        assertTrue(shown, shown.contains("first page text") && shown.contains("second page text"));
    }

    /** An image picked through the second row goes to GeneralActivity (photo), whose text the backend stand-in recognises; export hands it on. */
    @Test
    public void photoTextIsRecognised() throws Exception {
        File photo = Ui.download("image/words.jpg");
        photo.getParentFile().mkdirs();
        // Tools.words writes a JPG showing the given words into the file, whose folder must
        // already exist.
        Tools.words("HELLO WORLD", new FileOutputStream(photo));

        CharPdfActivity screen = pick(photo, R.id.ll_activity_char_pdf_switch_two);
        Ui.click(screen, R.id.btn_activity_char_pdf_confirm);
        // For a photo the next activity is read at once, unlike the PDF case, which waits through
        // nextIntent.
        Intent general = shadowOf(screen).getNextStartedActivity();
        assertEquals("photo", general.getStringExtra("type"));
        GeneralActivity result = Ui.start(general);
        // Recognition finishes asynchronously, so the test waits until "WORLD" appears before
        // checking "HELLO".
        TestBackend.waitFor(() -> rowText(result).contains("WORLD"));
        assertTrue(rowText(result), rowText(result).contains("HELLO"));

        Ui.click(result, R.id.btn_activity_general_export);
        Intent export = shadowOf(result).getNextStartedActivity();
        assertEquals(ExportTextAllActivity.class.getName(), export.getComponent().getClassName());
        // The export hands the recognised text on in "text_string", the same extra
        // ExportTextAllActivity reads.
        assertTrue(export.getStringExtra("text_string").contains("HELLO WORLD"));
    }

    /** Main screen -> tools tab -> button 0 -> CharPdfActivity, then the row's picker, offering images and PDFs, answered with the file. */
    private static CharPdfActivity pick(File file, int row) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.rl_main_menu_add_type);
        Ui.click(main, R.id.pdf2_button_0);
        CharPdfActivity screen = Ui.start(shadowOf(main).getNextStartedActivity());
        Ui.click(screen, row);
        // Only peeks at the started activity, so Ui.pick can still answer the same chooser.
        Intent offered = shadowOf(screen).peekNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The MIME types must be offered in exactly this order: images first, then PDF.
        assertEquals(Arrays.asList("image/*", "application/pdf"), Arrays.asList(offered.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)));
        Ui.pick(screen, file);
        return screen;
    }

    /**
     * The RecyclerView creates no child views until it is measured and laid out, so it is given a
     * fixed 1080 by 1920 frame. Only rows that fit in that frame are read.
     */
    private static String rowText(Activity general) {
        ShadowLooper.idleMainLooper();
        RecyclerView rv = general.findViewById(R.id.rv_activity_general_text);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            text.append(((TextView) rv.getChildAt(i).findViewById(R.id.info_text_view)).getText());
        }
        return text.toString();
    }
}
