// Stand-in for the app's server (not the real one), the part the gift-card and history screens
// call: the gift-card list (funid 1), a card order that spends the account's coins (2), the
// account's redeemed cards (3) and its credited offers (37); and, for the screens of the other
// version, the Amazon task history (31), the discount cards (33) and the offers not counted (45)
// (these three numbers are this stand-in's choice; the app's code does not name them). The cards come from rewards.json;
// each account's orders and credited offers are kept in memory. An order is refused when the
// caller is not signed in, the card (of the rewards tab or a discount card) is unknown, the email
// is not an address, or the balance is below the card's coins ("not enough coins"); otherwise the
// coins are taken and the order is listed as verifying. Other areas may list an offer they credit
// with recordOffer.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

class RewardsArea implements BackendServer.Area {

    private static final int VERIFYING = 1;
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** The keys of a rewards-tab card and the discount card's keys that hold the same values. */
    private static final String[][] DISCOUNT_KEYS = {{"card_id", "mCardId"}, {"card_type_id", "mType"},
            {"card_type_name", "mTitle"}, {"icon", "mIcon"}, {"banner", "mBanner"}, {"desc", "mDescription"},
            {"amount", "mCoin"}, {"price", "mPrice"}};

    private final JsonObject data;
    private final Map<String, List<Map<String, Object>>> orders = new ConcurrentHashMap<>();
    private static final Map<String, List<Map<String, Object>>> offers = new ConcurrentHashMap<>();
    private final java.util.Set<String> seen = ConcurrentHashMap.newKeySet();
    private static final Map<String, List<Object>> amazonTasks = new ConcurrentHashMap<>();
    private static final Map<String, List<Object>> invalidOffers = new ConcurrentHashMap<>();
    private final long discountEndsAt;

    RewardsArea() {
        data = new Gson().fromJson(BackendServer.data("rewards.json"), JsonObject.class);
        discountEndsAt = System.currentTimeMillis()
                + data.getAsJsonObject("discount").get("event_hours").getAsLong() * 3600_000L;
    }

    @Override
    public Map<String, Object> answer(BackendServer server, String funid, Map<String, String> form) {
        switch (funid) {
            case "1":
                return cards(server);
            case "2":
                return order(server, form);
            case "3":
                return rewardHistory(server, form);
            case "37":
                return offerHistory(server, form);
            case "31":
                return listOf(server, form, "datas", amazonTasks);
            case "33":
                return discountCards(server);
            case "45":
                return listOf(server, form, "un_active_offers", invalidOffers);
            default:
                return null;
        }
    }

