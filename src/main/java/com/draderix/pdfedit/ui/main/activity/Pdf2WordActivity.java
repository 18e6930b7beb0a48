/*
 * Lets the user choose a document, sends it to a server conversion endpoint as a multipart form
 * asking for docx output, downloads the returned file into a DCIM folder and then opens a success
 * screen. The file comes either from the "path" extra of the starting intent or from the system
 * chooser result in onActivityResult, and both store it in mPath, which the confirm handler reads.
 * Confirm first goes through FeatureAccessManager, which may open login or VIP recharge instead of
 * converting. getFileText works on a background thread, OkHttp calls back on its own thread, and
 * every view change is posted back with runOnUiThread; downFile hands the server's file location
 * to DownloadUtil. The font panel callbacks only forward styles to the RichEditText.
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
import com.draderix.pdfedit.ui.mine.contract.FileContract;
import com.draderix.pdfedit.ui.mine.model.FileModel;
import com.draderix.pdfedit.ui.mine.presenter.FilePresenter;
import com.draderix.pdfedit.utils.GsonUtil;
import com.draderix.pdfedit.utils.MyUtils;
import com.draderix.pdfedit.utils.StatusBarUtil;
import com.draderix.pdfedit.utils.ad.FeatureAccessManager;
import com.draderix.pdfedit.utils.ad.XzyAdUtils;
import com.draderix.pdfedit.utils.down.DownloadUtil;
import com.draderix.pdfedit.utils.down.FileProviderUtils;
import com.draderix.pdfedit.widget.print.FontStylePanel;
import com.draderix.pdfedit.widget.print.RichEditText;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.chess.apisdk.ChessApiFactory;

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
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Presenter and model come from BaseActivity's generic types; the FileContract.View result
 * callbacks below are empty, so conversion results arrive only through the direct OkHttp call in
 * getFileText.
 */
public class Pdf2WordActivity extends BaseActivity<FilePresenter, FileModel> implements FileContract.View, FontStylePanel.OnFontPanelListener, RichEditText.OnSelectChangeListener {

    /**
     * Bound by ButterKnife after the layout from getLayoutId is set; this name view, the delete
     * icon and the file icon are shown and hidden together to mark whether a file is selected.
     */
    @BindView(R.id.tv_activity_word2_pdf_file_name)
    TextView tvName;
    @BindView(R.id.iv_activity_word2_pdf_file_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_activity_word2_pdf_file_icon)
    ImageView ivIcon;
    @BindView(R.id.btn_activity_pdf2_word_confirm)
    Button btnConfirm;

    @BindView(R.id.richEditText)
    RichEditText richEditText;

    /**
     * Passed to startActivityForResult for the chooser and matched in onActivityResult, so other
     * results are ignored there.
     */
    public static final int CHOOSE_REQUEST_CODE = 101;
    /**
     * Replaced by a new instance on each getFileText call; the network and download callbacks
     * cancel whatever instance the field holds when they run.
     */
    LoadingAlertDialog loadingAlertDialog;
    private String fileName;
    /**
     * The path sent in the upload: set from the intent extra in initView, from the chooser Uri's
     * path, or copied from mPath on confirm.
     */
    private String path;
    /**
     * Set to true only by a confirm that passed the access check and never reset here, so once
     * set, a later pick in the same activity also starts an upload at once.
     */
    private boolean isEnter;
    private String text;
    private String outPdfPath;
    /**
     * The file the confirm button will convert; stays unchanged by deleteFileChange.
     */
    private String mPath;

    @OnClick(R.id.iv_activity_back)
    public void back() {
        finish();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf2_word;
    }

