// Stand-in for the app's backend and the in-house ad SDK's offer server (not the real servers,
// and its push server, which cannot be had): a small HTTP server on loopback. It answers the app
// API "common?funid=N", the ad SDK's "sdk/offers", "sdk/report", "sdk/stats" and "sdk/img/...",
// and the push poll "push?funid=1". It keeps each uid's account, the notices and pushes each has
// had, and the ad reports in memory; reads its catalogue, offers, notices and push messages from
// the JSON files beside this file; and computes every answer from the request's form fields and
// that state. Point the app at it with the system properties cash.server.url (url()),
// ixraren.server.url (sdkUrl()) and push.server.url (url()).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {

    static final int SUCCESS = 1;
    static final int SERVER_EXCEPTION = -1;
    static final int REFUSED = 0;

    private final Gson gson = new Gson();
    private final JsonObject catalogue;
    private final JsonArray offers;
    private final JsonArray notices;
    private final JsonArray pushMessages;
    private final Map<String, Integer> pushCursor = new ConcurrentHashMap<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Integer> reports = new ConcurrentHashMap<>();
    private final List<String> stats = new CopyOnWriteArrayList<>();
    private final List<Area> areas = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /**
     * The functions of one area of the app (tasks, rewards, ...), each in its own file beside this
     * one, keeping that area's state; answer gives null for a funid the area does not have.
     */
    interface Area {
        Map<String, Object> answer(BackendServer server, String funid, Map<String, String> form);
    }

    static class Account {
        final String uid;
        final String accountId;
        int balance;
        int earned;
        int frozen;
        final java.util.Set<String> noticesSent = java.util.concurrent.ConcurrentHashMap.newKeySet();

        Account(String uid, String accountId) {
            this.uid = uid;
            this.accountId = accountId;
        }
    }

    public BackendServer() {
        catalogue = gson.fromJson(data("catalogue.json"), JsonObject.class);
        offers = gson.fromJson(data("offers.json"), JsonArray.class);
        notices = gson.fromJson(data("notices.json"), JsonArray.class);
        pushMessages = gson.fromJson(data("push_messages.json"), JsonArray.class);
        areas.add(new ScreensArea());
        areas.add(new ChristmasArea());
        areas.add(new WallArea());
        areas.add(new TicketsArea());
        areas.add(new RewardsArea());
        areas.add(new TasksArea());
    }

    static InputStreamReader data(String name) {
        return new InputStreamReader(BackendServer.class.getResourceAsStream(name), StandardCharsets.UTF_8);
    }

    /**
     * Starts on a free loopback port.
     */
    public BackendServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/common", this::handle);
        server.createContext("/sdk/", this::handleSdk);
        server.createContext("/push", exchange -> reply(exchange, push(readForm(exchange))));
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The base URL to give the app as cash.server.url.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * The base URL of the SDK's server, to give the app as ixraren.server.url.
     */
    public String sdkUrl() {
        return url() + "sdk/";
    }

    /**
     * How many times the SDK reported this event ("impression" or "click") of the offer.
     */
    public int reportCount(String campId, String event) {
        return reports.getOrDefault(campId + "/" + event, 0);
    }

    /**
     * The statistics lines the SDK's lock screen sent, oldest first.
     */
    public List<String> statsLines() {
        return stats;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        reply(exchange, answer(query.get("funid"), readForm(exchange)));
    }

    private void handleSdk(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/sdk/".length());
        if (path.startsWith("img/")) {
            InputStream image = BackendServer.class.getResourceAsStream(path);
            byte[] body = image == null ? new byte[0] : image.readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            send(exchange, image == null ? 404 : 200, body);
        } else if (path.equals("offers")) {
            reply(exchange, offers(readForm(exchange)));
        } else if (path.equals("report")) {
            reply(exchange, report(readForm(exchange)));
        } else if (path.equals("stats")) {
            reply(exchange, stats(readForm(exchange)));
        } else {
            reply(exchange, null);
        }
    }

    private Map<String, String> readForm(HttpExchange exchange) throws IOException {
        return parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private void reply(HttpExchange exchange, Map<String, Object> answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, answer == null ? 404 : 200, answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * sdk/offers: without an app key, status 0. Otherwise the offers that have a picture of every
     * size in "creatives" (comma-separated), at most "adsnum" of them, with their picture and link
     * paths made full URLs of this server.
     */
    private Map<String, Object> offers(Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (value(form, "appkey").isEmpty()) {
            answer.put("status", REFUSED);
            answer.put("msg", "no app key");
            return answer;
        }
        String[] sizes = value(form, "creatives").isEmpty() ? new String[0] : value(form, "creatives").split(",");
        int limit = value(form, "adsnum").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(value(form, "adsnum"));
        JsonArray chosen = new JsonArray();
        for (JsonElement element : offers) {
            JsonObject offer = element.getAsJsonObject();
            JsonObject creatives = offer.getAsJsonObject("creatives");
            boolean fits = chosen.size() < limit;
            for (String size : sizes) {
                fits &= creatives.has(size.trim());
            }
            if (fits) {
                chosen.add(withFullUrls(offer));
            }
        }
        answer.put("status", SUCCESS);
        answer.put("offers", chosen);
        return answer;
    }

    private JsonObject withFullUrls(JsonObject offer) {
        JsonObject copy = offer.deepCopy();
        copy.addProperty("icon", sdkUrl() + offer.get("icon").getAsString());
        if (offer.has("click_url")) {
            copy.addProperty("click_url", sdkUrl() + offer.get("click_url").getAsString());
        }
        JsonObject creatives = new JsonObject();
        for (Map.Entry<String, JsonElement> size : offer.getAsJsonObject("creatives").entrySet()) {
            JsonArray urls = new JsonArray();
            for (JsonElement path : size.getValue().getAsJsonArray()) {
                urls.add(sdkUrl() + path.getAsString());
            }
            creatives.add(size.getKey(), urls);
        }
        copy.add("creatives", creatives);
        return copy;
    }

    /**
     * sdk/stats: keeps one statistics line of an app with a key.
     */
    private Map<String, Object> stats(Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        boolean accepted = !value(form, "appkey").isEmpty() && value(form, "data").startsWith("|");
        if (accepted) {
            stats.add(value(form, "data"));
        }
        answer.put("status", accepted ? SUCCESS : REFUSED);
        return answer;
    }

    /**
     * sdk/report: counts an impression or click of a known offer; anything else is refused.
     */
    private Map<String, Object> report(Map<String, String> form) {
        String event = value(form, "event");
        boolean known = false;
        for (JsonElement offer : offers) {
            known |= offer.getAsJsonObject().get("camp_id").getAsString().equals(value(form, "camp_id"));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (!known || !(event.equals("impression") || event.equals("click")) || value(form, "appkey").isEmpty()) {
            answer.put("status", REFUSED);
            return answer;
        }
        reports.merge(value(form, "camp_id") + "/" + event, 1, Integer::sum);
        answer.put("status", SUCCESS);
        return answer;
    }

    /**
     * The answer to one call, or null for a function this server does not have.
     */
    Map<String, Object> answer(String funid, Map<String, String> form) {
        if (funid == null) {
            return null;
        }
        switch (funid) {
            case "7":
                return signIn(form);
            case "13":
                return balance(form);
            case "34":
                return notices(form);
            default:
                for (Area area : areas) {
                    Map<String, Object> answer = area.answer(this, funid, form);
                    if (answer != null) {
                        return answer;
                    }
                }
                return null;
        }
    }

    /**
     * funid 7: a device without a stored uid gets a new account with the sign-up bonus; a stored
     * uid and account id sign in again; a stored uid the server does not know, or whose account id
     * does not match, is a server exception; a blocked device is refused.
     */
    private Map<String, Object> signIn(Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (isBlocked(form.get("aid")) || isBlocked(form.get("adv_id"))) {
            answer.put("result", header(REFUSED, "this device cannot sign in"));
            answer.put("user_status", REFUSED);
            return answer;
        }
        String uid = value(form, "uid");
        Account account;
        boolean fresh = uid.isEmpty();
        if (fresh) {
            account = new Account(UUID.randomUUID().toString(), UUID.randomUUID().toString());
            account.balance = signupBonus();
            account.earned = account.balance;
            accounts.put(account.uid, account);
        } else {
            account = accounts.get(uid);
            if (account == null || !account.accountId.equals(value(form, "account_id"))) {
                answer.put("result", header(SERVER_EXCEPTION, "unknown account"));
                answer.put("user_status", SERVER_EXCEPTION);
                return answer;
            }
        }
        answer.put("result", header(SUCCESS, "ok"));
        answer.put("user_status", SUCCESS);
        answer.put("uid", account.uid);
        answer.put("account_id", account.accountId);
        answer.put("test_infos", catalogue.get("test_infos"));
        answer.put("is_fresh_user", fresh ? 1 : 0);
        answer.put("novice_guide", fresh ? 1 : 0);
        return answer;
    }

    /** The coins a new account starts with. */
    int signupBonus() {
        return catalogue.get("signup_bonus").getAsInt();
    }

    /**
     * funid 13: the signed-in account's coins; without one, a refusal.
     */
    private Map<String, Object> balance(Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        Account account = signedIn(form);
        if (account == null) {
            answer.put("result", header(REFUSED, "please sign in"));
            return answer;
        }
        answer.put("result", header(SUCCESS, "ok"));
        answer.put("balance", account.balance);
        answer.put("total_balance", account.earned);
        answer.put("frozen_balance", account.frozen);
        return answer;
    }

    /**
     * funid 34: the daily notices that the signed-in account has not had on the request's date,
     * and the minutes to wait before asking again; without an account, a refusal.
     */
    private Map<String, Object> notices(Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        Account account = signedIn(form);
        if (account == null) {
            answer.put("result", header(REFUSED, "please sign in"));
            return answer;
        }
        JsonArray due = new JsonArray();
        for (JsonElement notice : notices) {
            String id = notice.getAsJsonObject().get("notification_id").getAsString();
            String date = value(form, "date");
            String day = date.length() > 10 ? date.substring(0, 10) : date;
            if (account.noticesSent.add(day + "/" + id)) {
                due.add(notice);
            }
        }
        answer.put("result", header(SUCCESS, "ok"));
        answer.put("next_time", catalogue.get("notice_interval_minutes").getAsInt());
        answer.put("data", due);
        return answer;
    }

    /**
     * push?funid=1: for a known app key, the wait in minutes and the device's next push message,
     * each message once per device (by its android id); without a key, 404.
     */
    private Map<String, Object> push(Map<String, String> form) {
        if (value(form, "appkey").isEmpty()) {
            return null;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("next", catalogue.get("push_interval_minutes").getAsInt());
        answer.put("n_head", 0);
        int next = pushCursor.merge(value(form, "aid"), 1, Integer::sum) - 1;
        if (next < pushMessages.size()) {
            answer.put("message", pushMessages.get(next));
        }
        return answer;
    }

    /**
     * The account that the request's uid and account id name, or null.
     */
    Account signedIn(Map<String, String> form) {
        Account account = accounts.get(value(form, "uid"));
        return account != null && account.accountId.equals(value(form, "account_id")) ? account : null;
    }

    private boolean isBlocked(String device) {
        for (JsonElement blocked : catalogue.getAsJsonArray("blocked_devices")) {
            if (blocked.getAsString().equals(device)) {
                return true;
            }
        }
        return false;
    }

    static Map<String, Object> header(int status, String msg) {
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("status", status);
        header.put("msg", msg);
        return header;
    }

    static String value(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null ? "" : value;
    }

    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }
}
