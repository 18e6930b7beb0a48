/*
 * Adds a repeating, semi-transparent text watermark to every page of a PDF and saves the result
 * under the external Download/pdf folder. The source path comes either from the "path" extra at
 * startup or from the system picker in onActivityResult, and is kept in path together with
 * fileName. clickConfirm requires both a path and non-blank text, sets isEnter and calls
 * getFileText. getFileText shows a loading dialog and rejects files over the size limit. A worker
 * thread then creates the output file, runs waterMark, media-scans or deletes the output, records
 * feature use and posts a result toast.
 */
package com.draderix.pdfedit.ui.main.activity.type;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.PermissionUtils;
import com.draderix.pdfedit.utils.FileSizeUtil;
import com.draderix.pdfedit.utils.FileUtil;
import com.draderix.pdfedit.utils.StatusBarUtil;
import com.draderix.pdfedit.utils.ad.FeatureAccessManager;
import com.draderix.pdfedit.utils.ad.XzyAdUtils;
import com.draderix.pdfedit.utils.down.DownloadUtil;
import com.itextpdf.text.Element;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;

import file_manager.view.LoadingAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * PDF加水印功能
 */
public class MarketPdfActivity extends BaseActivity {

    public static final int CHOOSE_REQUEST_CODE = 101;

    @BindView(R.id.tv_activity_market_pdf_switch_name)
    TextView tvName;
    @BindView(R.id.et_activity_market_pdf_password)
    EditText etWatermark;
    @BindView(R.id.btn_activity_market_pdf_confirm)
    Button btnConfirm;

    /**
     * mPath holds only the startup extra; path is the value every later step reads, and each
     * picker result replaces it.
     */
    private String mPath;//PDF文件路径
    private String text;
    private String outPdfPath;//输出的pdf路径
    private String path;//最新的pdf路径

