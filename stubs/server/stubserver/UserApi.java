/*
 * Part of the API server stand-in (see ApiServer): sign-in and the user's own record.
 */
package stubserver;

import com.google.gson.JsonObject;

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
        store.insert("users", user);
        user.addProperty("userId", user.get("id").getAsLong());
        user.addProperty("invitationCode", String.format("%06d", 100000 + user.get("id").getAsLong()));
        return user;
    }
}
