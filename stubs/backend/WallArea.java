// Stand-in for the app's server (not the real one), the part the wall area calls: the offer wall
// (funid 38), starting an offer (46), an offer's bonus and a reconnect sign reward (both 48: "clid"
// names an offer, "gift_reward_id" a reconnect campaign), the reconnect campaigns (47), the inbox
// messages (39), the user's referral code (14) and applying a friend's code (15). Offers,
// campaigns, messages and the invitation bonuses come from wall.json; each account's started and
// rewarded offers, signed days, delivered messages and invitations are kept in memory. The day is
// the machine's, or that of the epoch milliseconds in the system property wall.now.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class WallArea implements BackendServer.Area {

    /** Sign-day states the app knows (wall.bean.ReconnectStateType). */
    static final int SIGNED = 1;
    static final int UNSIGNED = 2;
    static final int CURRENTSIGN = 3;

    /** Statuses of an applied referral code (invitation.model.ApplyResponseHandler). */
    static final int APPLY_OK = 1;
    static final int APPLY_NO_DATA = 0;
    static final int APPLY_ALREADY_INVITED = -1;
    static final int APPLY_INVALID_CODE = -2;
    static final int APPLY_EACH_OTHER = -3;

    private final JsonObject data = new Gson().fromJson(BackendServer.data("wall.json"), JsonObject.class);

    /** uid -> offers (camp ids) started / rewarded. */
    private final Map<String, Set<Integer>> started = new ConcurrentHashMap<>();
    private final Map<String, Set<Integer>> rewarded = new ConcurrentHashMap<>();
    /** uid -> coins earned on the wall. */
    private final Map<String, Integer> wallEarned = new ConcurrentHashMap<>();
    /** uid + "/" + campaign -> signed days and the date of the last sign. */
    private final Map<String, Integer> signedDays = new ConcurrentHashMap<>();
    private final Map<String, LocalDate> lastSigned = new ConcurrentHashMap<>();
    /** uid -> ids of the messages already delivered. */
    private final Map<String, Set<String>> delivered = new ConcurrentHashMap<>();
    /** Referral codes: uid -> code, code -> owner; who invited whom (uids); coins earned by inviting. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, BackendServer.Account> owners = new ConcurrentHashMap<>();
    private final Map<String, String> invitedBy = new ConcurrentHashMap<>();
    private final Map<String, Integer> invitationRewards = new ConcurrentHashMap<>();

    @Override
    public Map<String, Object> answer(BackendServer server, String funid, Map<String, String> form) {
        switch (funid) {
            case "38":
                return wall(server, form);
            case "46":
                return startOffer(server, form);
            case "47":
                return reconnectInfo(server, form);
            case "48":
                return form.containsKey("gift_reward_id") ? reconnectReward(server, form) : offerBonus(server, form);
            case "39":
                return messages(server, form);
            case "14":
                return invitationCode(server, form);
            case "15":
                return applyCode(server, form);
            default:
                return null;
        }
    }

    private static Map<String, Object> refusal(String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", BackendServer.header(BackendServer.REFUSED, msg));
        return answer;
    }

    private static Set<Integer> set(Map<String, Set<Integer>> map, String uid) {
        return map.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
    }

    private LocalDateTime now() {
        String fixed = System.getProperty("wall.now");
        if (fixed != null && !fixed.isEmpty()) {
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(fixed)), ZoneId.systemDefault());
        }
        return LocalDateTime.now();
    }

    private JsonObject offer(int campId) {
        for (JsonElement element : data.getAsJsonArray("wall_tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (task.getAsJsonObject("app").get("camp_id").getAsInt() == campId) {
                return task;
            }
        }
        return null;
    }

    private JsonObject campaign(int campId) {
        for (JsonElement element : data.getAsJsonArray("reconnect_campaigns")) {
            if (element.getAsJsonObject().get("camp_id").getAsInt() == campId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static int intValue(Map<String, String> form, String key) {
        try {
            return Integer.parseInt(BackendServer.value(form, key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * funid 38: the offers the account has not been rewarded for, their icons as full URLs, the
     * coins still to earn on them (top) and the coins earned on the wall (bottom). Without an
     * account, a refusal with no offers.
     */
    private Map<String, Object> wall(BackendServer server, Map<String, String> form) {
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            Map<String, Object> answer = refusal("please sign in");
            answer.put("datas", new JsonArray());
            return answer;
        }
        JsonArray datas = new JsonArray();
        int toEarn = 0;
        for (JsonElement element : data.getAsJsonArray("wall_tasks")) {
            JsonObject task = element.getAsJsonObject().deepCopy();
            JsonObject app = task.getAsJsonObject("app");
            if (set(rewarded, account.uid).contains(app.get("camp_id").getAsInt())) {
                continue;
            }
            app.addProperty("icon", server.sdkUrl() + app.get("icon").getAsString());
            task.addProperty("task_icon", server.sdkUrl() + task.get("task_icon").getAsString());
            toEarn += task.get("offer_amount").getAsInt();
            datas.add(task);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put("datas", datas);
        answer.put("total_top_field_name", data.get("wall_top_field_name").getAsString());
        answer.put("total_top_field_value", String.valueOf(toEarn));
        answer.put("total_bottom_field_name", data.get("wall_bottom_field_name").getAsString());
        answer.put("total_bottom_field_value", String.valueOf(wallEarned.getOrDefault(account.uid, 0)));
        answer.put("total_guide", data.get("wall_guide").getAsString());
        return answer;
    }

    /**
     * funid 46 (clid): the account starts an offer of the wall; an unknown offer, or one already
     * rewarded, is refused. Starting pays nothing.
     */
    private Map<String, Object> startOffer(BackendServer server, Map<String, String> form) {
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            return refusal("please sign in");
        }
        int campId = intValue(form, "clid");
        if (offer(campId) == null) {
            return refusal("unknown offer");
        }
        if (set(rewarded, account.uid).contains(campId)) {
            return refusal("already rewarded");
        }
        set(started, account.uid).add(campId);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put("balance", account.balance);
        return answer;
    }

    /**
     * funid 48 with clid: the bonus of a started offer (its install amount), once, listed in the
     * offer history. An offer not started is refused, and so is one already rewarded.
     */
    private Map<String, Object> offerBonus(BackendServer server, Map<String, String> form) {
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            return refusal("please sign in");
        }
        int campId = intValue(form, "clid");
        JsonObject offer = offer(campId);
        if (offer == null) {
            return refusal("unknown offer");
        }
        if (!set(started, account.uid).contains(campId)) {
            return refusal("offer not started");
        }
        if (!set(rewarded, account.uid).add(campId)) {
            return refusal("already rewarded");
        }
        int amount = offer.get("install_amount").getAsInt();
        account.balance += amount;
        account.earned += amount;
        wallEarned.merge(account.uid, amount, Integer::sum);
        RewardsArea.recordOffer(account.uid, campId, offer.get("task_type_id").getAsInt(), offer.get("task_name").getAsString(),
                server.sdkUrl() + offer.get("task_icon").getAsString(), amount);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put("balance", account.balance);
        return answer;
    }

    /**
     * funid 47: the reconnect campaigns the account has not finished, each with its sign days:
     * signed (1), to come (2), and the day that can be signed now (3, none once today is
     * signed), and the milliseconds until the next day can be signed.
     */
    private Map<String, Object> reconnectInfo(BackendServer server, Map<String, String> form) {
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            Map<String, Object> answer = refusal("please sign in");
            answer.put("datas", new JsonArray());
            return answer;
        }
        LocalDateTime now = now();
        long untilTomorrow = ChronoUnit.MILLIS.between(now, now.toLocalDate().plusDays(1).atStartOfDay());
        List<Map<String, Object>> datas = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("reconnect_campaigns")) {
            JsonObject campaign = element.getAsJsonObject();
            int campId = campaign.get("camp_id").getAsInt();
            String key = account.uid + "/" + campId;
            JsonArray days = campaign.getAsJsonArray("days");
            int signed = signedDays.getOrDefault(key, 0);
            if (signed >= days.size()) {
                continue;
            }
            boolean signedToday = now.toLocalDate().equals(lastSigned.get(key));
            List<Map<String, Object>> detail = new ArrayList<>();
            for (int i = 0; i < days.size(); i++) {
                Map<String, Object> day = new LinkedHashMap<>();
                int status = i < signed ? SIGNED : (i == signed && !signedToday ? CURRENTSIGN : UNSIGNED);
                day.put("status", status);
                day.put("amount", days.get(i).getAsInt());
                detail.add(day);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("camp_id", campId);
            item.put("pkg_name", campaign.get("pkg_name").getAsString());
            item.put("name", campaign.get("name").getAsString());
            item.put("currency", campaign.get("currency").getAsString());
            item.put("task_desc", campaign.get("task_desc").getAsString());
            item.put("icon", server.sdkUrl() + campaign.get("icon").getAsString());
            item.put("detail", detail);
            item.put("countdown", untilTomorrow);
            item.put("guide_desc", campaign.get("guide_desc").getAsString());
            item.put("details_desc", campaign.get("details_desc").getAsString());
            item.put("extra_reward", campaign.get("extra_reward").getAsInt());
            datas.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put("balance", account.balance);
        answer.put("datas", datas);
        return answer;
    }

    /**
     * funid 48 with gift_reward_id: signs today's day of a reconnect campaign and pays its coins
     * (the last day also pays the campaign's extra reward). An unknown campaign, a day already
     * signed today and a finished campaign are refused; the balance is given either way.
     */
    private Map<String, Object> reconnectReward(BackendServer server, Map<String, String> form) {
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            return refusal("please sign in");
        }
        int campId = intValue(form, "gift_reward_id");
        JsonObject campaign = campaign(campId);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (campaign == null) {
            answer.put("result", BackendServer.header(BackendServer.REFUSED, "unknown campaign"));
            answer.put("balance", account.balance);
            return answer;
        }
        String key = account.uid + "/" + campId;
        JsonArray days = campaign.getAsJsonArray("days");
        int signed = signedDays.getOrDefault(key, 0);
        LocalDate today = now().toLocalDate();
        if (signed >= days.size()) {
            answer.put("result", BackendServer.header(BackendServer.REFUSED, "campaign finished"));
        } else if (today.equals(lastSigned.get(key))) {
            answer.put("result", BackendServer.header(BackendServer.REFUSED, "already signed today"));
        } else {
            int amount = days.get(signed).getAsInt();
            if (signed + 1 == days.size()) {
                amount += campaign.get("extra_reward").getAsInt();
            }
            signedDays.put(key, signed + 1);
            lastSigned.put(key, today);
            account.balance += amount;
            account.earned += amount;
            answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
            answer.put("amount", amount);
        }
        answer.put("balance", account.balance);
        return answer;
    }

    /**
     * funid 39: the messages the account has not been given yet (the app keeps and appends them);
     * without an account, a refusal.
     */
    private Map<String, Object> messages(BackendServer server, Map<String, String> form) {
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            return refusal("please sign in");
        }
        Set<String> given = delivered.computeIfAbsent(account.uid, k -> ConcurrentHashMap.newKeySet());
        List<Map<String, Object>> msgs = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (given.add(message.get("id").getAsString())) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("title", message.get("title").getAsString());
                item.put("content", message.get("content").getAsString());
                item.put("time", message.get("time").getAsString());
                item.put("read", false);
                msgs.add(item);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put("msgs", msgs);
        return answer;
    }

    /**
     * The account's referral code: six letters and digits, made once and unique.
     */
    private String codeOf(BackendServer.Account account) {
        return codes.computeIfAbsent(account.uid, uid -> {
            String code;
            int salt = 0;
            do {
                code = Long.toString(Math.floorMod((long) (uid + "/" + salt++).hashCode(), 2176782336L), 36).toUpperCase();
            } while (owners.containsKey(code));
            owners.put(code, account);
            return code;
        });
    }

    /**
     * funid 14 (mode 1): the account's referral code, how many friends entered it, the coins
     * earned from them and the rule.
     */
    private Map<String, Object> invitationCode(BackendServer server, Map<String, String> form) {
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            return refusal("please sign in");
        }
        String code = codeOf(account);
        int count = 0;
        for (String inviter : invitedBy.values()) {
            if (inviter.equals(account.uid)) {
                count++;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put("invitation_code", code);
        answer.put("invitation_count", count);
        answer.put("rewards", invitationRewards.getOrDefault(account.uid, 0));
        answer.put("desc", data.getAsJsonObject("invitation").get("desc").getAsString());
        return answer;
    }

    /**
     * funid 15 (mode 2, code): the account enters a friend's code. status 0 without a code, -2
     * for a code nobody has, -1 when the account has already entered one, -3 for its own code or
     * the code of a friend it invited itself; otherwise 1, and both get their bonus (balance is
     * the account's new one).
     */
    private Map<String, Object> applyCode(BackendServer server, Map<String, String> form) {
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            return refusal("please sign in");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        String code = BackendServer.value(form, "code").trim().toUpperCase();
        BackendServer.Account owner = owners.get(code);
        String inviter = owner == null ? null : owner.uid;
        int status;
        if (!form.containsKey("code")) {
            status = APPLY_NO_DATA;
        } else if (inviter == null) {
            status = APPLY_INVALID_CODE;
        } else if (invitedBy.containsKey(account.uid)) {
            status = APPLY_ALREADY_INVITED;
        } else if (inviter.equals(account.uid) || account.uid.equals(invitedBy.get(inviter))) {
            status = APPLY_EACH_OTHER;
        } else {
            JsonObject rule = data.getAsJsonObject("invitation");
            int inviteeBonus = rule.get("invitee_bonus").getAsInt();
            int inviterBonus = rule.get("inviter_bonus").getAsInt();
            invitedBy.put(account.uid, inviter);
            account.balance += inviteeBonus;
            account.earned += inviteeBonus;
            owner.balance += inviterBonus;
            owner.earned += inviterBonus;
            invitationRewards.merge(inviter, inviterBonus, Integer::sum);
            status = APPLY_OK;
        }
        answer.put("status", status);
        answer.put("balance", account.balance);
        return answer;
    }
}
