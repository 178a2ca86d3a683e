// Stand-in for the company's OData backend (api.rsc), for tests and local runs only.
// It loads stubs/backend/data.json into memory and answers the calls the app makes, on 127.0.0.1.
package com.velrono.backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-process HTTP server on a free port of 127.0.0.1. All state lives in one JsonObject shaped like
 * data.json (arrays of rows); every request is handled under the lock of this object.
 */
public final class BackendServer {
    private static final String DATA_FILE = "stubs/backend/data.json";
    private static final String API = "/api.rsc/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Pattern ENTITY = Pattern.compile("ADCInvApp_(Outward|Inward)Request\\((.*)\\)");
    private static final Pattern CLAUSE =
            Pattern.compile("\\s*(\\w+)\\s+eq\\s+(?:'((?:[^']|'')*)'|([^\\s']+))\\s*(?:and\\s|$)");

    /** What differs between the outward (export) and inward (import) side. */
    private static final class Dir {
        final String name, store, verb, prefix, awaitingName, partName;
        final int sign;

        Dir(String name, String verb, String prefix, int sign, String awaitingName, String partName) {
            this.name = name;
            this.store = name.toLowerCase(Locale.ROOT) + "Requests";
            this.verb = verb;
            this.prefix = prefix;
            this.sign = sign;
            this.awaitingName = awaitingName;
            this.partName = partName;
        }
    }

    private static final Dir OUT = new Dir("Outward", "Xuất kho", "XK", -1, "Chờ xuất", "Xuất thiếu");
    private static final Dir IN = new Dir("Inward", "Nhập kho", "NK", 1, "Chờ nhập", "Nhập thiếu");

    /** A refusal (status 200: errorCode 1 in value[0]) or an HTTP error (4xx). */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject data = new JsonObject();
    private final Map<String, String> tokens = new HashMap<>();      // token -> user name
    private final Map<String, String> pushTokens = new HashMap<>();  // user name -> androidId
    private final Map<String, byte[]> photos = new HashMap<>();      // photo Id -> JPEG bytes
    private final List<String> requests = new ArrayList<>();
    private final Map<String, Long> delays = new HashMap<>();       // text of a request line -> ms
    private int counter = 1000;

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    // ---------------------------------------------------------------- public API

    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer();
            server.add(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + API;
    }

