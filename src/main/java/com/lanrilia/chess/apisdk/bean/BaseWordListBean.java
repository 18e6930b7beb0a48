/*
 * Exposes the app's BaseWordListBean under this package and adds nothing to it.
 */
package com.lanrilia.chess.apisdk.bean;

public class BaseWordListBean extends com.draderix.pdfedit.bean.BaseWordListBean {
}
