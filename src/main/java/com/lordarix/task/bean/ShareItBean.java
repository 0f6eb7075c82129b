/*
 * Carries a code, a message and the poster data: a list of image addresses and one link string.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * Invitation poster data: the poster image URLs and the invitation link put into the QR code.
 */
public class ShareItBean {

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

        /**
         * Holds one entry per poster. It is null when the response leaves it out.
         */
        private List<String> posterImg;
        private String url;

        public List<String> getPosterImg() {
            return posterImg;
        }

        public String getUrl() {
            return url;
        }
    }
}