    public String storeUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/store/apps/details";
    }

    /** Merges JSON shaped like data.json: arrays are appended to, other values replaced. */
    public synchronized void add(String json) {
        for (Map.Entry<String, JsonElement> e : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
            if (!e.getValue().isJsonArray()) {
                data.add(e.getKey(), e.getValue());
                continue;
            }
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                JsonObject o = row.getAsJsonObject();
                if (e.getKey().equals(OUT.store)) normalize(o, OUT);
                if (e.getKey().equals(IN.store)) normalize(o, IN);
                if (e.getKey().equals("photos") && o.has("Photo")) {
                    photos.put(str(o, "Id"), Base64.getMimeDecoder().decode(str(o, "Photo")));
                    o.remove("Photo");
                }
                rows(e.getKey()).add(o);
            }
        }
    }

    public synchronized void setStoreVersion(String packageName, String version) {
        JsonObject row = first(rows("storeVersions"), "PackageName", packageName);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("PackageName", packageName);
            rows("storeVersions").add(row);
        }
        row.addProperty("Version", version);
    }

    public synchronized String pushTokenOf(String userName) {
        return pushTokens.get(userName);
    }

    /** "METHOD path?query" of every request so far, path and query percent-decoded. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Sends the reply to each request whose line (as in requests()) contains the text that much later. */
    public synchronized void delay(String text, long millis) {
        delays.put(text, millis);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            URI uri = ex.getRequestURI();
            Object reply;
            long wait = 0;
            synchronized (this) {
                String line = ex.getRequestMethod() + " " + uri.getPath()
                        + (uri.getRawQuery() == null ? "" : "?" + uri.getQuery());
                requests.add(line);
                for (Map.Entry<String, Long> d : delays.entrySet()) if (line.contains(d.getKey())) wait = d.getValue();
                try {
                    reply = route(ex.getRequestMethod(), uri, ex.getRequestHeaders().getFirst("Authorization"), body);
                } catch (Fail f) {
                    if (f.status != 200) throw f;
                    reply = value(uri.getPath(), result(1, f.getMessage()));
                }
            }
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (reply instanceof byte[]) {
                out = (byte[]) reply;
                type = "image/jpeg";
            } else if (reply instanceof String) {
                out = ((String) reply).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                out = GSON.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            out = error(f.code, f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            out = error("InternalError", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object route(String method, URI uri, String auth, String body) {
        String path = uri.getPath();
        if (path.startsWith("/photos/") && path.endsWith(".jpg")) {
            byte[] jpeg = photos.get(path.substring(8, path.length() - 4));
            if (jpeg == null) throw new Fail(404, "NotFound", "Không tìm thấy ảnh");
            return jpeg;
        }
        if (path.equals("/store/apps/details")) return storePage(query(uri.getRawQuery()).get("id"));
        if (!path.startsWith(API)) throw new Fail(404, "NotFound", "Không có đường dẫn " + path);
        String name = path.substring(API.length());
        if (name.equals("ADCInvApp_Sessions/") || name.equals("ADCInvApp_Sessions")) {
            return value(name, login(post(method, body)));
        }
        JsonObject user = authorize(auth);
        Matcher entity = ENTITY.matcher(name);
        if (entity.matches()) {
            get(method);
            return detail(entity.group(1).equals("Outward") ? OUT : IN, entity.group(2));
        }
        Map<String, String> q = query(uri.getRawQuery());
        switch (name) {
            case "ADCInvApp_OutwardRequestList": get(method); return list(name, listRows(OUT), q);
            case "ADCInvApp_InwardRequestList": get(method); return list(name, listRows(IN), q);
            case "ADCInvApp_TransactionHistory": get(method); return list(name, list(rows("history")), q);
            case "ADCInvApp_TransactionPhoto": get(method); return list(name, photoRows(), q);
            case "ADCInvApp_Vehicle": get(method); return list(name, list(rows("vehicles")), q);
            case "ADCInvApp_Driver": get(method); return list(name, list(rows("drivers")), q);
            default: break;
        }
        JsonObject b = post(method, body);
        String userName = str(b, "userName").isEmpty() ? str(user, "UserName") : str(b, "userName");
        switch (name) {
            case "ADCInvApp_AppLogin": return value(name, appLogin(user, b));
            case "ADCInvApp_DashboardReport": return value(name, dashboard(b));
            case "ADCInvApp_WarehouseOnhand": return value(name, onhand(b));
            case "ADCInvApp_OutwardRequestAction": return value(name, action(OUT, b, userName));
            case "ADCInvApp_InwardRequestAction": return value(name, action(IN, b, userName));
            case "ADCInvApp_OutwardRequestClose": return value(name, close(OUT, b, userName));
            case "ADCInvApp_InwardRequestClose": return value(name, close(IN, b, userName));
            case "ADCInvApp_OutwardVoucherMisa": return value(name, vouchers(OUT, b));
            case "ADCInvApp_InwardVoucherMisa": return value(name, vouchers(IN, b));
            case "ADCInvApp_TransactionPhotoCreate": return value(name, photoCreate(b, userName));
            default: throw new Fail(404, "NotFound", "Không có dịch vụ " + name);
        }
    }

    private JsonObject authorize(String header) {
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : "";
        JsonObject user = first(rows("users"), "UserName", tokens.get(token));
        if (user == null) throw new Fail(401, "Unauthorized", "Phiên đăng nhập không hợp lệ hoặc đã hết hạn");
        if (!user.has("Active") || !user.get("Active").getAsBoolean()) {
            throw new Fail(403, "Forbidden", "Tài khoản chưa được kích hoạt");
        }
        return user;
    }

    private static void get(String method) {
        if (!method.equals("GET")) throw new Fail(405, "MethodNotAllowed", "Chỉ hỗ trợ GET");
    }

    private static JsonObject post(String method, String body) {
        if (!method.equals("POST")) throw new Fail(405, "MethodNotAllowed", "Chỉ hỗ trợ POST");
        try {
            return new JsonParser().parse(body).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new Fail(400, "BadRequest", "Nội dung yêu cầu không phải JSON object");
        }
    }

    private String context(String name) {
        return url() + "$metadata#" + name.replaceFirst("^" + API, "").replaceFirst("/$", "");
    }

    private JsonObject value(String name, JsonObject row) {
        JsonObject out = new JsonObject();
        out.addProperty("@odata.context", context(name));
        JsonArray value = new JsonArray();
        value.add(row);
        out.add("value", value);
        return out;
    }

    private static JsonObject result(int errorCode, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("errorCode", errorCode);
        r.addProperty("message", message);
        return r;
    }

    private static byte[] error(String code, String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.add("error", inner);
        return GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- OData query helper

    /** Raw query split on '&', each value percent-decoded ('+' stays '+'). */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        try {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                String key = eq < 0 ? part : part.substring(0, eq);
                String val = eq < 0 ? "" : part.substring(eq + 1);
                q.put(URLDecoder.decode(key.replace("+", "%2B"), "UTF-8"),
                        URLDecoder.decode(val.replace("+", "%2B"), "UTF-8"));
            }
        } catch (IOException | IllegalArgumentException e) {
            throw new Fail(400, "BadRequest", "Chuỗi truy vấn không hợp lệ");
        }
        return q;
    }

    /** $filter (eq / and), $search, $orderby, $skip, $top over rows; @odata.count before paging. */
    private JsonObject list(String name, List<JsonObject> rows, Map<String, String> q) {
        List<String[]> clauses = new ArrayList<>();
        String filter = q.getOrDefault("$filter", "").trim();
        Matcher m = CLAUSE.matcher(filter);
        for (int pos = 0; pos < filter.length(); pos = m.end()) {
            m.region(pos, filter.length());
            if (!m.lookingAt()) throw new Fail(400, "BadRequest", "$filter không hợp lệ: " + filter);
            String v = m.group(2) != null ? m.group(2).replace("''", "'") : m.group(3);
            clauses.add(new String[]{m.group(1), v.trim()});
        }
        String search = fold(q.getOrDefault("$search", "")).trim();
        String[] terms = search.isEmpty() ? new String[0] : search.split("\\s+");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject row : rows) {
            boolean ok = true;
            for (String[] c : clauses) {
                JsonElement f = row.get(c[0]);
                ok &= f != null && f.isJsonPrimitive() && f.getAsString().trim().equals(c[1]);
            }
            StringBuilder text = new StringBuilder(str(row, "SearchString"));
            if (!row.has("SearchString")) {
                for (Map.Entry<String, JsonElement> e : row.entrySet()) text.append(' ').append(str(row, e.getKey()));
            }
            String folded = fold(text.toString());
            for (String t : terms) ok &= folded.contains(t);
            if (ok) hits.add(row);
        }
        String[] order = q.getOrDefault("$orderby", "").trim().split("\\s+");
        if (!order[0].isEmpty()) {
            if (order.length > 2 || (order.length == 2 && !order[1].matches("(?i)asc|desc"))) {
                throw new Fail(400, "BadRequest", "$orderby không hợp lệ");
            }
            Comparator<JsonObject> byField = (a, b) -> compare(a.get(order[0]), b.get(order[0]));
            hits.sort(order.length == 2 && order[1].equalsIgnoreCase("desc") ? byField.reversed() : byField);
        }
        int skip = number(q, "$skip", 0);
        int top = number(q, "$top", Integer.MAX_VALUE);
        JsonArray page = new JsonArray();
        for (int i = skip; i < hits.size() && i - skip < top; i++) page.add(hits.get(i));
        JsonObject out = new JsonObject();
        out.addProperty("@odata.context", context(name));
        out.addProperty("@odata.count", hits.size());
        out.add("value", page);
        return out;
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || !a.isJsonPrimitive()) return b == null || !b.isJsonPrimitive() ? 0 : -1;
        if (b == null || !b.isJsonPrimitive()) return 1;
        if (a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return a.getAsString().compareTo(b.getAsString());
    }

    private static int number(Map<String, String> q, String key, int dflt) {
        try {
            return q.containsKey(key) ? Math.max(0, Integer.parseInt(q.get(key).trim())) : dflt;
        } catch (NumberFormatException e) {
            throw new Fail(400, "BadRequest", key + " không hợp lệ");
        }
    }

    /** Lower case without accents ("Đầu Trâu" -> "dau trau"). */
    private static String fold(String s) {
        String plain = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
        return plain.replace('đ', 'd').replace('Đ', 'D').toLowerCase(Locale.ROOT);
    }

    // ---------------------------------------------------------------- status table

    /** Writes StatusCode/Name/Color/Category and AllowTransition for Awaiting, Part, Done or Closed. */
    private static void setState(JsonObject r, Dir d, String state) {
        String[] s;
        switch (state) {
            case "Awaiting": s = new String[]{d.awaitingName, "Red", "To Do", "1"}; break;
            case "Part": s = new String[]{d.partName, "Yellow", "Processing", "1"}; break;
            case "Done": s = new String[]{"Hoàn thành", "Green", "Done", "0"}; break;
            case "Closed": s = new String[]{"Đã hủy", "Gray", "Closed", "0"}; break;
            default: throw new IllegalArgumentException("Unknown state " + d.name + " " + state);
        }
        r.addProperty("StatusCode", d.name + " " + state);
        r.addProperty("StatusName", s[0]);
        r.addProperty("StatusColor", s[1]);
        r.addProperty("StatusCategory", s[2]);
        r.addProperty("AllowTransition", Integer.parseInt(s[3]));
    }

    private static String state(JsonObject r) {
        String code = str(r, "StatusCode");
        return code.substring(code.indexOf(' ') + 1);
    }

    // ---------------------------------------------------------------- data helpers

    private JsonArray rows(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    private List<JsonObject> rows(String key, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(rows(key))) if (str(o, field).equals(value)) out.add(o);
        return out;
    }

    private static JsonObject first(Iterable<JsonElement> array, String field, String value) {
        for (JsonElement e : array) {
            if (value != null && str(e.getAsJsonObject(), field).equalsIgnoreCase(value.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The first of keys present as a primitive, as text; "" when none. */
    private static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            if (o.has(k) && o.get(k).isJsonPrimitive()) return o.get(k).getAsString();
        }
        return "";
    }

    private static long num(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsLong() : 0;
    }

    private static void def(JsonObject o, String key, Object value) {
        if (o.has(key) && !o.get(key).isJsonNull()) return;
        if (value instanceof Number) o.addProperty(key, (Number) value);
        else o.addProperty(key, (String) value);
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).format(TIME);
    }

    private static double round(double x) {
        return Math.round(x * 1000) / 1000.0;
    }

    /** Fills what a stored request may leave out and derives the status fields from StatusCode. */
    private void normalize(JsonObject r, Dir d) {
        def(r, "StatusCode", d.name + " Awaiting");
        setState(r, d, state(r));
        JsonObject org = first(rows("organizations"), "OrganizationId", str(r, "OrganizationId"));
        String orgName = org == null ? "" : str(org, "OrganizationName");
        def(r, d == OUT ? "StockID" : "InStockID", str(r, "OrganizationId"));
        def(r, d == OUT ? "StockName" : "InStockName", orgName);
        def(r, "VoucherRefNo", str(r, "Id"));
        def(r, "InvDate", now());
        def(r, "SeqNum", rows(d.store).size() + 1);
        def(r, "AllowEdit", 0);
        def(r, "AllowDelete", 0);
        def(r, "TransportInfoRequire", 0);
        def(r, d.name + "Time", 0);
        if (d == OUT) def(r, "KeptFlag", 0);
        if (!r.has(d.name + "RequestDetail")) r.add(d.name + "RequestDetail", new JsonArray());
        int seq = 0;
        for (JsonObject line : lines(r, d)) {
            line.addProperty(d.name + "Id", str(r, "Id"));
            def(line, "SeqNum", ++seq);
            def(line, "RefItemCode", str(line, "InventoryItemCode"));
            def(line, "ConvertValue", 1);
            def(line, "QuantityRemain", num(line, "QuantityRequest"));
            def(line, "IsPromotion", 0);
        }
    }

    private static List<JsonObject> lines(JsonObject r, Dir d) {
        return list(r.getAsJsonArray(d.name + "RequestDetail"));
    }

    private JsonObject request(Dir d, String id) {
        return first(rows(d.store), "Id", id);
    }

    private JsonObject history(String requestId, String action, String user, String comment, String vehicle,
                               String driver) {
        JsonObject h = new JsonObject();
        h.addProperty("Id", "H-" + (++counter));
        h.addProperty("TransactionID", requestId);
        h.addProperty("SeqNum", rows("history", "TransactionID", requestId).size() + 1);
        h.addProperty("Action", action);
        h.addProperty("CreatorName", user);
        h.addProperty("CreatedTime", now());
        h.addProperty("Comment", comment);
        h.addProperty("Vehicle", vehicle);
        h.addProperty("Driver", driver);
        rows("history").add(h);
        return h;
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject login(JsonObject b) {
        JsonObject user = first(rows("users"), "UserName", str(b, "userName"));
        String refusal = user == null ? "Tài khoản không tồn tại"
                : !str(user, "Password").equals(str(b, "password")) ? "Mật khẩu không đúng" : null;
        JsonObject r = result(refusal == null ? 0 : 1, refusal == null ? "Đăng nhập thành công" : refusal);
        r.addProperty("errorcode", refusal == null ? 0 : 1);
        if (refusal == null) {
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, str(user, "UserName"));
            r.addProperty("token", token);
        }
        return r;
    }

    private JsonObject appLogin(JsonObject user, JsonObject b) {
        pushTokens.put(str(user, "UserName"), str(b, "androidId"));
        JsonObject r = result(0, "Đăng nhập thành công");
        for (String k : new String[]{"EmployeeId", "EmployeeName", "OrganizationId"}) r.addProperty(k, str(user, k));
        JsonArray allowed = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("Organizations")) {
            JsonObject org = first(rows("organizations"), "OrganizationId", id.getAsString());
            if (org != null) allowed.add(org);
            if (org != null && id.getAsString().equals(str(user, "OrganizationId"))) {
                r.addProperty("OrganizationName", str(org, "OrganizationName"));
                r.addProperty("OrganizationCode", str(org, "OrganizationCode"));
            }
        }
        r.add("ProvinceSale", allowed);
        return r;
    }

    private List<JsonObject> listRows(Dir d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list(rows(d.store))) {
            JsonObject row = new JsonObject();
            row.addProperty(d.name + "Id", str(r, "Id"));
            row.addProperty("ParentId", str(r, "OrganizationId"));
            for (String k : new String[]{"OrganizationId", "StatusCode", "StatusName", "StatusCategory", "Company",
                    "InvDate", "InvNo", "InvSeries"}) {
                row.addProperty(k, str(r, k));
            }
            row.addProperty("SeqNum", num(r, "SeqNum"));
            row.addProperty("InvoiceNumber", str(r, "VoucherRefNo"));
            String party = d == OUT ? str(r, "AccountObjectName") : str(r, "OutStockName");
            row.addProperty(d == OUT ? "ReceiptName" : "OutStockName", party);
            row.addProperty("SearchString", fold(String.join(" ", str(r, "VoucherRefNo"), str(r, "InvNo"), party,
                    str(r, "Company"), str(r, "TransactionTypeName"))));
            out.add(row);
        }
        return out;
    }

    private JsonObject detail(Dir d, String rawId) {
        String id = rawId.trim();
        if (id.length() >= 2 && id.startsWith("'") && id.endsWith("'")) id = id.substring(1, id.length() - 1);
        JsonObject r = request(d, id);
        if (r == null) throw new Fail(404, "NotFound", "Không tìm thấy phiếu " + id);
        JsonObject out = new JsonObject();
        out.addProperty("@odata.context", context("ADCInvApp_" + d.name + "Request/$entity"));
        for (Map.Entry<String, JsonElement> e : r.entrySet()) out.add(e.getKey(), e.getValue().deepCopy());
        return out;
    }

    private List<JsonObject> photoRows() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list(rows("photos"))) {
            JsonObject row = p.deepCopy();
            row.addProperty("PhotoLink", url().replace(API, "/photos/") + str(p, "Id") + ".jpg");
            out.add(row);
        }
        return out;
    }

    private JsonObject dashboard(JsonObject b) {
        String org = str(b, "OrganizationId");
        if (first(rows("organizations"), "OrganizationId", org) == null) throw new Fail(200, null, "Không tìm thấy kho " + org);
        JsonObject r = result(0, "");
        for (Dir d : new Dir[]{OUT, IN}) {
            for (String state : new String[]{"Awaiting", "Part", "Done"}) {
                int n = 0;
                for (JsonObject req : rows(d.store, "OrganizationId", org)) if (state(req).equals(state)) n++;
                r.addProperty((d == OUT ? "Out" : "In") + state, n);
            }
        }
        return r;
    }

    private JsonObject onhand(JsonObject b) {
        String orgId = str(b, "StockId");
        JsonObject org = first(rows("organizations"), "OrganizationId", orgId);
        if (org == null) throw new Fail(200, null, "Không tìm thấy kho " + orgId);
        String company = str(b, "Company").trim();
        String search = fold(str(b, "SearchString")).trim();
        JsonArray items = new JsonArray();
        for (JsonObject item : rows("onhand", "OrganizationId", orgId)) {
            boolean ok = company.isEmpty() || str(item, "Company").equals(company);
            String text = fold(str(item, "ItemCode") + " " + str(item, "ItemName"));
            for (String t : search.isEmpty() ? new String[0] : search.split("\\s+")) ok &= text.contains(t);
            double conv = Math.max(1, num(item, "ConvertValue"));
            JsonArray lots = new JsonArray();
            long sum = 0;
            for (JsonObject lot : list(item.getAsJsonArray("Lots"))) {
                long q = num(lot, "Quantity1");
                if (q <= 0) continue;
                JsonObject l = new JsonObject();
                l.addProperty("LotNo", str(lot, "LotNo"));
                l.addProperty("Quantity1", q);
                l.addProperty("Quantity2", round(q / conv));
                lots.add(l);
                sum += q;
            }
            if (!ok || sum == 0) continue;
            JsonObject out = new JsonObject();
            for (String k : new String[]{"ItemID", "ItemCode", "ItemName", "Unit1"}) out.addProperty(k, str(item, k));
            out.addProperty("SumQuantity1", sum);
            out.addProperty("Unit2", str(item, "Unit2"));
            out.addProperty("SumQuantity2", round(sum / conv));
            out.add("ItemDetail", lots);
            items.add(out);
        }
        JsonObject r = result(0, "");
        r.addProperty("StockName", str(org, "OrganizationName"));
        r.addProperty("ItemList", GSON.toJson(items));
        return r;
    }

    /** Export or import: validates, lowers QuantityRemain, moves stock, writes voucher and history. */
    private JsonObject action(Dir d, JsonObject b, String userName) {
        String id = str(b, d.name.toLowerCase(Locale.ROOT) + "Id", d.name + "Id");
        JsonObject r = request(d, id);
        if (r == null) throw new Fail(200, null, "Không tìm thấy phiếu " + id);
        if (num(r, "AllowTransition") != 1) {
            throw new Fail(200, null, "Phiếu " + str(r, "VoucherRefNo") + " đang ở trạng thái \"" + str(r, "StatusName")
                    + "\", không thể " + d.verb.toLowerCase(Locale.ROOT));
        }
        Map<String, Long> take = new LinkedHashMap<>();  // line Id -> quantity
        try {
            for (JsonElement e : new JsonParser().parse(str(b, "listRequest")).getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject line = first(r.getAsJsonArray(d.name + "RequestDetail"), "Id", str(item, "DetailId"));
                if (line == null) throw new Fail(200, null, "Không tìm thấy dòng hàng " + str(item, "DetailId"));
                BigDecimal q = item.get("Quantity" + d.name).getAsBigDecimal();
                if (q.signum() < 0 || q.stripTrailingZeros().scale() > 0) {
                    throw new Fail(200, null, "Số lượng của " + str(line, "InventoryItemName") + " không hợp lệ");
                }
                take.merge(str(line, "Id"), q.longValueExact(), Long::sum);
            }
        } catch (JsonParseException | IllegalStateException | NullPointerException | ArithmeticException
                | NumberFormatException e) {
            throw new Fail(200, null, "Danh sách số lượng không hợp lệ");
        }
        long total = 0;
        for (Map.Entry<String, Long> t : take.entrySet()) {
            JsonObject line = first(r.getAsJsonArray(d.name + "RequestDetail"), "Id", t.getKey());
            long remain = num(line, "QuantityRemain");
            if (t.getValue() > remain) {
                throw new Fail(200, null, "Số lượng của " + str(line, "InventoryItemName")
                        + " vượt quá số còn lại (" + remain + ")");
            }
            total += t.getValue();
        }
        if (total == 0) throw new Fail(200, null, "Chưa nhập số lượng cần " + d.verb.toLowerCase(Locale.ROOT));
        String vehicle = str(b, "vehicle").trim();
        String driver = str(b, "driver").trim();
        if (num(r, "TransportInfoRequire") == 1 && (vehicle.isEmpty() || driver.isEmpty())) {
            throw new Fail(200, null, "Vui lòng chọn xe và tài xế");
        }

        int n = ++counter;
        String refId = "V-" + n;
        String refNo = d.prefix + String.format("%07d", n);
        JsonArray voucherLines = new JsonArray();
        for (Map.Entry<String, Long> t : take.entrySet()) {
            JsonObject line = first(r.getAsJsonArray(d.name + "RequestDetail"), "Id", t.getKey());
            if (t.getValue() == 0) continue;
            line.addProperty("QuantityRemain", num(line, "QuantityRemain") - t.getValue());
            for (Map.Entry<String, Long> lot : moveStock(d, r, line, t.getValue()).entrySet()) {
                JsonObject v = new JsonObject();
                v.addProperty("SeqNum", voucherLines.size() + 1);
                v.addProperty("RefID", refId);
                v.addProperty("RefDetailID", refId + "-" + (voucherLines.size() + 1));
                v.addProperty("Description", str(line, "InventoryItemName"));
                v.addProperty("LotNo", lot.getKey());
                v.addProperty("Quantity", lot.getValue());
                v.addProperty("PrimaryUnit", str(line, "PrimaryUnit"));
                v.addProperty("Quantity2", round(lot.getValue() / (double) Math.max(1, num(line, "ConvertValue"))));
                v.addProperty("SecondaryUnit", str(line, "SecondaryUnit"));
                voucherLines.add(v);
            }
        }
        boolean done = true;
        for (JsonObject line : lines(r, d)) done &= num(line, "QuantityRemain") == 0;
        setState(r, d, done ? "Done" : "Part");
        r.addProperty(d.name + "Time", num(r, d.name + "Time") + 1);

        JsonObject voucher = new JsonObject();
        voucher.addProperty("RefID", refId);
        voucher.addProperty("RequestId", str(r, "Id"));
        voucher.addProperty("RefNoFinance", refNo);
        voucher.addProperty("PostedDate", now());
        voucher.addProperty("Vehicle", vehicle);
        voucher.addProperty("Driver", driver);
        voucher.add(d.name + "Detail", voucherLines);
        rows("vouchers").add(voucher);
        history(str(r, "Id"), d.verb, userName, str(b, "comment"), vehicle, driver);

        JsonObject res = result(0, d.verb + " thành công, phiếu " + refNo);
        if (d == OUT) {
            res.addProperty("outwardMisaID", refId);
            res.addProperty("outwardMisaNo", refNo);
        }
        return res;
    }

    /**
     * Outward takes q from the organization's item of the request's company, lot by lot (what no lot
     * covers is still written on the voucher, with an empty LotNo). Inward adds q to the line's LotNo
     * (default: the request's VoucherRefNo), creating item and lot when missing. Returns lot -> quantity.
     */
    private Map<String, Long> moveStock(Dir d, JsonObject r, JsonObject line, long q) {
        Map<String, Long> moved = new LinkedHashMap<>();
        JsonObject item = null;
        for (JsonObject o : rows("onhand", "OrganizationId", str(r, "OrganizationId"))) {
            if (str(o, "Company").equals(str(r, "Company")) && str(o, "ItemCode").equals(str(line, "InventoryItemCode"))) {
                item = o;
            }
        }
        if (d == IN && item == null) {
            item = new JsonObject();
            item.addProperty("ItemID", "IT-" + (++counter));
            item.addProperty("ItemCode", str(line, "InventoryItemCode"));
            item.addProperty("ItemName", str(line, "InventoryItemName"));
            item.addProperty("OrganizationId", str(r, "OrganizationId"));
            item.addProperty("Company", str(r, "Company"));
            item.addProperty("Unit1", str(line, "PrimaryUnit"));
            item.addProperty("Unit2", str(line, "SecondaryUnit"));
            item.addProperty("ConvertValue", Math.max(1, num(line, "ConvertValue")));
            item.add("Lots", new JsonArray());
            rows("onhand").add(item);
        }
        if (d == IN) {
            String lotNo = str(line, "LotNo").isEmpty() ? str(r, "VoucherRefNo") : str(line, "LotNo");
            JsonObject lot = first(item.getAsJsonArray("Lots"), "LotNo", lotNo);
            if (lot == null) {
                lot = new JsonObject();
                lot.addProperty("LotNo", lotNo);
                item.getAsJsonArray("Lots").add(lot);
            }
            lot.addProperty("Quantity1", num(lot, "Quantity1") + q);
            moved.put(lotNo, q);
            return moved;
        }
        long left = q;
        for (JsonObject lot : item == null ? new ArrayList<JsonObject>() : list(item.getAsJsonArray("Lots"))) {
            long taken = Math.min(left, num(lot, "Quantity1"));
            if (taken <= 0) continue;
            lot.addProperty("Quantity1", num(lot, "Quantity1") - taken);
            moved.merge(str(lot, "LotNo"), taken, Long::sum);
            left -= taken;
        }
        if (left > 0) moved.merge("", left, Long::sum);
        return moved;
    }

    private JsonObject close(Dir d, JsonObject b, String userName) {
        String id = str(b, d.name + "Id", d.name.toLowerCase(Locale.ROOT) + "Id");
        JsonObject r = request(d, id);
        if (r == null) throw new Fail(200, null, "Không tìm thấy phiếu " + id);
        if (num(r, "AllowTransition") != 1) {
            throw new Fail(200, null, "Phiếu " + str(r, "VoucherRefNo") + " đang ở trạng thái \"" + str(r, "StatusName")
                    + "\", không thể hủy");
        }
        setState(r, d, "Closed");
        history(str(r, "Id"), "Hủy phiếu", userName, str(b, "comment"), "", "");
        return result(0, "Đã hủy phiếu " + str(r, "VoucherRefNo"));
    }

    private JsonObject vouchers(Dir d, JsonObject b) {
        String id = str(b, d.name + "Id", d.name.toLowerCase(Locale.ROOT) + "Id");
        if (request(d, id) == null) throw new Fail(200, null, "Không tìm thấy phiếu " + id);
        JsonObject res = result(0, "");
        JsonArray list = new JsonArray();
        for (JsonObject v : rows("vouchers", "RequestId", id)) list.add(v);
        res.addProperty("VoucherList", GSON.toJson(list));
        return res;
    }

    private JsonObject photoCreate(JsonObject b, String userName) {
        String id = str(b, "TransactionID");
        if (request(OUT, id) == null && request(IN, id) == null) throw new Fail(200, null, "Không tìm thấy phiếu " + id);
        String photo = str(b, "Photo").replaceFirst("^data:[^,]*,", "");
        byte[] jpeg;
        try {
            jpeg = Base64.getMimeDecoder().decode(photo);
        } catch (IllegalArgumentException e) {
            jpeg = new byte[0];
        }
        if (jpeg.length == 0) throw new Fail(200, null, "Ảnh không hợp lệ");
        JsonObject p = new JsonObject();
        p.addProperty("Id", "P-" + (++counter));
        p.addProperty("TransactionID", id);
        p.addProperty("SeqNum", rows("photos", "TransactionID", id).size() + 1);
        p.addProperty("CreatorName", userName);
        p.addProperty("CreatedTime", now());
        rows("photos").add(p);
        photos.put(str(p, "Id"), jpeg);
        return result(0, "Tải ảnh lên thành công");
    }

    private String storePage(String packageName) {
        JsonObject row = first(rows("storeVersions"), "PackageName", packageName);
        if (row == null) throw new Fail(404, "NotFound", "Không tìm thấy ứng dụng " + packageName);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + packageName + "</title></head><body>"
                + "<div itemscope itemtype=\"http://schema.org/SoftwareApplication\">"
                + "<h1 itemprop=\"name\">" + str(row, "Name", "PackageName") + "</h1>"
                + "<div>Current Version <span itemprop=\"softwareVersion\">" + str(row, "Version") + "</span></div>"
                + "</div></body></html>";
    }
}