    /**
     * Created anew for each conversion and cancelled by the size check, the worker thread or the
     * download callbacks.
     */
    private LoadingAlertDialog loadingAlertDialog;
    private String fileName;
    /**
     * Set only in clickConfirm; the worker thread performs the watermark step only when it is
     * true.
     */
    private boolean isEnter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_pdf;
    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.iv_activity_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.iv_activity_back)
    public void back() {
        finish();
    }

    @Override
    public void initView() {
        XzyAdUtils.INSTANCE.showOtherAd(MarketPdfActivity.this,"market");
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        tvName.setVisibility(View.GONE);

        // A missing or empty extra leaves path null, so clickConfirm reports that no file is
        // chosen until the picker supplies one.
        mPath = getIntent().getStringExtra("path");
        if (mPath != null) {
            if (!mPath.equals("")) {
                path = mPath;
                fileName = getFileName(path);
                tvName.setVisibility(View.GONE);
                tvName.setText(fileName);
                btnConfirm.setEnabled(true);
                btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_orange);
            }
        }

        XzyAdUtils.INSTANCE.showBanner(MarketPdfActivity.this);
    }


    @OnClick(R.id.btn_activity_market_pdf_confirm)
    public void clickConfirm() {
        if (path != null) {
            if (!path.equals("")) {
                // Whitespace-only text counts as empty because of trim, but the untrimmed text is
                // what waterMark later stamps.
                if (etWatermark.getText().toString().trim().equals("")) {
                    ToastUitl.showShort("水印内容不能为空");
                } else {
                    // fileName is recomputed here so the output name follows the current path even
                    // if the picker changed it after startup.
                    fileName = getFileName(path);
                    tvName.setVisibility(View.VISIBLE);
                    tvName.setText(fileName);
                    isEnter = true;
                    ToastUitl.showShort("正在转换 请稍等");
                    getFileText();
                }
            } else {
                ToastUitl.showShort("未选择文件");
            }
        } else {
            ToastUitl.showShort("未选择文件");
        }
    }

    @OnClick(R.id.rl_activity_market_pdf_switch_one)
    public void clickChooseFile() {
        PermissionUtils.requestStoragePermission(mContext, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                //原生的系统获取文件的方式
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("*/*"); // 选择所有类型的文件
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                Intent chooser = Intent.createChooser(intent, "请选择要打开的文件");
                startActivityForResult(chooser, CHOOSE_REQUEST_CODE);
            }
        });
    }

    /**
     * A second tappable area that launches the same picker with the same request code, so both
     * share one result branch.
     */
    @OnClick(R.id.ll_activity_market_pdf_switch_two)
    public void clickChooseFileTwo() {
        PermissionUtils.requestStoragePermission(mContext, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("*/*"); // 选择所有类型的文件
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                Intent chooser = Intent.createChooser(intent, "请选择要打开的文件");
                startActivityForResult(chooser, CHOOSE_REQUEST_CODE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CHOOSE_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            if (data.getData() != null) {
                Uri uri = data.getData();
                try {
                    // A file:// Uri gives its path; a content:// Uri is copied into app storage.
                    // PdfReader later opens it as a file path.
                    path = FileUtil.getPickedFilePath(mContext, uri);
                } catch (Exception e) {
                    ToastUitl.showShort("没有获取到文件路径，请重试");
                    return;
                }
                // A thrown lookup keeps the previous path, while a null or empty result overwrites
                // it, so a later confirm then reports that no file is chosen.
                if (path == null || path.equals("")) {
                    ToastUitl.showShort("没有获取到文件路径，请重试");
                    return;
                }
                fileName = getFileName(path);
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(fileName);
                ToastUitl.showShort("正在加载文档，请稍后");
            }
        }
    }

    private void getFileText() {
        // 显示加载对话框
        loadingAlertDialog = new LoadingAlertDialog(MarketPdfActivity.this);
        loadingAlertDialog.show("正在转换...");
        loadingAlertDialog.setCancelable(true);

        if (path == null) {
            return;
        }

        // 检查文件大小
        if (FileSizeUtil.getFileOrFilesSize(path, 2) > 1000) {
            ToastUitl.showShort("选择的文件不能超过1mb，请重试");
            if (loadingAlertDialog != null){
                loadingAlertDialog.cancel();
            }
            return; // 直接返回，避免创建不必要的线程
        }

        // 在线程中执行
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 创建输出目录并生成水印文件名
                try {
                    // Example: for "/sdcard/Download/report.pdf" fileName is "report", giving
                    // "report_水印.pdf" in the external Download/pdf folder. An existing file of
                    // that name is overwritten, since createFile leaves it in place and
                    // FileOutputStream truncates it.
                    String outPdfPathName = fileName + "_水印";
                    String outPdfPath = createFile(Environment.getExternalStorageDirectory() + "/Download/pdf", outPdfPathName + ".pdf");
                    // View changes are posted to the UI thread because this code runs on the
                    // worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnConfirm.setEnabled(true);
                            btnConfirm.setBackgroundResource(R.drawable.bg_confirm_bottom_orange);
                        }
                    });


                    if (isEnter) {
                        // The watermark text is read at this moment, from the worker thread;
                        // waterMark reports any stamping error by returning false rather than
                        // throwing.
                        final boolean marked = waterMark(path, outPdfPath, etWatermark.getText().toString());


                        // 通知媒体扫描器更新媒体库
                        File file = new File(outPdfPath);
                        // The scan broadcast makes the new PDF visible to media-store queries,
                        // such as the one on the list screen. A failed output is removed instead.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri fileUri = Uri.fromFile(file);
                        mediaScanIntent.setData(fileUri);
                        if (marked) {
                            sendBroadcast(mediaScanIntent);
                        } else {
                            file.delete();
                        }

                        if (loadingAlertDialog != null){
                            loadingAlertDialog.cancel();
                        }

                        // Use of the "Market" feature is recorded after the watermark step, whether
                        // or not it wrote the output.
                        FeatureAccessManager.INSTANCE.saveUsedKey("Market");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUitl.showShort(marked ? "加水印成功" : "加水印失败");
                            }
                        });
                    }
                } catch (Exception e) {

                }


            }
        }).start();
    }

    //给PDF加水印，成功返回true
    public boolean waterMark(String src, String dest, String waterMarkName) {
        // Declared outside the try so the finally block can close the reader even when stamping
        // fails partway.
        PdfReader reader = null;
        // The output stream is opened before the source is read, so an output that cannot be
        // opened fails first. Try-with-resources closes the stream only after stamper.close has
        // written the result.
        try (FileOutputStream out = new FileOutputStream(dest)) {
            //读取pdf
            reader = new PdfReader(src);
            //创建pdf
            PdfStamper stamper = new PdfStamper(reader, out);
            // Asks PDF viewers to hide their menu bar and toolbar when showing the output.
            stamper.setViewerPreferences(PdfWriter.HideMenubar | PdfWriter.HideToolbar);


            //字体
            BaseFont font = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);//使用iText asian字体

            PdfGState gs = new PdfGState();
            gs.setFillOpacity(0.3f);//设置字体的透明度
            gs.setStrokeOpacity(0.4f);//设置边框的透明度

            //总页数
            int total = reader.getNumberOfPages() + 1;
            PdfContentByte over;
            Rectangle pageRect;//页面尺寸
            new TextView(MyApplication.getAppContext()).setText(waterMarkName);
            //循环遍历给每一个页面添加水印
            for (int i = 1; i < total; i++) {
                //水印放在最上层
                pageRect = reader.getPageSizeWithRotation(i);//获得页面尺寸
                float width = pageRect.getWidth();
                float height = pageRect.getHeight();
                // The over-content layer is drawn above the existing page content, and the gs
                // state applied next keeps the text see-through on top.
                over = stamper.getOverContent(i);
                over.saveState();
                over.setGState(gs);
                over.beginText();
                over.setFontAndSize(font, 20);
                // Tiling works as follows: rows start at 35 and step by 160, columns start at 85
                // and step by 70, and each copy is drawn at (k-70, j-20) rotated 45 degrees. For a
                // 595 by 842 page, k from 85 to 645 gives 9 x positions (15 to 575) and j from 35
                // to 835 gives 6 y positions (15 to 815), so 54 copies per page.
                for (int j = 35; j < height; j += 160) {
                    for (int k = 85; k < width + 70; k += 70) {
                        over.showTextAligned(Element.ALIGN_LEFT, waterMarkName, k - 70, j - 20, 45);
                    }
                }
                over.endText();

            }
            //关闭
            stamper.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * @param downUrl      下载地址
     * @param saveFilePath 储存文件路径
     * @param fileName     文件名
     */
    private void downFile(String downUrl, final String saveFilePath, String fileName) {
        // Downloads into saveFilePath. Both callbacks move to the UI thread before showing a toast
        // or cancelling the dialog, and only success sends a media scan so the file appears in
        // media queries.
        DownloadUtil.get().download(MarketPdfActivity.this, downUrl, saveFilePath, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //最后一步，通知媒体库更新文件列表数据
                        File file = new File(saveFilePath);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        MarketPdfActivity.this.sendBroadcast(intent);
                        Toast.makeText(MarketPdfActivity.this, "下载成功", Toast.LENGTH_SHORT).show();


                        if (loadingAlertDialog != null){
                            loadingAlertDialog.cancel();
                        }
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MarketPdfActivity.this, "下载失败", Toast.LENGTH_SHORT).show();


                        if (loadingAlertDialog != null){
                            loadingAlertDialog.cancel();
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds "<dir_name>/<file_name>", creating the folder with mkdir (one level only, so its
     * parent must already exist) and an empty file if none exists. The path is returned even when
     * creation failed, so a problem only shows up when the caller writes to it.
     */
    public String createFile(String dir_name, String file_name) {
        //创建目录
        String dir_path = String.format("%s", dir_name);
        File dir = new File(dir_path);
        //创建指定路径的文件
        String file_path = String.format("%s/%s", dir_path, file_name);
        try {
            if (!dir.exists()) {
                dir.mkdir();    //创建文件夹
            }
            File file = new File(file_path);
            Log.e("dir_path", dir_path);
            Log.e("file_path", file_path);
            file.createNewFile();   //创建文件
        } catch (Exception e) {
            e.printStackTrace();//打印错误信息
        }
        return file_path;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the text between the last '/' and the last '.'. "/a/b.c/report.v2.pdf" gives
     * "report.v2", "/a/b.c/notes" has its dot before the slash and gives "notes", and a path with
     * no '/' gives null.
     */
    public String getFileName(String path) {
        int start = path.lastIndexOf("/");
        int end = path.lastIndexOf(".");
        if (start != -1) {
            // 点号在最后一个斜杠之前时文件名没有扩展名
            if (end > start) {
                return path.substring(start + 1, end);
            }
            return path.substring(start + 1);
        } else {
            return null;
        }
    }
}
