/*
 * Checks the error toasts the conversion screens show. Confirming with no file, or with a blank
 * decrypt password, fails before any upload. A wrong password or a file whose content does not fit
 * its format gets the backend's message. With the backend stopped, the screens show a
 * communication error. With a server that answers an HTML error page, each screen shows its
 * failure toast. Tests that stop TestBackend restart it in finally, so later tests find it running
 * even after a failed assertion.
 */
package com.draderix.pdfedit.convert;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.ui.main.activity.Pdf2PhotoActivity;
import com.draderix.pdfedit.ui.main.activity.Pdf2WordActivity;
import com.draderix.pdfedit.ui.main.activity.Word2PdfActivity;
import com.draderix.pdfedit.ui.main.activity.excel.Excel2PdfActivity;
import com.draderix.pdfedit.ui.main.activity.type.DecryptPdfActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;

/** The errors the conversion screens show. */
@RunWith(RobolectricTestRunner.class)
public class ConvertErrorsTest extends ConvertTestBase {

    private static Intent withPath(Class<?> cls, File file) {
        // The screens read the chosen file from the "path" extra as an absolute path.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("path", file.getAbsolutePath());
    }

    private static File text(String name) throws Exception {
        // Writes plain text under whatever name it is given, so a ".pdf" or ".doc" file's content
        // does not match its extension.
        File file = Ui.download(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("just some text".getBytes("UTF-8"));
        }
        return file;
    }

    /** Confirm without a file, and the decrypt screen with a file but a blank password. */
    @Test
    public void noFileOrNoPassword() throws Exception {
        // An empty intent has no "path", so the screen has no file and refuses at once.
        Ui.click(open(DecryptPdfActivity.class, new Intent()), R.id.btn_activity_decrypt_pdf_confirm);
        Ui.toast("未选择文件");
        // The toast is reset so the next Ui.toast can only match the second screen's refusal.
        ShadowToast.reset();
        Ui.click(open(Word2PdfActivity.class, new Intent()), R.id.btn_activity_pdf_to_zip_confirm);
        Ui.toast("未选择文件");

        // Two spaces count as empty, and no decrypted file may be written.
        DecryptPdfActivity decrypt = DecryptPdfTest.chosen(DecryptPdfTest.encrypted("blank_加密.pdf", "pw"), "  ");
        Ui.click(decrypt, R.id.btn_activity_decrypt_pdf_confirm);
        Ui.toast("密码不同或者为空");
        assertFalse(Ui.download("blank_解密.pdf").exists());
    }

    /** The backend's message for a wrong password and for files it cannot convert. */
    @Test
    public void backendMessagesShown() throws Exception {
        // The file is locked with "right", so "wrong" reaches the backend and gets its
        // wrong-password message.
        DecryptPdfActivity decrypt = DecryptPdfTest.chosen(DecryptPdfTest.encrypted("wrong_加密.pdf", "right"), "wrong");
        Ui.click(decrypt, R.id.btn_activity_decrypt_pdf_confirm);
        Ui.toast("密码错误");
        assertFalse(Ui.download("wrong_解密.pdf").exists());

        Ui.click(open(Pdf2WordActivity.class, withPath(Pdf2WordActivity.class, text("fake.pdf"))), R.id.btn_activity_pdf2_word_confirm);
        Ui.toast("文件不是有效的PDF");

        Ui.click(open(Word2PdfActivity.class, withPath(Word2PdfActivity.class, text("fake.doc"))), R.id.btn_activity_pdf_to_zip_confirm);
        // Word2PdfActivity is given a ".doc" name, yet the backend still refuses it, since the
        // content is only text.
        Ui.toast("不支持的文件格式，请选择doc、docx、xls或xlsx文件");

        Ui.click(open(Pdf2PhotoActivity.class, withPath(Pdf2PhotoActivity.class, text("fake.pdf"))), R.id.btn_activity_pdf2_photo_confirm);
        Ui.toast("文件不是有效的PDF");
    }

    /** The backend is down: "服务器通讯失败" and the loading dialog closes. */
    @Test
    public void backendDownShowsCommunicationError() throws Exception {
        // The screen is built while the backend is still up, so only the confirm meets the stopped
        // one.
        Word2PdfActivity screen = open(Word2PdfActivity.class, withPath(Word2PdfActivity.class, text("down.doc")));
        TestBackend.stop();
        try {
            Ui.click(screen, R.id.btn_activity_pdf_to_zip_confirm);
            Ui.toast("服务器通讯失败");
            // On failure, the loading dialog must close and not stay on screen.
            TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            TestBackend.server();
        }
    }

    /** The backend answers an error page, not JSON: each screen shows its failure and Excel's dialog closes. */
    @Test
    public void errorPageShowsFailure() throws Exception {
        TestBackend.stop();
        // TestBackend is stopped first so this port is free. Every request then gets a 502 status
        // with an HTML body instead of JSON.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        page.createContext("/", exchange -> {
            byte[] body = "<html>502 Bad Gateway</html>".getBytes("UTF-8");
            // The body length is sent up front, so the response is complete once the bytes are
            // written.
            exchange.sendResponseHeaders(502, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        try {
            Ui.click(open(Excel2PdfActivity.class, withPath(Excel2PdfActivity.class, text("page.xlsx"))), R.id.btn_activity_excel2_pdf_confirm);
            Ui.toast("转换失败");
            // Only the Excel screen is checked for its dialog closing; the other screens are
            // checked by toast alone.
            TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            ShadowToast.reset();
            Ui.click(open(Pdf2PhotoActivity.class, withPath(Pdf2PhotoActivity.class, text("page.pdf"))), R.id.btn_activity_pdf2_photo_confirm);
            Ui.toast("转换失败");
            ShadowToast.reset();
            Ui.click(open(Pdf2WordActivity.class, withPath(Pdf2WordActivity.class, text("page2.pdf"))), R.id.btn_activity_pdf2_word_confirm);
            Ui.toast("转换失败");
            ShadowToast.reset();
            Ui.click(open(Word2PdfActivity.class, withPath(Word2PdfActivity.class, text("page.doc"))), R.id.btn_activity_pdf_to_zip_confirm);
            Ui.toast("转换失败");
            ShadowToast.reset();
            // The right password is used, so "解密失败" comes from the unreadable reply and not from a
            // refused password.
            Ui.click(DecryptPdfTest.chosen(DecryptPdfTest.encrypted("page_加密.pdf", "pw"), "pw"), R.id.btn_activity_decrypt_pdf_confirm);
            Ui.toast("解密失败");
        } finally {
            // Stops the page server with no grace delay and then brings TestBackend back, in that
            // order, so the port is free again.
            page.stop(0);
            TestBackend.server();
        }
    }
}
