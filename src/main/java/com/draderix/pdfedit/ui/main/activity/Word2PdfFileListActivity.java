/*
 * Picks a file for the next step from two sources. One is a list of local documents, which
 * MediaStoreHelper refills each time the screen starts. The other is the system picker, opened by
 * btn_upload. Both routes end in filePickFinish with a path and a Uri. Subclasses override
 * getFileTypes and filePickFinish to reuse this screen for other file kinds or actions.
 */
package com.draderix.pdfedit.ui.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.Document;
import com.draderix.pdfedit.ui.main.adapter.FilePickerAdapter;
import com.draderix.pdfedit.utils.FileResultCallback;
import com.draderix.pdfedit.utils.FileUtil;
import com.draderix.pdfedit.utils.MediaStoreHelper;
import com.draderix.pdfedit.utils.StatusBarUtil;
import com.draderix.pdfedit.utils.ad.XzyAdUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择 Word 文件（.doc/.docx，媒体库列表或系统选择器），选中后打开 Word2PdfActivity。
 * Excel2PdfFileListActivity 和 WordListActivity 只换扩展名和选中后的操作
 */
public class Word2PdfFileListActivity extends BaseActivity {

    /**
     * Tag that onActivityResult checks to recognise the picker's reply.
     */
    public static final int CHOOSE_REQUEST_CODE = 101;

    /**
     * The adapter holds this same list instance, so it is refilled with clear and addAll, never
     * reassigned.
     */
    private final List<Document> documentList = new ArrayList<>();
    private FilePickerAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_file_list;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 列表要显示的扩展名
     */
    protected List<String> getFileTypes() {
        // Passed to MediaStoreHelper.getDocs in onStart; subclasses return their own extensions
        // here.
        List<String> types = new ArrayList<>();
        types.add(".doc");
        types.add(".docx");
        return types;
    }

    /**
     * 选中文件后的操作
     */
    protected void filePickFinish(String path, Uri uri) {
        startActivity(new Intent(this, Word2PdfActivity.class).setData(uri).putExtra("path", path));
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        RecyclerView rvFile = findViewById(R.id.rv_activity_file_word);
        rvFile.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FilePickerAdapter(documentList);
        rvFile.setAdapter(mAdapter);
        View notDataView = getLayoutInflater().inflate(R.layout.recycler_file_empty_layout, (ViewGroup) rvFile.getParent(), false);
        mAdapter.setEmptyView(notDataView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // List items come with a real path, so the Uri is built from it as a file Uri
                // rather than taken from a picker.
                String filePath = documentList.get(position).getPath();
                filePickFinish(filePath, Uri.fromFile(new File(filePath)));
            }
        });
        findViewById(R.id.btn_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFile();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Ads are requested each time initView runs; "file_select" is the key passed to
        // showOtherAd.
        XzyAdUtils.INSTANCE.showBanner(this);
        XzyAdUtils.INSTANCE.showOtherAd(this, "file_select");
    }

    private void chooseFile() {
        FileUtil.pickFile(this, "*/*", CHOOSE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a picker that returns no Intent is simply ignored.
        if (requestCode != CHOOSE_REQUEST_CODE || data == null) {
            return;
        }
        Uri uri = data.getData();
        try {
            // If resolving the path throws, the user is asked to retry and filePickFinish is not
            // called.
            filePickFinish(FileUtil.getPickedFilePath(mContext, uri), uri);
        } catch (Exception e) {
            ToastUitl.showShort("没有获取到文件路径，请重试");
        }
    }

    /**
     * 每次回到页面都重新查询，新文件会出现在列表里；查询结果已按修改时间从新到旧
     */
    @Override
    protected void onStart() {
        super.onStart();
        MediaStoreHelper.getDocs(this, getFileTypes(), new FileResultCallback<Document>() {
            @Override
            public void onResultCallback(List<Document> files) {
                documentList.clear();
                documentList.addAll(files);
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
