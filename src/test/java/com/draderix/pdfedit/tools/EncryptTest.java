/*
 * Tests EncryptPdfActivity from file choice to encrypted output. A source file comes either from
 * the picker or from a "path" extra. Two password fields are typed, confirm is tapped, and
 * Ui.toast waits for the result message. The output is then opened with iText's PdfReader to check
 * the encryption mode, the password rules and the page text. The refusal tests show the order of
 * checks: a missing file is rejected before the passwords are looked at.
 */
package com.draderix.pdfedit.tools;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.ui.main.activity.type.EncryptPdfActivity;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EncryptTest {

    @Before
    public void setUp() {
        // Shared setup for the tool tests.
        Tools.setUp();
    }

    /**
     * A PDF picked through a document provider (a content:// Uri, read from the app's copy) and the password twice
     * -> an AES-128 copy that opens only with that password, written when success is shown.
     */
    @Test
    public void encryptsWithPassword() throws Exception {
        // Writes a one-page PDF holding the text "secret plan" under Download/pdf.
        File src = Ui.pdf(Ui.download("pdf/plan.pdf"), "secret plan");
        EncryptPdfActivity screen = Robolectric.buildActivity(EncryptPdfActivity.class).setup().get();
        // This row chooses the document-provider pick, which pickContent then answers with the
        // file.
        Ui.click(screen, R.id.rl_activity_encrypt_pdf_switch_one);
        Ui.pickContent(screen, src);
        type(screen, "pw123", "pw123");
        Ui.click(screen, R.id.btn_activity_encrypt_pdf_confirm);
        // The output is only read after the success toast, because the file is written by then.
        Ui.toast("加密成功");

        // The output name is the source base name plus "_加密" in the same folder: plan.pdf becomes
        // plan_加密.pdf.
        File out = Ui.download("pdf/plan_加密.pdf");
        assertTrue(opens(out, "pw123"));
        // The file opens with the right password bytes, which is what allows reading its crypto
        // mode and page text.
        PdfReader reader = new PdfReader(out.getPath(), "pw123".getBytes());
        assertTrue(reader.isEncrypted());
        assertEquals(PdfWriter.ENCRYPTION_AES_128, reader.getCryptoMode());
        assertTrue(Tools.pageTexts(reader).get(0).contains("secret plan"));
        // Opening with no password or a wrong one must fail. A null password is passed to
        // PdfReader as null bytes, not as an empty array.
        assertFalse(opens(out, null));
        assertFalse(opens(out, "wrong"));
    }

    /** A picked file that is no PDF: the failure is shown, the dialog closes and no output is left. */
    @Test
    public void failureIsShown() throws Exception {
        File notes = Ui.download("notes.txt");
        Files.write(notes.toPath(), "just text".getBytes());
        // A "path" extra supplies the file without going through the picker.
        EncryptPdfActivity screen = Robolectric.buildActivity(EncryptPdfActivity.class,
                new Intent().putExtra("path", notes.getPath())).setup().get();
        type(screen, "pw123", "pw123");
        Ui.click(screen, R.id.btn_activity_encrypt_pdf_confirm);
        Ui.toast("加密失败");
        // The progress dialog is closed even when encryption fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(Ui.download("pdf/notes_加密.pdf").exists());
    }

    /** No file, then empty or different passwords, are refused with their messages. */
    @Test
    public void refusals() throws Exception {
        EncryptPdfActivity screen = Robolectric.buildActivity(EncryptPdfActivity.class).setup().get();
        // A matching, non-empty password pair shows that the missing file alone causes the
        // refusal.
        type(screen, "a", "a");
        Ui.click(screen, R.id.btn_activity_encrypt_pdf_confirm);
        assertEquals("未选择文件", ShadowToast.getTextOfLatestToast());

        File src = Ui.pdf(Ui.download("pdf/doc.pdf"), "doc");
        screen = Robolectric.buildActivity(EncryptPdfActivity.class, new Intent().putExtra("path", src.getPath())).setup().get();
        // A single space counts as empty, and "abc"/"abd" as different; both give the same
        // message.
        for (String[] pw : new String[][]{{" ", " "}, {"abc", "abd"}}) {
            ShadowToast.reset();
            type(screen, pw[0], pw[1]);
            Ui.click(screen, R.id.btn_activity_encrypt_pdf_confirm);
            assertEquals("密码不同或者为空", ShadowToast.getTextOfLatestToast());
        }
        // No output is written for either refusal.
        assertFalse(Ui.download("pdf/doc_加密.pdf").exists());
    }

    private static void type(Activity screen, String password, String again) {
        ((EditText) screen.findViewById(R.id.et_activity_encrypt_pdf_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_activity_encrypt_pdf_repassword)).setText(again);
    }

    /**
     * Tries to open and close the PDF, treating any exception as failure to open.
     */
    private static boolean opens(File pdf, String password) {
        try {
            new PdfReader(pdf.getPath(), password == null ? null : password.getBytes()).close();
            return true;
        } catch (Exception e) { // BadPasswordException, or not yet written
            return false;
        }
    }
}
