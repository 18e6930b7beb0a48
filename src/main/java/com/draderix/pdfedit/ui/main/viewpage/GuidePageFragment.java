/*
 * One guide page. newInstance stores the position in the arguments, and onCreateView reads it back
 * to pick the title and description. Only the page at PAGE_COUNT − 1 shows the enter button, which
 * starts MainActivity and finishes the hosting activity.
 */
package com.draderix.pdfedit.ui.main.viewpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.ui.main.activity.MainActivity;

/**
 * 引导页的一页；最后一页的按钮进入首页并关闭引导页
 */
public class GuidePageFragment extends Fragment {

    /**
     * TITLES and DESCS are indexed by position, so each needs at least MyPagerAdapter.PAGE_COUNT
     * entries. A larger position throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] TITLES = {"PDF转换", "文字识别", "PDF签名与加密"};
    private static final String[] DESCS = {
            "PDF与Word、Excel、图片互相转换，一键完成",
            "拍照或选取图片，快速提取其中的文字",
            "给PDF加签名、水印和密码，保护您的文档"};

    /**
     * The position goes through the argument Bundle so that it survives the system recreating the
     * fragment.
     */
    public static GuidePageFragment newInstance(int position) {
        GuidePageFragment fragment = new GuidePageFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_page, container, false);
        int position = getArguments().getInt("position");
        ((TextView) view.findViewById(R.id.tv_guide_page_title)).setText(TITLES[position]);
        ((TextView) view.findViewById(R.id.tv_guide_page_desc)).setText(DESCS[position]);
        Button btnEnter = view.findViewById(R.id.btn_guide_page_enter);
        // With PAGE_COUNT 3, only position 2 shows the button, and the other pages keep the
        // layout's own visibility for it.
        if (position == MyPagerAdapter.PAGE_COUNT - 1) {
            btnEnter.setVisibility(View.VISIBLE);
            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    getActivity().finish();
                }
            });
        }
        return view;
    }
}
