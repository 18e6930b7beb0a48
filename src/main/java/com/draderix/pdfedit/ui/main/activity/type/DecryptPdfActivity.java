/*
 * Lets the user pick any file, enter a password and have a remote service decrypt it: confirm
 * posts the file and password as a multipart form, and a success reply names a file that is
 * downloaded beside the source and then announced to the media scanner. The path field is shared:
 * initView seeds it from the intent's "path" extra, onActivityResult replaces it with the picked
 * file, and getFileText and the response handler read it. A loading dialog opened in getFileText
 * stays up until the request fails, the reply reports an error, or the download ends either way.
 */
package com.draderix.pdfedit.ui.main.activity.type;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.BaseDataListBean;
import com.draderix.pdfedit.ui.PermissionUtils;
import com.draderix.pdfedit.utils.FileSizeUtil;
import com.draderix.pdfedit.utils.FileUtil;
import com.draderix.pdfedit.utils.GsonUtil;
import com.draderix.pdfedit.utils.StatusBarUtil;
import com.draderix.pdfedit.utils.down.DownloadUtil;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.chess.apisdk.ChessApiFactory;

import file_manager.view.LoadingAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the chosen file and a password to the "pdf/decrypt" endpoint. The returned file is
 * downloaded next to the source, with "_加密" in the path replaced by "_解密", or "_解密" added to a
 * name without it.
 */
public class DecryptPdfActivity extends BaseActivity {

	/**
	 * Request code used by both picker views and matched in onActivityResult.
	 */
	public static final int CHOOSE_REQUEST_CODE = 101;
	@BindView(R.id.btn_activity_decrypt_pdf_confirm)
	Button btnConfirm;
	@BindView(R.id.et_activity_decrypt_pdf_password)
	EditText etPassword;


	private String path;

	private String fileName;
	private String mPath;
	private String outPdfPath;


	private String text;
	private boolean isEnter;
	/**
	 * Created afresh on every conversion and cancelled by whichever network or download callback
	 * ends the flow.
	 */
	private LoadingAlertDialog loadingAlertDialog;

