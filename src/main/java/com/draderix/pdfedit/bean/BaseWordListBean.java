/*
 * Server reply whose data is a list of OfficeDataBean. getData returns the held list itself, so
 * changes made through it change this reply.
 */
package com.draderix.pdfedit.bean;

import com.lanrilia.chess.apisdk.bean.OfficeDataBean;

import java.util.List;

/**
 * 列表返回：{"code":"200","msg":"...","data":[...]}
 */
public class BaseWordListBean {

    private String code;
    private String msg;
    private List<OfficeDataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<OfficeDataBean> getData() {
        return data;
    }
}
