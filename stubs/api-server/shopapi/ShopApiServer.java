/*
 * Replacement for the shop's API server, which can't be had here (see README.md). Plain Java on the
 * JDK's HTTP server and Gson. It keeps the team members, orders, items, units, delete reasons and
 * delegates in memory, seeded from stubs/api-server/shop-data.json, answers the app's endpoints
 * (data/api/ApiEndpoints.java) from that state in the JSON the app's models read, and changes the
 * state as each endpoint says. Every call but login and reset needs a bearer token it issued.
 */
package shopapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class ShopApiServer {

    private static final String PREFIX = "/public/api/v1.0/";
    private static final Set<String> PUBLIC = Set.of("user/teamLogin", "resetPassword");
    private static final Map<String, String[]> MESSAGES = Map.of(
            "wrong_login", new String[]{"البريد الإلكتروني أو كلمة المرور غير صحيحة", "Wrong email or password"},
            "unauthenticated", new String[]{"انتهت الجلسة، سجل الدخول مجددا", "Session expired, please log in again"},
            "reset_sent", new String[]{"تم إرسال رابط استعادة كلمة المرور إلى ", "A password reset link was sent to "},
            "no_account", new String[]{"لا يوجد حساب بهذه البيانات", "No account matches these details"},
            "unknown", new String[]{"طلب غير معروف", "Unknown request"});

    private final Path dataFile;
    private final HttpServer server;
    private final Map<String, Headers> lastHeaders = new HashMap<>();
    private final Set<String> unreachable = new java.util.HashSet<>();
    private JsonObject data;
    private Map<String, JsonObject> tokens;

    private ShopApiServer(Path dataFile, int port) throws IOException {
        this.dataFile = dataFile;
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the replacement on 127.0.0.1 (port 0 takes a free one) with the given data file. */
    public static ShopApiServer start(Path dataFile, int port) throws IOException {
        return new ShopApiServer(dataFile, port);
    }

    public static void main(String[] args) throws IOException {
        ShopApiServer api = start(Paths.get(args.length > 1 ? args[1] : "stubs/api-server/shop-data.json"),
                args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop API replacement at " + api.address());
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Puts the state back to the data file's and forgets the issued tokens. */
    public synchronized void reset() throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        tokens = new HashMap<>();
        lastHeaders.clear();
        unreachable.clear();
    }

    /** While set, calls to the endpoint get their connection closed with no answer, as a lost network does. */
    public synchronized void setUnreachable(String endpoint, boolean value) {
        if (value) {
            unreachable.add(endpoint);
        } else {
            unreachable.remove(endpoint);
        }
    }

    /** The headers of the last call to an endpoint such as "team/getOrders", or null. */
    public synchronized Headers lastHeaders(String endpoint) {
        return lastHeaders.get(endpoint);
    }

    /** The state as it stands, for a look at what the calls changed. */
    public synchronized JsonObject state() {
        return data.deepCopy();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/images/")) {
            sendImage(exchange, dataFile.resolveSibling("images").resolve(Paths.get(path).getFileName()));
            return;
        }
        String endpoint = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path;
        if (unreachable.contains(endpoint)) {
            exchange.close();
            return;
        }
        Headers headers = exchange.getRequestHeaders();
        lastHeaders.put(endpoint, headers);
        String language = "en".equals(headers.getFirst("Content-Language")) ? "en" : "ar";
        Map<String, String> params = new HashMap<>();
        addForm(params, exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = headers.getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            addForm(params, new String(body, StandardCharsets.UTF_8));
        }
        JsonObject user = null;
        if (!PUBLIC.contains(endpoint)) {
            String authorization = headers.getFirst("Authorization");
            user = authorization == null ? null : tokens.get(authorization.replaceFirst("^Bearer ", ""));
            if (user == null) {
                send(exchange, 401, answer(false, message("unauthenticated", language), null));
                return;
            }
        }
        JsonObject answer;
        switch (endpoint) {
            case "user/teamLogin":
                answer = login(params, language);
                break;
            case "resetPassword":
                answer = resetPassword(params, language);
                break;
            case "team/getOrders":
                answer = orders(user, params.get("status"), language);
                break;
            case "notifications/updateRegistrationId":
                user.addProperty("registrationId", params.get("registrationId"));
                answer = answer(true, "", null);
                break;
            default:
                send(exchange, 404, answer(false, message("unknown", language), null));
                return;
        }
        send(exchange, 200, answer);
    }

    private JsonObject login(Map<String, String> params, String language) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            String login = params.getOrDefault("email", "");
            if ((login.equalsIgnoreCase(user.get("email").getAsString()) || login.equals(user.get("mobile").getAsString()))
                    && user.get("password").getAsString().equals(params.get("password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, user);
                JsonObject result = new JsonObject();
                result.addProperty("token", token);
                result.addProperty("type", user.get("type").getAsInt());
                result.addProperty("name", user.get("name").getAsString());
                return answer(true, "", result);
            }
        }
        return answer(false, message("wrong_login", language), null);
    }

    private JsonObject resetPassword(Map<String, String> params, String language) {
        String key = "1".equals(params.get("is_mobile")) ? "mobile" : "email";
        String value = params.getOrDefault("email", "").trim();
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (element.getAsJsonObject().get(key).getAsString().equalsIgnoreCase(value)) {
                return answer(true, message("reset_sent", language) + value, null);
            }
        }
        return answer(false, message("no_account", language), null);
    }

    /** A preparer sees the sent and under-processing orders, an envoy the connected and delivered ones. */
    private JsonObject orders(JsonObject user, String status, String language) {
        Set<Integer> statuses = user.get("type").getAsInt() == 5 ? Set.of(3, 6) : Set.of(1, 2);
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            int orderStatus = order.get("status").getAsInt();
            if (!statuses.contains(orderStatus)
                    || (status != null && !status.isEmpty() && !status.equals(String.valueOf(orderStatus)))) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "status", "user", "userMobile", "date", "fromTime", "toTime",
                    "availableTimeId", "paymentWayId", "paymentWayName", "furnisherId"}) {
                row.add(field, order.get(field));
            }
            row.addProperty("currency", data.get("currency").getAsString());
            row.addProperty("price", itemsTotal(order));
            row.addProperty("statusText", statusText(orderStatus, language));
            row.addProperty("statusIcon", image("status-" + orderStatus));
            boolean ready = true;
            for (JsonElement item : order.getAsJsonArray("items")) {
                ready &= item.getAsJsonObject().get("isReady").getAsInt() == 1;
            }
            row.addProperty("allItemsReady", ready);
            result.add(row);
        }
        return answer(true, "", result);
    }

    private double itemsTotal(JsonObject order) {
        double total = 0;
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject line = element.getAsJsonObject();
            total += line.get("itemCount").getAsInt() * unit(line.get("itemId").getAsInt(), line.get("unitId").getAsLong())
                    .get("final_price").getAsDouble();
        }
        return Math.round(total * 100) / 100.0;
    }

    private JsonObject unit(int itemId, long unitId) {
        for (JsonElement item : data.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("id").getAsInt() == itemId) {
                for (JsonElement unit : item.getAsJsonObject().getAsJsonArray("units")) {
                    if (unit.getAsJsonObject().get("unit_id").getAsLong() == unitId) {
                        return unit.getAsJsonObject();
                    }
                }
            }
        }
        throw new IllegalStateException("No unit " + unitId + " for item " + itemId + " in " + dataFile);
    }

    /** The address of a picture this replacement serves from stubs/api-server/images. */
    private String image(String name) {
        return address() + "/images/" + name + ".png";
    }

    private String statusText(int status, String language) {
        return data.getAsJsonObject("statusTexts").getAsJsonObject(language).get(String.valueOf(status)).getAsString();
    }

    private static String message(String key, String language) {
        return MESSAGES.get(key)["en".equals(language) ? 1 : 0];
    }

    private static JsonObject answer(boolean success, String text, JsonElement result) {
        JsonObject status = new JsonObject();
        status.addProperty("success", success);
        status.addProperty("showMessage", !text.isEmpty());
        status.addProperty("otherTxt", text);
        status.addProperty("messageCode", success ? 0 : 1);
        JsonObject answer = new JsonObject();
        answer.add("status", status);
        answer.add("result", result);
        return answer;
    }

    private static void addForm(Map<String, String> params, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
            params.put(name, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
    }

    private static void sendImage(HttpExchange exchange, Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int code, JsonObject answer) throws IOException {
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
