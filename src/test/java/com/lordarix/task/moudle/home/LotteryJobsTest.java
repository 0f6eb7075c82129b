/*
 * Drives the lottery screen and the salary chart under Robolectric against a stub API server that
 * is started for each test and signed in with the token-zhangsan token. Each test builds a screen
 * and blocks in TestServer.await until the server's reply reaches the views. It then acts by
 * tapping and checks both the shown text and the server's store, such as the lotteryRecords rows
 * and the user's lotteryCoin. The helpers are meant to be used in order: open waits for the
 * nine-cell grid and a non-zero draw count, draw taps once and waits for the count to drop, and
 * spinToEnd pumps the main looper until the result dialog shows.
 */
package com.lordarix.task.moudle.home;

import static com.lordarix.task.TestServer.dialogText;
import static com.lordarix.task.TestServer.started;
import static com.lordarix.task.TestServer.texts;
import static com.lordarix.task.TestServer.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lordarix.task.R;
import com.lordarix.task.TestServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

/** The lottery: the grid, a draw spinning to the server's prize, the records, rules and salary chart. */
@RunWith(RobolectricTestRunner.class)
public class LotteryJobsTest {
    /**
     * Set in setUp and stopped in tearDown; tests seed and read its store directly to arrange
     * prizes and check what a draw saved.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Signing in before any activity is built means the screen's first requests already carry
        // this user's token.
        TestServer.signIn("token-zhangsan");
    }

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, because JUnit always runs @After methods.
        server.stop();
    }

    /**
     * Builds the screen through create, start and resume, then blocks until both first replies
     * have landed: 9 grid cells and a draws-left label not ending in "：0". A draw tapped before
     * that finds no cells to spin over.
     */
    private LotteryDrawActivity open() {
        LotteryDrawActivity screen = Robolectric.setupActivity(LotteryDrawActivity.class);
        RecyclerView grid = screen.findViewById(R.id.rc_cj);
        TextView left = screen.findViewById(R.id.tv_sy);
        // Testing only the suffix lets the helper work for any user whose count is above zero; a
        // user with none would never satisfy it.
        TestServer.await(() -> grid.getAdapter().getItemCount() == 9 && !left.getText().toString().endsWith("：0"));
        return screen;
    }

    /** Taps 立即抽奖 and waits until the server has answered (the draws left go down). */
    private void draw(LotteryDrawActivity screen, String leftAfter) {
        TestServer.tap(screen.findViewById(R.id.tv_cj));
        TextView left = screen.findViewById(R.id.tv_sy);
        // The exact new label, for example "剩余发财豆：2.0" after a draw from 3.0, is the sign that the
        // server's reply has been applied.
        TestServer.await(() -> left.getText().toString().equals("剩余发财豆：" + leftAfter));
    }

