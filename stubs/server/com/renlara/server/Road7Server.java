/*
 * Stand-in for the platform's backend server: in memory, for tests and runs by hand. It is not the real
 * service. The sign-in part is a plain stand-in that keeps accounts with their passwords and issues tokens,
 * nothing more. All state is guarded by the server object's lock.
 */
package com.renlara.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Road7Server {
    /**
     * A request whose appId differs from this fixed value fails with code 1002 before its path is
     * looked at.
     */
    public static final String APP_ID = "sqh5np";
    private static final Set<String> NEED_USER = Set.of("tokenLogin", "verify", "payChannels", "createOrder", "orders");
    private static final String[][] CHANNELS = {{"101", "微信支付"}, {"105", "支付宝"}};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static Road7Server instance;

    public static class Account {
        public String userId;
        public String account;
        public String password;
        public String token;
        public boolean guest;
        public int adult = -1;
        public int timeLeft;
    }

    public static class Order {
        public String transactionId;
        public String gameOrderId;
        public String userId;
        public String productId;
        public String amount;
        public String payChannel;
        public String clientTime;
        public String status = "created";
        public int finishCount;
    }

    public static class ClosedOrder {
        public String orderId;
        public int status;
        public String reason;
        public String exInfo;
    }

    public static class GameEvent {
        public int code;
        public String userId;
        public String roleId;
        public String roleName;
        public String roleLevel;
        public String serverId;
        public String serverName;
        public String vipLevel;
        public String exInfo;
    }

    public final JsonObject publics = new JsonObject();
    public int initCount;
    public int finishPayCount;
    public int timeLeft;
    public final List<String> activations = new ArrayList<>();
    public final List<JsonArray> appLists = new ArrayList<>();
    public final Map<String, Account> accounts = new HashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, ClosedOrder> closedOrders = new HashMap<>();
    public final Map<String, String> pushTokens = new HashMap<>();
    public final List<GameEvent> events = new ArrayList<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private int nextUserId;
    private int orderSeq;

    private Road7Server() {
        reset();
    }

    public static synchronized Road7Server start(int port) {
        if (instance == null) {
            Road7Server s = new Road7Server();
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                http.createContext("/", s::handle);
                http.setExecutor(null);
                http.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            instance = s;
        }
        return instance;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("Road7Server on http://127.0.0.1:" + port);
    }

    public synchronized void reset() {
        initCount = 0;
        finishPayCount = 0;
        timeLeft = 3600;
        nextUserId = 100001;
        orderSeq = 0;
        activations.clear();
        appLists.clear();
        accounts.clear();
        orders.clear();
        closedOrders.clear();
        pushTokens.clear();
        events.clear();
        tokens.clear();
        publics.entrySet().clear();
        for (String flag : new String[]{"oneClickLoginFlag", "certificationFlag", "certificationSkipFlag",
                "restBindContactFlag", "appListReportFlag", "silenceLoginFlag"}) {
            publics.addProperty(flag, "1");
        }
        for (String flag : new String[]{"selfRegisterDisplayFlag", "visitorDisplayFlag", "selfLoginDisplayFlag",
                "selfFindPasswordDisplayFlag", "selfChangePasswordDisplayFlag", "selfSafeSettingDisplayFlag",
                "selfChargeHistoryDisplayFlag", "getQuestionRemind", "appListReportStartTime", "appListReportEndTime"}) {
            publics.addProperty(flag, "0");
        }
        publics.addProperty("cs_url", "http://127.0.0.1:18080/cs");
        publics.addProperty("noticeFlag", 0);
    }

    /**
     * Every JSON answer, failures included, goes out with HTTP status 200. The result is in the
     * body's code field, where 0 means success.
     */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod())) {
            // the notice page and the customer service page (/cs) that the SDK's web screen opens
            byte[] page = ("<html><meta charset=\"utf-8\"><body>" + (exchange.getRequestURI().getPath()
                    .equals("/cs") ? "客服" : "公告") + "</body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
            return;
        }
        JsonObject answer;
        try {
            JsonElement body = JsonParser.parseString(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer = call(exchange.getRequestURI().getPath().substring(1),
                    body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        } catch (RuntimeException e) {
            answer = fail(1000, "bad request: " + e);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject call(String path, JsonObject q) {
        if (!APP_ID.equals(str(q, "appId"))) return fail(1002, "appId error");
        Account user = tokens.get(str(q, "token"));
        if (user == null && NEED_USER.contains(path)) return fail(1003, "token invalid");
        switch (path) {
            case "init": {
                initCount++;
                JsonObject data = new JsonObject();
                data.add("publics", publics.deepCopy());
                return ok(data);
            }
            case "active":
                activations.add(str(q, "deviceId"));
                return ok(null);
            case "appList":
                appLists.add(q.getAsJsonArray("packages"));
                return ok(null);
            case "register": {
                String account = str(q, "account");
                String password = str(q, "password");
                if (isEmpty(account) || isEmpty(password)) return fail(1101, "account or password empty");
                if (accounts.containsKey(account)) return fail(1102, "account exists");
                // Registering while signed in as a guest turns that guest account into a named
                // one. Its old guest entry is dropped, and its userId is kept.
                Account a = user != null && user.guest ? user : newAccount();
                accounts.remove(a.account);
                a.account = account;
                a.password = password;
                a.guest = false;
                accounts.put(account, a);
                return ok(signIn(a));
            }
            case "login": {
                Account a = accounts.get(str(q, "account"));
                if (a == null) return fail(1104, "account not found");
                String password = str(q, "password");
                if (password == null || !password.equals(a.password)) return fail(1105, "password error");
                return ok(signIn(a));
            }
            case "guest": {
                Account a = newAccount();
                a.guest = true;
                a.account = "guest" + a.userId;
                accounts.put(a.account, a);
                return ok(signIn(a));
            }
            case "tokenLogin":
                return ok(signIn(user));
            case "verify": {
                String name = str(q, "realName");
                String id = str(q, "idNumber");
                if (isEmpty(name) || isEmpty(id)) return fail(1201, "real name or id number empty");
                LocalDate birth = birthDate(id);
                if (birth == null) return fail(1202, "id number invalid");
                // No identity check is made. The age comes only from characters 6 to 13 of an
                // 18-character id, read as yyyyMMdd. For example, 19900101 gives adult 1.
                user.adult = Period.between(birth, LocalDate.now()).getYears() >= 18 ? 1 : 0;
                return answer(0, "verify success", new JsonPrimitive(user.adult == 1 ? "实名认证成功，已成年" : "实名认证成功，未成年"));
            }
            case "payChannels": {
                JsonObject product = product(str(q, "productId"));
                if (product == null) return fail(1301, "product not found");
                JsonArray list = new JsonArray();
                for (String[] c : CHANNELS) {
                    JsonObject channel = new JsonObject();
                    channel.addProperty("name", c[1]);
                    channel.addProperty("code", c[0]);
                    channel.addProperty("channel", c[0]);
                    channel.add("selectedProduct", product);
                    list.add(channel);
                }
                return ok(list);
            }
            case "createOrder": {
                JsonObject product = product(str(q, "productId"));
                if (product == null) return fail(1301, "product not found");
                Order o = new Order();
                // The transactionId is "R7", then the current milliseconds, then the order
                // counter, which starts again at 1 after reset.
                o.transactionId = "R7" + System.currentTimeMillis() + ++orderSeq;
                o.gameOrderId = str(q, "gameOrderId");
                o.userId = user.userId;
                o.productId = str(q, "productId");
                o.amount = product.get("amount").getAsString();
                o.payChannel = str(q, "payChannel");
                o.clientTime = LocalDateTime.now().format(TIME);
                orders.put(o.transactionId, o);
                JsonObject data = new JsonObject();
                data.addProperty("transactionId", o.transactionId);
                data.addProperty("amount", o.amount);
                data.addProperty("currency", "CNY");
                data.addProperty("productId", o.productId);
                data.addProperty("payChannel", o.payChannel);
                return ok(data);
            }
            // finishPay needs no token. Status 0, 5 and 6 set paid, failed and canceled; any other
            // status keeps the current state but still counts.
            case "finishPay": {
                finishPayCount++;
                Order o = orders.get(str(q, "transactionId"));
                if (o == null) return fail(30501, "order not found");
                int status = q.get("status").getAsInt();
                o.finishCount++;
                o.status = status == 0 ? "paid" : status == 5 ? "failed" : status == 6 ? "canceled" : o.status;
                return ok(null);
            }
            case "orders": {
                List<Order> all = new ArrayList<>(orders.values());
                Collections.reverse(all);
                JsonArray list = new JsonArray();
                for (Order o : all) {
                    if (!o.userId.equals(user.userId)) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("amount", o.amount);
                    item.addProperty("currency", "CNY");
                    item.addProperty("type", Integer.parseInt(o.payChannel));
                    item.addProperty("transactionId", o.transactionId);
                    item.addProperty("clientTime", o.clientTime);
                    // Paid, failed and canceled are listed as 200, 400 and 500. Created or any
                    // other state shows as 300.
                    item.addProperty("status", switch (o.status) {
                        case "paid" -> 200;
                        case "failed" -> 400;
                        case "canceled" -> 500;
                        default -> 300;
                    });
                    list.add(item);
                }
                return ok(list);
            }
            case "closeOrder": {
                ClosedOrder c = new ClosedOrder();
                c.orderId = str(q, "orderId");
                c.status = q.get("status").getAsInt();
                c.reason = str(q, "reason");
                c.exInfo = str(q, "exInfo");
                closedOrders.put(c.orderId, c);
                return ok(null);
            }
            case "pushToken":
                pushTokens.put(str(q, "openId"), str(q, "pushToken"));
                return ok(new JsonPrimitive("registered"));
            case "gameEvent": {
                GameEvent e = new GameEvent();
                e.code = q.get("code").getAsInt();
                e.userId = user == null ? null : user.userId;
                e.roleId = str(q, "roleId");
                e.roleName = str(q, "roleName");
                e.roleLevel = str(q, "roleLevel");
                e.serverId = str(q, "serverId");
                e.serverName = str(q, "serverName");
                e.vipLevel = str(q, "vipLevel");
                e.exInfo = str(q, "exInfo");
                events.add(e);
                return ok(null);
            }
            default:
                return fail(1001, "unknown path");
        }
    }

    private Account newAccount() {
        Account a = new Account();
        a.userId = String.valueOf(nextUserId++);
        a.timeLeft = timeLeft;
        return a;
    }

    private JsonObject signIn(Account a) {
        // Each sign-in issues a new token but leaves the older ones in tokens, so earlier tokens
        // of the account stay valid until reset.
        a.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(a.token, a);
        JsonObject info = new JsonObject();
        info.addProperty("userId", a.userId);
        info.addProperty("account", a.account);
        info.addProperty("token", a.token);
        info.addProperty("guest", a.guest);
        info.addProperty("adult", a.adult);
        info.addProperty("timeLeft", a.timeLeft);
        return info;
    }

    /**
     * Only productId sqh5.gem.pay6 exists, priced at 6; any other id makes payChannels and
     * createOrder fail with 1301.
     */
    private static JsonObject product(String productId) {
        if (!"sqh5.gem.pay6".equals(productId)) return null;
        JsonObject p = new JsonObject();
        p.addProperty("productId", productId);
        p.addProperty("productDesc", "钻石60");
        p.addProperty("amount", "6");
        return p;
    }

    private static LocalDate birthDate(String id) {
        if (id.length() != 18) return null;
        try {
            return LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String str(JsonObject q, String key) {
        JsonElement e = q.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static JsonObject ok(JsonElement data) {
        return answer(0, "success", data);
    }

    private static JsonObject fail(int code, String msg) {
        return answer(code, msg, null);
    }

    private static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", data);
        return answer;
    }
}
