// Stand-in for the store's server (Spirits.svc and the notification API): answers from spirits-data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Every answer is computed from the data file and the request. Sales lines and orders carry
 * "day" (days before today); stock quantities are Jan-Dec per year, this year first.
 */
public class SpiritsServer {

    private static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM-dd-yyyy");
    private static final String[] MONTHS = {"jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec"};
    private static final Pattern AD_IMAGE = Pattern.compile("/ads/(\\d+)\\.png");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
    private final Map<String, Boolean> notify = new ConcurrentHashMap<>();
    private final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<>());

    private SpiritsServer(int port) throws IOException {
        String file = System.getProperty("spirits.data", "stubs/server/spirits-data.json");
        data = JsonParser.parseString(Files.readString(Paths.get(file))).getAsJsonObject();
        for (JsonObject user : list("users")) {
            passwords.put(str(user, "email").toLowerCase(Locale.ROOT), str(user, "password"));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static SpiritsServer start(int port) throws IOException {
        return new SpiritsServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Feedback texts received, with the sender's keys. */
    public List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Notification settings kept, by "StoreId|Email|DeviceId|DeviceTypeId". */
    public Map<String, Boolean> notifySettings() {
        return new LinkedHashMap<>(notify);
    }

    /** Devices registered through SetDeviceInfo, by UniqueID. */
    public Map<String, Map<String, String>> devices() {
        return new LinkedHashMap<>(devices);
    }

    public static void main(String[] args) throws IOException {
        SpiritsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Spirits server stand-in at " + server.url());
    }

    /** A refused request: its HTTP status and the message sent back. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = url().substring(7);
            if ("GET".equals(ex.getRequestMethod())) {
                Matcher m = AD_IMAGE.matcher(path);
                if (path.equals("/")) send(ex, 200, "text/html; charset=utf-8", PAGE.getBytes(StandardCharsets.UTF_8));
                else if (m.matches()) send(ex, 200, "image/png", png(ad(Integer.parseInt(m.group(1)))));
                else throw new Fail(404, "Not found: " + path);
                return;
            }
            Map<String, String> req = body(ex);
            Object reply;
            switch (path) {
                case "/spirits/spirits.svc/spiritsgo":
                case "/spirits.svc/spiritsgo": reply = report(req, host); break;
                case "/spirits/spirits.svc/setdeviceinfo": reply = setDevice(req); break;
                case "/spirits/spirits.svc/feedback": reply = addFeedback(req); break;
                case "/spirits/spirits.svc/getads": reply = ads(req.get("AdsType"), host, "adUrl", "targetUrl"); break;
                case "/spirits/spirits.svc/asiwhatsnew": reply = ads("W", host, "adurl", "targeturl"); break;
                case "/api/notify/set": reply = setNotify(req); break;
                case "/api/notify/get": reply = row("data", row("Active", notify.getOrDefault(deviceKey(req), false))); break;
                default: throw new Fail(404, "Not found: " + path);
            }
            sendJson(ex, 200, reply);
        } catch (Fail f) {
            sendJson(ex, f.code, row("Status", 0, "Message", f.getMessage()));
        } catch (RuntimeException e) {
            sendJson(ex, 500, row("Status", 0, "Message", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private Object report(Map<String, String> req, String host) {
        String type = req.getOrDefault("RptType", "");
        switch (type.toUpperCase(Locale.ROOT)) {
            case "LOGIN": return login(req, host);
            case "CHANGEPWD": return changePassword(req);
            case "BYHOURLY": return byHourly(req);
            case "BYPAYMENT": return byPayment(req);
            case "BYCATEGORY": return byCategory(req);
            case "BYCATEGORYINV": return inventory(req);
            case "BYPURCHASEORD": return purchases(req);
            case "BYEMPLOYEE": return employees(req);
            case "BYSEARCH": return search(req);
            case "BYSALESANALYSIS": return salesAnalysis(req);
            default: throw new Fail(400, "Unknown RptType: " + type);
        }
    }

    // ---- account ----

    private Object login(Map<String, String> req, String host) {
        String email = req.getOrDefault("UserEmailID", "").trim().toLowerCase(Locale.ROOT);
        JsonObject user = first(list("users"), u -> str(u, "email").equalsIgnoreCase(email));
        if (user == null || !req.getOrDefault("UserEmailPwd", "").equals(passwords.get(email))) {
            return row("Status", 0, "Message", "Invalid email or password");
        }
        int corp = user.get("corp").getAsInt();
        List<Object> stores = new ArrayList<>();
        for (JsonObject s : list("stores")) {
            if (s.get("corp").getAsInt() == corp) stores.add(row("StoreID", s.get("id").getAsInt(), "Storename", str(s, "name")));
        }
        if (stores.isEmpty()) return row("Status", 0, "Message", "No store for this account");
        JsonObject splash = first(list("ads"), a -> str(a, "type").equals("S"));
        JsonObject banner = first(list("ads"), a -> str(a, "type").equals("B"));
        Map<String, Object> ad = row();
        if (splash != null) ad.putAll(row("SplashAdImage", adImage(splash, host), "SplashAdImageUrlTarget", str(splash, "target")));
        if (banner != null) ad.putAll(row("BannerAdImage", adImage(banner, host), "BannerAdImageUrlTarget", str(banner, "target")));
        return row("Status", 1, "Message", "Login successful", "CorpID", corp,
                "storeid", ((Map<?, ?>) stores.get(0)).get("StoreID"), "IPAddress", host, "localip", host,
                "StoreDetail", stores, "AdsImage", List.of(ad));
    }

    private Object changePassword(Map<String, String> req) {
        String email = req.getOrDefault("UserEmailID", "").trim().toLowerCase(Locale.ROOT);
        String old = passwords.get(email);
        String fresh = req.getOrDefault("UserEmailPwd", "");
        if (old == null || !old.equals(req.get("OldPassword"))) throw new Fail(401, "Old password is incorrect");
        if (fresh.isBlank()) throw new Fail(400, "New password is empty");
        passwords.put(email, fresh);
        return row("Status", 1, "Message", "Password changed successfully");
    }

    private Object addFeedback(Map<String, String> req) {
        if (req.getOrDefault("Feedback", "").isBlank()) throw new Fail(400, "Feedback is empty");
        feedback.add(req);
        return row("Status", 1, "Message", "Success");
    }

    private Object setDevice(Map<String, String> req) {
        String id = req.getOrDefault("UniqueID", req.getOrDefault("DeviceID", ""));
        if (id.isBlank()) throw new Fail(400, "No device id");
        devices.put(id, req);
        return row("Status", 1, "Message", "Device registered");
    }

    private Object setNotify(Map<String, String> req) {
        notify.put(deviceKey(req), Boolean.parseBoolean(req.get("Active")));
        return row("Status", 1, "Message", "Saved");
    }

    private static String deviceKey(Map<String, String> req) {
        return req.get("StoreId") + "|" + req.get("Email") + "|" + req.get("DeviceId") + "|" + req.get("DeviceTypeId");
    }

    // ---- sales reports ----

    private Object byHourly(Map<String, String> req) {
        List<Object> rows = new ArrayList<>();
        group(dated("sales", req), l -> l.get("hour").getAsInt()).forEach((h, ls) -> rows.add(row(
                "hour", hourRange(h), "code", hourCode(h), "hits", hits(ls),
                "Net Amount", sum(ls, "amt"), "keyval", "Net Amount", "key1", "code")));
        return row("Summary", rows);
    }

    private Object byPayment(Map<String, String> req) {
        List<JsonObject> lines = dated("sales", req);
        Set<String> counted = new HashSet<>();
        List<JsonObject> drawers = dated("drawers", req);
        for (JsonObject d : drawers) counted.add(cell(d));
        List<Object> rows = new ArrayList<>();
        group(lines, l -> str(l, "pay")).forEach((pay, ls) -> {
            BigDecimal expected = sum(ls, "amt");
            List<JsonObject> ds = filter(drawers, d -> str(d, "pay").equals(pay));
            // a day without a drawer count is taken as balanced: counted what was expected
            BigDecimal count = sum(ds, "counted").add(sum(filter(ls, l -> !counted.contains(cell(l))), "amt"));
            BigDecimal pickups = sum(ds, "pickups");
            rows.add(row("payment", pay, "hits", hits(ls), "expected", expected, "pickups", pickups,
                    "counted", count, "overshort", count.add(pickups).subtract(expected),
                    "keyval", "expected", "key1", "payment"));
        });
        List<Object> voids = new ArrayList<>();
        group(filter(lines, l -> num(l, "voids").signum() > 0), l -> str(l, "cat")).forEach((cat, ls) ->
                voids.add(row("category", cat, "voids", sum(ls, "voids"), "keyval", "voids", "key1", "category")));
        return row("Summary", rows, "VoidItems", voids);
    }

    private Object byCategory(Map<String, String> req) {
        List<Object> rows = new ArrayList<>();
        group(dated("sales", req), l -> str(l, "cat")).forEach((cat, ls) -> {
            BigDecimal net = sum(ls, "amt"), cost = sum(ls, "cost");
            rows.add(row("category", cat, "hits", hits(ls), "net", net, "cost", cost, "profit", net.subtract(cost),
                    "discount", sum(ls, "disc"), "keyval", "net", "key1", "category"));
        });
        return row("Summary", rows);
    }

    private Object employees(Map<String, String> req) {
        List<Object> summary = new ArrayList<>(), detail = new ArrayList<>();
        group(dated("sales", req), l -> str(l, "emp")).forEach((emp, ls) -> {
            JsonObject e = first(list("employees"), x -> str(x, "id").equals(emp));
            summary.add(row("empid", emp, "name", e == null ? emp : str(e, "name"), "hits", hits(ls),
                    "sales", sum(ls, "amt"), "voids", sum(ls, "voids"), "displayval", "name,hits,sales,voids"));
            group(ls, l -> hourRange(l.get("hour").getAsInt()) + " " + str(l, "cat")).forEach((k, g) ->
                    detail.add(row("empid", emp, "hour", k.substring(0, 11), "category", str(g.get(0), "cat"),
                            "hits", hits(g), "amount", sum(g, "amt"), "displayval", "hour,category,hits,amount")));
        });
        return row("Summary", summary, "Detail", detail);
    }

    private Object salesAnalysis(Map<String, String> req) {
        LocalDate to = date(req.get("ToDate") == null || req.get("ToDate").isEmpty() ? req.get("FromDate") : req.get("ToDate"));
        int days;
        switch (req.getOrDefault("SalesPeriod", "").toUpperCase(Locale.ROOT)) {
            case "D": days = 1; break;
            case "W": days = 7; break;
            case "Y": days = 365; break;
            default: days = 30;
        }
        LocalDate from = to.minusDays(days - 1), lastFrom = from.minusYears(1), lastTo = to.minusYears(1);
        Set<Integer> stores = stores(req);
        List<JsonObject> now = filter(list("sales"), l -> in(l, stores, from, to));
        List<JsonObject> before = filter(list("sales"), l -> in(l, stores, lastFrom, lastTo));
        if (now.isEmpty() && before.isEmpty()) return row();
        String prev = String.valueOf(lastTo.getYear()), cur = String.valueOf(to.getYear());
        return row("Summary", List.of(row(prev, sum(before, "amt"), cur, sum(now, "amt"), "displayval", prev + "," + cur,
                "key1", "Sales " + MDY.format(from) + " to " + MDY.format(to) + " against a year earlier")));
    }

    // ---- stock and purchases ----

    private Object inventory(Map<String, String> req) {
        LocalDate today = LocalDate.now();
        Set<Integer> stores = stores(req);
        List<String> months = new ArrayList<>();
        for (int i = 11; i >= 0; i--) {
            LocalDate m = today.minusMonths(i);
            months.add(MONTHS[m.getMonthValue() - 1] + m.getYear());
        }
        List<Object> rows = new ArrayList<>();
        group(filter(list("stock"), s -> stores.contains(s.get("store").getAsInt())), s -> str(s, "cat")).forEach((cat, items) -> {
            BigDecimal value = BigDecimal.ZERO;
            for (JsonObject s : items) value = value.add(num(s, "cost").multiply(num(s, "onhand")));
            Map<String, Object> r = row("category", cat, "value", money(value), "keyval", "value", "key1", "category",
                    "key2", String.join(",", months));
            for (int i = 11; i >= 0; i--) {
                LocalDate m = today.minusMonths(i);
                int q = 0;
                for (JsonObject s : items) q += monthQty(s, today.getYear() - m.getYear(), m.getMonthValue() - 1);
                r.put(MONTHS[m.getMonthValue() - 1] + m.getYear(), q);
            }
            rows.add(r);
        });
        return row("Summary", rows);
    }

    private Object search(Map<String, String> req) {
        String text = req.getOrDefault("Search", "").trim();
        Set<Integer> stores = stores(req);
        List<JsonObject> items = filter(list("stock"), s -> stores.contains(s.get("store").getAsInt()));
        List<Object> rows = new ArrayList<>();
        if (text.toUpperCase(Locale.ROOT).startsWith("HSTSUM:")) {
            String sku = text.substring(7).trim();
            int year = LocalDate.now().getYear();
            for (JsonObject s : filter(items, s -> str(s, "sku").equals(sku))) {
                for (int back = 0; back < s.getAsJsonArray("qty").size(); back++) {
                    Map<String, Object> r = row("sku", s.get("sku").getAsInt(), "store", s.get("store").getAsInt(),
                            "storeID", s.get("store").getAsInt(), "year", String.valueOf(year - back));
                    int total = 0;
                    for (int m = 0; m < 12; m++) {
                        int q = monthQty(s, back, m);
                        r.put(MONTHS[m] + "qty", q);
                        total += q;
                    }
                    r.put("total", total);
                    rows.add(r);
                }
            }
            rows.sort((a, b) -> ((String) ((Map<?, ?>) b).get("year")).compareTo((String) ((Map<?, ?>) a).get("year")));
            return row("Summary", rows);
        }
        String t = text.toLowerCase(Locale.ROOT);
        for (JsonObject s : items) {
            if (!text.isEmpty() && (str(s, "descript").toLowerCase(Locale.ROOT).contains(t) || str(s, "sku").contains(t))) {
                rows.add(row("sku", s.get("sku").getAsInt(), "descript", str(s, "descript"), "store", s.get("store").getAsInt(),
                        "category", str(s, "cat"), "size", str(s, "size"), "price", num(s, "price"), "onhand", s.get("onhand").getAsInt(),
                        "value", money(num(s, "cost").multiply(num(s, "onhand"))), "displayval", "category,size,price,onhand,value"));
            }
        }
        return row("Summary", rows);
    }

    private Object purchases(Map<String, String> req) {
        NumberFormat usd = NumberFormat.getCurrencyInstance(Locale.US);
        List<Object> summary = new ArrayList<>(), details = new ArrayList<>();
        LocalDate today = LocalDate.now();
        group(dated("orders", req), o -> o.get("vendor").getAsInt()).forEach((vendor, os) -> {
            summary.add(row("vendorname", str(os.get(0), "vendorname"), "vendor", vendor, "ordcount", os.size(),
                    "amount", usd.format(sum(os, "amt")), "keyval", "amount", "key1", "vendorname"));
            for (JsonObject o : os) {
                details.add(row("vendor", vendor, "po", str(o, "po"), "date", MDY.format(today.minusDays(o.get("day").getAsInt())),
                        "items", o.get("items").getAsInt(), "amount", usd.format(num(o, "amt")), "displayval", "po,date,items,amount"));
            }
        });
        return row("Summary", summary, "Details", details);
    }

    // ---- ads ----

    private Object ads(String type, String host, String imageKey, String targetKey) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject a : list("ads")) {
            if (!str(a, "type").equalsIgnoreCase(type == null ? "" : type)) continue;
            Map<String, Object> r = row(imageKey, adImage(a, host), targetKey, str(a, "target"), "name", str(a, "name"));
            if (a.has("price")) r.put("price", num(a, "price"));
            rows.add(r);
        }
        return row("Table", rows);
    }

    private static String adImage(JsonObject ad, String host) {
        return "http://" + host + "/ads/" + ad.get("id").getAsInt() + ".png";
    }

    private JsonObject ad(int id) {
        JsonObject a = first(list("ads"), x -> x.get("id").getAsInt() == id);
        if (a == null) throw new Fail(404, "No ad " + id);
        return a;
    }

    /** A plain PNG of the ad's colour, 320 x 160. */
    private static byte[] png(JsonObject ad) throws IOException {
        int rgb = Integer.parseInt(str(ad, "color").substring(1), 16), w = 320, h = 160;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(header);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt(body.length);
        d.write(t);
        d.write(body);
        d.writeInt((int) crc.getValue());
    }

    // ---- data helpers ----

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = data.getAsJsonArray(name);
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    /** The stores asked for: "Stores" (comma list), else "StoreID", else all of "CorpID". */
    private Set<Integer> stores(Map<String, String> req) {
        Set<Integer> out = new HashSet<>();
        String asked = req.getOrDefault("Stores", "");
        if (asked.isBlank() || asked.equals("null")) asked = req.getOrDefault("StoreID", "");
        for (String s : asked.split(",")) {
            if (s.trim().matches("\\d+")) out.add(Integer.parseInt(s.trim()));
        }
        if (out.isEmpty()) {
            for (JsonObject s : list("stores")) {
                if (str(s, "corp").equals(req.get("CorpID"))) out.add(s.get("id").getAsInt());
            }
        }
        return out;
    }

    /** Rows of a dated list within FromDate..ToDate and the stores asked for. */
    private List<JsonObject> dated(String name, Map<String, String> req) {
        LocalDate from = date(req.get("FromDate"));
        String to = req.get("ToDate");
        LocalDate until = to == null || to.isEmpty() ? from : date(to);
        Set<Integer> stores = stores(req);
        return filter(list(name), l -> in(l, stores, from, until));
    }

    private static boolean in(JsonObject line, Set<Integer> stores, LocalDate from, LocalDate to) {
        LocalDate d = LocalDate.now().minusDays(line.get("day").getAsInt());
        return stores.contains(line.get("store").getAsInt()) && !d.isBefore(from) && !d.isAfter(to);
    }

    private static LocalDate date(String text) {
        if (text == null || text.isBlank()) return LocalDate.now();
        try {
            return LocalDate.parse(text.trim(), MDY);
        } catch (RuntimeException e) {
            throw new Fail(400, "Bad date (MM-dd-yyyy): " + text);
        }
    }

    private static String cell(JsonObject line) {
        return line.get("day") + "/" + line.get("store") + "/" + str(line, "pay");
    }

    /** Quantity of a month (0-11) some years back; months still to come this year count 0. */
    private static int monthQty(JsonObject item, int yearsBack, int month) {
        JsonArray years = item.getAsJsonArray("qty");
        if (yearsBack >= years.size() || (yearsBack == 0 && month >= LocalDate.now().getMonthValue())) return 0;
        return years.get(yearsBack).getAsJsonArray().get(month).getAsInt();
    }

    private static String hourRange(int h) {
        return String.format("%02d:00-%02d:59", h, h);
    }

    private static String hourCode(int h) {
        return (h % 12 == 0 ? 12 : h % 12) + (h < 12 ? "AM" : "PM");
    }

    private static <K extends Comparable<K>> Map<K, List<JsonObject>> group(List<JsonObject> rows, Function<JsonObject, K> key) {
        Map<K, List<JsonObject>> out = new TreeMap<>();
        for (JsonObject r : rows) out.computeIfAbsent(key.apply(r), k -> new ArrayList<>()).add(r);
        return out;
    }

    private static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) if (keep.test(r)) out.add(r);
        return out;
    }

    private static JsonObject first(List<JsonObject> rows, Predicate<JsonObject> match) {
        for (JsonObject r : rows) if (match.test(r)) return r;
        return null;
    }

    private static BigDecimal sum(List<JsonObject> rows, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject r : rows) total = total.add(num(r, field));
        return money(total);
    }

    private static int hits(List<JsonObject> rows) {
        int total = 0;
        for (JsonObject r : rows) total += r.get("hits").getAsInt();
        return total;
    }

    private static BigDecimal num(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsBigDecimal() : BigDecimal.ZERO;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsString() : "";
    }

    private static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) r.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return r;
    }

    // ---- HTTP ----

    /** The request's fields: a JSON object, a multipart form or a url-encoded form. */
    private static Map<String, String> body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> out = new LinkedHashMap<>();
        if (text.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) out.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : text.split("--" + Pattern.quote(boundary))) {
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                int start = part.indexOf("\r\n\r\n");
                if (name.find() && start >= 0) out.put(name.group(1), part.substring(start + 4).replaceAll("\r\n$", ""));
            }
        } else if (!text.isBlank()) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return out;
    }

    private void sendJson(HttpExchange ex, int code, Object reply) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The store web app page that Spirits Mobility loads. */
    private static final String PAGE = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>Store web app</title></head>\n"
            + "<body style=\"font-family:sans-serif\">\n<h2>Store web app</h2>\n"
            + "<button id=\"scan\" onclick=\"Android.scanBarcode()\">Scan barcode</button>\n"
            + "<button id=\"exit\" onclick=\"Android.nextScreen()\">Exit</button>\n"
            + "<p>Scan status: <span id=\"status\">none</span></p>\n<p>Code: <span id=\"code\"></span></p>\n"
            + "<p id=\"text\"></p>\n<script>\n"
            + "function read(r) { return typeof r === 'string' ? JSON.parse(r) : r; }\n"
            + "function scanResults(json) { var r = read(json);\n"
            + "  document.getElementById('status').textContent = r.status == 1 ? 'scanned' : 'no code';\n"
            + "  document.getElementById('code').textContent = r.data || ''; }\n"
            + "function showText(json) { var r = read(json);\n"
            + "  document.getElementById('text').textContent = 'Scanned ' + r.data; }\n"
            + "</script>\n</body></html>\n";
}
