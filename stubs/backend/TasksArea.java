// Stand-in for the app's server (not the real one), the part the task screens call: the task
// list (funid 36), a task credit (5: the daily bonus, sharing, liking the page, installing
// Facebook, logging in with Facebook), the daily sign-in (23), a fixed-time reward (44), the
// LoopMe video check (21), the Amazon task list (29) and user (28), a browsed product (30) and an
// uploaded order id (32). The tasks, the sign-in coins and the Amazon tasks come from tasks.json;
// the "Earn More" panel holds the offers of wall.json. Each account's credited tasks, sign-in
// streak, fixed-time claims, LoopMe checks and Amazon tasks are kept in memory. The day is the
// machine's, or that of the epoch milliseconds in the system property tasks.now.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class TasksArea implements BackendServer.Area {

    /** DailyAttendanceBean.tasktype telling the app that the task was already done. */
    static final int ALREADY_DONE = 3;
    /** The order id the app lets through (OrderIdWatcher). */
    static final String ORDER_ID = "[0-9]{3}-[0-9]{7}-[0-9]{7}";

    private final JsonObject data = new Gson().fromJson(BackendServer.data("tasks.json"), JsonObject.class);
    private final JsonArray wallTasks = new Gson().fromJson(BackendServer.data("wall.json"), JsonObject.class)
            .getAsJsonArray("wall_tasks");

    /** uid -> ids of the one-time tasks credited; uid + "/" + day -> ids of the daily tasks credited. */
    private final Map<String, Set<Integer>> doneOnce = new ConcurrentHashMap<>();
    private final Map<String, Set<Integer>> doneToday = new ConcurrentHashMap<>();
    /** uid -> sign-in streak index (0-based) and the day of the last sign-in. */
    private final Map<String, Integer> signIndex = new ConcurrentHashMap<>();
    private final Map<String, LocalDate> lastSigned = new ConcurrentHashMap<>();
    /** uid + "/" + task id -> when the fixed-time reward can next be claimed (epoch ms). */
    private final Map<String, Long> nextClaim = new ConcurrentHashMap<>();
    /** uid + "/" + day -> LoopMe checks that day. */
    private final Map<String, Integer> loopMeChecks = new ConcurrentHashMap<>();
    /** uid -> Amazon business ids done (browsed, or order sent); order ids taken by any account. */
    private final Map<String, Set<Integer>> amazonDone = new ConcurrentHashMap<>();
    private final Set<String> orderIds = ConcurrentHashMap.newKeySet();

    @Override
    public Map<String, Object> answer(BackendServer server, String funid, Map<String, String> form) {
        switch (funid) {
            case "36":
                return taskList(server, form);
            case "5":
                return credit(server, form);
            case "23":
                return dailySign(server, form);
            case "44":
                return fixedTimeGold(server, form);
            case "21":
                return loopMe(server, form);
            case "29":
                return amazonTasks(server, form);
            case "28":
                return amazonUser(server, form);
            case "30":
                return productBrowsed(server, form);
            case "32":
                return orderUpload(server, form);
            default:
                return null;
        }
    }

    private static long now() {
        String fixed = System.getProperty("tasks.now");
        return fixed == null ? System.currentTimeMillis() : Long.parseLong(fixed);
    }

    private static LocalDate today() {
        return Instant.ofEpochMilli(now()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static int intValue(Map<String, String> form, String key) {
        try {
            return Integer.parseInt(BackendServer.value(form, key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Set<Integer> set(Map<String, Set<Integer>> map, String key) {
        return map.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet());
    }

    private static Map<String, Object> refusal(int status, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", BackendServer.header(status, msg));
        return answer;
    }

    /** The catalogue entry of a task of either list, or null. */
    private JsonObject task(int taskId) {
        for (String list : new String[]{"top_task_list", "bottom_task_list"}) {
            for (JsonElement element : data.getAsJsonArray(list)) {
                if (element.getAsJsonObject().get("task_id").getAsInt() == taskId) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String repeat(JsonObject task) {
        return task.has("repeat") ? task.get("repeat").getAsString() : "always";
    }

    /** Whether the account has already been credited for this one-time or daily task. */
    private boolean done(String uid, JsonObject task) {
        int id = task.get("task_id").getAsInt();
        switch (repeat(task)) {
            case "once":
                return set(doneOnce, uid).contains(id);
            case "daily":
                return set(doneToday, uid + "/" + today()).contains(id);
            default:
                return false;
        }
    }

    private long remainTime(String uid, JsonObject task) {
        Long next = nextClaim.get(uid + "/" + task.get("task_id").getAsInt());
        return next == null ? 0 : Math.max(0, next - now());
    }

    /** One entry of the task list as the app reads it, with its icon as a full URL. */
    private JsonObject entry(BackendServer server, String uid, JsonObject task) {
        JsonObject entry = new JsonObject();
        entry.addProperty("task_pannel_id", task.get("task_id").getAsInt());
        entry.addProperty("task_id", task.get("task_id").getAsInt());
        entry.addProperty("task_type_id", task.get("task_type_id").getAsInt());
        entry.addProperty("task_name", task.get("task_name").getAsString());
        String icon = task.get("task_icon").getAsString();
        entry.addProperty("task_icon", icon.isEmpty() ? "" : server.sdkUrl() + icon);
        entry.addProperty("task_tags_icon", "");
        entry.addProperty("task_desc", task.get("task_desc").getAsString());
        entry.addProperty("task_amount", task.get("task_amount").getAsInt());
        entry.addProperty("task_is_dir", task.has("task_is_dir") ? task.get("task_is_dir").getAsInt() : 0);
        entry.addProperty("task_childs_imp_size", task.has("task_childs_imp_size") ? task.get("task_childs_imp_size").getAsInt() : 0);
        entry.addProperty("task_show_more", task.has("task_show_more") ? task.get("task_show_more").getAsInt() : 0);
        JsonArray children = new JsonArray();
        if (task.has("wall_children")) {
            for (JsonElement element : wallTasks) {
                JsonObject child = element.getAsJsonObject().deepCopy();
                child.addProperty("task_type_id", 19);
                child.addProperty("task_icon", server.sdkUrl() + child.get("task_icon").getAsString());
                JsonObject app = child.getAsJsonObject("app");
                app.addProperty("icon", server.sdkUrl() + app.get("icon").getAsString());
                children.add(child);
            }
        }
        entry.add("task_childrens", children);
        entry.addProperty("remain_time", "timed".equals(repeat(task)) ? remainTime(uid, task) : 0);
        entry.addProperty("task_ad_pid", task.has("task_ad_pid") ? task.get("task_ad_pid").getAsString() : "");
        entry.addProperty("task_title_tips", task.has("task_title_tips") ? task.get("task_title_tips").getAsString() : "");
        return entry;
    }

    /**
     * funid 36: the header entries and the card list; one-time tasks already credited, and daily
     * ones credited today, are left out. Without an account, a refusal with empty lists.
     */
    private Map<String, Object> taskList(BackendServer server, Map<String, String> form) {
        BackendServer.Account account = server.signedIn(form);
        Map<String, Object> answer = new LinkedHashMap<>();
        JsonArray top = new JsonArray();
        JsonArray bottom = new JsonArray();
        if (account == null) {
            answer.put("result", BackendServer.header(BackendServer.REFUSED, "please sign in"));
        } else {
            for (JsonElement element : data.getAsJsonArray("top_task_list")) {
                top.add(entry(server, account.uid, element.getAsJsonObject()));
            }
            for (JsonElement element : data.getAsJsonArray("bottom_task_list")) {
                if (!done(account.uid, element.getAsJsonObject())) {
                    bottom.add(entry(server, account.uid, element.getAsJsonObject()));
                }
            }
            answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        }
        answer.put("top_task_list", top);
        answer.put("bottom_task_list", bottom);
        return answer;
    }

    /**
     * funid 5 (task_id): credits a one-time or daily task (daily bonus, share, like, Facebook
     * install or login). Answers at top level: status 1 with the new balance; a task already
     * credited is a server exception with tasktype 3; no account or a task that cannot be
     * credited this way is a server exception.
     */
    private Map<String, Object> credit(BackendServer server, Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        BackendServer.Account account = server.signedIn(form);
        JsonObject task = task(intValue(form, "task_id"));
        if (account == null || task == null || !("once".equals(repeat(task)) || "daily".equals(repeat(task)))) {
            answer.put("status", BackendServer.SERVER_EXCEPTION);
            answer.put("tasktype", 0);
            return answer;
        }
        int taskType = task.get("task_type_id").getAsInt();
        if (done(account.uid, task)) {
            answer.put("status", BackendServer.SERVER_EXCEPTION);
            answer.put("tasktype", ALREADY_DONE);
            answer.put("balance", account.balance);
            return answer;
        }
        int id = task.get("task_id").getAsInt();
        set("once".equals(repeat(task)) ? doneOnce : doneToday,
                "once".equals(repeat(task)) ? account.uid : account.uid + "/" + today()).add(id);
        int amount = task.get("task_amount").getAsInt();
        account.balance += amount;
        account.earned += amount;
        RewardsArea.recordOffer(account.uid, id, taskType, task.get("task_name").getAsString(),
                server.sdkUrl() + task.get("task_icon").getAsString(), amount);
        answer.put("status", BackendServer.SUCCESS);
        answer.put("tasktype", taskType);
        answer.put("balance", account.balance);
        return answer;
    }

    /**
     * funid 23: the daily sign-in. The first call of a day signs in: the streak goes on from
     * yesterday's (after day 7, or after a missed day, it starts again at day 1), that day's coins
     * are credited and status is 1. Later calls that day show the same streak with status 0.
     * Without an account, status -1 and no list.
     */
    private Map<String, Object> dailySign(BackendServer server, Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            answer.put("status", BackendServer.SERVER_EXCEPTION);
            return answer;
        }
        JsonObject sign = data.getAsJsonObject("daily_sign");
        JsonArray coins = sign.getAsJsonArray("signlist");
        LocalDate today = today();
        LocalDate last = lastSigned.get(account.uid);
        int status = BackendServer.REFUSED;
        if (!today.equals(last)) {
            int index = last != null && last.plusDays(1).equals(today) ? signIndex.get(account.uid) + 1 : 0;
            if (index >= coins.size()) {
                index = 0;
            }
            signIndex.put(account.uid, index);
            lastSigned.put(account.uid, today);
            int amount = coins.get(index).getAsInt();
            account.balance += amount;
            account.earned += amount;
            RewardsArea.recordOffer(account.uid, intValue(form, "task_id"), 3, "Daily Sign-in", "", amount);
            status = BackendServer.SUCCESS;
        }
        answer.put("status", status);
        answer.put("signlist", coins);
        answer.put("current_index", signIndex.get(account.uid));
        answer.put("balance", account.balance);
        answer.put("sign_info", sign.get("sign_info").getAsString());
        return answer;
    }

    /**
     * funid 44 (task_id, task_type): claims a fixed-time reward whose countdown has run out; the
     * countdown then starts again. Refused while it runs, for an unknown task, or without an
     * account.
     */
    private Map<String, Object> fixedTimeGold(BackendServer server, Map<String, String> form) {
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            return refusal(BackendServer.REFUSED, "please sign in");
        }
        JsonObject task = task(intValue(form, "task_id"));
        if (task == null || !"timed".equals(repeat(task))) {
            return refusal(BackendServer.REFUSED, "unknown task");
        }
        if (remainTime(account.uid, task) > 0) {
            return refusal(BackendServer.REFUSED, "not yet");
        }
        int id = task.get("task_id").getAsInt();
        nextClaim.put(account.uid + "/" + id, now() + task.get("interval_minutes").getAsLong() * 60_000L);
        int amount = task.get("task_amount").getAsInt();
        account.balance += amount;
        account.earned += amount;
        RewardsArea.recordOffer(account.uid, id, task.get("task_type_id").getAsInt(), task.get("task_name").getAsString(),
                server.sdkUrl() + task.get("task_icon").getAsString(), amount);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put("balance", account.balance);
        return answer;
    }

    /**
     * funid 21: whether a LoopMe video may play: status 1 up to loopme_daily_limit checks a day
     * for a signed-in account, otherwise 0.
     */
    private Map<String, Object> loopMe(BackendServer server, Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        BackendServer.Account account = server.signedIn(form);
        boolean allowed = account != null
                && loopMeChecks.merge(account.uid + "/" + today(), 1, Integer::sum) <= data.get("loopme_daily_limit").getAsInt();
        answer.put("status", allowed ? BackendServer.SUCCESS : BackendServer.REFUSED);
        return answer;
    }

    /**
     * funid 29: the Amazon tasks the account has not done yet, with pictures as full URLs; is_fresh
     * is 1 until it has done one.
     */
    private Map<String, Object> amazonTasks(BackendServer server, Map<String, String> form) {
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            return refusal(BackendServer.REFUSED, "please sign in");
        }
        JsonObject amazon = data.getAsJsonObject("amazon");
        JsonArray tasks = new JsonArray();
        Set<Integer> done = set(amazonDone, account.uid);
        for (JsonElement element : amazon.getAsJsonArray("business_tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (!done.contains(task.get("business_id").getAsInt())) {
                tasks.add(withUrls(server, task));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put("is_fresh", done.isEmpty() ? 1 : 0);
        answer.put("amzon_user_info", new JsonObject());
        answer.put("business_tasks", tasks);
        answer.put("banner", server.sdkUrl() + amazon.get("banner").getAsString());
        return answer;
    }

    private static JsonObject withUrls(BackendServer server, JsonObject task) {
        JsonObject copy = task.deepCopy();
        copy.addProperty("task_icon", server.sdkUrl() + task.get("task_icon").getAsString());
        copy.addProperty("product_banner", server.sdkUrl() + task.get("product_banner").getAsString());
        return copy;
    }

    /** funid 28: the account's Amazon user info. */
    private Map<String, Object> amazonUser(BackendServer server, Map<String, String> form) {
        if (server.signedIn(form) == null) {
            return refusal(BackendServer.REFUSED, "please sign in");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put("amazon_user_info", new JsonObject());
        return answer;
    }

    /** The Amazon task with this business id, or with this task id, or null. */
    private JsonObject amazonTask(String key, int value) {
        for (JsonElement element : data.getAsJsonObject("amazon").getAsJsonArray("business_tasks")) {
            if (element.getAsJsonObject().get(key).getAsInt() == value) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private void recordAmazon(BackendServer server, BackendServer.Account account, JsonObject task) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("business_task", withUrls(server, task));
        entry.put("create_time", java.time.LocalDateTime.ofInstant(Instant.ofEpochMilli(now()), ZoneId.systemDefault())
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        entry.put("tag_img", "");
        RewardsArea.recordAmazonTask(account.uid, entry);
    }

    /**
     * funid 30 (task_id: the business id): a browse task (business type 0) whose countdown ran
     * out; its coins are credited once. Buy and review tasks, unknown or already done ones are
     * refused.
     */
    private Map<String, Object> productBrowsed(BackendServer server, Map<String, String> form) {
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            return refusal(BackendServer.REFUSED, "please sign in");
        }
        JsonObject task = amazonTask("business_id", intValue(form, "task_id"));
        if (task == null || task.get("business_type").getAsInt() != 0) {
            return refusal(BackendServer.REFUSED, "unknown task");
        }
        if (!set(amazonDone, account.uid).add(task.get("business_id").getAsInt())) {
            return refusal(BackendServer.REFUSED, "task already completed");
        }
        int amount = task.get("task_amount").getAsInt();
        account.balance += amount;
        account.earned += amount;
        recordAmazon(server, account, task);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put("balance", account.balance);
        return answer;
    }

    /**
     * funid 32 (order_id, task_id): the order id of a buy or review task. Accepted (result and
     * status 1) when it has the Amazon form, is new and the task is not done yet; the coins are
     * frozen until the order is checked. Otherwise status 0 and erro_msg says why.
     */
    private Map<String, Object> orderUpload(BackendServer server, Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        BackendServer.Account account = server.signedIn(form);
        String orderId = BackendServer.value(form, "order_id").trim();
        JsonObject task = amazonTask("task_id", intValue(form, "task_id"));
        String error = null;
        if (account == null) {
            error = "please sign in";
        } else if (task == null || task.get("business_type").getAsInt() == 0) {
            error = "unknown task";
        } else if (!orderId.matches(ORDER_ID)) {
            error = "this is not an Amazon order id";
        } else if (set(amazonDone, account.uid).contains(task.get("business_id").getAsInt()) || !orderIds.add(orderId)) {
            error = "this order id was already sent";
        }
        if (error != null) {
            answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
            answer.put("status", BackendServer.REFUSED);
            answer.put("erro_msg", error);
            return answer;
        }
        set(amazonDone, account.uid).add(task.get("business_id").getAsInt());
        account.frozen += task.get("task_amount").getAsInt();
        recordAmazon(server, account, task);
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put("status", BackendServer.SUCCESS);
        answer.put("erro_msg", "");
        return answer;
    }
}
