/*
 * Exports a text string, by default a placeholder or else the "text_string" intent extra read in
 * initView, as PDF, Word, JPG or TXT, or copies it to the clipboard. Each format button opens a
 * dialog through showExportDialog, where the user edits a file name prefilled with a timestamp.
 * Confirming writes infoString into a per-format folder under Download on external storage,
 * records the written path in filePath and asks the media scanner to index it. PDF is written on a
 * worker thread whose result is posted back to the UI thread, while the other formats are written
 * on the UI thread. The two share buttons read filePath, so they share the file from the latest
 * successful export and refuse after a failure.
 */
package com.draderix.pdfedit.ui.main.activity.ocr;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.utils.FileUtils;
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

import gdut.bsx.share2.Share2;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 文字导出
 */
public class ExportTextAllActivity extends BaseActivity {


    @BindView(R.id.iv_activity_export_share_wx)
    ImageView ivShareWx;
    @BindView(R.id.iv_activity_export_share_qq)
    ImageView ivShareQq;

    /* 导出选项布局 */
    @BindView(R.id.ll_export_text_pdf)
    LinearLayout llExportPdf;
    @BindView(R.id.ll_export_text_word)
    LinearLayout llExportWord;
    @BindView(R.id.ll_export_text_jpg)
    LinearLayout llExportJpg;
    @BindView(R.id.ll_export_text_txt)
    LinearLayout llExportTxt;
    @BindView(R.id.ll_export_text_copy)
    LinearLayout llExportCopy;

    /**
     * dialogExport is replaced on each showExportDialog call, and dialogLoading is only shown
     * while the PDF worker runs.
     */
    private Dialog dialogExport, dialogLoading;

    /**
     * Placeholder text that every export and the copy action read; initView replaces it when the
     * intent carries "text_string".
     */
    String infoString = "测试文字导出，测试文字导出，测试文字导出，测试文字导出，测试文字导出，测试文字导出，测试文字导出";

    /**
     * Name field of the current export dialog; its text plus the format's extension becomes the
     * file name, and the PDF worker thread reads it too.
     */
    private EditText etDialogDesc;

    /* 文件路径 */
    private String filePath;

    /**
     * Closes the screen without exporting.
     */
    @OnClick(R.id.btn_activity_export_text_cancel)
    public void clickCancel() {
        finish();
    }

    /**
     * formatText is compared against "PDF", "TXT", "WORD" and "JPG" in the confirm listener, so
     * callers must pass exactly one of these keys.
     */
    private void showExportDialog(String formatText) {
        dialogExport = DialogUtil.showExportText(this);
        dialogExport.show();

        TextView tvTitle = dialogExport.findViewById(R.id.tv_dialog_export_text_title);
        TextView tvConfirm = dialogExport.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);
        TextView tvCancel = dialogExport.findViewById(R.id.tv_dialog_mine_change_out_login_cancel);

        etDialogDesc = dialogExport.findViewById(R.id.tv_dialog_export_text_desc);

