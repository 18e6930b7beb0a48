/*
 * Binds NewHomeFragment's eight annotated fields to the views with matching ids in the fragment's
 * layout and releases them on unbind. The constructor keeps the fragment so that unbind can reach
 * it. unbind works once and then refuses further calls.
 */
package com.draderix.pdfedit.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the bindings as already
   * cleared.
   */
  private NewHomeFragment target;

  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another class. A layout change that drops or retypes one of these views therefore
    // fails here, at bind time.
    target.pdfButton1 = Utils.findRequiredViewAsType(source, R.id.pdf_button_1, "field 'pdfButton1'", ImageView.class);
    target.pdfButton2 = Utils.findRequiredViewAsType(source, R.id.pdf_button_2, "field 'pdfButton2'", ImageView.class);
    target.pdfButton3 = Utils.findRequiredViewAsType(source, R.id.pdf_button_3, "field 'pdfButton3'", ImageView.class);
    target.pdfButton4 = Utils.findRequiredViewAsType(source, R.id.pdf_button_4, "field 'pdfButton4'", ImageView.class);
    target.pdfButton5 = Utils.findRequiredViewAsType(source, R.id.pdf_button_5, "field 'pdfButton5'", ImageView.class);
    target.pdfButton6 = Utils.findRequiredViewAsType(source, R.id.pdf_button_6, "field 'pdfButton6'", ImageView.class);
    target.gfhffsd1 = Utils.findRequiredViewAsType(source, R.id.gfhffsd1, "field 'gfhffsd1'", ConstraintLayout.class);
    target.globalBanner0 = Utils.findRequiredViewAsType(source, R.id.global_banner_0, "field 'globalBanner0'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    // Nulling target before clearing the fields means any repeat call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any later use of these fields in the fragment sees null.
    target.pdfButton1 = null;
    target.pdfButton2 = null;
    target.pdfButton3 = null;
    target.pdfButton4 = null;
    target.pdfButton5 = null;
    target.pdfButton6 = null;
    target.gfhffsd1 = null;
    target.globalBanner0 = null;
  }
}