    /**
     * Lets the wheel run until it stops and shows the result; gives its text. The wheel slows down
     * after 4 s of System.currentTimeMillis (the machine's clock), so the looper runs in step with it.
     */
    private static String spinToEnd() throws InterruptedException {
        // This loop is capped at 30 s of real time. Each round advances the main looper by 200 ms
        // of virtual time and then sleeps 100 ms of real time, so the wheel's wall-clock timer and
        // its scheduled frames both move forward.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Dialog latest = ShadowDialog.getLatestDialog();
            // The result dialog is recognised by its iv_img view; any other dialog that is showing
            // is passed over until that one appears.
            if (latest != null && latest.isShowing() && latest.findViewById(R.id.iv_img) != null) {
                return ((TextView) latest.findViewById(R.id.tv_content)).getText().toString();
            }
            Thread.sleep(100);
        }
        // This is reached only when no result dialog has appeared within the 30 s cap.
        throw new AssertionError("the wheel did not stop");
    }

    private List<JsonObject> records() {
        // User id 1 belongs to the token-zhangsan user in the seed data; the task-claim test
        // checks the same id on its claim row.
        return server.store.where("lotteryRecords", r -> r.get("userId").getAsLong() == 1);
    }

    @Test
    public void drawSpinsToTheServersPrizeAndIsRecorded() throws InterruptedException {
        LotteryDrawActivity screen = open();
        assertEquals("消耗1发财豆/次", TestServer.text(screen, R.id.tv_cj));
        assertTrue(texts(screen.findViewById(R.id.rc_cj)).contains("特等奖|10.0元/天|有效期30日|"));
        // The seeded user starts with 3 draws, so a single draw must leave 2.0.
        assertEquals("剩余发财豆：3.0", TestServer.text(screen, R.id.tv_sy));

        draw(screen, "2.0");
        String shown = spinToEnd();
        // The coin count in the store must drop along with the label, showing that the server
        // charged the draw and the change is not only on screen.
        assertEquals(2, user(server, "token-zhangsan").get("lotteryCoin").getAsInt());
        JsonObject won = records().get(0);
        // The server picks the prize, so the expected text is built from the stored record. Index
        // 5 is the no-prize cell and shows a thanks message. Any other index shows the winning
        // text, the daily money and the days; for example, money 10.0 and days 30 give
        // "…每日可得10.0元工资，有效期30天".
        assertEquals(won.get("index").getAsInt() == 5 ? "谢谢惠顾！" : "恭喜抽中“" + won.get("winningText").getAsString() + "”！ 每日可得"
                + won.get("money").getAsDouble() + "元工资，有效期" + won.get("days").getAsInt() + "天", shown);

        TestServer.tap(screen.findViewById(R.id.tv_zjjl));
        RecyclerView mine = ShadowDialog.getLatestDialog().findViewById(R.id.rc_home);
        // After one draw the record dialog must list exactly that one record.
        TestServer.await(() -> mine.getAdapter().getItemCount() == 1);
        assertTrue(texts(mine).contains("“" + won.get("winningText").getAsString() + "”"));
        // The record dialog is closed so that the next getLatestDialog returns the rules dialog.
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close));

        TestServer.tap(screen.findViewById(R.id.tv_gz));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("抽奖规则"));
        // This entry opens the salary chart; started gives the class name of the activity that was
        // started next.
        TestServer.tap(screen.findViewById(R.id.rl_gzbd));
        assertEquals(SalaryChartActivity.class.getName(), started(screen));
    }

    /** More prizes won by 张三, as the record dialog and the salary chart list them. */
    private void won(int count) {
        for (int i = 0; i < count; i++) {
            // This copies the store's first lotteryRecords row, so the seed must hold at least one
            // record; the copy keeps that row's prize fields.
            JsonObject record = server.store.table("lotteryRecords").get(0).deepCopy();
            // The id is removed so each copy goes in as its own row and does not carry the
            // original's id.
            record.remove("id");
            record.addProperty("userId", 1);
            server.store.insert("lotteryRecords", record);
        }
    }

    @Test
    public void recordsAskAFailedPageAgainAndScrollAfterARefresh() {
        // Twelve extra records fill a first page of 10 and leave 2 for the page that
        // failedPageIsAskedAgain makes fail and then asks for again.
        won(12);
        LotteryDrawActivity screen = open();
        TestServer.tap(screen.findViewById(R.id.tv_zjjl));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rc_home);
        SmartRefreshLayout layout = dialog.findViewById(R.id.refresh_layout);
        TestServer.await(() -> list.getAdapter().getItemCount() == 10);
        TestServer.failedPageIsAskedAgain(server, list, layout, 12);
        // The value 10 is the row count expected after the refresh brings the list back to its
        // first page.
        TestServer.refreshedWhileScrolled(server, list, () -> TestServer.refresh(layout), 10);
    }

    @Test
    public void withNoDrawsLeftTheServerRefuses() {
        // The token-wangwu user has store id 3 and no draws, which is what makes the server
        // refuse.
        TestServer.signIn("token-wangwu");
        LotteryDrawActivity screen = Robolectric.setupActivity(LotteryDrawActivity.class);
        RecyclerView grid = screen.findViewById(R.id.rc_cj);
        // This test waits only for the grid, since open would wait forever for a count that never
        // leaves zero.
        TestServer.await(() -> grid.getAdapter().getItemCount() == 9);
        TestServer.tap(screen.findViewById(R.id.tv_cj));
        TestServer.await(() -> "发财豆不足，无法抽奖".equals(dialogText()));
        // A refused draw must store no lottery record for user 3.
        assertTrue(server.store.where("lotteryRecords", r -> r.get("userId").getAsLong() == 3).isEmpty());
        // With no wheel spinning, the back arrow closes the screen at once.
        TestServer.tap(screen.findViewById(R.id.iv_common_left));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutTheGridsCellsNoDrawIsTaken() throws InterruptedException {
        LotteryDrawActivity[] screen = new LotteryDrawActivity[1];
        // The screen is built while the server is unreachable, so its grid never fills.
        TestServer.offline(server, () -> screen[0] = Robolectric.setupActivity(LotteryDrawActivity.class));
        TestServer.tap(screen[0].findViewById(R.id.tv_cj));
        // The real sleep and the one second of looper time give any stray draw request the chance
        // to land before the checks.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(records().isEmpty());
        // Both the store and the user's 3 coins must be untouched.
        assertEquals(3, user(server, "token-zhangsan").get("lotteryCoin").getAsInt());
    }

    @Test
    public void salaryChartRanksTheWinners() {
        SalaryChartActivity chart = Robolectric.setupActivity(SalaryChartActivity.class);
        RecyclerView list = chart.findViewById(R.id.rc_home);
        // The seed holds records from two winners.
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(list), texts(list).contains("李四|得日工资3.0元|有效期10日|"));
    }

    @Test
    public void salaryChartScrollsAfterARefresh() {
        won(19);
        SalaryChartActivity chart = Robolectric.setupActivity(SalaryChartActivity.class);
        RecyclerView list = chart.findViewById(R.id.rc_home);
        SmartRefreshLayout layout = chart.findViewById(R.id.refresh_layout);
        // The chart's first page shows 11 adapter items, and one load-more brings the total to 21,
        // so each page adds 10.
        TestServer.await(() -> list.getAdapter().getItemCount() == 11);
        TestServer.loadMore(layout);
        TestServer.await(() -> list.getAdapter().getItemCount() == 21);
        TestServer.refreshedWhileScrolled(server, list, () -> TestServer.refresh(layout), 11);
    }

    @Test
    public void backAndASecondTapAreHeldWhileTheWheelSpins() throws InterruptedException {
        LotteryDrawActivity screen = open();
        draw(screen, "2.0");
        // The second tap comes while the wheel is still spinning; the idle below lets it take
        // effect before the checks.
        screen.findViewById(R.id.tv_cj).performClick();
        ShadowLooper.idleMainLooper();
        // There is still one record and 2 coins, so the second tap sent no draw.
        assertEquals(1, records().size());
        assertEquals(2, user(server, "token-zhangsan").get("lotteryCoin").getAsInt());

        // While the wheel spins, the back arrow shows the waiting message instead of closing the
        // screen.
        screen.findViewById(R.id.iv_common_left).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("正在抽奖中，请等待抽奖完成！", dialogText());
        // The hardware back key is held the same way while the wheel spins.
        screen.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(screen.isFinishing());

        spinToEnd();
        // Once the wheel has stopped and its result is shown, back closes the screen.
        screen.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }
}
