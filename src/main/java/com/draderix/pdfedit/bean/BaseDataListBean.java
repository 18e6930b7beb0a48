/*
 * Holds a server reply whose data is a single object. Pdf2ExcelActivity builds it with
 * GsonUtil.parseJsonToBean. There are no setters or constructors, so only that parser fills the
 * fields, and callers read them through the getters. Callers compare code with "200" before
 * touching data. Pdf2ExcelActivity reads only yunFilePath from data, and uses it as the download
 * address of the converted file.
 */
package com.draderix.pdfedit.bean;

/**
 * 通用返回：{"code":"200","msg":"...","data":{...}}
 */
public class BaseDataListBean {

    /**
     * Kept as a String, so a success check must compare it with "200" as text, not as a number.
     */
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseDataListBean{code='" + code + "', msg='" + msg + "', data=" + data + "}";
    }

    /**
     * Flat holder for every field any reply may carry. One reply fills only some of them. Fields
     * the parser never sets stay null, or 0 for the two int fields.
     */
    public static class DataBean {
        private String yunFilePath;
        private String appDescription;
        private String appVersionName;
        private String appDownloadUrl;
        private int appVersionCode;
        private int memberFlag;
        private String phonenumber;
        private String vipExpirationTime;
        private String paySwitch;
        private String aliSwitch;
        private String wxSwitch;
        private String token;
        private String contactInfo;
        private String payBody;
        private String orderStatus;

        public String getYunFilePath() {
            return yunFilePath;
        }

        public String getAppDescription() {
            return appDescription;
        }

        public String getAppVersionName() {
            return appVersionName;
        }

        public String getAppDownloadUrl() {
            return appDownloadUrl;
        }

        public int getAppVersionCode() {
            return appVersionCode;
        }

        public int getMemberFlag() {
            return memberFlag;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public String getVipExpirationTime() {
            return vipExpirationTime;
        }

        public String getPaySwitch() {
            return paySwitch;
        }

        public String getAliSwitch() {
            return aliSwitch;
        }

        public String getWxSwitch() {
            return wxSwitch;
        }

        public String getToken() {
            return token;
        }

        public String getContactInfo() {
            return contactInfo;
        }

        public String getPayBody() {
            return payBody;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        @Override
        public String toString() {
            // Prints only yunFilePath, token, memberFlag and phonenumber; the other eleven fields
            // are left out.
            return "DataBean{yunFilePath='" + yunFilePath + "', token='" + token
                    + "', memberFlag=" + memberFlag + ", phonenumber='" + phonenumber + "'}";
        }
    }
}
