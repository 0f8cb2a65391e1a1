/*
 * Replacement for the shop's API server, which can't be had here (see README.md). Plain Java on the
 * JDK's HTTP server and Gson. It keeps the team members, orders, items, units, delete reasons and
 * delegates in memory, seeded from stubs/api-server/shop-data.json, answers the app's endpoints
 * (data/api/ApiEndpoints.java) from that state in the JSON the app's models read, and changes the
 * state as each endpoint says. Every call but login and reset needs a bearer token it issued.
 * It also stands in for Google's Directions server: a straight route between the points it is sent.
 */
package shopapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class ShopApiServer {

    private static final String PREFIX = "/public/api/v1.0/";
    /**
     * The Directions path is listed here, so it answers without a bearer token, and no key
     * parameter is ever read. Google's Directions service refuses a request that carries no valid
     * API key.
     */
    private static final Set<String> PUBLIC = Set.of("user/teamLogin", "resetPassword", "/maps/api/directions/json");
    private static final Map<String, String[]> MESSAGES = Map.ofEntries(
            Map.entry("wrong_login", new String[]{"البريد الإلكتروني أو كلمة المرور غير صحيحة", "Wrong email or password"}),
            Map.entry("not_yours", new String[]{"هذه الحالة ليست من طلباتك", "These orders are not yours to see"}),
            Map.entry("unauthenticated", new String[]{"انتهت الجلسة، سجل الدخول مجددا", "Session expired, please log in again"}),
            Map.entry("reset_sent", new String[]{"تم إرسال رابط استعادة كلمة المرور إلى ", "A password reset link was sent to "}),
            Map.entry("accepted", new String[]{"تم قبول الطلب", "The order was accepted"}),
            Map.entry("not_new", new String[]{"لا يمكن قبول هذا الطلب", "This order can't be accepted"}),
            Map.entry("item_ready", new String[]{"الصنف جاهز", "The item is ready"}),
            Map.entry("not_preparing", new String[]{"الطلب ليس قيد التجهيز", "The order is not under processing"}),
            Map.entry("bad_price", new String[]{"السعر غير صحيح", "The price is not valid"}),
            Map.entry("no_account", new String[]{"لا يوجد حساب بهذه البيانات", "No account matches these details"}),
            Map.entry("no_order", new String[]{"الطلب غير موجود", "No such order"}),
            Map.entry("not_ready", new String[]{"الطلب ليس في هذه المرحلة", "The order is not at this step"}),
            Map.entry("bad_amount", new String[]{"أدخل مبلغا صحيحا", "Enter a valid amount"}),
            Map.entry("no_photo", new String[]{"أرفق صورة", "Attach a photo"}),
            Map.entry("card_refused", new String[]{"لا يمكن تحصيل هذا المبلغ من البطاقة، حوّل الطلب إلى الدفع عند الاستلام",
                    "The card can't be charged this amount; convert the order to cash on delivery"}),
            Map.entry("finished", new String[]{"الطلب جاهز للتوصيل", "The order is ready for delivery"}),
            Map.entry("cod", new String[]{"الدفع عند الاستلام", "Cash on delivery"}),
            Map.entry("delivered", new String[]{"تم توصيل الطلب", "The order was delivered"}),
            Map.entry("door_saved", new String[]{"تم حفظ صورة باب العميل", "The customer's door photo was saved"}),
            Map.entry("no_item", new String[]{"الصنف غير موجود في الطلب", "No such item in the order"}),
            Map.entry("added", new String[]{"تمت إضافة الصنف", "The item was added"}),
            Map.entry("updated", new String[]{"تم تعديل الصنف", "The item was updated"}),
            Map.entry("removed", new String[]{"تم حذف الصنف", "The item was removed"}),
            Map.entry("unknown", new String[]{"طلب غير معروف", "Unknown request"}));

    private final Path dataFile;
    private final HttpServer server;
    private final Map<String, Headers> lastHeaders = new HashMap<>();
    private final Map<String, Integer> calls = new HashMap<>();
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
        calls.clear();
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

    /** How many calls an endpoint has had since the last reset. */
    public synchronized int calls(String endpoint) {
        return calls.getOrDefault(endpoint, 0);
    }

    /** The state as it stands, for a look at what the calls changed. */
    public synchronized JsonObject state() {
        return data.deepCopy();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/images/")) {
            String name = Paths.get(path).getFileName().toString();
            Path file = dataFile.resolveSibling("images").resolve(name);
            JsonElement upload = data.has("uploads") ? data.getAsJsonObject("uploads").get(name) : null;
            sendImage(exchange, upload != null ? Base64.getDecoder().decode(upload.getAsString())
                    : Files.isRegularFile(file) ? Files.readAllBytes(file) : null);
            return;
        }
        String endpoint = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path;
        if (unreachable.contains(endpoint)) {
            exchange.close();
            return;
        }
        Headers headers = exchange.getRequestHeaders();
        lastHeaders.put(endpoint, headers);
        calls.merge(endpoint, 1, Integer::sum);
        String language = "en".equals(headers.getFirst("Content-Language")) ? "en" : "ar";
        Map<String, String> params = new HashMap<>();
        addForm(params, exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = headers.getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            addForm(params, new String(body, StandardCharsets.UTF_8));
        }
        List<Upload> files = new ArrayList<>();
        if (type != null && type.startsWith("multipart/form-data")) {
            addParts(params, files, body, type.substring(type.indexOf("boundary=") + 9));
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
            case "team/getReceipt":
                answer = receipt(params.get("orderId"), language);
                break;
            case "team/getReadyOrders":
                answer = readyOrders();
                break;
            case "team/getDelegates":
                answer = answer(true, "", data.getAsJsonArray("delegates"));
                break;
            case "team/getOrderInfo":
                answer = orderInfo(params.get("orderId"), language);
                break;
            case "team/getItem":
                answer = item(params, language);
                break;
            case "team/acceptOrder":
                answer = acceptOrder(user, params.get("orderId"), language);
                break;
            case "team/finishItem":
                answer = finishItem(params.getOrDefault("detailId", ""), language);
                break;
            case "team/updateItemPrice":
            case "team/updateItemTotalPrice":
                answer = updatePrice(params, endpoint.endsWith("TotalPrice") ? "totalPrice" : "price", language);
                break;
            case "getDeleteItemsReasons":
                JsonArray reasons = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("deleteReasons")) {
                    JsonObject reason = new JsonObject();
                    reason.add("id", element.getAsJsonObject().get("id"));
                    reason.add("name", element.getAsJsonObject().getAsJsonObject("name").get(language));
                    reasons.add(reason);
                }
                answer = answer(true, "", reasons);
                break;
            case "team/addItem":
                answer = addItem(params, language);
                break;
            case "team/updateItemQuantity":
                answer = updateQuantity(params, language);
                break;
            case "team/removeItem":
                answer = removeItem(params, language);
                break;
            case "team/searchItems":
                answer = searchItems(params);
                break;
            case "notifications/updateRegistrationId":
                user.addProperty("registrationId", params.get("registrationId"));
                answer = answer(true, "", null);
                break;
            case "team/finishOrder":
                answer = finishOrder(params, files, language);
                break;
            case "team/convertOrdertoCOD":
                answer = convertToCash(params, files, language);
                break;
            case "team/deliverOrder":
                answer = deliver(params, files, language);
                break;
            case "team/customerDoor":
                answer = customerDoor(params, files, language);
                break;
            case "/maps/api/directions/json":
                answer = directions(params.get("origin"), params.get("destination"));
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

    /** A preparer sees the sent and under-processing orders, an envoy the connected and delivered ones;
     * a status of the other role's is refused. */
    private JsonObject orders(JsonObject user, String status, String language) {
        Set<Integer> statuses = user.get("type").getAsInt() == 5 ? Set.of(3, 6) : Set.of(1, 2);
        if (status != null && !status.isEmpty() && statuses.stream().noneMatch(s -> status.equals(String.valueOf(s)))) {
            return answer(false, message("not_yours", language), null);
        }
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
            row.addProperty("allItemsReady", allReady(order));
            result.add(row);
        }
        return answer(true, "", result);
    }

    /** The order's bill: its lines' total, delivery, tax on the lines at its rate, coupon and what is due. */
    private JsonObject receipt(String orderId, String language) {
        JsonObject order = order(orderId);
        if (order == null) {
            return answer(false, message("no_order", language), null);
        }
        double price = itemsTotal(order);
        double delivery = order.get("deliveryPrice").getAsDouble();
        double tax = price * order.get("taxRate").getAsDouble();
        double discount = order.get("couponDiscount").getAsDouble();
        JsonObject result = new JsonObject();
        result.addProperty("price", price);
        result.addProperty("delivery_price", delivery);
        result.addProperty("tax", tax);
        result.addProperty("coupon_discount", discount);
        result.addProperty("total_price", price + delivery + tax - discount);
        result.addProperty("currency", data.get("currency").getAsString());
        result.add("customer_notes", order.get("customerNotes"));
        return answer(true, "", result);
    }

    /** The orders prepared and waiting for their envoy (status 3), with where each goes. */
    private JsonObject readyOrders() {
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("status").getAsInt() == 3) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "lat", "long"}) {
                    row.add(field, order.get(field));
                }
                result.add(row);
            }
        }
        return answer(true, "", result);
    }

    /** The order with all its lines, as the details screen shows it. */
    private JsonObject orderInfo(String orderId, String language) {
        JsonObject order = order(orderId);
        if (order == null) {
            return answer(false, message("no_order", language), null);
        }
        JsonObject info = new JsonObject();
        for (String field : new String[]{"id", "status", "user", "userMobile", "fullAddress", "lat", "long", "date",
                "fromTime", "toTime", "availableTimeId", "paymentWayId", "paymentWayName", "paymentWayType"}) {
            info.add(field, order.get(field));
        }
        info.add("item_not_found_action", order.get("itemNotFoundAction"));
        info.add("item_not_found_action_text", order.get("itemNotFoundActionText"));
        info.add("to_use_points_amount", order.get("toUsePointsAmount"));
        JsonElement door = order.get("customerDoor");
        info.add("customer_door", door.isJsonNull() ? door : new JsonPrimitive(image(door.getAsString())));
        info.addProperty("currency", data.get("currency").getAsString());
        info.addProperty("price", itemsTotal(order));
        info.addProperty("statusText", statusText(order.get("status").getAsInt(), language));
        JsonArray items = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject item = catalogueItem(line.get("itemId").getAsString());
            JsonObject unit = unit(item, line.get("unitId").getAsLong());
            JsonObject row = new JsonObject();
            for (String field : new String[]{"detailId", "itemId", "unitId", "itemCount", "isReady"}) {
                row.add(field, line.get(field));
            }
            row.addProperty("itemName", item.get("name").getAsString());
            row.addProperty("photo", image(item.get("photo").getAsString()));
            row.addProperty("barcode", item.get("barcode").getAsString());
            row.addProperty("unitName", unit.get("unit_name").getAsString());
            row.addProperty("price", linePrice(line));
            row.addProperty("totalPrice", lineTotal(line));
            boolean offer = unit.get("has_offer").getAsBoolean();
            row.addProperty("hasOffer", offer);
            row.addProperty("isOffer", offer && unit.has("offer"));
            row.addProperty("discount", round(unit.get("price").getAsDouble() - unit.get("final_price").getAsDouble()));
            row.addProperty("discountRate", round(100 * (1 - unit.get("final_price").getAsDouble() / unit.get("price").getAsDouble())));
            items.add(row);
        }
        info.add("items", items);
        return answer(true, "", info);
    }

    /** A catalogue item by id, or else by barcode, with its place in the order's cart; none when unknown. */
    private JsonObject item(Map<String, String> params, String language) {
        String id = params.getOrDefault("item_id", "");
        JsonObject item = null;
        for (JsonElement element : data.getAsJsonArray("items")) {
            JsonObject candidate = element.getAsJsonObject();
            if (id.isEmpty() ? candidate.get("barcode").getAsString().equals(params.get("barcode"))
                    : candidate.get("id").getAsString().equals(id)) {
                item = candidate;
            }
        }
        JsonObject result = new JsonObject();
        JsonArray found = new JsonArray();
        if (item != null) {
            found.add(catalogueRow(item, order(params.get("order_id"))));
        }
        result.add("item", found);
        result.addProperty("currency", data.get("currency").getAsString());
        return answer(true, "", result);
    }

    /** A new order (status 1) becomes under processing (2) by the preparer who accepts it. */
    private JsonObject acceptOrder(JsonObject user, String orderId, String language) {
        JsonObject order = order(orderId);
        if (order == null || order.get("status").getAsInt() != 1) {
            return answer(false, message(order == null ? "no_order" : "not_new", language), null);
        }
        order.addProperty("status", 2);
        order.addProperty("furnisherId", user.get("id").getAsString());
        return answer(true, message("accepted", language), null);
    }

    /** Marks an order line ready, while its order is under processing. */
    private JsonObject finishItem(String detailId, String language) {
        for (JsonElement element : data.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            for (JsonElement line : order.getAsJsonArray("items")) {
                if (line.getAsJsonObject().get("detailId").getAsString().equals(detailId)) {
                    if (order.get("status").getAsInt() != 2) {
                        return answer(false, message("not_preparing", language), null);
                    }
                    line.getAsJsonObject().addProperty("isReady", 1);
                    return answer(true, message("item_ready", language), null);
                }
            }
        }
        return answer(false, message("no_item", language), null);
    }

    /** Sets a line's unit price ("price", its total then follows it) or its total ("totalPrice") by hand. */
    private JsonObject updatePrice(Map<String, String> params, String field, String language) {
        JsonObject order = order(params.get("order_id"));
        JsonObject line = order == null ? null : line(order, params.getOrDefault("item_id", ""), true);
        if (line == null) {
            return answer(false, message("no_item", language), null);
        }
        double price;
        try {
            price = round(Double.parseDouble(params.getOrDefault("price", "")));
        } catch (NumberFormatException e) {
            price = -1;
        }
        if (price < 0) {
            return answer(false, message("bad_price", language), null);
        }
        line.addProperty(field, price);
        if (field.equals("price")) {
            line.remove("totalPrice");
        }
        return total(order, message("updated", language));
    }

    /** An item as the catalogue lists it: its first unit's prices, its units, and its line in the order if any. */
    private JsonObject catalogueRow(JsonObject item, JsonObject order) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "name", "barcode", "description", "expire_date", "units"}) {
            row.add(field, item.get(field));
        }
        row.addProperty("photo", image(item.get("photo").getAsString()));
        for (String field : new String[]{"photo2", "photo3"}) {
            if (item.has(field)) {
                row.addProperty(field, image(item.get(field).getAsString()));
            }
        }
        JsonObject unit = item.getAsJsonArray("units").get(0).getAsJsonObject();
        for (String field : new String[]{"unit_id", "unit_name", "price", "final_price", "has_offer", "sold_out"}) {
            row.add(field, unit.get(field));
        }
        row.addProperty("is_favourite", false);
        row.addProperty("currency", data.get("currency").getAsString());
        JsonObject line = order == null ? null : line(order, item.get("id").getAsString(), false);
        row.addProperty("added_to_cart", line != null);
        if (line != null) {
            row.add("item_count", line.get("itemCount"));
            row.add("detail_id", line.get("detailId"));
            row.add("added_unit_id", line.get("unitId"));
        }
        return row;
    }

    /** Adds the item in that unit to the order, or adds to its line when it is there already. */
    private JsonObject addItem(Map<String, String> params, String language) {
        JsonObject order = order(params.get("order_id"));
        String itemId = params.getOrDefault("item_id", "");
        JsonObject item = catalogueItem(itemId);
        if (order == null || item == null || !hasUnit(item, params.get("unit_id"))) {
            return answer(false, message("no_item", language), null);
        }
        int count = Integer.parseInt(params.getOrDefault("item_count", "1"));
        JsonObject line = line(order, itemId, false);
        if (line == null) {
            line = new JsonObject();
            int detailId = data.has("nextDetailId") ? data.get("nextDetailId").getAsInt() : 1000;
            data.addProperty("nextDetailId", detailId + 1);
            line.addProperty("detailId", detailId);
            line.addProperty("itemId", item.get("id").getAsInt());
            line.addProperty("itemCount", 0);
            line.addProperty("isReady", 0);
            order.getAsJsonArray("items").add(line);
        }
        line.addProperty("unitId", Long.parseLong(params.get("unit_id")));
        line.addProperty("itemCount", line.get("itemCount").getAsInt() + count);
        line.remove("price");
        line.remove("totalPrice");
        JsonObject result = new JsonObject();
        result.addProperty("totalPrice", itemsTotal(order));
        result.add("detailId", line.get("detailId"));
        result.add("itemCount", line.get("itemCount"));
        return answer(true, message("added", language), result);
    }

    /** Sets a line's count and unit; a changed unit or count drops a price set by hand. */
    private JsonObject updateQuantity(Map<String, String> params, String language) {
        JsonObject order = order(params.get("order_id"));
        JsonObject line = order == null ? null : line(order, params.getOrDefault("item_id", ""), true);
        int count;
        try {
            count = Integer.parseInt(params.getOrDefault("item_count", ""));
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (line == null || count < 1 || !hasUnit(catalogueItem(line.get("itemId").getAsString()), params.get("unit_id"))) {
            return answer(false, message("no_item", language), null);
        }
        line.addProperty("itemCount", count);
        line.addProperty("unitId", Long.parseLong(params.get("unit_id")));
        line.remove("totalPrice");
        return total(order, message("updated", language));
    }

    /** Takes a line out of the order, keeping the reason given. */
    private JsonObject removeItem(Map<String, String> params, String language) {
        JsonObject order = order(params.get("orderId"));
        JsonObject line = order == null ? null : line(order, params.getOrDefault("itemId", ""), true);
        if (line == null) {
            return answer(false, message("no_item", language), null);
        }
        order.getAsJsonArray("items").remove(line);
        if (params.get("reasonId") != null) {
            line.addProperty("reasonId", params.get("reasonId"));
            line.addProperty("reasonDetails", params.getOrDefault("reasonDetails", ""));
            if (!order.has("removed")) {
                order.add("removed", new JsonArray());
            }
            order.getAsJsonArray("removed").add(line);
        }
        return total(order, message("removed", language));
    }

    /** The catalogue items whose name, description or barcode holds the text, pagingCount to a page. */
    private JsonObject searchItems(Map<String, String> params) {
        String text = params.getOrDefault("text", "").toLowerCase(Locale.ROOT);
        JsonObject order = order(params.get("order_id"));
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            for (String field : new String[]{"name", "description", "barcode"}) {
                if (item.get(field).getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                    found.add(catalogueRow(item, order));
                    break;
                }
            }
        }
        int perPage = Math.max(1, Integer.parseInt(params.getOrDefault("pagingCount", "50")));
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(found.size(), page * perPage); i++) {
            rows.add(found.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("i_total_pages", Math.max(1, (found.size() + perPage - 1) / perPage));
        pagination.addProperty("i_total_objects", found.size());
        pagination.addProperty("i_per_page", perPage);
        pagination.addProperty("i_current_page", page);
        pagination.addProperty("i_items_on_page", rows.size());
        JsonObject items = new JsonObject();
        items.add("data", rows);
        items.add("pagination", pagination);
        JsonObject result = new JsonObject();
        result.add("items", items);
        result.addProperty("currency", data.get("currency").getAsString());
        return answer(true, "", result);
    }

    private JsonObject total(JsonObject order, String text) {
        JsonObject result = new JsonObject();
        result.addProperty("total_price", itemsTotal(order));
        return answer(true, text, result);
    }

    private JsonObject order(String id) {
        for (JsonElement element : data.getAsJsonArray("orders")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The order's line with that item id, or (byDetail) with that detail id or item id. */
    private static JsonObject line(JsonObject order, String id, boolean byDetail) {
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject line = element.getAsJsonObject();
            if (line.get("itemId").getAsString().equals(id) || (byDetail && line.get("detailId").getAsString().equals(id))) {
                return line;
            }
        }
        return null;
    }

    private JsonObject catalogueItem(String id) {
        for (JsonElement element : data.getAsJsonArray("items")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean hasUnit(JsonObject item, String unitId) {
        return item != null && unitId != null && unit(item, Long.parseLong(unitId)) != null;
    }

    /** A line's unit price: one set by hand, or else its unit's final price. */
    private double linePrice(JsonObject line) {
        return line.has("price") ? line.get("price").getAsDouble()
                : unit(catalogueItem(line.get("itemId").getAsString()), line.get("unitId").getAsLong()).get("final_price").getAsDouble();
    }

    /** A line's total: one set by hand, or else its count times its unit price. */
    private double lineTotal(JsonObject line) {
        return line.has("totalPrice") ? line.get("totalPrice").getAsDouble()
                : round(line.get("itemCount").getAsInt() * linePrice(line));
    }

    private static boolean allReady(JsonObject order) {
        boolean ready = true;
        for (JsonElement item : order.getAsJsonArray("items")) {
            ready &= item.getAsJsonObject().get("isReady").getAsInt() == 1;
        }
        return ready;
    }

    private double itemsTotal(JsonObject order) {
        double total = 0;
        for (JsonElement element : order.getAsJsonArray("items")) {
            total += lineTotal(element.getAsJsonObject());
        }
        return round(total);
    }

    /** A part of a multipart body that carried a file: its part name, file name and bytes. */
    private record Upload(String part, String name, byte[] bytes) {
    }

    private static List<Upload> parts(List<Upload> files, String part) {
        List<Upload> found = new ArrayList<>();
        for (Upload file : files) {
            if (file.part().equals(part)) {
                found.add(file);
            }
        }
        return found;
    }

    /** What is kept of an uploaded file: its name and size. */
    private static JsonObject kept(Upload file) {
        JsonObject kept = new JsonObject();
        kept.addProperty("name", file.name());
        kept.addProperty("size", file.bytes().length);
        return kept;
    }

    private static boolean isAmount(String text) {
        try {
            return Double.parseDouble(text) >= 0;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    /**
     * Finishes preparing an order whose items are all ready: it is ready for delivery (status 3),
     * with its invoice amount and photos. A card payment (network, mada, visa) was agreed for the
     * order's total and takes nothing above it: then the order is refused, with code -2 (an offer
     * to convert it to cash on delivery) unless return_error asks for a plain refusal.
     */
    private JsonObject finishOrder(Map<String, String> params, List<Upload> files, String language) {
        JsonObject order = order(params.get("orderId"));
        if (order == null) {
            return answer(false, message("no_order", language), null);
        }
        if (order.get("status").getAsInt() != 2 || !allReady(order)) {
            return answer(false, message("not_ready", language), null);
        }
        String total = params.get("total_price");
        List<Upload> photos = parts(files, "invoice_photos[]");
        if (!isAmount(total) || photos.isEmpty()) {
            return answer(false, message(photos.isEmpty() ? "no_photo" : "bad_amount", language), null);
        }
        if (Set.of("network", "mada", "visa").contains(order.get("paymentWayType").getAsString())
                && Double.parseDouble(total) > itemsTotal(order)) {
            JsonObject answer = answer(false, message("card_refused", language), null);
            if ("0".equals(params.get("return_error"))) {
                answer.getAsJsonObject("status").addProperty("messageCode", -2);
            }
            return answer;
        }
        return finish(order, total, photos, language);
    }

    private JsonObject finish(JsonObject order, String total, List<Upload> photos, String language) {
        JsonArray list = new JsonArray();
        photos.forEach(photo -> list.add(kept(photo)));
        order.addProperty("status", 3);
        order.addProperty("invoiceTotal", Double.parseDouble(total));
        order.add("invoicePhotos", list);
        return answer(true, message("finished", language), null);
    }

    /** Switches an order under processing to cash on delivery and finishes it with one invoice photo. */
    private JsonObject convertToCash(Map<String, String> params, List<Upload> files, String language) {
        JsonObject order = order(params.get("orderId"));
        if (order == null || order.get("status").getAsInt() != 2) {
            return answer(false, message(order == null ? "no_order" : "not_ready", language), null);
        }
        List<Upload> photos = parts(files, "inoivce_photo");
        if (!isAmount(params.get("total_price")) || photos.isEmpty()) {
            return answer(false, message(photos.isEmpty() ? "no_photo" : "bad_amount", language), null);
        }
        order.addProperty("paymentWayType", "cash");
        order.addProperty("paymentWayName", message("cod", language));
        return finish(order, params.get("total_price"), photos, language);
    }

    /** Delivers an order that is ready for delivery (status 6), keeping the cash taken and the card receipt. */
    private JsonObject deliver(Map<String, String> params, List<Upload> files, String language) {
        JsonObject order = order(params.get("orderId"));
        if (order == null || order.get("status").getAsInt() != 3) {
            return answer(false, message(order == null ? "no_order" : "not_ready", language), null);
        }
        String cash = params.get("cash_amount");
        if (cash != null && !isAmount(cash)) {
            return answer(false, message("bad_amount", language), null);
        }
        order.addProperty("status", 6);
        if (cash != null) {
            order.addProperty("cashAmount", Double.parseDouble(cash));
        }
        parts(files, "mada_receipt").forEach(receipt -> order.add("madaReceipt", kept(receipt)));
        return answer(true, message("delivered", language), null);
    }

    /** Keeps the photo of the customer's door; getOrderInfo then serves it as an image. */
    private JsonObject customerDoor(Map<String, String> params, List<Upload> files, String language) {
        JsonObject order = order(params.get("orderId"));
        List<Upload> photos = parts(files, "photo");
        if (order == null || photos.isEmpty()) {
            return answer(false, message(order == null ? "no_order" : "no_photo", language), null);
        }
        String name = "door-" + order.get("id").getAsString();
        if (!data.has("uploads")) {
            data.add("uploads", new JsonObject());
        }
        data.getAsJsonObject("uploads").addProperty(name + ".png", Base64.getEncoder().encodeToString(photos.get(0).bytes()));
        order.addProperty("customerDoor", name);
        return answer(true, message("door_saved", language), null);
    }

    /**
     * Google's Directions answer for a straight drive from origin to destination ("lat,lng"), at
     * 40 km/h; ZERO_RESULTS when either is no point on Earth. An order's point is named by its address.
     */
    private JsonObject directions(String origin, String destination) {
        double[] from = point(origin);
        double[] to = point(destination);
        JsonObject answer = new JsonObject();
        JsonArray routes = new JsonArray();
        // Only OK and ZERO_RESULTS can come back. A missing origin or destination also gets
        // ZERO_RESULTS, because point catches the failure on null text, whereas Google answers
        // INVALID_REQUEST for a missing parameter.
        answer.addProperty("status", from == null || to == null ? "ZERO_RESULTS" : "OK");
        answer.add("routes", routes);
        if (from == null || to == null) {
            return answer;
        }
        // The distance is the great-circle (haversine) distance on a sphere of radius 6371 km, not
        // a drive along roads as Google's service plans it. For example, two points 0.1 degrees of
        // latitude apart give about 11120 m, whatever lies between them.
        double a = Math.pow(Math.sin(Math.toRadians(to[0] - from[0]) / 2), 2) + Math.cos(Math.toRadians(from[0]))
                * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(Math.toRadians(to[1] - from[1]) / 2), 2);
        long meters = Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
        // Travel time assumes a steady 40 km/h instead of Google's road- and traffic-based
        // estimate. 11120 m gives 11120 / 40000 * 60 = 16.68, rounded to 17 minutes. Any route
        // shorter than about 333 m rounds to 0 and is raised to 1 minute.
        long minutes = Math.max(1, Math.round(meters / 40000.0 * 60));
        JsonObject leg = new JsonObject();
        leg.add("distance", measure(meters, meters < 1000 ? meters + " m" : Math.round(meters / 100.0) / 10.0 + " km"));
        // The text always uses "mins" and "hours", so one minute reads "1 mins" and 60 minutes
        // reads "1 hours 0 mins". Google writes singular forms such as "1 min" and "1 hour".
        leg.add("duration", measure(minutes * 60, (minutes >= 60 ? minutes / 60 + " hours " : "") + minutes % 60 + " mins"));
        leg.add("start_location", location(from));
        leg.add("end_location", location(to));
        // Google fills start_address and end_address by reverse geocoding. Here they are an
        // order's fullAddress only when an order sits at exactly those coordinates, and otherwise
        // the "lat,lng" text itself.
        leg.addProperty("start_address", address(from));
        leg.addProperty("end_address", address(to));
        JsonArray legs = new JsonArray();
        legs.add(leg);
        // The overview polyline holds just the two end points, the second encoded as a delta from
        // the first. The map therefore draws one straight segment, whereas Google's route line
        // follows the roads through many points.
        JsonObject polyline = new JsonObject();
        StringBuilder points = new StringBuilder();
        encode(points, Math.round(from[0] * 1e5));
        encode(points, Math.round(from[1] * 1e5));
        encode(points, Math.round(to[0] * 1e5) - Math.round(from[0] * 1e5));
        encode(points, Math.round(to[1] * 1e5) - Math.round(from[1] * 1e5));
        polyline.addProperty("points", points.toString());
        JsonObject route = new JsonObject();
        route.addProperty("summary", "");
        route.add("legs", legs);
        route.add("overview_polyline", polyline);
        routes.add(route);
        return answer;
    }

    /**
     * Only "lat,lng" text is taken as a point, and a latitude beyond 90 or a longitude beyond 180
     * is refused. Google's service also accepts an address, a place name or a place id; here any
     * of those yields ZERO_RESULTS.
     */
    private static double[] point(String text) {
        try {
            String[] parts = text.split(",");
            double[] point = {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
            return parts.length == 2 && Math.abs(point[0]) <= 90 && Math.abs(point[1]) <= 180 ? point : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject measure(long value, String text) {
        JsonObject measure = new JsonObject();
        measure.addProperty("value", value);
        measure.addProperty("text", text);
        return measure;
    }

    private static JsonObject location(double[] point) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", point[0]);
        location.addProperty("lng", point[1]);
        return location;
    }

    /** The address of the order at that point, or else the point itself. */
    private String address(double[] point) {
        for (JsonElement element : data.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("lat").getAsDouble() == point[0] && order.get("long").getAsDouble() == point[1]) {
                return order.get("fullAddress").getAsString();
            }
        }
        return point[0] + "," + point[1];
    }

    /** One value of Google's encoded polyline format. */
    private static void encode(StringBuilder out, long value) {
        value = value < 0 ? ~(value << 1) : value << 1;
        for (; value >= 0x20; value >>= 5) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
        }
        out.append((char) (value + 63));
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static JsonObject unit(JsonObject item, long unitId) {
        for (JsonElement unit : item.getAsJsonArray("units")) {
            if (unit.getAsJsonObject().get("unit_id").getAsLong() == unitId) {
                return unit.getAsJsonObject();
            }
        }
        return null;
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

    /** The form parts of a multipart body into params, and its file parts into files. */
    private static void addParts(Map<String, String> params, List<Upload> files, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?")
                    .matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find() || !part.endsWith("\r\n")) {
                continue;
            }
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (name.group(3) != null) {
                files.add(new Upload(name.group(1), name.group(3), content));
            } else {
                params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static void sendImage(HttpExchange exchange, byte[] bytes) throws IOException {
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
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
