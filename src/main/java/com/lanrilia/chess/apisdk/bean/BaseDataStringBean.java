/*
 * Exposes the app's BaseDataStringBean under this package and adds nothing to it.
 */
package com.lanrilia.chess.apisdk.bean;

public class BaseDataStringBean extends com.draderix.pdfedit.bean.BaseDataStringBean {
}
