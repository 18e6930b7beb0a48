/*
 * Connects TypeFileActivity's annotated fields and click handlers to views in its layout, and
 * undoes this on unbind. The constructor looks up each view by id in source and fails with a
 * message naming the field or method when a required view is absent. It then assigns the views
 * straight into the target's package-visible fields. The cancel and back views get debouncing
 * listeners that call cancelFilter and clickBack. Both views are kept in fields so unbind can
 * detach their listeners.
 */
package com.draderix.pdfedit.ui.main.activity.type;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;

public class TypeFileActivity_ViewBinding implements Unbinder {
  private TypeFileActivity target;

  private View view7f09069c;

  private View view7f0901c4;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set.
   */
  public TypeFileActivity_ViewBinding(TypeFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TypeFileActivity_ViewBinding(final TypeFileActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_fragment_history, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_fragment_cancel, "field 'tvCancel' and method 'cancelFilter'");
    target.tvCancel = Utils.castView(view, R.id.tv_fragment_cancel, "field 'tvCancel'", TextView.class);
    view7f09069c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelFilter();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.file_txt_history, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'clickBack'");
    view7f0901c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    TypeFileActivity target = this.target;
    // A second unbind fails here instead of running on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.tvCancel = null;
    target.rvList = null;

    view7f09069c.setOnClickListener(null);
    view7f09069c = null;
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
  }
}
