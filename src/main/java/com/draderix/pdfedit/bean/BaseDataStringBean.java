/*
 * Server reply whose data is a plain string, with code and msg as in BaseDataListBean, read only
 * through getters.
 */
package com.draderix.pdfedit.bean;

/**
 * 字符串返回：{"code":"200","msg":"...","data":"..."}
 */
public class BaseDataStringBean {

    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
