/*
 * Shows the image named by the "photo_body" extra in a LargeImageView and saves a copy of it as a
 * PNG under the public DCIM directory. Glide loads the source as a bitmap into a custom target.
 * When a bitmap is ready it is displayed and passed to savePic, and a toast reports whether a path
 * came back. A load failure shows an error toast and closes the screen.
 */
package com.draderix.pdfedit.ui.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.utils.StatusBarUtil;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.shizhefei.view.largeimage.LargeImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Activity of picture detail
 */

public class PhotoDetailsActivity extends BaseActivity {


    private LargeImageView largeImageView;

    private List<String> data = new ArrayList<>();
    /**
     * Keeps Glide's memory cache enabled, skips the transition animation, shows the alpha_color
     * placeholder and scales the image to fit inside the target.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(false)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .fitCenter();

    @OnClick(R.id.iv_activity_back)
    public void clickBack() {
        finish();
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        largeImageView = findViewById(R.id.imageView);
        largeImageView.setEnabled(true);

        String url = getIntent().getStringExtra("photo_body");
        getIntent().getStringExtra("file_path");

        // Loads through the application context, so the request is not tied to this activity's
        // lifecycle; thumbnail(0.5f) requests a half-size version alongside the full one.
        Glide.with(MyApplication.context)
                .asBitmap()
                .load(url)
                .thumbnail(0.5f)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        largeImageView.setImage(resource);

                        // savePic returns "" for a null bitmap or a failed write, so an empty
                        // result selects the failure toast.
                        if (!savePic(resource, true).equals("")) {
                            Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        ToastUitl.showShort("图片加载错误");
                        // Closes the screen, since there is nothing to show once the load fails.
                        finish();
                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_details;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Writes bm as a PNG into the public DCIM directory and returns its path. A null bitmap writes
     * nothing and returns "", as does a failed write, which sends no gallery scan.
     */
    public String savePic(Bitmap bm, boolean saveGallery) {

        if (bm == null)
            return "";

        Date date = new Date();
        // Locale.US keeps the timestamp in ASCII digits. The pattern yields fourteen digits down
        // to the second, so two gallery saves within the same second share a name and the second
        // save overwrites the first.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String curTime = format.format(date);
        String destImageName;
        if (saveGallery) {
            destImageName = "qrcode" + curTime + ".png";
        } else {
            // Without saveGallery the name is fixed, so each such call replaces the previous file.
            destImageName = "qrcode.png";
        }

        String sdcardPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getAbsolutePath();
        File appDir = new File(sdcardPath);
        // The result of mkdir is not checked; if the directory still does not exist, opening the
        // stream below throws and savePic returns "".
        if (!appDir.isDirectory()) {
            try {
                appDir.mkdir();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        String destImagePath = appDir + "/" + destImageName;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(destImagePath);
            // The quality value of 100 has no effect for PNG, which is lossless.
            boolean written = bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // compress reports a failed write, as on full storage, by returning false.
            if (!written) {
                return "";
            }
        } catch (IOException e) {
            return "";
        }

        if (saveGallery) {
            // Let the media scanner pick up the new image so it appears in the gallery
            Uri uri = Uri.fromFile(new File(destImagePath));
            PhotoDetailsActivity.this.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }

        return destImagePath;
    }
}
