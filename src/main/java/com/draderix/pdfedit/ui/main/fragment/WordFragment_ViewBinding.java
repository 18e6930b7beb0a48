/*
 * Connects WordFragment to its inflated layout. The constructor looks up each view by ID in
 * source, stores the two LinearLayouts and the Banner in the fragment's fields, and gives seven
 * views a click listener that calls the matching method. Those views are kept in fields so that
 * unbind can later detach their listeners and drop every reference to the fragment. The
 * constructor needs the inflated layout, and unbind may run only once.
 */
package com.draderix.pdfedit.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;
import com.youth.banner.Banner;

public class WordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private WordFragment target;

  /**
   * This and the other view fields are held only so unbind can remove their listeners.
   */
  private View view7f0904cb;

  private View view7f0904ca;

  private View view7f0904c8;

  private View view7f0904c6;

  private View view7f0904c7;

  private View view7f0904c9;

  private View view7f0904c5;

  public WordFragment_ViewBinding(final WordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ll_fragment_home_enter_word2_pdf, "field 'llEnterWord2Pdf' and method 'clickWord2Pdf'");
    target.llEnterWord2Pdf = Utils.castView(view, R.id.ll_fragment_home_enter_word2_pdf, "field 'llEnterWord2Pdf'", LinearLayout.class);
    view7f0904cb = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so one tap cannot start the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWord2Pdf();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_home_enter_pdf_sign, "field 'llEnterPdfSign' and method 'clickPdfSign'");
    target.llEnterPdfSign = Utils.castView(view, R.id.ll_fragment_home_enter_pdf_sign, "field 'llEnterPdfSign'", LinearLayout.class);
    view7f0904ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPdfSign();
      }
    });
    // The Banner is bound as a field only and gets no click listener here.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // This and the next four views are bound for clicks only; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.ll_fragment_home_enter_pdf2_png, "method 'clickPdf2Photo'");
    view7f0904c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPdf2Photo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_home_enter_excel2_pdf, "method 'clickExcel2Pdf'");
    view7f0904c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExcel2Pdf();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_home_enter_pdf2_excel, "method 'clickPdf2Excel'");
    view7f0904c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPdf2Excel();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_home_enter_pdf2_word, "method 'clickPdf2Word'");
    view7f0904c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPdf2Word();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_home_enter_char2_pdf, "method 'clickChar2Pdf'");
    view7f0904c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChar2Pdf();
      }
    });
  }

  @Override
  public void unbind() {
    WordFragment target = this.target;
    // A second unbind call fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.llEnterWord2Pdf = null;
    target.llEnterPdfSign = null;
    target.mBanner = null;

    // Removing each listener releases the anonymous listener, which holds the fragment through the
    // captured target.
    view7f0904cb.setOnClickListener(null);
    view7f0904cb = null;
    view7f0904ca.setOnClickListener(null);
    view7f0904ca = null;
    view7f0904c8.setOnClickListener(null);
    view7f0904c8 = null;
    view7f0904c6.setOnClickListener(null);
    view7f0904c6 = null;
    view7f0904c7.setOnClickListener(null);
    view7f0904c7 = null;
    view7f0904c9.setOnClickListener(null);
    view7f0904c9 = null;
    view7f0904c5.setOnClickListener(null);
    view7f0904c5 = null;
  }
}
