/*
 * Connects CharPdfActivity to its views: the two-argument constructor looks up the confirm button,
 * preview image, PDF view and name label by id, stores them in the activity's fields, and attaches
 * click listeners that forward to the activity's handlers. The one-argument constructor uses the
 * activity window's decor view as the root. unbind clears those fields and every listener the
 * constructor set, and may run only once per binding.
 */
package com.draderix.pdfedit.ui.main.activity.type;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;
import com.pdfview.PDFView;

public class CharPdfActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and nulled by unbind; a null value marks the bindings as already
	 * cleared.
	 */
	private CharPdfActivity target;

	/**
	 * The clickable views are kept so unbind can remove their listeners.
	 */
	private View confirmView;
	private View backView;
	private View chooseFileView;
	private View chooseFileTwoView;

	public CharPdfActivity_ViewBinding(CharPdfActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public CharPdfActivity_ViewBinding(final CharPdfActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with this description text when the id is absent under the source
		// view, so every id looked up here must exist there.
		view = Utils.findRequiredView(source, R.id.btn_activity_char_pdf_confirm, "field 'btnConfirm' and method 'clickConfirm'");
		target.btnConfirm = Utils.castView(view, R.id.btn_activity_char_pdf_confirm, "field 'btnConfirm'", Button.class);
		confirmView = view;
		// DebouncingOnClickListener lets rapid repeated taps collapse into a single call, so a
		// fast double tap does not start two conversions.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickConfirm();
			}
		});
		target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_activity_char_pdf_switch, "field 'ivHead'", ImageView.class);
		target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfview_activity_char_pdf_view, "field 'pdfView'", PDFView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_activity_char_pdf_switch_name, "field 'tvName'", TextView.class);
		// One view serves both back handlers; a click calls clickBack and then back.
		view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'clickBack' and method 'back'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickBack();
				target.back();
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_activity_char_pdf_switch_one, "method 'clickChooseFile'");
		chooseFileView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickChooseFile();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_activity_char_pdf_switch_two, "method 'clickChooseFileTwo'");
		chooseFileTwoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickChooseFileTwo();
			}
		});
	}

	@Override
	public void unbind() {
		CharPdfActivity target = this.target;
		// A second call throws instead of clearing the bindings twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btnConfirm = null;
		target.ivHead = null;
		target.pdfView = null;
		target.tvName = null;

		// Listeners are removed so the views no longer reference the activity.
		confirmView.setOnClickListener(null);
		confirmView = null;
		backView.setOnClickListener(null);
		backView = null;
		chooseFileView.setOnClickListener(null);
		chooseFileView = null;
		chooseFileTwoView.setOnClickListener(null);
		chooseFileTwoView = null;
	}
}
