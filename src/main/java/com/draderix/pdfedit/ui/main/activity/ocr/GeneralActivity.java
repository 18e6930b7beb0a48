/*
 * Shows recognized text for one or more images, or text handed over from a PDF, and lets the user
 * export it. initView reads the intent's type and either shows the passed text, opens the camera,
 * or queues the passed image. Each image becomes a BasePickPhotoBean in one list that both
 * adapters share, so notifyAdapters refreshes both views. addPhoto adds a placeholder bean and
 * calls recognize, whose OkHttp callback runs off the main thread and hands its outcome to
 * showResult, which updates the bean on the UI thread. export later joins every bean whose text is
 * a real result.
 */
package com.draderix.pdfedit.ui.main.activity.ocr;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.BaseDataStringBean;
import com.draderix.pdfedit.bean.BasePickPhotoBean;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.PermissionUtils;
import com.draderix.pdfedit.ui.main.adapter.GeneralPhotoAdapter;
import com.draderix.pdfedit.ui.main.adapter.GeneralTextAdapter;
import com.draderix.pdfedit.utils.GsonUtil;
import com.draderix.pdfedit.utils.StatusBarUtil;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.chess.apisdk.ChessApiFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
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
 * 文字识别结果页。"type"：
 * "pdfview" 显示 "info_text"（PDF 中提取的文字）；
 * "photo" 识别 "path" 处的图片；
 * "char"（扫描件转PDF）先用相机拍照再识别，导出到 ExportTextActivity，其他导出到 ExportTextAllActivity
 */