	@BindView(R.id.tv_activity_decrypt_pdf_switch_name)
	TextView tvName;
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
		return R.layout.activity_decrypt_pdf;
	}

	@Override
	public void initPresenter() {

	}
	@Override
	public void initView() {
		StatusBarUtil.setStatusBarMode(this, true, R.color.white);
		tvName.setVisibility(View.GONE);
		mPath = getIntent().getStringExtra("path");
		// A non-empty "path" extra preselects the file and enables the confirm button; otherwise
		// the label stays hidden.
		if (mPath!=null &&! mPath.equals("")) {
			path=mPath;
			fileName=getFileName(path);
			tvName.setVisibility(View.VISIBLE);
			tvName.setText(fileName);
			btnConfirm.setEnabled(true);
			btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_orange);
		}
	}

	@OnClick(R.id.btn_activity_decrypt_pdf_confirm)
	public void clickConfirm(){
			if (path != null && !path.equals("")) {
				// The password is trimmed, so an entry of only spaces counts as empty and no
				// request is sent.
				if(etPassword.getText().toString().trim().equals("")){
					ToastUitl.showShort("密码不同或者为空");
				}else {
					fileName = getFileName(path);
					tvName.setVisibility(View.VISIBLE);
					tvName.setText(fileName);
					// isEnter must be true before getFileText runs, because its worker thread
					// builds the request only when the flag is set.
					isEnter = true;
					ToastUitl.showShort("正在转换 请稍等");

					getFileText();
				}
			} else {
				ToastUitl.showShort("未选择文件");
			}

	}
	
	@OnClick(R.id.rl_activity_decrypt_pdf_switch_one)
	public void clickChooseFile(){
		PermissionUtils.requestStoragePermission(mContext, new PermissionUtils.PermissionCallback() {
			@Override
			public void onPermissionGranted() {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //设置标志
				// No MIME filter is set, so any file type can be picked.
				intent.setType("*/*");

				intent.addCategory(Intent.CATEGORY_OPENABLE); //增加类目
				Intent chooser = Intent.createChooser(intent, "请选择要打开的文件");

				startActivityForResult(chooser, CHOOSE_REQUEST_CODE);
			}
		});

	}

	@OnClick(R.id.ll_activity_decrypt_pdf_switch_two)
	public void clickChooseFileTwo(){
		PermissionUtils.requestStoragePermission(mContext, new PermissionUtils.PermissionCallback() {
			@Override
			public void onPermissionGranted() {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //设置标志
				intent.setType("*/*");//选择所有类型文件

				intent.addCategory(Intent.CATEGORY_OPENABLE); //增加类目
				Intent chooser = Intent.createChooser(intent, "请选择要打开的文件");
				startActivityForResult(chooser, CHOOSE_REQUEST_CODE);
			}
		});

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CHOOSE_REQUEST_CODE ) {
			// A null Uri throws inside the try and ends in the catch, which leaves path as it was.
			// A content:// Uri is copied into app storage, and that copy is uploaded.
			if(data!=null) {
				//用户选择好文件,获取到了文件的uri
				Uri fileUri = data.getData();

					try {
						path = FileUtil.getPickedFilePath(mContext, fileUri);
					} catch (Exception e) {
						ToastUitl.showShort("没有获取到文件路径，请重试");
						return;
					}

				// Only the label is refreshed from the new path; nothing is sent until confirm.
				fileName=getFileName(path);
				tvName.setVisibility(View.VISIBLE);
				tvName.setText(fileName);
				ToastUitl.showShort("正在加载文档，请稍后");
			}
		}
	}

	private void getFileText() {
		// The dialog is cancelable, so a back press can hide it while the upload carries on.
		loadingAlertDialog=new LoadingAlertDialog(this);
		loadingAlertDialog.show("正在转换...");
		loadingAlertDialog.setCancelable(true);
		if(path!=null){
			FileSizeUtil.getFileOrFilesSize(path, 2);
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// The confirm button is changed on the UI thread because views must not be
						// touched from this worker thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								btnConfirm.setEnabled(true);
								btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_orange);
							}
						});
						if(isEnter) {

								File file =new File(path);
								// The file is sent as the "file" part under its own name, and the
								// trimmed password as the "password" part.
								RequestBody requestFile =
										RequestBody.create(MediaType.parse("multipart/form-data"),file);
								RequestBody requestBody=new MultipartBody.Builder()
										.setType(MultipartBody.FORM)
										.addFormDataPart("file",new File(path).getName(),requestFile)
										.addFormDataPart("password",etPassword.getText().toString().trim())
										.build();
								//2.创建Request
								Request request = new Request.Builder()
										.url(ChessApiFactory.getInstance().buildUrl("pdf/decrypt")).post(requestBody).build();
								// 3.创建Call
								OkHttpClient okHttpClient=new OkHttpClient.Builder()
										.connectTimeout(5 * 60, TimeUnit.SECONDS)
										.readTimeout(5 * 60, TimeUnit.SECONDS)
										.writeTimeout(5 * 60, TimeUnit.SECONDS)
										.build();
								// Connect, read and write timeouts are each 5 * 60 = 300 seconds
								// before onFailure runs. enqueue returns at once, and both
								// callbacks run off the UI thread, which is why each one posts its
								// UI work through runOnUiThread.
								okHttpClient.newCall(request).enqueue(new Callback() {
									@Override
									public void onFailure(Call call, IOException e) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												ToastUitl.showShort("服务器通讯失败");
											}
										});
										if(loadingAlertDialog!=null) {
											loadingAlertDialog.cancel();
										}
									}

									@Override
									public void onResponse(Call call, Response response) throws IOException {
										// The whole body is read as a string and parsed into
										// BaseDataListBean; only a code equal to the string "200"
										// counts as success, and getData().getYunFilePath()
										// supplies the download URL.
										BaseDataListBean dataListBean = GsonUtil.parseJsonToBean(response.body().string(), BaseDataListBean.class);
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if(dataListBean!=null && dataListBean.getCode()!=null &&dataListBean.getCode().equals("200")){
													// "/x/r_加密.pdf" downloads to "/x/r_解密.pdf", and a path
													// without "_加密", such as "/x/r.pdf", to "/x/r_解密.pdf",
													// so the source is never overwritten.
													String target = path.contains("_加密") ? path.replace("_加密","_解密")
															: new File(new File(path).getParent(), fileName + "_解密.pdf").getPath();
													downFile(dataListBean.getData().getYunFilePath(),
															target, new File(target).getName());
													}else{
													// On a non-200 code the server's message is shown,
													// and a body that could not be parsed shows the
													// fixed failure text; the dialog closes in both
													// cases.
													ToastUitl.showShort(dataListBean!=null ? ""+dataListBean.getMsg() : "解密失败");
													if(loadingAlertDialog!=null) {
														loadingAlertDialog.cancel();
													}
												  }
											}
										});

									}
								});


						}
					} catch (Exception e) {
					}
				}

			}).start();
		}

	}
	/**
	 * The path parameter, the download target, shadows the field, and the success handler below
	 * scans it.
	 */
	private void downFile(String url,String path,String fileName) {
		// DownloadUtil reports back through the listener, and every callback that touches a toast
		// or the dialog is moved to the UI thread first.
		DownloadUtil.get().download(this, url, path,fileName,new DownloadUtil.OnDownloadListener() {
			@Override
			public void onDownloadSuccess() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(DecryptPdfActivity.this,"下载成功",Toast.LENGTH_SHORT).show();
						File file =new File(path);
						// 广播通知媒体相册
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						Uri uri = Uri.fromFile(file);
						intent.setData(uri);
						sendBroadcast(intent);
						if(loadingAlertDialog!=null) {
							loadingAlertDialog.cancel();
						}
					}
				});
			}

			// Progress is ignored, so the dialog keeps its fixed text until the download ends.
			@Override
			public void onDownloading(int progress) {

			}

			@Override
			public void onDownloadFailed() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(DecryptPdfActivity.this,"下载失败",Toast.LENGTH_SHORT).show();
						if(loadingAlertDialog!=null) {
							loadingAlertDialog.cancel();
						}
					}
				});
			}
		});
	}

	public String createFile(String dirPath, String name){
		// Formatting with "%s" leaves dirPath unchanged; ("/d", "a.txt") gives "/d/a.txt".
		// Exceptions are only printed, so the path is returned even when nothing was created.
		String dir_path = String.format("%s", dirPath);
		String sd_file_path = String.format("%s/%s", dir_path, name);
		try {
			File sd_dir_path = new File(dir_path);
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
	 * Returns the text between the last slash and the last dot, so "/x/r_v2.pdf" gives "r_v2";
	 * with no dot after the last slash the whole last segment is returned, and with no slash the
	 * result is null.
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
