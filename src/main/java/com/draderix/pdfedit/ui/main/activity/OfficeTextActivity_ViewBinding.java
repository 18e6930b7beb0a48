/*
 * Ties OfficeTextActivity's back button and text view to its fields in the ButterKnife way.
 * Construction finds and stores the views and wires back(), and unbind clears the fields and the
 * listener exactly once.
 */
package com.draderix.pdfedit.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;

/**
 * Binds ivBack (with its back click) and tvText for OfficeTextActivity.
 */
public class OfficeTextActivity_ViewBinding implements Unbinder {
  private OfficeTextActivity target;

  private View backView;

  public OfficeTextActivity_ViewBinding(OfficeTextActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OfficeTextActivity_ViewBinding(final OfficeTextActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Looks up the view and casts it to TextView in one step. A view of another class under that
    // id fails with an error.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_activity_office_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    OfficeTextActivity target = this.target;
    // Guards against a repeated unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvText = null;

    // Clears the click listener so the view no longer holds the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
