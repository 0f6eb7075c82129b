/*
 * One page of commission entries, each with a description, a direction, an amount and a time.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * Response wrapper for one page of commission records.
 */
public class ComissionDetailBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        /**
         * 0 is an outgoing record (shown with "-"), anything else incoming ("+").
         */
        private int type;
        /**
         * Unsigned amount; the sign comes from type, so 12.5 with type 0 reads "-12.5" and with
         * type 1 reads "+12.5".
         */
        private double obtainCommission;
        /**
         * Kept as the server's text.
         */
        private String createTime;

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public double getObtainCommission() {
            return obtainCommission;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
