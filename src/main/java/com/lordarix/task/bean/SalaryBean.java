/*
 * Carries a code and a ranking page whose entries hold a nickname, an avatar address, a daily
 * amount and a number of days.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * Response wrapper for one page of the daily-salary ranking.
 */
public class SalaryBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String nick;
        private String head;
        /**
         * Daily salary in yuan.
         */
        private double money;
        /**
         * Validity in days.
         */
        private int days;

        public String getNick() {
            return nick;
        }

        public String getHead() {
            return head;
        }

        /**
         * A double, so an amount like 12.5 stays fractional. No formatting for display is done
         * here.
         */
        public double getMoney() {
            return money;
        }

        public int getDays() {
            return days;
        }
    }
}
