/*
 * Opens recharge from the VIP row and waits for the plans, the tips and the user name from the
 * server. It checks the default and the second plan's price, then confirms with WeChat and with
 * Alipay. Each gets an unpaid toast and membership stays off. After the server is told the phone
 * is a member, confirm shows the expiry line, the success toast and isVip 1, and the screen stays
 * open.
 */
package com.draderix.pdfedit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.ui.mine.activity.RechargeVipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Recharge shows the plans and tips; WeChat and Alipay get the billing stand-in's unpaid answer, a paid one turns membership on. */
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
        Ui.tap(vipRow);
        // The recharge screen is the one the row tap actually started.
        RechargeVipActivity recharge = Ui.start(Ui.started(RechargeVipActivity.class));

        RecyclerView tips = recharge.findViewById(R.id.rv_recharge_tips);
        // Three separate pieces must all arrive before going on: the plan titles, exactly two
        // tips, and the user's phone as the name.
        TestBackend.waitFor(() -> Ui.text(recharge, R.id.tv_activity_recharge_money_two_title).equals("年度会员")
                && tips.getAdapter().getItemCount() == 2
                && Ui.text(recharge, R.id.tv_activity_recharge_name).equals(phone));
        assertEquals("月度会员", Ui.text(recharge, R.id.tv_activity_recharge_money_one_title));
        // Only two plans are shown, so the third plan's row is hidden. The price shown belongs to
        // the first plan, which is selected by default.
        assertEquals(View.GONE, recharge.findViewById(R.id.ll_activity_recharge_money_three).getVisibility());
        assertEquals("¥18", Ui.text(recharge, R.id.tv_activity_recharge_money));

        Ui.tap(recharge.findViewById(R.id.ll_activity_recharge_money_two));
        // Picking the second plan switches the shown price from "¥18" to "¥98".
        assertEquals("¥98", Ui.text(recharge, R.id.tv_activity_recharge_money));

        for (int payWay : new int[]{R.id.ll_mine_pay_wx, R.id.ll_mine_pay_ali}) {
            // The toast is reset each round, so Ui.toast cannot match the WeChat round's toast
            // while checking the Alipay round.
            ShadowToast.reset();
            Ui.tap(recharge.findViewById(payWay));
            Ui.tap(recharge.findViewById(R.id.btn_activity_recharge_buy_confirm));
            Ui.toast("支付未完成");
        }
        assertEquals(0, MyApplication.isVip);
        // An unpaid answer leaves isVip at 0 and the date line reads as not a member.
        assertEquals("未开通会员", Ui.text(recharge, R.id.tv_activity_recharge_date));

        // Only a paid answer turns membership on; the screen stays open.
        TestBackend.server().setMember(phone, true);
        // This confirm reuses the pay way picked last, Alipay, and the second plan.
        Ui.tap(recharge.findViewById(R.id.btn_activity_recharge_buy_confirm));
        TestBackend.waitFor(() -> Ui.text(recharge, R.id.tv_activity_recharge_date).equals("会员到期时间：2099-12-31"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, MyApplication.isVip);
        assertFalse(recharge.isFinishing());
    }

    /**
     * Runs after the test because the paid answer left isVip at 1 in a static field.
     */
    @After
    public void reset() {
        Accounts.resetSwitches();
    }
}
