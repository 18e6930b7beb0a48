/*
 * Builds the pages of a ViewPager: the list passed in only sets how many pages there are, and each
 * page's picture, titles and tags are chosen by its position, 0, 1 or 2. instantiateItem inflates
 * the page layout, fills it, sets a click handler and adds the page to the container, and
 * destroyItem removes it again. A click first requests storage permission and acts only when it is
 * granted. Positions 0 and 1 then ask FeatureAccessManager whether the feature may be entered and
 * open the feature screen, the login screen or the VIP recharge screen to match its answer, while
 * position 2 opens the file screen directly.
 */
package com.draderix.pdfedit.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.PermissionUtils;
import com.draderix.pdfedit.ui.main.activity.type.CharPdfActivity;
import com.draderix.pdfedit.ui.main.activity.type.MarketPdfActivity;
import com.draderix.pdfedit.ui.main.activity.type.TypeFileActivity;
import com.draderix.pdfedit.ui.mine.activity.LoginActivity;
import com.draderix.pdfedit.ui.mine.activity.RechargeVipActivity;
import com.draderix.pdfedit.utils.ad.FeatureAccessManager;

import java.util.List;

public class VpTypePageAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> mData;
    /**
     * Shared Glide options for every page image: the memory cache stays on, there is no fade-in,
     * the alpha_color placeholder shows while loading, and the image is center-cropped.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(false)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .centerCrop();
    public VpTypePageAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A list longer than three entries gives pages at positions 3 and up, and these keep the
        // layout's default image and text because no branch below fills them.
        return mData.size();
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page View that instantiateItem returned, which is why the cast holds.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated with no parent and is only attached to the container further down.
        View banner = View.inflate(mContext, R.layout.item_vp_type_page, null);

        RelativeLayout rlSelect = banner.findViewById(R.id.rl_item_vp_type_all);

        ImageView  imageView = banner.findViewById(R.id.iv_item_type_page);
        TextView title = banner.findViewById(R.id.tv_item_type_page_title);
        TextView tvTitleEnglish = banner.findViewById(R.id.tv_item_type_page_title_english);
        TextView tvTipsOne = banner.findViewById(R.id.tv_item_type_page_tips_one);
        TextView tvTipsTwo = banner.findViewById(R.id.tv_item_type_page_tips_two);


        if (position == 0) {
            // thumbnail(0.5f) loads a half-size copy of the same drawable first and shows it until
            // the full image is ready.
            Glide.with(MyApplication.context).load(R.drawable.icon_data_pic_one).thumbnail(0.5f).apply(options).into(imageView);
            title.setText("文字提取");
            tvTitleEnglish.setText("Text extraction");
            tvTipsOne.setText("精准");
            tvTipsTwo.setText("高效");
        } else if (position == 1) {
            Glide.with(MyApplication.context).load(R.drawable.icon_data_pic_two).thumbnail(0.5f).apply(options).into(imageView);
            title.setText("PDF加水印");
            tvTitleEnglish.setText("PDF with watermark");
            tvTipsOne.setText("专业");
            tvTipsTwo.setText("快捷");
        } else if (position == 2) {
            Glide.with(MyApplication.context).load(R.drawable.icon_data_pic_four).thumbnail(0.5f).apply(options).into(imageView);
            title.setText("文档查看");
            tvTitleEnglish.setText("Document view");
            tvTipsOne.setText("方便");
            tvTipsTwo.setText("快捷");
        }

        // The click handler captures this page's position, so each page later routes to its own
        // feature.
        rlSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查权限
               requestSDcard(position);

            }
        });

        // The page must be added to the container here, and it is returned as its own key, which
        // isViewFromObject relies on.
        container.addView(banner);
        return banner;
    }
    /**
     * 前往选择
     * @param position
     */
    private void requestSDcard(int position) {
        // All navigation happens inside onPermissionGranted, so nothing is opened here unless
        // storage permission is granted.
        PermissionUtils.requestStoragePermission(mContext, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                if (position == 0) {
                    // "CharPdf" is the feature key checked by FeatureAccessManager, and exactly
                    // one of the three callbacks below picks the screen to open.
                    FeatureAccessManager.INSTANCE.canEnterFeature("CharPdf", new FeatureAccessManager.CanEnterFeatureCallback() {
                        @Override
                        public void onCanEnter() {
                            mContext.startActivity(new Intent(mContext, CharPdfActivity.class));
                        }

                        @Override
                        public void onNeedLogin() {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }

                        @Override
                        public void onNeedRechargeVip() {
                            mContext.startActivity(new Intent(mContext, RechargeVipActivity.class));
                        }
                    });

                } else if (position == 1) {
                    // Position 1 uses the same three-way check as position 0, but with the
                    // "Market" key and MarketPdfActivity as the target.
                    FeatureAccessManager.INSTANCE.canEnterFeature("Market", new FeatureAccessManager.CanEnterFeatureCallback() {
                        @Override
                        public void onCanEnter() {
                            mContext.startActivity(new Intent(mContext, MarketPdfActivity.class));
                        }

                        @Override
                        public void onNeedLogin() {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }

                        @Override
                        public void onNeedRechargeVip() {
                            mContext.startActivity(new Intent(mContext, RechargeVipActivity.class));
                        }
                    });
                } else if (position == 2) {
                    // Position 2 skips the feature-access check and needs only the storage
                    // permission.
                    mContext.startActivity(new Intent(mContext, TypeFileActivity.class));
                }
            }

        });
    }

    @Override
    public void finishUpdate(ViewGroup container) {

    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page key is the page View itself, so a plain identity comparison is enough.
        return view == object;
    }
}
