/*
 * Lists local PDF, Word and Excel documents found through MediaStoreHelper, newest first, lets the
 * user filter them by typing, and opens a tapped file. Two lists share the data: datasSearch keeps
 * the full sorted result, and documentList, the list the adapter was built on, holds what is
 * shown. Each load callback sorts the files and copies them into both lists, and each text change
 * rebuilds documentList from datasSearch. PDFs open in MuPDFActivity, and other types open through
 * DocumentOpener.
 */
package com.draderix.pdfedit.ui.main.activity.type;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.BaseWordListBean;
import com.draderix.pdfedit.bean.Document;
import com.draderix.pdfedit.ui.main.adapter.FileListAdapter;
import com.draderix.pdfedit.ui.main.contract.OfficeContract;
import com.draderix.pdfedit.ui.main.model.OfficeModel;
import com.draderix.pdfedit.ui.main.presenter.OfficePresenter;
import com.draderix.pdfedit.utils.DocumentOpener;
import com.draderix.pdfedit.utils.FileResultCallback;
import com.draderix.pdfedit.utils.MediaStoreHelper;
import com.draderix.pdfedit.utils.ad.XzyAdUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.xzy.adsdk.XzyAd;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TypeFileActivity extends BaseActivity<OfficePresenter, OfficeModel> implements OfficeContract.View {


    @Override
    public int getLayoutId() {
        return R.layout.activity_type_file;
    }

    @BindView(R.id.et_fragment_history)
    EditText editText;

    @BindView(R.id.tv_fragment_cancel)
    TextView tvCancel;

    @BindView(R.id.file_txt_history)
    RecyclerView rvList;

    private QMUITipDialog tipDialog;

    private FileListAdapter mAdapter;

    /**
     * Extensions passed to MediaStoreHelper.getDocs. They are filled in initView before
     * initAdapter starts the first query.
     */
    private List<String> typeList = new ArrayList<>();

    /**
     * Backing list of mAdapter, so it is changed in place and never reassigned. While a filter is
     * typed it holds only the matching documents.
     */
    private List<Document> documentList = new ArrayList<>();

    /**
     * Full sorted result of the last load. Filtering reads from it and never changes it.
     */
    private List<Document> datasSearch = new ArrayList<>();

    RequestOptions options = new RequestOptions().skipMemoryCache(false).dontAnimate()
            .centerCrop()
            .fitCenter();

    @OnClick(R.id.iv_activity_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.tv_fragment_cancel)
    public void cancelFilter() {
        // Clearing the text runs the TextWatcher's afterTextChanged, which puts the full list
        // back.
        editText.setText("");
        hideInput(this);
    }

    public void hideInput(Activity activity) {
        hideInput(new WeakReference<Activity>(activity));
    }

    public void hideInput(WeakReference<Activity> activity) {
        InputMethodManager inputManager;//获得输入法管理实例。完整类名：android.view.inputmethod.InputMethodManager
        inputManager = (InputMethodManager) activity.get()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 输入法处于打开状态且有焦点视图时关闭输入法
        if (inputManager.isActive() && activity.get().getCurrentFocus() != null) {
            // Uses the focused view's window token. HIDE_NOT_ALWAYS hides the keyboard unless it
            // was shown with SHOW_FORCED.
            inputManager.hideSoftInputFromWindow(activity.get().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void initView() {
        // The types must be in place before initAdapter, because its getDocument call queries with
        // this list.
        typeList.add(".pdf");
        typeList.add(".doc");
        typeList.add(".docx");
        typeList.add(".xls");
        typeList.add(".xlsx");
        initAdapter();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The list is rebuilt from datasSearch on every change, so deleting characters
                // widens the result again. Matching is a case-sensitive substring test on the
                // trimmed text: typing " rep " keeps "report.pdf" but not "Report.pdf". Blank or
                // whitespace-only text shows everything.
                documentList.clear();
                if (s.toString().trim().length() > 0) {
                    for (int i = 0; i < datasSearch.size(); i++) {
                        if (datasSearch.get(i).getTitle().contains(s.toString().trim())) {
                            documentList.add(datasSearch.get(i));
                        }
                    }

                } else {
                    documentList.addAll(datasSearch);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        refresh();

        XzyAdUtils.INSTANCE.showBanner(this);
        XzyAd.adEvent(this, "other", "other_full");
        XzyAdUtils.INSTANCE.showClickAd(this);
    }


    /**
     * Queries documents of the typeList extensions. When the callback arrives, it sorts them and
     * replaces both lists.
     */
    public void getDocument() {
        MediaStoreHelper.getDocs(this, typeList,
                new FileResultCallback<Document>() {
                    @Override
                    public void onResultCallback(List<Document> files) {
                        sortData(files);
                        refreshData(files);
                    }
                });
    }

    private void sortData(List<Document> files) {
        // Orders by last-modify time, newest first. For o1 at 100 and o2 at 200 the difference is
        // 100 > 0, so compare returns 1 and o1 goes after o2. Equal times return 0, and
        // Collections.sort is stable, so their previous order is kept.
        Collections.sort(files, new Comparator<Document>() {
            @Override
            public int compare(Document o1, final Document o2) {
                if (o2.getLastModifyTime() - o1.getLastModifyTime() == 0) {
                    return 0;
                } else if (o2.getLastModifyTime() - o1.getLastModifyTime() > 0) {
                    return 1;
                } else if (o2.getLastModifyTime() - o1.getLastModifyTime() < 0) {
                    return -1;
                }
                return 0;
            }
        });


    }

    /**
     * Once datasSearch has data, both lists are emptied first, so a reload replaces the old
     * entries instead of appending to them. Then both lists get the same files.
     */
    public void refreshData(List<Document> files) {
        if (!(datasSearch.isEmpty())) {
            documentList.clear();
            datasSearch.clear();
        }
        documentList.addAll(files);
        datasSearch.addAll(files);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnOfficeList(BaseWordListBean data) {

    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with the RecyclerView's parent to get layout params but not attached. The
        // adapter shows it while documentList is empty.
        View view = getLayoutInflater().inflate(R.layout.recycler_file_empty_layout, (ViewGroup) rvList
                .getParent(), false);
        mAdapter = new FileListAdapter(R.layout.recycler_list_select_file, documentList, this);
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                                // Reads from documentList, so the position refers to the filtered
                                // list currently on screen.
                                final String path = documentList.get(position).getPath();
                // The extension decides, in any case, so "A.PDF" is a PDF and "x.pdf/a.docx" is not.
                if (path.toLowerCase().endsWith(".pdf")) {
                    // A PDF opens in MuPDFActivity with a file Uri as its data and the raw path as
                    // the "path" extra. The return keeps it from also reaching DocumentOpener.
                    Uri uri = Uri.fromFile(new File(path));
                    Intent intent = new Intent(TypeFileActivity.this, MuPDFActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    intent.putExtra("path", path);
                    startActivity(intent);
                    return;
                }
                // Every other path, such as a .doc or .xlsx file, is handed to DocumentOpener.
                DocumentOpener.openFile(TypeFileActivity.this, path);
            }
        });
        rvList.setAdapter(mAdapter);
        getDocument();


    }

    /**
     * Runs the same MediaStoreHelper load and callback as getDocument. initView calls it after
     * initAdapter.
     */
    private void refresh() {
        MediaStoreHelper.getDocs(this, typeList,
                new FileResultCallback<Document>() {
                    @Override
                    public void onResultCallback(List<Document> files) {
                        sortData(files);
                        refreshData(files);
                    }
                });
    }

}
