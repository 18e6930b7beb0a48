/*
 * Converts a chosen PDF to an Excel file through the server, in three stages. showFile keeps the
 * chosen path and Uri and enables the button. clickConfirm asks FeatureAccessManager whether the
 * user may proceed. upload posts the file and, on a "200" reply, hands the returned yunFilePath to
 * downFile. Network and download callbacks arrive off the main thread and switch back with
 * runOnUiThread before touching views. One LoadingAlertDialog stays open from upload until the
 * last callback cancels it.
 */
package com.draderix.pdfedit.ui.main.activity.excel;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.BaseDataListBean;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.main.activity.SwitchSuccess2WordActivity;
import com.draderix.pdfedit.ui.mine.activity.LoginActivity;
import com.draderix.pdfedit.ui.mine.activity.RechargeVipActivity;
import com.draderix.pdfedit.utils.FileUtil;
import com.draderix.pdfedit.utils.GsonUtil;
import com.draderix.pdfedit.utils.MyUtils;
import com.draderix.pdfedit.utils.StatusBarUtil;
import com.draderix.pdfedit.utils.ad.FeatureAccessManager;
import com.draderix.pdfedit.utils.ad.XzyAdUtils;
import com.draderix.pdfedit.utils.down.DownloadUtil;
import com.draderix.pdfedit.utils.down.FileProviderUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.chess.apisdk.ChessApiFactory;

import file_manager.view.LoadingAlertDialog;

import java.io.File;
import java.io.IOException;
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
 * PDF转Excel：把选中的 PDF 上传到服务器转换为 xlsx，下载为 <文件名>_pdfTOexcel.xlsx 后打开 SwitchSuccess2WordActivity
 */
public class Pdf2ExcelActivity extends BaseActivity {

    /**
     * Request code checked in onActivityResult to recognise the picker's reply.
     */
    public static final int CHOOSE_REQUEST_CODE = 101;

