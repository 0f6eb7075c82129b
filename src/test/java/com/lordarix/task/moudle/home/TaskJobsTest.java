/*
 * Runs the task flows under Robolectric against a stub server, signed in as token-zhangsan with
 * the step-guide preference set, and checks both the screens and the server's store. Screens are
 * started through launch, which records each controller so tearDown can pause, stop and destroy
 * them before the server stops. The call helper sends requests through the app's own HttpUtils
 * stack, so tests can claim tasks, submit work or add favourites without going through screens.
 * Paged lists are driven with pull and the TestServer paging helpers; most first pages show 10
 * rows, and the home list adds a header row.
 */
package com.lordarix.task.moudle.home;

import static com.lordarix.task.TestServer.row;
import static com.lordarix.task.TestServer.started;
import static com.lordarix.task.TestServer.tabs;
import static com.lordarix.task.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lordarix.task.MainActivity;
import com.lordarix.task.R;
import com.lordarix.task.TestServer;
import com.lordarix.task.moudle.my.TaskManagerActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.utils.SharePreferenceUtil;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.ApiServer;

/** One test per job of finding, claiming and doing tasks, each from the screen the user starts it on. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {
    /**
     * This list is static and so shared by every test in the class; tearDown empties it after each
     * test so no controller carries over.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();
    ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.signIn("token-zhangsan");
        // With showStep true, the task detail screen opens without its step-guide dialog; the
        // detail test sets it to false to see the guide.
        SharePreferenceUtil.getInstance().saveString("userId", "").putBoolean("showStep", true).commit();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : OPEN) {
            // Each launched screen is taken down through the full lifecycle, so its callbacks end
            // before the server stops.
            controller.pause().stop().destroy();
        }
        OPEN.clear();
        server.stop();
    }

    /**
     * Extras come in key and value pairs; for example, launch(X, "id", "2") puts id=2. An odd
     * count throws on the last key, because there is no value to read.
     */
    static <T extends Activity> T launch(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    static View tab(MainActivity main, String tag) {
        // The tags used here are "home" and "collect"; an unknown tag makes findFragmentByTag
        // return null, and this line then throws.
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    static int count(RecyclerView list) {
        // This gives 0 until an adapter is set, so waits can poll a list before its first reply
        // without throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Posts to the server through the app's HTTP layer, as the signed-in user, and gives the reply. */
    static JsonObject call(String path, String... params) {
        // The callback may run on another thread, so the reply is handed over through an
        // AtomicReference. Only onSuccess sets it, so a failed request leaves the wait below
        // unsatisfied.
        AtomicReference<JsonObject> reply = new AtomicReference<>();
        HttpUtils http = HttpUtils.with(RuntimeEnvironment.getApplication()).post().url("http://api.example/v1/" + path);
        for (int i = 0; i < params.length; i += 2) {
            http.addParam(params[i], params[i + 1]);
        }
        http.execute(new HttpCallBack<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                reply.set(result);
            }
        });
        TestServer.await(() -> reply.get() != null);
        return reply.get();
    }

    static String claim(String taskId) {
        // The reply's data field is the new claim's userTaskId, which the tests pass on as a
        // launch extra.
        return call("task/recieveTheTask", "taskId", taskId).get("data").getAsString();
    }

    /** Pulls the list to refresh (or up to load more), until the reply has come and the layout is back at rest. */
    static void pull(SmartRefreshLayout layout, boolean more, java.util.function.BooleanSupplier done) {
        if (more) {
            layout.autoLoadMore();
        } else {
            layout.autoRefresh();
        }
        // The first idle lets the pull animation start and send the request; the later idle lets
        // it settle. The state check then fails if the layout is left stuck mid-refresh.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestServer.await(done);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(RefreshState.None, layout.getState());
    }

    @Test
    public void homeTabListsFiltersAndOpensScreens() {
        MainActivity main = launch(MainActivity.class);
        View home = tab(main, "home");
        RecyclerView list = home.findViewById(R.id.rc_home);
        // The 11 items are the header row plus 10 tasks.
        TestServer.await(() -> count(list) == 11 && home.findViewById(R.id.tv_tag).getVisibility() == View.VISIBLE);
        View header = row(list, 0);
        TabLayout types = tabs(header.findViewById(R.id.tab_home));
        RecyclerView recommended = header.findViewById(R.id.rc_tj);
        ViewPager banners = (ViewPager) ((ViewGroup) header.findViewById(R.id.banner_mz)).getChildAt(0);
        ViewGroup notices = header.findViewById(R.id.av_home);
        // The header's parts fill from separate replies, so all of them are awaited together: 5
        // type tabs, 4 recommended tasks, the banner adapter, 10 notices and a today total of
        // "12".
        TestServer.await(() -> types.getTabCount() == 5 && count(recommended) == 4 && banners.getAdapter() != null
                && notices.getChildCount() == 10 && text(header, R.id.tv_today_total).equals("12"));
        assertEquals(3, banners.getAdapter().getCount());
        assertEquals("下载并注册新闻App", text(row(list, 1), R.id.tv_title));

        // Bottom tab 3 changes the order, which shows as a different task in the first task row.
        TestServer.tap(tabs(header.findViewById(R.id.tab_bottom)).getTabAt(3).view);
        TestServer.await(() -> count(list) == 11 && text(row(list, 1), R.id.tv_title).equals("投票选出最佳设计"));
        TestServer.tap(types.getTabAt(2).view);
        // Type tab 2 leaves the header plus 2 tasks.
        TestServer.await(() -> count(list) == 3);
        assertEquals("注册视频会员试用", text(row(list, 1), R.id.tv_title));
        // Tab 4 opens a popup with 5 categories; picking the second relabels tab 4 and lists the
        // header plus 1 task.
        TestServer.tap(types.getTabAt(4).view);
        RecyclerView more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rc_title);
        assertEquals(5, count(more));
        View other = row(more, 1);
        assertEquals("电商", text(other, R.id.tv_title));
        TestServer.tap(other);
        TestServer.await(() -> count(list) == 2);
        assertEquals("电商", types.getTabAt(4).getText().toString());
        TestServer.tap(row(list, 1));
        // started with "id" gives the class name, then a space, then the id extra; here that is
        // task 7.
        assertEquals(TaskDetailActivity.class.getName() + " 7", started(main, "id"));

        // Each header entry starts its own screen with no id extra, so " null" is expected after
        // each class name.
        Object[][] entries = {{R.id.ll_gfrw, AuthoritativeTaskActivity.class}, {R.id.ll_recommend, RecommendActivity.class},
                {R.id.ll_kfzx, CustomerServiceCenterActivity.class}, {R.id.ll_jfsc, IntegalMarketActivity.class},
                {R.id.ll_qmgz, DevideMoneyActivity.class}, {R.id.fl_message, MessageListActivity.class}, {R.id.iv_sign, SignActivity.class}};
        for (Object[] entry : entries) {
            TestServer.tap(header.findViewById((Integer) entry[0]));
            assertEquals(((Class<?>) entry[1]).getName() + " null", started(main, "id"));
        }
        TestServer.tap(home.findViewById(R.id.ll_search));
        assertEquals(SearchActivity.class.getName() + " null", started(main, "id"));
    }

    @Test
    public void searchFiltersByWordsAfterAPause() {
        SearchActivity search = launch(SearchActivity.class);
        EditText words = search.findViewById(R.id.et_search);
        RecyclerView list = search.findViewById(R.id.rc_home);
        View content = search.findViewById(R.id.refresh_layout);
        words.setText("注册");
        // The search runs only after a pause in typing, so 300 ms of looper time is let pass after
        // each change.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        TestServer.await(() -> count(list) == 3 && content.getVisibility() == View.VISIBLE);
        words.setText("没有这样的任务");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // With no match, the list is emptied and its refresh layout is hidden.
        TestServer.await(() -> content.getVisibility() == View.GONE);
        assertEquals(0, count(list));
    }

    @Test
    public void newWordsEmptyAScrolledListThatCanBeScrolledBeforeTheirReply() {
        SearchActivity search = launch(SearchActivity.class);
        EditText words = search.findViewById(R.id.et_search);
        RecyclerView list = search.findViewById(R.id.rc_home);
        words.setText("项目");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        TestServer.await(() -> count(list) == 10);
        // The new words stand in for the refresh: the scrolled list of 10 must empty and stay
        // scrollable, then show the 4 matches.
        TestServer.refreshedWhileScrolled(server, list, () -> {
            words.setText("项目1");
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }, 4);
    }

    @Test
    public void recommendedAndOfficialListsPageAndOpenDetail() {
        // Every task is marked both recommended and official, so each list holds all 12: a first
        // page of 10, 12 after one load-more, and back to 10 after a refresh.
        for (JsonObject task : server.store.table("tasks")) {
            task.addProperty("recommend", true);
            task.addProperty("official", true);
        }
        for (Class<? extends Activity> type : java.util.Arrays.asList(RecommendActivity.class, AuthoritativeTaskActivity.class)) {
            Activity screen = launch(type);
            RecyclerView list = screen.findViewById(R.id.rc_home);
            SmartRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
            TestServer.await(() -> count(list) == 10);
            pull(refresh, true, () -> count(list) == 12);
            pull(refresh, false, () -> count(list) == 10);
            assertEquals("投票选出最佳设计", text(row(list, 0), R.id.tv_title));
            TestServer.tap(row(list, 0));
            // Task 12 heads both lists, and tapping it opens its detail page.
            assertEquals(TaskDetailActivity.class.getName() + " 12", started(screen, "id"));
        }
    }

    @Test
    public void officialTasksAskAFailedPageAgainAndListsScrollAfterARefresh() {
        for (JsonObject task : server.store.table("tasks")) {
            task.addProperty("recommend", true);
            task.addProperty("official", true);
        }
        for (Class<? extends Activity> type : java.util.Arrays.asList(AuthoritativeTaskActivity.class, RecommendActivity.class)) {
            Activity screen = launch(type);
            RecyclerView list = screen.findViewById(R.id.rc_home);
            SmartRefreshLayout layout = screen.findViewById(R.id.refresh_layout);
            TestServer.await(() -> count(list) == 10);
            // Only the official list is put through the failed-page check; both lists get the
            // refresh-while-scrolled check.
            if (type == AuthoritativeTaskActivity.class) {
                TestServer.failedPageIsAskedAgain(server, list, layout, 12);
            }
            TestServer.refreshedWhileScrolled(server, list, () -> TestServer.refresh(layout), 10);
        }
    }

    @Test
    public void taskDetailShowsTheTaskGuideFavouriteClaimAndCall() {
        MainActivity main = launch(MainActivity.class);
        // The main screen stays open so the test can see its favourites tab pick up the task
        // favourited on the detail screen.
        RecyclerView favourites = tab(main, "collect").findViewById(R.id.rc_home);
        // Setting showStep to false makes the detail screen open the guide; ticking its box and
        // confirming stores true again.
        SharePreferenceUtil.getInstance().saveBoolean("showStep", false).commit();
        TaskDetailActivity detail = launch(TaskDetailActivity.class, "id", "2");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        android.app.Dialog guide = ShadowDialog.getLatestDialog();
        TestServer.tap(guide.findViewById(R.id.ll_choose));
        TestServer.tap(guide.findViewById(R.id.tv_sure));
        assertTrue(SharePreferenceUtil.getInstance().getBoolean("showStep", false));
        TestServer.await(() -> text(detail, R.id.tv_title).equals("注册购物平台账号"));
        // The reward is shown with a plus sign and two decimals.
        assertEquals("+2.00", text(detail, R.id.tv_ptyhyj));
        assertEquals("李四", text(detail, R.id.tv_user_name));
        assertEquals(2, count(detail.findViewById(R.id.rc_task)));
        assertEquals("步骤2 (收集截图)", text(row(detail.findViewById(R.id.rc_task), 1), R.id.tv_step1));

        TestServer.tap(detail.findViewById(R.id.iv_common_right));
        TestServer.await(() -> count(favourites) == 1);
        TestServer.awaitToast("收藏任务成功");

        TestServer.tap(detail.findViewById(R.id.ll_lxsj));
        // The call entry dials the publisher's phone number through a tel: Intent.
        assertEquals("tel:13800000002", shadowOf(detail).getNextStartedActivity().getDataString());

        TestServer.tap(detail.findViewById(R.id.tv_sure));
        TestServer.confirm("任务领取成功，是否去做任务？");
        // Confirming the claim opens TaskManagerActivity with from=taskDetail and closes the
        // detail page.
        assertEquals(TaskManagerActivity.class.getName() + " taskDetail", started(detail, "from"));
        assertTrue(detail.isFinishing());
        JsonObject claim = server.store.find("userTasks", "taskId", "2");
        // The new claim row is stored with taskStatus "3", status "1" and the signed-in user's id
        // 1.
        assertEquals("3", claim.get("taskStatus").getAsString());
        assertEquals("1", claim.get("status").getAsString());
        assertEquals(1L, claim.get("userId").getAsLong());
    }

    @Test
    public void claimedTaskIsDoneWithScreenshotsOrCancelled() throws Exception {
        // The task is claimed through call, so the test starts straight on the commit screen.
        String userTaskId = claim("2");
        TaskCommitDetailActivity screen = launch(TaskCommitDetailActivity.class, "id", "2", "userTaskId", userTaskId);
        RecyclerView steps = screen.findViewById(R.id.rc_task);
        TestServer.await(() -> count(steps) == 2);
        // Only step 2 gets a screenshot, so step 1 is later saved with an empty userImg.
        TestServer.pickImages(screen, row(steps, 1).findViewById(R.id.iv_img2), TestServer.image("shot"));
        ((EditText) screen.findViewById(R.id.et_submit)).setText("1234");
        TestServer.tap(screen.findViewById(R.id.tv_sure));
        TestServer.await(screen::isFinishing);
        TestServer.awaitToast("提交任务成功");
        JsonObject claim = server.store.find("userTasks", "userTaskId", userTaskId);
        // Once submitted, taskStatus is "0" and the digits are saved as typed.
        assertEquals("0", claim.get("taskStatus").getAsString());
        assertEquals("1234", claim.get("digital").getAsString());
        JsonArray done = claim.getAsJsonArray("steps");
        assertEquals("", done.get(0).getAsJsonObject().get("userImg").getAsString());
        String url = done.get(1).getAsJsonObject().get("userImg").getAsString();
        assertTrue(url, url.startsWith(server.origin() + "/files/"));
        // The saved URL is served under the server's /files/ path, and its last segment names a
        // file in the server's files folder.
        assertTrue(Files.exists(server.files.resolve(url.substring(url.lastIndexOf('/') + 1))));

        String other = claim("3");
        TaskCommitDetailActivity second = launch(TaskCommitDetailActivity.class, "id", "3", "userTaskId", other);
        TestServer.tap(second.findViewById(R.id.tv_cancel));
        TestServer.await(second::isFinishing);
        TestServer.awaitToast("取消任务成功");
        // Cancelling sets the second claim's taskStatus to "4".
        assertEquals("4", server.store.find("userTasks", "userTaskId", other).get("taskStatus").getAsString());
    }

    @Test
    public void aRefusedSubmissionIsSentAgainWithItsScreenshot() throws Exception {
        String userTaskId = claim("2");
        TaskCommitDetailActivity screen = launch(TaskCommitDetailActivity.class, "id", "2", "userTaskId", userTaskId);
        RecyclerView steps = screen.findViewById(R.id.rc_task);
        TestServer.await(() -> count(steps) == 2);
        TestServer.pickImages(screen, row(steps, 1).findViewById(R.id.iv_img2), TestServer.image("shot"));
        TestServer.tap(screen.findViewById(R.id.tv_sure));
        // Submitting without the digits is refused with a toast, and the picked screenshot stays
        // on the screen for the next try.
        TestServer.awaitToast("请填写提交信息：手机号后四位");
        ((EditText) screen.findViewById(R.id.et_submit)).setText("1234");
        TestServer.tap(screen.findViewById(R.id.tv_sure));
        TestServer.await(screen::isFinishing);
        JsonArray done = server.store.find("userTasks", "userTaskId", userTaskId).getAsJsonArray("steps");
        assertEquals("", done.get(0).getAsJsonObject().get("userImg").getAsString());
        String url = done.get(1).getAsJsonObject().get("userImg").getAsString();
        // Reading the file as ISO-8859-1 maps each byte to one character, so the bytes stored by
        // the second submission must equal those the picked image held.
        assertEquals("\u0089PNGshot", new String(Files.readAllBytes(server.files.resolve(url.substring(url.lastIndexOf('/') + 1))),
                java.nio.charset.StandardCharsets.ISO_8859_1));
    }

    @Test
    public void submissionIsShownToItsWorkerAndToThePublisher() {
        String userTaskId = claim("2");
        String shot = server.origin() + "/files/customer.png";
        // The step value has one comma-separated entry per step, with "null" for the step that has
        // no screenshot; a code of "1" is success.
        assertEquals("1", call("task/doTheTask", "userTaskId", userTaskId, "step", "null," + shot, "digital", "5678").get("code").getAsString());
        TaskAduitDetailActivity mine = launch(TaskAduitDetailActivity.class, "userTaskId", userTaskId, "from", "taskmanager");
        RecyclerView steps = mine.findViewById(R.id.rc_task);
        TestServer.await(() -> count(steps) == 2 && text(mine, R.id.et_submit).equals("5678"));
        assertEquals("注册购物平台账号", text(mine, R.id.tv_title));
        // Opened with from=taskmanager, the worker's own view hides the bottom bar.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_bottom).getVisibility());
        TestServer.tap(row(steps, 1).findViewById(R.id.iv_img2));
        ArrayList<LocalMedia> preview = shadowOf(mine).getNextStartedActivity().getParcelableArrayListExtra("previewSelectList");
        // Tapping the step image opens a preview whose first item is the submitted screenshot URL.
        assertEquals(shot, preview.get(0).getPath());

        // Signed in as the publisher, the same submission shows its task type and a visible bottom
        // bar.
        TestServer.signIn("token-lisi");
        TaskAduitDetailActivity review = launch(TaskAduitDetailActivity.class, "userTaskId", userTaskId);
        TestServer.await(() -> text(review, R.id.et_submit).equals("5678"));
        assertEquals("注册", text(review, R.id.tv_type));
        assertEquals(View.VISIBLE, review.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void reviewScreenCopiesTheTaskLink() {
        String userTaskId = claim("2");
        call("task/doTheTask", "userTaskId", userTaskId, "step", "null," + server.origin() + "/files/customer.png", "digital", "5678");
        TaskAduitDetailActivity mine = launch(TaskAduitDetailActivity.class, "userTaskId", userTaskId, "from", "taskmanager");
        TestServer.await(() -> text(mine, R.id.et_submit).equals("5678"));
        TestServer.tap(mine.findViewById(R.id.tv_copy));
        android.content.ClipboardManager clipboard = mine.getSystemService(android.content.ClipboardManager.class);
        // The copy button puts the task's link on the clipboard and confirms with a toast.
        assertEquals("http://app.example/t/2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已成功复制到剪贴板", TestServer.lastToast());
    }

    @Test
    public void favouritesTabSortsOpensAndRemoves() {
        for (String taskId : new String[]{"2", "8", "3"}) {
            call("user/favorites", "taskId", taskId);
        }
        // A completeNumber of 20 makes task 2 come first under sort tab 2.
        server.store.find("tasks", "taskId", "2").addProperty("completeNumber", 20);
        MainActivity main = launch(MainActivity.class);
        TestServer.tap(main.findViewById(R.id.tv_tab_collect));
        View collect = tab(main, "collect");
        RecyclerView list = collect.findViewById(R.id.rc_home);
        TestServer.await(() -> count(list) == 3 && text(row(list, 0), R.id.tv_title).equals("关注公众号并截图"));
        TabLayout sorts = tabs(collect.findViewById(R.id.tab_bottom));
        TestServer.tap(sorts.getTabAt(1).view);
        TestServer.await(() -> count(list) == 3 && text(row(list, 0), R.id.tv_title).equals("填写问卷调查"));
        TestServer.tap(sorts.getTabAt(2).view);
        TestServer.await(() -> count(list) == 3 && text(row(list, 0), R.id.tv_title).equals("注册购物平台账号"));
        TestServer.tap(row(list, 0).findViewById(R.id.rl_content));
        assertEquals(TaskDetailActivity.class.getName() + " 2", started(main, "id"));

        // Deleting asks for confirmation, then removes both the row and the store's favourite for
        // task 2.
        TestServer.tap(row(list, 0).findViewById(R.id.ll_del));
        TestServer.confirm("确定要删除吗？");
        TestServer.await(() -> count(list) == 2);
        assertEquals(2, server.store.table("favorites").size());
        assertEquals(null, server.store.find("favorites", "taskId", "2"));
    }

    /** Favourites: a failed further page is asked for again, a refreshed list can be scrolled, only the last sort is listed. */
    @Test
    public void favouritesAskAFailedPageAgainAndListTheLastSortOnly() {
        // Twelve favourites fill three pages of 4.
        for (int i = 1; i <= 12; i++) {
            call("user/favorites", "taskId", String.valueOf(i));
        }
        server.store.find("tasks", "taskId", "1").addProperty("completeNumber", 20);
        MainActivity main = launch(MainActivity.class);
        TestServer.tap(main.findViewById(R.id.tv_tab_collect));
        View collect = tab(main, "collect");
        RecyclerView list = collect.findViewById(R.id.rc_home);
        SmartRefreshLayout layout = collect.findViewById(R.id.refresh_layout);
        TestServer.await(() -> count(list) == 4);
        // The first load-more fails while offline; the next one must ask for that same page, so
        // row 4 is the page's first task, with nothing skipped or repeated.
        TestServer.offline(server, () -> TestServer.loadMore(layout));
        TestServer.loadMore(layout);
        TestServer.await(() -> count(list) == 8 && text(row(list, 4), R.id.tv_title).equals("填写问卷调查"));
        TestServer.loadMore(layout);
        TestServer.await(() -> count(list) == 12);

        // A refresh brings the list back to its first page of 4.
        TestServer.refreshedWhileScrolled(server, list, () -> TestServer.refresh(layout), 4);

        TabLayout sorts = tabs(collect.findViewById(R.id.tab_bottom));
        // Both sorts are selected inside held, so two requests are out at once and only the last
        // sort's reply may be listed.
        TestServer.held(server, () -> {
            sorts.getTabAt(1).select();
            sorts.getTabAt(2).select();
        });
        // Under that last sort, task 1 comes first because of its completeNumber of 20.
        TestServer.await(() -> count(list) == 4 && text(row(list, 0), R.id.tv_title).equals("下载并注册新闻App"));
        long settled = System.currentTimeMillis() + 1000;
        // A further second of real time passes and the count is checked again, so a late reply to
        // the first sort could not have added rows.
        TestServer.await(() -> System.currentTimeMillis() > settled);
        assertEquals(4, count(list));
    }

    @Test
    public void messagesAndCustomerServiceComeFromTheServer() {
        MessageListActivity messages = launch(MessageListActivity.class);
        RecyclerView list = messages.findViewById(R.id.rc_home);
        TestServer.await(() -> count(list) == 3);
        assertEquals("请勿提交虚假截图，违规账号将被封禁。", text(row(list, 0), R.id.tv_content));
        // Opening the message list leaves the unread count at "0".
        assertEquals("0", call("message/findCount").get("data").getAsString());

        CustomerServiceCenterActivity service = launch(CustomerServiceCenterActivity.class);
        RecyclerView contacts = service.findViewById(R.id.rc_kf);
        TestServer.await(() -> count(contacts) == 3);
        assertEquals("客服微信：task_service", text(row(contacts, 0), R.id.tv_content));
        // The third contact's call button dials through a tel: Intent.
        TestServer.tap(row(contacts, 2).findViewById(R.id.tv_call));
        assertEquals("tel:400-800-8000", shadowOf(service).getNextStartedActivity().getDataString());
    }

    @Test
    public void messagesAskAFailedPageAgainAndScrollAfterARefresh() {
        // Twelve copies of the first bulletin join the seeded 3, giving the 15 that the paging
        // check expects.
        for (int i = 0; i < 12; i++) {
            JsonObject message = server.store.table("bulletins").get(0).deepCopy();
            message.remove("id");
            server.store.insert("bulletins", message);
        }
        MessageListActivity messages = launch(MessageListActivity.class);
        RecyclerView list = messages.findViewById(R.id.rc_home);
        SmartRefreshLayout layout = messages.findViewById(R.id.refresh_layout);
        TestServer.await(() -> count(list) == 10);
        TestServer.failedPageIsAskedAgain(server, list, layout, 15);
        TestServer.refreshedWhileScrolled(server, list, () -> TestServer.refresh(layout), 10);
    }

    @Test
    public void signInShowsDaysAndNewUserTasks() {
        JsonObject yesterday = new JsonObject();
        yesterday.addProperty("userId", 1);
        // A sign-in from yesterday, plus the one made when the screen opens, gives the 2 days
        // shown.
        yesterday.addProperty("date", LocalDate.now().minusDays(1).toString());
        server.store.table("signIns").add(yesterday);
        // The claim of task 4 is marked taskStatus "1", which counts as the one completed task.
        server.store.find("userTasks", "userTaskId", claim("4")).addProperty("taskStatus", "1");
        // Making user 3's inviter user 1 marks the invite-friends task as done.
        server.store.find("users", "userId", 3).addProperty("inviterId", 1);

        SignActivity sign = launch(SignActivity.class);
        TestServer.await(() -> text(sign, R.id.tv_sign_day).equals("2"));
        assertEquals("已完成任务 1 个", text(sign, R.id.tv_complete_number));
        for (int id : new int[]{R.id.tv_starting_mission, R.id.tv_complete_task, R.id.tv_invite_friends}) {
            assertEquals("已完成", text(sign, id));
        }
        assertEquals("未完成", text(sign, R.id.tv_gold_rush));
        assertEquals("未完成", text(sign, R.id.tv_share_poster));
        // Opening the screen stored today's sign-in next to yesterday's.
        assertEquals(2, server.store.table("signIns").size());
    }
}
