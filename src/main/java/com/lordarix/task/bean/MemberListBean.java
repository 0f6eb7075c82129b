/*
 * Holds the list of membership plans parsed from a response. Each plan carries an id, a
 * description and a price, plus a flag that a screen can toggle to mark the chosen plan.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * Response wrapper for the membership plans. Callers read data without checking code.
 */
public class MemberListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String memberId;
        private String content;
        private double price;
        /**
         * Client-only selection flag; not part of the payload.
         */
        private boolean check;

        public String getMemberId() {
            return memberId;
        }

        public String getContent() {
            return content;
        }

        public double getPrice() {
            return price;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * This is the only setter in the class. The other plan fields have none, so callers can
         * only read them.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
