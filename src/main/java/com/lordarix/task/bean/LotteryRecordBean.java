/*
 * One page of lottery wins, each with a time, the win text, a prize type and an introduction.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * Response wrapper for one page of the user's lottery wins.
 */
public class LotteryRecordBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as the server's text.
         */
        private String createTime;
        private String winningText;
        /**
         * 0 is a no-prize record; any other value is a salary prize whose introduction holds
         * amount and expiry separated by a full-width comma ("，").
         */
        private int type;
        /**
         * Splitting on "，" gives two parts, so "A，B" yields the amount "A" and the expiry "B"; a
         * half-width comma would not match.
         */
        private String introduction;

        public String getCreateTime() {
            return createTime;
        }

        public String getWinningText() {
            return winningText;
        }

        public int getType() {
            return type;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
