/*
 * Shows an export dialog for a block of text and writes that text as a PDF, plain text, Word
 * document or JPEG image, then lets the user share the last written file. initView takes the text
 * from the launching intent, falling back to the sample in infoString, and opens the dialog for
 * PDF straight away. On confirm, createFile makes the target entry and a format-specific writer
 * fills it. On Android 10 and later that entry is a MediaStore Downloads Uri string; before that
 * it is a plain path. The result is kept in filePath, which both share handlers read, so sharing
 * does nothing until an export has succeeded; a failed export resets filePath to an empty string.
 */
package com.draderix.pdfedit.ui.main.activity.ocr;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.utils.StatusBarUtil;
import com.draderix.pdfedit.widget.DialogUtil;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.LoadingDialog;
import com.shy.poi.word2html.WordUtils;
import com.xzy.adsdk.XzyAd;

import gdut.bsx.share2.Share2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ExportTextActivity extends BaseActivity {
    /**
     * Loading spinner, shown only while the PDF is built on its worker thread.
     */
    private Dialog dialogLoading;
    private String filePath;

    @BindView(R.id.iv_activity_export_share_qq)
    ImageView ivShareQq;

    @BindView(R.id.iv_activity_export_share_wx)
    ImageView ivShareWx;

    /**
     * Text that every format writes; initView replaces it with the intent's text_string extra when
     * that extra is present.
     */
    String infoString =
            "测试文字导出，测试文字导出，测试文字导出，测试文字导出，测试文字导出，测试文字导出，"
                    + "测试文字导出";
    /**
     * The confirm dialog and its editable name field. The name typed there, plus an extension,
     * becomes the exported file's name.
     */
    private Dialog dialogExport;
    private EditText etDialogDesc;

    @OnClick(R.id.btn_activity_export_text_cancel)
    public void clickCancel() {
        finish();
    }

    /**
     * format is compared case-sensitively against "PDF", "TXT", "WORD" and "JPG". Any other value
     * writes no file.
     */
    private void showExportDialog(String format) {
        dialogExport = DialogUtil.showExportText(this);
        dialogExport.show();
        final TextView tvContent = dialogExport.findViewById(R.id.tv_dialog_export_text_title);
        final TextView tvConfirm = dialogExport.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);
        final TextView tvCancel = dialogExport.findViewById(R.id.tv_dialog_mine_change_out_login_cancel);

        etDialogDesc = dialogExport.findViewById(R.id.tv_dialog_export_text_desc);
        tvContent.setText("您确定要导出为" + format + "吗？");
        // The default name is a timestamp. In SimpleDateFormat, DD is the day of the year, so the
        // name carries the day twice: once within the month and once within the year.
        etDialogDesc.setText("新建文档" + getDateToString(
                System.currentTimeMillis(), "MM_dd_DD_HH_mm_ss"));
        tvConfirm.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (format.equals("PDF")) {
                            dialogLoading = LoadingDialog.showDialogForLoading(ExportTextActivity.this);
                            dialogLoading.show();
                            // The PDF is built on a worker thread. Toasts, dialog changes, filePath
                            // and the media scan are posted back with runOnUiThread, once the
                            // file is written.
                            new Thread(() -> {
                                // createFile may return null; convertToPdf then fails and the
                                // failure branch runs.
                                String pdfPath = createFile(
                                        Environment.getExternalStorageDirectory() + "/DCIM",
                                        etDialogDesc.getText().toString() + ".pdf");
                                if (convertToPdf(pdfPath, infoString)) {
                                    runOnUiThread(() -> {
                                        // filePath is set here on the UI thread, after the write
                                        // has finished, so a share tap does not pick up this path
                                        // before the file is complete.
                                        filePath = pdfPath;
                                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
                                        ToastUitl.showShort("导出成功");
                                        if (dialogExport != null) dialogExport.cancel();
                                        if (dialogLoading != null) dialogLoading.cancel();
                                    });
                                } else {
                                    runOnUiThread(() -> {
                                        ToastUitl.showShort("导出失败");
                                        filePath = "";
                                        if (dialogLoading != null) dialogLoading.cancel();
                                    });
                                }
                            }).start();
                            // Returning skips the shared broadcast at the end of onClick, which
                            // would otherwise run at once with whatever filePath held from an
                            // earlier export.
                            return;
                        } else if (format.equals("TXT")) {
                            // On Android 10 and later createFile keeps only the last folder name,
                            // txt, and places it under Downloads.
                            filePath = createFile(
                                    Environment.getExternalStorageDirectory() + "/Download/txt",
                                    etDialogDesc.getText().toString() + ".txt");
                            // Written to the entry createFile made: a MediaStore Uri on Android 10+.
                            boolean written = false;
                            // If createFile returned null, openEntry throws a
                            // NullPointerException, which is caught here and reported as a
                            // failure.
                            try (OutputStream os = openEntry(filePath)) {
                                os.write(infoString.getBytes(StandardCharsets.UTF_8));
                                written = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (written) {
                                ToastUitl.showShort("导出成功");
                                if (dialogExport != null) dialogExport.cancel();
                            } else {
                                ToastUitl.showShort("导出失败");
                                filePath = "";
                            }
                        } else if (format.equals("WORD")) {
                            filePath = createFile(
                                    Environment.getExternalStorageDirectory() + "/Download/doc",
                                    etDialogDesc.getText().toString() + ".doc");
                            // WordUtils receives the path or Uri string exactly as createFile
                            // returned it, and its boolean alone decides success.
                            if (WordUtils.getInstance()
                                    .writeWordDoc(ExportTextActivity.this, filePath, infoString)) {
                                ToastUitl.showShort("导出成功");
                                if (dialogExport != null) dialogExport.cancel();
                            } else {
                                ToastUitl.showShort("导出失败");
                                filePath = "";
                            }
                        } else if (format.equals("JPG")) {
                            filePath = createFile(
                                    Environment.getExternalStorageDirectory() + "/Download/jpg",
                                    etDialogDesc.getText().toString() + ".jpg");
                            // Each line of the text becomes one row of the image; for example,
                            // "a\nb\nc" gives three rows, copied into the list that writeImage
                            // takes.
                            String[] datas = infoString.split("\n");
                            ArrayList<String> list = new ArrayList<>();
                            for (int i = 0; i < datas.length; i++) {
                                list.add(datas[i]);
                            }
                            if (writeImage(filePath, list)) {
                                ToastUitl.showShort("导出成功");
                                if (dialogExport != null) dialogExport.cancel();
                            } else {
                                ToastUitl.showShort("导出失败");
                                filePath = "";
                            }
                        }
                        //发送广播通知刷新相册
                        if (filePath != null && !filePath.equals("")) {
                            File file = new File(filePath);
                            Intent intent =
                                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(file);
                            intent.setData(uri);
                            sendBroadcast(intent);
                        }
                    }
                });

        tvCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the dialog without writing anything, and filePath keeps
                        // its earlier value.
                        if (dialogExport != null) dialogExport.cancel();
                    }
                });
    }

    @OnClick(R.id.iv_activity_export_share_wx)
    public void clickShareWx() {
        // Blocks sharing before a successful export: filePath is null before any export and empty
        // after a failure.
        if (filePath == null || filePath.isEmpty()) {
            ToastUitl.showShort("没有导出任何文件或者导出失败");
            return;
        }
        Uri shareUri;
        // A MediaStore Uri string from createFile can be shared as it is, while a plain path has
        // to go through FileProvider.
        if (filePath.startsWith("content://")) {
            shareUri = Uri.parse(filePath);
        } else {
            File file = new File(filePath);
            if (!file.exists()) {
                ToastUitl.showShort("文件不存在");
                return;
            }
            // The authority is the package name plus .fileprovider, and it must match the provider
            // declared for this app. getUriForFile throws IllegalArgumentException for a file
            // outside the paths that provider exposes.
            shareUri = FileProvider.getUriForFile(this,
                    getPackageName() + ".fileprovider", file);
        }
        Share2.Builder builder = new Share2.Builder(this);

        // A wildcard type lets the system chooser offer any app, whatever the exported format.
        builder.setContentType("*/*");
        builder.setShareFileUri(shareUri);
        Share2 share2 = builder.build();
        share2.shareBySystem();

    }

    @OnClick(R.id.iv_activity_export_share_qq)
    public void clickShareQq() {
        if (filePath == null || filePath.isEmpty()) {
            ToastUitl.showShort("没有导出任何文件或者导出失败");
            return;
        }

        Uri shareUri;
        if (filePath.startsWith("content://")) {
            shareUri = Uri.parse(filePath);
        } else {
            File file = new File(filePath);
            if (!file.exists()) {
                ToastUitl.showShort("文件不存在");
                return;
            }
            shareUri = FileProvider.getUriForFile(this,
                    getPackageName() + ".fileprovider", file);
        }

        Share2.Builder builder = new Share2.Builder(this);
        builder.setContentType("*/*");
        builder.setShareFileUri(shareUri);
        Share2 share2 = builder.build();
        share2.shareBySystem();

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_export_text;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        String text = getIntent().getStringExtra("text_string");
        if (text != null) {
            infoString = text;
        }
        // The dialog opens for PDF as soon as the screen is set up.
        showExportDialog("PDF");

        XzyAd.adEvent(ExportTextActivity.this, "other", "other_full");
        XzyAd.adEvent(ExportTextActivity.this, "banner", "other_banner",
                findViewById(R.id.general));

    }
    //通过传毫秒数得到输出的 年月日天数时分秒，通过传入的输出格式需要得到year,month,DD,HH, mm,ss之间的值
    public String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    //根据传入的文件路径，文件名创建文件，然后返回全路径（Q+返回Uri字符串）
    public String createFile(String dir_name, String file_name) {
        String filePath = null;

        //Q+使用MediaStore
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, file_name);
                // The MIME type is guessed from the file name's extension; for an extension the
                // guesser does not know, the value is null.
                values.put(MediaStore.Downloads.MIME_TYPE, URLConnection.guessContentTypeFromName(file_name));
                if (dir_name == null || dir_name.trim().isEmpty()) {
                    values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                } else {
                    // Only the last segment of dir_name is kept: ".../Download/txt" becomes
                    // Download/txt and ".../DCIM" becomes Download/DCIM.
                    values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/" + new File(dir_name).getName());
                }

                Uri external = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                // insert returns null when the provider refuses the entry, which leaves filePath
                // null.
                Uri insertUri = getContentResolver().insert(external, values);
                if (insertUri != null) {
                    filePath = insertUri.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //创建目录
            String path = String.format("%s", dir_name);
            //创建文件
            filePath = String.format("%s/%s", path, file_name);
            // Only an exception, such as a SecurityException or an IOException from createNewFile,
            // turns the result into null. An existing file is left in place and is truncated later
            // when a writer opens it.
            try {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(filePath);
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (Exception e) {
                filePath = null;
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * Writes the text as one centred A4 paragraph. Returns true only if the PDF was written.
     * Any exception, including one caused by a null outPath, yields false.
     */
    private boolean convertToPdf(String outPath, String paragraph) {

        Document document = null;
        OutputStream os = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && outPath.startsWith("content://")) {
                Uri uri = Uri.parse(outPath);
                os = getContentResolver().openOutputStream(uri, "w");
            } else {
                File outputFile = new File(outPath);
                // Missing folders and the file itself are created so FileOutputStream has a
                // target.
                if (!outputFile.exists()) {
                    File parentFile = outputFile.getParentFile();
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    outputFile.createNewFile();
                }
                os = new FileOutputStream(outputFile);
            }

            document = new Document(PageSize.A4);
            // The writer must be bound before open(), because iText writes the PDF header into os
            // when the document opens.
            PdfWriter.getInstance(document, os);
            document.open();

            //中文字体,解决中文不能显示问题
            //STSong-Light : Adobe的字体
            float size = 11f;
            // The font is not embedded (false), so the PDF only names it and leaves its rendering
            // to the viewer.
            BaseFont bfChinese = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
            Font textFont = new Font(bfChinese, size, Font.NORMAL);
            textFont.setColor(BaseColor.BLACK);
            // Newlines are removed, so all lines join into one paragraph that iText wraps at the
            // page width; "ab\ncd" prints as "abcd".
            Paragraph text = new Paragraph(paragraph.replace("\n", ""), textFont);
            text.setAlignment(Element.ALIGN_CENTER);
            document.add(text);
            // Closing writes the PDF into os; with nothing on the page iText throws here, which
            // returns false.
            document.close();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The document is closed before the stream. On a failure after open() the document
            // is still open; closing it may throw again (no pages), which is only printed.
            if (document != null) {
                if (document.isOpen()) {
                    try {
                        document.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        // Reached only after an exception, because the success path has already returned true.
        return false;
    }

    /** Opens what createFile made for writing: a content:// MediaStore entry or a file path. */
    private OutputStream openEntry(String path) throws IOException {
        // Mode "w" and FileOutputStream both start from an empty file. A null path throws
        // NullPointerException here.
        return path.startsWith("content://")
                ? getContentResolver().openOutputStream(Uri.parse(path), "w") : new FileOutputStream(path);
    }

    /**
     * Draws one text line per list element on a white bitmap 670 px wide and writes it as a JPEG
     * to a file path or a content:// Uri. Returns false on any exception.
     */
    public boolean writeImage(String path, ArrayList<String> strarray) {
        // The image is 33 px tall per line: with three lines the bitmap is 670x99 and the
        // baselines fall at y = 20, 40 and 60. An empty list gives height 0, which createBitmap
        // rejects, so false is returned.
        int height = strarray.size() * 33;
        try {
            Bitmap image = Bitmap.createBitmap(670, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(image);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);
            paint.setTextSize(15);
            for (int i = 0; i < strarray.size(); i++) {
                String myStr = strarray.get(i);
                // Text starts at x = 20. drawText does not wrap, so a line longer than the
                // remaining 650 px is cut off at the bitmap edge.
                canvas.drawText(
                        myStr,
                        20,
                        20*(i+1),
                        paint);
            }
            Log.e("path", path);
            OutputStream fos = openEntry(path);
            // Encoded as JPEG at quality 90, as the .jpg name says.
            image.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            Log.e("done", "done");
            fos.close();
            return true;

        } catch (Exception e) {
            // The exception is dropped without logging, so the caller sees only false.
            return false;
        }
    }
}
