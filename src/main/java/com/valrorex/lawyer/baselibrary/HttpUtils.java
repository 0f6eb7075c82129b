package com.valrorex.lawyer.baselibrary;

import android.content.Context;

import com.valrorex.lawyer.baselibrary.utils.SharePreferenceUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网络请求的入口: HttpUtils.with(ctx).post().url(..).addParam(..).execute(callBack).
 * The request goes to the engine set by init; the stored login token (preference "token") goes
 * with every request.
 */
public class HttpUtils {
    private static final int TYPE_POST = 1;
    private static final int TYPE_JSON = 2;

    private static IHttpEngine mHttpEngine;

    private final Context mContext;
    private final Map<String, Object> mParams = new LinkedHashMap<>();
    private String mUrl;
    private String mJson;
    private int mType = TYPE_POST;

    private HttpUtils(Context context) {
        mContext = context;
    }

    public static void init(IHttpEngine httpEngine) {
        mHttpEngine = httpEngine;
    }

    public static HttpUtils with(Context context) {
        return new HttpUtils(context);
    }

    public HttpUtils post() {
        mType = TYPE_POST;
        return this;
    }

    /**
     * The body is the string given to setJson, sent as application/json.
     */
    public HttpUtils doJsonPost() {
        mType = TYPE_JSON;
        return this;
    }

    public HttpUtils setJson(String json) {
        mJson = json;
        return this;
    }

    public HttpUtils url(String url) {
        mUrl = url;
        return this;
    }

    /**
     * A java.io.File or a List of them makes the request multipart.
     */
    public HttpUtils addParam(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public void execute(EngineCallBack callBack) {
        if (callBack == null) {
            callBack = EngineCallBack.DEFAULT_CALL_BACK;
        }
        callBack.onPreExecute(mContext, mParams);
        String token = SharePreferenceUtil.getInstance().getString("token");
        if (mType == TYPE_JSON) {
            mHttpEngine.doPostJson(mContext, mUrl, mJson, token, callBack);
        } else {
            Map<String, String> headers = new HashMap<>();
            headers.put("token", token);
            mHttpEngine.doPost(mContext, mUrl, mParams, headers, callBack);
        }
    }

    public void download(String url, String dirPath, String fileName, OnDownloadListener listener) {
        mHttpEngine.download(url, dirPath, fileName, listener);
    }
}
