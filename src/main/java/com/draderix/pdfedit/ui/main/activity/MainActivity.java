/*
 * Hosts the main screen. A bottom bar of five tab containers swaps fragments inside the fl_root
 * frame, and each select...Icon method repaints every tab's icon and label so that only the chosen
 * tab shows its pressed drawable and main_color text. Fragments are created once per tag and
 * afterwards only hidden or shown, with mCurrentFragment tracking the visible one, so every tab
 * switch must go through changeFunctionFragment. At startup initView opens the home tab, reads the
 * channel from the app's manifest meta-data, and asks the presenter to report the install and
 * fetch update info. The update reply arrives through returnAppUpdateInfo, which may show a dialog
 * that starts an APK download, and Back sends the task to the background instead of closing this
 * screen.
 */
package com.draderix.pdfedit.ui.main.activity;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.manager.DownloadManager;
import com.bumptech.glide.request.RequestOptions;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.BaseDataListBean;
import com.draderix.pdfedit.bean.BaseWordListBean;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.main.contract.HomeContract;
import com.draderix.pdfedit.ui.main.fragment.ExcelFragment;
import com.draderix.pdfedit.ui.main.fragment.MineFragment;
import com.draderix.pdfedit.ui.main.fragment.NewAddTypeFragment;
import com.draderix.pdfedit.ui.main.fragment.NewHomeFragment;
import com.draderix.pdfedit.ui.main.fragment.PowerPointFragment;
import com.draderix.pdfedit.ui.main.model.HomeModel;
import com.draderix.pdfedit.ui.main.presenter.HomePresenter;
import com.draderix.pdfedit.utils.AppUtils;
import com.draderix.pdfedit.utils.DeviceIdUtil;
import com.draderix.pdfedit.utils.MyUtils;
import com.draderix.pdfedit.utils.PreferenceUtils;
import com.draderix.pdfedit.utils.ScreenUtils;
import com.draderix.pdfedit.utils.ad.XzyAdUtils;
import com.draderix.pdfedit.widget.dialog.CustomDialog;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the View side of HomeContract. BaseActivity supplies mPresenter and mModel, and
 * initPresenter hands both this view and mModel to the presenter before initView makes any
 * presenter request.
 */
public class MainActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {
    /**
     * Each tab has an icon, a label and a clickable container. The ids ending in one and three
     * belong to the home and mine tabs, as the field names and select methods pair them.
     */
    @BindView(R.id.iv_main_menu_one)
    ImageView ivHome;//消息
    @BindView(R.id.iv_main_menu_three)
    ImageView ivMine;//我的
    @BindView(R.id.iv_main_menu_data)
    ImageView ivData;//数据
    @BindView(R.id.iv_main_menu_market)
    ImageView ivMarket;//市场
    @BindView(R.id.iv_main_menu_add_type)
    ImageView ivAddType;//新增

    @BindView(R.id.tv_main_menu_one)
    TextView tvHome;
    @BindView(R.id.tv_main_menu_three)
    TextView tvMine;
    @BindView(R.id.tv_main_menu_data)
    TextView tvData;
    @BindView(R.id.tv_main_menu_market)
    TextView tvMarket;
    @BindView(R.id.tv_main_menu_add_type)
    TextView tvAddType;
    @BindView(R.id.rl_main_menu_one)
    RelativeLayout rlOne;
    @BindView(R.id.rl_main_menu_three)
    RelativeLayout rlThree;
    @BindView(R.id.rl_main_menu_data)
    RelativeLayout rlData;
    @BindView(R.id.rl_main_menu_market)
    RelativeLayout rlMarket;
    @BindView(R.id.rl_main_menu_add_type)
    RelativeLayout rlAddType;

    @BindView(R.id.rg_group)
    LinearLayout llTab;

    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    private Dialog dialogPrivate;
    private Dialog dialogNoPrivate;
    // 当前的Fragment
    private Fragment mCurrentFragment;

    private OnClickActivityHomeListener mOnClickActivityHomeListener;
    private OnClickActivityMarketListener mOnClickActivityMarketListener;
    private OnClickActivityDataListener mOnClickActivityDataListener;
    private OnClickActivityAlarmListener mOnClickActivityAlarmListener;

