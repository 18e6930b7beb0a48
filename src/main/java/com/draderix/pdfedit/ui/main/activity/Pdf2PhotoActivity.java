/*
 * Converts a document to an image through a remote service. A file comes either from the "path"
 * extra or from the system file picker, and is kept in path and fileName. Pressing confirm sets
 * isEnter and calls getFileText. getFileText creates a local PNG on a worker thread, then posts
 * the file as multipart form data to "pdf/toImage". A reply with data opens PhotoDetailsActivity
 * with the returned cloud path and the local PNG path, and closes this screen; a reply without
 * data shows its message.
 */
package com.draderix.pdfedit.ui.main.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.draderix.pdfedit.ui.PermissionUtils;
import com.draderix.pdfedit.utils.FileSizeUtil;
import com.draderix.pdfedit.utils.FileUtil;
import com.draderix.pdfedit.utils.GsonUtil;
import com.draderix.pdfedit.utils.StatusBarUtil;
import com.draderix.pdfedit.utils.ad.XzyAdUtils;
import com.draderix.pdfedit.utils.down.DownloadUtil;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.chess.apisdk.ChessApiFactory;

import file_manager.view.LoadingAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Pdf2PhotoActivity extends BaseActivity {

    @BindView(R.id.btn_activity_pdf2_photo_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_activity_word2_pdf_file_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_activity_word2_pdf_file_name)
    TextView tvName;
    @BindView(R.id.iv_activity_word2_pdf_file_delete)
    ImageView ivDelete;

    /**
     * Raw "path" extra; it is copied into path only when non-empty.
     */
    private String mPath;
    /**
     * Currently chosen file. It is set by initView or onActivityResult, and read by clickConfirm
     * and the upload thread.
     */
    private String path;
    /**
     * Base name without extension, from getFileName. It is shown in tvName and used to name the
     * output PNG.
     */
    private String fileName;
    private String text;
    private LoadingAlertDialog loadingAlertDialog;
    private String outPdfPath;
    /**
     * Set true only in clickConfirm; the upload in getFileText runs only when it is true.
     */
    private boolean isEnter;

    /**
     * All file views start hidden. A non-empty "path" extra preselects that file, shows its name
     * and enables confirm.
     */
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        tvName.setVisibility(View.GONE);
        ivDelete.setVisibility(View.GONE);
        ivIcon.setVisibility(View.GONE);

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
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf2_photo;
    }

    @OnClick(R.id.iv_activity_back)
    public void clickBack() {
        finish();
    }

    /**
     * Bound to the same back view as clickBack, and the binding calls both on one tap.
     */
    @OnClick(R.id.iv_activity_back)
    public void back() {
        finish();
    }

    /**
     * Puts the screen back into its no-file state and disables confirm. path and fileName keep
     * their values.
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
     * The click ad is shown before the path check, so it also appears when no file is chosen. With
     * a file, the name views are refreshed and isEnter is set before getFileText starts the
     * upload.
     */
    @OnClick(R.id.btn_activity_pdf2_photo_confirm)
    public void clickConfirm() {
        XzyAdUtils.INSTANCE.showClickAd(this);
        if (path != null && !path.equals("")) {
            fileName = getFileName(path);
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

    /**
     * Opens the system chooser for any openable file, but only after storage permission is
     * granted. The pick comes back through onActivityResult with CHOOSE_REQUEST_CODE.
     */
    @OnClick(R.id.rl_activity_pdf2_photo_switch_one)
    public void clickChooseFile() {
        PermissionUtils.requestStoragePermission(mContext, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT); //打开文件浏览器
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //读权限
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                Intent destIntent = Intent.createChooser(intent, "请选择要打开的文件");
                startActivityForResult(destIntent, CHOOSE_REQUEST_CODE); //启动
            }


        });
    }

    /**
     * Matches the chooser result in onActivityResult to the request made in clickChooseFile.
     */
    public static final int CHOOSE_REQUEST_CODE = 101;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_REQUEST_CODE) {
            // A cancelled pick delivers null data and returns without a message.
            if (data == null) {
                return;
            }

            Uri uri = data.getData();
            // A result without a URI throws here and is reported the same way as an empty path. A
            // content URI is copied into app storage, so path names a readable file.
            try {
                path = FileUtil.getPickedFilePath(mContext, uri);
            } catch (Exception e) {
                ToastUitl.showShort("没有获取到文件路径，请重试");
                return;
            }
            if (path == null || path.equals("")) {
                ToastUitl.showShort("没有获取到文件路径，请重试");
            } else {
                // Only the name label is shown here, and confirm is enabled; the icon and delete
                // button become visible in clickConfirm. Conversion does not start until confirm
                // is pressed.
                fileName = getFileName(path);
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(fileName);
                btnConfirm.setEnabled(true);
                btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_orange);
                ToastUitl.showShort("正在加载文档，请稍后");
            }
        }
    }

    private void getFileText() {
        // The dialog is cancelable and is closed by the network callbacks.
        loadingAlertDialog = new LoadingAlertDialog(this);
        loadingAlertDialog.show("正在转换...");
        loadingAlertDialog.setCancelable(true);

        if (path == null) {
            return;
        }

        FileSizeUtil.getFileOrFilesSize(path, 2);

        // Creating the output file and building the request run on this thread; every view change
        // is posted with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // With fileName "report", this creates "<external
                    // storage>/Download/image/report_pdf转图片.png", which is later passed on as
                    // "file_path".
                    String file = fileName + "_pdf转图片";
                    final String filePath = createFile(Environment.getExternalStorageDirectory() + "/Download" + "/image", file + ".png");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnConfirm.setEnabled(true);
                            btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_orange);
                        }
                    });

                    if (isEnter) {
                        File mFile = new File(path);
                        // The whole file is sent as a single form part named "file", under the
                        // file's own name.
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), mFile);
                        MultipartBody multipartBody = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("file", new File(path).getName(), fileBody)//"file"为参数名
                                .build();
                        //创建requet
                        Request request = new Request.Builder()
                                .url(ChessApiFactory.getInstance().buildUrl("pdf/toImage"))
                                .post(multipartBody)
                                .build();
                        //创建获取Client
                        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                                .connectTimeout(300, TimeUnit.SECONDS)
                                .readTimeout(300, TimeUnit.SECONDS)
                                .writeTimeout(300, TimeUnit.SECONDS)
                                .build();
                        // enqueue runs the call on OkHttp's own threads, so both callbacks post
                        // toasts to the UI thread. All three timeouts are 300 seconds, which
                        // leaves room for slow conversions.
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
                                if (loadingAlertDialog != null) {
                                    loadingAlertDialog.cancel();
                                }
                                // The body can be read only once, so it is read here into a string
                                // and parsed into BaseDataListBean.
                                BaseDataListBean baseBean = (BaseDataListBean) GsonUtil.parseJsonToBean(response.body().string(), BaseDataListBean.class);
                                // An error reply carries no data: its message is shown and the
                                // screen stays.
                                if (baseBean == null || baseBean.getData() == null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUitl.showShort(baseBean != null && baseBean.getMsg() != null ? baseBean.getMsg() : "转换失败");
                                        }
                                    });
                                    return;
                                }
                                // "photo_body" receives the server's cloud file path and
                                // "file_path" receives the PNG created earlier. finish removes
                                // this screen so back does not return to it.
                                Intent intent = new Intent(Pdf2PhotoActivity.this, PhotoDetailsActivity.class);
                                intent.putExtra("photo_body", baseBean.getData().getYunFilePath());
                                intent.putExtra("file_path", filePath);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        }).start();
    }

    /**
     * Downloads url into filePath with DownloadUtil. On success it broadcasts a media-scanner
     * request for the file so it becomes visible to other apps, then toasts and closes the loading
     * dialog. On failure it only toasts and closes the dialog. Progress updates are ignored.
     */
    private void downFile(String url, String filePath, String fileTitle) {

        DownloadUtil.get().download(this, url, filePath, fileTitle, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        File file = new File(filePath);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        sendBroadcast(intent);
                        Toast.makeText(Pdf2PhotoActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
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
                        Toast.makeText(Pdf2PhotoActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                        if (loadingAlertDialog != null) {
                            loadingAlertDialog.cancel();
                        }
                    }
                });
            }
        });
    }

    /**
     * Joins dir_name and file_name with '/', so ("/x/Download/image", "a.png") gives
     * "/x/Download/image/a.png". mkdir creates only the last directory level, so its parent must
     * already exist. createNewFile leaves an existing file as it is. Errors are printed, and the
     * joined path is returned either way.
     */
    public String createFile(String dir_name, String file_name) {
        String dir_path;
        String file_path;
        dir_path = String.format("%s", dir_name);
        file_path = String.format("%s/%s", dir_path, file_name);
        try {
            File path = new File(dir_path);
            File file = new File(file_path);
            if (!path.exists()) {
                path.mkdir();
            }
            Log.e("dir_path", dir_path);
            Log.e("file_path", file_path);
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
     * Returns the text between the last '/' and the last '.'. For example, "/sdcard/a/report.pdf"
     * gives "report". A last segment without '.' is returned whole, and a path without '/' gives
     * null.
     */
    public String getFileName(String pathAndName) {
        int start = pathAndName.lastIndexOf("/");
        int end = pathAndName.lastIndexOf(".");
        if (start != -1) {
            if (end > start) {
                return pathAndName.substring(start + 1, end);
            }
            return pathAndName.substring(start + 1);
        } else {
            return null;
        }
    }
}
