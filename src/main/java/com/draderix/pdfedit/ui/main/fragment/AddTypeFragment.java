/*
 * Shows a page with an auto-playing image banner and five entry tiles, and each tile's click
 * method starts one PDF tool screen directly. It sits on the presenter/model base fragment:
 * initPresenter connects the presenter to this view and its model, while the loading, error and
 * office-list view callbacks are left empty. initView sets up the banner with three drawable ids
 * loaded through Glide, plus three tab-separated text entries, one for each banner slot. The
 * ButterKnife binding class sets the banner field and routes tile clicks to the annotated methods.
 */
package com.draderix.pdfedit.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.BaseWordListBean;
import com.draderix.pdfedit.ui.main.activity.type.CharPdfActivity;
import com.draderix.pdfedit.ui.main.activity.type.DecryptPdfActivity;
import com.draderix.pdfedit.ui.main.activity.type.EncryptPdfActivity;
import com.draderix.pdfedit.ui.main.activity.type.MarketPdfActivity;
import com.draderix.pdfedit.ui.main.activity.type.TypeFileActivity;
import com.draderix.pdfedit.ui.main.contract.OfficeContract;
import com.draderix.pdfedit.ui.main.model.OfficeModel;
import com.draderix.pdfedit.ui.main.presenter.OfficePresenter;
import com.jaydenxiao.common.base.BaseFragment;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AddTypeFragment extends BaseFragment<OfficePresenter, OfficeModel> implements OfficeContract.View {
    public static final String TAG = "AddTypeFragment";

    /**
     * Set by the binding class before initView runs, so it is non-null there.
     */
    @BindView(R.id.banner)
    Banner mBanner;
    private List<String> dataBannerList = new ArrayList<>();
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(false)
            .dontAnimate()
            .centerCrop()
            .fitCenter();

    @OnClick(R.id.ll_fragment_add_type_enter_char)
    public void clickChar(){
        // The tile methods open their screens with no permission or access check, unlike the pager
        // adapter, which checks both first.
        startActivity(new Intent(getActivity(), CharPdfActivity.class));
    }

    @OnClick(R.id.ll_fragment_add_type_enter_logo)
    public void clickMarket(){
        startActivity(new Intent(getActivity(), MarketPdfActivity.class));
    }

    @OnClick(R.id.ll_fragment_add_type_enter_entrypt)
    public void clickEntrypt(){
        startActivity(new Intent(getActivity(), EncryptPdfActivity.class));
    }

    @OnClick(R.id.ll_fragment_add_type_enter_detrypt)
    public void clickDetrypt(){
        startActivity(new Intent(getActivity(), DecryptPdfActivity.class));
    }

    @OnClick(R.id.ll_fragment_add_type_enter_file)
    public void clickFile(){
        startActivity(new Intent(getActivity(), TypeFileActivity.class));
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this fragment as its view and to the model created by the base
        // class.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {


        //创建图片集合
        ArrayList<Integer> imageList = new ArrayList<>();
        // The list holds drawable resource ids in slide order, and the image loader receives them
        // one at a time as its path.
        imageList.add(R.drawable.icon_banner_word_one);
        imageList.add(R.drawable.icon_banner_word_two);
        imageList.add(R.drawable.icon_banner_word_three);

        //使用 Glide 加载图片
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Glide is started with the application context, so these loads follow the
                // application's lifecycle and not the fragment's.
                Glide.with(context.getApplicationContext()).load(path).into(imageView);
            }
        });

        // 3000 ms between automatic slide changes.
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        // start() comes after the loader, delay, autoplay and indicator settings so that it builds
        // the slides with that configuration.
        mBanner.setImages(imageList).start();


        // Each entry holds three tab-separated fields: a drawable name as text, a title and a page
        // address, and there is one entry for each of the three banner images.
        dataBannerList.add("R.drawable.icon_banner_ppt_one\tWord高效办公 怎么少得了这几技巧\thttp://203.0.113.10/statichtml/wordhtml/Word高效办公 怎么少得了这几技巧！_Word联盟.html");
        dataBannerList.add("R.drawable.icon_banner_ppt_two\t办公必备技巧 Word打印技巧大全\thttp://203.0.113.10/statichtml/wordhtml/办公必备技巧 Word打印技巧大全_Word联盟.html");
        dataBannerList.add("R.drawable.icon_banner_ppt_three\t用Word排版出高大上商务汇报封面模板\thttp://203.0.113.10/statichtml/wordhtml/简单几步，教你用Word排版出高大上商务汇报封面模板_Word联盟.html");

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes dataBannerList, which has as many entries as imageList has
                // images.
                dataBannerList.get(position).split("\t");
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // refresh is called each time the fragment is shown again after being hidden, not when it
        // is hidden.
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_add_type;
    }

    @Override
    public void returnOfficeList(BaseWordListBean data) {

    }

}
