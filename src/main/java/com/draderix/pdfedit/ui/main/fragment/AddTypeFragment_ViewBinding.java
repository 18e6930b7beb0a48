/*
 * Connects AddTypeFragment to its inflated views: the constructor finds the banner and the five
 * entry tiles in the root view, keeps each tile, and gives it a debouncing click listener that
 * calls the matching fragment method. unbind undoes all of this by clearing the banner field,
 * removing each listener and dropping the stored tiles, and it may be called only once.
 */
package com.draderix.pdfedit.ui.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;
import com.youth.banner.Banner;

public class AddTypeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and serves as the flag that the bindings were already cleared.
   */
  private AddTypeFragment target;

  /**
   * The tiles are kept so that unbind can remove their listeners later.
   */
  private View llEnterChar;

  private View llEnterLogo;

  private View llEnterEntrypt;

  private View llEnterDetrypt;

  private View llEnterFile;

  public AddTypeFragment_ViewBinding(final AddTypeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming 'mBanner' if the id is missing or is
    // not a Banner.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_fragment_add_type_enter_char, "method 'clickChar'");
    llEnterChar = view;
    // DebouncingOnClickListener ignores a repeat click that arrives right after an accepted one,
    // so a double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_add_type_enter_logo, "method 'clickMarket'");
    llEnterLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMarket();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_add_type_enter_entrypt, "method 'clickEntrypt'");
    llEnterEntrypt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEntrypt();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_add_type_enter_detrypt, "method 'clickDetrypt'");
    llEnterDetrypt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDetrypt();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_add_type_enter_file, "method 'clickFile'");
    llEnterFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFile();
      }
    });
  }

  @Override
  public void unbind() {
    AddTypeFragment target = this.target;
    // A second unbind throws here and does not act on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;

    // Removing the listeners stops the tiles from holding a reference to the fragment after
    // unbind.
    llEnterChar.setOnClickListener(null);
    llEnterChar = null;
    llEnterLogo.setOnClickListener(null);
    llEnterLogo = null;
    llEnterEntrypt.setOnClickListener(null);
    llEnterEntrypt = null;
    llEnterDetrypt.setOnClickListener(null);
    llEnterDetrypt = null;
    llEnterFile.setOnClickListener(null);
    llEnterFile = null;
  }
}