    private TextView tvName;
    private ImageView ivIcon;
    private ImageView ivDelete;
    private Button btnConfirm;
    private LoadingAlertDialog loadingAlertDialog;
    /**
     * path and uri always change together in showFile. upload reads the path for names and both
     * values for the request body.
     */
    private String path;
    private Uri uri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf2_excel;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        tvName = findViewById(R.id.tv_activity_pdf2_excel_file_name);
        ivIcon = findViewById(R.id.iv_activity_pdf2_excel_file_icon);
        ivDelete = findViewById(R.id.iv_activity_pdf2_excel_file_delete);
        btnConfirm = findViewById(R.id.btn_activity_pdf2_excel_confirm);
        findViewById(R.id.iv_activity_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_activity_pdf2_excel_choose_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickChooseFile();
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing nulls resets the screen to the state with no file chosen.
                showFile(null, null);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickConfirm();
            }
        });
        // The file chosen on the previous screen, if any, is shown at once; without extras the
        // screen starts with no file.
        showFile(getIntent().getStringExtra("path"), getIntent().getData());
        XzyAdUtils.INSTANCE.showBanner(this);
        XzyAdUtils.INSTANCE.showOtherAd(this, "file_select");
    }

    /**
     * 显示选中的文件；path 为空时回到未选择状态
     */
    private void showFile(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
        // An empty path counts as no file, the same as null.
        boolean chosen = path != null && !path.equals("");
        int visibility = chosen ? View.VISIBLE : View.GONE;
        ivIcon.setVisibility(visibility);
        ivDelete.setVisibility(visibility);
        tvName.setVisibility(visibility);
        tvName.setText(chosen ? getFileName(path) : "");
        // Disabling the button is what keeps clickConfirm, and so upload, from running without a
        // path.
        btnConfirm.setEnabled(chosen);
        btnConfirm.setText(chosen ? "开始转换" : "请选择文件");
        btnConfirm.setBackgroundResource(chosen ? R.drawable.bg_confirm_bottom_orange : R.drawable.bg_confirm_bottom_gray);
    }

    private void clickChooseFile() {
        // Unlike the list screens, the picker here is limited to PDFs.
        FileUtil.pickFile(this, "application/pdf", CHOOSE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no Intent or no Uri is ignored; resultCode itself is not checked.
        if (requestCode != CHOOSE_REQUEST_CODE || data == null || data.getData() == null) {
            return;
        }
        try {
            showFile(FileUtil.getPickedFilePath(mContext, data.getData()), data.getData());
        } catch (Exception e) {
            ToastUitl.showShort("没有获取到文件路径，请重试");
        }
    }

    private void clickConfirm() {
        // Only onCanEnter goes on to upload. The other two callbacks open the login or VIP screen
        // and leave the chosen file in place.
        FeatureAccessManager.INSTANCE.canEnterFeature("pdf2excel", new FeatureAccessManager.CanEnterFeatureCallback() {
            @Override
            public void onCanEnter() {
                ToastUitl.showShort("正在转换 请稍等");
                upload();
            }

            @Override
            public void onNeedLogin() {
                startActivity(new Intent(mContext, LoginActivity.class));
            }

            @Override
            public void onNeedRechargeVip() {
                startActivity(new Intent(mContext, RechargeVipActivity.class));
            }
        });
    }

    /**
     * 上传到 app/office/pdfConvertOffice（officeType=xlsx），成功后下载结果
     */
    private void upload() {
        loadingAlertDialog = new LoadingAlertDialog(this);
        loadingAlertDialog.show("正在转换...");
        // The user can dismiss the dialog, but the request and the download keep running.
        loadingAlertDialog.setCancelable(true);
        final String filePath;
        // From Android 11 (API 30) the output goes under the app's own external files folder;
        // older versions write to DCIM on shared storage. For example, "/sdcard/Download/a.b.pdf"
        // gives ".../DCIM/a.b_pdfTOexcel.xlsx".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            filePath = getExternalFilesDir(null).getAbsolutePath() + "/DCIM/" + getFileName(path) + "_pdfTOexcel.xlsx";
        } else {
            filePath = Environment.getExternalStorageDirectory() + "/DCIM/" + getFileName(path) + "_pdfTOexcel.xlsx";
        }
        RequestBody requestBody;
        try {
            // The body comes from FileProviderUtils using both path and uri. If it throws, the
            // dialog is closed and nothing is sent.
            requestBody = FileProviderUtils.getFileRequestBody(mContext, path, uri);
        } catch (IOException e) {
            loadingAlertDialog.cancel();
            ToastUitl.showShort("文件读取失败");
            return;
        }
        // Form fields sent alongside the file. deviceUniqueCode is a new random UUID on every
        // upload. The check token comes from MyApplication.getToken applied to a fixed prefix
        // joined with MyUtils.getDate().
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("app_sso_token", MyApplication.access_token)
                .addFormDataPart("officeType", "xlsx")
                .addFormDataPart("file", new File(path).getName(), requestBody)
                .addFormDataPart("appCode", "pdf_edit")
                .addFormDataPart("deviceUniqueCode", UUID.randomUUID().toString())
                .addFormDataPart("app_check_token", MyApplication.getToken("YOUR_APP_SALT" + MyUtils.getDate()))
                .build();
        // The same check token is sent again as a header.
        Request request = new Request.Builder()
                .url(ChessApiFactory.getInstance().buildUrl("app/office/pdfConvertOffice"))
                .addHeader("app_check_token", MyApplication.getToken("YOUR_APP_SALT" + MyUtils.getDate()))
                .post(multipartBody)
                .build();
        // A new client is built for every upload. Connect, read and write may each wait up to 300
        // seconds before onFailure.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
        // enqueue returns at once; both callbacks run on an OkHttp worker thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Covers failed connections and timeouts; the dialog is closed and a fixed message
                // shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingAlertDialog.cancel();
                        ToastUitl.showShort("服务器通讯失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading the body is network I/O, so it happens here, before switching to the UI
                // thread.
                final BaseDataListBean listBean = GsonUtil.parseJsonToBean(response.body().string(), BaseDataListBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing reply or any code other than "200" ends here. A server message
                        // is shown and also passed to FeatureAccessManager.onResponseError; with
                        // no message, "转换失败" is shown.
                        if (listBean == null || !"200".equals(listBean.getCode())) {
                            loadingAlertDialog.cancel();
                            if (listBean != null && listBean.getMsg() != null) {
                                ToastUitl.showShort(listBean.getMsg());
                                FeatureAccessManager.INSTANCE.onResponseError(Pdf2ExcelActivity.this, listBean.getMsg());
                            } else {
                                ToastUitl.showShort("转换失败");
                            }
                            return;
                        }
                        // Use is recorded as soon as the server reports success, before the
                        // download, whatever the download's outcome.
                        FeatureAccessManager.INSTANCE.saveUsedKey("pdf2excel");
                        // The dialog stays open here; downFile's callbacks close it.
                        downFile(listBean.getData().getYunFilePath(), filePath);
                    }
                });
            }
        });
    }

    private void downFile(String downUrl, final String saveFilePath) {
        // The saved file's name, e.g. "a.b_pdfTOexcel.xlsx", is handed to DownloadUtil and also
        // shown as "file_name" on the success screen.
        final String fileName = new File(saveFilePath).getName();
        DownloadUtil.get().download(this, downUrl, saveFilePath, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingAlertDialog.cancel();
                        // Scans the new file so it shows up in media queries.
                        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scan.setData(Uri.fromFile(new File(saveFilePath)));
                        sendBroadcast(scan);
                        ToastUitl.showShort("下载成功");
                        startActivity(new Intent(Pdf2ExcelActivity.this, SwitchSuccess2WordActivity.class)
                                .putExtra("path", saveFilePath)
                                .putExtra("file_name", fileName));
                    }
                });
            }

            // Progress is ignored, so the dialog keeps showing "正在转换..." until the download ends.
            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingAlertDialog.cancel();
                        ToastUitl.showShort("下载失败");
                    }
                });
            }
        });
    }

    /**
     * 不带扩展名的文件名，如 "/x/report.pdf" 得到 "report"
     */
    private String getFileName(String filePath) {
        String name = new File(filePath).getName();
        int dot = name.lastIndexOf(".");
        // dot > 0 keeps names that only start with a dot, so ".pdf" stays ".pdf", and "a.b.pdf"
        // gives "a.b".
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
