/*
 * Part of the API server stand-in (see ApiServer): coins and dividends, the lottery and teams.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

final class CoinApi {
    /** Coins the coin mode costs to open (the app's dialog says 1). */
    static final BigDecimal OPEN_COST = BigDecimal.ONE;
    /** Lottery coins ("发财豆") one draw costs; findRule answers it as `number`. */
    static final int DRAW_COST = 1;
    private static final Random RANDOM = new Random();

    private CoinApi() {
    }

    static void register(ApiServer server) {
        server.route("user/openShanhaijingMode", CoinApi::openMode);
        server.route("user/participateInShanhaicoinToShareRewards", CoinApi::share);
        server.route("user/shanhaicoinExpenditureRecord", req -> {
            long id = id(req.user());
            String type = req.get("type", "1");
            return page(req, req.server.store.where("coinRecords",
                    r -> id(r) == id && type.equals(r.get("type").getAsString())));
        });
        server.route("user/shanhaicoinShareRecord", req -> {
            long id = id(req.user());
            return page(req, req.server.store.where("shareRecords", r -> id(r) == id));
        });
        server.route("lottery/findRule", req -> {
            req.user();
            JsonObject reply = ApiServer.ok(req.server.store.table("lotteryRules"));
            reply.addProperty("number", String.valueOf(DRAW_COST));
            return reply;
        });
        server.route("lottery/startDraw", CoinApi::draw);
        server.route("lottery/myLotteryUserRecord", req -> {
            long id = id(req.user());
            return page(req, req.server.store.where("lotteryRecords", r -> id(r) == id));
        });
        server.route("lottery/salaryList", CoinApi::salaryList);
        server.route("team/addTeam", CoinApi::addTeam);
        server.route("team/myTeam", CoinApi::myTeam);
        server.route("team/inviteDetails", CoinApi::inviteDetails);
    }

    static long id(JsonObject row) {
        return row.get("userId").getAsLong();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The page `current` of `size` rows, newest first (rows are stored oldest first). */
    static JsonObject page(Req req, List<JsonObject> rows) {
        List<JsonObject> newest = new ArrayList<>(rows);
        Collections.reverse(newest);
        return ApiServer.ok(req.page(newest));
    }

    static void coinRecord(Store store, JsonObject user, String type, String content, BigDecimal coins) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", id(user));
        row.addProperty("type", type);
        row.addProperty("content", content);
        row.addProperty("bonusCoin", coins);
        row.addProperty("createTime", now());
        store.insert("coinRecords", row);
    }

    /** Opens the coin mode for OPEN_COST coins: bonusType becomes 1. */
    static JsonObject openMode(Req req) {
        JsonObject user = req.user();
        if (user.get("bonusType").getAsInt() == 1) {
            return ApiServer.fail("0", "您已开通山海币模式");
        }
        BigDecimal coins = user.get("bonusCoin").getAsBigDecimal();
        if (coins.compareTo(OPEN_COST) < 0) {
            return ApiServer.fail("0", "山海币不足，无法开通");
        }
        user.addProperty("bonusCoin", coins.subtract(OPEN_COST));
        user.addProperty("bonusType", 1);
        coinRecord(req.server.store, user, "2", "开通山海币模式", OPEN_COST);
        return ApiServer.reply("1", "开通成功", null);
    }

    /** Takes `bonusCoin` of the user's coins into the dividend pool. */
    static JsonObject share(Req req) {
        JsonObject user = req.user();
        if (user.get("bonusType").getAsInt() != 1) {
            return ApiServer.fail("0", "请先开通山海币模式");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.get("bonusCoin", ""));
        } catch (NumberFormatException e) {
            return ApiServer.fail("0", "请输入正确的山海币数量");
        }
        BigDecimal coins = user.get("bonusCoin").getAsBigDecimal();
        if (amount.signum() <= 0) {
            return ApiServer.fail("0", "请输入正确的山海币数量");
        }
        if (amount.compareTo(coins) > 0) {
            return ApiServer.fail("0", "山海币不足");
        }
        user.addProperty("bonusCoin", coins.subtract(amount));
        coinRecord(req.server.store, user, "2", "参与平台分红", amount);
        JsonObject pool = new JsonObject();
        pool.addProperty("userId", id(user));
        pool.addProperty("bonusCoin", amount);
        pool.addProperty("createTime", now());
        req.server.store.insert("dividendPool", pool);
        return ApiServer.reply("1", "使用成功", null);
    }

    /** Draws one of the rules at random for DRAW_COST lottery coins; answers its 1-based cell as `index`. */
    static JsonObject draw(Req req) {
        JsonObject user = req.user();
        double left = user.get("lotteryCoin").getAsDouble();
        List<JsonObject> rules = req.server.store.table("lotteryRules");
        if (left < DRAW_COST) {
            return ApiServer.fail("0", "发财豆不足，无法抽奖");
        }
        int cell = RANDOM.nextInt(rules.size());
        JsonObject rule = rules.get(cell);
        user.addProperty("lotteryCoin", left - DRAW_COST);
        boolean prize = rule.get("money").getAsDouble() > 0;
        JsonObject row = new JsonObject();
        row.addProperty("userId", id(user));
        row.addProperty("index", cell + 1);
        row.addProperty("winningText", rule.get("lotteryText").getAsString());
        row.addProperty("type", prize ? 1 : 0);
        row.addProperty("money", rule.get("money").getAsDouble());
        row.addProperty("days", rule.get("days").getAsInt());
        row.addProperty("introduction", prize
                ? "日工资" + rule.get("money").getAsDouble() + "元，有效期" + rule.get("days").getAsInt() + "日" : "谢谢惠顾");
        row.addProperty("createTime", now());
        req.server.store.insert("lotteryRecords", row);
        JsonObject reply = ApiServer.reply("1", "抽奖成功", null);
        reply.addProperty("index", cell + 1);
        return reply;
    }

    /** Every user's salary prizes, highest daily salary first. */
    static JsonObject salaryList(Req req) {
        req.user();
        Store store = req.server.store;
        List<JsonObject> won = store.where("lotteryRecords", r -> r.get("type").getAsInt() != 0);
        won.sort(Comparator.comparingDouble((JsonObject r) -> r.get("money").getAsDouble()).reversed());
        List<JsonObject> rows = won.stream().map(r -> {
            JsonObject winner = store.find("users", "userId", id(r));
            JsonObject row = new JsonObject();
            row.addProperty("nick", winner.get("nick").getAsString());
            row.addProperty("head", winner.get("head").getAsString());
            row.addProperty("money", r.get("money").getAsDouble());
            row.addProperty("days", r.get("days").getAsInt());
            return row;
        }).collect(Collectors.toList());
        return ApiServer.ok(req.page(rows));
    }

    /** Stores the user's team and sets the user's userTeamName. */
    static JsonObject addTeam(Req req) {
        JsonObject user = req.user();
        String name = req.get("userTeamName", "").trim();
        if (!user.get("userTeamName").getAsString().isEmpty()) {
            return ApiServer.fail("0", "您已加入战队，不能再创建");
        }
        if (name.isEmpty() || req.get("userTeamSlogan", "").trim().isEmpty() || req.get("userTeamImg", "").isEmpty()) {
            return ApiServer.fail("0", "请填写战队名称、口号和背景");
        }
        if (req.server.store.find("teams", "userTeamName", name) != null) {
            return ApiServer.fail("0", "战队名称已存在");
        }
        JsonObject team = new JsonObject();
        team.addProperty("userId", id(user));
        team.addProperty("userTeamName", name);
        team.addProperty("userTeamSlogan", req.get("userTeamSlogan").trim());
        team.addProperty("userTeamImg", req.get("userTeamImg"));
        team.addProperty("createTime", now());
        req.server.store.insert("teams", team);
        user.addProperty("userTeamName", name);
        return ApiServer.reply("1", "创建成功", null);
    }

    /** The team the user belongs to (by userTeamName), with its member count. */
    static JsonObject myTeam(Req req) {
        JsonObject user = req.user();
        String name = user.get("userTeamName").getAsString();
        JsonObject team = name.isEmpty() ? null : req.server.store.find("teams", "userTeamName", name);
        if (team == null) {
            return ApiServer.fail("0", "您还没有战队");
        }
        JsonObject data = team.deepCopy();
        data.addProperty("memberCount",
                req.server.store.where("users", u -> name.equals(u.get("userTeamName").getAsString())).size());
        return ApiServer.ok(data);
    }

    /**
     * The users the user invited (inviterId), what each has done (from their task claims and
     * invitations) and the commission each brought (their inviteCommission), with the sum.
     */
    static JsonObject inviteDetails(Req req) {
        long me = id(req.user());
        Store store = req.server.store;
        List<JsonObject> invited = store.where("users",
                u -> u.has("inviterId") && u.get("inviterId").getAsLong() == me);
        double all = 0;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : invited) {
            long id = id(u);
            double commission = u.has("inviteCommission") ? u.get("inviteCommission").getAsDouble() : 0;
            all += commission;
            JsonObject row = new JsonObject();
            row.addProperty("userId", id);
            row.addProperty("nick", u.get("nick").getAsString());
            row.addProperty("head", u.get("head").getAsString());
            row.addProperty("createTime", u.has("createTime") ? u.get("createTime").getAsString() : "");
            row.addProperty("commission", commission);
            List<JsonObject> claims = store.where("userTasks", t -> t.get("userId").getAsLong() == id);
            row.addProperty("startingMissionStatus", claims.isEmpty() ? 0 : 1);
            row.addProperty("completeTaskStatus",
                    claims.stream().anyMatch(t -> "1".equals(t.get("taskStatus").getAsString())) ? 1 : 0);
            row.addProperty("sharePosterStatus", u.has("sharePosterStatus") ? u.get("sharePosterStatus").getAsInt() : 0);
            row.addProperty("inviteFriendsToRegisterStatus", store.where("users",
                    o -> o.has("inviterId") && o.get("inviterId").getAsLong() == id).isEmpty() ? 0 : 1);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("commissionAll", all);
        data.add("list", req.page(list));
        return ApiServer.ok(data);
    }
}
