/*
 * Supplies PAGE_COUNT guide pages, creating each one with GuidePageFragment.newInstance.
 */
package com.draderix.pdfedit.ui.main.viewpage;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 引导页的页面：PAGE_COUNT 个 GuidePageFragment，最后一页带“立即体验”按钮
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    public static final int PAGE_COUNT = 3;

    public MyPagerAdapter(FragmentManager fm) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed and the
        // other pages stay merely started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * 页面本身通过 getActivity() 进入首页并关闭引导页，所以不用保存 activity
     */
    public void setForActivity(Activity activity) {
    }

    @Override
    public Fragment getItem(int position) {
        return GuidePageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
