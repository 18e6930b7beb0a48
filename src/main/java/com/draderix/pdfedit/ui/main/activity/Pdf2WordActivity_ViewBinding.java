/*
 * Connects Pdf2WordActivity's fields and click handlers to views in its layout through Butter
 * Knife. The constructor looks up each view by ID and stores it in the activity's field or in this
 * object. It then attaches a debouncing listener that forwards clicks to the matching activity
 * method, and unbind reverses all of it. The one-argument constructor searches the window's decor
 * view, so the content view must already be set when it runs.
 */
package com.draderix.pdfedit.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.widget.print.RichEditText;

public class Pdf2WordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private Pdf2WordActivity target;

  /**
   * Clickable views are kept here and in the next three fields only so unbind can detach their
   * listeners afterwards.
   */
  private View btnConfirmView;

  private View ivDeleteView;

  private View backView;

  private View chooseFileView;

  public Pdf2WordActivity_ViewBinding(Pdf2WordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Pdf2WordActivity_ViewBinding(final Pdf2WordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from the searched layout and puts the
    // description string in the message, so a renamed layout ID fails at bind time rather than
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_activity_pdf2_word_confirm, "field 'btnConfirm' and method 'clickConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_activity_pdf2_word_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches clickConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_word2_pdf_file_delete, "field 'ivDelete' and method 'deleteFileChange'");
    target.ivDelete = Utils.castView(view, R.id.iv_activity_word2_pdf_file_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteFileChange();
      }
    });
    // These three views only get fields and no click handlers, so unbind nulls them but has no
    // listener to clear.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_activity_word2_pdf_file_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_activity_word2_pdf_file_name, "field 'tvName'", TextView.class);
    target.richEditText = Utils.findRequiredViewAsType(source, R.id.richEditText, "field 'richEditText'", RichEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_word2_pdf_choose_file, "method 'clickChooseFile'");
    chooseFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChooseFile();
      }
    });
  }

  @Override
  public void unbind() {
    Pdf2WordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.ivDelete = null;
    target.ivIcon = null;
    target.tvName = null;
    target.richEditText = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    chooseFileView.setOnClickListener(null);
    chooseFileView = null;
  }
}
