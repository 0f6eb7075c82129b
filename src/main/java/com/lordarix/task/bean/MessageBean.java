/*
 * Carries a response code and a list of bulletin entries. Each entry holds its text and a creation
 * time kept as a string rather than a parsed date.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * Response wrapper for one page of bulletins. Each entry's text is in its own message field,
 * not to be confused with a response message.
 */
public class MessageBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String message;
        /**
         * Kept as the raw string, since no date parsing happens here.
         */
        private String createTime;

        public String getMessage() {
            return message;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
