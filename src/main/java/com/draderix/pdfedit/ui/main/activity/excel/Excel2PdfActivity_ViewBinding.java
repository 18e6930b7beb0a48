/*
 * Connects the activity's views and click handlers by resource id and detaches them again in
 * unbind. The constructor finds each required view, stores the button, delete icon, file icon,
 * name label and rich editor in the activity's fields, and attaches debounced listeners that call
 * clickConfirm, deleteFileChange, back and clickChooseFile. The four clickable views are kept in
 * fields so that unbind can remove their listeners, and a second unbind throws.
 */
package com.draderix.pdfedit.ui.main.activity.excel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.widget.print.RichEditText;

public class Excel2PdfActivity_ViewBinding implements Unbinder {
  private Excel2PdfActivity target;

  private View viewConfirm;
  private View viewDelete;
  private View viewBack;
  private View viewChooseFile;

  public Excel2PdfActivity_ViewBinding(Excel2PdfActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public Excel2PdfActivity_ViewBinding(final Excel2PdfActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_activity_excel2_pdf_confirm, "field 'btnConfirm' and method 'clickConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_activity_excel2_pdf_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a fast double
    // tap calls clickConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_excel2_pdf_file_delete, "field 'ivDelete' and method 'deleteFileChange'");
    target.ivDelete = Utils.castView(view, R.id.iv_activity_excel2_pdf_file_delete, "field 'ivDelete'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteFileChange();
      }
    });
    // These views are display-only: they are looked up and cast, but get no listener.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_activity_excel2_pdf_file_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_activity_excel2_pdf_file_name, "field 'tvName'", TextView.class);
    target.richEditText = Utils.findRequiredViewAsType(source, R.id.richEditText, "field 'richEditText'", RichEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_excel2_pdf_choose_file, "method 'clickChooseFile'");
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
    Excel2PdfActivity target = this.target;
    // A null target marks bindings that are already cleared, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.ivDelete = null;
    target.ivIcon = null;
    target.tvName = null;
    target.richEditText = null;

    // Removing the listeners stops the views from keeping the activity reachable through these
    // anonymous classes.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChooseFile.setOnClickListener(null);
    viewChooseFile = null;
  }
}
