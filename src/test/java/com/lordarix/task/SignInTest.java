/*
 * Drives the sign-in screens through their buttons against a fresh ApiServer per test and checks
 * the outcome in three places: the screen the activity starts, the token saved in shared
 * preferences, and the rows the server stored. WeChat's replies are produced with the WeChat SDK's
 * own message sender, so the app's entry activities receive them as they would from the client.
 * Asynchronous steps are awaited on visible state, such as a progress dialog closing or a dialog
 * appearing, rather than on fixed delays.
 */
package com.lordarix.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lordarix.task.moudle.my.BindPhoneActivity;
import com.lordarix.task.wxapi.WXEntryActivity;
import com.lordarix.task.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valrorex.lawyer.baselibrary.base.BaseActivity;
import com.valrorex.lawyer.baselibrary.utils.SharePreferenceUtil;
import com.valrorex.lawyer.baselibrary.view.dialog.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ApiServer;

/** Sign-in: phone + SMS code, one-tap, WeChat, binding a phone after WeChat; and WeChat's pay answer. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Types the phone, taps "get code" and gives the code the server logged for it. */
    private String smsCode(BaseActivity screen, String phone) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        TestServer.tap(screen.findViewById(R.id.acv_login));
        // The code request is done once the screen's progress dialog closes; only then is the
        // server's smsCodes row read, and its code field is returned.
        TestServer.await(() -> !screen.mProgressDilog.isShowing());
        return server.store.find("smsCodes", "phone", phone).get("code").getAsString();
    }

    /** Enters the invitation code in the open invitation dialog and confirms. */
    private static void invite(String code) {
        // The latest dialog must be the builder's AlertDialog with an editable field under
        // tv_dialog_content; otherwise the cast fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getView(R.id.tv_dialog_content)).setText(code);
        TestServer.tap(dialog.getView(R.id.tv_dialog_sure));
    }

    private static String token() {
        // Sign-in success shows up here: the server's token is saved under the key token.
        return SharePreferenceUtil.getInstance().getString("token");
    }

    private static void assertOpensMain(Activity screen) {
        // Waits for the screen to finish, then requires MainActivity as the screen it started.
        TestServer.await(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), TestServer.started(screen));
    }

    /** WeChat's part: its answer to the app's entry screen, as the WeChat client sends it. */
    private Intent weChatAnswers(Class<? extends Activity> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        // The response writes its fields into the bundle. The target package and class address the
        // resulting intent to the given entry activity of this app, and that intent is read back
        // as the application's next started activity.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * A known phone signs straight in with that user's token. A new phone first gets the
     * invitation dialog, which refuses an empty code with a toast and stays open; with code 888888
     * it creates the user with inviter id 1 and saves that user's token.
     */
    @Test
    public void phoneCodeSignInForKnownAndNewPhones() {
        OtherLoginActivity screen = Robolectric.buildActivity(OtherLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_code)).setText(smsCode(screen, "13800000001"));
        TestServer.tap(screen.findViewById(R.id.tv_bind));
        assertOpensMain(screen);
        assertEquals("token-zhangsan", token());

        screen = Robolectric.buildActivity(OtherLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_code)).setText(smsCode(screen, "13900000001"));
        TestServer.tap(screen.findViewById(R.id.tv_bind));
        // Captured in a final variable so the lambda below can use it, since screen is reassigned.
        OtherLoginActivity first = screen;
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !first.mProgressDilog.isShowing());
        invite("");
        assertEquals("请输入邀请码", TestServer.lastToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        invite("888888");
        assertOpensMain(screen);
        JsonObject user = server.store.find("users", "phone", "13900000001");
        assertEquals(1, user.get("inviterId").getAsLong());
        assertEquals(user.get("token").getAsString(), token());
    }

    /** A refused code or line number shows the server's message and signs nobody in; a failed invitation frees the screen. */
    @Test
    public void aRefusedSignInShowsWhyAndStays() {
        OtherLoginActivity screen = Robolectric.buildActivity(OtherLoginActivity.class).setup().get();
        String code = smsCode(screen, "13900000001");
        ((EditText) screen.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        TestServer.tap(screen.findViewById(R.id.tv_bind));
        TestServer.awaitToast("验证码错误");
        assertTrue(!screen.isFinishing() && TextUtils.isEmpty(token()));
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        TestServer.tap(screen.findViewById(R.id.tv_bind));
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !screen.mProgressDilog.isShowing());
        // The invitation is confirmed while the server cannot be reached; the progress dialog must
        // be closed afterwards so the screen is usable again.
        TestServer.offline(server, () -> invite("888888"));
        assertFalse(screen.mProgressDilog.isShowing());

        // A line number with country code +44 must end in the error toast, with the screen left
        // open and no token saved.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+442071234567");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestServer.tap(login.findViewById(R.id.tv_login));
        TestServer.awaitToast("无法识别本机号码");
        assertTrue(!login.isFinishing() && TextUtils.isEmpty(token()));
    }

    /**
     * One-tap sign-in uses the device's line number with its +86 prefix removed, as the stored
     * phone 13900000002 shows; invitation code 666666 yields inviter id 2.
     */
    @Test
    public void oneTapSignInTakesTheLineNumber() {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+8613900000002");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestServer.tap(screen.findViewById(R.id.tv_login));
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !screen.mProgressDilog.isShowing());
        invite("666666");
        assertOpensMain(screen);
        JsonObject user = server.store.find("users", "phone", "13900000002");
        assertEquals(2, user.get("inviterId").getAsLong());
        assertEquals(user.get("token").getAsString(), token());
    }

    /**
     * Without the WeChat package, the button only shows a toast. After a package with that name is
     * registered, WeChat's authorisation answer is fed to WXEntryActivity: code wx-code-lisi
     * belongs to a known user and leads to MainActivity with token-lisi, while wx-code-new leads
     * to BindPhoneActivity carrying the openId, nickname and avatar URL the server returned for
     * that code.
     */
    @Test
    public void weChatSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestServer.tap(login.findViewById(R.id.tv_wx_login));
        assertEquals("请先安装微信客户端！", TestServer.lastToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        TestServer.tap(login.findViewById(R.id.tv_wx_login));
        TestServer.lastToast();
        assertEquals(1, ShadowToast.shownToastCount());

        SendAuth.Resp known = new SendAuth.Resp();
        known.code = "wx-code-lisi";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswers(WXEntryActivity.class, known)).setup().get();
        TestServer.await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), TestServer.started(entry));
        assertEquals("token-lisi", token());

        SendAuth.Resp newcomer = new SendAuth.Resp();
        newcomer.code = "wx-code-new";
        entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswers(WXEntryActivity.class, newcomer)).setup().get();
        // A final copy for the lambda, as entry is reassigned.
        WXEntryActivity second = entry;
        TestServer.await(() -> shadowOf(second).peekNextStartedActivity() != null);
        Intent bind = shadowOf(entry).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("wx-openid-new", bind.getStringExtra("openId"));
        assertEquals("微信新人", bind.getStringExtra("nickName"));
        assertEquals("http://img.example/wx-new.png", bind.getStringExtra("headUrl"));
    }

    /**
     * The profile from WeChat travels in the intent extras. Binding a new phone must create one
     * user holding the openId, that phone, the nickname and the avatar URL, with inviter id 3 from
     * code 555555, and save that user's token.
     */
    @Test
    public void bindPhoneAfterWeChatSignsUpWithTheWeChatProfile() {
        Intent intent = new Intent(app, BindPhoneActivity.class).putExtra("openId", "wx-openid-new")
                .putExtra("nickName", "微信新人").putExtra("headUrl", "http://img.example/wx-new.png");
        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_code)).setText(smsCode(screen, "13900000004"));
        TestServer.tap(screen.findViewById(R.id.tv_bind));
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        invite("555555");
        assertOpensMain(screen);
        JsonObject user = server.store.find("users", "openId", "wx-openid-new");
        assertEquals("13900000004", user.get("phone").getAsString());
        assertEquals("微信新人", user.get("nick").getAsString());
        assertEquals("http://img.example/wx-new.png", user.get("head").getAsString());
        assertEquals(3, user.get("inviterId").getAsLong());
        assertEquals(user.get("token").getAsString(), token());
    }

    /** Both code forms ask for the phone, then the code, before anything is sent. */
    @Test
    public void codeFormsAskForPhoneAndCode() {
        // The same taps run on both forms. No smsCodes row may exist at the end, which shows that
        // no code request reached the server, and the screen must stay open.
        for (Class<? extends BaseActivity> form : List.of(OtherLoginActivity.class, BindPhoneActivity.class)) {
            BaseActivity screen = Robolectric.buildActivity(form).setup().get();
            TestServer.tap(screen.findViewById(R.id.acv_login));
            assertEquals("请输入手机号码", TestServer.lastToast());
            TestServer.tap(screen.findViewById(R.id.tv_bind));
            assertEquals("请输入手机号码", TestServer.lastToast());
            ((EditText) screen.findViewById(R.id.et_phone)).setText("13900000005");
            TestServer.tap(screen.findViewById(R.id.tv_bind));
            assertEquals("请输入验证码", TestServer.lastToast());
            assertTrue(server.store.table("smsCodes").isEmpty() && !screen.isFinishing());
        }
    }

    /** WeChat's pay answer for goods posts "chargGoods", the name the points mall listens for. */
    @Test
    public void weChatPayOfGoodsPostsTheEventThePointsMallReads() {
        TestServer.Events listener = new TestServer.Events();
        // Registered before the pay entry screen is built and unregistered right after, so the
        // event has to be posted while the activity is being set up. The expected name differs
        // from the extData sent, and the test pins that exact spelling.
        EventBus.getDefault().register(listener);
        PayResp paid = new PayResp();
        paid.extData = "chargeGoods";
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswers(WXPayEntryActivity.class, paid)).setup();
        EventBus.getDefault().unregister(listener);
        assertEquals(List.of("chargGoods"), listener.names);
    }
}
