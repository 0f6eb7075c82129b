/*
 * Drives MainActivity's profile tab and the screens it opens under Robolectric, against a stub API
 * server that setUp starts and tearDown stops for each test. Every test signs in with the same
 * token. The user record fetched in setUp is the one the server serves, so adding properties to it
 * changes what the app's later requests return. The server's writes (avatar, nick, Alipay account,
 * verification flag) can be read back from the same record. A screen is reached either by tapping
 * a view and reading the intent it starts, or by building it directly with Robolectric.
 */
package com.lordarix.task.moudle.my;

import static com.lordarix.task.TestServer.dialogText;
import static com.lordarix.task.TestServer.image;
import static com.lordarix.task.TestServer.pickImages;
import static com.lordarix.task.TestServer.profileTab;
import static com.lordarix.task.TestServer.started;
import static com.lordarix.task.TestServer.text;
import static com.lordarix.task.TestServer.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lordarix.task.LoginActivity;
import com.lordarix.task.MainActivity;
import com.lordarix.task.R;
import com.lordarix.task.TestServer;
import com.lordarix.task.moudle.home.FeedBackActivity;
import com.lordarix.task.moudle.home.WebViewActivity;
import com.lordarix.task.update.UpdateProgressDialog;
import com.valrorex.lawyer.baselibrary.utils.SharePreferenceUtil;
import com.valrorex.lawyer.baselibrary.view.dialog.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.ApiServer;

