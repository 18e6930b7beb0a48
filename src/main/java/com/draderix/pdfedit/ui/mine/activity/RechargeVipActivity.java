/*
 * Builds the membership screen from two requests started in initView. The pay meals fill up to
 * three fixed plan boxes, and the VIP jurisdiction list fills the tips RecyclerView. A tap on the
 * buy button becomes a WeChat or Alipay order for the plan at planIndex. planIndex and payWay are
 * the only selection state, and choosePlan and choosePayWay update each one together with its box
 * backgrounds. The user header is refreshed on every onResume and after a "200" pay reply, and
 * returnUserInformationInfo writes MyApplication.isVip.
 */
package com.draderix.pdfedit.ui.mine.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.BaseDataListBean;
import com.draderix.pdfedit.bean.BaseWordListBean;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.mine.contract.UserContract;
import com.draderix.pdfedit.ui.mine.model.UserModel;
import com.draderix.pdfedit.ui.mine.presenter.UserPresenter;
import com.draderix.pdfedit.utils.ChannelUtil;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.chess.apisdk.bean.OfficeDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Membership purchase: up to three plans from the pay meals, the VIP benefits as tips, and the
 * WeChat or Alipay order for the chosen plan. Payment is the backend's answer: an unpaid reply only
 * shows its message, and membership comes only from the user info the backend reports.
 */
public class RechargeVipActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {
    @BindView(R.id.rv_recharge_tips)
    RecyclerView rvTips;
    @BindView(R.id.ll_activity_recharge_money_one)
    LinearLayout llMoneyOne;
    @BindView(R.id.ll_activity_recharge_money_two)
    LinearLayout llMoneyTwo;
    @BindView(R.id.ll_activity_recharge_money_three)
    LinearLayout llMoneyThree;
    @BindView(R.id.tv_activity_recharge_money)
    TextView tvMoney;
    @BindView(R.id.tv_activity_recharge_money_one)
    TextView tvMoneyOne;
    @BindView(R.id.tv_activity_recharge_money_two)
    TextView tvMoneyTwo;
    @BindView(R.id.tv_activity_recharge_money_three)
    TextView tvMoneyThree;
    @BindView(R.id.tv_activity_recharge_money_one_title)
    TextView tvMoneyOneTitle;
    @BindView(R.id.tv_activity_recharge_money_two_title)
    TextView tvMoneyTwoTitle;
    @BindView(R.id.tv_activity_recharge_money_three_title)
    TextView tvMoneyThreeTitle;
    @BindView(R.id.tv_activity_recharge_money_one_delete)
    TextView tvMoneyOneDelete;
    @BindView(R.id.tv_activity_recharge_money_two_delete)
    TextView tvMoneyTwoDelete;
    @BindView(R.id.tv_activity_recharge_money_three_delete)
    TextView tvMoneyThreeDelete;
    @BindView(R.id.tv_activity_recharge_money_one_tip)
    TextView tvMoneyOneTip;
    @BindView(R.id.tv_activity_recharge_money_two_tip)
    TextView tvMoneyTwoTip;
    @BindView(R.id.tv_activity_recharge_money_three_tip)
    TextView tvMoneyThreeTip;
    @BindView(R.id.tv_activity_login_user_web)
    TextView tvLoginUser;
    @BindView(R.id.tv_activity_recharge_date)
    TextView tvDeadline;
    @BindView(R.id.tv_activity_recharge_name)
    TextView tvUsername;
    @BindView(R.id.ll_mine_pay_wx)
    LinearLayout llWxPay;
    @BindView(R.id.ll_mine_pay_ali)
    LinearLayout llAliPay;
    @BindView(R.id.iv_recharge_more_tips)
    ImageView ivTips;

    /**
     * Filled only by returnPayMealsInfo. The plan boxes and the planId lookup index into it, so an
     * index at or past its size means no plan is loaded there.
     */
    private final List<OfficeDataBean> meals = new ArrayList<>();
    /**
     * Backing list handed to tipsAdapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same list object.
     */
    private final List<OfficeDataBean> tips = new ArrayList<>();
    private BaseQuickAdapter<OfficeDataBean, BaseViewHolder> tipsAdapter;
    /**
     * Index of the chosen plan in meals.
     */
    private int planIndex = 0;
    /**
     * "wx" or "ali".
     */
    private String payWay = "wx";

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_vip;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Each tip row shows the title and, when content is present, a full-width colon and the
        // content; a null title becomes empty, so a null title with content "x" gives "：x".
        tipsAdapter = new BaseQuickAdapter<OfficeDataBean, BaseViewHolder>(R.layout.item_recharge_tip, tips) {
            @Override
            protected void convert(BaseViewHolder helper, OfficeDataBean item) {
                String text = item.getTitle() == null ? "" : item.getTitle();
                if (item.getContent() != null) {
                    text = text + "：" + item.getContent();
                }
                helper.setText(R.id.tv_item_recharge_tip, text);
            }
        };
        rvTips.setLayoutManager(new LinearLayoutManager(this));
        rvTips.setAdapter(tipsAdapter);

