/*
 * Binds RegisterActivity's views from the layout and wires four clickable views to its handlers,
 * then reverses both in unbind. The user-agreement and privacy texts become activity fields and
 * also trigger clickUserWeb and clickPrivateWeb. The confirm button and back icon get only
 * listeners. Each clicked view is kept in a view7f field so unbind can remove its listener, and a
 * second unbind throws.
 */
package com.draderix.pdfedit.ui.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  private View view7f090681;

  private View view7f090680;

  private View view7f0900ad;

  private View view7f0901d1;

  /**
   * Searches from the window's decor view, so the activity's content view must be set first.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from the layout makes the required lookups throw, naming the field or method
   * given in the description string.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_activity_register_user_web, "field 'tvUserWeb' and method 'clickUserWeb'");
    target.tvUserWeb = Utils.castView(view, R.id.tv_activity_register_user_web, "field 'tvUserWeb'", TextView.class);
    view7f090681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserWeb();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_register_private_web, "field 'tvPrivateWeb' and method 'clickPrivateWeb'");
    target.tvPrivateWeb = Utils.castView(view, R.id.tv_activity_register_private_web, "field 'tvPrivateWeb'", TextView.class);
    view7f090680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPrivateWeb();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.et_activity_register_phone, "field 'tvPhone'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.et_activity_register_password, "field 'tvPassword'", TextView.class);
    target.tvRePassword = Utils.findRequiredViewAsType(source, R.id.et_activity_register_repassword, "field 'tvRePassword'", TextView.class);
    target.gfhffsd6 = Utils.findRequiredViewAsType(source, R.id.gfhffsd6, "field 'gfhffsd6'", LinearLayout.class);
    target.cbRegister = Utils.findRequiredViewAsType(source, R.id.cb_activity_register, "field 'cbRegister'", CheckBox.class);
    // The confirm button and back icon have no activity field; view7f0900ad and view7f0901d1 are
    // their only references here.
    view = Utils.findRequiredView(source, R.id.btn_activity_register_confirm, "method 'clickRegister'");
    view7f0900ad = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // This helps keep a fast double tap from calling clickRegister twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_register_back, "method 'back'");
    view7f0901d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Nulls the activity's fields, then removes each listener, whose closure captures the activity,
   * so the views stop referencing it.
   */
  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserWeb = null;
    target.tvPrivateWeb = null;
    target.tvPhone = null;
    target.tvPassword = null;
    target.tvRePassword = null;
    target.gfhffsd6 = null;
    target.cbRegister = null;

    view7f090681.setOnClickListener(null);
    view7f090681 = null;
    view7f090680.setOnClickListener(null);
    view7f090680 = null;
    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
  }
}
