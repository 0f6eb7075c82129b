/*
 * Carries a code, a message and the signed order fields that a WeChat PayReq is filled from, each
 * kept as the string the server sent.
 */
package com.lordarix.task.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay order parameters for a PayReq. data is there only when code is "1"; otherwise
 * message says why.
 */
public class WxSignBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * JSON key "package", a Java keyword.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as the string that was sent, with no numeric conversion.
         */
        private String timestamp;
        /**
         * This is the server's signature over the other fields, so changing any of them here would
         * make them no longer match it.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
