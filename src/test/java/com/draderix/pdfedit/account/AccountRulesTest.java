/*
 * Checks how the main screen's mine tab reacts to the stub server's user-info and pay-switch
 * answers, observed through MyApplication's static fields. Each test calls Accounts.resetSwitches,
 * takes a logged-in phone from Accounts and opens the main activity. It then changes the server's
 * state and cycles the activity through restart so the mine tab asks again. Waits go through
 * TestBackend.waitFor because replies arrive on network threads. Pay switches are restored in
 * finally so later tests on the shared server start with them on.
 */
package com.draderix.pdfedit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.bean.BaseDataListBean;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.ui.mine.activity.LoginActivity;
import com.draderix.pdfedit.ui.mine.activity.MyVipInfoActivity;
import com.draderix.stubserver.StubServer;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The rules the account jobs rest on: user info codes, the pay switches, showVip's branches (the paid and unpaid pay answers are in RechargeTest). */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Test
    public void userInfoCodes200SetMembership500And201DropTheTokenOthersChangeNothing() {
        Accounts.resetSwitches();
        String phone = Accounts.loggedIn();
        TestBackend.server().setMember(phone, true);
        ActivityController<MainActivity> main = Accounts.openMain();
        Accounts.waitForUser(main, phone);
        // Server membership must show up as isVip 1 once the user info arrives. Turning it off and
        // restarting must bring isVip back to 0.
        TestBackend.waitFor(() -> MyApplication.isVip == 1);
        TestBackend.server().setMember(phone, false);
        restart(main);
        TestBackend.waitFor(() -> MyApplication.isVip == 0);

        String token = MyApplication.access_token;
        // Feeds answers straight into the mine tab's handler without the server. Code 300 must
        // leave the token and membership unchanged, while 201 must empty the token.
        Accounts.mine(main).returnUserInformationInfo(reply("300"));
        assertEquals(token, MyApplication.access_token);
        assertEquals(0, MyApplication.isVip);
        Accounts.mine(main).returnUserInformationInfo(reply("201"));
        assertEquals("", MyApplication.access_token);

        // The wait expects the user-info request made after the restart to clear this token.
        MyApplication.access_token = "stale-token";
        restart(main);
        TestBackend.waitFor(() -> MyApplication.access_token.isEmpty());
    }

    @Test
    public void paySwitchesZeroTurnOffOneTurnsOn() {
        Accounts.resetSwitches();
        StubServer server = TestBackend.server();
        String phone = Accounts.loggedIn();
        ActivityController<MainActivity> main = Accounts.openMain();
        View vipRow = Accounts.mineView(main, R.id.ll_mine_private_vip);
        // The VIP row becoming visible shows that the first switch answer has arrived. The same
        // view object is then checked after each restart.
        TestBackend.waitFor(() -> vipRow.getVisibility() == View.VISIBLE);
        try {
            // With switches 1, 0, 1 the test expects Alipay off, WeChat on and openVip 1, with the
            // row still visible.
            server.setPaySwitch("1", "0", "1");
            restart(main);
            Accounts.waitForUser(main, phone);
            // Waits on the flag that changes, then checks the others at once.
            TestBackend.waitFor(() -> !MyApplication.aliSwitch);
            assertEquals(View.VISIBLE, vipRow.getVisibility());
            assertEquals(1, MyApplication.openVip);
            assertTrue(MyApplication.wxSwitch);

            // With switches 0, 1, 0 the row must be hidden, openVip must be 0, WeChat off and
            // Alipay on again.
            server.setPaySwitch("0", "1", "0");
            restart(main);
            TestBackend.waitFor(() -> !MyApplication.wxSwitch);
            assertEquals(View.GONE, vipRow.getVisibility());
            assertEquals(0, MyApplication.openVip);
            assertTrue(MyApplication.aliSwitch);
        } finally {
            server.setPaySwitch("1", "1", "1");
        }
    }

    @Test
    public void showVipNoTokenToLoginMemberToVipInfoPayingOffToVipInfo() {
        Accounts.resetSwitches();
        StubServer server = TestBackend.server();
        ActivityController<MainActivity> guest = Accounts.openMain();
        // With no login, tapping the VIP row must start LoginActivity.
        Ui.tap(Accounts.mineView(guest, R.id.ll_mine_private_vip));
        Ui.started(LoginActivity.class);

        String phone = Accounts.loggedIn();
        server.setMember(phone, true);
        ActivityController<MainActivity> main = Accounts.openMain();
        // Both flags must be 1 before the tap, so that showVip takes the member branch.
        TestBackend.waitFor(() -> MyApplication.isVip == 1 && MyApplication.openVip == 1);
        Ui.tap(Accounts.mineView(main, R.id.ll_mine_private_vip));
        Intent info = Ui.started(MyVipInfoActivity.class);
        MyVipInfoActivity vipInfo = Robolectric.buildActivity(MyVipInfoActivity.class, info).setup().get();
        TextView date = vipInfo.findViewById(R.id.tv_activity_my_vip_date);
        // The stub server's member expiry fills this text asynchronously, so the test waits for
        // the full label.
        TestBackend.waitFor(() -> date.getText().toString().equals("会员到期时间：2099-12-31"));

        // not a member, payments off: the fourth branch also leads to the membership info
        server.setMember(phone, false);
        try {
            // The single-argument form, restored to 1 in finally.
            server.setPaySwitch("0");
            restart(main);
            TestBackend.waitFor(() -> MyApplication.isVip == 0 && MyApplication.openVip == 0);
            Ui.tap(Accounts.mineView(main, R.id.ll_mine_private_vip));
            Ui.started(MyVipInfoActivity.class);
        } finally {
            server.setPaySwitch("1");
        }
    }

    /** Back to the main screen: the mine tab's onStart asks again. */
    private static void restart(ActivityController<MainActivity> main) {
        // Keeps the same activity instance, so views fetched earlier, such as vipRow, stay valid
        // across restarts.
        main.pause().stop().restart().start().resume();
    }

    private static BaseDataListBean reply(String code) {
        // Builds a reply the way Gson parses one from the server, with the given code and a fixed
        // message, so the handler can be driven without the network.
        return new Gson().fromJson("{\"code\":\"" + code + "\",\"msg\":\"登录失效\"}", BaseDataListBean.class);
    }
}