/** The Profile tab and the screens it leads to: settings, profile, real name, Alipay, about, feedback, web pages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Used to build explicit intents and to reach the cache directory and the package manager
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    /**
     * The signed-in user's live record on the server. Edits made here only reach the screen on its
     * next fetch, which is why some tests switch tabs after changing it.
     */
    private JsonObject zhangsan;

    @Before
    public void setUp() {
        // A fresh server per test keeps tables such as idCards, feedback and versions from
        // carrying rows into the next test. tearDown must stop it.
        server = TestServer.start();
        zhangsan = TestServer.user(server, "token-zhangsan");
        TestServer.signIn("token-zhangsan");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the view and gives the screen it started. */
    private static Intent opens(Activity from, View view) {
        // The start can follow an asynchronous request, so this waits with peek, which leaves the
        // intent queued. getNextStartedActivity then removes it, so the next check starts from an
        // empty queue.
        TestServer.tap(view);
        TestServer.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static AlertDialog latestAlert() {
        // The cast holds for the base library's AlertDialog, which the logout and clear-cache
        // prompts use; callers then read its confirm button by view id.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void profileTabShowsTheUserAndTheRates() {
        // Before any change the user has no team name, a 128.5 withdrawable and 20.0 frozen
        // commission, and no VIP. So the VIP flag is gone, and the verification badge is invisible
        // but still takes up space.
        MainActivity main = profileTab();
        assertEquals("战队：", text(main, R.id.tv_id));
        assertEquals("邀请码：888888", text(main, R.id.tv_yqm));
        assertEquals("128.5", text(main, R.id.tv_wdyj));
        assertEquals("20.0", text(main, R.id.tv_djyj));
        assertEquals("立即开通", text(main, R.id.tv_open_hy));
        assertEquals(View.GONE, main.findViewById(R.id.iv_vip_flag).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_smrz).getVisibility());
        // The four rate labels are compared as one list, so a mismatch reports all four values
        // together.
        assertEquals(List.of("20%", "30%", "10%", "50%"), List.of(text(main, R.id.tv_yqyj), text(main, R.id.tv_rwyj),
                text(main, R.id.tv_fhyj), text(main, R.id.tv_txsd)));

        // The VIP status, expiry and team only show once the tab is left and reopened, which makes
        // it request the user again.
        zhangsan.addProperty("vipStatus", 1);
        zhangsan.addProperty("vipTime", "2027-06-30");
        zhangsan.addProperty("userTeamName", "先锋队");
        TestServer.tap(main.findViewById(R.id.tv_tab_home));
        TestServer.tap(main.findViewById(R.id.tv_tab_my));
        // Waits on the status line because the refetch is asynchronous; once that line has
        // changed, the team name and button text from the same response are checked directly.
        TestServer.await(() -> text(main, R.id.tv_status).equals("高级会员 到期时间：2027-06-30"));
        assertEquals("战队：先锋队", text(main, R.id.tv_id));
        assertEquals("续费会员", text(main, R.id.tv_open_hy));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_vip_flag).getVisibility());
    }

    @Test
    public void profileRowsOpenTheirScreens() {
        MainActivity main = profileTab();
        // LinkedHashMap keeps the taps in the listed order. ll_yqhy and tv_yqhy are two views that
        // start the same invite screen.
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.id.ll_wdzd, MyWarbandActivity.class);
        rows.put(R.id.rl_member, MemberShipActivity.class);
        rows.put(R.id.ll_bjzl, EditUserInfoActivity.class);
        rows.put(R.id.ll_rwgl, TaskManagerActivity.class);
        rows.put(R.id.ll_yqhy, InviteFriendActivity.class);
        rows.put(R.id.tv_yqhy, InviteFriendActivity.class);
        rows.put(R.id.ll_ddgl, OrderManagerActivity.class);
        rows.put(R.id.ll_yqmx, MytTeamActivity.class);
        rows.put(R.id.ll_sybb, IncomeStatementActivity.class);
        rows.put(R.id.ll_qtsz, OtherSettingActivity.class);
        rows.put(R.id.ll_yszc, WebViewActivity.class);
        rows.put(R.id.ll_wdtd, WarbandProblemActivity.class);
        rows.put(R.id.ll_gygd, AboutMoreActivity.class);
        rows.put(R.id.ll_cjzd, WarbandCreateActivity.class);
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            TestServer.tap(main.findViewById(row.getKey()));
            // started takes the next started intent off the queue, so each row's check sees only
            // the screen that tap opened.
            assertEquals(row.getValue().getName(), started(main));
        }

        // Withdraw without an Alipay account: asked to bind one first.
        TestServer.tap(main.findViewById(R.id.ll_ljtx));
        // With no Alipay account, the withdraw row asks first. Confirming starts the Alipay screen
        // with a "from" extra; started with a key appends that extra's value after the class name.
        TestServer.confirm("您还未绑定支付宝账号,是否去绑定？");
        assertEquals(ModifyZFBActivity.class.getName() + " tixian", started(main, "from"));

        // With an account and a team: withdraw opens, creating a team is refused with the server's reason.
        zhangsan.addProperty("alipayAccountNumber", "zs@example.com");
        // An account plus a team changes two branches at once: withdraw now opens CashOutActivity
        // with the 128.5 balance as "money", and creating a team is stopped by a dialog.
        zhangsan.addProperty("userTeamName", "先锋队");
        TestServer.tap(main.findViewById(R.id.tv_tab_home));
        TestServer.tap(main.findViewById(R.id.tv_tab_my));
        TestServer.await(() -> text(main, R.id.tv_id).equals("战队：先锋队"));
        TestServer.tap(main.findViewById(R.id.ll_ljtx));
        assertEquals(CashOutActivity.class.getName() + " 128.5", started(main, "money"));
        TestServer.tap(main.findViewById(R.id.ll_cjzd));
        // The refusal names the team from the server's answer. The next assertion shows that no
        // screen was started alongside the dialog.
        TestServer.await(() -> "您已加入战队「先锋队」，不能再创建战队".equals(dialogText()));
        assertTrue(shadowOf(main).peekNextStartedActivity() == null);
    }

    @Test
    public void settingsOpenTheirScreensAndLogoutClearsTheSignIn() {
        // A stored userId lets the test show that logout clears it, not only the token.
        SharePreferenceUtil.getInstance().saveString("userId", "1").commit();
        OtherSettingActivity settings = Robolectric.buildActivity(OtherSettingActivity.class,
                new Intent(app, OtherSettingActivity.class).putExtra("alipayAccountNumber", "")).setup().get();
        assertEquals("绑定支付宝", text(settings, R.id.tv_bind_alipay));
        // Parallel arrays: the row at index i must start the screen at the same index.
        int[] entries = {R.id.ll_glshdz, R.id.ll_smrz, R.id.ll_xgzfbzh};
        Class<?>[] screens = {AddressManagerActivity.class, RealNameAuthenticationActivity.class, ModifyZFBActivity.class};
        for (int i = 0; i < entries.length; i++) {
            TestServer.tap(settings.findViewById(entries[i]));
            assertEquals(screens[i].getName(), started(settings));
        }

        TestServer.tap(settings.findViewById(R.id.tv_logout));
        // Logout asks in a dialog. Only its confirm button clears the sign-in, starts the login
        // screen with FLAG_ACTIVITY_NEW_TASK and finishes the settings screen.
        Intent login = opens(settings, latestAlert().getView(R.id.tv_dialog_sure));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("", SharePreferenceUtil.getInstance().getString("token"));
        assertEquals("", SharePreferenceUtil.getInstance().getString("userId"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void editProfileUploadsTheCroppedAvatarAndSavesTheNick() throws Exception {
        MainActivity main = profileTab();
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class,
                opens(main, main.findViewById(R.id.ll_bjzl))).setup().get();
        EditText nick = edit.findViewById(R.id.et_nick);
        assertEquals("张三", nick.getText().toString());
        // An empty nick is refused locally with a toast, before anything is uploaded.
        nick.setText("");
        TestServer.tap(edit.findViewById(R.id.tv_save));
        assertEquals("昵称不能为空！", TestServer.lastToast());

        File avatar = image("avatar");
        // pickImages goes through the picker that the photo view opens; the chosen file is
        // uploaded only when saving.
        pickImages(edit, edit.findViewById(R.id.iv_photo), avatar);
        nick.setText("张三丰");
        TestServer.tap(edit.findViewById(R.id.tv_save));
        TestServer.await(edit::isFinishing);
        TestServer.awaitToast("个人资料修改成功！");
        // The server stores a URL for head. Its last path segment names the uploaded file under
        // server.files, and equal bytes show the image arrived unchanged.
        String head = zhangsan.get("head").getAsString();
        assertArrayEquals(Files.readAllBytes(avatar.toPath()),
                Files.readAllBytes(server.files.resolve(head.substring(head.lastIndexOf('/') + 1))));
        assertEquals("张三丰", zhangsan.get("nick").getAsString());
        // The profile tab, still alive underneath, shows the new nick without being reopened.
        TestServer.await(() -> text(main, R.id.tv_name).equals("昵称：张三丰"));
    }

    @Test
    public void realNameVerificationChecksTheFormThenStoresTheCard() throws Exception {
        // Built without an intent. Each tap stops at the first gap, in a fixed order: front photo,
        // back photo, name, number, number format.
        RealNameAuthenticationActivity form = Robolectric.buildActivity(RealNameAuthenticationActivity.class).setup().get();
        View sure = form.findViewById(R.id.tv_sure);
        TestServer.tap(sure);
        assertEquals("请选择身份证正面照", TestServer.lastToast());
        File front = image("front");
        pickImages(form, form.findViewById(R.id.iv_zm), front);
        TestServer.tap(sure);
        assertEquals("请选择身份证反面照", TestServer.lastToast());
        pickImages(form, form.findViewById(R.id.iv_fm), image("back"));
        TestServer.tap(sure);
        assertEquals("请输入姓名", TestServer.lastToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        TestServer.tap(sure);
        assertEquals("请输入身份证号", TestServer.lastToast());
        EditText number = form.findViewById(R.id.et_num);
        // A 17-character number is refused as malformed, and no idCards row has been written yet.
        number.setText("11010519491231002");
        TestServer.tap(sure);
        assertEquals("请输入正确的身份证号", TestServer.lastToast());
        assertTrue(server.store.table("idCards").isEmpty());

        // The same digits with an 18th character pass, so the form uploads both photos and stores
        // the card.
        number.setText("11010519491231002X");
        TestServer.tap(sure);
        TestServer.await(form::isFinishing);
        TestServer.awaitToast("实名认证成功");
        // Looked up by userId 1, the signed-in user. The card's frontImg URL resolves to a file
        // with the picked photo's bytes, and realNameType on the user becomes 1.
        JsonObject card = server.store.find("idCards", "userId", 1);
        assertEquals("11010519491231002X", card.get("cardNo").getAsString());
        assertEquals("张三", card.get("realName").getAsString());
        String img = card.get("frontImg").getAsString();
        assertArrayEquals(Files.readAllBytes(front.toPath()), Files.readAllBytes(server.files.resolve(img.substring(img.lastIndexOf('/') + 1))));
        assertEquals(1, zhangsan.get("realNameType").getAsInt());
    }

    @Test
    public void bindAlipayWithTheCodeSentToTheUsersPhone() {
        ModifyZFBActivity screen = Robolectric.buildActivity(ModifyZFBActivity.class).setup().get();
        // The phone field is filled from the user's record, so the test waits for it before
        // typing.
        TestServer.await(() -> text(screen, R.id.et_phone).equals("13800000001"));
        assertEquals("绑定支付宝", text(screen, R.id.tv_common_title));
        ((EditText) screen.findViewById(R.id.et_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.et_account)).setText("zs@example.com");
        // acv_login asks the server to send a code. The progress dialog closes when that request
        // ends, and only then can the code be read from smsCodes.
        TestServer.tap(screen.findViewById(R.id.acv_login));
        TestServer.await(() -> !screen.mProgressDilog.isShowing());
        ((EditText) screen.findViewById(R.id.et_code)).setText(server.store.find("smsCodes", "phone", "13800000001").get("code").getAsString());
        TestServer.tap(screen.findViewById(R.id.tv_save));
        TestServer.await(screen::isFinishing);
        TestServer.awaitToast("支付宝绑定成功");
        assertEquals("zs@example.com", zhangsan.get("alipayAccountNumber").getAsString());
        assertEquals("张三", zhangsan.get("alipayName").getAsString());
    }

    @Test
    public void aboutShowsVersionClearsCacheAndInstallsTheUpdate() throws IOException {
        // A 4096-byte file in the cache makes the shown size differ from "0K" before clearing.
        Files.write(new File(app.getCacheDir(), "old.bin").toPath(), new byte[4096]);
        AboutMoreActivity about = Robolectric.buildActivity(AboutMoreActivity.class).setup().get();
        assertEquals("V1.0", text(about, R.id.tv_ver_name));
        assertNotEquals("0K", text(about, R.id.tv_memeory));
        TestServer.tap(about.findViewById(R.id.ll_clear));
        // Confirming the prompt deletes the cache contents and resets the label to "0K".
        TestServer.tap(latestAlert().getView(R.id.tv_dialog_sure));
        assertEquals("0K", text(about, R.id.tv_memeory));
        assertFalse(new File(app.getCacheDir(), "old.bin").exists());

        TestServer.tap(about.findViewById(R.id.ll_dhspdd));
        // With no newer version row, the check ends in a dialog instead of an update offer.
        TestServer.await(() -> !about.mProgressDilog.isShowing() && "已经是最新版本！".equals(dialogText()));

        // A version row with version 2 and name 1.1 makes the next check offer an update, shown as
        // V1.1 together with its update text.
        JsonObject newer = new JsonObject();
        newer.addProperty("version", "2");
        newer.addProperty("versionName", "1.1");
        newer.addProperty("updateContent", "修复若干问题");
        server.store.table("versions").add(newer);
        TestServer.tap(about.findViewById(R.id.ll_dhspdd));
        TestServer.await(() -> !about.mProgressDilog.isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "版本：V1.1") != null);
        View update = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(withText(update, "修复若干问题") != null);
        TestServer.tap(withText(update, "立即更新"));
        // Downloaded, then the install permission is asked for; once granted, the installer opens.
        TestServer.await(() -> shadowOf(about).peekNextStartedActivityForResult() != null);
        // The progress dialog is still among the shown dialogs and reads 100%, so the download
        // finished before permission was asked.
        Dialog progress = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateProgressDialog).findFirst().get();
        assertTrue(withText(progress.getWindow().getDecorView(), "100%") != null);
        Intent ask = shadowOf(about).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.getAction());
        // Permission is granted on the package manager shadow before the OK result is delivered,
        // the order a user would follow in system settings.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(about).receiveResult(ask, Activity.RESULT_OK, null);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The served task-2.apk and the written task/task.apk under external storage must be
        // byte-equal.
        assertArrayEquals(Files.readAllBytes(server.files.resolve("task-2.apk")),
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "task/task.apk").toPath()));
    }

    @Test
    public void feedbackFromAboutAndTheHomeHeaderIsStored() {
        // Built without switching to the profile tab, because the feedback entry checked here sits
        // on the home screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View homeEntry = main.findViewById(R.id.ll_yjfk);
        assertTrue(withText(homeEntry, "意见反馈") != null);
        TestServer.tap(homeEntry);
        assertEquals(FeedBackActivity.class.getName(), started(main));
        AboutMoreActivity about = Robolectric.buildActivity(AboutMoreActivity.class).setup().get();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                opens(about, about.findViewById(R.id.ll_yjfk))).setup().get();
        // Empty content is refused locally with a toast.
        TestServer.tap(feedback.findViewById(R.id.tv_sure));
        assertEquals("请输入反馈内容", TestServer.lastToast());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("  希望增加夜间模式  ");
        TestServer.tap(feedback.findViewById(R.id.tv_sure));
        TestServer.await(feedback::isFinishing);
        TestServer.awaitToast("感谢您的反馈！");
        JsonObject row = server.store.table("feedback").get(0);
        assertEquals("希望增加夜间模式", row.get("content").getAsString());
        assertEquals(1, row.get("userId").getAsLong());
    }

    @Test
    public void webPagesLoadTheirUrl() {
        MainActivity main = profileTab();
        Intent privacy = opens(main, main.findViewById(R.id.ll_yszc));
        // The task screens open a task's link the same way.
        Intent taskLink = new Intent(app, WebViewActivity.class).putExtra("title", "任务链接").putExtra("url", "http://app.example/t/1");
        for (Intent intent : List.of(privacy, taskLink)) {
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(intent.getStringExtra("title"), text(page, R.id.tv_common_title));
            // The title bar shows the title extra, and the WebView's last loaded URL is the url
            // extra.
            assertEquals(intent.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
        }
        // The privacy row's own title is checked after the loop, once both intents have passed the
        // shared checks.
        assertEquals("隐私政策", privacy.getStringExtra("title"));
    }
}
