/*
 * Connects NewAddTypeFragment's annotated fields to views in its inflated layout and later clears
 * them. The constructor looks up each id in source, requiring the view to exist and match the
 * field's type. unbind drops the fragment reference and nulls every bound field.
 */
package com.draderix.pdfedit.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;

public class NewAddTypeFragment_ViewBinding implements Unbinder {
  private NewAddTypeFragment target;

  public NewAddTypeFragment_ViewBinding(NewAddTypeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.pdf2Button0 = Utils.findRequiredViewAsType(source, R.id.pdf2_button_0, "field 'pdf2Button0'", ImageView.class);
    target.pdf2Button1 = Utils.findRequiredViewAsType(source, R.id.pdf2_button_1, "field 'pdf2Button1'", ImageView.class);
    target.pdf2Button2 = Utils.findRequiredViewAsType(source, R.id.pdf2_button_2, "field 'pdf2Button2'", ImageView.class);
    target.gfhffsd2 = Utils.findRequiredViewAsType(source, R.id.gfhffsd2, "field 'gfhffsd2'", ConstraintLayout.class);
    target.globalBanner1 = Utils.findRequiredViewAsType(source, R.id.global_banner_1, "field 'globalBanner1'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewAddTypeFragment target = this.target;
    // A second unbind fails here rather than running again, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdf2Button0 = null;
    target.pdf2Button1 = null;
    target.pdf2Button2 = null;
    target.gfhffsd2 = null;
    target.globalBanner1 = null;
  }
}
