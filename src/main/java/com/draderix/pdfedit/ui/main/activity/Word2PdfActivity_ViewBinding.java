/*
 * Connects Word2PdfActivity's layout to its fields and click handlers. The constructor looks up
 * each id under source, assigns five fields and gives four views debounced listeners that call
 * into the activity. unbind reverses both steps, only once. Each clickable view is also kept in a
 * field here, so unbind can still remove its listener after the activity's fields are cleared.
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

/**
 * Binds Word2PdfActivity's views and clicks. The confirm click is wired to
 * btn_activity_pdf_to_zip_confirm, which is not the id of the btnConfirm field.
 */
public class Word2PdfActivity_ViewBinding implements Unbinder {
  private Word2PdfActivity target;

  private View viewDelete;
  private View viewBack;
  private View viewConfirm;
  private View viewChooseFile;

  public Word2PdfActivity_ViewBinding(Word2PdfActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public Word2PdfActivity_ViewBinding(final Word2PdfActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step. It throws when the id is absent or
    // the view is of another class.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_activity_word2_pdf_file_icon, "field 'ivIcon'", ImageView.class);
    // One lookup serves both the ivDelete field and the deleteFileChange click.
    view = Utils.findRequiredView(source, R.id.iv_activity_word2_pdf_file_delete, "field 'ivDelete' and method 'deleteFileChange'");
    target.ivDelete = Utils.castView(view, R.id.iv_activity_word2_pdf_file_delete, "field 'ivDelete'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteFileChange();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_activity_word2_pdf_file_name, "field 'tvName'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_activity_pdf2_word_confirm, "field 'btnConfirm'", Button.class);
    target.richEditText = Utils.findRequiredViewAsType(source, R.id.richEditText, "field 'richEditText'", RichEditText.class);
    // The back view is bound only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_activity_head_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Like the other clicks, this listener holds the final target, so it calls the same activity
    // instance until unbind removes it.
    view = Utils.findRequiredView(source, R.id.btn_activity_pdf_to_zip_confirm, "method 'clickConfirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_pdf_to_zip_file_choose, "method 'clickChooseFile'");
    viewChooseFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChooseFile();
      }
    });
  }

  @Override
  public void unbind() {
    Word2PdfActivity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.ivDelete = null;
    target.tvName = null;
    target.btnConfirm = null;
    target.richEditText = null;

    // Each saved view's listener is removed, so no view left in the layout still calls the
    // activity.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewChooseFile.setOnClickListener(null);
    viewChooseFile = null;
  }
}
