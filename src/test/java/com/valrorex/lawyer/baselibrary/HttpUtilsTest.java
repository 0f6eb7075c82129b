/*
 * Checks HttpUtils using an OkHttpEngine against the stub server. A post must carry its params and
 * the stored token, and its reply must reach onSuccess on the main thread. A request to an address
 * that nothing listens on must reach onError. Each test installs the engine with HttpUtils.init
 * before building any request.
 */
package com.valrorex.lawyer.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.lordarix.task.TestServer;
import com.valrorex.lawyer.baselibrary.utils.SharePreferenceUtil;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;
import com.valrorex.lawyer.moudlelibrary.http.OkHttpEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    private ApiServer server;
    /**
     * Robolectric's application context, passed to every request.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = TestServer.start();
        HttpUtils.init(new OkHttpEngine());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void postCarriesParamsAndStoredTokenAndParsesReplyOnMainThread() {
        // commit() writes synchronously, so the token is stored before either request reads it.
        SharePreferenceUtil.getInstance().saveString("token", "token-zhangsan").commit();
        AtomicReference<JsonObject> sent = new AtomicReference<>();
        // The checks below read the stub server's store, so requests reach it despite the example
        // host in the URL.
        HttpUtils.with(context).post().addParam("phone", "13900000009")
                .url("https://app.example/v1/user/WxCheckCode")
                .execute(new HttpCallBack<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        sent.set(result);
                    }
                });
        AtomicReference<JsonObject> user = new AtomicReference<>();
        AtomicReference<Boolean> mainThread = new AtomicReference<>();
        HttpUtils.with(context).post().url("https://api.example/v1/user/findById")
                .execute(new HttpCallBack<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // This is recorded inside the callback, which is where the main-thread
                        // rule applies.
                        mainThread.set(TestServer.onMainThread());
                        user.set(result);
                    }
                });
        // The two requests run at the same time, so this waits until both callbacks have fired.
        TestServer.await(() -> sent.get() != null && user.get() != null);

        assertEquals("1", sent.get().get("code").getAsString());
        assertNotNull(server.store.find("smsCodes", "phone", "13900000009"));
        // No id param was sent, so the returned user can only come from the stored token.
        assertEquals("13800000001", user.get().getAsJsonObject("data").get("phone").getAsString());
        assertTrue(mainThread.get());
    }

    @Test
    public void unreachableServerReachesOnError() throws java.io.IOException {
        // Closing the socket frees the port, and nothing listens there afterwards.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("api.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        AtomicReference<Exception> error = new AtomicReference<>();
        HttpUtils.with(context).post().url("https://api.example/v1/user/findById")
                .execute(new HttpCallBack<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject result) {
                    }

                    @Override
                    public void onError(Exception e) {
                        // super.onError runs the base callback's handling before the error is
                        // recorded.
                        super.onError(e);
                        error.set(e);
                    }
                });
        // The test passes once onError has been called.
        TestServer.await(() -> error.get() != null);
    }
}
