/*
 * Lets the user pick a PDF and write a password-protected copy of it. The PDF comes either from
 * the launching intent or from the system content picker, and the password is entered twice. A
 * confirm tap checks the input, then getFileText shows a loading dialog and starts a worker
 * thread. The worker creates the output file with createFile and reads the source through iText's
 * PdfReader. It writes an AES-128 encrypted copy with PdfStamper, asks for a media scan and
 * reports the result in toasts. The fields path and fileName carry the chosen file between
 * initView, the picker callback and the worker.
 */
package com.draderix.pdfedit.ui.main.activity.type;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.PermissionUtils;
import com.draderix.pdfedit.utils.FileSizeUtil;
import com.draderix.pdfedit.utils.FileUtil;
import com.draderix.pdfedit.utils.StatusBarUtil;
import com.draderix.pdfedit.utils.down.DownloadUtil;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;

import file_manager.view.LoadingAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class EncryptPdfActivity extends BaseActivity {
    /**
     * Request code shared by both picker taps and matched in onActivityResult; results with any
     * other code are ignored there.
     */
    public static final int CHOOSE_REQUEST_CODE = 101;
    @BindView(R.id.btn_activity_encrypt_pdf_confirm)
    Button btnConfirm;
    @BindView(R.id.et_activity_encrypt_pdf_password)
    EditText etPassword;
    @BindView(R.id.et_activity_encrypt_pdf_repassword)
    EditText etRePassword;
    @BindView(R.id.tv_activity_encrypt_pdf_switch_name)
    TextView tvName;
    /**
     * Absolute path of the source PDF. It is null or empty until initView or a pick sets it, and
     * clickConfirm refuses to start without it.
     */
    private String path;
    /**
     * Base name of path without its extension, shown in tvName and used to name the output; for
     * example, /sdcard/report.pdf gives report.
     */
    private String fileName;
    /**
     * Raw "path" extra from the launching intent, kept only for the check in initView.
     */
    private String mPath;
    /**
     * Created anew on each confirm in getFileText and cancelled by whichever branch of the worker
     * finishes.
     */
    private LoadingAlertDialog loadingAlertDialog;
    /**
     * Set by clickConfirm just before getFileText; the worker only encrypts when it is true.
     */
    private boolean isEnter;
    private String outPdfPath;
    private String text;


    @Override
    public int getLayoutId() {
        return R.layout.activity_encrypt_pdf;
    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.iv_activity_back)
    public void clickBack() {
        finish();
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // The label stays hidden until a file is known, either from the intent here or later from
        // a pick.
        tvName.setVisibility(View.GONE);

        mPath = getIntent().getStringExtra("path");
        // A non-empty extra preselects the file and enables the confirm button, so the user can go
        // straight to the password step.
        if (mPath != null && !mPath.equals("")) {
            this.path = mPath;
            this.fileName = getFileName(path);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(fileName);
            btnConfirm.setEnabled(true);
            btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_orange);

        }
    }


    @OnClick(R.id.btn_activity_encrypt_pdf_confirm)
    public void clickConfirm() {
        if(path==null||path.equals("")){
            ToastUitl.showShort("未选择文件");
        }else{
            // The password must be non-blank after trimming and equal to the re-entry exactly as
            // typed. For example, "abc " against "abc" is rejected, although the key used later is
            // the trimmed "abc".
            if(etPassword.getText().toString().trim().equals("")||!etPassword.getText().toString().equals(etRePassword.getText().toString())){
                ToastUitl.showShort("密码不同或者为空");
            }else{
                fileName=getFileName(path);
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(fileName);
                // isEnter must be set before getFileText, because the worker thread reads it to
                // decide whether to encrypt.
                isEnter=true;
                ToastUitl.showShort("正在转换 请稍等");
                getFileText();
            }

        }
    }

    @OnClick(R.id.iv_activity_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.rl_activity_encrypt_pdf_switch_one)
    public void clickChooseFile() {
        // The picker opens only from the grant callback; this code has no branch for a denial.
        PermissionUtils.requestStoragePermission(mContext, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 表示授予这个URI所包含的内容一个临时的访问权限
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);//只有返回可打开的文件类型，才能被当前intent过滤
                Intent createIntent = Intent.createChooser(intent, "请选择要打开的文件");
                // Both pickers use the same request code, so onActivityResult treats their results
                // alike.
                startActivityForResult(createIntent, CHOOSE_REQUEST_CODE);
            }


        });
    }

    @OnClick(R.id.ll_activity_encrypt_pdf_switch_two)
    public void clickChooseFileTwo() {
        // Same picker as clickChooseFile, reached from the second tap area.
        PermissionUtils.requestStoragePermission(mContext, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 表示授予这个URI所包含的内容一个临时的访问权限
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);//只有返回可打开的文件类型，才能被当前intent过滤
                Intent createIntent = Intent.createChooser(intent, "请选择要打开的文件");
                startActivityForResult(createIntent, CHOOSE_REQUEST_CODE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null data intent are checked before path resolution.
        if (requestCode == CHOOSE_REQUEST_CODE) {
            if (data != null) {
                Uri uri = data.getData();
                try {
                    // A result with no data URI throws here, and the catch shows the retry toast.
                    // Otherwise path is the picked file, or for a content:// URI its copy in app
                    // storage, and is later opened as a File.
                    path = FileUtil.getPickedFilePath(mContext, uri);
                } catch (Exception e) {
                    ToastUitl.showShort("没有获取到文件路径，请重试");
                    return;
                }
                // fileName and the label follow each new pick; a later pick replaces the earlier
                // path.
                this.fileName = getFileName(path);
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(fileName);
                ToastUitl.showShort("正在加载文档，请稍后");

            }

        }

    }


    private void getFileText() {
        // A fresh dialog per run replaces the reference to any earlier one. It is cancelable, so
        // the user can dismiss it while the worker keeps running.
        loadingAlertDialog = new LoadingAlertDialog(EncryptPdfActivity.this);
        loadingAlertDialog.show("正在转换...");
        loadingAlertDialog.setCancelable(true);
        if (path != null) {
            FileSizeUtil.getFileOrFilesSize(path, 2);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The output name is the base name plus a _加密 suffix. For example, report
                        // becomes report_加密.pdf under Download/pdf on external storage.
                        final String[] name = {fileName + "_加密"};
                        // createFile returns the path even when creating the folder or file
                        // failed. In that case the FileOutputStream below throws and the outer
                        // catch reports failure.
                        final String filepath = createFile(Environment.getExternalStorageDirectory() + "/Download/pdf", name[0] + ".pdf");
                        // The confirm button is re-enabled on the UI thread before encryption
                        // begins, so it does not wait for the result.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                btnConfirm.setEnabled(true);
                                btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_orange);
                            }
                        });


                        if (isEnter) {

                            // try-with-resources closes both streams after the stamper and reader
                            // have been closed inside the block.
                            try (FileInputStream fileInputStream = new FileInputStream(new File(path));
                                 FileOutputStream fileOutputStream = new FileOutputStream(filepath)) {
                                PdfReader pdfReader = new PdfReader(fileInputStream);
                                PdfStamper pdfStamper = new PdfStamper(pdfReader, fileOutputStream);
                                // Form flattening turns form fields into fixed page content in the
                                // encrypted copy.
                                pdfStamper.setFormFlattening(true);

                                try {
                                    // User and owner passwords are the same trimmed text, as bytes
                                    // in the platform default charset. Readers may only print, and
                                    // the encryption is AES-128.
                                    pdfStamper.setEncryption(etPassword.getText().toString().trim().getBytes(), etPassword.getText().toString().trim().getBytes(), PdfWriter.AllowPrinting, PdfWriter.ENCRYPTION_AES_128);
                                    pdfStamper.close();//一定要先关闭stamper，之后文件才能写入到磁盘中
                                    pdfReader.close();
                                    // The dialog, the scan and the success message come once the
                                    // file is written.
                                    if (loadingAlertDialog != null) {
                                        loadingAlertDialog.cancel();
                                    }
                                    // Asks the media scanner to index the new file so other apps
                                    // can find it.
                                    File file = new File(filepath);
                                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    scanIntent.setData(Uri.fromFile(file));
                                    sendBroadcast(scanIntent);

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUitl.showShort("加密成功");
                                        }
                                    });
                                } catch (Exception e) {
                                    // Reached when setting the encryption or closing the stamper
                                    // or reader throws.
                                    if (loadingAlertDialog != null) {
                                        loadingAlertDialog.cancel();
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUitl.showShort("加密失败");
                                        }
                                    });

                                }


                            } catch (Exception e) {
                                // The input could not be read as a PDF: the empty output goes and
                                // the failure is shown.
                                new File(filepath).delete();
                                if (loadingAlertDialog != null) {
                                    loadingAlertDialog.cancel();
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUitl.showShort("加密失败");
                                    }
                                });
                            }

                        }

                    } catch (Exception e) {

                    }

                }
            }).start();

        }


    }


    /**
     * Downloads url into path/fileName through DownloadUtil. Both listener outcomes do their UI
     * work through runOnUiThread, and progress updates are ignored.
     */
    private void downFile(String url, String path, String fileName) {

        DownloadUtil.get().download(EncryptPdfActivity.this, url, path, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The scan targets the path parameter, which shadows the field of the same
                        // name.
                        File file = new File(path);
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scanIntent.setData(Uri.fromFile(file));
                        sendBroadcast(scanIntent);

                        Toast.makeText(EncryptPdfActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
                        if (loadingAlertDialog != null) {
                            loadingAlertDialog.cancel();
                        }
                    }
                });

            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(EncryptPdfActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                        if (loadingAlertDialog != null) {
                            loadingAlertDialog.cancel();
                        }
                    }
                });

            }


        });

    }

    /**
     * Builds dirPath/filename, creates the folder and an empty file, and returns the path whatever
     * happened; errors are only printed.
     */
    public String createFile(String dirPath, String filename) {

        String dir_path = String.format("%s", dirPath);
        String file_path = String.format("%s/%s", dir_path, filename);

        try {

            File folder = new File(dir_path);

            if (!folder.exists()) {
                // mkdir makes only the last folder, so the parent of dirPath must already exist
                // for this to succeed.
                folder.mkdir();
            }
            File file = new File(file_path);

            Log.e("dir_path", dir_path);
            Log.e("file_path", file_path);

            // An existing file is left as is here; the FileOutputStream that opens it later
            // truncates it.
            file.createNewFile();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return file_path;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    /**
     * 通过得到的path 获取文件名字
     *
     * @param path
     * @return
     */
    public String getFileName(String path) {
        int end;
        // For example, /sdcard/doc/report.v2.pdf gives report.v2, /a/b.c/file gives file, and a
        // path with no '/' gives null. A null path throws NullPointerException.
        end = path.lastIndexOf(".");
        int first = path.lastIndexOf("/");
        if (first != -1) {

            // 只有最后一个"/"之后的"."才算扩展名
            if (end != -1 && end > first) {
                return path.substring(first + 1, end);
            } else {
                return path.substring(first + 1);
            }
        } else {
            return null;
        }
    }


    /**
     * @param src   pdf文件路径
     * @param dest  生成的pdf文件路径
     * @param water 水印内容
     */
    public void waterMark(String src, String dest, String water) {

        try {
            // Reads src and writes the stamped copy to dest; any exception is printed, not thrown.
            PdfReader reader = new PdfReader(src);
            PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(dest));
            // These viewer preferences ask the PDF viewer to hide its menu bar and toolbar.
            stamper.setViewerPreferences(PdfWriter.HideMenubar | PdfWriter.HideToolbar);

            // STSong-Light with the UniGB-UCS2-H encoding is an iText Asian CID font, not embedded
            // here, so Chinese watermark text can be drawn.
            BaseFont baseFont = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
            //透明度
            PdfGState gs = new PdfGState();
            // Fill and stroke opacity of 0.3 and 0.4 make the watermark translucent.
            gs.setFillOpacity(0.3f);
            gs.setStrokeOpacity(0.4f);

            TextView v = new TextView(MyApplication.getAppContext());
            v.setText(water);
            // Pages are numbered from 1, so total is one past the last page and the loop covers
            // pages 1 to the page count.
            int total = reader.getNumberOfPages() + 1;
            Rectangle pageSize;
            float x, y;
            PdfContentByte content;

            // 设置水印
            for (int i = 1; i < total; i++) {
                pageSize = reader.getPageSizeWithRotation(i);
                x = pageSize.getWidth();
                y = pageSize.getHeight();
                //抽象类PdfContentByte封装了一系列pdf操作，getOverContent/getUnderContent获取基础操作，getDirectContent获取pdf内置功能实现操作
                content = stamper.getOverContent(i);
                content.saveState();
                //设置透明度
                content.setGState(gs);
                content.beginText();
                content.setFontAndSize(baseFont, 15);
                // Tiles the text in rows from y 35 every 160 points and columns from x 50 every
                // 35. Each copy is drawn at (width - 35, height - 20), rotated 45 degrees. On a
                // 595 x 842 page that gives 6 rows (y 15 to 815) by 17 columns (x 15 to 575), 102
                // copies.
                for (int height = 35; height < pageSize.getHeight(); height = height + 160) {
                    for (int width = 50; width < pageSize.getWidth() + 35; width = width + 35) {
                        content.showTextAligned(PdfContentByte.ALIGN_LEFT, water, width - 35, height - 20, 45);
                    }
                }
                content.endText();

            }
            // Closing the stamper is what writes the finished file to dest.
            stamper.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds a 12-point normal font from the embedded STSong-Light CID font; returns null if font
     * creation throws.
     */
    private static Font setChineseFont() {
        BaseFont bfChinese;
        Font FontChinese = null;
        try {
            bfChinese = BaseFont.createFont("STSong-Light",
                    "UniGB-UCS2-H", true);

            FontChinese = new Font(bfChinese, 12, Font.NORMAL);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return FontChinese;
    }


}
