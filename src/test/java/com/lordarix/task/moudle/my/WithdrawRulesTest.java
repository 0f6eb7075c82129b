/*
 * Checks the withdrawal screen's own rules and the server's refusals. setUp gives the user a bound
 * Alipay account and starts CashOutActivity with the 128.5 balance as "money". It then waits for
 * the 5.0% fee rate to load, because the net amount shown depends on it.
 */
package com.lordarix.task.moudle.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordarix.task.R;
import com.lordarix.task.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/** The withdrawal's checks (empty, minimum, balance, bound account) and the fee it shows. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRulesTest {
    private ApiServer server;
    /**
     * The server's record of the user; one test edits it to unbind the account.
     */
    private JsonObject zhangsan;
    private CashOutActivity cashOut;
    private EditText amount;

    @Before
    public void setUp() {
        server = TestServer.start();
        zhangsan = TestServer.user(server, "token-zhangsan");
        zhangsan.addProperty("alipayAccountNumber", "zhangsan@example.com");
        TestServer.signIn("token-zhangsan");
        // As the Profile tab starts it: the withdrawable commission as "money".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashOutActivity.class).putExtra("money", "128.5");
        cashOut = Robolectric.buildActivity(CashOutActivity.class, intent).setup().get();
        TextView fee = cashOut.findViewById(R.id.tv_txsxf);
        // Waiting here means every test starts with the fee rate already known.
        TestServer.await(() -> "(提现将收取5.0%手续费)".equals(fee.getText().toString()));
        amount = cashOut.findViewById(R.id.et_money);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Asks for the amount and waits for the server's refusal, shown as a toast. */
    private void refused(String value, String message) {
        amount.setText(value);
        TestServer.tap(cashOut.findViewById(R.id.tv_sure));
        TestServer.awaitToast(message);
    }

    @Test
    public void theScreenShowsTheNetAmountAndChecksEmptyAndMinimumItself() {
        amount.setText("100");
        // The net amount is the entry less the fee: 100 minus 5% of 100 gives 95.0.
        assertEquals("(实际到账金额：95.0元)", TestServer.text(cashOut, R.id.tv_sjdz));
        amount.setText("");
        TestServer.tap(cashOut.findViewById(R.id.tv_sure));
        assertEquals("请输入提现金额", TestServer.lastToast());
        amount.setText("5");
        TestServer.tap(cashOut.findViewById(R.id.tv_sure));
        // 5 is below the 10.0 minimum and is refused locally; the withdrawals table still holds
        // just one row.
        assertEquals("提现金额必须大于10.0元", TestServer.lastToast());
        assertEquals(1, server.store.table("withdrawals").size());
    }

    @Test
    public void theServerRefusesMoreThanTheBalanceAndAnUnboundAccount() {
        // 200 is more than the 128.5 balance. After the account is cleared, 100 fails on the
        // missing binding instead.
        refused("200", "余额不足无法提现");
        zhangsan.addProperty("alipayAccountNumber", "");
        refused("100", "请先绑定支付宝账号");
        assertFalse(cashOut.isFinishing());
        // The refused requests leave the commission at 128.5, add no withdrawal row and keep the
        // screen open.
        assertEquals(128.5, zhangsan.get("commission").getAsDouble(), 0.001);
        assertEquals(1, server.store.table("withdrawals").size());
    }
}
