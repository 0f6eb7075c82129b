/*
 * Holds a result with a string number, code and message plus a list of DataBean entries, each a
 * mutable record read and written through plain getters and setters with no checks. Setters keep
 * the references they are given, so a list passed to setData stays shared with the caller. Unset
 * fields keep Java defaults: null for objects and lists, 0 or false for primitives.
 */
package com.lordarix.task.bean;

import java.util.List;

public class LotteryBean {

    private String number;
    private String code;
    private String message;
    /**
     * Null until setData runs; getData returns the same list object, so a caller that modifies it
     * changes this bean.
     */
    private List<DataBean> data;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each entry mixes typed fields with Object ones: ranges, createTime and introduction accept
     * any value, and the reader must cast them.
     */
    public static class DataBean {
        private boolean check;
        private int lotteryRulesId;
        private String lotteryText;
        /**
         * A double, so a value like 0.1 is held only as its nearest binary approximation.
         */
        private double money;
        private Object ranges;
        private int days;
        private Object createTime;
        private Object introduction;
        public void setCheck(boolean check){
            this.check=check;
        }
        public boolean isCheck(){
            return check;
        }
        public int getLotteryRulesId() {
            return lotteryRulesId;
        }

        public void setLotteryRulesId(int lotteryRulesId) {
            this.lotteryRulesId = lotteryRulesId;
        }

        public String getLotteryText() {
            return lotteryText;
        }

        public void setLotteryText(String lotteryText) {
            this.lotteryText = lotteryText;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public Object getRanges() {
            return ranges;
        }

        public void setRanges(Object ranges) {
            this.ranges = ranges;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getIntroduction() {
            return introduction;
        }

        public void setIntroduction(Object introduction) {
            this.introduction = introduction;
        }
    }
}
