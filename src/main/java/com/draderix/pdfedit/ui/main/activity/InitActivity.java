/*
 * Decides on each launch whether the user must first accept the agreements, based on a stored
 * boolean preference. If the flag is unset, it shows a dialog whose description text has two
 * clickable bracketed titles that open the user agreement and privacy policy pages. Confirming
 * stores the flag and forwards to SplashActivity, and cancelling closes the app screen. Once the
 * flag is stored, later launches go straight to SplashActivity. The presenter callbacks are no-ops
 * except the error tip, which also forwards.
 */
package com.draderix.pdfedit.ui.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.BaseDataListBean;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.main.contract.SplashContract;
import com.draderix.pdfedit.ui.main.model.SplashModel;
import com.draderix.pdfedit.ui.main.presenter.SplashPresenter;
import com.draderix.pdfedit.ui.mine.activity.PrivateFileWebActivity;
import com.draderix.pdfedit.ui.mine.activity.UserFileWebActivity;
import com.draderix.pdfedit.utils.PreferenceUtils;
import com.draderix.pdfedit.widget.DialogUtil;
import com.jaydenxiao.common.base.BaseActivity;

public class InitActivity extends BaseActivity<SplashPresenter, SplashModel> implements SplashContract.View {

    /**
     * Kept in a field so the cancel and confirm listeners can dismiss the same dialog that
     * initView created.
     */
    private Dialog dialogPrivate;

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter so its results come back through the
        // contract callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);

        try {
            // Defaults to false, so a fresh install shows the dialog; only the confirm button sets
            // this key to true.
            if (!PreferenceUtils.getBoolean(MyApplication.context, "frist_enter_main_private_agree",false)) {
                dialogPrivate = DialogUtil.showFirstPrivateTip(this);
                // The dialog is shown before the lookups below so that its content views exist
                // when findViewById runs.
                dialogPrivate.show();
                TextView tvDesc = dialogPrivate.findViewById(R.id.tv_dialog_main_first_tip_desc);
                TextView tvCancel = dialogPrivate.findViewById(R.id.tv_dialog_main_first_like_tip_cancel);
                TextView tvConfirm = dialogPrivate.findViewById(R.id.tv_dialog_main_first_like_tip_confirm);
                // The two-argument fromHtml overload exists only from API 24, so older devices use
                // the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvDesc.setText(Html.fromHtml("我们非常重视对个人信息的保护，为了给您提供更好的服务,在您使用我们产品前,请仔细阅读《隐私政策》和《用户协议》全部条款。点击“同意并进入”视为您已同意上述协议的全部内容。", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvDesc.setText(Html.fromHtml("我们非常重视对个人信息的保护，为了给您提供更好的服务,在您使用我们产品前,请仔细阅读《隐私政策》和《用户协议》全部条款。点击“同意并进入”视为您已同意上述协议的全部内容。"));
                }
                // Offsets are taken from the plain text after HTML parsing; each bracketed title
                // is six characters (two brackets plus four), so a title starting at 40 gets a
                // span over 40 to 46.
                int userAgreementStart = tvDesc.getText().toString().indexOf("《用户协议》");
                int privacyPolicyStart = tvDesc.getText().toString().indexOf("《隐私政策》");
                SpannableString spannable = new SpannableString(tvDesc.getText().toString());
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        startActivity(new Intent(InitActivity.this, UserFileWebActivity.class));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Because super is not called, the span keeps only this fixed color and
                        // gets no default underline.
                        ds.setColor(Color.parseColor("#227FFA"));
                    }
                }, userAgreementStart, userAgreementStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        startActivity(new Intent(InitActivity.this, PrivateFileWebActivity.class));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#227FFA"));
                    }
                }, privacyPolicyStart, privacyPolicyStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDesc.setText(spannable);
                // Without LinkMovementMethod, taps on the TextView are not routed to the
                // ClickableSpan onClick methods.
                tvDesc.setMovementMethod(LinkMovementMethod.getInstance());

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogPrivate != null) {
                            dialogPrivate.cancel();
                        }
                        // Cancelling leaves the flag unset, so the dialog appears again on the
                        // next launch.
                        finish();
                    }
                });
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is saved before navigating, so later launches take the else
                        // branch directly.
                        PreferenceUtils.putBoolean(MyApplication.context, "frist_enter_main_private_agree", true);
                        if (dialogPrivate != null) {
                            dialogPrivate.cancel();
                        }
                        enterSplashActivity();
                    }
                });
            } else {
                enterSplashActivity();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 moves on; results for any other code are ignored.
        if (requestCode == 1) {
            enterSplashActivity();
        }
    }

    private void enterSplashActivity() {
        startActivity(new Intent(InitActivity.this, SplashActivity.class));
        finish();
        // Called after startActivity and finish so the switch to the splash screen runs with no
        // animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void showErrorTip(String msg) {
        // A presenter error does not block startup; the app still moves on to the splash screen.
        enterSplashActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_init;
    }

    /**
     * This data callback and the loading callbacks below do nothing on this screen.
     */
    @Override
    public void returnUserInformationInfo(BaseDataListBean data) {

    }

    @Override
    public void returnSplashAdvertData(BaseDataListBean data) {

    }

    @Override
    public void returnCommonData(BaseDataListBean data) {

    }

    @Override
    public void returnPayStatusInfo(BaseDataListBean data) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