    /**
     * Lists an offer credited to the account with this uid in its offer history (funid 37).
     */
    static void recordOffer(String uid, int taskId, int taskTypeId, String taskName, String taskIcon, int amount) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("task_id", taskId);
        task.put("task_type_id", taskTypeId);
        task.put("task_name", taskName);
        task.put("task_icon", taskIcon);
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("task", task);
        offer.put("date", now());
        offer.put("amount", amount);
        offers.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(0, offer);
    }

    /**
     * Lists an Amazon task the account with this uid completed (funid 31): an object with
     * business_task (the task), create_time and tag_img.
     */
    static void recordAmazonTask(String uid, Object entry) {
        amazonTasks.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(0, entry);
    }

    /**
     * Lists an offer-wall task of the account with this uid as not counted (funid 45).
     */
    static void recordInvalidOffer(String uid, Object wallTask) {
        invalidOffers.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(0, wallTask);
    }

    /** funid 31 and 45: the signed-in account's entries of the given list, newest first. */
    private Map<String, Object> listOf(BackendServer server, Map<String, String> form, String key,
                                       Map<String, List<Object>> lists) {
        Map<String, Object> answer = new LinkedHashMap<>();
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            answer.put("result", BackendServer.header(BackendServer.REFUSED, "please sign in"));
            return answer;
        }
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put(key, lists.getOrDefault(account.uid, new ArrayList<>()));
        return answer;
    }

    /**
     * funid 33: the discount cards and the milliseconds left in the event, which ends
     * discount.event_hours after this server started.
     */
    private Map<String, Object> discountCards(BackendServer server) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement element : data.getAsJsonObject("discount").getAsJsonArray("cards")) {
            JsonObject card = element.getAsJsonObject().deepCopy();
            for (String key : new String[]{"mIcon", "mBanner", "color_img"}) {
                card.addProperty(key, server.sdkUrl() + card.get(key).getAsString());
            }
            cards.add(card);
        }
        answer.put("discount_cards", cards);
        answer.put("remain_time", Math.max(0, discountEndsAt - System.currentTimeMillis()));
        return answer;
    }

    /** funid 1: every gift card, with image paths made into full URLs. */
    private Map<String, Object> cards(BackendServer server) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("cards")) {
            cards.add(withUrls(server, element.getAsJsonObject()));
        }
        answer.put("cards", cards);
        return answer;
    }

    /**
     * funid 2: orders the card card_id for the email (and country); answers status, the balance
     * after the order and, when refused, error_msg.
     */
    private Map<String, Object> order(BackendServer server, Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            return refused(answer, 0, "please sign in");
        }
        JsonObject card = card(BackendServer.value(form, "card_id"));
        if (card == null) {
            return refused(answer, account.balance, "unknown gift card");
        }
        if (!EMAIL.matcher(BackendServer.value(form, "email").trim()).matches()) {
            return refused(answer, account.balance, "invalid email address");
        }
        int coins = card.get("amount").getAsInt();
        synchronized (account) {
            if (account.balance < coins) {
                return refused(answer, account.balance, "not enough coins");
            }
            account.balance -= coins;
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("card", withUrls(server, card));
        order.put("date", now());
        order.put("status", VERIFYING);
        order.put("status_info", data.getAsJsonObject("order_status_info").get(String.valueOf(VERIFYING)).getAsString());
        order.put("email", BackendServer.value(form, "email").trim());
        order.put("country", BackendServer.value(form, "country"));
        orders.computeIfAbsent(account.uid, k -> new CopyOnWriteArrayList<>()).add(0, order);
        answer.put("status", BackendServer.SUCCESS);
        answer.put("balance", account.balance);
        return answer;
    }

    /** funid 3: the account's orders, newest first, and its exchanged products (none here). */
    private Map<String, Object> rewardHistory(BackendServer server, Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            answer.put("result", BackendServer.header(BackendServer.REFUSED, "please sign in"));
            return answer;
        }
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put("datas", orders.getOrDefault(account.uid, new ArrayList<>()));
        answer.put("products", new ArrayList<>());
        return answer;
    }

    /**
     * funid 37: the offers credited to the account, newest first; the catalogue's sign-up bonus is
     * listed the first time the account is seen here.
     */
    private Map<String, Object> offerHistory(BackendServer server, Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            answer.put("result", BackendServer.header(BackendServer.REFUSED, "please sign in"));
            return answer;
        }
        synchronized (offers) {
            if (seen.add(account.uid)) {
                int bonus = server.signupBonus();
                if (bonus > 0) {
                    JsonObject signup = data.getAsJsonObject("signup_offer");
                    recordOffer(account.uid, signup.get("task_id").getAsInt(), signup.get("task_type_id").getAsInt(),
                            signup.get("task_name").getAsString(), server.sdkUrl() + signup.get("task_icon").getAsString(), bonus);
                }
            }
        }
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put("datas", offers.getOrDefault(account.uid, new ArrayList<>()));
        return answer;
    }

    /** A card of the rewards tab, or a discount card with the keys of one. */
    private JsonObject card(String cardId) {
        for (JsonElement element : data.getAsJsonArray("cards")) {
            if (element.getAsJsonObject().get("card_id").getAsString().equals(cardId)) {
                return element.getAsJsonObject();
            }
        }
        for (JsonElement element : data.getAsJsonObject("discount").getAsJsonArray("cards")) {
            JsonObject discount = element.getAsJsonObject();
            if (discount.get("mCardId").getAsString().equals(cardId)) {
                JsonObject card = discount.deepCopy();
                for (String[] key : DISCOUNT_KEYS) {
                    card.add(key[0], discount.get(key[1]));
                }
                return card;
            }
        }
        return null;
    }

    private static JsonObject withUrls(BackendServer server, JsonObject card) {
        JsonObject copy = card.deepCopy();
        for (String key : new String[]{"icon", "banner", "color_img"}) {
            copy.addProperty(key, server.sdkUrl() + card.get(key).getAsString());
        }
        return copy;
    }

    private static Map<String, Object> refused(Map<String, Object> answer, int balance, String message) {
        answer.put("status", BackendServer.REFUSED);
        answer.put("balance", balance);
        answer.put("error_msg", message);
        return answer;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
