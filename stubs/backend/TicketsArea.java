// Stand-in for the app's server (not the real one), the part the lucky wheel and lottery-ticket
// screens call: the wheel (funid 8: prizes and free-spin state, 9: one spin) and the tickets
// (40: the betting page, 41: buy tickets, 42: draw results and the user's bets, 43: claim a
// ticket's prize). Prices, number ranges, prize tables, free spins and the draw interval come
// from tickets.json; each account's spins and bets are kept in memory. A round's numbers are drawn
// the first time they are asked for after its time is up, and kept: at random, or, while the
// system property tickets.draw is set, as it says ("w1,w2,w3,w4,w5,red"). The clock is the
// machine's, or the epoch milliseconds in the system property tickets.now. While the system
// property tickets.prize is set, every spin lands on the wheel prize of that id.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

class TicketsArea implements BackendServer.Area {

    private static final int WHITE = 0;
    private static final int RED = 1;
    private static final int EXPIRED = 0;
    private static final int CLAIMABLE = 1;
    private static final int GOT = 2;

    private final JsonObject ticket;
    private final JsonObject wheel;
    private final Map<String, Wheel> wheels = new ConcurrentHashMap<>();
    private final Map<String, List<Bet>> bets = new ConcurrentHashMap<>();
    private final Map<Long, int[]> draws = new ConcurrentHashMap<>();
    private final AtomicInteger orders = new AtomicInteger(1000);
    private final Random random = new Random();

    /** One account's wheel: free spins left, and when they come back once used up. */
    private static class Wheel {
        int freeCount;
        long refillAt;
    }

    /** One purchase: the numbers, how many tickets of them, the round, and whether paid out. */
    private static class Bet {
        int orderId;
        long round;
        List<Integer> whites;
        int red;
        int count;
        boolean claimed;
    }

    TicketsArea() {
        JsonObject data = new Gson().fromJson(BackendServer.data("tickets.json"), JsonObject.class);
        ticket = data.getAsJsonObject("ticket");
        wheel = data.getAsJsonObject("wheel");
    }

    @Override
    public Map<String, Object> answer(BackendServer server, String funid, Map<String, String> form) {
        switch (funid) {
            case "8":
                return prizeList(server, form);
            case "9":
                return spin(server, form);
            case "40":
                return details(server, form);
            case "41":
                return purchase(server, form);
            case "42":
                return history(server, form);
            case "43":
                return claim(server, form);
            default:
                return null;
        }
    }

    // ---- lucky wheel ----

