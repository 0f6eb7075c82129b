/*
 * Drives the task-publishing flow on Robolectric screens against the local stub API server. The
 * Release tab grid opens ReleaseActivity with a kind extra, and its form passes the steps to
 * ReleaseCommitActivity. Submitting there stores the task on the server and opens AliPayActivity
 * with money, type and id extras. Robolectric only records started intents, so each test builds
 * the next screen itself from the recorded intent. Every test starts the server, signs in with the
 * token whose user is userId 1, and subscribes an event collector to the default EventBus.
 * tearDown undoes all of this and also clears any forced Alipay answer.
 */
package com.lordarix.task.moudle.release;

import static com.lordarix.task.TestServer.await;
import static com.lordarix.task.TestServer.awaitToast;
import static com.lordarix.task.TestServer.lastToast;
import static com.lordarix.task.TestServer.tap;
import static com.lordarix.task.TestServer.row;
import static com.lordarix.task.TestServer.text;
import static com.lordarix.task.TestServer.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lordarix.task.MainActivity;
import com.lordarix.task.R;
import com.lordarix.task.TestServer;
import com.lordarix.task.bean.StepBean;
import com.lordarix.task.moudle.my.AliPayActivity;
import com.lordarix.task.moudle.my.MemberShipActivity;
import com.lordarix.task.view.AddLinearLayout;
import com.lordarix.task.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.ApiServer;

