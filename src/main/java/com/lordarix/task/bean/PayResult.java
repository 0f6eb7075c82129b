/*
 * Copies three entries out of a string map into read-only fields once, at construction, and
 * nothing changes them afterwards.
 */
package com.lordarix.task.bean;

import java.util.Map;

/**
 * The result map of an Alipay PayTask.payV2 call. resultStatus "9000" means paid; memo carries
 * the SDK's explanation otherwise. A null map leaves every value null.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // Returning early instead of throwing lets callers build a PayResult from any map and then
        // test the status for null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
