/*
 * After login, waits for the pay-status reply to reveal the mine tab's VIP row, with membership on
 * offer and the user not a member. Then it checks that tapping the row starts RechargeVipActivity.
 */
package com.draderix.pdfedit.account;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.ui.mine.activity.RechargeVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The mine tab's pay status shows the VIP row; a logged-in non-member is sent to recharge. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    @Test
    public void payStatusShowsTheVipRowWhichLeadsToRecharge() {
        // The switches are reset so openVip starts at 0. The later assertion of 1 can then only
        // come from the reply.
        Accounts.resetSwitches();
        String phone = Accounts.loggedIn();
        ActivityController<MainActivity> main = Accounts.openMain();
        // The row is looked up once, and the lambda polls that same view for visibility.
        View vipRow = Accounts.mineView(main, R.id.ll_mine_private_vip);
        Accounts.waitForUser(main, phone);
        TestBackend.waitFor(() -> vipRow.getVisibility() == View.VISIBLE);
        // openVip 1 and isVip 0 are the state in which the row leads to recharge.
        assertEquals(1, MyApplication.openVip);
        assertEquals(0, MyApplication.isVip);

        Ui.tap(vipRow);
        Ui.started(RechargeVipActivity.class);
    }
}
