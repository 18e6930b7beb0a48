/*
 * Shows a full-screen guide whose pages are swiped through a ViewPager fed by MyPagerAdapter, and
 * passes each newly selected page index to the Circle view. onCreate has a fixed order: window
 * setup runs before setContentView, and the views are looked up before the page listener that
 * reads them is attached. The adapter also receives this activity through setForActivity.
 */
package com.draderix.pdfedit.ui.main.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.draderix.pdfedit.R
import com.draderix.pdfedit.ui.main.viewpage.Circle
import com.draderix.pdfedit.ui.main.viewpage.MyPagerAdapter

class GuideActivity : FragmentActivity() {
    //ViewPage切换
    private lateinit var mAdapter: MyPagerAdapter
    private lateinit var viewPager: ViewPager
    private lateinit var circle: Circle
    private lateinit var activity: Activity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, because requestWindowFeature throws once content has been
        // added.
        initActivity()
        setContentView(R.layout.activity_guide)
        activity = this
        viewPager = findViewById(R.id.viewPager)
        circle = findViewById(R.id.circle)
        // Needs circle and viewPager, so it must come after the findViewById calls above.
        scrollPager()
        mAdapter = MyPagerAdapter(supportFragmentManager)
        mAdapter.setForActivity(activity)
        viewPager.adapter = mAdapter
    }

    /**
     * 初始化
     * 去除activity的标题栏 全屏
     */
    private fun initActivity() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Lets the layout extend behind the status bar while keeping insets stable; the
        // transparent colour below then shows the guide content through the bar.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * 翻页
     */
    private fun scrollPager() {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Passes the zero-based index of the selected page, so swiping to the third page
                // passes 2.
                circle.choose(position)
            }
        })
    }
}
