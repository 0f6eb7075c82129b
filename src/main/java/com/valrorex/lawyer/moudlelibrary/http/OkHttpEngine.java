/*
 * Sends GET, form, multipart and JSON POST requests and file downloads through one shared
 * OkHttpClient. Every request URL passes through resolve first, and every reply is read on
 * OkHttp's worker thread and then posted to the main looper, so the callbacks' onSuccess and
 * onError run on the main thread. A non-2xx status is turned into an IOException and reported as
 * an error, never as success.
 */
package com.valrorex.lawyer.moudlelibrary.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valrorex.lawyer.baselibrary.EngineCallBack;
import com.valrorex.lawyer.baselibrary.IHttpEngine;
import com.valrorex.lawyer.baselibrary.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * IHttpEngine on OkHttp. Replies reach the callback on the main thread. When the system property
 * "api.server" is set (e.g. http://127.0.0.1:8090), every request keeps its path and query and
 * goes to that origin.
 */
public class OkHttpEngine implements IHttpEngine {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType FILE = MediaType.get("application/octet-stream");

    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * Bound to the main looper, so runnables posted here run on the main thread whatever thread
     * OkHttp answers on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void get(Context context, boolean cache, String url, Map<String, Object> params, EngineCallBack callBack) {
        HttpUrl.Builder builder = resolve(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each value is turned into text with String.valueOf, so a null value is sent as the
            // literal text null.
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void post(Context context, boolean cache, String url, Map<String, Object> params, EngineCallBack callBack) {
        doPost(context, url, params, Collections.<String, String>emptyMap(), callBack);
    }

    @Override
    public void doPost(Context context, String url, Map<String, Object> params, Map<String, String> headers, EngineCallBack callBack) {
        Request.Builder request = new Request.Builder().url(resolve(url)).post(body(params));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Headers whose value is null are skipped rather than sent.
            if (header.getValue() != null) {
                request.header(header.getKey(), header.getValue());
            }
        }
        enqueue(request.build(), callBack);
    }

    @Override
    public void doPostJson(Context context, String url, String json, String accessToken, EngineCallBack callBack) {
        Request.Builder request = new Request.Builder().url(resolve(url)).post(RequestBody.create(JSON, json));
        // The token header is added only when a token is given.
        if (accessToken != null) {
            request.header("token", accessToken);
        }
        enqueue(request.build(), callBack);
    }

    @Override
    public void download(String url, String dirPath, String fileName, OnDownloadListener listener) {
        mClient.newCall(new Request.Builder().url(resolve(url)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are posted to the main thread like every other final outcome of the
                // download.
                mHandler.post(() -> listener.onDownloadFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx reply is reported through onDownloadFailed with the status
                        // code in the message, and no file is written.
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = new File(dirPath);
                    // mkdirs also creates missing parent directories; if the directory still
                    // cannot be made, the download fails.
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dirPath);
                    }
                    File file = new File(dir, fileName);
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                // Progress is a whole percent: with a known length of 2000 bytes
                                // and 500 read, it reports 25. When the server gives no length,
                                // total is -1 and no progress is reported. This call runs on
                                // OkHttp's worker thread, not the main thread.
                                listener.onDownloading((int) (done * 100 / total));
                            }
                        }
                    }
                    // Success is posted only after both streams are closed, so the file is
                    // complete when the listener sees it.
                    mHandler.post(() -> listener.onDownloadSuccess(file));
                } catch (IOException e) {
                    mHandler.post(() -> listener.onDownloadFailed(e));
                }
            }
        });
    }

    private void enqueue(Request request, EngineCallBack callBack) {
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(() -> callBack.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read to a string here, on the worker thread, because the try
                    // block closes it before the posted runnable runs.
                    String result = body.string();
                    mHandler.post(() -> callBack.onSuccess(result));
                } catch (IOException e) {
                    mHandler.post(() -> callBack.onError(e));
                }
            }
        });
    }

    /**
     * The URL as written, or, with "api.server" set, its path and query on that origin.
     */
    static HttpUrl resolve(String url) {
        // Scheme, host and port come from the origin while path and query stay, so an https URL on
        // port 443 becomes http on port 8090 when the origin is an http server on port 8090. An
        // empty or unset property leaves the URL untouched. HttpUrl.get throws
        // IllegalArgumentException for a string it cannot parse.
        HttpUrl written = HttpUrl.get(url);
        String server = System.getProperty("api.server");
        if (server == null || server.isEmpty()) {
            return written;
        }
        HttpUrl origin = HttpUrl.get(server);
        return written.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
    }

    private static RequestBody body(Map<String, Object> params) {
        // Any File value, or any List value, switches the whole body to multipart; otherwise all
        // values go as a URL-encoded form. For example, a name "a" and a photo File give a
        // multipart body with one text part and one file part.
        boolean multipart = false;
        for (Object value : params.values()) {
            if (value instanceof File || value instanceof List) {
                multipart = true;
            }
        }
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof List) {
                // Each list item becomes its own part under the same key, so a list of three files
                // sends three parts with the same name.
                for (Object item : (List<?>) value) {
                    addPart(parts, entry.getKey(), item);
                }
            } else {
                addPart(parts, entry.getKey(), value);
            }
        }
        return parts.build();
    }

    private static void addPart(MultipartBody.Builder parts, String key, Object value) {
        if (value instanceof File) {
            File file = (File) value;
            // The part carries the file's own name and an octet-stream type, whatever the file
            // holds.
            parts.addFormDataPart(key, file.getName(), RequestBody.create(FILE, file));
        } else {
            parts.addFormDataPart(key, String.valueOf(value));
        }
    }
}
