/*
 * Covers the task manager, which is reached from the profile tab of MainActivity, and the two
 * review screens it opens: one for submitted work and one for bids. Each test signs in, shapes the
 * stub server's tasks and userTasks tables through the task and claimOf lookups or
 * TestServer.claim, then drives the screens and checks both the rows shown and the stored records
 * afterwards. fromProfileTab keeps the MainActivity controller in a field so that tearDown can
 * destroy it before the server is stopped. Three shared helpers cover the repeated patterns:
 * switchTabsWhileHeld checks that a late reply for a tab the user has left is dropped,
 * refreshWhileScrolling checks that a refresh after paging comes back to the first page, and
 * assertOpens checks that a tap starts exactly one activity.
 */
package com.lordarix.task.moudle.my;

import static com.lordarix.task.TestServer.await;
import static com.lordarix.task.TestServer.awaitToast;
import static com.lordarix.task.TestServer.lastToast;
import static com.lordarix.task.TestServer.tap;
import static com.lordarix.task.TestServer.claim;
import static com.lordarix.task.TestServer.confirm;
import static com.lordarix.task.TestServer.dialogText;
import static com.lordarix.task.TestServer.row;
import static com.lordarix.task.TestServer.tabs;
import static com.lordarix.task.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lordarix.task.MainActivity;
import com.lordarix.task.R;
import com.lordarix.task.TestServer;
import com.lordarix.task.moudle.home.TaskAduitDetailActivity;
import com.lordarix.task.moudle.home.TaskCommitDetailActivity;
import com.lordarix.task.moudle.home.TaskDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/** The task manager (one's published tasks and tasks in doing) and reviewing submissions and bids. */
@RunWith(RobolectricTestRunner.class)
public class ManageTasksTest {
    private ApiServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.destroy();
        }
        server.stop();
    }

    @Test
    public void publishedTasksShowTheirStatesOpenTheirScreensAndEndThenDeleteAfterConfirm() {
        TestServer.signIn("token-lisi");
        // Ending task 3 and setting task 2's reviewType to 3 give the list an ended row (row 6)
        // and a refused row (row 7), so every status label is covered.
        task("3").addProperty("endType", "1");
        task("2").addProperty("reviewType", "3");
        TaskManagerActivity manager = fromProfileTab();
        RecyclerView list = manager.findViewById(R.id.rc_home);
        await(() -> list.getAdapter().getItemCount() == 8);
        View running = row(list, 0);
        assertEquals("投票选出最佳设计", text(running, R.id.tv_name));
        assertEquals("审核通过", text(running, R.id.tv_task_status));
        assertEquals("结束任务", text(running, R.id.tv_del));
        assertEquals("审核任务", text(running, R.id.tv_commit));
        // A task taking bids (row 2, task 9) offers the bid-review button instead of the
        // submission-review one, and the two buttons open different screens.
        assertEquals("审核招标", text(row(list, 2), R.id.tv_commit));
        assertEquals("任务已结束", text(row(list, 6), R.id.tv_task_status));
        assertEquals("删除任务", text(row(list, 6), R.id.tv_del));
        assertEquals("审核被拒绝", text(row(list, 7), R.id.tv_task_status));
        assertEquals(View.GONE, row(list, 7).findViewById(R.id.tv_commit).getVisibility());

        assertOpens(manager, row(list, 0), TaskDetailActivity.class, "12");
        assertOpens(manager, row(list, 0).findViewById(R.id.tv_commit), AuditTaskActivity.class, "12");
        assertOpens(manager, row(list, 2).findViewById(R.id.tv_commit), AuditInviteActivity.class, "9");

        tap(row(list, 0).findViewById(R.id.tv_del));
        confirm("结束任务将无法恢复，确定结束吗？");
        // The ending is checked four ways at once: the stored endType, an unchanged row count of
        // 8, the result dialog's text and row 0's new status.
        await(() -> "1".equals(task("12").get("endType").getAsString()) && list.getAdapter().getItemCount() == 8
                && "结束成功，7.0元佣金会在48个小时后返还您的账号".equals(dialogText())
                && "任务已结束".equals(text(row(list, 0), R.id.tv_task_status)));
        // The frozen refund is 7.0 for each place not yet completed; for example, a task with
        // number 10 and completeNumber 3 freezes 7.0 × 7 = 49.0.
        int undone = task("12").get("number").getAsInt() - task("12").get("completeNumber").getAsInt();
        assertEquals(7.0 * undone, server.store.find("users", "userId", 2).get("freezeCommission").getAsDouble(), 0.001);

        // Once ended, row 0's left button has become the delete button, so the same view now
        // deletes the task.
        tap(row(list, 0).findViewById(R.id.tv_del));
        confirm("删除任务将无法恢复，确定删除吗？");
        // Deleting removes task 12 from the store and leaves 7 rows, with the next task moving up
        // to row 0.
        await(() -> task("12") == null && list.getAdapter().getItemCount() == 7);
        assertEquals("关注短视频账号", text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void tasksInDoingShowTheirStatesAndCancelOrAskForSecondReview() {
        TestServer.signIn("token-zhangsan");
        // The claims are made for user 1 (the signed-in user); the last two arguments set the
        // claim's taskStatus and status, and row order is the reverse of these calls, so claim 204
        // is row 0 and claim 201 is row 3.
        claim(server, "201", "6", 1, "3", "1");
        claim(server, "202", "8", 1, "2", "1").addProperty("reason", "截图不清晰");
        claim(server, "203", "11", 1, "0", "1");
        // Claim 204 is a bid that has not been chosen yet, so its row shows the waiting label
        // instead of a submit button.
        claim(server, "204", "9", 1, "3", "0");
        TaskManagerActivity manager = fromProfileTab();
        tap(tabs(manager.findViewById(R.id.tab_bottom)).getTabAt(1).view);
        RecyclerView list = manager.findViewById(R.id.rc_home);
        await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("等待雇主选标", text(row(list, 0), R.id.tv_commit));
        assertEquals("待审核", text(row(list, 1), R.id.tv_status));
        assertEquals("审核拒绝", text(row(list, 2), R.id.tv_status));
        assertEquals("原因：截图不清晰", text(row(list, 2), R.id.tv_reson));
        assertEquals("客服二审", text(row(list, 2), R.id.tv_commit));
        View doing = row(list, 3);
        assertEquals("待提交", text(doing, R.id.tv_status));
        assertEquals("2027-01-01 12:00:00", text(doing, R.id.tv_end_time));
        assertEquals("提交任务", text(doing, R.id.tv_commit));
        assertEquals("取消任务", text(doing, R.id.tv_del));

        // A claim waiting for review opens the review detail for its task; the claim's own id goes
        // along as the userTaskId extra.
        Intent review = assertOpens(manager, row(list, 1), TaskAduitDetailActivity.class, "11");
        assertEquals("203", review.getStringExtra("userTaskId"));
        // A claim still to be submitted opens the submit screen from its button and the task
        // detail from the rest of the row.
        assertEquals("201", assertOpens(manager, doing.findViewById(R.id.tv_commit), TaskCommitDetailActivity.class, "6")
                .getStringExtra("userTaskId"));
        assertOpens(manager, doing, TaskDetailActivity.class, "6");

        // Asking for a second review of the refused claim 202 changes its taskStatus to 5 and its
        // secondInstanceType to 1, and the row shows the second-review label.
        tap(row(list, 2).findViewById(R.id.tv_commit));
        await(() -> "5".equals(claimOf("202").get("taskStatus").getAsString()) && list.getAdapter().getItemCount() == 4
                && "客服二审".equals(text(row(list, 2), R.id.tv_status)));
        assertEquals("1", claimOf("202").get("secondInstanceType").getAsString());

        // The bid is marked chosen before the cancel, so the reload that follows the cancel also
        // shows claim 204 with a submit button.
        claimOf("204").addProperty("status", "1");
        tap(row(list, 3).findViewById(R.id.tv_del));
        confirm("取消任务将无法获得佣金，确定取消吗？");
        // Cancelling claim 201 sets its taskStatus to 4 and keeps it listed, now with the
        // cancelled label.
        await(() -> "4".equals(claimOf("201").get("taskStatus").getAsString()) && list.getAdapter().getItemCount() == 4
                && "任务取消".equals(text(row(list, 3), R.id.tv_status)));
        assertEquals("提交任务", text(row(list, 0), R.id.tv_commit));
    }

    @Test
    public void aLateReplyOfTheOtherTabIsDroppedAndARefreshedListCanBeScrolled() {
        TestServer.signIn("token-lisi");
        // Twelve copies of task 12, with ids 701 to 712, give the signed-in user more tasks than
        // one page, so the first page stops at 10 rows.
        for (int i = 1; i <= 12; i++) {
            JsonObject copy = task("12").deepCopy();
            copy.addProperty("taskId", String.valueOf(700 + i));
            server.store.table("tasks").add(copy);
        }
        // Claim 501 makes the user's in-doing tab return a reply of its own, which differs from
        // the published tab's first page.
        claim(server, "501", "1", 2, "3", "1");
        TaskManagerActivity manager = fromProfileTab();
        RecyclerView list = manager.findViewById(R.id.rc_home);
        await(() -> list.getAdapter().getItemCount() == 10);
        switchTabsWhileHeld(manager);
        refreshWhileScrolling(manager);
    }

    @Test
    public void reviewSubmissionsPagedThenPassPaysTheWorkerAndRejectKeepsTheReason() {
        TestServer.signIn("token-lisi");
        for (int i = 1; i <= 12; i++) {
            // The ids run "30b" to "30m"; odd i is user 1 and even i is user 3, so "30b" belongs
            // to user 1 and "30c" to user 3, and all twelve wait for review.
            claim(server, "30" + (char) ('a' + i), "11", i % 2 == 0 ? 3 : 1, "0", "1");
        }
        int done = task("11").get("completeNumber").getAsInt();
        // The literal string "null" is passed as the userTaskId extra, as used in every test that
        // opens a review screen directly.
        Intent fromManager = new Intent().putExtra("id", "11").putExtra("userTaskId", "null");
        AuditTaskActivity audit = Robolectric.buildActivity(AuditTaskActivity.class, fromManager).setup().get();
        RecyclerView list = audit.findViewById(R.id.rc_home);
        await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("张三", text(row(list, 0), R.id.tv_name));
        assertEquals("任务审核", text(row(list, 0), R.id.tv_commit));
        // Twelve submissions need a second page; loading more adds the last two rows.
        TestServer.loadMore(audit.findViewById(R.id.refresh_layout));
        await(() -> list.getAdapter().getItemCount() == 12);

        Intent toDetail = assertOpens(audit, row(list, 0).findViewById(R.id.tv_commit), TaskAduitDetailActivity.class, "11");
        assertEquals("30b", toDetail.getStringExtra("userTaskId"));
        TaskAduitDetailActivity detail = openDetail(toDetail);
        tap(detail.findViewById(R.id.tv_sure));
        await(detail::isFinishing);
        awaitToast("审核任务成功");
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("1", claimOf("30b").get("taskStatus").getAsString());
        // Passing "30b" pays its worker (user 1) the task's 6.5 on top of the seeded 128.5 and
        // adds one to the task's completeNumber.
        assertEquals(128.5 + 6.5, server.store.find("users", "userId", 1).get("commission").getAsDouble(), 0.001);
        assertEquals(done + 1, task("11").get("completeNumber").getAsInt());
        // The detail's RESULT_OK is handed back to the review list by hand, which makes it reload
        // without "30b", so 10 rows remain and user 3's claim is now at the top.
        shadowOf(audit).receiveResult(toDetail, Activity.RESULT_OK, null);
        await(() -> list.getAdapter().getItemCount() == 10 && "王五".equals(text(row(list, 0), R.id.tv_name)));

        toDetail = assertOpens(audit, row(list, 0), TaskAduitDetailActivity.class, "11");
        detail = openDetail(toDetail);
        // Rejecting opens a dialog for the reason; confirming it while empty only shows a toast
        // and keeps the dialog open.
        tap(detail.findViewById(R.id.tv_cancel));
        Dialog reason = ShadowDialog.getLatestDialog();
        tap(reason.findViewById(R.id.tv_dialog_sure));
        assertEquals("请输入拒绝原因", lastToast());
        ((EditText) reason.findViewById(R.id.tv_dialog_content)).setText("截图与要求不符");
        tap(reason.findViewById(R.id.tv_dialog_sure));
        await(detail::isFinishing);
        JsonObject refused = claimOf("30c");
        assertEquals("2", refused.get("taskStatus").getAsString());
        assertEquals("截图与要求不符", refused.get("reason").getAsString());
        // The refused worker is paid nothing, so user 3's commission stays at 0.
        assertEquals(0.0, server.store.find("users", "userId", 3).get("commission").getAsDouble(), 0.001);
    }

    @Test
    public void aRefreshedListOfSubmissionsCanBeScrolled() {
        TestServer.signIn("token-lisi");
        for (int i = 10; i < 30; i++) {
            // Twenty submissions with ids "810" to "829" fill two pages of ten, which
            // refreshWhileScrolling needs.
            claim(server, "8" + i, "11", 1, "0", "1");
        }
        Intent fromManager = new Intent().putExtra("id", "11").putExtra("userTaskId", "null");
        AuditTaskActivity audit = Robolectric.buildActivity(AuditTaskActivity.class, fromManager).setup().get();
        RecyclerView list = audit.findViewById(R.id.rc_home);
        await(() -> list.getAdapter().getItemCount() == 10);
        refreshWhileScrolling(audit);
    }

    @Test
    public void reviewBidsAgreeAndRejectChangeTheirSelection() {
        TestServer.signIn("token-lisi");
        claim(server, "401", "9", 1, "3", "0");
        // Both claims are unchosen bids on task 9, from users 1 and 3, so the list starts with two
        // rows.
        claim(server, "402", "9", 3, "3", "0");
        Intent fromManager = new Intent().putExtra("id", "9").putExtra("userTaskId", "null");
        AuditInviteActivity bids = Robolectric.buildActivity(AuditInviteActivity.class, fromManager).setup().get();
        RecyclerView list = bids.findViewById(R.id.rc_home);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("张三", text(row(list, 0), R.id.tv_name));
        assertEquals("同意", text(row(list, 0), R.id.tv_commit));
        tap(row(list, 0).findViewById(R.id.tv_commit));
        // Agreeing sets bid 401's status to 1 and drops it from the list; rejecting bid 402 sets
        // its status to 2 and empties the list.
        await(() -> "1".equals(claimOf("401").get("status").getAsString()) && list.getAdapter().getItemCount() == 1);
        awaitToast("招标审核成功！");
        assertEquals("王五", text(row(list, 0), R.id.tv_name));
        tap(row(list, 0).findViewById(R.id.tv_del));
        await(() -> "2".equals(claimOf("402").get("status").getAsString()) && list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aLateReplyOfTheOtherReviewTabIsDroppedAndARefreshedListCanBeScrolled() {
        TestServer.signIn("token-lisi");
        for (int i = 10; i < 30; i++) {
            // Twenty bids fill two pages on the first tab, while the single claim 699 gives the
            // other review tab a different reply.
            claim(server, "6" + i, "9", 1, "3", "0");
        }
        // Claim 699 has a different status pair from the bids, so it appears only on the other
        // tab.
        claim(server, "699", "9", 3, "0", "1");
        Intent fromManager = new Intent().putExtra("id", "9").putExtra("userTaskId", "null");
        AuditInviteActivity bids = Robolectric.buildActivity(AuditInviteActivity.class, fromManager).setup().get();
        RecyclerView list = bids.findViewById(R.id.rc_home);
        await(() -> list.getAdapter().getItemCount() == 10);
        switchTabsWhileHeld(bids);
        refreshWhileScrolling(bids);
    }

    private JsonObject task(String taskId) {
        return server.store.find("tasks", "taskId", taskId);
    }

    private JsonObject claimOf(String userTaskId) {
        return server.store.find("userTasks", "userTaskId", userTaskId);
    }

    /**
     * Tab 1 then tab 0 chosen while the server holds its replies: once both replies are in, the list
     * holds tab 0's first page (10 rows) only.
     */
    private void switchTabsWhileHeld(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rc_home);
        TabLayout tabs = tabs(screen.findViewById(R.id.tab_bottom));
        // Both selections happen while the replies are held, so the reply for tab 1 can arrive
        // after tab 0 is chosen again.
        TestServer.held(server, () -> {
            tabs.getTabAt(1).select();
            tabs.getTabAt(0).select();
        });
        await(() -> list.getAdapter().getItemCount() == 10);
        // Waiting one more second gives any late reply for tab 1 time to land; the count must
        // still be tab 0's 10.
        long bothIn = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > bothIn);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** From page 1 shown: page 2, a swipe down, then a pull-down while swiping back up; page 1 comes again. */
    private void refreshWhileScrolling(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rc_home);
        SmartRefreshLayout layout = screen.findViewById(R.id.refresh_layout);
        TestServer.loadMore(layout);
        // Loading page 2 brings the list to 20 rows before the pull-down, and the refresh must
        // shrink it back to the 10 rows of page 1.
        await(() -> list.getAdapter().getItemCount() == 20);
        TestServer.refreshedWhileScrolled(server, list, () -> TestServer.refresh(layout), 10);
    }

    /** Profile tab → 任务管理, as the user opens it. */
    private TaskManagerActivity fromProfileTab() {
        // The controller is stored in the field, not a local, because tearDown destroys it after
        // each test.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get().findViewById(R.id.tv_tab_my));
        tap(main.get().findViewById(R.id.ll_rwgl));
        // The task manager is built from the intent the profile tab really started, so any extras
        // it carries reach the screen.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(TaskManagerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TaskManagerActivity.class, intent).setup().get();
    }

    private static TaskAduitDetailActivity openDetail(Intent intent) {
        TaskAduitDetailActivity detail = Robolectric.buildActivity(TaskAduitDetailActivity.class, intent).setup().get();
        // The detail shows a loading dialog while it fetches the claim; taps are made only after
        // it has closed.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        TestServer.lastToast();
        return detail;
    }

    /** Taps the view and checks it opened that screen with that task id; gives the intent. */
    private static Intent assertOpens(Activity from, View view, Class<?> screen, String taskId) {
        tap(view);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (taskId != null) {
            assertEquals(taskId, intent.getStringExtra("id"));
        }
        // A second started intent would mean the tap opened two screens, so none may be left in
        // the queue.
        assertNull(shadowOf(from).getNextStartedActivity());
        return intent;
    }
}
