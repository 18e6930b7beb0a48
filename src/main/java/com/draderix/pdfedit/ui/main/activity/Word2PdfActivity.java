/*
 * Lets the user pick a document, or receive one through the "path" extra, and turns it into a PDF
 * by uploading it to a server conversion endpoint and downloading the result into a DCIM folder.
 * initView and onActivityResult set the shared fields path, mPath and fileName, then getFileText
 * runs a worker thread that computes the output path, enables the confirm button and uploads only
 * when isEnter is set. clickConfirm passes through FeatureAccessManager, sets isEnter and calls
 * getFileText. On a 200 reply downFile saves the PDF and opens SwitchSuccessActivity. Local iText
 * PDF writing, text-file reading and font-panel forwarding to richEditText sit beside this flow.
 */
package com.draderix.pdfedit.ui.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.BaseDataListBean;
import com.draderix.pdfedit.bean.print.FontStyle;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.PermissionUtils;
import com.draderix.pdfedit.ui.mine.activity.LoginActivity;
import com.draderix.pdfedit.ui.mine.activity.RechargeVipActivity;
import com.draderix.pdfedit.utils.FileSizeUtil;
import com.draderix.pdfedit.utils.FileUtil;
import com.draderix.pdfedit.utils.GsonUtil;
import com.draderix.pdfedit.utils.MyUtils;
import com.draderix.pdfedit.utils.StatusBarUtil;
import com.draderix.pdfedit.utils.ad.FeatureAccessManager;
import com.draderix.pdfedit.utils.down.DownloadUtil;
import com.draderix.pdfedit.widget.print.FontStylePanel;
import com.draderix.pdfedit.widget.print.RichEditText;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.chess.apisdk.ChessApiFactory;
import com.xzy.adsdk.XzyAd;

import file_manager.view.LoadingAlertDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Acts as the listener for both the font style panel and the rich edit text's selection changes;
 * the style setters forward to richEditText and the remaining callbacks are empty.
 */
public class Word2PdfActivity extends BaseActivity  implements FontStylePanel.OnFontPanelListener, RichEditText.OnSelectChangeListener {


    @BindView(R.id.iv_activity_word2_pdf_file_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_activity_word2_pdf_file_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_activity_word2_pdf_file_name)
    TextView tvName;
    @BindView(R.id.btn_activity_pdf2_word_confirm)
    Button btnConfirm;
    @BindView(R.id.richEditText)
    RichEditText richEditText;



    /**
     * Replaced by a new instance on every getFileText call, so the network and download callbacks
     * cancel whichever dialog is current at that moment.
     */
    private LoadingAlertDialog loadingAlertDialog;

    /**
     * The file currently chosen, either from the "path" extra or from the picker; read by the
     * worker thread in getFileText for the upload.
     */
    private String path;
    /**
     * The path accepted for conversion; it is set only from the extra or from a pick that passed
     * the docx check, so a rejected pick leaves its earlier value in place.
     */
    private String mPath;
    private String outPdfPath;
    //选择文件
    public static final int CHOOSE_REQUEST_CODE = 101;
    /**
     * Base name without extension from getFileName, shown in tvName and used to build the output
     * PDF name.
     */
    private String fileName;
    /**
     * Set to true in clickConfirm and cleared by nothing shown, so once a confirm has happened
     * every later getFileText pass uploads and createPDF opens the success screen.
     */
    private boolean isEnter;
    @OnClick(R.id.iv_activity_head_back)
    public void back() {
        finish();
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_word2_pdf;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // Until a file is known the file row is hidden and confirm is grey and disabled.
        StatusBarUtil.setStatusBarMode(this,true,R.color.white);
        ivDelete.setVisibility(View.GONE);
        ivIcon.setVisibility(View.GONE);
        tvName.setVisibility(View.GONE);
        btnConfirm.setEnabled(false);
        btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_gray);


