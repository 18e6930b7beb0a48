/*
 * Shows each picked photo by loading the file at its path with Glide into the image view of an
 * item_general_photo row. The shared options and a half-size thumbnail shape each load.
 */
package com.draderix.pdfedit.ui.main.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.BasePickPhotoBean;
import com.draderix.pdfedit.global.MyApplication;

import java.io.File;
import java.util.List;

public class GeneralPhotoAdapter extends BaseQuickAdapter<BasePickPhotoBean, BaseViewHolder> {

    private Activity activity;

    /**
     * Keeps the memory cache, skips the fade animation, shows alpha_color while loading, and
     * scales the image with fitCenter.
     */
    RequestOptions options = new RequestOptions().skipMemoryCache(false).dontAnimate()
            .placeholder(R.color.alpha_color)
            .fitCenter();

    public GeneralPhotoAdapter(int layoutResId, List<BasePickPhotoBean> datas, Activity activity) {
        super(R.layout.item_general_photo, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, final BasePickPhotoBean item) {
        setItemValues(holder, item, getPosition(holder));
    }

    private void setItemValues(BaseViewHolder holder, final BasePickPhotoBean item, final int pos) {
        ImageView imageView = holder.getView(R.id.iv_item_text_view);
        File pic = new File(item.getPath());
        // Uses the application context, so the request follows the application lifecycle rather
        // than an activity's. thumbnail(0.5f) first shows the image at half its target size. Both
        // listener methods return false, which leaves Glide's normal handling of success and
        // failure in place.
        Glide.with(MyApplication.context).load(pic).thumbnail(0.5f).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(imageView);

    }

    protected int getPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition();
    }
}