        // OR-ing in the strike-through flag keeps the paint's other flags, so the proposed price
        // shows crossed out next to the actual price.
        tvMoneyOneDelete.getPaint().setFlags(tvMoneyOneDelete.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvMoneyTwoDelete.getPaint().setFlags(tvMoneyTwoDelete.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvMoneyThreeDelete.getPaint().setFlags(tvMoneyThreeDelete.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The pay ways follow the switches MineFragment copied from the pay status.
        llWxPay.setVisibility(MyApplication.wxSwitch ? View.VISIBLE : View.GONE);
        llAliPay.setVisibility(MyApplication.aliSwitch ? View.VISIBLE : View.GONE);
        // wx is preselected when its switch is on or when Alipay is off. Only wxSwitch false with
        // aliSwitch true picks ali; both false still gives wx, with both boxes hidden.
        choosePayWay(MyApplication.wxSwitch || !MyApplication.aliSwitch ? "wx" : "ali");

        // The meals request carries the channel from ChannelUtil; the tips request below carries
        // only the app code.
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "pdf_edit");
        map.put("channelAbbreviation", ChannelUtil.getChannel(this));
        mPresenter.getPayMealsInfo(map);

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("appCode", "pdf_edit");
        mPresenter.getVipJurisdictionInfo(map2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so coming back from LoginActivity updates the header
        // without recreating the activity.
        refreshUser();
    }

    /**
     * Shows the login prompt without a token, otherwise asks the backend who is logged in.
     */
    private void refreshUser() {
        if (MyApplication.access_token.equals("")) {
            // returnUserInformationInfo writes the same two texts on a failed reply, so being
            // logged out and a failed lookup look the same.
            tvUsername.setText("立即登录");
            tvDeadline.setText("登录后开通会员");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("app_sso_token", MyApplication.access_token);
        mPresenter.getUserInformationInfo(map);
    }

    @OnClick(R.id.ll_activity_recharge_money_one)
    public void clickMoneyOne() {
        // The boxes map to fixed indexes 0 to 2, in the same order that returnPayMealsInfo fills
        // them.
        choosePlan(0);
    }

    @OnClick(R.id.ll_activity_recharge_money_two)
    public void clickMoneyTwo() {
        choosePlan(1);
    }

    @OnClick(R.id.ll_activity_recharge_money_three)
    public void clickMoneyThree() {
        choosePlan(2);
    }

    /**
     * Highlights only the box at index and shows its actual price as the total. Before meals
     * arrive the index is still stored but the total stays unchanged; for example, choosePlan(2)
     * with two meals keeps the previous price.
     */
    private void choosePlan(int index) {
        planIndex = index;
        llMoneyOne.setBackgroundResource(index == 0 ? R.drawable.mine_bg_plan_selected : R.drawable.mine_bg_plan_normal);
        llMoneyTwo.setBackgroundResource(index == 1 ? R.drawable.mine_bg_plan_selected : R.drawable.mine_bg_plan_normal);
        llMoneyThree.setBackgroundResource(index == 2 ? R.drawable.mine_bg_plan_selected : R.drawable.mine_bg_plan_normal);
        if (index < meals.size()) {
            tvMoney.setText("¥" + meals.get(index).getActualPrice());
        }
    }

    @OnClick(R.id.ll_mine_pay_wx)
    public void clickWxPay() {
        choosePayWay("wx");
    }

    @OnClick(R.id.ll_mine_pay_ali)
    public void clickWxAli() {
        choosePayWay("ali");
    }

    /**
     * The string is compared with the literals "wx" and "ali"; clickMoneyConfirm sends any value
     * other than "wx" as an Alipay order.
     */
    private void choosePayWay(String way) {
        payWay = way;
        llWxPay.setBackgroundResource(way.equals("wx") ? R.drawable.mine_bg_plan_selected : R.drawable.mine_bg_plan_normal);
        llAliPay.setBackgroundResource(way.equals("ali") ? R.drawable.mine_bg_plan_selected : R.drawable.mine_bg_plan_normal);
    }

    @OnClick(R.id.iv_recharge_more_tips)
    public void clickMoreTips() {
        // Only flips visibility; the list's content comes from returnVipJurisdictionInfo.
        rvTips.setVisibility(rvTips.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.tv_activity_login_user_web)
    public void clickUserWeb() {
        startActivity(new Intent(this, UserFileWebActivity.class));
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.ll_activity_pay_login)
    public void clickLogin() {
        // Acts only when logged out; once a token exists, tapping the header does nothing.
        if (MyApplication.access_token.equals("")) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick(R.id.btn_activity_recharge_buy_confirm)
    public void clickMoneyConfirm() {
        // The login check comes before the plan check, so a logged-out user reaches LoginActivity
        // even before any meals have loaded.
        if (MyApplication.access_token.equals("")) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (planIndex >= meals.size()) {
            ToastUitl.showShort("请选择会员套餐");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "pdf_edit");
        map.put("app_sso_token", MyApplication.access_token);
        // The planId comes from the meal at planIndex, the same meal whose price choosePlan put in
        // tvMoney.
        map.put("planId", meals.get(planIndex).getPlanId());
        if (payWay.equals("wx")) {
            mPresenter.getPayForWxInfo(map);
        } else {
            mPresenter.getPayForAliInfo(map);
        }
    }

    @Override
    public void returnPayMealsInfo(BaseWordListBean baseWordListBean) {
        // A code other than "200", or null data, leaves the previous meals and boxes untouched and
        // only shows the message.
        if (!"200".equals(baseWordListBean.getCode()) || baseWordListBean.getData() == null) {
            ToastUitl.showShort(baseWordListBean.getMsg());
            return;
        }
        meals.clear();
        meals.addAll(baseWordListBean.getData());
        // Parallel arrays let one loop fill slot i of every column. Their length caps the shown
        // plans at three, so five meals show the first three while meals keeps all five.
        LinearLayout[] boxes = {llMoneyOne, llMoneyTwo, llMoneyThree};
        TextView[] titles = {tvMoneyOneTitle, tvMoneyTwoTitle, tvMoneyThreeTitle};
        TextView[] prices = {tvMoneyOne, tvMoneyTwo, tvMoneyThree};
        TextView[] deletes = {tvMoneyOneDelete, tvMoneyTwoDelete, tvMoneyThreeDelete};
        TextView[] descs = {tvMoneyOneTip, tvMoneyTwoTip, tvMoneyThreeTip};
        // A plan box without a plan is hidden.
        for (int i = 0; i < boxes.length; i++) {
            if (i < meals.size()) {
                OfficeDataBean meal = meals.get(i);
                boxes[i].setVisibility(View.VISIBLE);
                titles[i].setText(meal.getPlanName());
                prices[i].setText("¥" + meal.getActualPrice());
                deletes[i].setText("¥" + meal.getProposedPrice());
                descs[i].setText(meal.getPlanDescription());
            } else {
                boxes[i].setVisibility(View.GONE);
            }
        }
        // Resets the selection to the first plan after every successful load, so a planIndex
        // chosen under earlier data is not kept.
        choosePlan(0);
    }

    @Override
    public void returnVipJurisdictionInfo(BaseWordListBean baseWordListBean) {
        // A failed reply is dropped without a message and the old tips stay.
        if ("200".equals(baseWordListBean.getCode()) && baseWordListBean.getData() != null) {
            tips.clear();
            tips.addAll(baseWordListBean.getData());
            tipsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void returnPayForWxInfo(BaseDataListBean baseDataListBean) {
        returnPay(baseDataListBean);
    }

    @Override
    public void returnPayForAliInfo(BaseDataListBean baseDataListBean) {
        returnPay(baseDataListBean);
    }

    /**
     * The backend's message is shown either way; after a paid order the user info is asked again,
     * and only that answer turns membership on.
     */
    private void returnPay(BaseDataListBean baseDataListBean) {
        ToastUitl.showShort(baseDataListBean.getMsg());
        if ("200".equals(baseDataListBean.getCode())) {
            refreshUser();
        }
    }

    @Override
    public void returnUserInformationInfo(BaseDataListBean baseDataListBean) {
        // Any failed reply shows the logged-out texts, although the token itself is left in place.
        if (!"200".equals(baseDataListBean.getCode()) || baseDataListBean.getData() == null) {
            tvUsername.setText("立即登录");
            tvDeadline.setText("登录后开通会员");
            return;
        }
        BaseDataListBean.DataBean data = baseDataListBean.getData();
        tvUsername.setText(data.getPhonenumber());
        // memberFlag 1 sets MyApplication.isVip to 1 and any other value sets it to 0, so each
        // successful reply overwrites the global flag.
        if (data.getMemberFlag() == 1) {
            MyApplication.isVip = 1;
            tvDeadline.setText("会员到期时间：" + data.getVipExpirationTime());
        } else {
            MyApplication.isVip = 0;
            tvDeadline.setText("未开通会员");
        }
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
