/*
 * Holds a code and a page of coin records, each with a description, a creation time string and an
 * amount.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * Response wrapper for one page of coin income (type "1") or expenditure (type "2") records.
 * bonusCoin is the unsigned amount; the screen adds the sign from the tab.
 */
public class ShangHaiRecordBean {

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
        private String createTime;
        private double bonusCoin;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Returns the raw double, so a record of 5 coins reads 5.0 whichever tab asked for it.
         */
        public double getBonusCoin() {
            return bonusCoin;
        }
    }
}
