/*
 * Converts a user-chosen office file, typically a spreadsheet, to PDF by uploading it to a server
 * and then downloading the result. A file path arrives either as the "path" intent extra in
 * initView or from the system picker in onActivityResult, and both store it in mPath. clickConfirm
 * asks the feature access manager for permission; only its onCanEnter branch copies mPath into
 * path, sets isEnter and calls getFileText. getFileText builds the output PDF path and posts a
 * multipart upload from a worker thread; a "200" reply leads to downFile, which saves the PDF and
 * opens SwitchSuccessActivity. The formatting callbacks only forward to richEditText, and the
 * presenter contract callbacks are empty.
 */
package com.draderix.pdfedit.ui.main.activity.excel;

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
import com.draderix.pdfedit.ui.main.activity.SwitchSuccess2WordActivity;
import com.draderix.pdfedit.ui.main.activity.SwitchSuccessActivity;
import com.draderix.pdfedit.ui.mine.activity.LoginActivity;
import com.draderix.pdfedit.ui.mine.activity.RechargeVipActivity;
import com.draderix.pdfedit.ui.mine.contract.FileContract;
import com.draderix.pdfedit.ui.mine.model.FileModel;
import com.draderix.pdfedit.ui.mine.presenter.FilePresenter;
import com.draderix.pdfedit.utils.FileUtil;
import com.draderix.pdfedit.utils.GsonUtil;
import com.draderix.pdfedit.utils.MyUtils;
import com.draderix.pdfedit.utils.StatusBarUtil;
import com.draderix.pdfedit.utils.ad.FeatureAccessManager;
import com.draderix.pdfedit.utils.ad.XzyAdUtils;
import com.draderix.pdfedit.utils.down.DownloadUtil;
import com.draderix.pdfedit.widget.print.FontStylePanel;
import com.draderix.pdfedit.widget.print.RichEditText;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.chess.apisdk.ChessApiFactory;
import com.xzy.adsdk.XzyAd;

import file_manager.view.LoadingAlertDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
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
 * Implements the presenter view contract plus the font-panel and selection listener interfaces.
 * Only the font-style setters do work, each passing its value to richEditText; onSelect and the
 * contract callbacks have empty bodies.
 */
public class Excel2PdfActivity extends BaseActivity<FilePresenter, FileModel> implements FileContract.View, FontStylePanel.OnFontPanelListener, RichEditText.OnSelectChangeListener {

    /**
     * The button is gray and disabled while no file is chosen, and orange and enabled once one is.
     * Its click reaches clickConfirm through the generated binding.
     */
    @BindView(R.id.btn_activity_excel2_pdf_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_activity_excel2_pdf_file_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_activity_excel2_pdf_file_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_activity_excel2_pdf_file_name)
    TextView tvName;
    @BindView(R.id.richEditText)
    RichEditText richEditText;

