/*
 * Connects ExportTextAllActivity to its layout: for each view ID it looks up the required view,
 * casts it into the activity's field where there is one, and attaches a click listener that calls
 * the matching activity method. Each view is also kept in a field of this class so unbind can
 * detach its listener. unbind clears the activity's view fields, detaches all listeners and drops
 * the activity reference, and calling it again throws.
 */
package com.draderix.pdfedit.ui.main.activity.ocr;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;

public class ExportTextAllActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ExportTextAllActivity target;

  /**
   * The bound views are held here only so unbind can remove their click listeners.
   */
  private View view7f0a04a5;

  private View view7f0a04a4;

  private View view7f0a03ab;

  private View view7f0a03af;

  private View view7f0a03aa;

  private View view7f0a03ac;

  private View view7f0a03ad;

  private View view7f0a002c;

  /**
   * Uses the window's decor view as the root for all view lookups.
   */
  public ExportTextAllActivity_ViewBinding(ExportTextAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView fails with an exception when an ID is absent from source; the description
   * string names the field and method for that message.
   */
  public ExportTextAllActivity_ViewBinding(final ExportTextAllActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_activity_export_share_wx, "field 'ivShareWx' and method 'clickShareWx'");
    target.ivShareWx = Utils.castView(view, R.id.iv_activity_export_share_wx, "field 'ivShareWx'", ImageView.class);
    view7f0a04a5 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, so a
    // quick double tap does not open two export dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShareWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_export_share_qq, "field 'ivShareQq' and method 'clickShareQq'");
    target.ivShareQq = Utils.castView(view, R.id.iv_activity_export_share_qq, "field 'ivShareQq'", ImageView.class);
    view7f0a04a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShareQq();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_export_text_pdf, "field 'llExportPdf' and method 'clickPdf'");
    target.llExportPdf = Utils.castView(view, R.id.ll_export_text_pdf, "field 'llExportPdf'", LinearLayout.class);
    view7f0a03ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPdf();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_export_text_word, "field 'llExportWord' and method 'clickWord'");
    target.llExportWord = Utils.castView(view, R.id.ll_export_text_word, "field 'llExportWord'", LinearLayout.class);
    view7f0a03af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWord();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_export_text_jpg, "field 'llExportJpg' and method 'clickJpg'");
    target.llExportJpg = Utils.castView(view, R.id.ll_export_text_jpg, "field 'llExportJpg'", LinearLayout.class);
    view7f0a03aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJpg();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_export_text_txt, "field 'llExportTxt' and method 'clickTxt'");
    target.llExportTxt = Utils.castView(view, R.id.ll_export_text_txt, "field 'llExportTxt'", LinearLayout.class);
    view7f0a03ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTxt();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_export_text_copy, "field 'llExportCopy' and method 'clickCopy'");
    target.llExportCopy = Utils.castView(view, R.id.ll_export_text_copy, "field 'llExportCopy'", LinearLayout.class);
    view7f0a03ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCopy();
      }
    });
    // The cancel button has no activity field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_activity_export_text_cancel, "method 'clickCancel'");
    view7f0a002c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    ExportTextAllActivity target = this.target;
    // unbind may run only once per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShareWx = null;
    target.ivShareQq = null;
    target.llExportPdf = null;
    target.llExportWord = null;
    target.llExportJpg = null;
    target.llExportTxt = null;
    target.llExportCopy = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    view7f0a04a5.setOnClickListener(null);
    view7f0a04a5 = null;
    view7f0a04a4.setOnClickListener(null);
    view7f0a04a4 = null;
    view7f0a03ab.setOnClickListener(null);
    view7f0a03ab = null;
    view7f0a03af.setOnClickListener(null);
    view7f0a03af = null;
    view7f0a03aa.setOnClickListener(null);
    view7f0a03aa = null;
    view7f0a03ac.setOnClickListener(null);
    view7f0a03ac = null;
    view7f0a03ad.setOnClickListener(null);
    view7f0a03ad = null;
    view7f0a002c.setOnClickListener(null);
    view7f0a002c = null;
  }
}
