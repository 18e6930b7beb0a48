/*
 * Binds Pdf2WordFileListActivity's RecyclerView field and routes clicks on the upload button and
 * the back arrow, through debouncing listeners, to onViewClicked and back. unbind nulls the field
 * and detaches both listeners. A second unbind throws, because target is cleared on the first
 * call.
 */
package com.draderix.pdfedit.ui.main.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;

public class Pdf2WordFileListActivity_ViewBinding implements Unbinder {
  private Pdf2WordFileListActivity target;

  /**
   * Kept only so unbind can detach their click listeners; neither of these views has a field in
   * the activity.
   */
  private View uploadView;

  private View backView;

  public Pdf2WordFileListActivity_ViewBinding(Pdf2WordFileListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Pdf2WordFileListActivity_ViewBinding(final Pdf2WordFileListActivity target, View source) {
    this.target = target;

    View view;
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_activity_file_word, "field 'rvFile'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'onViewClicked'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    Pdf2WordFileListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFile = null;

    uploadView.setOnClickListener(null);
    uploadView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
