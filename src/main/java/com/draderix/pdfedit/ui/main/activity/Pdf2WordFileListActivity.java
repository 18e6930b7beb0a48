/*
 * Lists the device's PDF documents, newest first, and hands the chosen one, or a file picked
 * through the system chooser, to a conversion screen. The launching intent's "type" extra decides
 * which screen. MediaStoreHelper.getDocs delivers results to a callback that sorts them and copies
 * them into documentList, the same list the adapter displays, so that list is mutated in place and
 * never replaced. The query runs from initView and again on every onStart. Both the list tap and
 * the chooser result end in filePickFinish, which starts the target activity with the file URI as
 * data and the path as the "path" extra.
 */
package com.draderix.pdfedit.ui.main.activity;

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
import com.draderix.pdfedit.ui.main.activity.excel.Pdf2ExcelActivity;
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

public class Pdf2WordFileListActivity extends BaseActivity {

    @BindView(R.id.rv_activity_file_word)
    RecyclerView rvFile;

    /**
     * Shared with mAdapter; refreshData must clear and refill this instance, because assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<Document> documentList = new ArrayList<>();
    private FilePickerAdapter mAdapter;
    private QMUITipDialog tipDialog;

    /**
     * Extension filter handed to MediaStoreHelper.getDocs; initView adds ".pdf", so only PDFs are
     * requested.
     */
    private List<String> typeList = new ArrayList<>();

    public static final int CHOOSE_REQUEST_CODE = 101;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_file_list;
    }

    @Override
    public void initPresenter() {

    }

    public void filePickFinish(String path, Uri uri) {
        String type = getIntent().getStringExtra("type");

        // Exact, case-sensitive match: "pdf2excel" and "pdf2photo" select their screens, while a
        // missing extra or any other value falls through to Pdf2WordActivity.
        if (type != null && type.equals("pdf2excel")) {
            startActivity(new Intent(this, Pdf2ExcelActivity.class).setAction(Intent.ACTION_VIEW).setData(uri).putExtra("path", path));
        } else if (type != null && type.equals("pdf2photo")) {
            startActivity(new Intent(this, Pdf2PhotoActivity.class).setAction(Intent.ACTION_VIEW).setData(uri).putExtra("path", path));
        } else {
            startActivity(new Intent(this, Pdf2WordActivity.class).setAction(Intent.ACTION_VIEW).setData(uri).putExtra("path", path));
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        typeList.add(".pdf");
        rvFile.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FilePickerAdapter(documentList);
        rvFile.setAdapter(mAdapter);
        // Inflated against the list's parent without attaching, so its layout params come from
        // that parent; the adapter shows it while documentList is empty.
        View notDataView = getLayoutInflater().inflate(R.layout.recycler_file_empty_layout, (ViewGroup) rvFile.getParent(), false);
        mAdapter.setEmptyView(notDataView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes documentList directly, which holds because the adapter was
                // built on that same list.
                String filePath = documentList.get(position).getPath();
                filePickFinish(filePath, Uri.fromFile(new File(filePath)));

            }
        });

        getDocument();
        XzyAdUtils.INSTANCE.showBanner(this);
        XzyAdUtils.INSTANCE.showOtherAd(this, "file_select");
        XzyAdUtils.INSTANCE.showClickAd(this);
    }

    @OnClick(R.id.btn_upload)
    public void onViewClicked() {

        PermissionUtils.requestStoragePermission(mContext, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                MyApplication.isFromFilePicker = true;

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                Intent intentChooser = Intent.createChooser(intent, "请选择要打开的文件");
                startActivityForResult(intentChooser, CHOOSE_REQUEST_CODE);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply with no intent or no URI only shows a toast, and nothing is started.
        if (requestCode == CHOOSE_REQUEST_CODE && data != null) {

            if (data.getData() != null) {
                Uri uri = data.getData();
                String path = "";
                try {
                    path = uri.getPath();
                    if (path != null) {
                        // Content URIs have no real file behind their path, so copy the content locally
                        if (!new File(path).exists()) {
                            // The copy's absolute path replaces the URI path, while the original
                            // uri is still passed on; if copying throws, the catch below shows the
                            // same retry toast.
                            path = FileUtil.copyUriToInternalStorage(mContext, uri).getAbsolutePath();
                        }
                    } else {
                        ToastUitl.showShort("没有获取到文件路径，请重试");
                        return;
                    }

                    filePickFinish(path, uri);
                } catch (Exception e) {
                    ToastUitl.showShort("没有获取到文件路径，请重试");
                }

            } else {
                ToastUitl.showShort("没有获取到文件路径，请重试");
            }
        }
    }

    public void getDocument() {
        MediaStoreHelper.getDocs(this, typeList, new FileResultCallback<Document>() {
            @Override
            public void onResultCallback(List<Document> files) {
                sortData(files);
                refreshData(files);
            }
        });
    }

    /**
     * Orders newest first by the sign of o2 minus o1. With o1 at 100 and o2 at 200 the difference
     * is 100, so compare returns 1 and o2 sorts ahead. Equal times return 0 and keep their
     * relative order, since Collections.sort is stable.
     */
    private void sortData(List<Document> files) {
        Collections.sort(files, new Comparator<Document>() {
            @Override
            public int compare(Document o1, Document o2) {
                if (o2.getLastModifyTime() - o1.getLastModifyTime() == 0) {
                    return 0;
                }
                return (o2.getLastModifyTime() - o1.getLastModifyTime() > 0) ? 1 : -1;
            }
        });
    }

    public void refreshData(List<Document> files) {
        // The isEmpty check only skips a needless clear; either way the list ends up holding
        // exactly the given files.
        if (!documentList.isEmpty()) {
            documentList.clear();
        }
        documentList.addAll(files);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Same query and callback as getDocument, repeated so that files added or changed while
        // the screen was hidden appear when it returns.
        MediaStoreHelper.getDocs(this, typeList, new FileResultCallback<Document>() {
            @Override
            public void onResultCallback(List<Document> files) {
                sortData(files);
                refreshData(files);
            }
        });
    }

}
