/*
 * Lists PDF documents found through a media-store query, newest first, and hands the chosen one to
 * the watermark screen. The query runs once during view setup and again in every onStart. Each
 * time, the results are sorted and copied into documentList, the list the adapter was built on. A
 * row tap passes that document's path plus a file Uri to filePickFinish. The upload button instead
 * opens the system picker after the storage permission callback, and onActivityResult turns the
 * returned Uri into a readable path before calling filePickFinish.
 */
package com.draderix.pdfedit.ui.main.activity.type;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.Document;
import com.draderix.pdfedit.global.MyApplication;
import com.draderix.pdfedit.ui.PermissionUtils;
import com.draderix.pdfedit.ui.main.adapter.FilePickerAdapter;
import com.draderix.pdfedit.utils.FileResultCallback;
import com.draderix.pdfedit.utils.FileUtil;
import com.draderix.pdfedit.utils.MediaStoreHelper;
import com.draderix.pdfedit.utils.StatusBarUtil;
import com.draderix.pdfedit.utils.ad.XzyAdUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择PDF文件列表页面
 */
public class MarketFileListActivity extends BaseActivity{

    /**
     * Ties the picker launched in onViewClicked to the branch in onActivityResult; results
     * arriving with any other request code are ignored.
     */
    public static final int CHOOSE_REQUEST_CODE = 101;
    @BindView(R.id.rv_activity_file_word)
    RecyclerView rvFile;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place, never reassigned, so
     * the adapter keeps showing the current rows.
     */
    private List<Document> documentList = new ArrayList<>();
    private FilePickerAdapter mAdapter;
    /**
     * Extension filter handed to the media-store query; after initView it holds only ".pdf".
     */
    private List<String> typeList = new ArrayList<>();

    private QMUITipDialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_file_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);


        typeList.add(".pdf");

        rvFile.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FilePickerAdapter(documentList);
        rvFile.setAdapter(mAdapter);

        // The adapter shows this layout whenever documentList has no rows, for example before the
        // first query returns or when no PDF is found.
        View emptyView = getLayoutInflater().inflate(R.layout.recycler_file_empty_layout, (ViewGroup) rvFile.getParent(), false);
        mAdapter.setEmptyView(emptyView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes documentList directly, so it only matches the tapped row while
                // the list and adapter are refreshed together, as refreshData does.
                String translatePath = documentList.get(position).getPath();
                filePickFinish(translatePath, Uri.fromFile(new File(translatePath)));
            }
        });
        getDocument();


        XzyAdUtils.INSTANCE.showBanner(MarketFileListActivity.this);
        XzyAdUtils.INSTANCE.showOtherAd(this,"file_select");
        XzyAdUtils.INSTANCE.showClickAd(this);
    }

    @OnClick(R.id.btn_upload)
    public void onViewClicked() {
        PermissionUtils.requestStoragePermission(mContext, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Shared application flag, set only on this picker path and not for row taps.
                MyApplication.isFromFilePicker = true;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("*/*"); // 选择所有类型的文件
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                Intent chooser = Intent.createChooser(intent, "请选择要打开的文件");
                startActivityForResult(chooser, CHOOSE_REQUEST_CODE);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * 处理文件选择器返回的文件
     *
     * @param requestCode
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no Intent, which the null check below turns into a silent
        // return.
        if (requestCode == CHOOSE_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            if (data.getData() != null) {
                Uri uri = data.getData();
                try {
                    // For a content Uri the path part does not normally name a real file, so the
                    // existence check sends such picks through the copy into internal storage; an
                    // existing file path is used as is.
                    String path = uri.getPath();
                    if (path != null) {
                        File file = new File(path);

                        if (!file.exists()) {
                            // 文件路径无效，将 Uri 内容复制到内部存储
                            File outputInternalFile = FileUtil.copyUriToInternalStorage(mContext, uri);
                            path = outputInternalFile.getAbsolutePath();
                        }
                        filePickFinish(path, uri);
                    } else {
                        ToastUitl.showShort("没有获取到文件路径，请重试");
                    }
                } catch (Exception e) {
                    ToastUitl.showShort("没有获取到文件路径，请重试");
                }
            } else {
                ToastUitl.showShort("没有获取到文件路径，请重试");
            }
        }
    }

    public void getDocument() {
        MediaStoreHelper.getDocs(MarketFileListActivity.this, typeList, new FileResultCallback<Document>() {
            @Override
            public void onResultCallback(List<Document> files) {
                // Sorting happens before refreshData, so the adapter only ever receives ordered
                // rows.
                sortData(files);
                refreshData(files);
            }

        });
    }

    /**
     * 按修改时间排序，最新的在前
     *
     * @param files
     */
    private void sortData(List<Document> files) {
        // Orders by last-modify time, descending, using the sign of rhs minus lhs: with lhs at 100
        // and rhs at 200 the result is 1, so rhs is placed first. Equal times give 0 and keep
        // their relative order because Collections.sort is stable.
        Collections.sort(files, new Comparator<Document>() {
            @Override
            public int compare(Document lhs, Document rhs) {
                // 根据时间进行降序排列
                if (rhs.getLastModifyTime() - lhs.getLastModifyTime() == 0) {
                    return 0;
                } else if (rhs.getLastModifyTime() - lhs.getLastModifyTime() > 0) {
                    return 1;
                } else if (rhs.getLastModifyTime() - lhs.getLastModifyTime() < 0) {
                    return -1;
                }
                return 0;
            }
        });
    }

    public void refreshData(List<Document> files) {

        if (!documentList.isEmpty()) {
            documentList.clear();
        }
        documentList.addAll(files);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-runs the same query as getDocument each time the screen becomes visible, so files
        // created while away, such as a media-scanned watermark output, appear without restarting
        // the screen.
        MediaStoreHelper.getDocs(MarketFileListActivity.this, typeList, new FileResultCallback<Document>() {
            @Override
            public void onResultCallback(List<Document> files) {
                sortData(files);
                refreshData(files);
            }
        });
    }


    /**
     * 打开加水印页面，参数 path 文件路径
     */
    public void filePickFinish(String path, Uri uri) {
        // Sends the Uri as data and the path as the "path" extra; the watermark screen reads only
        // the extra.
        Intent it = new Intent(MarketFileListActivity.this, MarketPdfActivity.class);
        it.setAction(Intent.ACTION_VIEW);
        it.setData(uri);
        it.putExtra("path", path);
        startActivity(it);
    }

}
