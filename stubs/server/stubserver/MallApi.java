/*
 * Part of the API server stand-in (see ApiServer): the points mall, shipping addresses and exchange orders.
 * Tables: pointsMall (goods), shippingAddresses (a user's first address is the default one), userPointsMall
 * (exchange orders: type 0 awaiting shipment, 1 shipped, 2 received; orderNumber is the parcel's tracking number;
 * traces its delivery steps, newest first; paid false while a shipping fee is owed, which only a payment sets).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

final class MallApi {
    private MallApi() {
    }

    static void register(ApiServer server) {
        server.route("pointsMall/pointsMallList", req -> ApiServer.ok(
                req.page(req.server.store.table("pointsMall"))));
        server.route("pointsMall/deliveryAddress", MallApi::deliveryAddress);
        server.route("pointsMall/commodityExchange", MallApi::exchange);
        server.route("user/findUserShippingAddress", req -> ApiServer.ok(
                req.page(addresses(req))));
        server.route("user/addUserShippingAddress", req -> saveAddress(req, null));
        server.route("user/updateUserShippingAddress", req -> address(req) == null
                ? ApiServer.fail("0", "收货地址不存在") : saveAddress(req, address(req)));
        server.route("user/delUserShippingAddress", MallApi::deleteAddress);
        server.route("expressDelivery/userExchangeGoods", MallApi::exchangeOrders);
        server.route("expressDelivery/logisticsInformation", MallApi::logistics);
        server.route("expressDelivery/confirmReceipt", MallApi::confirmReceipt);
    }

    /** The user's addresses, the default (first) one first. */
    private static List<JsonObject> addresses(Req req) {
        long userId = req.user().get("userId").getAsLong();
        return req.server.store.where("shippingAddresses", a -> a.get("userId").getAsLong() == userId);
    }

    /** The user's address named by userShippingAddressId, or null. */
    private static JsonObject address(Req req) {
        String id = req.get("userShippingAddressId", "");
        return addresses(req).stream().filter(a -> a.get("userShippingAddressId").getAsString().equals(id))
                .findFirst().orElse(null);
    }

    private static JsonObject deliveryAddress(Req req) {
        List<JsonObject> addresses = addresses(req);
        return addresses.isEmpty() ? ApiServer.fail("-1", "您还没有收货地址，请先添加") : ApiServer.ok(addresses);
    }

    /** Adds an address (existing == null) or changes the user's own one; every field is required. */
    private static JsonObject saveAddress(Req req, JsonObject existing) {
        JsonObject user = req.user();
        String[] fields = {"name", "phone", "address", "details"};
        for (String field : fields) {
            if (req.get(field, "").trim().isEmpty()) {
                return ApiServer.fail("0", "请填写完整的收货信息");
            }
        }
        JsonObject row = existing == null ? new JsonObject() : existing;
        for (String field : fields) {
            row.addProperty(field, req.get(field).trim());
        }
        if (existing == null) {
            row.addProperty("userId", user.get("userId").getAsLong());
            req.server.store.insert("shippingAddresses", row);
            row.addProperty("userShippingAddressId", row.get("id").getAsString());
        }
        return ApiServer.ok(row.get("userShippingAddressId").getAsString());
    }

    private static JsonObject deleteAddress(Req req) {
        JsonObject row = address(req);
        if (row == null) {
            return ApiServer.fail("0", "收货地址不存在");
        }
        req.server.store.table("shippingAddresses").remove(row);
        return ApiServer.ok(null);
    }

    /**
     * Takes the goods' points and makes the order to the user's address. Goods with a shipping fee
     * answer "2" with the order's id, to pay the fee for; the order stays unpaid until it is paid.
     */
    private static JsonObject exchange(Req req) {
        JsonObject user = req.user();
        Store store = req.server.store;
        JsonObject goods = store.find("pointsMall", "pointsMallId", req.get("pointsMallId", ""));
        if (goods == null) {
            return ApiServer.fail("0", "商品不存在");
        }
        JsonObject address = address(req);
        if (address == null) {
            return ApiServer.fail("0", "请选择收货地址");
        }
        int points = user.get("integral").getAsInt();
        int price = goods.get("integral").getAsInt();
        if (points < price) {
            return ApiServer.fail("0", "积分不足");
        }
        user.addProperty("integral", points - price);
        double shipping = goods.get("shipping").getAsDouble();
        JsonObject order = new JsonObject();
        order.addProperty("userId", user.get("userId").getAsLong());
        for (String field : new String[]{"pointsMallId", "title", "integral", "shipping", "img"}) {
            order.add(field, goods.get(field).deepCopy());
        }
        order.addProperty("userShippingAddressId", address.get("userShippingAddressId").getAsString());
        order.addProperty("type", 0);
        order.addProperty("orderNumber", "");
        order.addProperty("paid", shipping <= 0);
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.add("traces", new JsonArray());
        store.insert("userPointsMall", order);
        String id = order.get("id").getAsString();
        order.addProperty("userPointsMallId", id);
        return shipping > 0 ? ApiServer.reply("2", "请支付运费", id) : ApiServer.reply("1", "兑换成功", null);
    }

    /** The user's exchange orders, newest first, as ExchangeOrderBean rows. */
    private static List<JsonObject> orders(Req req) {
        long userId = req.user().get("userId").getAsLong();
        List<JsonObject> orders = req.server.store.where("userPointsMall", o -> o.get("userId").getAsLong() == userId);
        Collections.reverse(orders);
        return orders;
    }

    private static JsonObject exchangeOrders(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : orders(req)) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"userPointsMallId", "title", "integral", "type", "orderNumber", "img"}) {
                row.add(field, order.get(field));
            }
            rows.add(row);
        }
        return ApiServer.ok(req.page(rows));
    }

    /** The user's order named by userPointsMallId, or null. */
    private static JsonObject order(Req req) {
        String id = req.get("userPointsMallId", "");
        return orders(req).stream().filter(o -> o.get("userPointsMallId").getAsString().equals(id))
                .findFirst().orElse(null);
    }

    /** The user confirms that a shipped order (type 1) has arrived: it becomes received (type 2). */
    private static JsonObject confirmReceipt(Req req) {
        JsonObject order = order(req);
        if (order == null || order.get("type").getAsInt() != 1) {
            return ApiServer.fail("0", order == null ? "订单不存在" : "该订单未发货或已收货");
        }
        order.addProperty("type", 2);
        return ApiServer.reply("1", "确认收货成功", null);
    }

    /** The delivery of the user's order: its tracking number and steps, newest first, ending with the order's making. */
    private static JsonObject logistics(Req req) {
        JsonObject order = order(req);
        JsonObject data = new JsonObject();
        JsonArray steps = new JsonArray();
        data.add("data", steps);
        if (order == null) {
            data.addProperty("nu", "");
            return ApiServer.reply("0", "订单不存在", data);
        }
        data.addProperty("nu", order.get("orderNumber").getAsString());
        steps.addAll(order.getAsJsonArray("traces"));
        JsonObject made = new JsonObject();
        made.addProperty("context", "订单已提交，等待商家发货");
        made.addProperty("time", order.get("createTime").getAsString());
        steps.add(made);
        return ApiServer.ok(data);
    }
}
