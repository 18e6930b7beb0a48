/*
 * Presents six conversion buttons and a banner slot, following the same click flow as the add-type
 * screen. initView pads the top container below the status bar, then wires each button. A click
 * requests storage permission, and inside that callback FeatureAccessManager is asked about the
 * button's feature key, sending the user to the feature screen, login, or VIP recharge. Some
 * destinations are shared and are told apart by a "type" extra on the Intent. The banner is
 * requested once per instance from onResume via onFragmentVisible.
 */
package com.draderix.pdfedit.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.BaseWordListBean;
import com.draderix.pdfedit.ui.PermissionUtils;
import com.draderix.pdfedit.ui.main.activity.Pdf2WordFileListActivity;
import com.draderix.pdfedit.ui.main.activity.Word2PdfFileListActivity;
import com.draderix.pdfedit.ui.main.activity.WordListActivity;
import com.draderix.pdfedit.ui.main.activity.excel.Excel2PdfFileListActivity;
import com.draderix.pdfedit.ui.main.activity.ocr.GeneralActivity;
import com.draderix.pdfedit.ui.main.contract.OfficeContract;
import com.draderix.pdfedit.ui.main.model.OfficeModel;
import com.draderix.pdfedit.ui.main.presenter.OfficePresenter;
import com.draderix.pdfedit.ui.mine.activity.LoginActivity;
import com.draderix.pdfedit.ui.mine.activity.RechargeVipActivity;
import com.draderix.pdfedit.utils.ad.FeatureAccessManager;
import com.draderix.pdfedit.utils.ad.XzyAdUtils;
import com.jaydenxiao.common.base.BaseFragment;

public class NewHomeFragment extends BaseFragment<OfficePresenter, OfficeModel> implements OfficeContract.View {
    public static final String TAG = "NewHomeFragment";

    @BindView(R.id.pdf_button_1)
    ImageView pdfButton1;
    @BindView(R.id.pdf_button_2)
    ImageView pdfButton2;
    @BindView(R.id.pdf_button_3)
    ImageView pdfButton3;
    @BindView(R.id.pdf_button_4)
    ImageView pdfButton4;
    @BindView(R.id.pdf_button_5)
    ImageView pdfButton5;
    @BindView(R.id.pdf_button_6)
    ImageView pdfButton6;
    @BindView(R.id.gfhffsd1)
    ConstraintLayout gfhffsd1;
    @BindView(R.id.global_banner_0)
    FrameLayout globalBanner0;
    /**
     * Starts true and is cleared only once a banner request has been made with an attached
     * activity.
     */
    private boolean isFirstFragmentVisible = true;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void initView() {

        // Uses the same status-bar lookup as the add-type screen, but only the top padding is set.
        // The left, right and bottom padding are forced to 0 whatever the layout declares.
        Resources resources = getResources();
        int statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            int statusBarHeight = resources.getDimensionPixelSize(statusBarId);
            gfhffsd1.setPadding(0, statusBarHeight, 0, 0);
        }

        // Pdf转换Word
        pdfButton1.setOnClickListener(v -> {
            PermissionUtils.requestStoragePermission(getActivity(), () -> {
                // The key "pdf2word" picks the access rule. On success the shared file-list screen
                // opens with type "pdf2word", which separates this case from pdf2excel there.
                FeatureAccessManager.INSTANCE.canEnterFeature("pdf2word", new FeatureAccessManager.CanEnterFeatureCallback() {
                    @Override
                    public void onCanEnter() {
                        Intent intent = new Intent(getActivity(), Pdf2WordFileListActivity.class);
                        intent.putExtra("type", "pdf2word");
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
            });
        });

        // Pdf转Excel
        pdfButton2.setOnClickListener(v -> {
            PermissionUtils.requestStoragePermission(getActivity(), () -> {
                // Opens the same destination as the PDF-to-Word button. Only the access key and
                // the "type" extra differ, both "pdf2excel", so the extra is what tells the two
                // cases apart in that screen.
                FeatureAccessManager.INSTANCE.canEnterFeature("pdf2excel", new FeatureAccessManager.CanEnterFeatureCallback() {
                    @Override
                    public void onCanEnter() {
                        Intent intent = new Intent(getActivity(), Pdf2WordFileListActivity.class);
                        intent.putExtra("type", "pdf2excel");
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
            });
        });

        pdfButton3.setOnClickListener(v -> {
            PermissionUtils.requestStoragePermission(getActivity(), () -> {
                // The access key "pdf_sign" leads to WordListActivity, with no extra on the
                // Intent.
                FeatureAccessManager.INSTANCE.canEnterFeature("pdf_sign", new FeatureAccessManager.CanEnterFeatureCallback() {
                    @Override
                    public void onCanEnter() {
                        startActivity(new Intent(getActivity(), WordListActivity.class));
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
            });
        });

        // Word转PDF
        pdfButton4.setOnClickListener(v -> {
            PermissionUtils.requestStoragePermission(getActivity(), () -> {
                // Word-to-PDF passes no "type" extra, unlike the PDF-to-Word and Excel-to-PDF
                // paths.
                FeatureAccessManager.INSTANCE.canEnterFeature("word2pdf", new FeatureAccessManager.CanEnterFeatureCallback() {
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
            });
        });

        // Excel转PDF
        pdfButton5.setOnClickListener(v -> {
            PermissionUtils.requestStoragePermission(getActivity(), () -> {
                FeatureAccessManager.INSTANCE.canEnterFeature("excel2pdf", new FeatureAccessManager.CanEnterFeatureCallback() {
                    @Override
                    public void onCanEnter() {
                        // Excel2PdfFileListActivity receives type "excel2pdf", matching the access
                        // key.
                        Intent intent = new Intent(getActivity(), Excel2PdfFileListActivity.class);
                        intent.putExtra("type", "excel2pdf");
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
            });
        });

        // 扫描转PDF
        pdfButton6.setOnClickListener(v -> {
            // The permission requests are nested. Camera is requested only inside the storage
            // callback, and the access check runs only inside the camera callback, so both
            // callbacks must fire before "scan2pdf" is checked.
            PermissionUtils.requestStoragePermission(getActivity(), () -> {
                PermissionUtils.requestCameraPermission(getActivity(), () -> {
                    FeatureAccessManager.INSTANCE.canEnterFeature("scan2pdf", new FeatureAccessManager.CanEnterFeatureCallback() {
                        @Override
                        public void onCanEnter() {
                            // The scanning screen is opened with type "char", not with the feature
                            // key.
                            Intent intent = new Intent(getActivity(), GeneralActivity.class);
                            intent.putExtra("type", "char");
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
                });
            });
        });
    }

    /**
     * Converts dp to pixels by multiplying by the display density. For example, 16 dp at density
     * 2.75 gives 44.0 px; the float result is not rounded.
     */
    public float dpToPixels(int dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Safe to run on every resume, because the flag in onFragmentVisible admits only the first
     * banner request.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 在 onResume 中检查是否是第一次可见
        onFragmentVisible();
    }

    /**
     * These view callbacks are empty, so presenter results delivered through them change nothing
     * on this screen.
     */
    @Override
    public void returnOfficeList(BaseWordListBean data) {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void stopLoading() {
    }

    /**
     * 当 Fragment 第一次可见时调用
     */
    private void onFragmentVisible() {
        // If getActivity() is null, the flag stays true and the banner is retried on the next
        // resume.
        if (isFirstFragmentVisible) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                //这个方法可以使得 Fragment 在第一次加载时展示广告
                XzyAdUtils.INSTANCE.showBanner2(activity,globalBanner0);
                isFirstFragmentVisible = false;
            }
        }
    }
}
