/*
 * Part of the API server stand-in (see ApiServer): membership, commission, withdrawal, invitations and ranking.
 * Each user's money is kept in the users row: commission (withdrawable), freezeCommission and
 * withdrawnCommission; their movements are the commissionRecords rows (type 0 = out, else in).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

final class MoneyApi {
    /** The withdrawal fee rate and the smallest amount that may be withdrawn. */
    static final String FEE = "0.05";
    static final String MINIMUM = "10";
    private static final Color[] POSTERS = {new Color(0x427dea), new Color(0xecbf82), new Color(0x2e9e5b)};

    private MoneyApi() {
    }

    static void register(ApiServer server) {
        writePosters(server);
        server.route("member/memberList", req -> ApiServer.ok(req.server.store.table("members")));
        server.route("member/memberOrderNumber", MoneyApi::memberOrder);
        server.route("withdraw/findFeeOrWithdraw", req -> {
            JsonObject reply = ApiServer.reply("1", "成功", null);
            reply.addProperty("fee", FEE);
            reply.addProperty("money", MINIMUM);
            return reply;
        });
        server.route("withdraw/applyForWithdrawal", MoneyApi::withdraw);
        server.route("user/withdrawList", req -> ApiServer.ok(req.page(newestFirst(
                req.server.store.where("withdrawals", own(req.user()))))));
        server.route("user/incomeBreakdown", MoneyApi::incomeBreakdown);
        server.route("user/commission", MoneyApi::commission);
        server.route("reg/shareIt", MoneyApi::shareIt);
        server.route("user/sharePosterModificationStatus", MoneyApi::shared);
        server.route("Home/lordarixCoinRanking", MoneyApi::ranking);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Predicate<JsonObject> own(JsonObject user) {
        long userId = user.get("userId").getAsLong();
        return row -> row.get("userId").getAsLong() == userId;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject row) -> row.get("createTime").getAsString())
                .thenComparing(row -> row.get("id").getAsLong()).reversed());
        return rows;
    }

    private static double number(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsDouble() : 0;
    }

    /** Money to the cent, as a JSON number. */
    private static double cents(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Adds an amount to the user's withdrawable commission with its record (for any area that pays commission). */
    static void credit(Store store, JsonObject user, double amount, String content, int type) {
        user.addProperty("commission", cents(number(user, "commission") + amount));
        record(store, user, content, type, amount);
    }

    private static void record(Store store, JsonObject user, String content, int type, double amount) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", user.get("userId").getAsLong());
        row.addProperty("content", content);
        row.addProperty("type", type);
        row.addProperty("obtainCommission", amount);
        row.addProperty("createTime", now());
        store.insert("commissionRecords", row);
    }

    /** An unpaid order for a membership level; its id (userMemberId) is what the pay endpoints take. */
    static JsonObject memberOrder(Req req) {
        JsonObject user = req.user();
        JsonObject member = req.server.store.find("members", "memberId", req.get("memberId", ""));
        if (member == null) {
            return ApiServer.fail("0", "请选择会员套餐");
        }
        JsonObject order = new JsonObject();
        order.addProperty("userId", user.get("userId").getAsLong());
        order.addProperty("memberId", member.get("memberId").getAsString());
        order.addProperty("price", member.get("price").getAsDouble());
        order.addProperty("status", 0);
        order.addProperty("createTime", now());
        req.server.store.insert("memberOrders", order);
        order.addProperty("userMemberId", order.get("id").getAsString());
        return ApiServer.ok(order.get("userMemberId").getAsString());
    }

    /** Takes the amount from the user's commission and files a pending withdrawal to the bound Alipay account. */
    static JsonObject withdraw(Req req) {
        JsonObject user = req.user();
        double price;
        try {
            price = Double.parseDouble(req.get("price", ""));
        } catch (NumberFormatException e) {
            return ApiServer.fail("0", "请输入提现金额");
        }
        if (price < Double.parseDouble(MINIMUM)) {
            return ApiServer.fail("0", "提现金额必须大于" + MINIMUM + "元");
        }
        if (price > number(user, "commission")) {
            return ApiServer.fail("-1", "余额不足无法提现");
        }
        if (!user.has("alipayAccountNumber") || user.get("alipayAccountNumber").getAsString().isEmpty()) {
            return ApiServer.fail("0", "请先绑定支付宝账号");
        }
        user.addProperty("commission", cents(number(user, "commission") - price));
        user.addProperty("withdrawnCommission", cents(number(user, "withdrawnCommission") + price));
        JsonObject row = new JsonObject();
        row.addProperty("userId", user.get("userId").getAsLong());
        row.addProperty("money", price);
        row.addProperty("fee", cents(price * Double.parseDouble(FEE)));
        row.addProperty("account", user.get("alipayAccountNumber").getAsString());
        row.addProperty("createTime", now());
        row.addProperty("status", 1);
        req.server.store.insert("withdrawals", row);
        record(req.server.store, user, "提现", 0, price);
        return ApiServer.reply("1", "成功发起提现", null);
    }

    /** The totals, at the top level: all earned (withdrawable + frozen + withdrawn), withdrawn, earned today, withdrawable. */
    static JsonObject incomeBreakdown(Req req) {
        JsonObject user = req.user();
        String today = now().substring(0, 10);
        double todays = 0;
        for (JsonObject row : req.server.store.where("commissionRecords", own(user))) {
            if (row.get("type").getAsInt() != 0 && row.get("createTime").getAsString().startsWith(today)) {
                todays += row.get("obtainCommission").getAsDouble();
            }
        }
        JsonObject reply = ApiServer.reply("1", "成功", null);
        reply.addProperty("totalCommission", cents(number(user, "commission")
                + number(user, "freezeCommission") + number(user, "withdrawnCommission")));
        reply.addProperty("withdrawalCommission", number(user, "withdrawnCommission"));
        reply.addProperty("taskCountNewDay", cents(todays));
        reply.addProperty("commission", number(user, "commission"));
        return reply;
    }

    /** The records of a tab: 1 all earned, 2 withdrawals, 3 earned today, 4 every movement of the balance. */
    static JsonObject commission(Req req) {
        int type = req.getInt("type", 1);
        String today = now().substring(0, 10);
        List<JsonObject> rows = req.server.store.where("commissionRecords", own(req.user()).and(row -> {
            boolean out = row.get("type").getAsInt() == 0;
            switch (type) {
                case 2:
                    return out;
                case 3:
                    return !out && row.get("createTime").getAsString().startsWith(today);
                case 4:
                    return true;
                default:
                    return !out;
            }
        }));
        return ApiServer.ok(req.page(newestFirst(rows)));
    }

    /** PNG posters of the invite screen's design size (750×1334) under /files/, for it to draw its QR code on. */
    private static void writePosters(ApiServer server) {
        for (int i = 0; i < POSTERS.length; i++) {
            BufferedImage image = new BufferedImage(750, 1334, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(POSTERS[i]);
            g.fillRect(0, 0, 750, 1334);
            g.setColor(Color.WHITE);
            g.fillRect(75, 100, 600, 300);
            g.dispose();
            try {
                ImageIO.write(image, "png", server.files.resolve("poster-" + (i + 1) + ".png").toFile());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** The posters and the user's invite link (a page under /files/ naming the invitation code). */
    static JsonObject shareIt(Req req) throws IOException {
        JsonObject user = req.user();
        String code = user.get("invitationCode").getAsString();
        String page = "invite-" + code + ".html";
        Files.write(req.server.files.resolve(page), ("<html><body>邀请码：" + code + "</body></html>")
                .getBytes(StandardCharsets.UTF_8));
        JsonArray posters = new JsonArray();
        for (int i = 1; i <= POSTERS.length; i++) {
            posters.add(req.origin + "/files/poster-" + i + ".png");
        }
        JsonObject data = new JsonObject();
        data.add("posterImg", posters);
        data.addProperty("url", req.origin + "/files/" + page);
        return ApiServer.ok(data);
    }

    /** Records that the user shared a poster (the new-user task "分享海报"). */
    static JsonObject shared(Req req) {
        JsonObject user = req.user();
        user.addProperty("sharePosterStatus", 1);
        JsonObject row = new JsonObject();
        row.addProperty("userId", user.get("userId").getAsLong());
        row.addProperty("createTime", now());
        req.server.store.insert("posterShares", row);
        return ApiServer.reply("1", "分享成功", null);
    }

    /** Users with coins, most first; the caller's own rank (0: not ranked) and coins. */
    static JsonObject ranking(Req req) {
        JsonObject user = req.user();
        List<JsonObject> ranked = req.server.store.where("users", row -> number(row, "bonusCoin") > 0);
        ranked.sort(Comparator.comparingDouble((JsonObject row) -> -number(row, "bonusCoin"))
                .thenComparing(row -> row.get("id").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject row : ranked.subList(0, Math.min(100, ranked.size()))) {
            JsonObject entry = new JsonObject();
            entry.addProperty("nick", row.get("nick").getAsString());
            entry.addProperty("head", row.has("head") ? row.get("head").getAsString() : "");
            entry.addProperty("bonusCoin", number(row, "bonusCoin"));
            list.add(entry);
        }
        JsonObject my = new JsonObject();
        my.addProperty("count", ranked.indexOf(user) + 1);
        my.addProperty("bonusCoin", number(user, "bonusCoin"));
        JsonObject reply = ApiServer.reply("1", "成功", null);
        reply.add("list", list);
        reply.add("my", my);
        return reply;
    }
}
