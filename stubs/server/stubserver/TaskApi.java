/*
 * Part of the API server stand-in (see ApiServer): finding, claiming and doing tasks; messages, customer service and daily sign-in.
 * A task ("tasks") holds its publisher (userId), title, project name, type and taskTypeName, modeType (1 bidding),
 * price and memberUserCommission a place, number of places and completeNumber done, steps, status ("0" unpaid, "1"
 * paid), reviewType ("1" in review, "2" approved, else refused), hostingType and endType ("0" running, "1" ended).
 * A claim ("userTasks") is a worker's take of a task: taskStatus ("3" to do, "0" in review, "1" passed, "2" refused,
 * "4" cancelled, "5" second review), a bid's status ("0" waiting, "1" chosen, "2" refused), secondInstanceType ("1"
 * once asked), the submitted steps and digital, reason and endTime. Favourites, bulletins, banners, customer-service
 * contacts and sign-in days are this file's own tables.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

final class TaskApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Claims that hold a place of their task: doing, in review, in second review. */
    private static final List<String> ACTIVE = Arrays.asList("3", "0", "5");

    private TaskApi() {
    }

    static void register(ApiServer server) {
        server.route("task/findTaskTypeList", req -> ApiServer.ok(req.server.store.table("taskTypes")));
        server.route("Home/findTask", TaskApi::findTask);
        server.route("Home/findRecommendTask", req -> list(req, listed(req, t -> bool(t, req.get("type", "1").equals("2") ? "official" : "recommend")),
                Comparator.comparing((JsonObject t) -> text(t, "createTime")).reversed()));
        server.route("Home/todayData", TaskApi::todayData);
        server.route("Home/findRandomNumber", TaskApi::notices);
        server.route("banner/findBanner", req -> {
            JsonArray data = new JsonArray();
            for (JsonObject row : req.server.store.table("banners")) {
                JsonObject banner = new JsonObject();
                banner.addProperty("banner", req.origin + "/files/" + text(row, "banner"));
                data.add(banner);
            }
            return ApiServer.ok(data);
        });
        server.route("task/findTaskById", req -> {
            JsonObject task = req.server.store.find("tasks", "taskId", req.get("taskId", ""));
            return task == null ? ApiServer.fail("0", "任务不存在") : ApiServer.ok(info(req, task, null));
        });
        server.route("task/recieveTheTask", TaskApi::claim);
        server.route("task/doTheTask", TaskApi::submit);
        server.route("user/cancelTheTask", TaskApi::cancel);
        server.route("user/taskReviewDetails", TaskApi::submission);
        server.route("task/afterSubmittingICheckTheTasksIDid", TaskApi::submission);
        server.route("user/favorites", req -> favourite(req, true));
        server.route("user/delFavorites", req -> favourite(req, false));
        server.route("user/MyFavorites", TaskApi::myFavourites);
        server.route("message/findBulletin", TaskApi::bulletins);
        server.route("message/findCount", req -> ApiServer.ok(String.valueOf(unread(req.server.store, req.user()).size())));
        server.route("customer/findCustomer", TaskApi::customer);
        server.route("user/newUserTask", TaskApi::newUserTask);
        int i = 0;
        for (JsonObject banner : server.store.table("banners")) {
            picture(server, text(banner, "banner"), new Color[]{new Color(0x427dea), new Color(0xffad20), new Color(0x4b4b70)}[i++ % 3]);
        }
        picture(server, "customer.png", new Color(0x427dea));
    }

    /** A banner-sized picture under /files/, so that the seeded rows have something to show. */
    private static void picture(ApiServer server, String name, Color color) {
        BufferedImage image = new BufferedImage(710, 340, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, color, 710, 340, Color.WHITE));
        g.fillRect(0, 0, 710, 340);
        g.dispose();
        try {
            ImageIO.write(image, "png", server.files.resolve(name).toFile());
        } catch (IOException e) {
            ApiServer.log("no picture " + name + ": " + e);
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String text(JsonObject row, String field) {
        return row != null && row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static boolean bool(JsonObject row, String field) {
        return row.has(field) && row.get(field).getAsBoolean();
    }

    private static long id(JsonObject user) {
        return user.get("userId").getAsLong();
    }

    private static JsonObject publisher(Store store, JsonObject task) {
        return store.find("users", "userId", task.get("userId").getAsLong());
    }

    /** Tasks on sale, approved and running (what workers may find), that also pass the test. */
    private static List<JsonObject> listed(Req req, Predicate<JsonObject> test) {
        return req.server.store.where("tasks", t -> text(t, "status").equals("1") && text(t, "reviewType").equals("2")
                && text(t, "endType").equals("0") && test.test(t));
    }

    /** Places taken: done ones and those held by claims in progress. */
    private static int taken(Store store, JsonObject task) {
        return task.get("completeNumber").getAsInt() + store.where("userTasks",
                c -> text(c, "taskId").equals(text(task, "taskId")) && ACTIVE.contains(text(c, "taskStatus"))).size();
    }

    /** What the worker earns for the task: members the member commission, others the price. */
    private static double commission(JsonObject worker, JsonObject task) {
        boolean member = worker != null && worker.has("vipStatus") && worker.get("vipStatus").getAsInt() == 1;
        return task.get(member ? "memberUserCommission" : "price").getAsDouble();
    }

    /** Page current/size of the rows in that order, as HomeTaskBean rows. */
    private static JsonObject list(Req req, List<JsonObject> tasks, Comparator<JsonObject> order) {
        Store store = req.server.store;
        JsonObject user = req.userOrNull();
        if (order != null) {
            tasks.sort(order);
        }
        JsonArray data = new JsonArray();
        for (JsonElement element : req.page(tasks)) {
            JsonObject task = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String field : new String[]{"taskId", "title", "type", "completeNumber", "modeType", "specialTask"}) {
                row.add(field, task.get(field));
            }
            row.addProperty("name", text(task, "taskTypeName"));
            row.addProperty("head", text(publisher(store, task), "head"));
            row.addProperty("price", commission(user, task));
            row.addProperty("remainingNumber", task.get("number").getAsInt() - taken(store, task));
            data.add(row);
        }
        return ApiServer.ok(data);
    }

    /** Listed tasks of the type ("" all) whose title, project or type name holds the words; status 1 newest, 2 best paid. */
    static JsonObject findTask(Req req) {
        String type = req.get("type", "");
        String words = req.get("words", "").trim();
        JsonObject user = req.userOrNull();
        List<JsonObject> tasks = listed(req, t -> (type.isEmpty() || type.equals(text(t, "type")))
                && (text(t, "title") + " " + text(t, "name") + " " + text(t, "taskTypeName")).contains(words));
        Comparator<JsonObject> order;
        switch (req.get("status", "")) {
            case "1":
                order = Comparator.comparing((JsonObject t) -> text(t, "createTime")).reversed();
                break;
            case "2":
                order = Comparator.comparingDouble((JsonObject t) -> commission(user, t)).reversed();
                break;
            default:
                order = Comparator.comparing(t -> !text(t, "specialTask").equals("1"));
        }
        return list(req, tasks, order);
    }

    /**
     * The task as TaskInfoBean reads it, for the signed-in user (favourite or not); with a claim, each step carries
     * the worker's screenshot and digital is what the worker submitted.
     */
    private static JsonObject info(Req req, JsonObject task, JsonObject claim) {
        Store store = req.server.store;
        JsonObject user = req.userOrNull();
        JsonObject owner = publisher(store, task);
        JsonObject data = new JsonObject();
        for (String field : new String[]{"taskId", "title", "type", "taskTypeName", "userId", "modeType", "number",
                "completeNumber", "reviewCycle", "endTime", "link", "memberUserCommission"}) {
            data.add(field, task.get(field));
        }
        data.addProperty("digital", claim == null ? text(task, "digital") : text(claim, "digital"));
        data.addProperty("ordinaryUserCommission", task.get("price").getAsDouble());
        data.addProperty("remainingAmount", taken(store, task));
        for (String field : new String[]{"nick", "head", "phone"}) {
            data.addProperty(field, text(owner, field));
        }
        data.addProperty("realNameType", owner == null ? 0 : owner.get("realNameType").getAsInt());
        data.addProperty("favoritesType", user != null && favouriteOf(store, user, text(task, "taskId")) != null ? 1 : 0);
        JsonArray steps = new JsonArray();
        JsonArray done = claim != null && claim.has("steps") ? claim.getAsJsonArray("steps") : new JsonArray();
        JsonArray taskSteps = task.getAsJsonArray("steps");
        for (int i = 0; i < taskSteps.size(); i++) {
            JsonObject source = taskSteps.get(i).getAsJsonObject();
            JsonObject step = new JsonObject();
            step.add("type", source.get("type"));
            step.addProperty("content", text(source, "content").isEmpty() ? "null" : text(source, "content"));
            step.addProperty("img", text(source, "img"));
            step.addProperty("userImg", i < done.size() ? text(done.get(i).getAsJsonObject(), "userImg") : "");
            steps.add(step);
        }
        data.add("steps", steps);
        return data;
    }

    /**
     * Claims a listed task: not one's own, not full, not one already claimed and still in progress (nor ever, unless
     * the task allows repeats: answered "-2"). The claim waits to be done (taskStatus "3") within limitedTime hours;
     * a bid (modeType 1) waits for the publisher's choice (status "0"), piece work is chosen at once (status "1").
     */
    static JsonObject claim(Req req) {
        JsonObject user = req.user();
        Store store = req.server.store;
        JsonObject task = store.find("tasks", "taskId", req.get("taskId", ""));
        if (task == null || listed(req, t -> t == task).isEmpty()) {
            return ApiServer.fail("0", "任务不存在或已结束");
        }
        if (task.get("userId").getAsLong() == id(user)) {
            return ApiServer.fail("0", "不能领取自己发布的任务");
        }
        boolean repeat = text(task, "switchs").equals("1");
        if (!store.where("userTasks", c -> text(c, "taskId").equals(text(task, "taskId")) && c.get("userId").getAsLong() == id(user)
                && (ACTIVE.contains(text(c, "taskStatus")) || !repeat && !text(c, "taskStatus").equals("4"))).isEmpty()) {
            return ApiServer.fail("-2", "您已经领取过该任务");
        }
        if (taken(store, task) >= task.get("number").getAsInt()) {
            return ApiServer.fail("0", "任务名额已满");
        }
        long next = 0;
        for (JsonObject other : store.table("userTasks")) {
            next = Math.max(next, Long.parseLong(text(other, "userTaskId")));
        }
        int hours;
        try {
            hours = Integer.parseInt(text(task, "limitedTime").trim());
        } catch (NumberFormatException e) {
            hours = 24;
        }
        JsonObject claim = new JsonObject();
        claim.addProperty("userTaskId", String.valueOf(next + 1));
        claim.addProperty("taskId", text(task, "taskId"));
        claim.addProperty("userId", id(user));
        claim.addProperty("taskStatus", "3");
        claim.addProperty("status", task.get("modeType").getAsInt() == 1 ? "0" : "1");
        claim.addProperty("secondInstanceType", "0");
        claim.add("steps", new JsonArray());
        claim.addProperty("digital", "");
        claim.addProperty("reason", "");
        claim.addProperty("endTime", LocalDateTime.now().plusHours(hours).format(TIME));
        claim.addProperty("createTime", now());
        store.table("userTasks").add(claim);
        return ApiServer.reply("1", "领取成功", text(claim, "userTaskId"));
    }

    /** The user's own claim named by userTaskId, or null. */
    private static JsonObject ownClaim(Req req, JsonObject user) {
        JsonObject claim = req.server.store.find("userTasks", "userTaskId", req.get("userTaskId", ""));
        return claim != null && claim.get("userId").getAsLong() == id(user) ? claim : null;
    }

    /**
     * Stores the worker's submission for review (taskStatus "0"): step is one entry per step, a screenshot URL or
     * "null"; each screenshot step (type 2) needs one, and digital is needed when the task asks for it.
     */
    static JsonObject submit(Req req) {
        JsonObject claim = ownClaim(req, req.user());
        if (claim == null) {
            return ApiServer.fail("0", "任务不存在");
        }
        if (!text(claim, "taskStatus").equals("3") || !text(claim, "status").equals("1")) {
            return ApiServer.fail("0", "非待提交状态,不可提交任务！");
        }
        if (now().compareTo(text(claim, "endTime")) > 0) {
            return ApiServer.fail("0", "已超过提交时限");
        }
        JsonObject task = req.server.store.find("tasks", "taskId", text(claim, "taskId"));
        JsonArray taskSteps = task.getAsJsonArray("steps");
        String[] images = req.get("step", "").split(",", -1);
        JsonArray steps = new JsonArray();
        for (int i = 0; i < taskSteps.size(); i++) {
            String image = i < images.length && !images[i].trim().equals("null") ? images[i].trim() : "";
            JsonObject source = taskSteps.get(i).getAsJsonObject();
            if (image.isEmpty() && source.get("type").getAsInt() == 2) {
                return ApiServer.fail("0", "请上传步骤" + (i + 1) + "的截图");
            }
            JsonObject step = new JsonObject();
            step.addProperty("content", text(source, "content"));
            step.addProperty("userImg", image);
            steps.add(step);
        }
        String digital = req.get("digital", "").trim();
        if (digital.isEmpty() && !text(task, "digital").isEmpty()) {
            return ApiServer.fail("0", "请填写提交信息：" + text(task, "digital"));
        }
        claim.add("steps", steps);
        claim.addProperty("digital", digital);
        claim.addProperty("taskStatus", "0");
        claim.addProperty("submitTime", now());
        return ApiServer.fail("1", "提交成功");
    }

    /** The worker gives up a claim not yet submitted: taskStatus "4", its place is free again. */
    static JsonObject cancel(Req req) {
        JsonObject claim = ownClaim(req, req.user());
        if (claim == null) {
            return ApiServer.fail("0", "任务不存在");
        }
        if (!text(claim, "taskStatus").equals("3")) {
            return ApiServer.fail("0", "当前状态不可取消");
        }
        claim.addProperty("taskStatus", "4");
        return ApiServer.fail("1", "取消成功");
    }

    /** A submission with its task, for its worker or the task's publisher. */
    static JsonObject submission(Req req) {
        JsonObject user = req.user();
        Store store = req.server.store;
        JsonObject claim = store.find("userTasks", "userTaskId", req.get("userTaskId", ""));
        JsonObject task = claim == null ? null : store.find("tasks", "taskId", text(claim, "taskId"));
        if (task == null || claim.get("userId").getAsLong() != id(user) && task.get("userId").getAsLong() != id(user)) {
            return ApiServer.fail("0", "任务不存在");
        }
        return ApiServer.ok(info(req, task, claim));
    }

    private static JsonObject favouriteOf(Store store, JsonObject user, String taskId) {
        List<JsonObject> rows = store.where("favorites", f -> f.get("userId").getAsLong() == id(user) && text(f, "taskId").equals(taskId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds (once) or removes the user's favourite of the task. */
    static JsonObject favourite(Req req, boolean add) {
        JsonObject user = req.user();
        Store store = req.server.store;
        String taskId = req.get("taskId", "");
        JsonObject row = favouriteOf(store, user, taskId);
        if (add) {
            if (store.find("tasks", "taskId", taskId) == null) {
                return ApiServer.fail("0", "任务不存在");
            }
            if (row != null) {
                return ApiServer.fail("0", "已收藏该任务");
            }
            row = new JsonObject();
            row.addProperty("userId", id(user));
            row.addProperty("taskId", taskId);
            row.addProperty("createTime", now());
            store.table("favorites").add(row);
            return ApiServer.fail("1", "收藏成功");
        }
        if (row == null) {
            return ApiServer.fail("0", "未收藏该任务");
        }
        store.table("favorites").remove(row);
        return ApiServer.fail("1", "取消收藏成功");
    }

    /** The user's favourite tasks: type 1 latest favourite first, 2 best paid first, 3 most completed (done/places) first. */
    static JsonObject myFavourites(Req req) {
        JsonObject user = req.user();
        Store store = req.server.store;
        List<JsonObject> tasks = new java.util.ArrayList<>();
        for (JsonObject f : store.where("favorites", f -> f.get("userId").getAsLong() == id(user))) {
            JsonObject task = store.find("tasks", "taskId", text(f, "taskId"));
            if (task != null) {
                tasks.add(task);
            }
        }
        Collections.reverse(tasks);
        Comparator<JsonObject> order = null;
        if (req.get("type", "1").equals("2")) {
            order = Comparator.comparingDouble((JsonObject t) -> commission(user, t)).reversed();
        } else if (req.get("type", "1").equals("3")) {
            order = Comparator.comparingDouble((JsonObject t) -> -t.get("completeNumber").getAsDouble() / Math.max(1, t.get("number").getAsInt()));
        }
        return list(req, tasks, order);
    }

    /** Today's figures: tasks running, tasks new today, dividends paid today ("shareRecords"), each with its change on yesterday. */
    static JsonObject todayData(Req req) {
        Store store = req.server.store;
        String today = LocalDate.now().toString();
        String yesterday = LocalDate.now().minusDays(1).toString();
        int newToday = listed(req, t -> text(t, "createTime").startsWith(today)).size();
        int newYesterday = listed(req, t -> text(t, "createTime").startsWith(yesterday)).size();
        double[] dividends = new double[2];
        for (JsonObject r : store.table("shareRecords")) {
            int day = text(r, "createTime").startsWith(today) ? 0 : text(r, "createTime").startsWith(yesterday) ? 1 : -1;
            if (day >= 0) {
                dividends[day] += r.get("commission").getAsDouble();
            }
        }
        JsonObject reply = ApiServer.reply("1", "成功", null);
        reply.addProperty("taskAll", listed(req, t -> true).size());
        reply.addProperty("taskCountNewDay", newToday);
        reply.addProperty("taskCountNewDayBt", newToday - newYesterday);
        reply.addProperty("groupNewDay", String.format(Locale.ROOT, "%.2f", dividends[0]));
        reply.addProperty("groupNewDayBt", Math.round((dividends[0] - dividends[1]) * 100) / 100.0);
        return reply;
    }

    /** The notice line: the latest passed submissions and newly listed tasks, newest first, at most 10. */
    static JsonObject notices(Req req) {
        Store store = req.server.store;
        List<String[]> events = new java.util.ArrayList<>();
        for (JsonObject c : store.where("userTasks", c -> text(c, "taskStatus").equals("1"))) {
            JsonObject task = store.find("tasks", "taskId", text(c, "taskId"));
            JsonObject worker = store.find("users", "userId", c.get("userId").getAsLong());
            if (task != null && worker != null) {
                String time = text(c, "reviewTime").isEmpty() ? text(c, "createTime") : text(c, "reviewTime");
                events.add(new String[]{time, text(worker, "nick") + " 完成任务「" + text(task, "title") + "」，赚取"
                        + String.format(Locale.ROOT, "%.2f", commission(worker, task)) + "元"});
            }
        }
        for (JsonObject t : listed(req, t -> true)) {
            events.add(new String[]{text(t, "createTime"), text(publisher(store, t), "nick") + " 发布了新任务「" + text(t, "title") + "」"});
        }
        events.sort(Comparator.comparing((String[] e) -> e[0]).reversed());
        JsonArray data = new JsonArray();
        for (int i = 0; i < events.size() && i < 10; i++) {
            data.add(events.get(i)[1]);
        }
        return ApiServer.ok(data);
    }

    /** The bulletins newer than what the user has read ("bulletinReads": lastId). */
    private static List<JsonObject> unread(Store store, JsonObject user) {
        JsonObject read = store.find("bulletinReads", "userId", id(user));
        long last = read == null ? 0 : read.get("lastId").getAsLong();
        return store.where("bulletins", b -> b.get("id").getAsLong() > last);
    }

    /** Bulletins newest first; a signed-in reader has read them all. */
    static JsonObject bulletins(Req req) {
        Store store = req.server.store;
        JsonObject user = req.userOrNull();
        List<JsonObject> rows = new java.util.ArrayList<>(store.table("bulletins"));
        Collections.reverse(rows);
        if (user != null && !rows.isEmpty()) {
            JsonObject read = store.find("bulletinReads", "userId", id(user));
            if (read == null) {
                read = new JsonObject();
                read.addProperty("userId", id(user));
                store.table("bulletinReads").add(read);
            }
            read.addProperty("lastId", rows.get(0).get("id").getAsLong());
        }
        JsonArray data = new JsonArray();
        for (JsonElement b : req.page(rows)) {
            JsonObject row = new JsonObject();
            row.add("message", b.getAsJsonObject().get("message"));
            row.add("createTime", b.getAsJsonObject().get("createTime"));
            data.add(row);
        }
        return ApiServer.ok(data);
    }

    /** The platform's contacts ("customers"), and the publisher's phone when a task is named. */
    static JsonObject customer(Req req) {
        Store store = req.server.store;
        JsonArray data = new JsonArray();
        store.table("customers").forEach(data::add);
        JsonObject task = store.find("tasks", "taskId", req.get("taskId", ""));
        if (task != null && !text(publisher(store, task), "phone").isEmpty()) {
            JsonObject phone = new JsonObject();
            phone.addProperty("type", 3);
            phone.addProperty("content", text(publisher(store, task), "phone"));
            data.add(phone);
        }
        JsonObject reply = ApiServer.ok(data);
        reply.addProperty("customerImg", req.origin + "/files/customer.png");
        return reply;
    }

    /**
     * Signs the user in for today ("signIns") and answers the days signed in a row up to today and the new-user
     * tasks: coin mode opened (bonusType), a task claimed, a task passed (and how many), a friend invited, the
     * poster shared (sharePosterStatus); 1 = done.
     */
    static JsonObject newUserTask(Req req) {
        JsonObject user = req.user();
        Store store = req.server.store;
        Predicate<LocalDate> signed = day -> !store.where("signIns",
                s -> s.get("userId").getAsLong() == id(user) && text(s, "date").equals(day.toString())).isEmpty();
        if (!signed.test(LocalDate.now())) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", id(user));
            row.addProperty("date", LocalDate.now().toString());
            store.table("signIns").add(row);
        }
        int days = 0;
        while (signed.test(LocalDate.now().minusDays(days))) {
            days++;
        }
        List<JsonObject> claims = store.where("userTasks", c -> c.get("userId").getAsLong() == id(user));
        long passed = claims.stream().filter(c -> text(c, "taskStatus").equals("1")).count();
        JsonObject data = new JsonObject();
        data.addProperty("signInDay", days);
        data.addProperty("completeTaskNumber", passed);
        data.addProperty("goldRushType", text(user, "bonusType").equals("1") ? 1 : 0);
        data.addProperty("startingMissionStatus", claims.isEmpty() ? 0 : 1);
        data.addProperty("completeTaskStatus", passed > 0 ? 1 : 0);
        data.addProperty("inviteFriendsToRegisterStatus",
                store.where("users", u -> text(u, "inviterId").equals(String.valueOf(id(user)))).isEmpty() ? 0 : 1);
        data.addProperty("sharePosterStatus", text(user, "sharePosterStatus").equals("1") ? 1 : 0);
        return ApiServer.ok(data);
    }
}