/** Publishing a task from the Release tab, and paying for it (or a membership, or a mall order). */
@RunWith(RobolectricTestRunner.class)
public class ReleaseJobsTest {
    /**
     * A fresh server for each test; its store is read directly to check what the app posted.
     */
    private ApiServer server;
    /**
     * Only the test that opens MainActivity sets this, so tearDown destroys it only when it is
     * non-null.
     */
    private ActivityController<MainActivity> main;
    /**
     * Collects the names of posted EventBus events; tests clear the list just before an action, so
     * an assertion sees only that action's events.
     */
    private final TestServer.Events events = new TestServer.Events();

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.signIn("token-zhangsan");
        // The default EventBus is process-wide, so this registration must be undone in tearDown or
        // it would outlive the test instance.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        // setAnswerForTest is static, so a paid answer set by one test would otherwise carry over
        // to later tests; null clears it.
        PayTask.setAnswerForTest(null);
        if (main != null) {
            main.destroy();
        }
        server.stop();
    }

    @Test
    public void publishTaskFromReleaseTabStoresItWithStepsAndImageAndOpensPayScreen() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get().findViewById(R.id.tv_tab_release));
        RecyclerView grid = main.get().findViewById(R.id.rc_release);
        // The grid fills asynchronously, so this waits for all 8 entries before reading row 2.
        await(() -> grid.getAdapter().getItemCount() == 8);
        assertEquals("关注", text(row(grid, 2), R.id.tv_name));
        tap(row(grid, 2));
        // Robolectric records the started intent instead of launching it, so the form is built
        // below from this intent.
        Intent toForm = shadowOf(main.get()).getNextStartedActivity();
        // Row 2 carries kind "3", which is later stored as the task's type.
        assertEquals("3", toForm.getStringExtra("kind"));

        ReleaseActivity form = Robolectric.buildActivity(ReleaseActivity.class, toForm).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("新闻App推广");
        ((EditText) form.findViewById(R.id.et_title)).setText("关注公众号并截图上传");
        ((EditText) form.findViewById(R.id.et_link)).setText("http://app.example/gz");
        ((EditText) form.findViewById(R.id.et_submit)).setText("微信昵称");
        addStep(form, R.id.ll_twsm, "打开链接关注公众号");
        addStep(form, R.id.ll_sjjt, "截图关注成功页面");
        // A third step is added only to be removed next, which checks that iv_del drops its own
        // row and leaves two.
        addStep(form, R.id.ll_twsm, "多余的一步");
        AddLinearLayout steps = form.findViewById(R.id.all_step);
        tap(steps.getChildAt(2).findViewById(R.id.iv_del));
        assertEquals(2, steps.getChildCount());
        // Only the second step, the screenshot entry, gets a picture; the text step stays without
        // one, so the stored steps below hold "" and an uploaded URL.
        TestServer.pickImages(form, steps.getChildAt(1).findViewById(R.id.iv_img), TestServer.image("shot"));
        tap(form.findViewById(R.id.tv_next));
        Intent toCommit = shadowOf(form).getNextStartedActivity();

        ReleaseCommitActivity commit = Robolectric.buildActivity(ReleaseCommitActivity.class, toCommit).setup().get();
        ((EditText) commit.findViewById(R.id.et_price)).setText("1.5");
        ((EditText) commit.findViewById(R.id.et_name)).setText("4");
        // The total is price times number: 1.5 × 4 = 6.0.
        assertEquals("6.0", text(commit, R.id.tv_total_price));
        tap(commit.findViewById(R.id.ll_end_time));
        // Confirming the date dialog without turning it keeps today's date at 00:00; the server
        // stores it with ":00" seconds appended.
        tap(withText(commit.getWindow().getDecorView(), "确定"));
        // The expected date comes from the test's own clock in the same yyyy-MM-dd pattern the
        // screen shows.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(today + " 00:00", text(commit, R.id.tv_end_time));
        // The picker is set by index, and the stored value is index + 1: index 1 becomes
        // limitedTime "2" and index 2 becomes reviewCycle "3".
        chooseOption(commit, R.id.tv_commit_time, 1);
        chooseOption(commit, R.id.ll_aduit_time, 2);
        tap(commit.findViewById(R.id.ll_agree));
        tap(commit.findViewById(R.id.tv_submit));
        // Submitting uploads the image and posts over the network, so this waits until the pay
        // screen has been started.
        await(() -> shadowOf(commit).peekNextStartedActivity() != null);

        Intent toPay = shadowOf(commit).getNextStartedActivity();
        assertEquals(AliPayActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals("6.0", toPay.getStringExtra("money"));
        assertEquals("releaseTask", toPay.getStringExtra("type"));
        // The pay intent's id is the new task's taskId, which is how the stored row is found.
        JsonObject task = server.store.find("tasks", "taskId", toPay.getStringExtra("id"));
        assertEquals(1, task.get("userId").getAsLong());
        assertEquals("关注公众号并截图上传", task.get("title").getAsString());
        assertEquals("3", task.get("type").getAsString());
        // A new task is stored with status "0" before it is paid; the payment tests below expect
        // it to stay "0" when unpaid.
        assertEquals("0", task.get("status").getAsString());
        assertEquals(4, task.get("number").getAsInt());
        assertEquals(today + " 00:00:00", task.get("endTime").getAsString());
        assertEquals("2", task.get("limitedTime").getAsString());
        assertEquals("3", task.get("reviewCycle").getAsString());
        assertEquals("微信昵称", task.get("digital").getAsString());
        JsonArray stored = task.getAsJsonArray("steps");
        assertEquals(2, stored.size());
        assertEquals("打开链接关注公众号", stored.get(0).getAsJsonObject().get("content").getAsString());
        // The text step is stored with an empty img, not with a missing field.
        assertEquals("", stored.get(0).getAsJsonObject().get("img").getAsString());
        JsonObject shot = stored.get(1).getAsJsonObject();
        assertEquals(2, shot.get("type").getAsInt());
        String url = shot.get("img").getAsString();
        assertTrue(url, url.startsWith(server.origin() + "/files/"));
        // The URL's last segment names a file under server.files, which shows that the image bytes
        // reached the server, not just a local path.
        assertTrue(new File(server.files.toFile(), url.substring(url.lastIndexOf('/') + 1)).isFile());
    }

    @Test
    public void publishFormChecksComeInTheCodesOrder() {
        // The form is built straight from an intent with kind "1"; validation does not need the
        // tab navigation.
        ReleaseActivity form = Robolectric.buildActivity(ReleaseActivity.class, new Intent().putExtra("kind", "1")).setup().get();
        View next = form.findViewById(R.id.tv_next);
        tap(next);
        // lastToast reads the most recent toast, so each tap must leave exactly the message of the
        // first unmet check.
        assertEquals("请输入项目名称", lastToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("项目");
        tap(next);
        assertEquals("请输入任务标题", lastToast());
        ((EditText) form.findViewById(R.id.et_title)).setText("四个字的");
        tap(next);
        // The title must have at least five characters: 四个字的 has four, and 五个字标题 below has five.
        assertEquals("标题数量不足5个字", lastToast());
        ((EditText) form.findViewById(R.id.et_title)).setText("五个字标题");
        tap(next);
        assertEquals("请添加任务步骤", lastToast());
        // This screenshot step has no text, and step 1's text check fires before its picture
        // check.
        addStep(form, R.id.ll_sjjt, null);
        tap(next);
        assertEquals("请填写第1步任务步骤文字说明！", lastToast());
        addStep(form, R.id.ll_twsm, null);
        AddLinearLayout steps = form.findViewById(R.id.all_step);
        ((EditText) steps.getChildAt(0).findViewById(R.id.et_content)).setText("截图");
        ((EditText) steps.getChildAt(1).findViewById(R.id.et_content)).setText("说明");
        tap(next);
        // Once both steps have text, the first step's missing screenshot is reported; the text
        // step after it needs no picture.
        assertEquals("请选择第1步收集截图！", lastToast());
        // Every failed check stops at a toast, so no screen was started.
        assertNull(shadowOf(form).getNextStartedActivity());

        ReleaseCommitActivity commit = commitScreen();
        View submit = commit.findViewById(R.id.tv_submit);
        // The messages are listed in the order the submit checks them; each loop turn taps submit,
        // expects the next message, then fills only the field that message asks for.
        String[] messages = {"请输入投放单价", "请输入投放数量", "请选择结束时间", "请选择提交限时", "请选择审核周期", "请阅读并同意发布规则！"};
        Runnable[] fills = {
                () -> ((EditText) commit.findViewById(R.id.et_price)).setText("2"),
                () -> ((EditText) commit.findViewById(R.id.et_name)).setText("3"),
                () -> {
                    tap(commit.findViewById(R.id.ll_end_time));
                    tap(withText(commit.getWindow().getDecorView(), "确定"));
                },
                () -> chooseOption(commit, R.id.tv_commit_time, 0),
                () -> chooseOption(commit, R.id.ll_aduit_time, 0),
                () -> tap(commit.findViewById(R.id.ll_agree))};
        for (int i = 0; i < messages.length; i++) {
            tap(submit);
            assertEquals(messages[i], lastToast());
            fills[i].run();
        }
        // The loop ends right after ticking the agree box, without another submit, so no task may
        // exist for user 1.
        assertTrue(server.store.where("tasks", t -> t.get("userId").getAsLong() == 1).isEmpty());
    }

    @Test
    public void priceInputRulesAndTotalAreWorkedOutAsTheCodeDoes() {
        ReleaseCommitActivity commit = commitScreen();
        EditText price = commit.findViewById(R.id.et_price);
        EditText number = commit.findViewById(R.id.et_name);
        TextView total = commit.findViewById(R.id.tv_total_price);
        // Each pair is typed text and shown text. "05" leaves "0", a lone "." becomes "0.", and a
        // third decimal is cut, so "1.234" shows "1.23".
        String[][] typed = {{"05", "0"}, {".", "0."}, {"1.234", "1.23"}, {"0.35", "0.35"}};
        for (String[] input : typed) {
            price.setText(input[0]);
            assertEquals(input[1], price.getText().toString());
        }
        number.setText("05");
        // The number field follows the same leading-zero rule: "05" leaves "0".
        assertEquals("0", number.getText().toString());
        number.setText("3");
        // The last price left in the field is 0.35, and 0.35 × 3 = 1.05.
        assertEquals("1.05", total.getText().toString());
        price.setText("");
        // Clearing the price keeps the last total instead of resetting it.
        assertEquals("1.05", total.getText().toString());
        price.setText("0.1");
        // The raw double product 0.1 * 3 is 0.30000000000000004, so a shown "0.3" means the total
        // is rounded before display.
        assertEquals("0.3", total.getText().toString());
    }

    /** A post refused (price 0) and sent again, or an upload failed and the page left and reopened: the uploaded picture is posted. */
    @Test
    public void aFailedPostOrUploadIsSentAgainWithTheUploadedPicture() throws IOException {
        ActivityController<ReleaseCommitActivity> page = imageCommitScreen();
        ReleaseCommitActivity commit = page.get();
        ((EditText) commit.findViewById(R.id.et_price)).setText("0");
        tap(commit.findViewById(R.id.tv_submit));
        // Price 0 gets past the empty-field checks but is refused with this toast, which is
        // awaited rather than read at once.
        awaitToast("请输入正确的单价和数量");
        ((EditText) commit.findViewById(R.id.et_price)).setText("2");
        tap(commit.findViewById(R.id.tv_submit));
        // The corrected second submit must still post the picture chosen for the first attempt.
        assertPostedWithTheUploadedPicture(commit);

        page = imageCommitScreen();
        ReleaseCommitActivity again = page.get();
        ((EditText) again.findViewById(R.id.et_price)).setText("2");
        // Binding port 0 takes a free port, and closing the socket leaves an address that nothing
        // listens on, so this submit cannot connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("api.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        tap(again.findViewById(R.id.tv_submit));
        // The progress dialog closing marks the end of the failed attempt.
        await(() -> !again.mProgressDilog.isShowing());
        // The address is restored before the page cycles, so the retry reaches the stub server.
        System.setProperty("api.server", server.origin());
        // The page is left and reopened without being recreated; the retry after it must still
        // post the uploaded picture.
        page.pause().stop().restart().start().resume();
        tap(again.findViewById(R.id.tv_submit));
        assertPostedWithTheUploadedPicture(again);
    }

    /**
     * The first stored step, the screenshot, must hold a URL under the server's /files/, and the
     * text step's img must stay empty.
     */
    private void assertPostedWithTheUploadedPicture(ReleaseCommitActivity commit) {
        await(() -> shadowOf(commit).peekNextStartedActivity() != null);
        String taskId = shadowOf(commit).getNextStartedActivity().getStringExtra("id");
        JsonArray steps = server.store.find("tasks", "taskId", taskId).getAsJsonArray("steps");
        String url = steps.get(0).getAsJsonObject().get("img").getAsString();
        assertTrue(url, url.startsWith(server.origin() + "/files/"));
        assertEquals("", steps.get(1).getAsJsonObject().get("img").getAsString());
    }

    @Test
    public void payForTaskByAlipayStaysUnpaidAndWeChatPayGetsTheSignFields() {
        String taskId = unpaidTask();
        // These are the extras ReleaseCommitActivity sends to the pay screen.
        Intent intent = new Intent().putExtra("type", "releaseTask").putExtra("money", "10.0").putExtra("id", taskId);
        AliPayActivity pay = Robolectric.buildActivity(AliPayActivity.class, intent).setup().get();
        assertEquals("10.0", text(pay, R.id.tv_money));
        // No Alipay answer is set in this test; the screen shows the cancel toast and stays open.
        tap(pay.findViewById(R.id.tv_sure));
        awaitToast("用户取消支付");
        assertFalse(pay.isFinishing());
        JsonObject order = server.store.find("payOrders", "channel", "alipay");
        assertEquals(taskId, order.get("orderId").getAsString());
        // The amount is stored with two decimals: money "10.0" becomes "10.00".
        assertEquals("10.00", order.get("amount").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        // An unpaid order leaves the task at status "0".
        assertEquals("0", server.store.find("tasks", "taskId", taskId).get("status").getAsString());

        // The method switches to WeChat before pay is tapped again on the same screen.
        tap(pay.findViewById(R.id.ll_wx_choose));
        tap(pay.findViewById(R.id.tv_sure));
        // This waits for both the wxPay order on the server and the WeChat SDK's log line for
        // sendReq, since the request to WeChat follows the server's reply.
        await(() -> server.store.find("payOrders", "channel", "wxPay") != null
                && ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.contains("sendReq")));
        assertTrue(server.store.find("payOrders", "channel", "wxPay").get("prepayid").getAsString().startsWith("wx"));
        assertEquals("0", server.store.find("tasks", "taskId", taskId).get("status").getAsString());
        // Neither attempt got a paid answer, so no event was posted.
        assertTrue(events.names.isEmpty());
    }

    @Test
    public void paidAnswerClosesThePayScreensAndPostsTheEventOfItsOrderType() {
        // Every Alipay call in this test answers resultStatus 9000, which the pay screen treats as
        // paid.
        PayTask.setAnswerForTest(Collections.singletonMap("resultStatus", "9000"));
        // Each row holds an order type, an id and the one event name that type must post.
        String[][] kinds = {{"releaseTask", unpaidTask(), "changeIndex"}, {"chongzhi", "1", "update_user"},
                {"chargeGoods", "7", "chargGoods"}};
        for (String[] kind : kinds) {
            // caller is the screen the payment must also close: ReleaseActivity for a task,
            // MemberShipActivity for a membership, and none for a mall order.
            Activity caller = kind[0].equals("releaseTask") ? Robolectric.buildActivity(ReleaseActivity.class).setup().get()
                    : kind[0].equals("chongzhi") ? Robolectric.buildActivity(MemberShipActivity.class).setup().get() : null;
            Intent intent = new Intent().putExtra("type", kind[0]).putExtra("money", "1").putExtra("id", kind[1]);
            AliPayActivity pay = Robolectric.buildActivity(AliPayActivity.class, intent).setup().get();
            // The list is cleared after the screens are built, so only the pay tap's events count.
            events.names.clear();
            tap(pay.findViewById(R.id.tv_sure));
            await(pay::isFinishing);
            awaitToast("支付成功");
            assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
            assertEquals(Collections.singletonList(kind[2]), events.names);
            assertTrue(caller == null || caller.isFinishing());
        }

        // On the WeChat path the order type travels as the PayResp's extData, and it must lead to
        // the same events as on the Alipay path.
        String[][] weChat = {{"releaseTask", "changeIndex"}, {"chongzhi", "update_user"}, {"chargeGoods", "chargGoods"}};
        for (String[] kind : weChat) {
            AliPayActivity pay = Robolectric.buildActivity(AliPayActivity.class, new Intent().putExtra("type", kind[0]))
                    .setup().get();
            events.names.clear();
            // errCode 0 is a successful payment, which closes both the entry screen and the pay
            // screen.
            WXPayEntryActivity entry = weChatAnswers(0, kind[0]);
            assertEquals("支付成功", lastToast());
            assertTrue(entry.isFinishing() && pay.isFinishing());
            assertEquals(Collections.singletonList(kind[1]), events.names);
        }
        events.names.clear();
        // errCode -2 and -1 still close the entry screen; the error toast appends the code.
        assertTrue(weChatAnswers(-2, "releaseTask").isFinishing());
        assertEquals("支付取消", lastToast());
        assertTrue(weChatAnswers(-1, "releaseTask").isFinishing());
        assertEquals("支付错误-1", lastToast());
        // Neither failed answer posts an event.
        assertTrue(events.names.isEmpty());
    }

    /** WeChat's part: it starts the app's WXPayEntryActivity with the PayResp, signed as its SDK checks. */
    private static WXPayEntryActivity weChatAnswers(int errCode, String extData) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = extData;
        Bundle bundle = new Bundle();
        // toBundle writes the response fields into the bundle that the intent carries as extras.
        resp.toBundle(bundle);
        String content = "weixin://pay";
        int sdkVersion = 0x27000D00;
        // The checksum is computed from the same content, sdkVersion and package values that the
        // intent carries, so the entry screen's SDK accepts the intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    private String unpaidTask() {
        // deepCopy leaves the seeded task "2" untouched while its fields are reused.
        JsonObject task = server.store.find("tasks", "taskId", "2").deepCopy();
        // The id is 100 plus the table size: with 3 rows the id is "103", and adding the row makes
        // the next call give "104".
        String taskId = String.valueOf(100 + server.store.table("tasks").size());
        task.addProperty("taskId", taskId);
        task.addProperty("userId", 1);
        task.addProperty("status", "0");
        task.addProperty("price", 2.0);
        task.addProperty("number", 5);
        server.store.table("tasks").add(task);
        return taskId;
    }

    /** ReleaseCommitActivity as ReleaseActivity opens it, with one text step. */
    private static ReleaseCommitActivity commitScreen() {
        StepBean step = new StepBean();
        step.setContent("打开链接");
        // The step list is passed as an ArrayList, which putExtra takes as a Serializable extra.
        ArrayList<StepBean> steps = new ArrayList<>(Collections.singletonList(step));
        Intent intent = new Intent().putExtra("projectName", "项目").putExtra("projectTitle", "五个字标题")
                .putExtra("modeType", "2").putExtra("kind", "1").putExtra("data", steps);
        return Robolectric.buildActivity(ReleaseCommitActivity.class, intent).setup().get();
    }

    /** ReleaseCommitActivity with a screenshot step (its picture picked) and a text step, filled in but for the price. */
    private static ActivityController<ReleaseCommitActivity> imageCommitScreen() {
        StepBean shot = new StepBean();
        shot.setType(1);
        shot.setContent("截图");
        // The path points at a real image file, so the submit has something to upload.
        shot.setImagePath(TestServer.image("shot").getPath());
        StepBean step = new StepBean();
        step.setContent("打开链接");
        Intent intent = new Intent().putExtra("projectName", "项目").putExtra("projectTitle", "五个字标题")
                .putExtra("modeType", "2").putExtra("kind", "1").putExtra("data", new ArrayList<>(List.of(shot, step)));
        // The controller is returned, not the activity, so callers can drive lifecycle steps such
        // as restart.
        ActivityController<ReleaseCommitActivity> page = Robolectric.buildActivity(ReleaseCommitActivity.class, intent).setup();
        ReleaseCommitActivity commit = page.get();
        ((EditText) commit.findViewById(R.id.et_name)).setText("3");
        tap(commit.findViewById(R.id.ll_end_time));
        tap(withText(commit.getWindow().getDecorView(), "确定"));
        chooseOption(commit, R.id.tv_commit_time, 0);
        chooseOption(commit, R.id.ll_aduit_time, 0);
        tap(commit.findViewById(R.id.ll_agree));
        return page;
    }

    /** Adds a step through the 添加 popup (ll_twsm text, ll_sjjt screenshot) and types its text. */
    private static void addStep(ReleaseActivity form, int entry, String content) {
        tap(form.findViewById(R.id.tv_add));
        // The popup is not among the activity's views, so it is read back as the application's
        // latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        tap(popup.getContentView().findViewById(entry));
        AddLinearLayout steps = form.findViewById(R.id.all_step);
        // Null content leaves the step's text empty, which the validation test relies on.
        if (content != null) {
            ((EditText) steps.getChildAt(steps.getChildCount() - 1).findViewById(R.id.et_content)).setText(content);
        }
    }

    /** Opens the day picker behind opener, turns it to the item at index ("1".."7") and taps 完成. */
    private static void chooseOption(ReleaseCommitActivity commit, int opener, int index) {
        tap(commit.findViewById(opener));
        View columns = commit.findViewById(R.id.optionspicker);
        ((NumberPicker) ((android.view.ViewGroup) columns).getChildAt(0)).setValue(index);
        tap(commit.findViewById(R.id.tv_finish));
    }
}