        // An empty extra is treated like a missing one; only a non-empty path fills the row and
        // enables confirm.
        mPath = getIntent().getStringExtra("path");
        if (mPath != null && !mPath.equals("")) {
            path = mPath;
            fileName = getFileName(path);
            ivDelete.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(fileName);
            btnConfirm.setEnabled(true);
            btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_orange);

        }


        //广告
        XzyAd.adEvent(this,"other","other_full");
        // Ad SDK events: a full-screen slot, and a banner hosted inside the start_conversion view.
        XzyAd.adEvent(this,"banner","other_banner",findViewById(R.id.start_conversion));

    }

    /**
     * Only the views change here; path, mPath and fileName keep their values, and confirm stays
     * disabled until a later pick's getFileText worker enables it again.
     */
    @OnClick(R.id.iv_activity_word2_pdf_file_delete)
    public void deleteFileChange() {
        ivDelete.setVisibility(View.GONE);
        ivIcon.setVisibility(View.GONE);
        tvName.setText("");
        tvName.setVisibility(View.GONE);
        btnConfirm.setEnabled(false);
        btnConfirm.setText("请选择文件");
        btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_gray);

    }

    /**
     * The click is gated by FeatureAccessManager under the key "word2pdf", which calls back
     * exactly one of the three methods below.
     */
    @OnClick(R.id.btn_activity_pdf_to_zip_confirm)
    public void clickConfirm() {
        FeatureAccessManager.INSTANCE.canEnterFeature("word2pdf", new FeatureAccessManager.CanEnterFeatureCallback() {
            @Override
            public void onCanEnter() {
                // The file from the "path" extra, or the one picked since, is converted. Otherwise
                // a path left by a refused pick leads straight to the success screen with outPdfPath.
                if (mPath != null && !mPath.equals("")) {
                    path = mPath;
                    fileName = getFileName(path);
                    ivDelete.setVisibility(View.VISIBLE);
                    ivIcon.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.VISIBLE);
                    tvName.setText(fileName);
                    // Set before getFileText so that the pass shows the dialog and uploads,
                    // instead of only preparing the output path.
                    isEnter = true;
                    ToastUitl.showShort("正在转换 请稍等");
                    getFileText();
                } else if (path != null && !path.equals("")) {
                    startActivity(new Intent(Word2PdfActivity.this, SwitchSuccessActivity.class)
                            .putExtra("path", outPdfPath)
                            .putExtra("file_name", fileName));
                } else {
                    ToastUitl.showShort("未选择文件");
                }
            }

            @Override
            public void onNeedLogin() {
                // Access refused for lack of login; the login screen opens and nothing is
                // converted.
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }

            @Override
            public void onNeedRechargeVip() {
                mContext.startActivity(new Intent(mContext, RechargeVipActivity.class));
            }
        });
    }

    @OnClick(R.id.ll_activity_pdf_to_zip_file_choose)
    public void clickChooseFile() {
        // The chooser opens only after storage permission is granted, accepts any MIME type, and
        // returns to onActivityResult under CHOOSE_REQUEST_CODE.
        PermissionUtils.requestStoragePermission(mContext, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                Intent chooserIntent = Intent.createChooser(intent, "请选择要打开的文件");
                startActivityForResult(chooserIntent, CHOOSE_REQUEST_CODE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick usually comes back with null data and is ignored here.
        if (requestCode == CHOOSE_REQUEST_CODE && null != data) {
            Uri uri = data.getData();
            try {
                // A null data URI makes getPath throw, and that is caught here so the method
                // returns early. A content URI is copied into app storage, so path names a file.
                path = FileUtil.getPickedFilePath(mContext, uri);
            } catch (Exception e) {
                ToastUitl.showShort("没有获取到文件路径，请重试");
                return;
            }

            // The test matches ".docx" anywhere in the path, so "/a/b.docx.txt" is rejected as
            // well; the button then reads "请选择重新" style text and stays disabled.
            if (path.contains(".docx")) {
                ToastUitl.showLong("暂不支持转换docx");
                ivDelete.setVisibility(View.GONE);
                ivIcon.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                btnConfirm.setEnabled(false);
                btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_gray);
                btnConfirm.setText("请重新选择");
                return;
            }
            // mPath is updated only after the docx check passes, so clickConfirm converts this
            // file from now on.
            mPath = path;
            fileName = getFileName(path);
            ivDelete.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(fileName);
            btnConfirm.setText("正在加载中");

            ToastUitl.showShort("正在加载文档，请稍后");

            // On a first pick isEnter is still false, so this pass only computes the output path
            // and enables confirm; it uploads only if a confirm already happened.
            getFileText();
        }
    }

    private void getFileText() {
        // A new dialog is made on each call, shown only for a pass that uploads. It is cancelable
        // so the user can dismiss it during the long wait.
        loadingAlertDialog = new LoadingAlertDialog(this);
        if (isEnter) {
            loadingAlertDialog.show("正在转换...");
        }
        loadingAlertDialog.setCancelable(true);
        if (path != null) {
            FileSizeUtil.getFileOrFilesSize(path, 2);
            // Read here, on the UI thread: a confirm right after a pick must not make the pick's
            // pass upload too, or two downloads write the same file.
            final boolean upload = isEnter;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // For fileName "report" the output becomes ".../DCIM/reportTOpdf.pdf",
                        // under the app's external files dir on Android 11 (API 30) and later, and
                        // under shared external storage before that.
                        String filename = fileName + "TOpdf";
                        String pdf = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            pdf = getExternalFilesDir(null).getAbsolutePath() + "/DCIM/" + filename + ".pdf";
                        } else {
                            pdf = Environment.getExternalStorageDirectory() + "/DCIM/" + filename + ".pdf";
                        }
                        final String filePath = pdf;
                        // Views may be touched only on the main thread, so the button is enabled
                        // through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                btnConfirm.setEnabled(true);
                                btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_orange);
                            }
                        });

                        File file2 = new File(filePath);
                        // Asks the media scanner to index the output path; downFile sends the same
                        // request again once the file is saved.
                        Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent2.setData(Uri.fromFile(file2));
                        sendBroadcast(intent2);
                        if (upload) {

                            File docFile = new File(path);
                            // The whole document becomes the "file" part; the form also carries
                            // the SSO token, a fixed app code, a fresh random UUID per request as
                            // deviceUniqueCode, and a check token from MyApplication.getToken over
                            // a date-dependent string.
                            RequestBody docBody = RequestBody.create(MediaType.parse("multipart/form-data"), docFile);

                            RequestBody body = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                    .addFormDataPart("app_sso_token", MyApplication.access_token)
                                    .addFormDataPart("file", new File(path).getName(), docBody)
                                    .addFormDataPart("appCode", "pdf_edit")
                                    .addFormDataPart("deviceUniqueCode", UUID.randomUUID().toString())
                                    .addFormDataPart("app_check_token", MyApplication.getToken("hhgt_salt_md5" + MyUtils.getDate()))
                                    .build();

                            // The endpoint URL comes from ChessApiFactory; the same check token is
                            // also sent as a header.
                            Request request = new Request.Builder()
                                    .url(ChessApiFactory.getInstance().buildUrl("app/office/officeConvertPdf"))
                                    .addHeader("Content-Type", "application/json")
                                    .addHeader("app_check_token", MyApplication.getToken("hhgt_salt_md5" + MyUtils.getDate()))
                                    .post(body)
                                    .build();
                            // A new client is built for each upload, and each of its three
                            // timeouts is 300 seconds.
                            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                                    .connectTimeout(300, TimeUnit.SECONDS)//设置连接超时时间
                                    .readTimeout(300, TimeUnit.SECONDS)//设置读取超时时间
                                    .writeTimeout(300, TimeUnit.SECONDS)//设置写入超时时间
                                    .build();
                            // OkHttp runs these callbacks on its own background thread, which is
                            // why toasts and downFile go through runOnUiThread.
                            okHttpClient.newCall(request).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUitl.showShort("服务器通讯失败");
                                        }
                                    });
                                    if (loadingAlertDialog != null) {
                                        loadingAlertDialog.cancel();
                                    }
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // Success means a parsed bean whose code string equals "200";
                                    // a null bean, null code or any other code takes the error
                                    // branch.
                                    BaseDataListBean dataListBean = GsonUtil.parseJsonToBean(response.body().string(), BaseDataListBean.class);
                                    if (dataListBean != null && dataListBean.getCode() != null && dataListBean.getCode().equals("200")) {
                                        if (loadingAlertDialog != null) {
                                            loadingAlertDialog.cancel();
                                        }
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The server's yunFilePath is downloaded to the
                                                // precomputed output path, and its name with ".pdf"
                                                // becomes the label.
                                                downFile(dataListBean.getData().getYunFilePath(), filePath, new File(filePath).getName());
                                                // Usage of "word2pdf" is recorded as soon as the
                                                // server replies with success, before the download
                                                // has finished.
                                                FeatureAccessManager.INSTANCE.saveUsedKey("word2pdf");
                                            }
                                        });
                                    } else {
                                        Log.i("转换", "onResponse: " + dataListBean);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The server message is shown and handed to
                                                // FeatureAccessManager.onResponseError; without a
                                                // message only a generic failure toast appears.
                                                if (dataListBean != null && dataListBean.getMsg() != null) {
                                                    ToastUitl.showShort(dataListBean.getMsg());
                                                    FeatureAccessManager.INSTANCE.onResponseError(Word2PdfActivity.this, dataListBean.getMsg());
                                                } else {
                                                    ToastUitl.showShort("转换失败");
                                                }
                                            }
                                        });
                                        if (loadingAlertDialog != null) {
                                            loadingAlertDialog.cancel();
                                        }
                                    }
                                }
                            });

                        }
                    } catch (Exception e) {
                        // Exceptions thrown while building the output path or the request land
                        // here; failures of the call itself go to onFailure instead.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUitl.showShort("转换失败");
                                loadingAlertDialog.cancel();
                            }
                        });
                    }

                }
            }).start();
        }
    }

    /**
     * Saves url to saveFilePath through DownloadUtil, then on success rescans the file, cancels
     * the dialog and opens SwitchSuccessActivity. The file_name passed here includes the extension
     * (for example "reportTOpdf.pdf"), unlike the extensionless fileName that clickConfirm passes.
     */
    private void downFile(String url, String saveFilePath, String fileName) {

        DownloadUtil.get().download(this, url, saveFilePath, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        File file2 = new File(saveFilePath);
                        Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent2.setData(Uri.fromFile(file2));
                        sendBroadcast(intent2);
                        Toast.makeText(Word2PdfActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
                        if (loadingAlertDialog != null) {
                            loadingAlertDialog.cancel();
                        }
                        Intent intent = new Intent(Word2PdfActivity.this, SwitchSuccessActivity.class);
                        intent.putExtra("path", saveFilePath);
                        intent.putExtra("file_name", fileName);
                        startActivity(intent);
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
                        // On failure the dialog closes and the user stays on this screen with the
                        // button still enabled.
                        Toast.makeText(Word2PdfActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                        if (loadingAlertDialog != null) {
                            loadingAlertDialog.cancel();
                        }
                    }
                });
            }
        });

    }

    /**
     * Creates the directory with a single-level mkdir, so its parent must already exist, then
     * creates an empty file that createNewFile leaves untouched if it already exists.
     * createFile("/sdcard/out", "a.pdf") returns "/sdcard/out/a.pdf" whether or not creation
     * worked; errors are only printed.
     */
    public String createFile(String dir_name, String file_name) {
        String dir_path = String.format("%s", dir_name);
        String file_path = String.format("%s/%s", dir_path, file_name);

        try {
            File file;

            // 폴더 생성
            file = new File(dir_path);
            if (!file.exists()) {
                file.mkdir();
            }

            // 파일 생성
            file = new File(file_path);
            Log.e("dir_path", dir_path);
            Log.e("file_path", file_path);
            file.createNewFile();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return file_path;
    }

    /**
     * The image insert, font style change and selection callbacks are required by the listener
     * interfaces and do nothing here.
     */
    @Override
    public void insertImg() {
    }


    @Override
    public void onFontStyleChang(FontStyle fontStyle) {

    }

    @Override
    public void onSelect(int start, int end) {

    }

    /**
     * Thin wrapper that hands the text and output path to createPDF.
     */
    private void reportPdf(String content, String inPath, String outPath) {
        //获取到内容
        createPDF(content, inPath, outPath);

    }


    /**
     * Writes content to outPath through convertToPdf. On success the button turns orange with
     * "点击转换", the file is media-scanned and, if a confirm already happened, the success screen
     * opens; on failure the button is disabled with "加载失败".
     */
    private void createPDF(String result, String inPath, String outPath) {
        boolean success = convertToPdf(outPath, result);
        //完成转换，弹出提示
        if (success) {
            ToastUitl.showShort("加载成功，点击完成转换");
            btnConfirm.setEnabled(true);
            btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_orange);
            btnConfirm.setText("点击转换");


            File file = new File(outPath);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);
            if (isEnter) {
                Intent intent1 = new Intent(Word2PdfActivity.this, SwitchSuccessActivity.class);
                intent1.putExtra("path", outPdfPath);
                intent1.putExtra("file_name", fileName);
                startActivity(intent1);
            }
        } else {
            ToastUitl.showShort("文档加载失败");
            btnConfirm.setText("加载失败");
            btnConfirm.setEnabled(false);
            btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_gray);
        }

        if (mPath != null && btnConfirm.equals("点击转换") && isEnter) {
            startActivity(new Intent(Word2PdfActivity.this, SwitchSuccessActivity.class)
                    .putExtra("path", outPdfPath)
                    .putExtra("file_name", fileName));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    /**
     * Creates an A4 document holding one centered 12-point black paragraph, so line breaks in
     * content become breaks within that paragraph. STSong-Light with UniGB-UCS2-H is an iText CJK
     * font that needs the iText Asian font resources; without them createFont throws and the
     * method returns false.
     */
    private boolean convertToPdf(String outPath, String content) {
        try {
            File file = new File(outPath);
            if (!file.exists()) {
                file.createNewFile();
            }
            Document document = new Document(PageSize.A4);
            // The writer must be attached before open(), and close() finishes the PDF and writes
            // it to the file stream.
            PdfWriter.getInstance(document, new FileOutputStream(file));
            document.open();

            BaseFont ttfBase = BaseFont.createFont("STSong-Light",
                    "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);
            Font chinesefont = new Font(ttfBase, 12, Font.NORMAL);
            chinesefont.setColor(BaseColor.BLACK);
            Paragraph paragraph = new Paragraph(content, chinesefont);
            paragraph.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(paragraph);
            document.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 截取文件名
     *
     * @param filePath
     * @return
     */
    public String getFileName(String filePath) {
        String filename = null;
        // Takes the text between the last "/" and the last "." after it: "/sdcard/a/report.doc"
        // gives "report", and "/sdcard/a/README" gives "README". For "/x.y/file" the dot lies
        // before the slash, so the result is "file". A path with no "/" returns null, and a null
        // filePath throws.
        int start = filePath.lastIndexOf("/");
        int end = filePath.lastIndexOf(".");
        if (start != -1) {
            if (end > start) {
                return filePath.substring(start + 1, end);
            } else {
                return filePath.substring(start + 1);
            }
        }
        return filename;
    }

    /**
     * Reads the file line by line with the platform default charset and appends "\n" after each
     * line, so "a" and "b" become "a\nb\n". A directory, a missing file or a read error returns
     * what has been read so far, which is "" when nothing was read.
     */
    public String ReadTxtFile(String path) {
        String content = "";
        File file = new File(path);
        if (file.isDirectory()) {
            Log.d("TestFile", "The File doesn't not exist.");
        } else {
            try {
                InputStream instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                // 分行读取
                while ((line = buffreader.readLine()) != null) {
                    content += line + "\n";
                }
                instream.close();
            } catch (FileNotFoundException e) {
                Log.d("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                Log.d("TestFile", e.getMessage());
            }
        }
        return content;
    }

    /**
     * The bold, italic, underline and strike toggles from the font panel forward straight to
     * richEditText.
     */
    @Override
    public void setBold(boolean isBold) {
        richEditText.setBold(isBold);
    }

    @Override
    public void setItalic(boolean isItalic) {
        richEditText.setItalic(isItalic);
    }

    @Override
    public void setUnderline(boolean isUnderline) {
        richEditText.setUnderline(isUnderline);
    }

    @Override
    public void setStreak(boolean isStreak) {
        richEditText.setStreak(isStreak);
    }

    /**
     * Opens a picker limited to images under request code 0.
     */
    private void pickPicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 0);
    }


    /**
     * Font size and colour from the panel also forward straight to richEditText.
     */
    @Override
    public void setFontSize(int size) {
        richEditText.setFontSize(size);
    }

    @Override
    public void setFontColor(int color) {
        richEditText.setFontColor(color);
    }

}
