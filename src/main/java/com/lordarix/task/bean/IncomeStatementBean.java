/*
 * Read-only commission summary reply.
 */
package com.lordarix.task.bean;

/**
 * Commission totals, at the top level: all-time, withdrawn, today's (taskCountNewDay) and
 * withdrawable (commission).
 */
public class IncomeStatementBean {

    private String code;
    /**
     * All four amounts are doubles and stay 0 when their key is absent.
     */
    private double totalCommission;
    private double withdrawalCommission;
    private double taskCountNewDay;
    /**
     * The withdrawable amount, separate from the all-time figure above.
     */
    private double commission;

    public String getCode() {
        return code;
    }

    public double getTotalCommission() {
        return totalCommission;
    }

    public double getWithdrawalCommission() {
        return withdrawalCommission;
    }

    public double getTaskCountNewDay() {
        return taskCountNewDay;
    }

    public double getCommission() {
        return commission;
    }
}
