/*
 * Checks the task rules behind the home list, claiming, favourites and submission by driving real
 * screens against the stub server. It reuses TaskJobsTest for setup, teardown and helpers such as
 * launch, claim and count. Each test acts through the UI, then checks either the visible rows and
 * toasts or the rows the server stored. TestServer.await polls a condition, so every check waits
 * for asynchronous loads before it asserts.
 */
package com.lordarix.task.moudle.home;

import static com.lordarix.task.TestServer.row;
import static com.lordarix.task.TestServer.text;
import static com.lordarix.task.moudle.home.TaskJobsTest.claim;
import static com.lordarix.task.moudle.home.TaskJobsTest.count;
import static com.lordarix.task.moudle.home.TaskJobsTest.launch;
import static com.lordarix.task.moudle.home.TaskJobsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lordarix.task.MainActivity;
import com.lordarix.task.R;
import com.lordarix.task.TestServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrorex.lawyer.baselibrary.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import stubserver.ApiServer;

/** The rules the task jobs rest on: paging, who may claim, the favourite toggle, what a submission needs. */
@RunWith(RobolectricTestRunner.class)
public class TaskRulesTest {
    /**
     * Owns the shared fixture; its setUp and tearDown bracket every test here, so this class keeps
     * no fixture of its own.
     */
    private final TaskJobsTest jobs = new TaskJobsTest();
    private ApiServer server;

    @Before
    public void setUp() {
        jobs.setUp();
        // Read only after jobs.setUp(), because that call is what fills jobs.server.
        server = jobs.server;
    }

