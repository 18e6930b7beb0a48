/*
 * Lists the local PDF, Word and Excel documents that MediaStoreHelper finds, newest first, with a
 * live title filter and a tap action that opens the file. Two lists share the data: datasSearch
 * holds the full result of the last query, and documentList is what the adapter shows, rebuilt
 * from datasSearch on each text change. initView pads the header by the status bar height, fills
 * the extension list and builds the adapter, which starts the first load, and only then adds the
 * filter. The list loads again when the fragment is shown while resumed, and a banner ad is shown
 * once, on the first resume that has an activity.
 */
package com.draderix.pdfedit.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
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
import com.draderix.pdfedit.ui.main.adapter.FileHistoryAdapter;
import com.draderix.pdfedit.ui.main.contract.OfficeContract;
import com.draderix.pdfedit.ui.main.model.OfficeModel;
import com.draderix.pdfedit.ui.main.presenter.OfficePresenter;
import com.draderix.pdfedit.utils.DocumentOpener;
import com.draderix.pdfedit.utils.FileResultCallback;
import com.draderix.pdfedit.utils.MediaStoreHelper;
import com.draderix.pdfedit.utils.ad.XzyAdUtils;
import com.jaydenxiao.common.base.BaseFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExcelFragment extends BaseFragment<OfficePresenter, OfficeModel> implements OfficeContract.View {
    public static final String TAG = "ExcelFragment";

    @BindView(R.id.rv_fragment_history)
    RecyclerView rvList;
    @BindView(R.id.et_fragment_history)
    EditText editText;
    @BindView(R.id.tv_fragment_cancel)
    ImageView tvCancel;
    /**
     * Header container that receives top padding equal to the status bar height in initView.
     */
    @BindView(R.id.gfhffsd3)
    ConstraintLayout gfhffsd3;
    /**
     * Container given to XzyAdUtils.showBanner2 on the first resume that has an activity.
     */
    @BindView(R.id.global_banner_2)
    FrameLayout globalBanner2;

    private FileHistoryAdapter mAdapter;
    private QMUITipDialog tipDialog;

    /**
     * Extensions passed to MediaStoreHelper; they are filled in initView before initAdapter, so
     * the first query already has them.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * The adapter holds this same list object, so it is only ever changed in place and notified,
     * never replaced.
     */
    private List<Document> documentList = new ArrayList<>();
    /**
     * Unfiltered copy of the last query result, which the search filter reads from.
     */
    private List<Document> datasSearch = new ArrayList<>();

    RequestOptions options = new RequestOptions()
            .skipMemoryCache(false)
            .dontAnimate()
            .centerCrop()
            .fitCenter();

    @OnClick(R.id.tv_fragment_cancel)
    public void cancelFilter(){
        // Clearing the text fires afterTextChanged, which puts the full list back.
        editText.setText("");
        hideInput(getActivity());
    }

    public void hideInput(Activity act) {
        hideInput(new WeakReference<>(act));
    }

    public void hideInput(WeakReference<Activity> act) {
        InputMethodManager imm = (InputMethodManager) act.get().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the window token of a focused view, so the method returns when the input
        // method is inactive or nothing has focus.
        if (!imm.isActive() || act.get().getCurrentFocus() == null) {
            return;
        }
        imm.hideSoftInputFromWindow(act.get().getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void initView() {

        Resources res = getResources();
        // Looks up the platform's status_bar_height dimension by name, and a result of 0 means it
        // was not found, so no padding is applied.
        int resourceId = res.getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            int statusBarHeight = res.getDimensionPixelSize(resourceId);
            gfhffsd3.setPadding(0,statusBarHeight,0,0);
        }

        typeList.add(".pdf");
        typeList.add(".doc");
        typeList.add(".docx");
        typeList.add(".xls");
        typeList.add(".xlsx");

        // The adapter must exist before the text watcher below, which calls
        // mAdapter.notifyDataSetChanged.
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
                // Example: with titles "Report.pdf" and "Notes.docx", typing " Rep " trims to
                // "Rep" and only Report.pdf stays; the match uses contains and so is
                // case-sensitive, and blank text restores every file.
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
    }

    /**
     * 获取本地文件数据
     */
    public void getDocument() {
        // The result goes to the callback, which sorts it in place and then copies it into both
        // lists.
        MediaStoreHelper.getDocs(getActivity(), typeList, new FileResultCallback<Document>() {
            @Override
            public void onResultCallback(List<Document> files) {
                sortData(files);

                refreshData(files);
            }
        });
    }

    /**
     * Orders files newest first by last-modify time: with times 100 and 200, comparing the 100
     * file to the 200 file gives 200 - 100 > 0, so it returns 1 and the 200 file comes first.
     */
    private void sortData(List<Document> files) {
        /**
         * 对数据进行倒序
         */
        Collections.sort(files, new Comparator<Document>() {
            @Override
            public int compare(Document o1, Document o2) {
                if (o2.getLastModifyTime() - o1.getLastModifyTime() == 0) { // 最后修改
                    return 0;
                } else if(o2.getLastModifyTime() - o1.getLastModifyTime() > 0){
                    return 1;
                }else if (o2.getLastModifyTime() - o1.getLastModifyTime() < 0) {
                    return -1;
                }
                return 0;
            }
        });
    }

    public void refreshData(List<Document> files) {

        // Both lists are cleared before being filled, so the results of a reload replace the old
        // ones and are not appended to them.
        if (!documentList.isEmpty() || !datasSearch.isEmpty()){
            documentList.clear();
            datasSearch.clear();
        }
        // documentList receives every file whatever is in the search box, and the filter applies
        // again only on the next text change.
        documentList.addAll(files);
        datasSearch.addAll(files);
        mAdapter.notifyDataSetChanged();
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
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_excel;
    }

    @Override
    public void returnOfficeList(BaseWordListBean data) {
    }

    /**
     * 适配器
     */
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The empty view is inflated with the RecyclerView's parent for layout params but is not
        // attached, and the adapter shows it when documentList is empty.
        View emptyLayout = getLayoutInflater().inflate(R.layout.recycler_file_empty_layout, (ViewGroup) rvList.getParent(), false);

        mAdapter = new FileHistoryAdapter(R.layout.item_file_history, documentList, getActivity());
        mAdapter.setEmptyView(emptyLayout);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes documentList, the filtered list the adapter shows, so a tap
                // opens the file that was tapped even while filtering.
                String filePath = documentList.get(position).getPath();

                // A path ending in ".pdf", in any case, goes to MuPDFActivity with both a file Uri
                // and a "path" extra. Other files go to DocumentOpener.
                if (filePath.toLowerCase().endsWith(".pdf")) {
                    Uri uri = Uri.fromFile(new File(filePath));

                    Intent intent = new Intent(getActivity(), MuPDFActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    intent.putExtra("path", filePath);
                    startActivity(intent);
                } else {
                    // Every path that does not end in .pdf, such as .doc, .docx, .xls and .xlsx,
                    // goes to DocumentOpener.
                    DocumentOpener.openFile(getActivity(), filePath);
                }
            }
        });

        rvList.setAdapter(mAdapter);

        // Starts the first load, so initView needs no separate query.
        getDocument();
    }

    private void refresh() {
        // Runs the same query, sort and copy as getDocument.
        MediaStoreHelper.getDocs(getActivity(), typeList, new FileResultCallback<Document>() {
            @Override
            public void onResultCallback(List<Document> files) {
                sortData(files);

                refreshData(files);
            }
        });

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The list reloads only when the fragment becomes visible while resumed, so hide and show
        // changes outside the resumed state do not start a query.
        if (!hidden && isResumed()) {
            refresh();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        onFragmentVisible();
    }

    /**
     * Stays true until the banner has been requested once with a non-null activity.
     */
    private boolean isFirstFragmentVisible = true;

    private void onFragmentVisible() {
        if (isFirstFragmentVisible) {
            FragmentActivity activity = getActivity();
            // With no activity the flag stays true, so the banner is tried again on the next
            // resume.
            if (activity != null) {
                XzyAdUtils.INSTANCE.showBanner2(activity, globalBanner2);
                isFirstFragmentVisible = false;
            }
        }
    }
}
