package com.draderix.pdfedit.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.ui.mine.activity.RechargeVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 5: recharge shows the plans and tips; WeChat and Alipay get the billing stand-in's unpaid answer. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Test
    public void plansTipsAndAnUnpaidAnswerForBothPayWays() {
        Accounts.resetSwitches();
        String phone = Accounts.loggedIn();
        ActivityController<MainActivity> main = Accounts.openMain();
        View vipRow = Accounts.mineView(main, R.id.ll_mine_private_vip);
        Accounts.waitForUser(main, phone);
        TestBackend.waitFor(() -> vipRow.getVisibility() == View.VISIBLE);
        Accounts.tap(vipRow);
        Intent next = Accounts.started(main.get(), RechargeVipActivity.class);
        RechargeVipActivity recharge = Robolectric.buildActivity(RechargeVipActivity.class, next).setup().get();

        RecyclerView tips = recharge.findViewById(R.id.rv_recharge_tips);
        TestBackend.waitFor(() -> text(recharge, R.id.tv_activity_recharge_money_two_title).equals("年度会员")
                && tips.getAdapter().getItemCount() == 2
                && text(recharge, R.id.tv_activity_recharge_name).equals(phone));
        assertEquals("月度会员", text(recharge, R.id.tv_activity_recharge_money_one_title));
        assertEquals(View.GONE, recharge.findViewById(R.id.ll_activity_recharge_money_three).getVisibility());
        assertEquals("¥18", text(recharge, R.id.tv_activity_recharge_money));

        Accounts.tap(recharge.findViewById(R.id.ll_activity_recharge_money_two));
        assertEquals("¥98", text(recharge, R.id.tv_activity_recharge_money));

        for (int payWay : new int[]{R.id.ll_mine_pay_wx, R.id.ll_mine_pay_ali}) {
            ShadowToast.reset();
            Accounts.tap(recharge.findViewById(payWay));
            Accounts.tap(recharge.findViewById(R.id.btn_activity_recharge_buy_confirm));
            TestBackend.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(0, MyApplication.isVip);
        assertEquals("未开通会员", text(recharge, R.id.tv_activity_recharge_date));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
