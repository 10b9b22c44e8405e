// Stand-in for the app's server (not the real one), the part the Christmas and slot-game screens
// call: the Christmas gift box (funid 49: Christmas info for the main screen, the box state, and
// opening a box) and the slot game (50: settings, 51: one spin). Dates, box coins and wait, slot
// costs and payouts come from christmas.json; each account's last opened box is kept in memory.
// The clock is the machine's, or the epoch milliseconds in the system property christmas.now.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

class ChristmasArea implements BackendServer.Area {

    private static final String CHRISTMAS_ACTIVITY = "28";

    private final JsonObject data = new Gson().fromJson(BackendServer.data("christmas.json"), JsonObject.class);
    private final Map<String, Long> lastOpened = new ConcurrentHashMap<>();
    private final Random random = new Random();

    @Override
    public Map<String, Object> answer(BackendServer server, String funid, Map<String, String> form) {
        switch (funid) {
            case "49":
                return giftBox(server, form);
            case "50":
                return slotSettings(server, form);
            case "51":
                return slotSpin(server, form);
            default:
                return null;
        }
    }

    /**
     * funid 49 (activity_id 28): the time left to Christmas, whether Christmas day has come, and
     * whether to show the box; open=0 tells the wait until the next box (status 0), open=1 opens
     * it when Christmas day has come and the wait is over (status 1, the box's coins added to the
     * balance); otherwise status 2 and why. Without an account or for another activity, a
     * refusal.
     */
    private Map<String, Object> giftBox(BackendServer server, Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            answer.put("result", BackendServer.header(BackendServer.REFUSED, "please sign in"));
            return answer;
        }
        if (!CHRISTMAS_ACTIVITY.equals(BackendServer.value(form, "activity_id"))) {
            answer.put("result", BackendServer.header(BackendServer.REFUSED, "no such activity"));
            return answer;
        }
        long now = now();
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = Instant.ofEpochMilli(now).atZone(zone).toLocalDate();
        LocalDate christmas = LocalDate.of(today.getYear(), data.get("christmas_month").getAsInt(),
                data.get("christmas_day").getAsInt());
        boolean christmasDay = today.equals(christmas);
        if (today.isAfter(christmas)) {
            christmas = christmas.plusYears(1);
        }
        long remain = christmasDay ? 0 : christmas.atStartOfDay(zone).toInstant().toEpochMilli() - now;

        long interval = data.get("box_interval_minutes").getAsLong() * 60_000L;
        Long opened = lastOpened.get(account.uid);
        long wait = christmasDay ? (opened == null ? 0 : Math.max(0, opened + interval - now)) : remain;

        int status = 0;
        String prompt = "";
        if ("1".equals(BackendServer.value(form, "open"))) {
            if (!christmasDay) {
                status = 2;
                prompt = "The gift boxes open on Christmas day.";
            } else if (wait > 0) {
                status = 2;
                prompt = "The next gift box opens in " + ((wait + 59_999) / 60_000) + " minutes.";
            } else {
                int coins = data.get("box_coins").getAsInt();
                account.balance += coins;
                account.earned += coins;
                lastOpened.put(account.uid, now);
                wait = interval;
                status = 1;
                prompt = "You got " + coins + " coins!";
            }
        }
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put("status", status);
        answer.put("prompt_msg", prompt);
        answer.put("next_reward_time", wait);
        answer.put("christmas_remain_time", remain);
        answer.put("show_box", data.get("show_box").getAsInt());
        answer.put("christmas_day", christmasDay ? 1 : 0);
        return answer;
    }

    /**
     * funid 50: the account's balance, the coins of one bet unit, the highest multiple and the
     * payout table.
     */
    private Map<String, Object> slotSettings(BackendServer server, Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            answer.put("result", BackendServer.header(BackendServer.REFUSED, "please sign in"));
            return answer;
        }
        JsonObject slots = data.getAsJsonObject("slots");
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put("balance", account.balance);
        answer.put("amount", slots.get("amount").getAsInt());
        answer.put("max_multiple", slots.get("max_multiple").getAsInt());
        answer.put("payouts", slots.getAsJsonArray("payouts"));
        return answer;
    }

    /**
     * funid 51: one spin at multiple "bet" (1 to max_multiple) costs amount × bet coins; three
     * equal symbols pay that cost times the symbol's multiple. A bad bet or too few coins is
     * refused and costs nothing.
     */
    private Map<String, Object> slotSpin(BackendServer server, Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            answer.put("result", BackendServer.header(BackendServer.REFUSED, "please sign in"));
            return answer;
        }
        JsonObject slots = data.getAsJsonObject("slots");
        int bet;
        try {
            bet = Integer.parseInt(BackendServer.value(form, "bet"));
        } catch (NumberFormatException e) {
            bet = 0;
        }
        if (bet < 1 || bet > slots.get("max_multiple").getAsInt()) {
            answer.put("result", BackendServer.header(BackendServer.REFUSED, "invalid bet"));
            return answer;
        }
        int cost = slots.get("amount").getAsInt() * bet;
        if (account.balance < cost) {
            answer.put("result", BackendServer.header(BackendServer.REFUSED, "not enough coins"));
            return answer;
        }
        int symbols = slots.get("symbols").getAsInt();
        int[] indexs = new int[3];
        if (random.nextInt(100) < slots.get("win_percent").getAsInt()) {
            int symbol = random.nextInt(symbols);
            indexs[0] = indexs[1] = indexs[2] = symbol;
        } else {
            for (int i = 0; i < 3; i++) {
                indexs[i] = random.nextInt(symbols);
            }
        }
        int reward = 0;
        if (indexs[0] == indexs[1] && indexs[1] == indexs[2]) {
            for (JsonElement element : slots.getAsJsonArray("payouts")) {
                JsonObject payout = element.getAsJsonObject();
                if (payout.get("index").getAsInt() == indexs[0]) {
                    reward = cost * payout.get("multiple").getAsInt();
                }
            }
        }
        account.balance += reward - cost;
        account.earned += reward;
        List<Integer> stops = new ArrayList<>();
        for (int index : indexs) {
            stops.add(index);
        }
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put("indexs", stops);
        answer.put("reward", reward);
        answer.put("balance", account.balance);
        return answer;
    }

    private static long now() {
        String fixed = System.getProperty("christmas.now");
        return fixed == null ? System.currentTimeMillis() : Long.parseLong(fixed);
    }
}