    /**
     * These values are filled from the last update response that had code "200", and they stay at
     * their previous values when that response leaves a field null. The confirm button reads
     * versionUrl only when it is tapped.
     */
    private String versionStringName;
    private String versionStringContent;
    private int versionCode;

    /**
     * Holds the download manager obtained when the user confirms an update, so the same instance
     * stays referenced after the dialog closes.
     */
    private DownloadManager manager;
    private String versionUrl;

    /**
     * Set only when the server reports a newer version. dismissDialogAll dismisses it from both
     * dialog buttons and from onDestroy, but the reference is kept.
     */
    private CustomDialog dialogUpdate;
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(false)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .fitCenter();


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model so that its replies can call back into
        // the HomeContract.View methods below.
        mPresenter.setVM(this, mModel);
    }


    private long lastClickTime;
    private static final double DOUBLE_TIME = 500;

    @Override
    public void initView() {
        // Opens the home tab first so mCurrentFragment is set before any tab click, then paints
        // the bar to match.
        changeFunctionFragment(NewHomeFragment.TAG, R.id.fl_root);
        selectHomeIcon();
        try {

            // The channel value from the manifest meta-data decides whether any request is sent;
            // when it is null, neither the install report nor the update check happens. Any
            // exception in this block, such as a missing package entry or an absent meta-data
            // bundle, is caught and ignored so that the status bar and ad setup below still run.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null) return;
            String channel = appInfo.metaData.getString("UMENG_CHANNEL");
            if (channel != null) {
                Map<String, Object> param = new HashMap<>();
                param.put("appCode", "pdf_edit");
                param.put("channelAbbreviation", channel);
                param.put("advertisingAbbreviation","chuanshanjia");
                param.put("appVersionCode", AppUtils.getAppVersionCode());
                param.put("versionName",AppUtils.getAppVersionName());
                param.put("deviceUniqueCode", DeviceIdUtil.getDeviceId(this));
                // The phone number is added only when a non-empty username is stored in
                // preferences; otherwise the key is left out of the map entirely.
                if (!PreferenceUtils.getString(MyApplication.context,"username","").equals(""))
                    param.put("phonenumber", PreferenceUtils.getString(MyApplication.context, "username", ""));
                // Two independent presenter requests are made. The matching callbacks are
                // returnApplicationInfo, which does nothing with its data, and
                // returnAppUpdateInfo, which may show the update dialog.
                mPresenter.putApplicationInfo(param);
                Map<String, Object> data = new HashMap<>();
                data.put("appCode", "pdf_edit");
                data.put("channelAbbreviation", channel);
                mPresenter.getAppUpdateInfo(data);
            }
        } catch (Exception e) {

        }
        //透明状态栏
        Window window = getWindow();
        //更改状态栏字体颜色
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);
        // The ad helpers run after the first fragment transaction is queued. Later, the home tab
        // calls showHome again, the add-type, market and mine tabs call showFirst, and the data
        // tab calls neither.
        XzyAdUtils.INSTANCE.showTimer(this);
        XzyAdUtils.INSTANCE.showHome(this);

    }

    @Override
    protected void onDestroy() {
        // Dismisses the update dialog and cancels the two other dialogs before super.onDestroy, so
        // none of them stays attached to a window that is going away.
        dismissDialogAll();
        if (dialogPrivate != null) {
            dialogPrivate.cancel();
            dialogPrivate = null;
        }
        if (dialogNoPrivate != null) {
            dialogNoPrivate.cancel();
            dialogNoPrivate = null;
        }
        super.onDestroy();
    }

    /**
     * The loading and error callbacks from the contract do nothing on this screen.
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

    private CustomDialog customDialogNotification;

    private void dismissDialog() {
        if (customDialogNotification != null) {
            customDialogNotification.dismiss();
            customDialogNotification = null;
        }
    }

    /**
     * Only dismisses the dialog. The reference is kept, so a later call dismisses the same dialog
     * again, and a null reference means no update was offered.
     */
    private void dismissDialogAll() {
        if (dialogUpdate != null) dialogUpdate.dismiss();
    }

    /**
     * The home tab switches the fragment, repaints the bar, then shows the home ad. Tapping home
     * while it is already visible returns early inside changeFunctionFragment, but still repaints
     * and calls showHome.
     */
    @OnClick(R.id.rl_main_menu_one)
    public void changeHomeIcon() {
        changeFunctionFragment(NewHomeFragment.TAG, R.id.fl_root);
        selectHomeIcon();
        XzyAdUtils.INSTANCE.showHome(this);
    }

    /**
     * The add-type tab shows NewAddTypeFragment and then calls showFirst.
     */
    @OnClick(R.id.rl_main_menu_add_type)
    public void changeAddTypeIcon() {
        changeFunctionFragment(NewAddTypeFragment.TAG, R.id.fl_root);
        selectAddTypeIcon();
        XzyAdUtils.INSTANCE.showFirst(this);
    }

    /**
     * Sets the add-type icon and label to the pressed state and resets the other four. Unlike the
     * home, market and mine variants, it leaves llTab's background unchanged.
     */
    private void selectAddTypeIcon() {
        ivHome.setImageResource(R.drawable.icon_main_information_normal);
        ivAddType.setImageResource(R.drawable.icon_main_add_type_press);
        ivMine.setImageResource(R.drawable.icon_main_mine_normal);
        ivData.setImageResource(R.drawable.icon_main_data_normal);
        ivMarket.setImageResource(R.drawable.icon_main_market_normal);

        tvMarket.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvHome.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvAddType.setTextColor(getResources().getColor(R.color.main_color));
        tvMine.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvData.setTextColor(getResources().getColor(R.color.tv_title_color));
    }

    private void selectHomeIcon() {
        llTab.setBackgroundColor(Color.WHITE);
        ivHome.setImageResource(R.drawable.icon_main_information_press);
        ivAddType.setImageResource(R.drawable.icon_main_add_type_normal);
        ivMine.setImageResource(R.drawable.icon_main_mine_normal);
        ivData.setImageResource(R.drawable.icon_main_data_normal);
        ivMarket.setImageResource(R.drawable.icon_main_market_normal);

        tvMarket.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvHome.setTextColor(getResources().getColor(R.color.main_color));
        tvAddType.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvMine.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvData.setTextColor(getResources().getColor(R.color.tv_title_color));
    }

    /**
     * The data tab shows PowerPointFragment and, unlike the other tabs, triggers no ad call.
     */
    @OnClick(R.id.rl_main_menu_data)
    public void changeDataIcon() {
        changeFunctionFragment(PowerPointFragment.TAG, R.id.fl_root);
        selectDataIcon();
    }

    private void selectDataIcon() {
        ivHome.setImageResource(R.drawable.icon_main_information_normal);
        ivData.setImageResource(R.drawable.icon_main_data_press);
        ivAddType.setImageResource(R.drawable.icon_main_add_type_normal);
        ivMine.setImageResource(R.drawable.icon_main_mine_normal);
        ivMarket.setImageResource(R.drawable.icon_main_market_normal);

        tvMarket.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvHome.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvData.setTextColor(getResources().getColor(R.color.main_color));
        tvAddType.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvMine.setTextColor(getResources().getColor(R.color.tv_title_color));
    }

    /**
     * The market tab shows ExcelFragment and then calls showFirst.
     */
    @OnClick(R.id.rl_main_menu_market)
    public void changeMarketIcon() {
        changeFunctionFragment(ExcelFragment.TAG, R.id.fl_root);
        selectMarketIcon();
        XzyAdUtils.INSTANCE.showFirst(this);
    }

    private void selectMarketIcon() {
        llTab.setBackgroundColor(Color.WHITE);
        ivHome.setImageResource(R.drawable.icon_main_information_normal);
        ivMarket.setImageResource(R.drawable.icon_main_market_press);
        ivAddType.setImageResource(R.drawable.icon_main_add_type_normal);
        ivMine.setImageResource(R.drawable.icon_main_mine_normal);
        ivData.setImageResource(R.drawable.icon_main_data_normal);

        tvHome.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvMarket.setTextColor(getResources().getColor(R.color.main_color));
        tvAddType.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvMine.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvData.setTextColor(getResources().getColor(R.color.tv_title_color));
    }

    private void selectAlarmIcon() {
        ivHome.setImageResource(R.drawable.icon_main_information_normal);
        ivMarket.setImageResource(R.drawable.icon_main_market_normal);
        tvMarket.setTextColor(getResources().getColor(R.color.tv_title_color));
        ivAddType.setImageResource(R.drawable.icon_main_add_type_normal);
        ivMine.setImageResource(R.drawable.icon_main_mine_normal);

        tvHome.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvMarket.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvAddType.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvMine.setTextColor(getResources().getColor(R.color.tv_title_color));
    }

    /**
     * The mine tab shows MineFragment and then calls showFirst.
     */
    @OnClick(R.id.rl_main_menu_three)
    public void changeMineIcon() {
        changeFunctionFragment(MineFragment.TAG, R.id.fl_root);
        selectMineIcon();
        XzyAdUtils.INSTANCE.showFirst(this);
    }

    private void selectMineIcon() {
        llTab.setBackgroundColor(Color.WHITE);
        ivHome.setImageResource(R.drawable.icon_main_information_normal);
        ivAddType.setImageResource(R.drawable.icon_main_add_type_normal);
        ivMine.setImageResource(R.drawable.icon_main_mine_press);
        ivData.setImageResource(R.drawable.icon_main_data_normal);
        ivMarket.setImageResource(R.drawable.icon_main_market_normal);

        tvMarket.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvHome.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvAddType.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvMine.setTextColor(getResources().getColor(R.color.main_color));
        tvData.setTextColor(getResources().getColor(R.color.tv_title_color));
    }

    /**
     * 改变当前Activity的Fragment
     */
    public void changeFunctionFragment(String tag, int containId) {
        // A finishing activity must not start transactions. Returning here leaves mCurrentFragment
        // and the visible fragment unchanged.
        if (isFinishing()) {
            return;
        }
        // 处理Fragment
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // On the first visit to a tab, nothing is registered under its tag, so a new fragment is
        // built and added with that tag, and later lookups find it. For example, startup adds
        // NewHomeFragment with nothing to hide, and tapping Mine then adds MineFragment and hides
        // the home fragment.
        if (fragment == null) {
            // getFragmentByTag returns MineFragment for any tag it does not list.
            fragment = getFragmentByTag(tag);
            if (fragment == null) {
                throw new NullPointerException("you should create a new Fragment by Tag " + tag);
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(containId, fragment, tag);
            // 先隐藏当前的fragment
            if (mCurrentFragment != null) {
                ft.hide(mCurrentFragment);
            }
            // commit throws IllegalStateException once the activity has saved its state. The
            // fallback commits anyway and accepts that this change may be lost if the activity is
            // later restored.
            try {
                ft.commit();
            } catch (IllegalStateException e) {
                ft.commitAllowingStateLoss();
            }
            // Updated right after queuing the transaction, so the next tab tap already hides this
            // fragment even if the commit has not run yet.
            mCurrentFragment = fragment;
        } else {
            // Tapping the tab that is already visible does nothing.
            if (mCurrentFragment == fragment) {
                return;
            }
            // On a revisit, for example tapping Home after Mine, MineFragment is hidden and the
            // existing home fragment is shown, so each tab keeps its view and state instead of
            // being recreated.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (mCurrentFragment != null) {
                ft.hide(mCurrentFragment);
            }
            // A fragment found by tag but not currently added is added again; otherwise it was
            // hidden earlier and only needs to be shown.
            if (!fragment.isAdded()) {
                ft.add(containId, fragment, tag);
            } else {
                ft.show(fragment);
            }
            try {
                ft.commit();
            } catch (IllegalStateException e) {
                ft.commitAllowingStateLoss();
            }
            mCurrentFragment = fragment;
        }
    }

    /**
     * Maps a tab tag to a fresh fragment instance. Any tag not listed yields a MineFragment, so a
     * new tab needs its own branch here.
     */
    private Fragment getFragmentByTag(String tag) {
        if (NewHomeFragment.TAG.equals(tag)) {
            return new NewHomeFragment();
        } else if (ExcelFragment.TAG.equals(tag)) {
            return new ExcelFragment();
        } else if (NewAddTypeFragment.TAG.equals(tag)) {
            return new NewAddTypeFragment();
        } else if (MineFragment.TAG.equals(tag)) {
            return new MineFragment();
        } else if (PowerPointFragment.TAG.equals(tag)) {
            return new PowerPointFragment();
        }
        return new MineFragment();
    }

    public interface OnClickActivityHomeListener {
        void refreshHome();
    }

    public interface OnClickActivityMarketListener {
        void refreshMarket();
    }

    public interface OnClickActivityDataListener {
        void refreshData();
    }

    public interface OnClickActivityAlarmListener {
        void refreshAlarm();
    }

    private void refresh() {
    }

    /**
     * Back is consumed and the task moves to the background instead of finishing, so this activity
     * and its fragments stay alive. All other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        } else
            return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void returnApplicationInfo(BaseWordListBean data) {

    }

    /**
     * Only a response code of exactly "200" is handled; any other code leaves the stored version
     * fields and the screen unchanged.
     */
    @Override
    public void returnAppUpdateInfo(BaseDataListBean data) {
        if (data.getCode().equals("200")) {
            if (data.getData().getAppDescription() != null)
                versionStringContent = data.getData().getAppDescription();
            if (data.getData().getAppVersionName() != null)
                versionStringName = data.getData().getAppVersionName();
            if (data.getData().getAppDownloadUrl() != null)
                versionUrl = data.getData().getAppDownloadUrl();
            versionCode = data.getData().getAppVersionCode();
            // The dialog appears only when the server's version code is greater than
            // MyUtils.getPackageCode(this). For example, a server code of 12 against an installed
            // 11 shows it, while 11 against 11 shows nothing.
            if (versionCode > MyUtils.getPackageCode(this)) {
                // The width is two thirds of the screen width, with the integer division done
                // first: 1080 px gives 1080/3*2 = 720, while 1000 px gives 333*2 = 666. Touches
                // outside the dialog do not close it; only the two buttons do.
                dialogUpdate = new CustomDialog.Builder(this)
                        .style(R.style.dialog_custom)
                        .widthpx(ScreenUtils.getScreenWidth(this) / 3 * 2)
                        .cancelTouchout(false)
                        .view(R.layout.dialog_mine_update)
                        .heightpx(ScreenUtils.getScreenHeight(this))
                        .addViewOnclick(R.id.btn_dialog_activity_mine_version_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialogAll();
                            }
                        })
                        .addViewOnclick(R.id.btn_dialog_activity_mine_version_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //更新

                                try {
                                    // Saves the download as appupdate.apk in a pdf folder under
                                    // the external storage root, fetched from versionUrl. Any
                                    // exception while configuring or starting it shows a failure
                                    // toast, and the dialog closes in either case.
                                    manager = DownloadManager.getInstance(MainActivity.this);
                                    manager.setApkName("appupdate.apk")
                                            .setApkUrl(versionUrl)
                                            .setDownloadPath(Environment.getExternalStorageDirectory() + "/pdf").setSmallIcon(R.drawable.icon_logo).download();
                                } catch (Exception e) {
                                    ToastUitl.showShort("下载失败");
                                }

                                dismissDialogAll();
                            }
                        })
                        .build();
                // The two labels are found and filled only after show, using the name and
                // description kept from this response.
                dialogUpdate.show();
                TextView tvVersion = dialogUpdate.findViewById(R.id.tv_dialog_activity_mine_version_name);
                TextView tvVersionContent = dialogUpdate.findViewById(R.id.tv_dialog_activity_mine_version_desc);
                tvVersion.setText("版本号：" + versionStringName);
                tvVersionContent.setText("更新内容：" + versionStringContent);
            }
        }
    }

}
