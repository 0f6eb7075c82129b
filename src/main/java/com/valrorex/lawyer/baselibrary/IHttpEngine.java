/*
 * Abstraction over the HTTP implementation: each request method names its URL and parameters and
 * reports through an EngineCallBack, while download reports through its own listener.
 */
package com.valrorex.lawyer.baselibrary;

import android.content.Context;

import java.util.Map;

public interface IHttpEngine {

    //get请求
    void get(Context context, boolean cache, String url, Map<String, Object> params, EngineCallBack callBack);

    //post请求
    void post(Context context, boolean cache, String url, Map<String, Object> params, EngineCallBack callBack);

    void doPost(Context context, String url, Map<String, Object> params, Map<String, String> headers, EngineCallBack callBack);

    /**
     * Sends a raw JSON body with an access token instead of a parameter map.
     */
    void doPostJson(Context context, String url, String json, String accessToken, EngineCallBack callBack);

    //图片及文件的下载
    void download(String url, String dirPath, String fileName, OnDownloadListener listener);

}
