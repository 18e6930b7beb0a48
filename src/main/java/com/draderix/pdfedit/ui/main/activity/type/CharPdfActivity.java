/*
 * Lets the user pick an image or a PDF, previews it, and on confirm hands it to GeneralActivity. A
 * PDF is first read to plain text with iText on a worker thread, then passed with its path as type
 * "pdfview"; an image is passed by path alone as type "photo". The field path is the shared state:
 * initView seeds it from the launching intent's "path" extra, onActivityResult replaces it with
 * the picked file, and clickConfirm and getFileText read it. Both picker views open the same
 * chooser under CHOOSE_REQUEST_CODE, which is the only request code onActivityResult acts on.
 */
package com.draderix.pdfedit.ui.main.activity.type;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.PermissionUtils;
import com.draderix.pdfedit.ui.main.activity.ocr.GeneralActivity;
import com.draderix.pdfedit.utils.FileUtil;
import com.draderix.pdfedit.utils.StatusBarUtil;
import com.draderix.pdfedit.utils.ad.XzyAdUtils;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.pdfview.PDFView;

import java.io.File;
import java.io.IOException;

public class CharPdfActivity extends BaseActivity {
	/**
	 * Request code used by both picker views; onActivityResult ignores results carrying any other
	 * code.
	 */
	public static final int CHOOSE_REQUEST_CODE = 101;
	@BindView(R.id.btn_activity_char_pdf_confirm)
	Button btnConfirm;
	@BindView(R.id.iv_activity_char_pdf_switch)
	ImageView ivHead;
	@BindView(R.id.pdfview_activity_char_pdf_view)
	PDFView pdfView;
	@BindView(R.id.tv_activity_char_pdf_switch_name)
	TextView tvName;


	/**
	 * Path of the selected file, null until initView or onActivityResult sets it; clickConfirm
	 * refuses to continue while it is null or empty.
	 */
	private String path;


	private String fileName;
	private String mPath;
	private String outPdfPath;


	private String text;
	private boolean isEnter;
	/**
	 * Both clickBack and back are bound to the same back view, and the generated binding calls
	 * them one after the other.
	 */
	@OnClick(R.id.iv_activity_back)
	public void clickBack(){
		finish();
	}

	@OnClick(R.id.iv_activity_back)
	public void back(){
		finish();
	}
	@Override
	public int getLayoutId() {
		return R.layout.activity_char_pdf;
	}

