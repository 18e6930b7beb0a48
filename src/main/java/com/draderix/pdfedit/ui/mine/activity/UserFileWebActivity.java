/*
 * Reuses PrivateFileWebActivity's layout, back button and WebView, and swaps in only the title and
 * the user agreement URL.
 */
package com.draderix.pdfedit.ui.mine.activity;

import com.draderix.pdfedit.R;
import com.lanrilia.chess.apisdk.ChessApiFactory;

/**
 * 用户协议: the page the backend serves, in a WebView.
 */
public class UserFileWebActivity extends PrivateFileWebActivity {

    @Override
    protected int titleRes() {
        return R.string.mine_user_title;
    }

    @Override
    protected String pageUrl() {
        return ChessApiFactory.getInstance().getUserAgreementUrl();
    }
}
