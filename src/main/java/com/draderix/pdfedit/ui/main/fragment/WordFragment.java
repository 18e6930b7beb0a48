/*
 * Hosts a screen of tool entry views and an autoplaying image banner. Most entries first ask
 * FeatureAccessManager whether the feature may be used, and its three-way callback then opens the
 * tool, the login screen or the VIP recharge screen; the signature entry opens its list directly.
 * As a UserContract.View it is connected to UserPresenter in initPresenter. Whenever it starts or
 * is shown again, it asks the presenter for the user's information if an access token is held. Its
 * view fields and click handlers are attached by WordFragment_ViewBinding.
 */
package com.draderix.pdfedit.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.BaseDataListBean;
import com.draderix.pdfedit.bean.BaseWordListBean;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.main.activity.Pdf2WordFileListActivity;
import com.draderix.pdfedit.ui.main.activity.Word2PdfFileListActivity;
import com.draderix.pdfedit.ui.main.activity.WordListActivity;
import com.draderix.pdfedit.ui.main.activity.excel.Excel2PdfFileListActivity;
import com.draderix.pdfedit.ui.main.activity.ocr.GeneralActivity;
import com.draderix.pdfedit.ui.mine.activity.LoginActivity;
import com.draderix.pdfedit.ui.mine.activity.RechargeVipActivity;
import com.draderix.pdfedit.ui.mine.contract.UserContract;
import com.draderix.pdfedit.ui.mine.model.UserModel;
import com.draderix.pdfedit.ui.mine.presenter.UserPresenter;
import com.draderix.pdfedit.utils.ad.FeatureAccessManager;
import com.jaydenxiao.common.base.BaseFragment;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WordFragment extends BaseFragment<UserPresenter, UserModel>
        implements UserContract.View {
    public static final String TAG = "WordFragment";
    @BindView(R.id.ll_fragment_home_enter_word2_pdf)
    LinearLayout llEnterWord2Pdf;

    @BindView(R.id.ll_fragment_home_enter_pdf_sign)
    LinearLayout llEnterPdfSign;

    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * Tab-separated banner entries with three fields each, in the same order as the banner images,
     * so a banner position indexes both lists; filled in initView.
     */
    private List<String> dataBannerList = new ArrayList<>();
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(false)//跳过内存缓存
            .dontAnimate()//不走渐变动画
            .centerCrop()
            .fitCenter();//跟随ImageView剧中
    /**
     * Uses the same access key, "Pdf2Word", as clickPdf2Word, so both entries pass or fail the
     * check together; on success it opens the shared PDF file list with type "pdf2photo".
     */
    @OnClick(R.id.ll_fragment_home_enter_pdf2_png)
    public void clickPdf2Photo(){
        // canEnterFeature reports exactly one outcome through this callback, and each handler only
        // starts an activity from getActivity().
        FeatureAccessManager.INSTANCE.canEnterFeature("Pdf2Word", new FeatureAccessManager.CanEnterFeatureCallback() {

            @Override
            public void onCanEnter() {
                Intent intent = new Intent(getActivity(), Pdf2WordFileListActivity.class);
                // This extra is the only difference between the pdf2photo, pdf2excel and pdf2word
                // launches of Pdf2WordFileListActivity.
                intent.putExtra("type","pdf2photo");
                startActivity(intent);
            }

            @Override
            public void onNeedLogin() {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }

            @Override
            public void onNeedRechargeVip() {
                startActivity(new Intent(getActivity(), RechargeVipActivity.class));
            }
        });
    }
    @OnClick(R.id.ll_fragment_home_enter_excel2_pdf)
    public void clickExcel2Pdf(){
        // The same string serves as the access key and as the "type" extra.
        FeatureAccessManager.INSTANCE.canEnterFeature("excel2pdf", new FeatureAccessManager.CanEnterFeatureCallback() {

            @Override
            public void onCanEnter() {
                Intent intent = new Intent(getActivity(), Excel2PdfFileListActivity.class);
                intent.putExtra("type","excel2pdf");
                startActivity(intent);
            }

            @Override
            public void onNeedLogin() {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }

            @Override
            public void onNeedRechargeVip() {
                startActivity(new Intent(getActivity(), RechargeVipActivity.class));
            }
        });
    }
    @OnClick(R.id.ll_fragment_home_enter_pdf2_excel)
    public void clickPdf2Excel(){
        // Key "pdf2excel" is checked separately from "Pdf2Word", even though both open
        // Pdf2WordFileListActivity.
        FeatureAccessManager.INSTANCE.canEnterFeature("pdf2excel", new FeatureAccessManager.CanEnterFeatureCallback() {

            @Override
            public void onCanEnter() {
                Intent intent = new Intent(getActivity(), Pdf2WordFileListActivity.class);
                intent.putExtra("type","pdf2excel");
                startActivity(intent);
            }

            @Override
            public void onNeedLogin() {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }

            @Override
            public void onNeedRechargeVip() {
                startActivity(new Intent(getActivity(), RechargeVipActivity.class));
            }
        });
    }
    @OnClick(R.id.ll_fragment_home_enter_word2_pdf)
    public void clickWord2Pdf(){
        // Unlike the other conversion entries, this launch puts no "type" extra on the intent.
        FeatureAccessManager.INSTANCE.canEnterFeature("Word2Pdf", new FeatureAccessManager.CanEnterFeatureCallback() {

            @Override
            public void onCanEnter() {
                startActivity(new Intent(getActivity(), Word2PdfFileListActivity.class));
            }

            @Override
            public void onNeedLogin() {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }

            @Override
            public void onNeedRechargeVip() {
                startActivity(new Intent(getActivity(), RechargeVipActivity.class));
            }
        });
    }
    @OnClick(R.id.ll_fragment_home_enter_pdf2_word)
    public void clickPdf2Word(){
        FeatureAccessManager.INSTANCE.canEnterFeature("Pdf2Word", new FeatureAccessManager.CanEnterFeatureCallback() {

            @Override
            public void onCanEnter() {
                Intent intent = new Intent(getActivity(), Pdf2WordFileListActivity.class);
                intent.putExtra("type","pdf2word");
                startActivity(intent);
            }

            @Override
            public void onNeedLogin() {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }

            @Override
            public void onNeedRechargeVip() {
                startActivity(new Intent(getActivity(), RechargeVipActivity.class));
            }
        });
    }
    @OnClick(R.id.ll_fragment_home_enter_char2_pdf)
    public void clickChar2Pdf(){
        // Checks the "General" key and opens GeneralActivity with type "char".
        FeatureAccessManager.INSTANCE.canEnterFeature("General", new FeatureAccessManager.CanEnterFeatureCallback() {

            @Override
            public void onCanEnter() {
                Intent intent = new Intent(getActivity(), GeneralActivity.class);
                intent.putExtra("type","char");
                startActivity(intent);
            }

            @Override
            public void onNeedLogin() {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }

            @Override
            public void onNeedRechargeVip() {
                startActivity(new Intent(getActivity(), RechargeVipActivity.class));
            }
        });
    }
    /**
     * The only entry that skips the FeatureAccessManager check, so it opens even without login or
     * VIP.
     */
    @OnClick(R.id.ll_fragment_home_enter_pdf_sign)
    public void clickPdfSign(){
        startActivity(new Intent(getActivity(), WordListActivity.class));

    }


    @Override
    public void initPresenter() {
        // Hands this view and the inherited model to the presenter; refresh relies on mPresenter
        // being wired before it sends a request.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {

        // Three drawable resource IDs; their order is the banner's display order and matches the
        // positions in dataBannerList.
        List<Integer> imageArr = new ArrayList<>();
        imageArr.add(R.drawable.icon_banner_word_one_copy);
        imageArr.add(R.drawable.icon_banner_word_two_copy);
        imageArr.add(R.drawable.icon_banner_word_three_copy);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {

                // path is one of the Integer resource IDs from imageArr; loading with the
                // application context ties the request to the app rather than to this fragment.
                Glide.with(context.getApplicationContext()).load(path).into(imageView);
            }

        });
        // Each image stays for 3000 ms before autoplay moves on.
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);//设置是否自动播放
        mBanner.setIndicatorGravity(BannerConfig.CENTER);//指示器居中
        // Runs after the loader, delay, autoplay and indicator are set, because start() begins
        // showing images with that configuration.
        mBanner.setImages(imageArr).start();

        // Fields: a drawable name as plain text, a title, and a page address, in that order.
        dataBannerList.add("R.drawable.icon_banner_ppt_one\tWord高效办公 怎么少得了这几技巧\thttp://203.0.113.10/statichtml/wordhtml/Word高效办公 怎么少得了这几技巧！_Word联盟.html");
        dataBannerList.add("R.drawable.icon_banner_ppt_two\t办公必备技巧 Word打印技巧大全\thttp://203.0.113.10/statichtml/wordhtml/办公必备技巧 Word打印技巧大全_Word联盟.html");
        dataBannerList.add("R.drawable.icon_banner_ppt_three\t用Word排版出高大上商务汇报封面模板\thttp://203.0.113.10/statichtml/wordhtml/简单几步，教你用Word排版出高大上商务汇报封面模板_Word联盟.html");

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //两者之间不是空格键是分隔符、tab
                String[] detailstri = dataBannerList.get(position).split("\t");
            }
        });
    }

    /**
     * 刷新 获取服务器数据
     */
    private void refresh() {

        // Without a token no request is sent; otherwise the token goes under "app_sso_token", and
        // the answer comes back through returnUserInformationInfo.
        if (MyApplication.access_token.equals("")) {
            //未登录时不刷新
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("app_sso_token", MyApplication.access_token);
            mPresenter.getUserInformationInfo(map);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only on becoming visible, not on being hidden.
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onStart() {
        // Runs before the base class's onStart. Together with onHiddenChanged, this covers both a
        // lifecycle start and being re-shown through a show/hide transaction.
        refresh();
        super.onStart();
    }

    @Override
    protected int getLayoutResource() {
        // This layout must contain every ID that WordFragment_ViewBinding looks up, or binding
        // fails.
        return R.layout.fragment_word;
    }

    /**
     * The loading and error callbacks of UserContract.View do nothing on this screen.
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

    @Override
    public void returnUserInformationInfo(BaseDataListBean data) {

    }

    /**
     * The remaining presenter results are required by UserContract.View and are ignored here.
     */
    @Override
    public void returnPayForAliInfo(BaseDataListBean data) {

    }

    @Override
    public void returnPayStatusInfo(BaseDataListBean data) {

    }

    @Override
    public void returnPayForWxInfo(BaseDataListBean data) {

    }

    @Override
    public void returnPayMealsInfo(BaseWordListBean data) {

    }
    @Override
    public void returnLoginInfo(BaseDataListBean data) {

    }

    @Override
    public void returnRegisterVerifyInfo(BaseDataListBean data) {

    }

    @Override
    public void returnRegisterInfo(BaseDataListBean data) {

    }

    @Override
    public void returnChangePasswordInfo(BaseDataListBean data) {

    }

    @Override
    public void returnContactInfo(BaseDataListBean data) {

    }

    @Override
    public void returnQuestionInfo(BaseDataListBean data) {

    }

    @Override
    public void returnLoginOffMemberInfo(BaseDataListBean data) {

    }

    @Override
    public void returnVipJurisdictionInfo(BaseWordListBean data) {

    }
}
