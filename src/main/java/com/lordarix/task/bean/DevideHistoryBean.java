/*
 * One page of dividend entries, each with a description, an amount and a time, read through
 * getters.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * Response wrapper for one page of coin dividend records.
 */
public class DevideHistoryBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        /**
         * Amount as a double; there is no sign field, unlike ComissionDetailBean.
         */
        private double commission;
        /**
         * Kept as the server's text.
         */
        private String createTime;

        public String getContent() {
            return content;
        }

        public double getCommission() {
            return commission;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
