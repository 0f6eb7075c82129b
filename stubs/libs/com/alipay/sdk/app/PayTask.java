/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), billing, which is not rebuilt here.
 * payV2 never takes money: it answers at once that the user cancelled (resultStatus "6001"), in the
 * keys the app's PayResult reads (resultStatus, result, memo). Only a test may set another answer,
 * with setAnswerForTest; the app must never call it.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile Map<String, String> answerForTest;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the order: the stand-in answers "6001" (cancelled by the user), or the answer a test set.
     * The app calls it off the main thread, as the real one blocks.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // The showLoading argument is ignored here, unlike Alipay's payV2, which uses it to decide
        // whether to show a loading indicator while the payment runs.
        Map<String, String> answer = answerForTest;
        if (answer != null) {
            return new HashMap<>(answer);
        }
        Log.i("PayTask", "order not paid (billing stand-in) for " + activity.getClass().getSimpleName() + ": " + orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消支付");
        return result;
    }

    /** For tests only: the answer every payV2 gives from now on; null restores "cancelled". */
    public static void setAnswerForTest(Map<String, String> answer) {
        answerForTest = answer == null ? null : new HashMap<>(answer);
    }
}
