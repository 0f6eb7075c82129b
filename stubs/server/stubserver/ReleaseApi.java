/*
 * Part of the API server stand-in (see ApiServer): publishing, paying for, managing and reviewing one's tasks; reports.
 * Tasks and claims are the "tasks" and "userTasks" rows that TaskApi describes. Payments are never confirmed here:
 * the pay endpoints only issue the order a payment app would take (kept in "payOrders").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

final class ReleaseApi {
    private ReleaseApi() {
    }

    static void register(ApiServer server) {
        server.route("task/addTask", ReleaseApi::addTask);
        String[][] orders = {{"task", "taskId"}, {"member", "userMemberId"}, {"pointsMall", "userPointsMallId"}};
        for (String[] order : orders) {
            server.route(order[0] + "/alipay", req -> pay(req, order[0], order[1], false));
            server.route(order[0] + "/wxPay", req -> pay(req, order[0], order[1], true));
        }
        server.route("user/myTask", ReleaseApi::published);
        server.route("user/myMadeTask", ReleaseApi::doing);
        server.route("user/endTask", ReleaseApi::endTask);
        server.route("user/delTask", ReleaseApi::delTask);
        server.route("user/submitTaskForSecondReview", ReleaseApi::secondReview);
        server.route("user/taskReviewList", req -> claimsOfOwnTask(req, "taskStatus"));
        server.route("task/bidSelectionReviewList", req -> claimsOfOwnTask(req, "status"));
        server.route("task/bidSelectionReview", ReleaseApi::bidSelectionReview);
        server.route("user/taskReview", ReleaseApi::taskReview);
        server.route("report/findReportContentList", req -> ApiServer.ok(req.server.store.table("reportContents")));
        server.route("report/reportRights", ReleaseApi::reportRights);
        server.route("user/reportList", req -> ApiServer.ok(page(req, req.server.store.where("reports",
                r -> r.get("userId").getAsLong() == userId(req.user())))));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static long userId(JsonObject user) {
        return user.get("userId").getAsLong();
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    /** The rows of page current/size, newest (last added) first. */
    private static JsonArray page(Req req, List<JsonObject> rows) {
        Collections.reverse(rows);
        return req.page(rows);
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The task the user published, by the param named (taskId), or null. */
    private static JsonObject ownTask(Req req, JsonObject user, String param) {
        JsonObject task = req.server.store.find("tasks", "taskId", req.get(param, ""));
        return task != null && task.get("userId").getAsLong() == userId(user) ? task : null;
    }

    /** The claim by the userTaskId param with its task, when the user published that task; else null. */
    private static JsonObject[] claimOfOwnTask(Req req, JsonObject user) {
        Store store = req.server.store;
        JsonObject claim = store.find("userTasks", "userTaskId", req.get("userTaskId", ""));
        JsonObject task = claim == null ? null : store.find("tasks", "taskId", text(claim, "taskId"));
        return task != null && task.get("userId").getAsLong() == userId(user) ? new JsonObject[]{claim, task} : null;
    }

    /**
     * Stores the posted task unpaid (status "0") and waiting for the platform's review, with its steps from the
     * "step" param: "<type>_<content>_<image URL or null>" joined by commas. Answers its taskId.
     */
    static JsonObject addTask(Req req) {
        JsonObject user = req.user();
        Store store = req.server.store;
        JsonObject type = store.find("taskTypes", "taskTypeId", req.get("type", ""));
        double price = number(req.get("price", ""));
        double count = number(req.get("number", ""));
        if (req.get("name", "").isEmpty() || req.get("title", "").isEmpty() || req.get("step", "").isEmpty()) {
            return ApiServer.fail("0", "请填写完整的任务信息");
        }
        if (type == null) {
            return ApiServer.fail("0", "请选择任务类型");
        }
        if (price <= 0 || count < 1 || count != Math.floor(count)) {
            return ApiServer.fail("0", "请输入正确的单价和数量");
        }
        JsonArray steps = new JsonArray();
        for (String encoded : req.get("step").split(",")) {
            int first = encoded.indexOf('_');
            String rest = encoded.substring(first + 1);
            int last = rest.lastIndexOf("_http");
            last = last >= 0 ? last : rest.lastIndexOf('_');
            JsonObject step = new JsonObject();
            step.addProperty("type", (int) number(encoded.substring(0, Math.max(first, 0))));
            step.addProperty("content", last < 0 ? rest : rest.substring(0, last));
            String img = last < 0 ? "null" : rest.substring(last + 1);
            step.addProperty("img", img.equals("null") ? "" : img);
            steps.add(step);
        }
        long taskId = 0;
        for (JsonObject other : store.table("tasks")) {
            taskId = Math.max(taskId, (long) number(text(other, "taskId")));
        }
        JsonObject task = new JsonObject();
        task.addProperty("taskId", String.valueOf(taskId + 1));
        task.addProperty("userId", userId(user));
        String[][] posted = {{"title", "title"}, {"name", "name"}, {"endTime", "endTimes"}, {"limitedTime", "limitedTime"},
                {"reviewCycle", "reviewCycle"}, {"link", "link"}, {"digital", "submitData"}};
        for (String[] field : posted) {
            task.addProperty(field[0], req.get(field[1], ""));
        }
        task.addProperty("hostingType", req.get("hostingType", "0"));
        task.addProperty("switchs", req.get("switchs", "0"));
        task.addProperty("type", text(type, "taskTypeId"));
        task.addProperty("taskTypeName", text(type, "name"));
        task.addProperty("modeType", req.getInt("modeType", 2));
        task.addProperty("specialTask", "0");
        task.addProperty("recommend", false);
        task.addProperty("official", false);
        task.addProperty("price", price);
        task.addProperty("memberUserCommission", price);
        task.addProperty("number", (int) count);
        task.addProperty("completeNumber", 0);
        task.add("steps", steps);
        task.addProperty("status", "0");
        task.addProperty("reviewType", "1");
        task.addProperty("endType", "0");
        task.addProperty("createTime", now());
        store.table("tasks").add(task);
        return ApiServer.ok(text(task, "taskId"));
    }

    /**
     * Issues the payment of an order for Alipay (an order string) or WeChat Pay (the sign fields of a PayReq) and
     * keeps it unpaid: nothing here marks an order paid. A task (not yet paid) or a membership order must be the
     * user's own; the amount is taken from it.
     */
    static JsonObject pay(Req req, String kind, String idParam, boolean weChat) {
        JsonObject user = req.user();
        String id = req.get(idParam, "");
        String amount = "";
        if (kind.equals("task")) {
            JsonObject task = ownTask(req, user, idParam);
            if (task == null) {
                return ApiServer.fail("0", "订单不存在");
            }
            if (!text(task, "status").equals("0")) {
                return ApiServer.fail("0", "订单已支付");
            }
            amount = String.format(Locale.ROOT, "%.2f", task.get("price").getAsDouble() * task.get("number").getAsInt());
        } else if (kind.equals("member")) {
            JsonObject member = req.server.store.find("memberOrders", "userMemberId", id);
            if (member == null || member.get("userId").getAsLong() != userId(user)) {
                return ApiServer.fail("0", "订单不存在");
            }
            amount = String.format(Locale.ROOT, "%.2f", member.get("price").getAsDouble());
        } else if (id.isEmpty()) {
            return ApiServer.fail("0", "订单不存在");
        }
        JsonObject order = new JsonObject();
        order.addProperty("userId", userId(user));
        order.addProperty("kind", kind);
        order.addProperty("orderId", id);
        order.addProperty("amount", amount);
        order.addProperty("channel", weChat ? "wxPay" : "alipay");
        order.addProperty("outTradeNo", kind + "-" + id + "-" + UUID.randomUUID().toString().substring(0, 8));
        order.addProperty("status", "unpaid");
        order.addProperty("createTime", now());
        if (!weChat) {
            req.server.store.insert("payOrders", order);
            // The order string ends in the fixed sign=stub and other fixed values, whereas a real
            // Alipay app-payment string carries an RSA signature made with the merchant's private
            // key, which Alipay checks before it takes the payment.
            return ApiServer.ok("app_id=stub-alipay&method=alipay.trade.app.pay&charset=utf-8&out_trade_no="
                    + text(order, "outTradeNo") + "&total_amount=" + amount + "&subject=" + kind + "&sign=stub");
        }
        // The PayReq fields carry a fixed partnerid and sign and a random prepayid that no WeChat
        // Pay unified order issued, whereas WeChat Pay needs the prepayid its unified-order call
        // returns and a sign computed over these fields with the merchant key before the WeChat
        // client will start a payment.
        JsonObject sign = new JsonObject();
        sign.addProperty("appid", "WECHAT_APP_ID_PLACEHOLDER");
        sign.addProperty("partnerid", "stub-partner");
        sign.addProperty("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
        sign.addProperty("package", "Sign=WXPay");
        sign.addProperty("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        sign.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        sign.addProperty("sign", "stub-sign");
        order.addProperty("prepayid", text(sign, "prepayid"));
        req.server.store.insert("payOrders", order);
        return ApiServer.ok(sign);
    }

    /** The tasks the user published ("我发布的任务"), newest first. */
    static JsonObject published(Req req) {
        JsonObject user = req.user();
        JsonArray rows = page(req, req.server.store.where("tasks", t -> t.get("userId").getAsLong() == userId(user)));
        JsonArray data = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject task = rows.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String field : new String[]{"taskId", "title", "modeType", "price", "endTime", "reviewType",
                    "hostingType", "endType"}) {
                row.add(field, task.get(field));
            }
            row.addProperty("head", text(user, "head"));
            data.add(row);
        }
        return ApiServer.ok(data);
    }

    /** The user's claims ("我在做的任务"), newest first, with their tasks; the price is what the user earns. */
    static JsonObject doing(Req req) {
        JsonObject user = req.user();
        Store store = req.server.store;
        JsonArray rows = page(req, store.where("userTasks", c -> c.get("userId").getAsLong() == userId(user)));
        JsonArray data = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject claim = rows.get(i).getAsJsonObject();
            JsonObject task = store.find("tasks", "taskId", text(claim, "taskId"));
            if (task == null) {
                continue;
            }
            JsonObject publisher = store.find("users", "userId", task.get("userId").getAsLong());
            JsonObject row = new JsonObject();
            row.addProperty("taskId", text(task, "taskId"));
            row.addProperty("userTaskId", text(claim, "userTaskId"));
            row.addProperty("title", text(task, "title"));
            row.addProperty("head", publisher == null ? "" : text(publisher, "head"));
            row.addProperty("price", commission(user, task));
            row.add("modeType", task.get("modeType"));
            row.addProperty("endTime", claim.has("endTime") ? text(claim, "endTime") : text(task, "endTime"));
            for (String field : new String[]{"taskStatus", "status", "secondInstanceType", "reason"}) {
                row.addProperty(field, text(claim, field).isEmpty() && !field.equals("reason") ? "0" : text(claim, field));
            }
            data.add(row);
        }
        return ApiServer.ok(data);
    }

    /** What a worker earns for the task: members the member commission, others the price. */
    private static double commission(JsonObject worker, JsonObject task) {
        boolean member = worker.has("vipStatus") && worker.get("vipStatus").getAsInt() == 1;
        return task.get(member && task.has("memberUserCommission") ? "memberUserCommission" : "price").getAsDouble();
    }

    /** Ends a running task of the user's: the places not done go back to the publisher, frozen for 48 hours. */
    static JsonObject endTask(Req req) {
        JsonObject user = req.user();
        JsonObject task = ownTask(req, user, "taskId");
        if (task == null) {
            return ApiServer.fail("0", "任务不存在");
        }
        if (!text(task, "reviewType").equals("2") || !text(task, "endType").equals("0")) {
            return ApiServer.fail("0", "该任务不在进行中");
        }
        task.addProperty("endType", "1");
        double refund = task.get("price").getAsDouble()
                * (task.get("number").getAsInt() - task.get("completeNumber").getAsInt());
        user.addProperty("freezeCommission", user.get("freezeCommission").getAsDouble() + refund);
        return ApiServer.reply("1", "结束成功", null);
    }

    /** Deletes a task of the user's that is not running (ended, refused or not yet approved). */
    static JsonObject delTask(Req req) {
        JsonObject user = req.user();
        JsonObject task = ownTask(req, user, "taskId");
        if (task == null) {
            return ApiServer.fail("0", "任务不存在");
        }
        if (text(task, "reviewType").equals("2") && text(task, "endType").equals("0")) {
            return ApiServer.fail("0", "请先结束任务");
        }
        req.server.store.table("tasks").remove(task);
        return ApiServer.reply("1", "删除成功", null);
    }

    /** The worker asks customer service to look again at a refused submission, once. */
    static JsonObject secondReview(Req req) {
        JsonObject user = req.user();
        JsonObject claim = req.server.store.find("userTasks", "userTaskId", req.get("userTaskId", ""));
        if (claim == null || claim.get("userId").getAsLong() != userId(user)) {
            return ApiServer.fail("0", "任务不存在");
        }
        if (!text(claim, "taskStatus").equals("2") || text(claim, "secondInstanceType").equals("1")) {
            return ApiServer.fail("0", "该任务不可申请二审");
        }
        claim.addProperty("taskStatus", "5");
        claim.addProperty("secondInstanceType", "1");
        return ApiServer.reply("1", "已提交客服二审", null);
    }

    /**
     * The claims waiting on the publisher, for a task of the user's: submissions in review (taskStatus "0") or
     * bids waiting for selection (status "0"), oldest first, with the worker's nick and head.
     */
    static JsonObject claimsOfOwnTask(Req req, String waitingField) {
        JsonObject user = req.user();
        Store store = req.server.store;
        JsonObject task = ownTask(req, user, "taskId");
        if (task == null) {
            return ApiServer.fail("0", "任务不存在");
        }
        List<JsonObject> claims = store.where("userTasks", c -> text(c, "taskId").equals(text(task, "taskId"))
                && text(c, waitingField).equals("0"));
        claims.sort(Comparator.comparing(ReleaseApi::sentTime));
        JsonArray data = new JsonArray();
        for (JsonElement element : req.page(claims)) {
            JsonObject claim = element.getAsJsonObject();
            JsonObject worker = store.find("users", "userId", claim.get("userId").getAsLong());
            JsonObject row = new JsonObject();
            row.addProperty("userTaskId", text(claim, "userTaskId"));
            row.addProperty("nick", worker == null ? "" : text(worker, "nick"));
            row.addProperty("head", worker == null ? "" : text(worker, "head"));
            row.addProperty("createTime", sentTime(claim));
            data.add(row);
        }
        return ApiServer.ok(data);
    }

    /** When the worker sent the submission (doTheTask's submitTime), else when the claim was made. */
    private static String sentTime(JsonObject claim) {
        return claim.has("submitTime") ? text(claim, "submitTime") : text(claim, "createTime");
    }

    /** The publisher chooses ("1") or refuses ("2") a bid on a bidding task. */
    static JsonObject bidSelectionReview(Req req) {
        JsonObject[] found = claimOfOwnTask(req, req.user());
        String type = req.get("type", "");
        if (found == null) {
            return ApiServer.fail("0", "任务不存在");
        }
        if (!text(found[0], "status").equals("0") || !(type.equals("1") || type.equals("2"))) {
            return ApiServer.fail("0", "该招标已审核");
        }
        found[0].addProperty("status", type);
        return ApiServer.reply("1", "审核成功", null);
    }

    /**
     * The publisher passes (type "2": taskStatus "1", the worker earns the commission and the task counts one more
     * done) or refuses (type "1": taskStatus "2" with the reason) a submission in review.
     */
    static JsonObject taskReview(Req req) {
        JsonObject[] found = claimOfOwnTask(req, req.user());
        String type = req.get("type", "");
        if (found == null) {
            return ApiServer.fail("0", "任务不存在");
        }
        JsonObject claim = found[0];
        JsonObject task = found[1];
        if (!text(claim, "taskStatus").equals("0") || !(type.equals("1") || type.equals("2"))) {
            return ApiServer.fail("0", "该任务不在待审核状态");
        }
        if (type.equals("2")) {
            JsonObject worker = req.server.store.find("users", "userId", claim.get("userId").getAsLong());
            worker.addProperty("commission", worker.get("commission").getAsDouble() + commission(worker, task));
            task.addProperty("completeNumber", task.get("completeNumber").getAsInt() + 1);
            claim.addProperty("taskStatus", "1");
        } else {
            claim.addProperty("taskStatus", "2");
            claim.addProperty("reason", req.get("reason", ""));
            claim.addProperty("secondInstanceType", "0");
        }
        return ApiServer.reply("1", "审核成功", null);
    }

    /** Stores a report on a task: the ticked reasons' ids, the text and the uploaded images' URLs. */
    static JsonObject reportRights(Req req) {
        JsonObject user = req.user();
        Store store = req.server.store;
        if (store.find("tasks", "taskId", req.get("taskId", "")) == null) {
            return ApiServer.fail("0", "任务不存在");
        }
        for (String id : req.get("reportContentIds", "").split(",")) {
            if (store.find("reportContents", "reportContentId", id) == null) {
                return ApiServer.fail("0", "请选择举报内容");
            }
        }
        if (req.get("reasonForReporting", "").isEmpty()) {
            return ApiServer.fail("0", "请输入举报理由");
        }
        JsonObject report = new JsonObject();
        report.addProperty("userId", userId(user));
        report.addProperty("taskId", req.get("taskId"));
        report.addProperty("reportContentIds", req.get("reportContentIds"));
        report.addProperty("reasonForReporting", req.get("reasonForReporting"));
        report.addProperty("reportImg", req.get("reportImg", ""));
        report.addProperty("createTime", now());
        store.insert("reports", report);
        return ApiServer.reply("1", "提交成功", null);
    }
}
