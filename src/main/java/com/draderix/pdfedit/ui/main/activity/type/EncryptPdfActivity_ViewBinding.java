/*
 * Connects an EncryptPdfActivity to its views. The confirm button, both password fields and the
 * file name label are looked up under the given root and assigned to the activity. Clicks go to
 * the activity's handlers: the confirm button to clickConfirm, the back icon to clickBack then
 * back, and the two picker areas to clickChooseFile and clickChooseFileTwo. Each clickable view is
 * held in a field so that unbind can remove its listener later.
 */
package com.draderix.pdfedit.ui.main.activity.type;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;

public class EncryptPdfActivity_ViewBinding implements Unbinder {
  private EncryptPdfActivity target;

  private View view7f09009e;

  private View view7f0901c4;

  private View view7f09058d;

  private View view7f0904aa;

  public EncryptPdfActivity_ViewBinding(EncryptPdfActivity target) {
    // The search root is the window's decor view, so views are only found once the content layout
    // is in place.
    this(target, target.getWindow().getDecorView());
  }

  public EncryptPdfActivity_ViewBinding(final EncryptPdfActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field cast and the click listener, so btnConfirm is the very view
    // whose taps reach clickConfirm.
    view = Utils.findRequiredView(source, R.id.btn_activity_encrypt_pdf_confirm, "field 'btnConfirm' and method 'clickConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_activity_encrypt_pdf_confirm, "field 'btnConfirm'", Button.class);
    view7f09009e = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-arms, then hands the
    // accepted click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_activity_encrypt_pdf_password, "field 'etPassword'", EditText.class);
    // etRePassword is the field clickConfirm compares against etPassword, so it must be bound
    // before any confirm tap.
    target.etRePassword = Utils.findRequiredViewAsType(source, R.id.et_activity_encrypt_pdf_repassword, "field 'etRePassword'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_activity_encrypt_pdf_switch_name, "field 'tvName'", TextView.class);
    // The back icon has two handlers bound to it, and each tap calls both.
    view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'clickBack' and method 'back'");
    view7f0901c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_encrypt_pdf_switch_one, "method 'clickChooseFile'");
    view7f09058d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChooseFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_encrypt_pdf_switch_two, "method 'clickChooseFileTwo'");
    view7f0904aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChooseFileTwo();
      }
    });
  }

  @Override
  public void unbind() {
    EncryptPdfActivity target = this.target;
    // Calling unbind twice throws IllegalStateException. After the first call the activity's view
    // fields are null, so its code must not touch them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.etPassword = null;
    target.etRePassword = null;
    target.tvName = null;

    view7f09009e.setOnClickListener(null);
    view7f09009e = null;
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
    view7f09058d.setOnClickListener(null);
    view7f09058d = null;
    view7f0904aa.setOnClickListener(null);
    view7f0904aa = null;
  }
}