    /**
     * funid 8: the wheel's prizes (id and coins), the balance, and the free-spin state: free
     * spins left, free_status 1 when a spin is possible (a free one, or enough coins for a paid
     * one), and the milliseconds until the free spins come back once used up. No account: a
     * refusal with no prizes.
     */
    private Map<String, Object> prizeList(BackendServer server, Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            answer.put("result", BackendServer.header(BackendServer.REFUSED, "please sign in"));
            return answer;
        }
        synchronized (account) {
            answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
            wheelState(answer, account, wheelOf(account));
        }
        return answer;
    }

    /**
     * funid 9: one spin. It uses a free spin if one is left, else costs spin_cost coins; with
     * neither, status 0 (not enough coins). The prize is drawn by the weights of tickets.json and
     * its coins are added to the balance.
     */
    private Map<String, Object> spin(BackendServer server, Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            answer.put("result", BackendServer.header(BackendServer.REFUSED, "please sign in"));
            answer.put("status", BackendServer.REFUSED);
            return answer;
        }
        synchronized (account) {
            Wheel state = wheelOf(account);
            int cost = wheel.get("spin_cost").getAsInt();
            if (state.freeCount > 0) {
                state.freeCount--;
                if (state.freeCount == 0) {
                    state.refillAt = now() + wheel.get("free_interval_minutes").getAsLong() * 60_000L;
                }
            } else if (account.balance >= cost) {
                account.balance -= cost;
            } else {
                answer.put("result", BackendServer.header(BackendServer.REFUSED, "not enough coins"));
                answer.put("status", BackendServer.REFUSED);
                wheelState(answer, account, state);
                return answer;
            }
            JsonObject prize = drawPrize();
            int amount = prize.get("amount").getAsInt();
            account.balance += amount;
            account.earned += amount;
            answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
            answer.put("status", BackendServer.SUCCESS);
            answer.put("prize", prizeOf(prize));
            wheelState(answer, account, state);
        }
        return answer;
    }

    private Wheel wheelOf(BackendServer.Account account) {
        Wheel state = wheels.computeIfAbsent(account.uid, uid -> {
            Wheel fresh = new Wheel();
            fresh.freeCount = wheel.get("free_spins").getAsInt();
            return fresh;
        });
        if (state.freeCount == 0 && now() >= state.refillAt) {
            state.freeCount = wheel.get("free_spins").getAsInt();
        }
        return state;
    }

    private void wheelState(Map<String, Object> answer, BackendServer.Account account, Wheel state) {
        List<Map<String, Object>> prizes = new ArrayList<>();
        for (JsonElement prize : wheel.getAsJsonArray("prizes")) {
            prizes.add(prizeOf(prize.getAsJsonObject()));
        }
        boolean canSpin = state.freeCount > 0 || account.balance >= wheel.get("spin_cost").getAsInt();
        answer.put("balance", account.balance);
        answer.put("fb_ad_count", wheel.get("fb_ad_count").getAsInt());
        answer.put("free_count", state.freeCount);
        answer.put("free_status", canSpin ? 1 : 0);
        answer.put("lucky_desc", wheel.get("lucky_desc").getAsString());
        answer.put("next_free_time", state.freeCount > 0 ? 0 : Math.max(0, state.refillAt - now()));
        answer.put("prizes", prizes);
    }

    private JsonObject drawPrize() {
        String fixed = System.getProperty("tickets.prize");
        for (JsonElement prize : wheel.getAsJsonArray("prizes")) {
            if (fixed != null && prize.getAsJsonObject().get("id").getAsString().equals(fixed)) {
                return prize.getAsJsonObject();
            }
        }
        int total = 0;
        for (JsonElement prize : wheel.getAsJsonArray("prizes")) {
            total += prize.getAsJsonObject().get("weight").getAsInt();
        }
        int pick = random.nextInt(total);
        for (JsonElement prize : wheel.getAsJsonArray("prizes")) {
            pick -= prize.getAsJsonObject().get("weight").getAsInt();
            if (pick < 0) {
                return prize.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no prize");
    }

    private static Map<String, Object> prizeOf(JsonObject prize) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", prize.get("id").getAsInt());
        bean.put("amount", prize.get("amount").getAsInt());
        return bean;
    }

    // ---- lottery tickets ----

    /**
     * funid 40: the betting page: balance, price of one ticket (amount), the round on sale, the
     * milliseconds left before its draw, its draw date, and the number ranges.
     */
    private Map<String, Object> details(BackendServer server, Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            answer.put("result", BackendServer.header(BackendServer.REFUSED, "please sign in"));
            return answer;
        }
        long round = currentRound();
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put("balance", account.balance);
        answer.put("amount", ticket.get("price").getAsInt());
        answer.put("round", String.valueOf(round));
        answer.put("left_time", drawTime(round) - now());
        answer.put("next_open_date", date(drawTime(round)));
        answer.put("white_max", ticket.get("white_max").getAsInt());
        answer.put("red_max", ticket.get("red_max").getAsInt());
        return answer;
    }

    /**
     * funid 41: buys count tickets (1..max_count) of the numbers white_nums (5 different, within
     * 1..white_max) and red_num (within 1..red_max) for the round on sale, at price coins each.
     * Status 0 with why: bad numbers or count, or not enough coins.
     */
    private Map<String, Object> purchase(BackendServer server, Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            return refusal(answer, "please sign in");
        }
        List<Integer> whites = new ArrayList<>();
        int red;
        int count;
        try {
            for (String number : BackendServer.value(form, "white_nums").split(",")) {
                whites.add(Integer.parseInt(number.trim()));
            }
            red = Integer.parseInt(BackendServer.value(form, "red_num"));
            count = Integer.parseInt(BackendServer.value(form, "count"));
        } catch (NumberFormatException e) {
            return refusal(answer, "please pick your numbers");
        }
        int whiteMax = ticket.get("white_max").getAsInt();
        boolean valid = new TreeSet<>(whites).size() == ticket.get("whites").getAsInt()
                && whites.size() == ticket.get("whites").getAsInt()
                && red >= 1 && red <= ticket.get("red_max").getAsInt();
        for (int white : whites) {
            valid &= white >= 1 && white <= whiteMax;
        }
        if (!valid) {
            return refusal(answer, "please pick 5 different white numbers and 1 red number");
        }
        if (count < 1 || count > ticket.get("max_count").getAsInt()) {
            return refusal(answer, "you can buy 1 to " + ticket.get("max_count").getAsInt() + " tickets at a time");
        }
        long round = currentRound();
        synchronized (account) {
            int cost = ticket.get("price").getAsInt() * count;
            if (account.balance < cost) {
                return refusal(answer, "not enough coins");
            }
            account.balance -= cost;
            Bet bet = new Bet();
            bet.orderId = orders.incrementAndGet();
            bet.round = round;
            bet.whites = new ArrayList<>(new TreeSet<>(whites));
            bet.red = red;
            bet.count = count;
            bets.computeIfAbsent(account.uid, uid -> new CopyOnWriteArrayList<>()).add(bet);
        }
        answer.put("status", BackendServer.SUCCESS);
        answer.put("msg", "ok");
        answer.put("next_open_date", date(drawTime(round)));
        answer.put("balance", account.balance);
        return answer;
    }

    /**
     * funid 42: the numbers of the last history_rounds draws (open_tickets, newest first) and the
     * account's bets (buy_tickets, newest first), each number marked when it matches its round's
     * draw; a drawn bet that matches a line of the prize table has won coins times its count,
     * claimable for claim_days after the draw.
     */
    private Map<String, Object> history(BackendServer server, Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            answer.put("result", BackendServer.header(BackendServer.REFUSED, "please sign in"));
            return answer;
        }
        List<Map<String, Object>> open = new ArrayList<>();
        long last = currentRound() - 1;
        for (long round = last; round > last - ticket.get("history_rounds").getAsInt() && round >= 0; round--) {
            int[] drawn = draw(round);
            List<Integer> whites = new ArrayList<>();
            for (int i = 0; i < drawn.length - 1; i++) {
                whites.add(drawn[i]);
            }
            open.add(ticketOf(round, whites, drawn[drawn.length - 1], drawn));
        }
        List<Map<String, Object>> bought = new ArrayList<>();
        List<Bet> own = new ArrayList<>(bets.getOrDefault(account.uid, Collections.emptyList()));
        Collections.reverse(own);
        for (Bet bet : own) {
            boolean drawnYet = bet.round < currentRound();
            int[] drawn = drawnYet ? draw(bet.round) : null;
            int coins = drawnYet ? prize(bet, drawn) : 0;
            Map<String, Object> purchase = new LinkedHashMap<>();
            purchase.put("ticket", ticketOf(bet.round, bet.whites, bet.red, drawn));
            purchase.put("order_id", bet.orderId);
            purchase.put("is_win", coins > 0 ? 1 : 0);
            purchase.put("multiple", bet.count);
            purchase.put("obtain_rewards", coins * bet.count);
            purchase.put("could_obtain", coins > 0 ? claimState(bet) : EXPIRED);
            bought.add(purchase);
        }
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put("open_tickets", open);
        answer.put("buy_tickets", bought);
        return answer;
    }

    /**
     * funid 43: pays the prize of the account's order order_id (coins times its count) once,
     * after its draw and within claim_days of it; otherwise status 0 with why.
     */
    private Map<String, Object> claim(BackendServer server, Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            return claimRefusal(answer, "please sign in");
        }
        Bet bet = null;
        for (Bet own : bets.getOrDefault(account.uid, Collections.emptyList())) {
            if (String.valueOf(own.orderId).equals(BackendServer.value(form, "order_id"))) {
                bet = own;
            }
        }
        if (bet == null) {
            return claimRefusal(answer, "no such ticket");
        }
        if (bet.round >= currentRound()) {
            return claimRefusal(answer, "this round has not been drawn yet");
        }
        int coins = prize(bet, draw(bet.round)) * bet.count;
        synchronized (account) {
            if (coins == 0) {
                return claimRefusal(answer, "this ticket did not win");
            }
            int state = claimState(bet);
            if (state == GOT) {
                return claimRefusal(answer, "the prize was already claimed");
            }
            if (state == EXPIRED) {
                return claimRefusal(answer, "the time to claim this prize is over");
            }
            bet.claimed = true;
            account.balance += coins;
            account.earned += coins;
        }
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put("status", BackendServer.SUCCESS);
        answer.put("coin", coins);
        answer.put("balance", account.balance);
        return answer;
    }

    private int claimState(Bet bet) {
        if (bet.claimed) {
            return GOT;
        }
        long deadline = drawTime(bet.round) + ticket.get("claim_days").getAsLong() * 24 * 3_600_000L;
        return now() <= deadline ? CLAIMABLE : EXPIRED;
    }

    /**
     * The coins one ticket wins: the first line of the prize table whose white and red matches
     * the ticket reaches.
     */
    private int prize(Bet bet, int[] drawn) {
        int whites = 0;
        for (int i = 0; i < drawn.length - 1; i++) {
            whites += bet.whites.contains(drawn[i]) ? 1 : 0;
        }
        int red = bet.red == drawn[drawn.length - 1] ? 1 : 0;
        for (JsonElement line : ticket.getAsJsonArray("prizes")) {
            JsonObject prize = line.getAsJsonObject();
            if (whites >= prize.get("whites").getAsInt() && red >= prize.get("red").getAsInt()) {
                return prize.get("coins").getAsInt();
            }
        }
        return 0;
    }

    /**
     * A ticket as the app reads it: the round, then the white numbers (ascending) and the red
     * one, each marked is_win_num 1 when it matches the draw (none before the draw).
     */
    private static Map<String, Object> ticketOf(long round, List<Integer> whites, int red, int[] drawn) {
        List<Map<String, Object>> numbers = new ArrayList<>();
        List<Integer> sorted = new ArrayList<>(whites);
        Collections.sort(sorted);
        for (int white : sorted) {
            boolean win = false;
            for (int i = 0; drawn != null && i < drawn.length - 1; i++) {
                win |= drawn[i] == white;
            }
            numbers.add(number(white, WHITE, win));
        }
        numbers.add(number(red, RED, drawn != null && drawn[drawn.length - 1] == red));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("round", String.valueOf(round));
        bean.put("numbers", numbers);
        return bean;
    }

    private static Map<String, Object> number(int number, int type, boolean win) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("number", number);
        bean.put("type", type);
        bean.put("is_win_num", win ? 1 : 0);
        return bean;
    }

    /**
     * The numbers of a round whose time is up: 5 different whites (ascending), then the red one.
     * Drawn once and kept.
     */
    private int[] draw(long round) {
        return draws.computeIfAbsent(round, r -> {
            String fixed = System.getProperty("tickets.draw");
            int whites = ticket.get("whites").getAsInt();
            int[] drawn = new int[whites + 1];
            if (fixed != null) {
                String[] parts = fixed.split(",");
                for (int i = 0; i <= whites; i++) {
                    drawn[i] = Integer.parseInt(parts[i].trim());
                }
                return drawn;
            }
            List<Integer> pool = new ArrayList<>();
            for (int i = 1; i <= ticket.get("white_max").getAsInt(); i++) {
                pool.add(i);
            }
            Collections.shuffle(pool, random);
            List<Integer> picked = new ArrayList<>(pool.subList(0, whites));
            Collections.sort(picked);
            for (int i = 0; i < whites; i++) {
                drawn[i] = picked.get(i);
            }
            drawn[whites] = 1 + random.nextInt(ticket.get("red_max").getAsInt());
            return drawn;
        });
    }

    private long interval() {
        return ticket.get("draw_interval_minutes").getAsLong() * 60_000L;
    }

    /** The round on sale: its draw is at the end of the current interval. */
    private long currentRound() {
        return now() / interval();
    }

    private long drawTime(long round) {
        return (round + 1) * interval();
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static Map<String, Object> refusal(Map<String, Object> answer, String why) {
        answer.put("status", BackendServer.REFUSED);
        answer.put("msg", why);
        return answer;
    }

    private static Map<String, Object> claimRefusal(Map<String, Object> answer, String why) {
        answer.put("result", BackendServer.header(BackendServer.REFUSED, why));
        answer.put("status", BackendServer.REFUSED);
        return answer;
    }

    private static long now() {
        String fixed = System.getProperty("tickets.now");
        return fixed == null ? System.currentTimeMillis() : Long.parseLong(fixed);
    }
}
