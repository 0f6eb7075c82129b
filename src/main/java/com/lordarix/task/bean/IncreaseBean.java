/*
 * Reply with four member bonus rates, read through getters.
 */
package com.lordarix.task.bean;

/**
 * Member bonus rates. Each value is shown as is with "%" appended, so it is kept as text.
 */
public class IncreaseBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Text such as "5" becomes "5%" on screen; it stays unparsed so the server's own format
         * appears unchanged.
         */
        private String commissionIncrease;
        private String taskIncrease;
        private String teamIncrease;
        /**
         * Rate for withdrawals, kept as text like the others.
         */
        private String withdrawIncrease;

        public String getCommissionIncrease() {
            return commissionIncrease;
        }

        public String getTaskIncrease() {
            return taskIncrease;
        }

        public String getTeamIncrease() {
            return teamIncrease;
        }

        public String getWithdrawIncrease() {
            return withdrawIncrease;
        }
    }
}