        tvTitle.setText("导出为" + formatText + "？");
        // The name carries month, day and time to the second, so two exports of one format within
        // the same second reuse one file name and the second overwrites the first.
        etDialogDesc.setText("新建文档" + getDateToString(System.currentTimeMillis(), "MM-dd HH:mm:ss"));

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (formatText.equals("PDF")) {
                    dialogLoading = LoadingDialog.showDialogForLoading(ExportTextAllActivity.this);
                    dialogLoading.show();
                    // Running the PDF write on a worker thread keeps it off the UI thread; UI work
                    // is posted back with runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 单页导出pdf
                            final String pdfPath = createFile(Environment.getExternalStorageDirectory() + "/Download/pdf",
                                    etDialogDesc.getText().toString() + ".pdf");

                            // convertToPdf returns false on any exception instead of throwing, so
                            // both outcomes are handled here.
                            boolean convertResult = convertToPdf(pdfPath, infoString);
                            if (convertResult) {
                                ExportTextAllActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // filePath is only set on the UI thread, and the written
                                        // PDF is the one scanned.
                                        filePath = pdfPath;
                                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
                                        ToastUitl.showShort("导出成功");
                                        //提示框取消
                                        if (dialogExport != null) {
                                            dialogExport.cancel();
                                        }
                                        if (dialogLoading != null) {
                                            dialogLoading.cancel();
                                        }
                                    }
                                });

                            } else {
                                ExportTextAllActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUitl.showShort("导出失败");
                                        filePath = "";
                                        if (dialogLoading != null) {
                                            dialogLoading.cancel();
                                        }
                                    }
                                });
                            }
                        }
                    }).start();
                    // Returning here skips the shared scan step below, because the worker has not
                    // set filePath yet; the worker's success step does the scan itself.
                    return;

                } else if (formatText.equals("TXT")) {
                    // createFile makes the folder and an empty file first, then writeTxtToFile is
                    // given the folder with a trailing slash and the file name separately.
                    filePath = createFile(Environment.getExternalStorageDirectory() + "/Download/txt",
                            etDialogDesc.getText().toString() + ".txt");

                    boolean isSuccess = FileUtils.writeTxtToFile(infoString,
                            Environment.getExternalStorageDirectory() + "/Download/txt/",
                            etDialogDesc.getText().toString() + ".txt");
                    if (isSuccess) {
                        ToastUitl.showShort("导出成功");
                        //提示框取消
                        if (dialogExport != null) {
                            dialogExport.cancel();
                        }
                    } else {
                        ToastUitl.showShort("导出失败");
                        filePath = "";
                    }

                } else if (formatText.equals("WORD")) {
                    // The Word file is written to the same path createFile returns, and a false
                    // result resets filePath so sharing is refused.
                    filePath = createFile(Environment.getExternalStorageDirectory() + "/Download/doc",
                            etDialogDesc.getText().toString() + ".doc");

                    boolean isSuccess = WordUtils.getInstance().writeWordDoc(ExportTextAllActivity.this, filePath, infoString);
                    if (isSuccess) {
                        ToastUitl.showShort("导出成功");
                        //提示框取消
                        if (dialogExport != null) {
                            dialogExport.cancel();
                        }
                    } else {
                        ToastUitl.showShort("导出失败");
                        filePath = "";
                    }

                } else if (formatText.equals("JPG")) {
                    filePath = createFile(Environment.getExternalStorageDirectory() + "/Download/jpg",
                            etDialogDesc.getText().toString() + ".jpg");

                    // Each newline-separated piece becomes one row of the image; text with no
                    // newline yields a single row, and split never returns an empty array here, so
                    // writeImage always gets at least one line.
                    String[] strings = infoString.split("\n");  //按换行符拆分
                    ArrayList<String> wordContentList = new ArrayList<String>();
                    for (int i = 0; i < strings.length; i++) {
                        wordContentList.add(strings[i]);
                    }
                    boolean save = writeImage(filePath, wordContentList);
                    if (save) {
                        ToastUitl.showShort("导出成功");
                        //提示框取消
                        if (dialogExport != null) {
                            dialogExport.cancel();
                        }
                    } else {
                        ToastUitl.showShort("导出失败");
                        filePath = "";
                    }
                }

                // Failed branches set filePath to "", so only a written file is handed to the
                // media scanner. A PDF is scanned by its worker's success step instead.
                if (filePath != null && !filePath.equals("")) {
                    // 激活系统媒体库，刷新文件列表
                    File saveFile = new File(filePath);
                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(saveFile);
                    scannerIntent.setData(contentUri);
                    sendBroadcast(scannerIntent);
                }
            }
        });
        // Cancelling only closes the dialog, so filePath keeps the path from any earlier export.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //提示框取消
                if (dialogExport != null) {
                    dialogExport.cancel();
                }
            }
        });

    }

    /**
     * Each format option passes the key that the confirm listener in showExportDialog tests for.
     */
    @OnClick(R.id.ll_export_text_pdf)
    public void clickPdf() {
        showExportDialog("PDF");
    }

    @OnClick(R.id.ll_export_text_word)
    public void clickWord() {
        showExportDialog("WORD");
    }

    @OnClick(R.id.ll_export_text_jpg)
    public void clickJpg() {
        showExportDialog("JPG");
    }

    @OnClick(R.id.ll_export_text_txt)
    public void clickTxt() {
        showExportDialog("TXT");
    }

    /**
     * Copies the text itself, independent of any exported file.
     */
    @OnClick(R.id.ll_export_text_copy)
    public void clickCopy() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", infoString);
        clipboard.setPrimaryClip(clip);
        ToastUitl.showLong("复制成功");
    }

    @OnClick(R.id.iv_activity_export_share_wx)
    public void clickShareWx() {  //通过系统分享文档
        if (filePath != null && !filePath.equals("")) {
            Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(filePath));
            Share2.Builder builder = new Share2.Builder(this)
                    .setContentType("*/*")
                    .setShareFileUri(fileUri);

            Share2 share2 = builder.build();
            share2.shareBySystem();
        } else {
            ToastUitl.showShort("没有导出任何文件或者导出失败");
        }
    }

    /**
     * Same as the other share button: it shares the latest exported file through the system
     * chooser.
     */
    @OnClick(R.id.iv_activity_export_share_qq)
    public void clickShareQq() {  //通过系统分享文档
        if (filePath != null && !filePath.equals("")) {
            Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(filePath));
            Share2.Builder builder = new Share2.Builder(this)
                    .setContentType("*/*")
                    .setShareFileUri(fileUri);

            Share2 share2 = builder.build();
            share2.shareBySystem();
        } else {
            ToastUitl.showShort("没有导出任何文件或者导出失败");
        }
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_export_text_all;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Runs during setup; the status bar call asks for dark status-bar content on a white bar.
     */
    @Override
    public void initView() {
        /* 设置状态栏 */
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        // A missing extra leaves the placeholder text in place.
        String fromAct = getIntent().getStringExtra("text_string");
        if (fromAct != null) {
            infoString = fromAct;
        }
    }


    /**
     * Formats epoch milliseconds with the given pattern in the device's default locale and time
     * zone.
     */
    public String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * Joins dir and name with a slash, creating the folder if needed; mkdir creates only the last
     * folder level, so its parent must already exist. Any exception is only printed and the path
     * is still returned, so callers learn of a failure only from their own later write. For
     * example, ".../Download/pdf" with "a.pdf" returns ".../Download/pdf/a.pdf".
     */
    public String createFile(String dir, String name) {
        String dir_path = String.format("%s", dir);
        String file_path = String.format("%s/%s", dir, name);

        try {
            File path = new File(dir_path);
            if (!path.exists()) {
                path.mkdir();
            }
            File file = new File(file_path);
            Log.e("dir_path", dir_path);
            Log.e("file_path", file_path);
            file.createNewFile();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return file_path;
    }

    /**
     * Writes the text as one centred paragraph on an A4 page, with the font and encoding names
     * given to BaseFont.createFont and the font not embedded (false). Any exception, including a
     * font that cannot be loaded, returns false; try-with-resources closes the stream on both
     * paths.
     */
    private boolean convertToPdf(String path, String paragraph) {
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Document doc = new Document(PageSize.A4);
            PdfWriter.getInstance(doc, out);
            doc.open();
            String FONT = "STSong-Light";
            String ENCODING = "UniGB-UCS2-H";

            BaseFont bf = BaseFont.createFont(FONT, ENCODING, false);
            Font f = new Font(bf, 11, Font.NORMAL);
            f.setColor(BaseColor.BLACK);

            // Newlines are dropped without inserting spaces, so separate lines run together into
            // one paragraph.
            Paragraph p = new Paragraph(paragraph.replace("\n", ""), f);
            p.setAlignment(Element.ALIGN_CENTER);
            doc.add(p);
            doc.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Draws one text line per entry on a white 670-pixel-wide bitmap, 33 pixels of height per
     * line, then saves it as JPEG. Baselines sit at x 20 and y (index + 1) * 20, so three lines
     * give a 99-pixel-tall image with baselines at 20, 40 and 60. An empty list would give height
     * 0, which createBitmap rejects, so the method would return false. Lines wider than the bitmap
     * are cut off at its right edge.
     */
    public boolean writeImage(String pathName, ArrayList<String> wordContentList) {
        try {
            //生成的位图大小：宽度固定，高度按行数计算
            int pic_width = 670;
            int pic_height = 33 * wordContentList.size();
            Bitmap mBitmap = Bitmap.createBitmap(pic_width, pic_height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mBitmap);
            canvas.drawColor(Color.WHITE);

            Paint mPaint = new Paint();
            mPaint.setColor(Color.BLACK);
            mPaint.setAntiAlias(true);
            mPaint.setTextSize(15);
            int index = 0;
            for (String strLine : wordContentList) {
                canvas.drawText(strLine, 20, (index + 1) * 20, mPaint);
                index++;
            }
            Log.e("path", pathName);
            FileOutputStream fileout = new FileOutputStream(pathName);
            // JPEG at quality 90, as the .jpg name says.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileout);
            Log.e("done", "done");
            fileout.close();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
