/*
 * Exposes the app's BaseDataListBean under this package and adds nothing to it.
 */
package com.lanrilia.chess.apisdk.bean;

public class BaseDataListBean extends com.draderix.pdfedit.bean.BaseDataListBean {
}
