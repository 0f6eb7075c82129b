/*
 * Tests the coin and dividend screens against the server's store, signed in as a seeded user who
 * holds 50 coins and has not opened coin mode. The flows run from the home entry to the hub, then
 * to using coins (a first use costs 1 coin to open the mode), the coin records with one tab per
 * record type, and the dividend history. The paging tests copy seeded rows until there are more
 * than one page, then go through TestServer's failed-page and refresh helpers.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lordarix.task.MainActivity;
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

import stubserver.ApiServer;

/** Coins and dividends: the hub, using coins (opening the coin mode), the coin and dividend records. */
@RunWith(RobolectricTestRunner.class)
public class CoinJobsTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.signIn("token-zhangsan");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void hubFromHomeShowsCoinsAndOpensItsEntries() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The entry appears only once the home content has been built, so the test waits for it
        // before tapping.
        TestServer.await(() -> main.findViewById(R.id.ll_qmgz) != null);
        TestServer.tap(main.findViewById(R.id.ll_qmgz));
        assertEquals(DevideMoneyActivity.class.getName(), started(main));

        // Robolectric does not launch a started intent, so the hub is built separately.
        DevideMoneyActivity hub = Robolectric.setupActivity(DevideMoneyActivity.class);
        TextView coins = hub.findViewById(R.id.tv_sy);
        // The hub shows the balance with two decimals. The use screen below shows it with one.
        TestServer.await(() -> coins.getText().toString().equals("50.00"));
        TestServer.tap(hub.findViewById(R.id.ll_syshb));
        assertEquals(UseMoneyActivity.class.getName(), started(hub));
        TestServer.tap(hub.findViewById(R.id.ll_fhjl));
        assertEquals(DevideHistoryActivity.class.getName(), started(hub));
        TestServer.tap(hub.findViewById(R.id.ll_xycj));
        assertEquals(LotteryDrawActivity.class.getName(), started(hub));
    }

    @Test
    public void useCoinsOpensTheModeThenTakesCoinsIntoThePool() {
        UseMoneyActivity screen = Robolectric.setupActivity(UseMoneyActivity.class);
        TextView balance = screen.findViewById(R.id.tv_sy);
        EditText amount = screen.findViewById(R.id.et_shb);
        TestServer.await(() -> balance.getText().toString().equals("50.0"));
        amount.setText("10");
        TestServer.tap(screen.findViewById(R.id.tv_ljsy));
        // The first use, before the mode is opened, shows the mode dialog instead of spending.
        assertEquals("您未开通山海币模式，需消耗1币开通。", dialogText());
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        // Confirming costs 1 coin: 50 − 1 = 49. The server now has bonusType 1.
        TestServer.await(() -> balance.getText().toString().equals("49.0"));
        assertEquals("开通成功", dialogText());
        assertEquals(1, user(server, "token-zhangsan").get("bonusType").getAsInt());

        // The mode is open, so this tap spends directly: 49 − 10 = 39. The amount field is cleared
        // and the pool gets a row of 10.
        TestServer.tap(screen.findViewById(R.id.tv_ljsy));
        TestServer.await(() -> balance.getText().toString().equals("39.0"));
        assertEquals("使用成功", dialogText());
        assertEquals("", amount.getText().toString());
        assertEquals(10, server.store.table("dividendPool").get(0).get("bonusCoin").getAsDouble(), 0);

        TestServer.tap(screen.findViewById(R.id.tv_common_right));
        assertEquals(ShouZhiHistoryActivity.class.getName(), started(screen));
    }

    @Test
    public void coinRecordsListEachTabsType() {
        JsonObject spent = new JsonObject();
        spent.addProperty("userId", 1);
        spent.addProperty("type", "2");
        spent.addProperty("content", "参与平台分红");
        spent.addProperty("bonusCoin", 8);
        spent.addProperty("createTime", "2026-12-05 10:00:00");
        server.store.insert("coinRecords", spent);
        ShouZhiHistoryActivity screen = Robolectric.setupActivity(ShouZhiHistoryActivity.class);
        RecyclerView list = screen.findViewById(R.id.rc_home);
        // The first tab lists only one type, so the type-2 row inserted above is not among its
        // single item.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list), texts(list).contains("完成任务奖励|2026-12-01 10:00:00|+50.0|"));

        // Taps the tab's own view, as a user would, rather than selecting it in code.
        TestServer.tap(TestServer.tabs(screen.findViewById(R.id.tab_bottom)).getTabAt(1).view);
        TestServer.await(() -> texts(list).contains("参与平台分红"));
        assertEquals(1, list.getAdapter().getItemCount());
        // Spending is shown with a minus sign.
        assertTrue(texts(list).contains("-8.0"));
    }

    @Test
    public void coinRecordsPageAgainScrollAfterARefreshAndShowOnlyTheLastTab() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            // Copies the first seeded record. Its id is removed so the copy does not carry the
            // source's id.
            JsonObject record = server.store.table("coinRecords").get(0).deepCopy();
            record.remove("id");
            // One copy is type 2 and 29 are type 1. The first tab therefore holds 30 rows: a page
            // of 20, then 30 after loading more.
            record.addProperty("type", i == 0 ? "2" : "1");
            record.addProperty("content", i == 0 ? "参与平台分红" : "完成任务奖励");
            server.store.insert("coinRecords", record);
        }
        ShouZhiHistoryActivity screen = Robolectric.setupActivity(ShouZhiHistoryActivity.class);
        RecyclerView list = screen.findViewById(R.id.rc_home);
        SmartRefreshLayout layout = screen.findViewById(R.id.refresh_layout);
        TestServer.await(() -> list.getAdapter().getItemCount() == 20);
        TestServer.failedPageIsAskedAgain(server, list, layout, 30);
        TestServer.refreshedWhileScrolled(server, list, () -> TestServer.refresh(layout), 20);

        TabLayout tabs = TestServer.tabs(screen.findViewById(R.id.tab_bottom));
        // Tab 1 and then tab 0 are selected while both requests are held, so the last tab's reply
        // must win whatever order the replies come in.
        TestServer.held(server, () -> {
            tabs.getTabAt(1).select();
            tabs.getTabAt(0).select();
        });
        TestServer.await(() -> list.getAdapter().getItemCount() == 20);
        // A real pause, then an idle, lets a late reply for tab 1 arrive. The list must still show
        // only tab 0's 20 rows.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(20, list.getAdapter().getItemCount());
        assertFalse(texts(list).contains("参与平台分红"));
    }

    @Test
    public void dividendHistoryListsTheUsersShares() {
        DevideHistoryActivity screen = Robolectric.setupActivity(DevideHistoryActivity.class);
        RecyclerView list = screen.findViewById(R.id.rc_home);
        // The two seeded shares come back as two rows, each shown as content, time and amount.
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("平台分红|2026-12-03 00:00:00|5.2|平台分红|2026-12-02 00:00:00|6.8|", texts(list));
    }

    @Test
    public void dividendHistoryPagesAgainAndScrollsAfterARefresh() {
        // 13 copies plus the 2 seeded rows make 15, so this list pages by 10: 10 rows first, then
        // 15.
        for (int i = 0; i < 13; i++) {
            server.store.table("shareRecords").add(server.store.table("shareRecords").get(0).deepCopy());
        }
        DevideHistoryActivity screen = Robolectric.setupActivity(DevideHistoryActivity.class);
        RecyclerView list = screen.findViewById(R.id.rc_home);
        SmartRefreshLayout layout = screen.findViewById(R.id.refresh_layout);
        TestServer.await(() -> list.getAdapter().getItemCount() == 10);
        TestServer.failedPageIsAskedAgain(server, list, layout, 15);
        TestServer.refreshedWhileScrolled(server, list, () -> TestServer.refresh(layout), 10);
    }

    @Test
    public void amountIsCheckedAndTheModeDialogCanBeDeclined() {
        UseMoneyActivity screen = Robolectric.setupActivity(UseMoneyActivity.class);
        TextView balance = screen.findViewById(R.id.tv_sy);
        TestServer.await(() -> balance.getText().toString().equals("50.0"));
        TestServer.tap(screen.findViewById(R.id.tv_ljsy));
        // An empty amount is refused with a toast before any dialog or request.
        assertEquals("请输入山海币数量", TestServer.lastToast());

        ((EditText) screen.findViewById(R.id.et_shb)).setText("5");
        TestServer.tap(screen.findViewById(R.id.tv_ljsy));
        Dialog open = ShadowDialog.getLatestDialog();
        // Declining closes the dialog and sends nothing, so the server's mode flag and balance
        // stay as seeded.
        TestServer.tap(open.findViewById(R.id.tv_dialog_cancel));
        assertTrue(!open.isShowing());
        assertEquals(0, user(server, "token-zhangsan").get("bonusType").getAsInt());
        assertEquals(50, user(server, "token-zhangsan").get("bonusCoin").getAsDouble(), 0);
    }

    @Test
    public void moreCoinsThanHeldAreRefusedWithTheServersMessage() {
        // Signs in with another seeded token, whose balance is 0.
        TestServer.signIn("token-lisi");
        UseMoneyActivity screen = Robolectric.setupActivity(UseMoneyActivity.class);
        TextView balance = screen.findViewById(R.id.tv_sy);
        TestServer.await(() -> balance.getText().toString().equals("0.0"));
        ((EditText) screen.findViewById(R.id.et_shb)).setText("3");
        TestServer.tap(screen.findViewById(R.id.tv_ljsy));
        // The server's refusal is shown in the tips dialog, the amount is kept, and nothing
        // reaches the pool.
        TestServer.await(() -> "山海币不足".equals(dialogText()));
        assertEquals("3", ((EditText) screen.findViewById(R.id.et_shb)).getText().toString());
        assertTrue(server.store.table("dividendPool").isEmpty());
    }
}
