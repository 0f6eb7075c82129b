/*
 * Parses the raw reply string with Gson into the type argument of the concrete subclass and passes
 * the object to the typed onSuccess. Parse failures and request errors both end in onError, which
 * logs and, when a context was handed over in onPreExecute, also shows a toast.
 */
package com.valrorex.lawyer.moudlelibrary.http;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valrorex.lawyer.baselibrary.EngineCallBack;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Turns the server's JSON reply into T, the type argument of the anonymous subclass, and hands
 * it to onSuccess(T). A reply that does not parse goes to onError.
 */
public abstract class HttpCallBack<T> implements EngineCallBack {
    private static final Gson GSON = new Gson();
    private Context mContext;

    @Override
    public void onPreExecute(Context context, Map<String, Object> params) {
        mContext = context;
    }

    @Override
    public void onSuccess(String result) {
        // The class must extend HttpCallBack directly with a concrete type, as in new
        // HttpCallBack<UserBean>() {}, which yields UserBean here.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T bean;
        try {
            bean = GSON.fromJson(result, type);
        } catch (RuntimeException e) {
            onError(e);
            return;
        }
        onSuccess(bean);
    }

    public abstract void onSuccess(T result);

    @Override
    public void onError(Exception e) {
        Log.e("HttpCallBack", "request failed", e);
        if (mContext != null) {
            Toast.makeText(mContext, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
