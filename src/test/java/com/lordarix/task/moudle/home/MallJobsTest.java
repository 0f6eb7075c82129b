/*
 * Exercises the points mall from the goods list to the detail page and then to order confirmation,
 * under Robolectric against a stub server started for each test. Each test signs in with its own
 * token before opening any screen. Robolectric does not launch a started activity by itself, so
 * tests take the Intent the previous screen started and build the next activity from it. The chain
 * runs list, then GoodsDetailActivity, then OrderConfirmActivity, and for addresses goes to
 * ChooseAddressActivity, whose result is handed back with receiveResult. Checks look at the shown
 * texts and at the store: new userPointsMall rows, the address id they point to, and the user's
 * integral.
 */
package com.lordarix.task.moudle.home;

import static com.lordarix.task.TestServer.confirm;
import static com.lordarix.task.TestServer.row;
import static com.lordarix.task.TestServer.text;
import static com.lordarix.task.TestServer.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lordarix.task.R;
import com.lordarix.task.TestServer;
import com.lordarix.task.moudle.my.AddAddressActivity;
import com.lordarix.task.moudle.my.AliPayActivity;
import com.lordarix.task.moudle.my.ChooseAddressActivity;
import com.lordarix.task.support.MessageEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {
    /**
     * This field is replaced in each setUp, and the tests seed its store tables before opening
     * screens.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the mall and blocks until both replies have arrived: the 4 seeded goods and a
     * non-empty points label.
     */
    private static IntegalMarketActivity openMall() {
        IntegalMarketActivity mall = Robolectric.buildActivity(IntegalMarketActivity.class).setup().get();
        RecyclerView goods = mall.findViewById(R.id.rc_home);
        TestServer.await(() -> goods.getAdapter().getItemCount() == 4
                && text(mall, R.id.tv_integal).length() > 0);
        return mall;
    }

    @Test
    public void mallShowsPointsAndGoodsAndAsksForAnAddressFirst() {
        // The token-lisi user has 0 points and no shipping address, which is what leads to the
        // address prompt at the end of this test.
        TestServer.signIn("token-lisi");
        IntegalMarketActivity mall = openMall();
        assertEquals("您目前的积分：0", text(mall, R.id.tv_integal));
        View first = row(mall.findViewById(R.id.rc_home), 0);
        assertEquals("品牌保温杯", text(first, R.id.tv_name));
        assertEquals("100积分", text(first, R.id.tv_price));

        TestServer.tap(first);
        Intent intent = shadowOf(mall).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // The banner view wraps a ViewPager as its first child, and the pager's adapter holds one
        // page per image.
        ViewPager banner = (ViewPager) ((ViewGroup) detail.findViewById(R.id.banner_mz)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("品牌保温杯", text(detail, R.id.tv_title));
        assertEquals("运费：0.0", text(detail, R.id.tv_yf));

        // With no address on file, the exchange button asks to add one, and confirming opens
        // AddAddressActivity.
        TestServer.tap(detail.findViewById(R.id.tv_sure));
        confirm("您目前还未设置收货地址是否填写？");
        assertEquals(AddAddressActivity.class.getName(), TestServer.started(detail));
    }

    @Test
    public void mallAsksAFailedPageAgainAndScrollsAfterARefresh() {
        TestServer.signIn("token-zhangsan");
        // Goods ids 5 to 15 add 11 copies to the 4 seeded goods, making the 15 that the paging
        // check expects.
        for (int i = 5; i <= 15; i++) {
            JsonObject goods = server.store.table("pointsMall").get(0).deepCopy();
            goods.remove("id");
            goods.addProperty("pointsMallId", String.valueOf(i));
            server.store.insert("pointsMall", goods);
        }
        IntegalMarketActivity mall = Robolectric.buildActivity(IntegalMarketActivity.class).setup().get();
        RecyclerView list = mall.findViewById(R.id.rc_home);
        SmartRefreshLayout layout = mall.findViewById(R.id.refresh_layout);
        TestServer.await(() -> list.getAdapter().getItemCount() == 10);
        TestServer.failedPageIsAskedAgain(server, list, layout, 15);
        TestServer.refreshedWhileScrolled(server, list, () -> TestServer.refresh(layout), 10);
    }

    @Test
    public void exchangeTakesThePointsToTheChosenAddress() {
        TestServer.signIn("token-zhangsan");
        IntegalMarketActivity mall = openMall();
        // The row's own exchange button skips the detail page and goes straight to a points
        // confirmation.
        TestServer.tap(row(mall.findViewById(R.id.rc_home), 0).findViewById(R.id.tv_charge));
        confirm("是否花费100积分兑换该商品？");
        Intent intent = shadowOf(mall).getNextStartedActivity();
        // The controller is kept so the test can later drive the order screen through pause, stop,
        // restart and resume.
        ActivityController<OrderConfirmActivity> controller = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup();
        OrderConfirmActivity order = controller.get();
        TextView address = order.findViewById(R.id.tv_address);
        // The screen first shows the user's default address, loaded from the server.
        TestServer.await(() -> address.getText().toString().equals("北京市北京市海淀区中关村大街1号"));

        // Another address is chosen; the screen, stopped meanwhile, restarts and asks again for the default.
        TestServer.tap(order.findViewById(R.id.ll_choose_address));
        ShadowActivity.IntentForResult choose = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(ChooseAddressActivity.class.getName(), choose.intent.getComponent().getClassName());
        // Stopping the order screen while the chooser is on top matches what Android does when one
        // activity covers another.
        controller.pause().stop();
        ChooseAddressActivity chooser = Robolectric.buildActivity(ChooseAddressActivity.class, choose.intent).setup().get();
        RecyclerView list = chooser.findViewById(R.id.rc_home);
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        // Row 1 is the second address; confirming with tv_add finishes the chooser with that
        // address as its result.
        TestServer.tap(row(list, 1));
        TestServer.tap(chooser.findViewById(R.id.tv_add));
        assertTrue(chooser.isFinishing());
        order.mProgressDilog.show(); // the reply to the restart's request dismisses it: so the test sees it came
        // The order of these steps is restart, then deliver the result, then resume, which matches
        // Android: onActivityResult arrives before onResume. The chosen address must win over the
        // default that the restart asks for again.
        controller.restart();
        shadowOf(order).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        controller.resume();
        // Waiting for the dialog to close proves that the restart's reply has come back, so the
        // address check below cannot pass before that reload.
        TestServer.await(() -> !order.mProgressDilog.isShowing());
        assertEquals("上海市上海市浦东新区世纪大道100号", address.getText().toString());

        TestServer.tap(order.findViewById(R.id.tv_add));
        TestServer.await(order::isFinishing);
        TestServer.awaitToast("商品兑换成功！");
        // The seed has two orders, so the new one is number 3; it must point to address 2, the one
        // chosen.
        JsonObject made = server.store.find("userPointsMall", "userPointsMallId", "3");
        assertEquals("2", made.get("userShippingAddressId").getAsString());
        // The exchange cost 100 points, so the seeded 300 becomes 200.
        assertEquals(200, user(server, "token-zhangsan").get("integral").getAsInt());
    }

    @Test
    public void theAddressChooserAsksForAFailedPageAgainAndForgetsATickOnReload() {
        TestServer.signIn("token-zhangsan");
        // Ids 3 to 12 add 10 addresses to the seeded 2, giving the 12 that the paging check
        // expects.
        for (int i = 3; i <= 12; i++) {
            JsonObject address = server.store.find("shippingAddresses", "userShippingAddressId", "2").deepCopy();
            address.remove("id");
            address.addProperty("userShippingAddressId", String.valueOf(i));
            server.store.insert("shippingAddresses", address);
        }
        ChooseAddressActivity chooser = Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
        RecyclerView list = chooser.findViewById(R.id.rc_home);
        SmartRefreshLayout layout = chooser.findViewById(R.id.refresh_layout);
        TestServer.await(() -> list.getAdapter().getItemCount() == 10);
        TestServer.failedPageIsAskedAgain(server, list, layout, 12);

        // Row 1 is ticked before the refresh; the reload must drop that tick instead of carrying
        // it to whatever row now sits there.
        TestServer.tap(row(list, 1));
        TestServer.refreshedWhileScrolled(server, list, () -> TestServer.refresh(layout), 10);
        // No reloaded row is ticked: confirming asks for one.
        TestServer.tap(chooser.findViewById(R.id.tv_add));
        assertEquals("请选择一个收货地址！", TestServer.lastToast());
        assertFalse(chooser.isFinishing());
    }

    /** The order page for the mall's goods at position, reached through its detail page's 立即兑换. */
    private static OrderConfirmActivity orderFor(IntegalMarketActivity mall, int position) {
        // Tapping a row starts the detail page, which is then built from the Intent the mall
        // started.
        TestServer.tap(row(mall.findViewById(R.id.rc_home), position));
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                shadowOf(mall).getNextStartedActivity()).setup().get();
        TestServer.tap(detail.findViewById(R.id.tv_sure));
        // The detail page starts the order page only after a server reply, so the test peeks
        // without consuming until it is there and then takes it.
        TestServer.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        OrderConfirmActivity order = Robolectric.buildActivity(OrderConfirmActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The wait ensures that the default address has loaded before the order is confirmed.
        TestServer.await(() -> text(order, R.id.tv_address).startsWith("北京市"));
        return order;
    }

    @Test
    public void goodsWithShippingOpenThePayScreenAndTheMallPointsFollow() {
        TestServer.signIn("token-zhangsan");
        IntegalMarketActivity mall = openMall();
        // Goods at position 1 has a shipping fee, so confirming opens the pay screen instead of
        // finishing the exchange.
        OrderConfirmActivity order = orderFor(mall, 1);
        TestServer.tap(order.findViewById(R.id.tv_add));
        TestServer.await(() -> shadowOf(order).peekNextStartedActivity() != null);

        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(AliPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the type, the fee as a string and the id of the new order row.
        assertEquals("chargeGoods", pay.getStringExtra("type"));
        assertEquals("8.0", pay.getStringExtra("money"));
        JsonObject made = server.store.find("userPointsMall", "userPointsMallId", pay.getStringExtra("id"));
        assertEquals("蓝牙耳机", made.get("title").getAsString());
        // The order row exists before payment and stays unpaid until the pay screen reports back.
        assertFalse(made.get("paid").getAsBoolean());

        // The pay screen tells of the paid fee with "chargGoods"; the mall then shows the points left.
        EventBus.getDefault().post(new MessageEvent("chargGoods"));
        TestServer.await(() -> text(mall, R.id.tv_integal).equals("您目前的积分：100"));
    }

    @Test
    public void exchangeIsRefusedWithoutEnoughPoints() {
        TestServer.signIn("token-zhangsan");
        // Goods at position 3 costs more than the user's 300 points.
        OrderConfirmActivity order = orderFor(openMall(), 3);
        TestServer.tap(order.findViewById(R.id.tv_add));
        TestServer.await(() -> !order.mProgressDilog.isShowing());
        TestServer.awaitToast("积分不足");
        assertFalse(order.isFinishing());
        // A refused exchange adds no row (the seed's 2 remain) and leaves the points at 300, and
        // the order screen stays open.
        assertEquals(2, server.store.table("userPointsMall").size());
        assertEquals(300, user(server, "token-zhangsan").get("integral").getAsInt());
    }
}