    @After
    public void tearDown() {
        jobs.tearDown();
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsOver() {
        // Row 0 carries the type tabs, so the first page of ten tasks shows as eleven rows.
        View home = tab(launch(MainActivity.class), "home");
        RecyclerView list = home.findViewById(R.id.rc_home);
        SmartRefreshLayout refresh = home.findViewById(R.id.refresh_layout);
        TestServer.await(() -> count(list) == 11);
        // Loading more must reach thirteen rows: row 0 plus twelve tasks.
        TaskJobsTest.pull(refresh, true, () -> count(list) == 13);
        Set<String> titles = new HashSet<>();
        // Rows 1 to 12 must give twelve distinct titles, which shows the appended page repeated
        // nothing from the first.
        for (int i = 1; i <= 12; i++) {
            titles.add(text(row(list, i), R.id.tv_title));
        }
        assertEquals(12, titles.size());
        // A refresh drops the appended page and returns to eleven rows instead of adding to the
        // list.
        TaskJobsTest.pull(refresh, false, () -> count(list) == 11);
    }

    /** Home list: a failed further page is asked for again, a refreshed list can be scrolled, only the last type is listed. */
    @Test
    public void homeListAsksAFailedPageAgainAndListsTheLastTypeOnly() {
        View home = tab(launch(MainActivity.class), "home");
        RecyclerView list = home.findViewById(R.id.rc_home);
        SmartRefreshLayout layout = home.findViewById(R.id.refresh_layout);
        TestServer.await(() -> count(list) == 11);
        // After the retry the list must reach the same thirteen rows a clean load-more gives.
        TestServer.failedPageIsAskedAgain(server, list, layout, 13);

        TestServer.refreshedWhileScrolled(server, list, () -> TestServer.refresh(layout), 11);

        TabLayout types = TestServer.tabs(row(list, 0).findViewById(R.id.tab_home));
        TestServer.await(() -> types.getTabCount() == 5);
        // Tab 1 and then tab 3 are selected in one held block, so the list must end on tab 3's
        // type, not on whichever reply comes last.
        TestServer.held(server, () -> {
            types.getTabAt(1).select();
            types.getTabAt(3).select();
        });
        TestServer.await(() -> count(list) == 3 && text(row(list, 1), R.id.tv_title).equals("关注公众号并截图"));
        // A further second gives any late reply for tab 1 time to arrive; the list still holding
        // three rows shows it did not replace tab 3's result.
        long settled = System.currentTimeMillis() + 1000;
        TestServer.await(() -> System.currentTimeMillis() > settled);
        assertEquals(3, count(list));
    }

    @Test
    public void ownTaskIsNotClaimedAndATaskIsClaimedOnce() {
        // This user published task 2, so the claim must be refused and no userTasks row may be
        // written.
        TestServer.signIn("token-lisi");
        TaskDetailActivity own = launch(TaskDetailActivity.class, "id", "2");
        TestServer.await(() -> !text(own, R.id.tv_title).isEmpty());
        TestServer.tap(own.findViewById(R.id.tv_sure));
        TestServer.awaitToast("不能领取自己发布的任务");
        assertEquals(0, server.store.table("userTasks").size());
        // Opening the "my" tab is what stores userId "2" locally; once it is stored, the detail
        // screen hides the claim button for one's own task.
        TestServer.tap(launch(MainActivity.class).findViewById(R.id.tv_tab_my));
        TestServer.await(() -> "2".equals(SharePreferenceUtil.getInstance().getString("userId")));
        TaskDetailActivity again = launch(TaskDetailActivity.class, "id", "2");
        TestServer.await(() -> !text(again, R.id.tv_title).isEmpty());
        assertEquals(View.GONE, again.findViewById(R.id.tv_sure).getVisibility());

        TestServer.signIn("token-zhangsan");
        // Another user is signed in, with userId "1" stored to match, so task 2 is no longer their
        // own.
        SharePreferenceUtil.getInstance().saveString("userId", "1").commit();
        claim("2");
        TaskDetailActivity twice = launch(TaskDetailActivity.class, "id", "2");
        TestServer.await(() -> !text(twice, R.id.tv_title).isEmpty());
        // A second claim of the same task opens a dialog instead, and the store keeps exactly one
        // userTasks row.
        TestServer.tap(twice.findViewById(R.id.tv_sure));
        TestServer.await(() -> "您已经领取过该任务，是否去做任务？".equals(TestServer.dialogText()));
        assertEquals(1, server.store.table("userTasks").size());
    }

    @Test
    public void favouriteTogglesOnTheServer() {
        TaskDetailActivity detail = launch(TaskDetailActivity.class, "id", "5");
        TestServer.await(() -> !text(detail, R.id.tv_title).isEmpty());
        // The same button adds the favourite on the first tap and removes it on the next; a
        // favourites row for task 5 appears and then goes.
        TestServer.tap(detail.findViewById(R.id.iv_common_right));
        TestServer.awaitToast("收藏任务成功");
        assertNotNull(server.store.find("favorites", "taskId", "5"));
        TaskDetailActivity reopened = launch(TaskDetailActivity.class, "id", "5");
        TestServer.await(() -> !text(reopened, R.id.tv_title).isEmpty());
        TestServer.tap(reopened.findViewById(R.id.iv_common_right));
        TestServer.awaitToast("取消收藏成功");
        assertNull(server.store.find("favorites", "taskId", "5"));
    }

    @Test
    public void submissionWithoutAScreenshotStepsOneIsRefused() throws Exception {
        String userTaskId = claim("2");
        TaskCommitDetailActivity screen = launch(TaskCommitDetailActivity.class, "id", "2", "userTaskId", userTaskId);
        RecyclerView steps = screen.findViewById(R.id.rc_task);
        TestServer.await(() -> count(steps) == 2);
        // lastToast is read straight after the tap, so the missing-screenshot refusal must come
        // without waiting for the server.
        TestServer.tap(screen.findViewById(R.id.tv_sure));
        assertEquals("请提交截图!", TestServer.lastToast());
        // Only step 1 gets an image, so the next save must be refused by naming step 2.
        TestServer.pickImages(screen, row(steps, 0).findViewById(R.id.iv_img2), TestServer.image("shot"));
        ((EditText) screen.findViewById(R.id.et_submit)).setText("1234");
        TestServer.tap(screen.findViewById(R.id.tv_sure));
        TestServer.awaitToast("请上传步骤2的截图");
        // The refused submission leaves the user task's status at "3" and keeps the screen open.
        assertEquals("3", server.store.find("userTasks", "userTaskId", userTaskId).get("taskStatus").getAsString());
        assertFalse(screen.isFinishing());
    }
}
