/*
 * Drives the exchange-order list screen and its logistics timeline screen against a stub API
 * server that is started fresh for each test and signed in with one token. Each test builds the
 * activity with Robolectric, waits until the RecyclerView reaches the expected row count, then
 * reads row text or taps a view and checks the intent that was started. The paging and refresh
 * tests first grow the server's userPointsMall table or an order's traces array, because the order
 * list shows only ten of fourteen orders at first. The logistics helper opens the timeline for one
 * order id and returns only after its steps are on screen.
 */
package com.lordarix.task.moudle.my;

import static com.lordarix.task.TestServer.row;
import static com.lordarix.task.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lordarix.task.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lordarix.task.TestServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ExchangeOrderJobsTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Signing in must come after the server starts, so that the activities built later send
        // this token with every request.
        TestServer.signIn("token-zhangsan");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void exchangeOrdersAreListedAndARowOpensItsLogistics() {
        ChargeGoodsOrderActivity orders = Robolectric.buildActivity(ChargeGoodsOrderActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.rc_home);
        // Row counts are awaited rather than asserted, because the list is filled only after the
        // stub server's reply arrives.
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        View newest = row(list, 0);
        assertEquals("品牌保温杯", text(newest, R.id.tv_name));
        assertEquals("待发货", text(newest, R.id.tv_status));
        View shipped = row(list, 1);
        assertEquals("50积分", text(shipped, R.id.tv_score));
        assertEquals("已发货", text(shipped, R.id.tv_status));
        assertEquals("快递单号：SF1000000001", text(shipped, R.id.tv_kd_num));

        // The row tap must open the logistics screen with the order's id; row 1 is the shipped
        // order whose id is "1".
        TestServer.tap(shipped);
        Intent logistics = shadowOf(orders).getNextStartedActivity();
        assertEquals(ReViewLogisticalActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals("1", logistics.getStringExtra("id"));
    }

    @Test
    public void confirmingReceiptOfAShippedOrderMarksItReceived() {
        ChargeGoodsOrderActivity orders = Robolectric.buildActivity(ChargeGoodsOrderActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.rc_home);
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        // The confirm button is hidden on the order waiting to ship (row 0) and shown only on the
        // shipped one (row 1).
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_sure).getVisibility());
        TestServer.tap(row(list, 1).findViewById(R.id.tv_sure));
        TestServer.confirm("是否收到当前商品，点击确定收货后 订单将会视为已收货！");
        TestServer.awaitToast("确认收货成功");
        // After the confirmation the list is reloaded with the same two rows, and the shipped
        // row's button disappears; the stored order's type becomes 2.
        TestServer.await(() -> list.getAdapter().getItemCount() == 2
                && row(list, 1).findViewById(R.id.tv_sure).getVisibility() == View.GONE);
        assertEquals(2, server.store.find("userPointsMall", "userPointsMallId", "1").get("type").getAsInt());
    }

    @Test
    public void aFailedPageIsAskedForAgainAndARefreshedListCanBeScrolled() {
        // Twelve copies of order 2, with ids 3 to 14, plus the two seeded orders give 14 orders;
        // the first page shows 10 of them.
        for (int i = 3; i <= 14; i++) {
            JsonObject order = server.store.find("userPointsMall", "userPointsMallId", "2").deepCopy();
            order.addProperty("userPointsMallId", String.valueOf(i));
            order.addProperty("title", "商品" + i);
            server.store.insert("userPointsMall", order);
        }
        ChargeGoodsOrderActivity orders = Robolectric.buildActivity(ChargeGoodsOrderActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.rc_home);
        SmartRefreshLayout layout = orders.findViewById(R.id.refresh_layout);
        TestServer.await(() -> list.getAdapter().getItemCount() == 10);
        // The helper is handed 14 so it can check that the whole table ends up listed once the
        // failed page has been asked for again.
        TestServer.failedPageIsAskedAgain(server, list, layout, 14);

        TestServer.refreshedWhileScrolled(server, list, () -> TestServer.refresh(layout), 10);
    }

    /**
     * Builds the logistics screen with the order id as the "id" extra, then waits until its list
     * holds exactly the given number of trace steps.
     */
    private static ReViewLogisticalActivity logistics(String orderId, int steps) {
        Intent intent = new Intent().putExtra("id", orderId);
        ReViewLogisticalActivity screen = Robolectric.buildActivity(ReViewLogisticalActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rc_home);
        TestServer.await(() -> list.getAdapter().getItemCount() == steps);
        return screen;
    }

    @Test
    public void logisticsShowTheTimelineOfTheOrderAskedFor() {
        // Order 1 has four trace steps, listed newest first: row 0 is the signed-for step and row
        // 3 is the submitted-order step.
        ReViewLogisticalActivity shipped = logistics("1", 4);
        assertEquals("SF1000000001", text(shipped, R.id.tv_ddbh));
        RecyclerView list = shipped.findViewById(R.id.rc_home);
        assertEquals("已签收，签收人：本人", text(row(list, 0), R.id.tv_name));
        assertEquals("订单已提交，等待商家发货", text(row(list, 3), R.id.tv_name));
        assertEquals("2026-12-01 09:00:00", text(row(list, 3), R.id.tv_time));

        // Order 2 has not shipped, so its tracking-number field stays empty and only the single
        // submitted step is listed.
        ReViewLogisticalActivity waiting = logistics("2", 1);
        assertEquals("", text(waiting, R.id.tv_ddbh));
        assertEquals("2026-12-10 10:00:00", text(row(waiting.findViewById(R.id.rc_home), 0), R.id.tv_time));
    }

    @Test
    public void aRefreshedTimelineCanBeScrolled() {
        JsonArray traces = server.store.find("userPointsMall", "userPointsMallId", "1").getAsJsonArray("traces");
        // Twenty copies of the first trace plus the four seeded ones give the 24 steps awaited
        // below.
        for (int i = 0; i < 20; i++) {
            traces.add(traces.get(0).deepCopy());
        }
        ReViewLogisticalActivity screen = logistics("1", 24);
        RecyclerView list = screen.findViewById(R.id.rc_home);
        SmartRefreshLayout layout = screen.findViewById(R.id.refresh_layout);
        // The refreshed timeline must come back with all 24 steps, so this screen loads them
        // without paging.
        TestServer.refreshedWhileScrolled(server, list, () -> TestServer.refresh(layout), 24);
    }
}
