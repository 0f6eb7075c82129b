/*
 * Tests the address list and the add/edit form against a stub server started per test and signed
 * in as token-zhangsan. The manager is built with Robolectric, and the intent it starts for a
 * result is captured through its shadow and used to build the form. The form's result code is then
 * passed back with receiveResult so the list reloads. Assertions read the shippingAddresses rows
 * for userId 1 from server.store. The picker helpers search the window's decor view for
 * NumberPicker columns and turn them as a user would.
 */
package com.lordarix.task.moudle.my;

import static com.lordarix.task.TestServer.confirm;
import static com.lordarix.task.TestServer.row;
import static com.lordarix.task.TestServer.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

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
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {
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

    /** The views of that type under root, in layout order. */
    private static <T extends View> List<T> views(View root, Class<T> type, List<T> found) {
        // Depth-first, parent before children, so the columns come out left to right. The same
        // list is filled and returned, and it stays empty when nothing matches.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private static List<NumberPicker> columns(Activity activity) {
        // The picker's columns sit in the activity's own window, so an empty result means the
        // picker has closed.
        return views(activity.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
    }

    /** A user's turn of the picker's column to value: the picker hears of it (the last column has no listener). */
    private static void turn(NumberPicker column, int value) {
        int old = column.getValue();
        // A setValue call made in code does not fire the change listener, so the listener is
        // called by hand to make the linked columns update.
        column.setValue(value);
        NumberPicker.OnValueChangeListener listener = shadowOf(column).getOnValueChangeListener();
        if (listener != null) {
            listener.onValueChange(column, old, value);
        }
    }

    /** Taps the shown picker's 确定. */
    private static void pick(Activity activity) {
        TestServer.tap(TestServer.withText(activity.getWindow().getDecorView(), "确定"));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static List<JsonObject> addresses(ApiServer server) {
        // These rows are what the list shows; the two seeded rows sit at index 0 and 1, and a new
        // one lands at index 2.
        return server.store.where("shippingAddresses", a -> a.get("userId").getAsLong() == 1);
    }

    @Test
    public void addressesAreListedAddedEditedAndDeleted() {
        AddressManagerActivity manager = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.rc_home);
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("张三     13800000001", text(row(list, 0), R.id.tv_address_name));
        assertEquals("北京市北京市海淀区中关村大街1号", text(row(list, 0), R.id.tv_title));

        TestServer.tap(manager.findViewById(R.id.tv_add));
        ShadowActivity.IntentForResult add = shadowOf(manager).getNextStartedActivityForResult();
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, add.intent).setup().get();
        type(form, R.id.et_name, "李雷");
        type(form, R.id.et_phone, "13911112222");
        TestServer.tap(form.findViewById(R.id.ll_choose_address));
        // Confirming without turning any column takes the first entry in each, which gives
        // 北京市北京市东城区.
        pick(form);
        type(form, R.id.et_address_info, "王府井1号");
        TestServer.tap(form.findViewById(R.id.tv_save));
        TestServer.await(form::isFinishing);
        TestServer.awaitToast("地址新增成功！");
        JsonObject added = addresses(server).get(2);
        assertEquals("北京市北京市东城区", added.get("address").getAsString());
        assertEquals("13911112222", added.get("phone").getAsString());

        // Passing back the form's result code is what makes the manager reload and reach three
        // rows.
        shadowOf(manager).receiveResult(add.intent, shadowOf(form).getResultCode(), null);
        TestServer.await(() -> list.getAdapter().getItemCount() == 3);
        TestServer.tap(row(list, 2).findViewById(R.id.tv_edit));
        Intent edit = shadowOf(manager).getNextStartedActivityForResult().intent;
        AddAddressActivity editor = Robolectric.buildActivity(AddAddressActivity.class, edit).setup().get();
        assertEquals("李雷", ((EditText) editor.findViewById(R.id.et_name)).getText().toString());
        assertEquals("北京市北京市东城区", text(editor, R.id.tv_choose_address));
        type(editor, R.id.et_address_info, "王府井2号");
        TestServer.tap(editor.findViewById(R.id.tv_save));
        TestServer.await(editor::isFinishing);
        TestServer.awaitToast("地址修改成功！");
        assertEquals("王府井2号", addresses(server).get(2).get("details").getAsString());

        // Deleting row 0 removes the address with userShippingAddressId 1, which leaves two.
        TestServer.tap(row(list, 0).findViewById(R.id.ll_del));
        confirm("是否删除当前收货地址？");
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        assertNull(server.store.find("shippingAddresses", "userShippingAddressId", "1"));
        assertEquals(2, addresses(server).size());
    }

    @Test
    public void aFailedPageOfAddressesIsAskedForAgainAndARefreshedListCanBeScrolled() {
        for (int i = 3; i <= 12; i++) {
            JsonObject address = server.store.find("shippingAddresses", "userShippingAddressId", "2").deepCopy();
            // The copied "id" is removed so that each copy goes in under its own
            // userShippingAddressId, 3 to 12, not under address 2's id.
            address.remove("id");
            address.addProperty("userShippingAddressId", String.valueOf(i));
            server.store.insert("shippingAddresses", address);
        }
        AddressManagerActivity manager = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.rc_home);
        SmartRefreshLayout layout = manager.findViewById(R.id.refresh_layout);
        // With the two seeded addresses there are twelve in all, so the first page shows ten and
        // the retried next page brings the count to twelve.
        TestServer.await(() -> list.getAdapter().getItemCount() == 10);
        TestServer.failedPageIsAskedAgain(server, list, layout, 12);

        TestServer.refreshedWhileScrolled(server, list, () -> TestServer.refresh(layout), 10);
    }

    private static String saveSays(AddAddressActivity form) {
        // The toast is read at once, so a refused save must give its message without a server
        // call.
        TestServer.tap(form.findViewById(R.id.tv_save));
        return TestServer.lastToast();
    }

    @Test
    public void theFormChecksEachFieldInTurn() {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // Each save is refused on the first empty or bad field, in form order: name, phone, phone
        // format, region, detail. A 7-digit phone is refused, while 11 digits passes that check.
        assertEquals("请输入联系人姓名", saveSays(form));
        type(form, R.id.et_name, "韩梅梅");
        assertEquals("请输入联系人电话", saveSays(form));
        type(form, R.id.et_phone, "1391111");
        assertEquals("请输入正确的手机号码", saveSays(form));
        type(form, R.id.et_phone, "13911113333");
        assertEquals("请选择所在地区", saveSays(form));
        TestServer.tap(form.findViewById(R.id.ll_choose_address));
        pick(form);
        assertEquals("请输入详细地址", saveSays(form));
        // None of the refused saves stored a row.
        assertEquals(2, addresses(server).size());
    }

    @Test
    public void theRegionPickerLinksProvinceCityAndDistrict() {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        TestServer.tap(form.findViewById(R.id.ll_choose_address));
        List<NumberPicker> columns = columns(form);
        assertEquals(3, columns.size());
        // Five provinces; with the first province and its first city chosen, the district column
        // starts with four entries.
        assertEquals(5, columns.get(0).getDisplayedValues().length);
        assertArrayEquals(new String[]{"东城区", "西城区", "朝阳区", "海淀区"}, columns.get(2).getDisplayedValues());

        // Turning the province to index 2 refills both the city and the district column.
        turn(columns.get(0), 2);
        assertArrayEquals(new String[]{"广州市", "深圳市", "佛山市"}, columns.get(1).getDisplayedValues());
        assertArrayEquals(new String[]{"荔湾区", "越秀区", "天河区"}, columns.get(2).getDisplayedValues());
        turn(columns.get(1), 1);
        assertArrayEquals(new String[]{"罗湖区", "福田区", "南山区"}, columns.get(2).getDisplayedValues());
        // The district column has no listener, so this turn changes only the chosen value.
        turn(columns.get(2), 2);
        pick(form);
        // The chosen names are joined with no separator, and the picker is gone once it is
        // confirmed.
        assertEquals("广东省深圳市南山区", text(form, R.id.tv_choose_address));
        assertTrue(columns(form).isEmpty());
    }
}
