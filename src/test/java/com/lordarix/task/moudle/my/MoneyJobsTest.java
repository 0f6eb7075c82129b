/*
 * Runs the money flows that start from the profile tab: withdrawing, buying a membership, the
 * order hub, the withdrawal list, the income statement and invitation posters. setUp starts the
 * stub server, keeps the signed-in user's stored record in a field and gives it an Alipay account,
 * so tests can check the balance and share fields on that record directly after each flow. open
 * checks that a captured intent targets the expected activity before building that activity from
 * it, which lets each flow be followed screen by screen from where the user starts it. The poster
 * tests switch to native graphics so that the drawn QR code can be decoded back into text with
 * ZXing.
 */
package com.lordarix.task.moudle.my;

import static com.lordarix.task.TestServer.profileTab;
import static com.lordarix.task.TestServer.row;
import static com.lordarix.task.TestServer.tabs;
import static com.lordarix.task.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.file.Files;

import stubserver.ApiServer;

/** Membership, withdrawal, orders, income and invitations, each from the screen the user starts it on. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    private ApiServer server;
    /**
     * The user's live record in the stub store; changes the server makes later show up through it,
     * so no second lookup is needed.
     */
    private JsonObject zhangsan;

    @Before
    public void setUp() {
        server = TestServer.start();
        zhangsan = TestServer.user(server, "token-zhangsan");
        // An account must be set before the cash-out screen opens, since that screen shows it in
        // brackets and the withdrawal is stored under it.
        zhangsan.addProperty("alipayAccountNumber", "zhangsan@example.com");
        TestServer.signIn("token-zhangsan");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fails at once if the started intent targets another screen, so no screen of the wrong type
     * is ever built.
     */
    private static <T extends Activity> T open(Class<T> type, Intent started) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void withdrawFromProfileTakesTheAmountFromTheBalance() {
        MainActivity main = profileTab();
        TestServer.tap(main.findViewById(R.id.ll_ljtx));
        CashOutActivity cashOut = open(CashOutActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("可提现金额：128.5元", text(cashOut, R.id.tv_ktx));
        TextView account = cashOut.findViewById(R.id.tv_wh);
        TestServer.await(() -> "(zhangsan@example.com)".equals(account.getText().toString()));

        ((EditText) cashOut.findViewById(R.id.et_money)).setText("100");
        TestServer.tap(cashOut.findViewById(R.id.tv_sure));
        TestServer.await(cashOut::isFinishing);
        TestServer.awaitToast("成功发起提现");
        // The balance drops from 128.5 to 28.5, and withdrawnCommission grows by the same 100 to
        // reach 130.
        assertEquals(28.5, zhangsan.get("commission").getAsDouble(), 0.001);
        assertEquals(130, zhangsan.get("withdrawnCommission").getAsDouble(), 0.001);
        JsonObject order = server.store.find("withdrawals", "account", "zhangsan@example.com");
        assertEquals(100, order.get("money").getAsDouble(), 0.001);
        assertEquals(1, order.get("status").getAsInt());
        TextView commission = main.findViewById(R.id.tv_wdyj);
        // The profile tab's commission figure must refresh to the new 28.5 once the cash-out
        // screen has closed.
        TestServer.await(() -> "28.5".equals(commission.getText().toString()));
    }

    @Test
    public void buyingAMembershipOpensThePayScreenAndItMakesTheOrder() {
        MainActivity main = profileTab();
        TestServer.tap(main.findViewById(R.id.rl_member));
        MemberShipActivity member = open(MemberShipActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView levels = member.findViewById(R.id.rc_tc);
        ViewPager banner = (ViewPager) ((ViewGroup) member.findViewById(R.id.banner_mz)).getChildAt(0);
        TestServer.await(() -> levels.getAdapter().getItemCount() == 3 && banner.getChildCount() > 0);
        assertEquals("张三.", text(banner.getChildAt(0), R.id.tv_name));
        // Row 1 of the membership levels costs 80.0, and that price must reach the pay screen
        // unchanged as the "money" extra.
        assertEquals("80.0", text(row(levels, 1), R.id.tv_price));
        TestServer.tap(row(levels, 1));
        TestServer.tap(member.findViewById(R.id.tv_sure));

        Intent pay = shadowOf(member).getNextStartedActivity();
        assertEquals("80.0", pay.getStringExtra("money"));
        assertEquals("chongzhi", pay.getStringExtra("type"));
        AliPayActivity payScreen = open(AliPayActivity.class, pay);
        assertEquals("80.0", text(payScreen, R.id.tv_money));
        TestServer.tap(payScreen.findViewById(R.id.tv_sure));
        TestServer.await(() -> !server.store.table("memberOrders").isEmpty());
        JsonObject order = server.store.table("memberOrders").get(0);
        assertEquals("2", order.get("memberId").getAsString());
        assertEquals(1, order.get("userId").getAsInt());
        // The order is stored with status 0 and vipStatus stays 0, because only paying would grant
        // the membership and this test does not pay.
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(0, zhangsan.get("vipStatus").getAsInt());
    }

    @Test
    public void aWeChatPayTheServerRefusesIsToldToTheUser() {
        // Task 13 is a copy of task 1 owned by user 1, paid for as a released task through WeChat,
        // which the stub server refuses as already paid.
        JsonObject paid = server.store.find("tasks", "taskId", "1").deepCopy();
        paid.addProperty("taskId", "13");
        paid.addProperty("userId", 1);
        server.store.table("tasks").add(paid);
        Intent pay = new Intent().putExtra("type", "releaseTask").putExtra("id", "13").putExtra("money", "30.0");
        AliPayActivity payScreen = Robolectric.buildActivity(AliPayActivity.class, pay).setup().get();
        TestServer.tap(payScreen.findViewById(R.id.ll_wx_choose));
        TestServer.tap(payScreen.findViewById(R.id.tv_sure));
        TestServer.awaitToast("订单已支付");
        // After the refusal the progress dialog must be closed while the pay screen stays open, so
        // the user can try again.
        assertFalse(payScreen.mProgressDilog.isShowing());
        assertFalse(payScreen.isFinishing());
    }

    @Test
    public void orderHubListsTheWithdrawalOrdersAndOpensTheExchangeOrders() {
        MainActivity main = profileTab();
        TestServer.tap(main.findViewById(R.id.ll_ddgl));
        OrderManagerActivity hub = open(OrderManagerActivity.class, shadowOf(main).getNextStartedActivity());
        TestServer.tap(hub.findViewById(R.id.ll_dhspdd));
        // The exchange-order entry only has its started activity's class checked; the withdrawal
        // entry is opened and its list is read.
        assertEquals(ChargeGoodsOrderActivity.class.getName(), TestServer.started(hub));
        TestServer.tap(hub.findViewById(R.id.ll_txdd));
        CashOrderActivity orders = open(CashOrderActivity.class, shadowOf(hub).getNextStartedActivity());
        RecyclerView list = orders.findViewById(R.id.rc_home);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("30.0", text(row(list, 0), R.id.tv_price));
        assertEquals("提现成功", text(row(list, 0), R.id.tv_status));
    }

    @Test
    public void aFailedPageOfWithdrawalsIsAskedForAgainAndARefreshedListCanBeScrolled() {
        // Thirteen copies with ids 2 to 14, each with its own createTime, plus the seeded
        // withdrawal give 14, of which the first page shows 10.
        for (int i = 2; i <= 14; i++) {
            JsonObject order = server.store.find("withdrawals", "id", 1).deepCopy();
            order.addProperty("id", i);
            order.addProperty("createTime", "2026-12-" + (10 + i) + " 09:00:00");
            server.store.insert("withdrawals", order);
        }
        CashOrderActivity orders = Robolectric.buildActivity(CashOrderActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.rc_home);
        SmartRefreshLayout layout = orders.findViewById(R.id.refresh_layout);
        TestServer.await(() -> list.getAdapter().getItemCount() == 10);
        TestServer.failedPageIsAskedAgain(server, list, layout, 14);

        TestServer.refreshedWhileScrolled(server, list, () -> TestServer.refresh(layout), 10);
    }

    @Test
    public void incomeStatementShowsEachTabsTotalAndRecordsAndWithdrawsFromItsHeader() {
        MainActivity main = profileTab();
        TestServer.tap(main.findViewById(R.id.ll_sybb));
        IncomeStatementActivity income = open(IncomeStatementActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = income.findViewById(R.id.rc_home);
        // Row 0 of each tab is a header holding that tab's total and a cash-out button, so the
        // first tab's three rows are the header and two records.
        TestServer.await(() -> list.getAdapter().getItemCount() == 3 && "178.5".equals(text(row(list, 0), R.id.tv_money)));
        assertEquals("+100.0", text(row(list, 2), R.id.tv_price));

        TabLayout tabs = tabs(income.findViewById(R.id.tab_bottom));
        // Tab 1 holds only the withdrawal: its header total is 30.0 and its one record is -30.0.
        TestServer.tap(tabs.getTabAt(1).view);
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("30.0", text(row(list, 0), R.id.tv_money));
        assertEquals("-30.0", text(row(list, 1), R.id.tv_price));
        TestServer.tap(tabs.getTabAt(3).view);
        TestServer.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("128.5", text(row(list, 0), R.id.tv_money));

        // The header's cash-out button opens the cash-out screen with tab 3's total of 128.5 as
        // the "money" extra.
        TestServer.tap(row(list, 0).findViewById(R.id.tv_cash_out));
        Intent cashOut = shadowOf(income).getNextStartedActivity();
        assertEquals(CashOutActivity.class.getName(), cashOut.getComponent().getClassName());
        assertEquals("128.5", cashOut.getStringExtra("money"));
    }

    @Test
    public void anIncomeTabShowsOnlyItsOwnRecordsAndARefreshedListCanBeScrolled() throws InterruptedException {
        // Twelve copies with ids 10 to 21 give more records than one page, so the list holds the
        // header plus ten records, 11 rows.
        for (int i = 10; i <= 21; i++) {
            JsonObject record = server.store.find("commissionRecords", "id", 1).deepCopy();
            record.addProperty("id", i);
            record.addProperty("createTime", "2026-12-" + i + " 10:00:00");
            server.store.insert("commissionRecords", record);
        }
        IncomeStatementActivity income = Robolectric.buildActivity(IncomeStatementActivity.class).setup().get();
        RecyclerView list = income.findViewById(R.id.rc_home);
        SmartRefreshLayout layout = income.findViewById(R.id.refresh_layout);
        TestServer.await(() -> list.getAdapter().getItemCount() == 11);
        // 已提现佣金 (the withdrawal) is left for 可提现佣金 (all records, newest ten first) before its reply.
        TestServer.held(server, () -> {
            tabs(income.findViewById(R.id.tab_bottom)).getTabAt(1).select();
            tabs(income.findViewById(R.id.tab_bottom)).getTabAt(3).select();
        });
        // The sleep and looper idle give tab 1's held reply time to arrive; the count staying 11
        // shows it was dropped.
        TestServer.await(() -> list.getAdapter().getItemCount() == 11);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(11, list.getAdapter().getItemCount());
        // Rows 1 to 10 are records; none may be the -30.0 withdrawal, which would mean tab 1's
        // late reply had mixed into tab 3.
        for (int i = 1; i < 11; i++) {
            assertNotEquals("-30.0", text(row(list, i), R.id.tv_price));
        }

        TestServer.refreshedWhileScrolled(server, list, () -> TestServer.refresh(layout), 11);
    }

    /**
     * Native graphics draw real pixels into the poster bitmap, which the QR decoder below needs in
     * order to read it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xxhdpi")
    public void inviteFriendsDrawsTheLinkOnThePostersAndRecordsTheShare() {
        MainActivity main = profileTab();
        TestServer.tap(main.findViewById(R.id.ll_yqhy));
        InviteFriendActivity invite = open(InviteFriendActivity.class, shadowOf(main).getNextStartedActivity());
        ViewPager posters = (ViewPager) ((ViewGroup) invite.findViewById(R.id.banner_mz)).getChildAt(0);
        TestServer.await(() -> posters.getAdapter() != null && posters.getAdapter().getCount() == 3);
        ImageView page = posters.getChildAt(0).findViewById(R.id.banner_image);
        Bitmap poster = ((BitmapDrawable) page.getDrawable()).getBitmap();
        // The QR code on the first poster must decode to the server's invite page for the user's
        // code.
        assertEquals(server.origin() + "/files/invite-888888.html", qrText(poster));
        // External storage is marked mounted before sharing, so the share step is not stopped by
        // missing storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        TestServer.tap(invite.findViewById(R.id.tv_ljyq));
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx_hy));
        // The share chooser is started from the application context, so it is read from the
        // application's shadow rather than the activity's.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        TestServer.await(() -> zhangsan.has("sharePosterStatus"));
        assertEquals(1, zhangsan.get("sharePosterStatus").getAsInt());
        // One share stores sharePosterStatus 1 on the user and adds exactly one posterShares row.
        assertEquals(1, server.store.table("posterShares").size());
        TestServer.awaitToast("分享成功");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xxhdpi")
    public void invitePostersEndTheirProgressWhenAPosterFailsOrTheServerRefuses() throws IOException {
        // With one poster file gone, the pager holds the two posters that did load and the
        // progress dialog must still close.
        Files.delete(server.files.resolve("poster-2.png"));
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        ViewPager posters = (ViewPager) ((ViewGroup) invite.findViewById(R.id.banner_mz)).getChildAt(0);
        TestServer.await(() -> !invite.mProgressDilog.isShowing());
        assertEquals(2, posters.getAdapter().getCount());

        // An unknown token makes the server refuse, so a sign-in toast is shown and the progress
        // dialog must close as well.
        TestServer.signIn("token-nobody");
        InviteFriendActivity refused = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        TestServer.awaitToast("请先登录");
        TestServer.await(() -> !refused.mProgressDilog.isShowing());
    }

    private static String qrText(Bitmap bitmap) {
        // Copies the ARGB pixels row by row, with the bitmap width as the stride, into one array
        // for ZXing's luminance source; a 300 × 300 poster gives 90000 ints.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(
                    new HybridBinarizer(new RGBLuminanceSource(
                            bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (ReaderException e) {
            // Any reader failure, whether no code was found or it could not be read, becomes a
            // test failure instead of a checked exception.
            throw new AssertionError("no QR code on the poster", e);
        }
    }
}
