/*
 * Shared setup and checks for the conversion tests. Before each test it starts TestBackend, grants
 * storage and creates the Download folder. open builds any screen from an intent, and
 * assertPdfResult reads the success screen's "path" and checks the PDF's name and text.
 */
package com.draderix.pdfedit.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.ui.main.activity.SwitchSuccessActivity;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.File;

/**
 * What the conversion tests share: the stand-in running, and storage granted, with its Download folder.
 */
abstract class ConvertTestBase {

    @Before
    public void setUpBackend() {
        TestBackend.server();
        // Storage is granted before any screen is built, so the screens find permission already
        // given.
        Ui.grantStorage();
        // Ui.download("") names the Download folder itself, so mkdirs creates it for the files the
        // tests write.
        Ui.download("").mkdirs();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs the activity through create, start and resume, so its views are ready to tap.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the success screen and checks the PDF it names: its file name and a text it holds. */
    static void assertPdfResult(String name, String text) throws Exception {
        File out = new File(Ui.nextIntent(SwitchSuccessActivity.class).getStringExtra("path"));
        assertEquals(name, out.getName());
        try (PDDocument pdf = Loader.loadPDF(out)) {
            String shown = new PDFTextStripper().getText(pdf);
            // The extracted text is the failure message, so a failing check shows what the PDF
            // actually held.
            assertTrue(shown, shown.contains(text));
        }
    }
}