	@Override
	public void initPresenter() {

	}
	@Override
	public void initView() {
		StatusBarUtil.setStatusBarMode(this, true, R.color.white);
		tvName.setVisibility(View.GONE);
		mPath = getIntent().getStringExtra("path");
		// Only a non-null, non-empty extra preselects a file; otherwise the name label stays
		// hidden until the user picks one.
		if (mPath!=null &&! mPath.equals("")) {
			path=mPath;
			fileName=getFileName(path);
			tvName.setVisibility(View.VISIBLE);
			tvName.setText(fileName);
			// The confirm button is enabled and recoloured only on this preselected route.
			btnConfirm.setEnabled(true);
			btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_orange);
			btnConfirm.invalidate();
		}
		XzyAdUtils.INSTANCE.showOtherAd(this,"char");
		XzyAdUtils.INSTANCE.showBanner(this);
		XzyAdUtils.INSTANCE.showClickAd(this);
	}

	@OnClick(R.id.btn_activity_char_pdf_confirm)
	public void clickConfirm(){
			// Checked again here because path is still null when nothing was preselected or
			// picked.
			if (path != null && !path.equals("")) {
				fileName=getFileName(path);
				tvName.setVisibility(View.VISIBLE);
				tvName.setText(fileName);
				isEnter=true;
					ToastUitl.showShort("正在转换 请稍等");
					getFileText();
			} else {
				ToastUitl.showShort("未选择文件");
			}

	}
	
	@OnClick(R.id.rl_activity_char_pdf_switch_one)
	public void clickChooseFile(){
		// The chooser opens only from the permission callback, so nothing happens until storage
		// permission is granted.
		PermissionUtils.requestStoragePermission(mContext, new PermissionUtils.PermissionCallback() {
			@Override
			public void onPermissionGranted() {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //设置标志
				// The wildcard type together with EXTRA_MIME_TYPES makes the picker offer images
				// and PDFs only.
				intent.setType("*/*");
				intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf"});//选择图片或PDF

				intent.addCategory(Intent.CATEGORY_OPENABLE); //增加类目
				Intent chooser = Intent.createChooser(intent, "请选择要打开的文件");
				startActivityForResult(chooser, CHOOSE_REQUEST_CODE);
			}
		});

	}

	@OnClick(R.id.ll_activity_char_pdf_switch_two)
	public void clickChooseFileTwo(){
		PermissionUtils.requestStoragePermission(mContext, new PermissionUtils.PermissionCallback() {
			@Override
			public void onPermissionGranted() {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //设置标志
				intent.setType("*/*");
				intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf"});//选择图片或PDF

				intent.addCategory(Intent.CATEGORY_OPENABLE); //增加类目
				Intent chooser = Intent.createChooser(intent, "请选择要打开的文件");
				startActivityForResult(chooser, CHOOSE_REQUEST_CODE);
			}
		});

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked; a cancelled pick arrives with null data and is skipped by the
		// check below.
		if (requestCode == CHOOSE_REQUEST_CODE ) {
			if(data!=null && data.getData()!=null) {
				//用户选择好文件,获取到了文件的uri
				Uri fileUri = data.getData();
					try {
						String filePath = fileUri.getPath();
						if (null != filePath) {
							File file = new File(filePath);
							if (file.exists()) {
								path = filePath;
							} else {
								File copyUriToInternalStorage = FileUtil.copyUriToInternalStorage(mContext, fileUri);
								path = copyUriToInternalStorage.getAbsolutePath();
							}
						} else {
							// When the Uri has no path, path keeps its previous value, so the
							// block below shows the earlier file again, or the error toast if none
							// was chosen yet.
							ToastUitl.showShort("没有获取到文件路径，请重试");
						}
					} catch (Exception e) {
						ToastUitl.showShort("没有获取到文件路径，请重试");
						// Returning here leaves path and the preview as they were.
						return;
					}
				if(path!=null) {
					fileName=getFileName(path);
					tvName.setVisibility(View.VISIBLE);
					tvName.setText(fileName);
					File pdfFile = new File(path);
					// The extension decides, in any case: "/d/A.PDF" is a PDF and "/d/a.pdf.png"
					// is not.
					if (path.toLowerCase().endsWith(".pdf")) {
						// A PDF is shown in the PDF view with the image view hidden; any other
						// file swaps the two views and is loaded through Glide.
						pdfView.fromFile(pdfFile).show();
						pdfView.setVisibility(View.VISIBLE);
						ivHead.setVisibility(View.GONE);
					} else {
						pdfView.setVisibility(View.GONE);
						ivHead.setVisibility(View.VISIBLE);
						Glide.with(MyApplication.context).load(pdfFile)
								.thumbnail(0.5f)
								.apply(options)
								.listener(new RequestListener<Drawable>() {
									@Override
									public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
										return false;
									}

									@Override
									public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
										return false;
									}
								}).into(ivHead);
					}
				}else{
					ToastUitl.showShort("没有获取到文件路径，请重试");
				}
			}
		}
	}
	/**
	 * Built during construction of each activity instance, so it exists before onActivityResult
	 * uses it: memory caching stays on, the transition animation is off, a colour placeholder
	 * shows while loading and the image is fitted inside the view.
	 */
	RequestOptions options = new RequestOptions()
			// 不跳过内存缓存
			.skipMemoryCache(false)
			//不做动画效果
			.dontAnimate()
			// 下载期间的图片
			.placeholder(R.color.alpha_color)
			// 图片适应宽高
			.fitCenter();
	/**
	 * Text extraction runs on a worker thread; GeneralActivity starts on the UI thread once the
	 * text is read, and a PDF that cannot be read only shows a message.
	 */
	private void getFileText() {
		if (path.toLowerCase().endsWith(".pdf")) {
			// Copied to a final local so the worker thread and the intent use the path as it was
			// at confirm time, even if a new pick changes the field meanwhile.
			final String pdfPath = path;
			new Thread(new Runnable() {
				@Override
				public void run() {
					final String pdfText = readPdfContent(pdfPath);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (pdfText == null) {
								ToastUitl.showShort("文件读取失败，请重试");
								return;
							}
							Intent intent=new Intent(CharPdfActivity.this, GeneralActivity.class);
							intent.putExtra("type","pdfview");
							intent.putExtra("path",pdfPath);
							intent.putExtra("info_text",pdfText);
							startActivity(intent);
						}
					});
				}
			}).start();
		} else {
			// Non-PDF files are handed over at once on the calling thread, with no text, as type
			// "photo".
			Intent intent=new Intent(this, GeneralActivity.class);
			intent.putExtra("type","photo");
			intent.putExtra("path",path);
			startActivity(intent);
		}
	}
	/**
	 * iText pages are 1-based, so a 3-page file is read as pages 1, 2 and 3. Any IOException
	 * yields null, not partial text. The reader is closed either way.
	 */
	public String readPdfContent(String pdfPath){
		PdfReader reader = null;
		try {
			reader = new PdfReader(pdfPath);
			int pageNum = reader.getNumberOfPages();
			StringBuilder content = new StringBuilder();
			// Page texts are joined with nothing in between, so pages reading "ab" and "cd" give
			// "abcd".
			for(int i = 1; i < pageNum + 1; i++){
				String pageText = "";
				pageText = PdfTextExtractor.getTextFromPage(reader, i);
				content.append(pageText);
			}
			return content.toString();
		} catch (IOException e) {
			return null;
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
	}
	public String createFile(String dirPath, String name){
		// Formatting with "%s" leaves dirPath unchanged; it is then joined to name with a slash,
		// so ("/d", "a.txt") gives "/d/a.txt".
		String dir_path = String.format("%s", dirPath);
		String sd_file_path = String.format("%s/%s", dir_path, name);
		try {
			File sd_dir_path = new File(dir_path);
			// mkdir creates just the last directory level, createNewFile leaves an existing file
			// untouched, and any exception is only printed, so the returned path may name a file
			// that was never created.
			if (!sd_dir_path.exists())
				sd_dir_path.mkdir();
			File sd_file = new File(sd_file_path);
			Log.e("dir_path", dir_path);
			Log.e("file_path", sd_file_path);
			sd_file.createNewFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sd_file_path;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns the text between the last slash and the last dot: "/d/report.pdf" gives "report". A
	 * dot before the last slash is ignored, so "/v1.2/readme" gives "readme", and a path with no
	 * slash gives null.
	 */
	public String getFileName(String pathAndName){


		int start=pathAndName.lastIndexOf("/");
		int end=pathAndName.lastIndexOf(".");
		if(start!=-1 && end>start){
			return pathAndName.substring(start+1,end);
		}else if(start!=-1){
			return pathAndName.substring(start+1);
		}else{
			return null;
		}
	}

}
