/*
 * Read-only reply with the withdrawal fee terms.
 */
package com.lordarix.task.bean;

/**
 * Withdrawal terms, at the top level: fee is the fee rate as decimal text (e.g. "0.05") and money
 * the minimum amount as text; both are parsed with Double.parseDouble.
 */
public class FeeBean {

    private String code;
    private String message;
    /**
     * With fee "0.05", a withdrawal of 200 costs 200 × 0.05 = 10 in fees.
     */
    private String fee;
    private String money;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getFee() {
        return fee;
    }

    public String getMoney() {
        return money;
    }
}
