package com.draderix.pdfedit.convert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.ui.main.activity.type.DecryptPdfActivity;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DecryptPdfTest extends ConvertTestBase {

    /** A PDF in Download locked with the password. */
    static File encrypted(String name, String password) throws Exception {
        // Ui.pdf writes an unlocked PDF holding the text, and that file is then locked in place.
        File file = Ui.pdf(Ui.download(name), "Locked text 9");
        // The bytes are read into memory first, so saving back over the same file does not write
        // into a file the document is still reading.
        try (PDDocument doc = Loader.loadPDF(Files.readAllBytes(file.toPath()))) {
            // The owner and user passwords are the same, with default permissions.
            StandardProtectionPolicy policy = new StandardProtectionPolicy(password, password, new AccessPermission());
            policy.setEncryptionKeyLength(128);
            doc.protect(policy);
            doc.save(file);
        }
        return file;
    }

    /** The decrypt screen with the file picked through its picker and the password typed. */
    static DecryptPdfActivity chosen(File file, String password) {
        DecryptPdfActivity screen = open(DecryptPdfActivity.class, new Intent());
        // Tapping the row opens the picker, and Ui.pick answers it with the file.
        Ui.click(screen, R.id.rl_activity_decrypt_pdf_switch_one);
        Ui.pick(screen, file);
        ((EditText) screen.findViewById(R.id.et_activity_decrypt_pdf_password)).setText(password);
        return screen;
    }

    /** A locked PDF named _加密, picked, password typed, confirm: beside it an _解密 PDF that opens without one. */
    @Test
    public void decryptsBesideTheInput() throws Exception {
        File input = encrypted("contract_加密.pdf", "pw123");
        DecryptPdfActivity screen = chosen(input, "pw123");
        Ui.click(screen, R.id.btn_activity_decrypt_pdf_confirm);
        Ui.toast("下载成功");

        // "contract_加密.pdf" becomes "contract_解密.pdf" in the same folder as the input.
        assertDecrypted(new File(input.getParentFile(), "contract_解密.pdf"));
    }

    /** A name without _加密 gets _解密 added; the locked source stays as it was. */
    @Test
    public void keepsASourceWithoutTheSuffix() throws Exception {
        // "plain.pdf" has no "_加密", so the output is "plain_解密.pdf". The source bytes are kept to
        // prove it is left untouched.
        File input = encrypted("plain.pdf", "pw123");
        byte[] before = Files.readAllBytes(input.toPath());
        Ui.click(chosen(input, "pw123"), R.id.btn_activity_decrypt_pdf_confirm);
        Ui.toast("下载成功");

        assertDecrypted(new File(input.getParentFile(), "plain_解密.pdf"));
        assertArrayEquals(before, Files.readAllBytes(input.toPath()));
    }

    /** A document provider's content:// Uri: the app's copy of the file is uploaded and decrypted beside it. */
    @Test
    public void decryptsAPickedContentUri() throws Exception {
        File input = encrypted("shared_加密.pdf", "pw123");
        DecryptPdfActivity screen = open(DecryptPdfActivity.class, new Intent());
        Ui.click(screen, R.id.rl_activity_decrypt_pdf_switch_one);
        Ui.pickContent(screen, input);
        Ui.type(screen, R.id.et_activity_decrypt_pdf_password, "pw123");
        Ui.click(screen, R.id.btn_activity_decrypt_pdf_confirm);
        Ui.toast("下载成功");

        assertDecrypted(new File(screen.getFilesDir(), "shared_解密.pdf"));
    }

    static void assertDecrypted(File out) throws Exception {
        try (PDDocument pdf = Loader.loadPDF(out)) {
            // The output must open without a password, not be encrypted, and still hold the text
            // the locked file was made with.
            assertFalse(pdf.isEncrypted());
            assertTrue(new PDFTextStripper().getText(pdf).contains("Locked text 9"));
        }
    }
}
