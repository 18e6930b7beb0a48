/*
 * Reuses the file list screen for PDFs and replaces the pick action with signing. filePickFinish
 * asks for the signature text, and signPdf writes a stamped copy on a worker thread. stampSign
 * does the PDF work with iText. On the UI thread, a successful result triggers a media scan,
 * records use of "pdf_sign" and opens SwitchSuccessActivity with the output path and name.
 */
package com.draderix.pdfedit.ui.main.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.draderix.pdfedit.utils.ad.FeatureAccessManager;
import com.itextpdf.text.Element;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.jaydenxiao.common.commonutils.ToastUitl;

import file_manager.view.LoadingAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * PDF签名：选择 PDF，输入签名文字，签在最后一页右下角，
 * 保存为 Download/pdf/<文件名>_签名.pdf 后打开 SwitchSuccessActivity
 */
public class WordListActivity extends Word2PdfFileListActivity {

    /**
     * Replaced on every signPdf call; the worker's UI callback cancels whichever dialog this field
     * holds at that moment.
     */
    private LoadingAlertDialog loadingAlertDialog;

    @Override
    protected List<String> getFileTypes() {
        // The parent's system picker still accepts any type, so a non-PDF can reach stampSign and
        // end in "签名失败".
        List<String> types = new ArrayList<>();
        types.add(".pdf");
        return types;
    }

    @Override
    protected void filePickFinish(final String path, Uri uri) {
        final EditText etSign = new EditText(this);
        etSign.setHint("请输入签名");
        etSign.setSingleLine(true);
        new AlertDialog.Builder(this)
                .setTitle("PDF签名")
                .setView(etSign)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed, so input of only spaces counts as empty. The dialog has already
                        // closed on 确定, so the user must pick the file again.
                        String sign = etSign.getText().toString().trim();
                        if (sign.equals("")) {
                            ToastUitl.showShort("签名内容不能为空");
                            return;
                        }
                        signPdf(path, sign);
                    }
                })
                .show();
    }

    private void signPdf(final String path, final String sign) {
        loadingAlertDialog = new LoadingAlertDialog(this);
        loadingAlertDialog.show("正在签名...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String name = new File(path).getName();
                // Only a dot after the first character counts as an extension. ".pdf" stays
                // ".pdf", and "a.b.pdf" becomes "a.b".
                if (name.lastIndexOf(".") > 0) {
                    name = name.substring(0, name.lastIndexOf("."));
                }
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "pdf");
                // The result is not checked. If the folder cannot be made, opening the output
                // fails inside stampSign, which returns false.
                dir.mkdirs();
                // An earlier signed copy with the same name is overwritten, because
                // FileOutputStream truncates it.
                final File outFile = new File(dir, name + "_签名.pdf");
                // Runs on the worker thread; everything that touches views waits for runOnUiThread
                // below.
                final boolean success = stampSign(path, outFile.getAbsolutePath(), sign);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingAlertDialog.cancel();
                        if (!success) {
                            ToastUitl.showShort("签名失败");
                            return;
                        }
                        // Tells the media scanner about the new file so it shows up in media
                        // queries.
                        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scan.setData(Uri.fromFile(outFile));
                        sendBroadcast(scan);
                        // Use is recorded only after a successful stamp.
                        FeatureAccessManager.INSTANCE.saveUsedKey("pdf_sign");
                        ToastUitl.showShort("签名成功");
                        startActivity(new Intent(WordListActivity.this, SwitchSuccessActivity.class)
                                .putExtra("path", outFile.getAbsolutePath())
                                .putExtra("file_name", outFile.getName()));
                    }
                });
            }
        }).start();
    }

    /**
     * 用 iText 亚洲字体把签名写在最后一页的右下角
     */
    private boolean stampSign(String src, String dest, String sign) {
        try {
            PdfReader reader = new PdfReader(src);
            PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(dest));
            BaseFont font = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);
            // iText page numbers start at 1, so the page count is the number of the last page.
            int last = reader.getNumberOfPages();
            // Width with rotation applied, so the right margin is measured on the page as it is
            // viewed.
            Rectangle pageRect = reader.getPageSizeWithRotation(last);
            PdfContentByte over = stamper.getOverContent(last);
            // saveState and restoreState keep these text settings from affecting anything drawn
            // afterwards.
            over.saveState();
            over.beginText();
            over.setFontAndSize(font, 20);
            // Right-aligned at x = width − 50 with the baseline at y = 60, in 20-point type. On a
            // page 595 points wide, the text ends at 545, which is 50 points from the right edge.
            over.showTextAligned(Element.ALIGN_RIGHT, sign, pageRect.getWidth() - 50, 60, 0);
            over.endText();
            over.restoreState();
            // Closing the stamper writes the output file, and the reader is closed after it. Any
            // exception, such as an unreadable source, is printed and turned into false.
            stamper.close();
            reader.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