    /**
     * onActivityResult matches this code to recognise results from the file picker opened by
     * clickChooseFile.
     */
    public static final int CHOOSE_REQUEST_CODE = 101;
    private String text;
    /**
     * Holds the chosen file, taken from the "path" extra or from a picked file that is not .docx.
     * clickConfirm converts only this value.
     */
    private String mPath;
    /**
     * Working path that getFileText reads. onActivityResult writes it before the .docx check, so
     * after a rejected pick it can differ from mPath until onCanEnter copies mPath back into it.
     */
    private String path;
    /**
     * File name without directory or extension, from getFileName. It is used for the label and as
     * the stem of the output PDF name.
     */
    private String fileName;
    /**
     * Set only in onCanEnter. The worker thread in getFileText uploads only when this is true, so
     * the access check must pass before any upload runs.
     */
    private boolean isEnter;
    /**
     * A new dialog is created on each getFileText call. Each outcome cancels it: upload failure,
     * rejected response, download success or failure, and any exception before the request is
     * sent.
     */
    private LoadingAlertDialog loadingAlertDialog;
    /**
     * createPDF passes this as the "path" extra to SwitchSuccess2WordActivity.
     */
    private String outPdfPath;

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * Connects the presenter to this view and the model. The contract callbacks the presenter can
     * invoke have empty bodies in this class.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_excel2_pdf;
    }

    /**
     * Starts in the no-file state and switches to the file-ready state only if a non-empty "path"
     * extra came with the intent. onActivityResult and onCanEnter repeat the same show-and-enable
     * block.
     */
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this,true,R.color.white);
        ivDelete.setVisibility(View.GONE);
        ivIcon.setVisibility(View.GONE);
        tvName.setVisibility(View.GONE);
        btnConfirm.setEnabled(false);
        btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_gray);

        // A null or empty extra goes through the empty branch, so the button stays disabled until
        // a file is picked.
        mPath = getIntent().getStringExtra("path");
        if (mPath == null || mPath.equals("")) {
        } else {
            path = mPath;
            fileName = getFileName(path);
            ivDelete.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(fileName);
            btnConfirm.setEnabled(true);
            btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_orange);
        }

        // Shows a banner ad and logs an ad event whether or not a file was passed in.
        XzyAdUtils.INSTANCE.showBanner(this);
        XzyAd.adEvent(this, "other", "other_full");
    }

    @OnClick(R.id.iv_activity_excel2_pdf_file_delete)
    public void deleteFileChange() {
        ivDelete.setVisibility(View.GONE);
        ivIcon.setVisibility(View.GONE);
        tvName.setText("");
        tvName.setVisibility(View.GONE);
        btnConfirm.setEnabled(false);
        btnConfirm.setText("请选择文件");
        btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_gray);
    }

    @OnClick(R.id.btn_activity_excel2_pdf_confirm)
    public void clickConfirm() {
        // The manager calls back exactly one of these three methods: the login screen, the VIP
        // purchase screen, or the conversion.
        FeatureAccessManager.INSTANCE.canEnterFeature("excel2pdf", new FeatureAccessManager.CanEnterFeatureCallback() {
            @Override
            public void onNeedLogin() {
                // Opens the login screen. No conversion starts and isEnter is left unchanged.
                Excel2PdfActivity.this.mContext.startActivity(new Intent(Excel2PdfActivity.this.mContext, LoginActivity.class));
            }

            @Override
            public void onNeedRechargeVip() {
                Excel2PdfActivity.this.mContext.startActivity(new Intent(Excel2PdfActivity.this.mContext, RechargeVipActivity.class));
            }

            @Override
            public void onCanEnter() {
                // The file converted here is the one passed in through the "path" extra, or the
                // one picked since. path is overwritten with it before getFileText reads path.
                if (mPath == null || mPath.equals("")) {
                    // Reached when neither the intent extra nor an accepted pick has set mPath.
                    ToastUitl.showShort("未选择文件");
                } else {
                    path = mPath;
                    fileName = getFileName(path);
                    ivDelete.setVisibility(View.VISIBLE);
                    ivIcon.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.VISIBLE);
                    tvName.setText(fileName);
                    // Must be set before getFileText runs, because its worker thread uploads only
                    // when isEnter is true.
                    isEnter = true;
                    ToastUitl.showShort("正在转换 请稍等");
                    getFileText();
                }
            }
        });
    }

    @OnClick(R.id.rl_activity_excel2_pdf_choose_file)
    public void clickChooseFile() {
        // The picker is opened only from the permission-granted callback.
        PermissionUtils.requestStoragePermission(this, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                //选择文件
                Intent target = new Intent(Intent.ACTION_GET_CONTENT);
                target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Any MIME type is accepted here. The only filtering happens after the pick, where
                // paths containing ".docx" are rejected.
                target.setType("*/*");
                target.addCategory(Intent.CATEGORY_OPENABLE);
                Intent chooseFile = Intent.createChooser(target, "请选择要打开的文件");
                // The chooser's result comes back through onActivityResult under
                // CHOOSE_REQUEST_CODE.
                startActivityForResult(chooseFile, CHOOSE_REQUEST_CODE);
            }
        });
    }

    //接收选择的文件路径
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker usually returns null data, which is ignored here. A null Uri makes
        // getPath throw, and the catch turns that into a retry toast. A content Uri is copied into
        // app storage, so path names a readable file.
        if (requestCode == CHOOSE_REQUEST_CODE && data != null) {
            Uri fileUri;
            try {
                fileUri = data.getData();
                path = FileUtil.getPickedFilePath(this, fileUri);
            } catch (Exception e) {
                ToastUitl.showShort("没有获取到文件路径，请重试");
                return;
            }

            // Uses contains rather than an extension match, so a path such as "/x/a.docx.d/b.xls"
            // is also rejected. In this branch mPath keeps any earlier accepted file.
            if (path.contains(".docx")) {
                ToastUitl.showLong("暂不支持转换docx");
                ivDelete.setVisibility(View.GONE);
                ivIcon.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                btnConfirm.setEnabled(false);
                btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_gray);
                btnConfirm.setText("请重新选择");
            } else {
                // Only accepted picks reach mPath, which is what clickConfirm reads. For example,
                // "/data/files/report.xlsx" gives a fileName of "report".
                mPath = path;
                fileName = getFileName(path);
                ivDelete.setVisibility(View.VISIBLE);
                ivIcon.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(fileName);
                btnConfirm.setEnabled(true);
                btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_orange);
            }
        }
    }

    /**
     * Shows the loading dialog, then works on a background thread. Only failures or downFile close
     * the dialog again.
     */
    private void getFileText() {
        loadingAlertDialog = new LoadingAlertDialog(Excel2PdfActivity.this);
        loadingAlertDialog.show("正在转换...");
        // The user can dismiss the dialog, but that does not stop the worker thread or the HTTP
        // call.
        loadingAlertDialog.setCancelable(true);

        // When called from onCanEnter, path is non-null because a non-empty mPath was copied into
        // it just before.
        if (path != null) {
            new Thread(new Runnable() {//上传文件到服务器转换
                @Override
                public void run() {
                    try {
                        // For example, a fileName of "report" gives an output file named
                        // report_excelTOpdf.pdf.
                        String fName = fileName + "_excelTOpdf";
                        String mPdf;

                        // From Android 11 (API 30) the PDF goes under the app's external files
                        // directory; on older versions it goes under the shared external storage
                        // root. Both paths end in /DCIM/<name>.pdf.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            mPdf = getExternalFilesDir(null).getAbsolutePath() + "/DCIM/" + fName + ".pdf";
                        } else {
                            mPdf = Environment.getExternalStorageDirectory() + "/DCIM/" + fName + ".pdf";
                        }

                        // Runs before the upload starts, so the button is enabled again while the
                        // conversion is still in progress.
                        Excel2PdfActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                btnConfirm.setEnabled(true);
                                btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_orange);
                            }
                        });

                        File file = new File(mPdf);
                        // Asks the media scanner about the target path before the PDF exists.
                        // downFile sends the same broadcast again after the file is written.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        sendBroadcast(intent);

                        // isEnter was written on the UI thread before Thread.start, and start
                        // makes that write visible to this thread.
                        if (isEnter) {
                            File file1 = new File(path);
                            // This local shadows the field, so the upload part keeps the source
                            // file's full name with its extension, for example report.xlsx.
                            String fileName = file1.getName();
                            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
                            // The form carries the session token, the file, an app code, a new
                            // random device code on each request, and a check token made from a
                            // salt plus the current date string.
                            MultipartBody multipartBody = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                    .addFormDataPart("app_sso_token", MyApplication.access_token)
                                    .addFormDataPart("file", fileName, fileBody)
                                    .addFormDataPart("appCode", "YOUR_APP_CODE")
                                    .addFormDataPart("deviceUniqueCode", UUID.randomUUID().toString())
                                    .addFormDataPart("app_check_token", MyApplication.getToken(("YOUR_SALT" + MyUtils.getDate())))
                                    .build();
                            // OkHttp replaces this hand-set JSON Content-Type with the multipart
                            // body's own content type when it sends the request.
                            Request requests = new Request.Builder()
                                    .url(ChessApiFactory.getInstance().buildUrl("app/office/officeConvertPdf"))
                                    .addHeader("Content-Type", "application/json")
                                    .addHeader("app_check_token", MyApplication.getToken(("YOUR_SALT" + MyUtils.getDate())))
                                    .post(multipartBody)
                                    .build();
                            // Gives the anonymous callbacks a final copy of the output path.
                            final String filePath = mPdf;
                            // Builds a new client for each conversion, with 300-second connect,
                            // read and write limits. An exchange that exceeds a limit ends in
                            // onFailure.
                            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                                    .connectTimeout(300, TimeUnit.SECONDS)
                                    .readTimeout(300, TimeUnit.SECONDS)
                                    .writeTimeout(300, TimeUnit.SECONDS)
                                    .build();

                            // enqueue returns at once and the worker thread then ends. The
                            // callbacks run on OkHttp's own threads, which is why each view change
                            // is posted with runOnUiThread.
                            okHttpClient.newCall(requests).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    Excel2PdfActivity.this.runOnUiThread(new Runnable() {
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
                                    // string() reads the whole body and closes it, so the response
                                    // needs no separate close.
                                    String json = response.body().string();
                                    BaseDataListBean dataListBean = GsonUtil.parseJsonToBean(json, BaseDataListBean.class);
                                    // Success requires a non-null bean whose code is exactly the
                                    // string "200". Anything else, including a null bean, takes
                                    // the else branch.
                                    if (dataListBean != null && dataListBean.getCode() != null && dataListBean.getCode().equals("200")) {
                                        Excel2PdfActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The use is recorded before the download starts, so
                                                // a failed download still counts as a use.
                                                FeatureAccessManager.INSTANCE.saveUsedKey("excel2pdf");
                                                //下载转换后的pdf
                                                downFile(dataListBean.getData().getYunFilePath(), filePath, new File(filePath).getName());
                                            }
                                        });

                                    } else {
                                        Excel2PdfActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A server message is shown and also passed to the
                                                // access manager, which may act on it. Without a
                                                // message, a generic failure toast is shown.
                                                if (dataListBean != null && dataListBean.getMsg() != null) {
                                                    ToastUitl.showShort(dataListBean.getMsg());
                                                    FeatureAccessManager.INSTANCE.onResponseError(Excel2PdfActivity.this,dataListBean.getMsg());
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
                        // Catches failures thrown before the request is sent, such as a null
                        // external files directory while building the output path. The dialog is
                        // cancelled on the UI thread.
                        Excel2PdfActivity.this.runOnUiThread(new Runnable() {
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

    // 下载pdf
    private void downFile(String loadUrl, final String saveFilePath, String saveFileName) {
        // Saves loadUrl to saveFilePath. Success and failure each post to the UI thread, show a
        // toast and close the dialog.
        DownloadUtil.get().download(Excel2PdfActivity.this, loadUrl, saveFilePath, saveFileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                Excel2PdfActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Tells the media scanner about the finished file so that other apps can
                        // list it.
                        File file = new File(saveFilePath);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        sendBroadcast(intent);
                        Toast.makeText(Excel2PdfActivity.this, "下载成功", Toast.LENGTH_SHORT).show();

                        if (loadingAlertDialog != null) {
                            loadingAlertDialog.cancel();
                        }

                        // Opens the result screen with the saved path and the file name, for
                        // example report_excelTOpdf.pdf.
                        Intent intent1 = new Intent(Excel2PdfActivity.this, SwitchSuccessActivity.class);
                        intent1.putExtra("path", saveFilePath);
                        intent1.putExtra("file_name", saveFileName);
                        startActivity(intent1);
                    }
                });
            }

            // Progress values are ignored; only the loading dialog is shown during the download.
            @Override
            public void onDownloading(final int progress) {
            }

            @Override
            public void onDownloadFailed() {
                Excel2PdfActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Excel2PdfActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                        if (loadingAlertDialog != null) {
                            loadingAlertDialog.cancel();
                        }
                    }
                });
            }
        });
    }

    /**
     * Joins the text of pages 1 through the page count, since iText numbers pages from 1. Any
     * IOException returns an empty string instead of partial text.
     */
    public String readPdfContent(String filePath) {
        try {
            String strContnet = "";

            PdfReader reader = new PdfReader(filePath);
            int numberOfPages = reader.getNumberOfPages();
            for (int i = 1; i < numberOfPages + 1; i++) {
                strContnet += PdfTextExtractor.getTextFromPage(reader, i);

            }
            reader.close();
            return strContnet;
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Builds dir_path/file_name, creates the directory with mkdir and then an empty file, and
     * returns the joined path even when creation fails. mkdir creates one level only, so it fails
     * when the parent is missing.
     */
    public String createFile(String dir_path, String file_name) {
        // The %s format only copies its argument; for example, ("/a/b", "x.pdf") gives
        // "/a/b/x.pdf".
        String dir = String.format("%s", dir_path);
        String file = String.format("%s/%s", dir, file_name);

        try {
            File file_dir = new File(dir);

            if (!file_dir.exists()) {
                file_dir.mkdir(); // 如果指定文件夹不存在,则创建当前的文件夹
            }

            file_dir = new File(file);
            Log.e("dir_path", dir);
            Log.e("file_path", file);
            file_dir.createNewFile();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    private void reportPdf(String strReportTitle, String filePath, String targetPath) {
        createPDF(strReportTitle, filePath, targetPath);

    }

    /**
     * Writes no PDF itself. It restores the enabled button, asks the media scanner about
     * targetPath and, when isEnter is set, opens SwitchSuccess2WordActivity with outPdfPath and
     * fileName. strReportTitle and filePath are not read.
     */
    private void createPDF(String strReportTitle, String filePath, String targetPath) {
        ToastUitl.showShort("加载成功，点击完成转换");
        btnConfirm.setEnabled(true);
        btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_orange);
        btnConfirm.setText("点击转换");

        File file = new File(targetPath);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent);

        if (isEnter) {
            final Intent intent1 = new Intent(this, SwitchSuccess2WordActivity.class);
            intent1.putExtra("path", outPdfPath);
            intent1.putExtra("file_name", fileName);
            startActivity(intent1);
        }

        if (mPath != null && btnConfirm.equals("点击转换") && isEnter) {
            final Intent intent1 = new Intent(this, SwitchSuccess2WordActivity.class);
            intent1.putExtra("path", outPdfPath);
            intent1.putExtra("file_name", fileName);
            startActivity(intent1);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the part after the last slash, without the extension when the last dot comes after
     * that slash. For example, "/x/r.xlsx" gives "r", "/a.b/c" gives "c", and a path with no slash
     * gives null, which later string joins turn into "null".
     */
    public String getFileName(String pathAndName) {
        int start = pathAndName.lastIndexOf("/");
        int end = pathAndName.lastIndexOf(".");
        if (start != -1) {
            // 只在最后一个"/"之后的点才视为扩展名
            if (end > start) {
                return pathAndName.substring(start + 1, end);
            }
            return pathAndName.substring(start + 1);
        } else {
            return null;
        }
    }

    /**
     * Reads the file line by line in the default charset and appends "\n" after each line, so a
     * last line without a newline gains one. A directory, a missing file or a read error returns
     * whatever was read so far, possibly "".
     */
    public String ReadTxtFile(String strFilePathName) {
        String strResult = "";
        File fileRead = new File(strFilePathName);
        if (fileRead.isDirectory()) {
            Log.d("TestFile", "The File doesn't not exist.");
        } else {
            try {
                InputStream instream = new FileInputStream(fileRead);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);

                //分行读取
                String line;
                while ((line = buffreader.readLine()) != null) {
                    strResult += line + "\n";
                }
                // Closing the underlying stream is enough, because the wrapping readers hold no
                // other resource.
                instream.close();//关闭输入流
            } catch (FileNotFoundException e) {
                Log.d("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                Log.d("TestFile", e.getMessage());
            }
        }
        return strResult;
    }

    //设置加粗
    @Override
    public void setBold(boolean isBold) {
        // The style setters pass their value straight to richEditText and keep no state here.
        richEditText.setBold(isBold);
    }

    //设置倾斜
    @Override
    public void setItalic(boolean isItalic) {
        richEditText.setItalic(isItalic);
    }

    //设置下划线
    @Override
    public void setUnderline(boolean isUnderline) {
        richEditText.setUnderline(isUnderline);
    }

    //设置删除线
    @Override
    public void setStreak(boolean isStreak) {
        richEditText.setStreak(isStreak);
    }


    /**
     * Opens an image picker under request code 0. onActivityResult does not match that code, so
     * any result is ignored.
     */
    private void pickPicture() {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, 0);
    }

    //设置字体大小
    @Override
    public void setFontSize(int fontSize) {
        richEditText.setFontSize(fontSize);
    }

    //设置字体颜色
    @Override
    public void setFontColor(int fontColor) {
        richEditText.setFontColor(fontColor);
    }

    //选中文字的监听
    @Override
    public void onSelect(int selectionStart, int selectionEnd) {

    }

    /**
     * Presenter results, errors and loading requests change nothing on this screen, because these
     * contract methods have empty bodies.
     */
    @Override
    public void returnUpFile(BaseDataListBean upFileBean) {

    }

    @Override
    public void returnUpFileMap(BaseDataListBean upFileBean) {

    }

    @Override
    public void onFontStyleChang(FontStyle fontStyle) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void insertImg() {

    }
}
