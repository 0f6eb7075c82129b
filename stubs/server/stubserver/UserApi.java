/*
 * Part of the API server stand-in (see ApiServer): sign-in and the user's own record.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Comparator;
import java.util.Random;
import java.util.UUID;

final class UserApi {
    private static final Random RANDOM = new Random();

    private UserApi() {
    }

    static void register(ApiServer server) {
        server.route("user/WxCheckCode", UserApi::sendCode);
        server.route("user/codeLogin", UserApi::codeLogin);
        server.route("user/invitationCode", UserApi::invitationCode);
        server.route("user/findById", req -> ApiServer.ok(req.user()));
        server.route("user/Login", UserApi::oneTapLogin);
        server.route("user/WxLogin", UserApi::wxLogin);
        server.route("user/findPhone", req -> ApiServer.ok(
                req.server.store.find("users", "phone", req.get("phone", "")) == null ? "true" : "false"));
        server.route("user/WxPhone", UserApi::wxPhone);
        server.route("user/increase", req -> {
            req.user();
            return ApiServer.ok(req.server.store.table("rates").get(0));
        });
        server.route("team/decideTeam", UserApi::decideTeam);
        server.route("user/changeAvatarOrNick", UserApi::changeAvatarOrNick);
        server.route("idCard/checkID", UserApi::checkId);
        server.route("user/aliCheckCode", req -> req.get("phone", "").equals(text(req.user(), "phone"))
                ? sendCode(req) : ApiServer.fail("0", "请填写本账号绑定的手机号"));
        server.route("user/updateUserAlipay", UserApi::updateUserAlipay);
        server.route("user/feedback", UserApi::feedback);
        server.route("version/findVersionA", UserApi::findVersion);
    }

    /** The row's field as text; "" when missing or null. */
    static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Makes a 6-digit code for the phone and logs it in place of an SMS. */
    static JsonObject sendCode(Req req) {
        String phone = req.get("phone", "");
        if (!phone.matches("1\\d{10}")) {
            return ApiServer.fail("0", "手机号码格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonObject row = req.server.store.find("smsCodes", "phone", phone);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("phone", phone);
            req.server.store.table("smsCodes").add(row);
        }
        row.addProperty("code", code);
        ApiServer.log("SMS code for " + phone + ": " + code);
        return ApiServer.fail("1", "验证码已发送");
    }

    /** True when the code is the one last sent to the phone; a code is used once. */
    static boolean checkCode(Store store, String phone, String code) {
        JsonObject row = store.find("smsCodes", "phone", phone);
        if (row == null || code == null || !row.get("code").getAsString().equals(code.trim())) {
            return false;
        }
        store.table("smsCodes").remove(row);
        return true;
    }

    static JsonObject codeLogin(Req req) {
        String phone = req.get("phone", "");
        if (!checkCode(req.server.store, phone, req.get("checkCode"))) {
            return ApiServer.fail("0", "验证码错误");
        }
        return signIn(req.server.store, phone);
    }

    /**
     * A known phone gets its token (code "1"); a new one is held for sign-up and gets code "2"
     * with the phone as data, so that the app asks for an invitation code.
     */
    static JsonObject signIn(Store store, String phone) {
        JsonObject user = store.find("users", "phone", phone);
        if (user == null) {
            JsonObject pending = new JsonObject();
            pending.addProperty("phone", phone);
            store.table("pendingPhones").add(pending);
            return ApiServer.reply("2", "请输入邀请码", phone);
        }
        JsonObject reply = ApiServer.reply("1", "登录成功", null);
        reply.addProperty("token", user.get("token").getAsString());
        return reply;
    }

    /** Signs up a held phone as invited by the user whose invitation code it gives. */
    static JsonObject invitationCode(Req req) {
        Store store = req.server.store;
        String phone = req.get("phone", "");
        JsonObject pending = store.find("pendingPhones", "phone", phone);
        if (pending == null) {
            return ApiServer.fail("0", "请先验证手机号");
        }
        JsonObject inviter = store.find("users", "invitationCode", req.get("invitationCode", "").trim());
        if (inviter == null) {
            return ApiServer.fail("0", "邀请码不存在");
        }
        store.table("pendingPhones").remove(pending);
        JsonObject user = newUser(store, phone, inviter);
        JsonObject reply = ApiServer.reply("1", "注册成功", null);
        reply.addProperty("token", user.get("token").getAsString());
        return reply;
    }

    /**
     * One-tap sign-in: the carrier token is the device's line number (SecVerify stand-in), maybe
     * with a +86 prefix; that phone signs in as with an SMS code.
     */
    static JsonObject oneTapLogin(Req req) {
        String phone = req.get("token", "").replaceAll("[\\s-]", "").replaceFirst("^\\+?86(?=1\\d{10}$)", "");
        if (!phone.matches("1\\d{10}")) {
            return ApiServer.fail("0", "无法识别本机号码");
        }
        return signIn(req.server.store, phone);
    }

    /**
     * WeChat sign-in. The stand-in can't ask WeChat, so the code names a seeded WeChat user
     * (table wxUsers: code, openId, nickname, headimgurl). A user bound to that openId gets its
     * token (code "1"); otherwise code "2" with the WeChat profile, to bind a phone.
     */
    static JsonObject wxLogin(Req req) {
        Store store = req.server.store;
        JsonObject wx = store.find("wxUsers", "code", req.get("code", ""));
        if (wx == null) {
            return ApiServer.fail("0", "微信授权失败");
        }
        JsonObject user = store.find("users", "openId", text(wx, "openId"));
        if (user != null) {
            JsonObject reply = ApiServer.reply("1", "登录成功", null);
            reply.addProperty("token", text(user, "token"));
            return reply;
        }
        JsonObject data = wx.deepCopy();
        data.remove("code");
        return ApiServer.reply("2", "请绑定手机号", data);
    }

    /** Binds the WeChat openId to the phone (SMS code); a new phone signs up with an invitation code. */
    static JsonObject wxPhone(Req req) {
        Store store = req.server.store;
        String phone = req.get("phone", "");
        String openId = req.get("openId", "");
        if (openId.isEmpty()) {
            return ApiServer.fail("0", "请先微信授权");
        }
        JsonObject user = store.find("users", "phone", phone);
        JsonObject inviter = store.find("users", "invitationCode", req.get("invitationCode", "").trim());
        if (user == null && inviter == null) {
            return ApiServer.fail("0", "邀请码不存在");
        }
        if (!checkCode(store, phone, req.get("checkCode"))) {
            return ApiServer.fail("0", "验证码错误");
        }
        if (user == null) {
            user = newUser(store, phone, inviter);
            user.addProperty("nick", req.get("nickname", text(user, "nick")));
            user.addProperty("head", req.get("headimgurl", ""));
        }
        user.addProperty("openId", openId);
        JsonObject reply = ApiServer.reply("1", "绑定成功", null);
        reply.addProperty("token", text(user, "token"));
        return reply;
    }

    /** A user already in a team can't create one. */
    static JsonObject decideTeam(Req req) {
        String team = text(req.user(), "userTeamName");
        return team.isEmpty() ? ApiServer.fail("1", "可以创建战队")
                : ApiServer.fail("0", "您已加入战队「" + team + "」，不能再创建战队");
    }

    static JsonObject changeAvatarOrNick(Req req) {
        JsonObject user = req.user();
        String nick = req.get("nick", "").trim();
        if (nick.isEmpty()) {
            return ApiServer.fail("0", "昵称不能为空");
        }
        user.addProperty("nick", nick);
        if (req.get("head") != null) {
            user.addProperty("head", req.get("head"));
        }
        return ApiServer.fail("1", "修改成功");
    }

    /** Real-name verification (JSON body): the card's photos are kept as files under /files/. */
    static JsonObject checkId(Req req) throws IOException {
        JsonObject user = req.user();
        JsonObject body = req.json == null ? new JsonObject() : req.json;
        String name = text(body, "realName").trim();
        String card = text(body, "cardNo").trim().toUpperCase();
        if (text(user, "realNameType").equals("1")) {
            return ApiServer.fail("0", "您已完成实名认证");
        }
        if (name.isEmpty() || !card.matches("\\d{17}[\\dX]")) {
            return ApiServer.fail("0", "姓名或身份证号不正确");
        }
        if (req.server.store.find("idCards", "cardNo", card) != null) {
            return ApiServer.fail("0", "该身份证已被认证");
        }
        JsonObject row = new JsonObject();
        for (String side : new String[]{"front", "back"}) {
            byte[] image;
            try {
                image = Base64.getDecoder().decode(text(body, side + "Base64"));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (image.length == 0) {
                return ApiServer.fail("0", "请上传身份证正反面照片");
            }
            String file = "idcard-" + text(user, "userId") + "-" + side + ".jpg";
            Files.write(req.server.files.resolve(file), image);
            row.addProperty(side + "Img", req.origin + "/files/" + file);
        }
        row.addProperty("userId", user.get("userId").getAsLong());
        row.addProperty("realName", name);
        row.addProperty("cardNo", card);
        row.addProperty("createTime", now());
        req.server.store.insert("idCards", row);
        user.addProperty("realNameType", 1);
        user.addProperty("realName", name);
        return ApiServer.fail("1", "实名认证成功");
    }

    /** Binds or changes the Alipay account, with the code last sent to the user's own phone. */
    static JsonObject updateUserAlipay(Req req) {
        JsonObject user = req.user();
        String account = req.get("alipayAccountNumber", "").trim();
        String name = req.get("alipayName", "").trim();
        if (account.isEmpty() || name.isEmpty()) {
            return ApiServer.fail("0", "请填写支付宝账号和姓名");
        }
        if (!checkCode(req.server.store, text(user, "phone"), req.get("checkCode"))) {
            return ApiServer.fail("0", "验证码错误");
        }
        boolean first = text(user, "alipayAccountNumber").isEmpty();
        user.addProperty("alipayAccountNumber", account);
        user.addProperty("alipayName", name);
        return ApiServer.fail("1", first ? "支付宝绑定成功" : "支付宝修改成功");
    }

    static JsonObject feedback(Req req) {
        JsonObject user = req.user();
        String content = req.get("content", "").trim();
        if (content.isEmpty()) {
            return ApiServer.fail("0", "请输入反馈内容");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", user.get("userId").getAsLong());
        row.addProperty("content", content);
        row.addProperty("createTime", now());
        req.server.store.insert("feedback", row);
        return ApiServer.fail("1", "感谢您的反馈！");
    }

    /**
     * The newest row of table versions; its package is a file this server writes and serves
     * under /files/.
     */
    static JsonObject findVersion(Req req) throws IOException {
        JsonObject latest = req.server.store.table("versions").stream()
                .max(Comparator.comparingInt(row -> Integer.parseInt(text(row, "version")))).orElse(null);
        if (latest == null) {
            return ApiServer.fail("0", "暂无版本信息");
        }
        String name = "task-" + text(latest, "version") + ".apk";
        Path file = req.server.files.resolve(name);
        if (!Files.exists(file)) {
            // The package is 40 KB of filler bytes from a Random seeded with the array length, so
            // every version gets identical bytes rather than an installable APK.
            byte[] apk = new byte[40 * 1024];
            new Random(apk.length).nextBytes(apk);
            Files.write(file, apk);
        }
        JsonObject data = latest.deepCopy();
        data.addProperty("downloadLink", req.origin + "/files/" + name);
        return ApiServer.ok(data);
    }

    static JsonObject newUser(Store store, String phone, JsonObject inviter) {
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("nick", "用户" + phone.substring(phone.length() - 4));
        user.addProperty("head", "");
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("inviterId", inviter.get("userId").getAsLong());
        user.addProperty("commission", 0);
        user.addProperty("freezeCommission", 0);
        user.addProperty("vipStatus", 0);
        user.addProperty("realNameType", 0);
        user.addProperty("bonusCoin", 0);
        user.addProperty("bonusType", 0);
        user.addProperty("integral", 0);
        user.addProperty("lotteryCoin", 0);
        for (String empty : new String[]{"alipayAccountNumber", "alipayName", "vipTime", "userTeamName"}) {
            user.addProperty(empty, "");
        }
        store.insert("users", user);
        user.addProperty("userId", user.get("id").getAsLong());
        user.addProperty("invitationCode", String.format("%06d", 100000 + user.get("id").getAsLong()));
        return user;
    }
}
