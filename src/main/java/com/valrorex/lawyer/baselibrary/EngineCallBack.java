/*
 * Callback contract the HTTP engine uses around a request: onPreExecute gets the context and
 * parameter map before sending, then onError or onSuccess reports the outcome, success as a raw
 * string.
 */
package com.valrorex.lawyer.baselibrary;

import android.content.Context;

import java.util.Map;

public interface EngineCallBack {

    /**
     * No-op implementation for callers that want no notification.
     */
    EngineCallBack DEFAULT_CALL_BACK = new EngineCallBack() {

        @Override
        public void onPreExecute(Context context, Map<String, Object> params) {
        }

        @Override
        public void onError(Exception e) {
        }

        @Override
        public void onSuccess(String result) {
        }
    };

    /**
     * 在执行请求之前的数据
     *
     * @param context
     * @param params
     */
    void onPreExecute(Context context, Map<String, Object> params);

    /**
     * 出现错误的回调
     *
     * @param e
     */
    void onError(Exception e);

    /**
     * 成功之后的回调
     *
     * @param result
     */
    void onSuccess(String result);
}