public class GeneralActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to tell the camera's reply apart from any other
     * result.
     */
    public static final int CAMERA_REQUEST_CODE = 102;

    /**
     * Backing list handed to both adapters. Beans are only appended here, and showResult changes
     * their text in place.
     */
    private final List<BasePickPhotoBean> beans = new ArrayList<>();
    private GeneralPhotoAdapter photoAdapter;
    private GeneralTextAdapter textAdapter;
    /**
     * Intent extra read once in initView. It picks the screen mode, and in export it picks which
     * export screen receives the text.
     */
    private String type;
    /**
     * Target file of the latest camera launch. It is kept because the camera writes to the
     * EXTRA_OUTPUT uri, and onActivityResult reads the picture back from this field. A later
     * launch replaces it, so only the latest capture can be added.
     */
    private File photoFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_general;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        type = getIntent().getStringExtra("type");
        TextView tvTitle = findViewById(R.id.tv_activity_general_title);
        RecyclerView rvPhoto = findViewById(R.id.rv_activity_general_photo);
        RecyclerView rvText = findViewById(R.id.rv_activity_general_text);
        View btnCamera = findViewById(R.id.btn_activity_general_camera);

        // Photos scroll horizontally and texts vertically, both fed from the same beans list.
        rvPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new GeneralPhotoAdapter(R.layout.item_general_photo, beans, this);
        rvPhoto.setAdapter(photoAdapter);
        rvText.setLayoutManager(new LinearLayoutManager(this));
        textAdapter = new GeneralTextAdapter(R.layout.item_general_text, beans, this);
        rvText.setAdapter(textAdapter);

        findViewById(R.id.iv_activity_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_activity_general_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                export();
            }
        });
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });

        // Read in every mode, but "char" mode does not use it because its photos come from the
        // camera.
        String path = getIntent().getStringExtra("path");
        // In "pdfview" mode the text is already known, so no request is made and the photo strip
        // is hidden.
        if ("pdfview".equals(type)) {
            tvTitle.setText("PDF文字");
            rvPhoto.setVisibility(View.GONE);
            beans.add(new BasePickPhotoBean(path, getIntent().getStringExtra("info_text")));
            textAdapter.notifyDataSetChanged();
        } else if ("char".equals(type)) {
            tvTitle.setText("扫描件转PDF");
            btnCamera.setVisibility(View.VISIBLE);
            // The camera opens right away, and further shots come from the camera button that is
            // now visible.
            takePhoto();
        } else {
            tvTitle.setText("图片转文字");
            // Any other type, including a missing one, treats path as an image to recognize.
            addPhoto(path);
        }
    }

    private void takePhoto() {
        PermissionUtils.requestCameraPermission(mContext, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Each shot gets a fresh name from the current time in the app's external pictures
                // folder, so earlier scans are not overwritten.
                photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "scan_" + System.currentTimeMillis() + ".jpg");
                // The authority must match the FileProvider declared for this package, or
                // getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(GeneralActivity.this, getPackageName() + ".fileprovider", photoFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // These grants let the camera app write the picture through the content uri.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                MyApplication.isFromFilePicker = true;
                // If no activity handles the capture intent, startActivityForResult throws and the
                // user sees a toast instead of a crash.
                try {
                    startActivityForResult(intent, CAMERA_REQUEST_CODE);
                } catch (Exception e) {
                    ToastUitl.showShort("无法打开相机");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The length check skips a capture that reported success but wrote no bytes to photoFile.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK
                && photoFile != null && photoFile.length() > 0) {
            addPhoto(photoFile.getAbsolutePath());
        }
    }

    private void addPhoto(String path) {
        // The placeholder text keeps the item visible while the request runs, and export skips it.
        BasePickPhotoBean bean = new BasePickPhotoBean(path, "正在识别...");
        beans.add(bean);
        notifyAdapters();
        recognize(bean);
    }

    /**
     * 上传图片到 ocr/recognize，返回的 data 即识别出的文字
     */
    private void recognize(final BasePickPhotoBean bean) {
        File file = new File(bean.getPath());
        // The form sends the session token from MyApplication.access_token, which LoginActivity
        // sets, together with the image as part "file".
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("app_sso_token", MyApplication.access_token)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        Request request = new Request.Builder()
                .url(ChessApiFactory.getInstance().buildUrl("ocr/recognize"))
                .post(body)
                .build();
        // Each call builds its own client, and the server gets up to 150 seconds to answer after
        // the upload.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(150, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // enqueue returns at once. Both callbacks run on an OkHttp worker thread, which is why
        // they go through showResult.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showResult(bean, null, "服务器通讯失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read as a string and parsed. Only a code of "200" counts as
                // success, and its data string is the recognized text.
                BaseDataStringBean result = GsonUtil.parseJsonToBean(response.body().string(), BaseDataStringBean.class);
                if (result != null && "200".equals(result.getCode())) {
                    showResult(bean, result.getData(), null);
                } else {
                    // On failure the server's msg is used, or "识别失败" when the reply has no msg or
                    // could not be parsed.
                    showResult(bean, null, result != null && result.getMsg() != null ? result.getMsg() : "识别失败");
                }
            }
        });
    }

    /**
     * Exactly one of text and error is non-null. The error path stores the "识别失败" marker on the
     * bean and shows the message as a toast.
     */
    private void showResult(final BasePickPhotoBean bean, final String text, final String error) {
        // The bean and the adapters are touched only on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    bean.setText("识别失败");
                    ToastUitl.showShort(error);
                } else {
                    bean.setText(text);
                }
                notifyAdapters();
            }
        });
    }

    private void notifyAdapters() {
        photoAdapter.notifyDataSetChanged();
        textAdapter.notifyDataSetChanged();
    }

    /**
     * Joins usable results in list order, one per line, skipping empty, pending and failed
     * entries. For the texts "A", "正在识别..." and "B", the result is A, a newline, then B.
     */
    private void export() {
        StringBuilder sb = new StringBuilder();
        for (BasePickPhotoBean bean : beans) {
            String text = bean.getText();
            if (text == null || text.equals("") || text.equals("正在识别...") || text.equals("识别失败")) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(text);
        }
        // When nothing is usable, for instance while every request is still pending, the method
        // ends with a toast and does not navigate.
        if (sb.length() == 0) {
            ToastUitl.showShort("没有可导出的文字");
            return;
        }
        // Scanned documents open ExportTextActivity and the other modes open
        // ExportTextAllActivity, with the joined text passed as "text_string".
        Class<?> target = "char".equals(type) ? ExportTextActivity.class : ExportTextAllActivity.class;
        startActivity(new Intent(this, target).putExtra("text_string", sb.toString()));
    }
}
