/*
 * Shows a title and one web page in a WebView, with a back icon that closes the screen. initView
 * reads titleRes and pageUrl, so a subclass overrides only those two hooks to show another page
 * with the same layout and behaviour.
 */
package com.draderix.pdfedit.ui.mine.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.draderix.pdfedit.R;
import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.chess.apisdk.ChessApiFactory;

/**
 * 隐私政策: the page the backend serves, in a WebView.
 */
public class PrivateFileWebActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_web;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_activity_file_web_title)).setText(titleRes());
        findViewById(R.id.iv_activity_file_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.wv_activity_file_web);
        // Links open inside this WebView, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(pageUrl());
    }

    /**
     * Overridden together with pageUrl by UserFileWebActivity.
     */
    protected int titleRes() {
        return R.string.mine_private_title;
    }

    /**
     * Read once per initView, from the shared ChessApiFactory instance.
     */
    protected String pageUrl() {
        return ChessApiFactory.getInstance().getPrivacyPolicyUrl();
    }
}
