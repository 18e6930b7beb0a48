/*
 * Connects the back arrow in PhotoDetailsActivity's layout to clickBack through a debouncing
 * listener, so rapid taps reach it once. unbind detaches that listener and throws
 * IllegalStateException if bindings were already cleared. No activity field is bound, so there is
 * nothing else to null.
 */
package com.draderix.pdfedit.ui.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;

public class PhotoDetailsActivity_ViewBinding implements Unbinder {
  private PhotoDetailsActivity target;

  private View backView;

  public PhotoDetailsActivity_ViewBinding(PhotoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoDetailsActivity_ViewBinding(final PhotoDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    backView.setOnClickListener(null);
    backView = null;
  }
}