    /**
     * Starts with the file views hidden and confirm disabled in gray; a non-empty "path" extra
     * switches to the selected state with the orange, enabled button.
     */
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);//白色状态栏
        ivDelete.setVisibility(View.GONE);
        ivIcon.setVisibility(View.GONE);
        tvName.setVisibility(View.GONE);
        btnConfirm.setEnabled(false);
        btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_gray);

        // This local shadows the field, so the field path is only assigned through this.path
        // inside the check.
        String path = getIntent().getStringExtra("path");
        mPath = path;
        if (mPath != null && !mPath.equals("")) {
            this.path = mPath;
            fileName = getFileName(path);
            //显示删除按钮
            ivDelete.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(fileName);
            btnConfirm.setEnabled(true);
            btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_orange);
        }

        XzyAdUtils.INSTANCE.showBanner(this);
        XzyAdUtils.INSTANCE.showOtherAd(this, "file_select");
    }

    /**
     * Only the views are reset; mPath and path keep the old file, and the button stays disabled
     * until getFileText re-enables it after a new pick.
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
     * canEnterFeature picks one of three outcomes for the key "pdf2word"; the same key is recorded
     * with saveUsedKey after a successful server response.
     */
    @OnClick(R.id.btn_activity_pdf2_word_confirm)
    public void clickConfirm() {
        FeatureAccessManager.INSTANCE.canEnterFeature("pdf2word", new FeatureAccessManager.CanEnterFeatureCallback() {
            @Override
            public void onCanEnter() {
                // The file from the starting intent, or the one picked since, is converted.
                // Without either this branch shows "未选择文件".
                if (mPath != null && !mPath.equals("")) {
                    path = mPath;
                    fileName = getFileName(path);
                    //显示删除按钮
                    ivDelete.setVisibility(View.VISIBLE);
                    ivIcon.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.VISIBLE);
                    tvName.setText(fileName);
                    isEnter = true;
                    ToastUitl.showShort("正在转换 请稍等");
                    getFileText();
                } else {
                    ToastUitl.showShort("未选择文件");
                }
            }

            @Override
            public void onNeedLogin() {
                // Only opens the login screen; nothing here retries the conversion when the user
                // returns.
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }

            @Override
            public void onNeedRechargeVip() {
                mContext.startActivity(new Intent(mContext, RechargeVipActivity.class));
            }
        });
    }

    /**
     * The chooser opens only after storage permission is granted; its result comes back to
     * onActivityResult under CHOOSE_REQUEST_CODE.
     */
    @OnClick(R.id.tv_activity_word2_pdf_file_choose)
    public void clickChooseFile() {

        PermissionUtils.requestStoragePermission(mContext, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {

                // Any MIME type is offered, limited to openable files; the only type check is the
                // ".docx" test on the returned path.
                Intent chooseIntent = new Intent(Intent.ACTION_GET_CONTENT);//ACTION_GET_CONTENT
                chooseIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                chooseIntent.setType("*/*");
                //Intent.CATEGORY_OPENABLE:它表示只显示可以打开的文件
                //Intent.CATEGORY_OPENABLE == android.intent.category.OPENABLE
                chooseIntent.addCategory(Intent.CATEGORY_OPENABLE);
                chooseIntent = Intent.createChooser(chooseIntent, "请选择要打开的文件");
                startActivityForResult(chooseIntent, CHOOSE_REQUEST_CODE);
            }
        });
    }

    /**
     * For a chooser result, rejects docx paths, otherwise stores the file in mPath and the intent
     * data, shows its name and calls getFileText.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //返回文件选择
            case CHOOSE_REQUEST_CODE:
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        //直接在界面获取文件路径，判断是否能识别
                        try {
                            // Uri.getPath returns only the path part of the Uri, which for a
                            // content Uri is a provider path rather than a file path; the Uri
                            // itself is kept below for reading the file.
                            path = uri.getPath();
                        } catch (Exception e) {
                            ToastUitl.showShort("没有获取到文件路径，请重试");
                            return;
                        }
                        // The test looks anywhere in the path, so "/x/a.docx.pdf" is rejected as
                        // well; on a match the button asks for a new choice and mPath is left
                        // unchanged.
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
                        mPath = path;
                        // getFileText later reads the file through this Uri via
                        // getIntent().getData(), so it must be set before that call.
                        getIntent().setData(uri);
                        // For a path such as "/document/report.pdf" the shown name is "report"; it
                        // also forms the output name in getFileText.
                        fileName = getFileName(path);
                        //显示删除按钮
                        ivDelete.setVisibility(View.VISIBLE);
                        ivIcon.setVisibility(View.VISIBLE);
                        tvName.setVisibility(View.VISIBLE);
                        tvName.setText(fileName);
                        btnConfirm.setText("正在加载中");
                        ToastUitl.showShort("正在加载文档，请稍后");
                        // Before any confirm, isEnter is false, so this call only re-enables the
                        // button and makes no request.
                        getFileText();
                    }
                }
                break;
        }
    }

    /**
     * 上传文件到服务器转换为docx，成功后下载到本地
     */
    private void getFileText() {
        loadingAlertDialog = new LoadingAlertDialog(this);
        // Only a pass that uploads shows the dialog; a pick before any confirm makes no request.
        if (isEnter) {
            loadingAlertDialog.show("正在转换...");
        }
        loadingAlertDialog.setCancelable(true);
        if (path != null) {
            Log.d("", "getFileText: " + path);
            // Read here, on the UI thread: a confirm right after a pick must not make the pick's
            // pass upload too, or two downloads write the same file.
            final boolean upload = isEnter;
            new Thread(() -> {
                try {
                    // The output name adds "TOword" to the file name, so "report" becomes
                    // ".../DCIM/reportTOword.docx".
                    final String outName = fileName + "TOword";
                    final String filePath;
                    // On Android 11 and later the file goes under the app's own external files
                    // directory; earlier versions use the shared external storage root, both
                    // followed by "/DCIM/".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        filePath = getExternalFilesDir(null).getAbsolutePath() + "/DCIM/" + outName + ".docx";
                    } else {
                        filePath = Environment.getExternalStorageDirectory() + "/DCIM/" + outName + ".docx";
                    }
                    // Re-enables the orange confirm button; after a pick this is what makes the
                    // button usable again.
                    runOnUiThread(() -> {
                        btnConfirm.setEnabled(true);
                        btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_orange);
                    });
                    File outFile = new File(filePath);
                    // Asks the media scanner to index the output path; downFile sends the same
                    // broadcast again after the file has been written.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(outFile));
                    sendBroadcast(intent);

                    // When isEnter was false the thread ends here with no request, and no
                    // loading dialog was shown.
                    if (upload) {
                        // The request body is built by FileProviderUtils from both the path and
                        // the Uri stored in the intent data.
                        RequestBody requestBody = FileProviderUtils.getFileRequestBody(mContext, path, getIntent().getData());
                        // Form fields: the login token, the target type "docx", the file under its
                        // path's last segment, the app code, a fresh random UUID on every request
                        // as the device code, and a check token from MyApplication.getToken over a
                        // fixed string plus the date from MyUtils.getDate.
                        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                .addFormDataPart("app_sso_token", MyApplication.access_token)
                                .addFormDataPart("officeType", "docx")
                                .addFormDataPart("file", new File(path).getName(), requestBody)
                                .addFormDataPart("appCode", "pdf_edit")
                                .addFormDataPart("deviceUniqueCode", UUID.randomUUID().toString())
                                .addFormDataPart("app_check_token", MyApplication.getToken("YOUR_APP_SALT" + MyUtils.getDate()))
                                .build();
                        // The endpoint URL comes from ChessApiFactory; the check token is sent
                        // both as a form field and as a header.
                        Request request = new Request.Builder()
                                .url(ChessApiFactory.getInstance().buildUrl("app/office/pdfConvertOffice"))
                                .addHeader("Content-Type", "application/json")
                                .addHeader("app_check_token", MyApplication.getToken("YOUR_APP_SALT" + MyUtils.getDate()))
                                .post(multipartBody)
                                .build();
                        // Connect, read and write may each take up to 300 seconds before onFailure
                        // is called.
                        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                                .connectTimeout(300, TimeUnit.SECONDS)//设置连接超时时间
                                .readTimeout(300, TimeUnit.SECONDS)//设置读取超时时间
                                .writeTimeout(300, TimeUnit.SECONDS)//设置写入超时时间
                                .build();
                        // enqueue returns at once and runs the callback on an OkHttp thread, which
                        // is why toasts and the download are posted with runOnUiThread.
                        okHttpClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                Log.e("", "失败    ->  " + e.getMessage());
                                Pdf2WordActivity.this.runOnUiThread(new Runnable() {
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
                            public void onResponse(Call call, final Response response) throws IOException {
                                // The whole body is read as a string and parsed by GsonUtil into
                                // BaseDataListBean.
                                String json = response.body().string();
                                BaseDataListBean listBean = (BaseDataListBean) GsonUtil.parseJsonToBean(json, BaseDataListBean.class);
                                // Success needs the code to equal the string "200"; a bean that
                                // failed to parse, a missing code or any other code takes the
                                // error branch.
                                if (listBean == null || listBean.getCode() == null || !listBean.getCode().equals("200")) {
                                    Log.i("", "onResponse: " + json);
                                    Log.i("", "onResponse: " + listBean);
                                    Pdf2WordActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A server message is shown and also passed to
                                            // FeatureAccessManager.onResponseError; without one
                                            // the generic failure text is used.
                                            if (listBean != null && listBean.getMsg() != null) {
                                                ToastUitl.showShort(listBean.getMsg());
                                                FeatureAccessManager.INSTANCE.onResponseError(Pdf2WordActivity.this, listBean.getMsg());
                                            } else {
                                                ToastUitl.showShort("转换失败");
                                            }
                                        }
                                    });
                                    if (loadingAlertDialog != null) {
                                        loadingAlertDialog.cancel();
                                    }
                                } else {
                                    if (loadingAlertDialog != null) {
                                        loadingAlertDialog.cancel();
                                    }
                                    Pdf2WordActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Downloads from the data's yunFilePath to the
                                            // computed output path, naming it e.g.
                                            // "reportTOword.docx"; the loading dialog was already
                                            // cancelled above, before this runs.
                                            downFile(listBean.getData().getYunFilePath(), filePath, new File(filePath).getName());
                                            // Use of the feature is recorded on the server's "200"
                                            // reply, before the download has finished.
                                            FeatureAccessManager.INSTANCE.saveUsedKey("pdf2word");
                                        }
                                    });
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                    // Any exception thrown on this thread before or while queuing the request
                    // shows the failure toast and closes the dialog on the UI thread.
                    runOnUiThread(() -> {
                        ToastUitl.showShort("转换失败");
                        loadingAlertDialog.cancel();
                    });
                }
            }).start();
        }
    }

    /**
     * DownloadUtil writes the file to saveFilePath; both outcomes switch to the UI thread before
     * touching views or starting activities.
     */
    final void downFile(String downUrl, String saveFilePath, String fileName) {
        DownloadUtil.get().download(Pdf2WordActivity.this, downUrl,
                saveFilePath, fileName,
                new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                        Pdf2WordActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // After a successful write, the scan broadcast is repeated so the
                                // finished file is indexed, then the success screen gets the
                                // output path and the name with its ".docx" extension.
                                File outFile = new File(saveFilePath);
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(Uri.fromFile(outFile));
                                sendBroadcast(intent);
                                Toast.makeText(Pdf2WordActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
                                if (loadingAlertDialog != null) {
                                    loadingAlertDialog.cancel();
                                }
                                Intent intent1 = new Intent(Pdf2WordActivity.this, SwitchSuccess2WordActivity.class);
                                intent1.putExtra("path", saveFilePath);
                                intent1.putExtra("file_name", fileName);
                                startActivity(intent1);
                            }
                        });
                    }

                    // Progress is ignored, so the dialog keeps its original text during the
                    // download.
                    @Override
                    public void onDownloading(int progress) {
                    }

                    @Override
                    public void onDownloadFailed() {
                        Pdf2WordActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(Pdf2WordActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                                if (loadingAlertDialog != null) {
                                    loadingAlertDialog.cancel();
                                }
                            }
                        });
                    }
                });
    }

    public String readPdfContent(String path) {
        String content = "";
        PdfReader pdfReader;
        try {
            pdfReader = new PdfReader(path);
            int n = pdfReader.getNumberOfPages();
            for (int i = 1; i < n + 1; i++) {
                content = content + PdfTextExtractor.getTextFromPage(pdfReader, i);
            }
            pdfReader.close();
            return content;
        } catch (IOException e) {
            return "";
        }
    }

    public String createFile(String dir_name, String file_name) {
        String folder_path = String.format("%s", dir_name);
        String file_path = String.format("%s/%s", folder_path, file_name);
        try {
            //생성할 폴더에 대한 경로로 File객체 생성
            File folder = new File(folder_path);
            //File객체의 해당 경로가 없다면
            if (!folder.exists()) {
                //폴더 생성
                folder.mkdir();
            }
            File file = new File(file_path);
            Log.e("dir_path", folder_path);
            Log.e("file_path", file_path);
            file.createNewFile();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return file_path;
    }

    private void reportPdf(String content, String path, String filePath) {
        createPDF(content, path, filePath);
    }

    private void createPDF(String content, String path, String outPath) {
        ToastUitl.showShort("加载成功，点击完成转换");
        btnConfirm.setEnabled(true);
        btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_orange);
        btnConfirm.setText("点击转换");
        File outFile = new File(outPath);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(outFile));
        sendBroadcast(intent);

        if (isEnter) {
            Intent intent1 = new Intent(this, SwitchSuccess2WordActivity.class);
            intent1.putExtra("path", outPdfPath);
            intent1.putExtra("file_name", fileName);
            startActivity(intent1);

        }

        if (mPath != null && btnConfirm.equals("点击转换")) {
            if (isEnter) {
                Intent intent1 = new Intent(this, SwitchSuccess2WordActivity.class);
                intent1.putExtra("path", outPdfPath);
                intent1.putExtra("file_name", fileName);
                startActivity(intent1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the text between the last "/" and the last ".". For example, "/storage/a/report.pdf"
     * gives "report". Without a "/" the result is null, and "/x/.hidden" gives "". A dot that sits
     * only in a folder name, as in "/a.b/file", is no extension: that gives "file".
     */
    public String getFileName(String filePath) {
        String fileName = null;
        int startIndex = filePath.lastIndexOf("/");
        int endIndex = filePath.lastIndexOf(".");
        if (startIndex != -1) {
            if (endIndex > startIndex) {
                fileName = filePath.substring(startIndex + 1, endIndex);
            } else {
                fileName = filePath.substring(startIndex + 1);
            }
            return fileName;
        } else {
            return null;
        }
    }

    /**
     * Loading display is done with loadingAlertDialog in getFileText, so the view contract's
     * loading and error hooks do nothing.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * 读取txt文件的内容
     *
     * @param path 文件路径
     * @return 文件内容
     */
    public String ReadTxtFile(String path) {
        String content = ""; //文件内容字符串
        //打开文件
        File file = new File(path);
        //如果path是传递过来的参数，可以做一个非目录的判断
        if (file.isDirectory()) {
            Log.d("TestFile", "The File doesn't not exist.");
        } else {
            try {
                InputStream instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line;
                //分行读取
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
     * The presenter's upload results are not used; this activity makes its own OkHttp request.
     */
    @Override
    public void returnUpFile(BaseDataListBean listBeans) {

    }

    @Override
    public void returnUpFileMap(BaseDataListBean listBeans) {

    }

    /**
     * Selection changes in the RichEditText are received but not acted on.
     */
    @Override
    public void onSelect(int selStart, int selEnd) {
    }

    /**
     * The FontStylePanel callbacks pass each style straight to richEditText, which applies it.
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
     * Inserting an image from the font panel does nothing here.
     */
    @Override
    public void insertImg() {
    }

    private void pickPicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 0);
    }

    /**
     * The size value is handed unchanged to richEditText.setFontSize.
     */
    @Override
    public void setFontSize(int size) {
        richEditText.setFontSize(size);
    }

    @Override
    public void setFontColor(int color) {
        richEditText.setFontColor(color);
    }

    /**
     * Whole font style changes from the panel are ignored; only the single-style callbacks above
     * take effect.
     */
    @Override
    public void onFontStyleChang(FontStyle fontStyle) {

    }

}
