/*
 * Binds the recharge screen's views into a RechargeVipActivity and sends their clicks to its
 * handler methods, then undoes both in unbind. The constructor looks up each id under the source
 * view and writes the matching field on the activity. For each clickable view it installs a
 * debouncing listener that calls one method on the captured activity. Every view that got a
 * listener is also kept in a private field so unbind can detach it later. Binding must run after
 * the activity's layout is in place, and unbind may run only once.
 */
package com.draderix.pdfedit.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;

public class RechargeVipActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It stays non-null from construction until unbind, which uses null to mark
   * an already-unbound instance.
   */
  private RechargeVipActivity target;

  /**
   * Each view7f field holds one view that received a click listener and exists only so unbind can
   * remove that listener. Views bound purely as activity fields are not kept here.
   */
  private View view7f0904b3;

  private View view7f0904b5;

  private View view7f0904b4;

  private View view7f09066b;

  private View view7f0904d1;

  private View view7f0904d0;

  private View view7f0901f0;

  private View view7f0901d6;

  private View view7f0904b2;

  private View view7f0900ac;

  /**
   * Uses the window's decor view as the search root. This only works once the activity's content
   * view has been set; before that, the first required lookup fails.
   */
  public RechargeVipActivity_ViewBinding(RechargeVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw an IllegalStateException when an id is
   * missing, and the quoted description names the field or method in the message. A layout lacking
   * any of these ids therefore fails here rather than later with a null field.
   */
  public RechargeVipActivity_ViewBinding(final RechargeVipActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the same instance is cast into the activity field,
    // remembered in a view7f field, and given the listener.
    View view;
    target.rvTips = Utils.findRequiredViewAsType(source, R.id.rv_recharge_tips, "field 'rvTips'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_activity_recharge_money_one, "field 'llMoneyOne' and method 'clickMoneyOne'");
    target.llMoneyOne = Utils.castView(view, R.id.ll_activity_recharge_money_one, "field 'llMoneyOne'", LinearLayout.class);
    view7f0904b3 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled. This keeps a fast double tap on a price row from calling clickMoneyOne twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoneyOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_recharge_money_two, "field 'llMoneyTwo' and method 'clickMoneyTwo'");
    target.llMoneyTwo = Utils.castView(view, R.id.ll_activity_recharge_money_two, "field 'llMoneyTwo'", LinearLayout.class);
    view7f0904b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoneyTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_recharge_money_three, "field 'llMoneyThree' and method 'clickMoneyThree'");
    target.llMoneyThree = Utils.castView(view, R.id.ll_activity_recharge_money_three, "field 'llMoneyThree'", LinearLayout.class);
    view7f0904b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoneyThree();
      }
    });
    // These text views are bound as fields only and get no listener, so unbind just nulls them.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyOne = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_one, "field 'tvMoneyOne'", TextView.class);
    target.tvMoneyTwo = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_two, "field 'tvMoneyTwo'", TextView.class);
    target.tvMoneyThree = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_three, "field 'tvMoneyThree'", TextView.class);
    target.tvMoneyOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_one_title, "field 'tvMoneyOneTitle'", TextView.class);
    target.tvMoneyTwoTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_two_title, "field 'tvMoneyTwoTitle'", TextView.class);
    target.tvMoneyThreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_three_title, "field 'tvMoneyThreeTitle'", TextView.class);
    target.tvMoneyOneDelete = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_one_delete, "field 'tvMoneyOneDelete'", TextView.class);
    target.tvMoneyTwoDelete = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_two_delete, "field 'tvMoneyTwoDelete'", TextView.class);
    target.tvMoneyThreeDelete = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_three_delete, "field 'tvMoneyThreeDelete'", TextView.class);
    target.tvMoneyOneTip = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_one_tip, "field 'tvMoneyOneTip'", TextView.class);
    target.tvMoneyTwoTip = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_two_tip, "field 'tvMoneyTwoTip'", TextView.class);
    target.tvMoneyThreeTip = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_money_three_tip, "field 'tvMoneyThreeTip'", TextView.class);
    // tvLoginUser is both an activity field and the trigger for clickUserWeb, so it is handled
    // like the price rows: cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_activity_login_user_web, "field 'tvLoginUser' and method 'clickUserWeb'");
    target.tvLoginUser = Utils.castView(view, R.id.tv_activity_login_user_web, "field 'tvLoginUser'", TextView.class);
    view7f09066b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserWeb();
      }
    });
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_date, "field 'tvDeadline'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_name, "field 'tvUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_pay_wx, "field 'llWxPay' and method 'clickWxPay'");
    target.llWxPay = Utils.castView(view, R.id.ll_mine_pay_wx, "field 'llWxPay'", LinearLayout.class);
    view7f0904d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWxPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_pay_ali, "field 'llAliPay' and method 'clickWxAli'");
    target.llAliPay = Utils.castView(view, R.id.ll_mine_pay_ali, "field 'llAliPay'", LinearLayout.class);
    view7f0904d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWxAli();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recharge_more_tips, "field 'ivTips' and method 'clickMoreTips'");
    target.ivTips = Utils.castView(view, R.id.iv_recharge_more_tips, "field 'ivTips'", ImageView.class);
    view7f0901f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoreTips();
      }
    });
    // The back, login and confirm views are bound for their click handlers only. The activity has
    // no field for them, so the view7f fields are their only references here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f0901d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_pay_login, "method 'clickLogin'");
    view7f0904b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activity_recharge_buy_confirm, "method 'clickMoneyConfirm'");
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoneyConfirm();
      }
    });
  }

  /**
   * Clears the activity's fields first, then detaches and forgets each listener. Every anonymous
   * listener captures target, so removing them stops the views from keeping the activity
   * reachable.
   */
  @Override
  public void unbind() {
    RechargeVipActivity target = this.target;
    // A second call throws here, because the first call sets target to null before doing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTips = null;
    target.llMoneyOne = null;
    target.llMoneyTwo = null;
    target.llMoneyThree = null;
    target.tvMoney = null;
    target.tvMoneyOne = null;
    target.tvMoneyTwo = null;
    target.tvMoneyThree = null;
    target.tvMoneyOneTitle = null;
    target.tvMoneyTwoTitle = null;
    target.tvMoneyThreeTitle = null;
    target.tvMoneyOneDelete = null;
    target.tvMoneyTwoDelete = null;
    target.tvMoneyThreeDelete = null;
    target.tvMoneyOneTip = null;
    target.tvMoneyTwoTip = null;
    target.tvMoneyThreeTip = null;
    target.tvLoginUser = null;
    target.tvDeadline = null;
    target.tvUsername = null;
    target.llWxPay = null;
    target.llAliPay = null;
    target.ivTips = null;

    // Passing null drops the view's reference to the anonymous listener and, through it, to the
    // activity.
    view7f0904b3.setOnClickListener(null);
    view7f0904b3 = null;
    view7f0904b5.setOnClickListener(null);
    view7f0904b5 = null;
    view7f0904b4.setOnClickListener(null);
    view7f0904b4 = null;
    view7f09066b.setOnClickListener(null);
    view7f09066b = null;
    view7f0904d1.setOnClickListener(null);
    view7f0904d1 = null;
    view7f0904d0.setOnClickListener(null);
    view7f0904d0 = null;
    view7f0901f0.setOnClickListener(null);
    view7f0901f0 = null;
    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
    view7f0904b2.setOnClickListener(null);
    view7f0904b2 = null;
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
  }
}
