/*
 * Shared helpers for the tools tests. setUp prepares permissions, the media provider and the
 * Download folder before each test. words draws a text image for the camera and OCR path, and
 * pageTexts reads a PDF's text page by page for assertions. The media field holds the provider
 * registered by the latest setUp, so a test reads its inserted files only after the code under
 * test has run.
 */
package com.draderix.pdfedit.tools;

import android.Manifest;
import android.os.Environment;

import com.draderix.pdfedit.MediaProvider;
import com.draderix.pdfedit.Ui;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Shared steps of the tools tests: storage, the media provider's part the screens use, images and PDF text. */
final class Tools {
    static MediaProvider media;

    private Tools() {
    }

    /** Grants storage and camera, registers the media provider; the backend stand-in is TestBackend.server(). */
    static void setUp() {
        Ui.grantStorage(Manifest.permission.CAMERA);
        media = MediaProvider.register();
        // As on a device, the public Download folder lies in external storage (Robolectric keeps two
        // folders), and it exists.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Ui.download("").mkdirs();
        // ButterKnife ignores clicks until the main looper has run its re-enable message, which a looper
        // reset between tests may drop.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Large black words on white as a JPEG, drawn with java.awt (outside the sandbox, any graphics mode). */
    static void words(String text, OutputStream out) throws Exception {
        // A 1000×300 canvas with 90-point bold text on baseline y=180 keeps the line inside the
        // image with white margins. TYPE_INT_RGB has no alpha channel, which the JPEG writer
        // cannot store.
        BufferedImage image = new BufferedImage(1000, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 1000, 300);
        g.setColor(java.awt.Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 90));
        g.drawString(text, 40, 180);
        g.dispose();
        // The stream is closed here, so callers pass a fresh stream and must not use it
        // afterwards.
        ImageIO.write(image, "jpg", out);
        out.close();
    }

    /**
     * iText numbers pages from 1, so index 0 of the returned list is page 1. The reader is closed
     * before returning, so callers cannot reuse it.
     */
    static List<String> pageTexts(PdfReader reader) throws Exception {
        List<String> texts = new ArrayList<>();
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            texts.add(PdfTextExtractor.getTextFromPage(reader, i));
        }
        reader.close();
        return texts;
    }
}
