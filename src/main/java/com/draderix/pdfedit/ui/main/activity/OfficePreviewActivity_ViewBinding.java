/*
 * Connects OfficePreviewActivity's views in the ButterKnife way. The constructor looks up each id
 * under source, stores the views in the activity's fields and hooks the back click. unbind undoes
 * all of it, and may run only once.
 */
package com.draderix.pdfedit.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;

/**
 * Binds ivBack (with its back click) and layoutContent for OfficePreviewActivity.
 */
public class OfficePreviewActivity_ViewBinding implements Unbinder {
  private OfficePreviewActivity target;

  private View backView;

  public OfficePreviewActivity_ViewBinding(OfficePreviewActivity target) {
    // With no root given, ids are searched from the window's decor view, so this must run after
    // the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public OfficePreviewActivity_ViewBinding(final OfficePreviewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_back is missing from the layout; the text is used in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OfficePreviewActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.layoutContent = null;

    // Removing the listener drops its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
