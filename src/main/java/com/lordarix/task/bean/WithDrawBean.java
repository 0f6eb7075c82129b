/*
 * Holds one page of withdrawal rows, each made of an amount, a creation time string and a numeric
 * status.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * Response wrapper for one page of the user's withdrawals. Callers read data without checking
 * code.
 */
public class WithDrawBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private double money;
        private String createTime;
        /**
         * 1 waiting for review, 2 paid out, 3 refused.
         */
        private int status;

        public double getMoney() {
            return money;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * For example, status 2 reads as paid out. A 0, which is the default when the field is
         * missing, matches none of the three codes.
         */
        public int getStatus() {
            return status;
        }
    }
}
