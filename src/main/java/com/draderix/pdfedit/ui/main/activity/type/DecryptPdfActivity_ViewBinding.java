/*
 * Wires a DecryptPdfActivity to its layout. It looks up the confirm button, the password field and
 * the name label and stores them on the activity's fields. It also routes clicks from the confirm
 * button, the back icon and the two file-choice areas to the activity's handlers. Views that get
 * listeners are also kept here so unbind can detach them. unbind must run exactly once; after it,
 * the activity holds none of the view references this class set.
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

public class DecryptPdfActivity_ViewBinding implements Unbinder {
  private DecryptPdfActivity target;

  private View view7f09009d;

  private View view7f0901c4;

  private View view7f09058c;

  private View view7f0904a9;

  public DecryptPdfActivity_ViewBinding(DecryptPdfActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DecryptPdfActivity_ViewBinding(final DecryptPdfActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field and method if the layout lacks
    // this id, so the layout and the handlers must stay in step.
    view = Utils.findRequiredView(source, R.id.btn_activity_decrypt_pdf_confirm, "field 'btnConfirm' and method 'clickConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_activity_decrypt_pdf_confirm, "field 'btnConfirm'", Button.class);
    view7f09009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_activity_decrypt_pdf_password, "field 'etPassword'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_activity_decrypt_pdf_switch_name, "field 'tvName'", TextView.class);
    // One tap on the back icon runs both clickBack and back, in that order.
    view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'clickBack' and method 'back'");
    view7f0901c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_decrypt_pdf_switch_one, "method 'clickChooseFile'");
    view7f09058c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChooseFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_decrypt_pdf_switch_two, "method 'clickChooseFileTwo'");
    view7f0904a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChooseFileTwo();
      }
    });
  }

  @Override
  public void unbind() {
    DecryptPdfActivity target = this.target;
    // A second unbind throws. Target is cleared before the views are touched, so any repeat call
    // stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.etPassword = null;
    target.tvName = null;

    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
    view7f09058c.setOnClickListener(null);
    view7f09058c = null;
    view7f0904a9.setOnClickListener(null);
    view7f0904a9 = null;
  }
}
