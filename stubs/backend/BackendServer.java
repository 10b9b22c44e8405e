// Stand-in for the app's backend (not the real server, which cannot be had): a small HTTP server
// on loopback that answers the app API "common?funid=N". It keeps each uid's account in memory,
// reads its catalogue from catalogue.json beside this file, and computes every answer from the
// request's form fields and that state. Point the app at it with the system property
// cash.server.url (see url()).
package backend;

import com.google.gson.Gson;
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
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    static final int SUCCESS = 1;
    static final int SERVER_EXCEPTION = -1;
    static final int REFUSED = 0;

    private final Gson gson = new Gson();
    private final JsonObject catalogue;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private HttpServer server;

    static class Account {
        final String uid;
        final String accountId;
        int balance;
        int earned;
        int frozen;

        Account(String uid, String accountId) {
            this.uid = uid;
            this.accountId = accountId;
        }
    }

    public BackendServer() {
        InputStream in = BackendServer.class.getResourceAsStream("catalogue.json");
        catalogue = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
    }

    /**
     * Starts on a free loopback port.
     */
    public BackendServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/common", this::handle);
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

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Map<String, Object> answer = answer(query.get("funid"), form);
        byte[] body = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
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
            default:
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
            account.balance = catalogue.get("signup_bonus").getAsInt();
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
