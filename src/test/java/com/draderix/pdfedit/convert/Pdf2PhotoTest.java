/*
 * Checks PDF-to-image conversion along two routes: through the PDF list with type pdf2photo, and
 * with the screen opened directly, its file removed and a file re-picked as a content Uri. In the
 * first test, confirming leads to the details screen, which writes a PNG to the public DCIM
 * folder. The test waits for that file, checks the success toast and decodes the file to make sure
 * it is a real image.
 */
package com.draderix.pdfedit.convert;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.ui.main.activity.Pdf2PhotoActivity;
import com.draderix.pdfedit.ui.main.activity.Pdf2WordFileListActivity;
import com.draderix.pdfedit.ui.main.activity.PhotoDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class Pdf2PhotoTest extends ConvertTestBase {

    /** The PDF list with type pdf2photo, the picker, confirm: the details screen saves the page as a PNG under DCIM. */
    @Test
    public void pdfPageBecomesPng() throws Exception {
        File input = Ui.pdf(Ui.download("poster.pdf"), "Poster page");
        Pdf2WordFileListActivity list = open(Pdf2WordFileListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Pdf2WordFileListActivity.class).putExtra("type", "pdf2photo"));
        Ui.click(list, R.id.btn_upload);
        Ui.pick(list, input);

        Pdf2PhotoActivity screen = Ui.next(Pdf2PhotoActivity.class);
        Ui.click(screen, R.id.btn_activity_pdf2_photo_confirm);
        Ui.next(PhotoDetailsActivity.class);

        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // A one-slot array lets the polling lambda hand back the file it found, since a lambda can
        // only capture effectively final locals.
        File[] png = new File[1];
        TestBackend.waitFor(() -> {
            File[] files = dcim.listFiles((d, n) -> n.startsWith("qrcode") && n.endsWith(".png"));
            // listFiles returns null when DCIM cannot be listed; that counts as not saved yet
            // rather than as a failure.
            png[0] = files == null || files.length == 0 ? null : files[0];
            // Requiring a non-zero length keeps the test from reading a file that exists but has
            // not been written yet.
            return png[0] != null && png[0].length() > 0;
        });
        Ui.toast("保存成功");
        BufferedImage image = ImageIO.read(png[0]);
        assertNotNull(image);
        // Both sides must exceed 100 pixels, so a tiny or degenerate image fails.
        assertTrue(image.getWidth() > 100 && image.getHeight() > 100);
    }

    /** The file deleted, then picked on the screen as a content:// Uri: confirm is enabled and converts it. */
    @Test
    public void contentPickIsConverted() throws Exception {
        File input = Ui.pdf(Ui.download("flyer.pdf"), "Flyer page");
        Pdf2PhotoActivity screen = open(Pdf2PhotoActivity.class, new Intent().putExtra("path", input.getPath()));
        Ui.click(screen, R.id.iv_activity_word2_pdf_file_delete);
        Ui.click(screen, R.id.rl_activity_pdf2_photo_switch_one);
        Ui.pickContent(screen, input);
        // The file was deleted just before, so the enabled button shows that the content pick
        // alone gave the screen a file to convert.
        assertTrue(screen.findViewById(R.id.btn_activity_pdf2_photo_confirm).isEnabled());
        Ui.click(screen, R.id.btn_activity_pdf2_photo_confirm);
        Ui.nextIntent(PhotoDetailsActivity.class);
    }
}
