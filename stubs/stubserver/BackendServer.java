// Stands in for the app's backend server: the api/app/1 paths, the /site/student paths of the student's api_domain and
// the fixed-host paths (site config and domain lists, gateway log-in and register, package check, IP lookup), answered
// on loopback from in-memory state seeded from seed.json, in the app's {is_success, error_cd, error, item, data} envelope.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;

public final class BackendServer {
    private static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String SVC = "site::basic::api::app::v1::";
    private static final String INDEX = SVC + "index";

    private final HttpServer http;
    private final String base;
    private final JsonObject s;
    private final Map<String, long[]> sessions = new HashMap<>(); // token or jwt -> {student id, expiry millis}
    private final Map<String, String> codes = new HashMap<>();    // e-mail or mobile -> verification code
    private final Map<String, JsonObject> activations = new HashMap<>(); // activation code -> verified e-mail and password
    private final Random random = new Random();
    private int nextId = 10000;
    private static ZoneId zone = ZoneId.of("UTC"); // the seed's site's zone (its students' too): now, today and lesson dates

    private static final class Fail extends RuntimeException {
        final int code;
        final String service;

        Fail(int code, String msg, String service) {
            super(msg);
            this.code = code;
            this.service = service;
        }
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        s = JsonParser.parseString(seedText().replace("{base}", base)).getAsJsonObject();
        zone = ZoneId.of(str(s.getAsJsonObject("site"), "default_time_zone", "UTC"));
        relativeDates(s);
        for (JsonElement e : arr("lessons")) {
            JsonObject l = e.getAsJsonObject();
            if (l.has("in_minutes")) { // a lesson that starts N minutes from now
                LocalDateTime t = LocalDateTime.now(zone).plusMinutes(l.remove("in_minutes").getAsInt());
                l.addProperty("day", t.toLocalDate().toEpochDay() - LocalDate.now(zone).toEpochDay());
                l.addProperty("time_from", hhmm(t.getHour() * 60 + t.getMinute()));
            }
            l.addProperty("start_date", LocalDate.now(zone).plusDays(l.remove("day").getAsInt()).toString());
            if (l.has("room")) RoomServer.hub().setInfo(str(l, "id"), l.getAsJsonObject("room")); // its classroom's kind
            l.addProperty("time_to", hhmm(min(str(l, "time_from")) + length(curriculum(num(l, "curriculum_id", 0)))));
        }
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    private static String seedText() throws IOException {
        String file = System.getProperty("stubserver.seed");
        if (file != null) return Files.readString(Path.of(file));
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return Files.readString(Path.of("stubs/stubserver/seed.json"));
    }

    /** Seed values "+N"/"-N" under keys ending in _time or _date are day offsets from today. */
    private static void relativeDates(JsonElement e) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(BackendServer::relativeDates);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            JsonElement v = en.getValue();
            String k = en.getKey();
            if (v.isJsonPrimitive() && v.getAsString().matches("[+-]\\d+") && (k.endsWith("_time") || k.endsWith("_date"))) {
                LocalDateTime t = LocalDate.now(zone).plusDays(Integer.parseInt(v.getAsString())).atTime(10, 0);
                en.setValue(new JsonPrimitive(k.endsWith("_date") ? t.toLocalDate().toString() : DT.format(t)));
            } else relativeDates(v);
        }
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            JsonObject p = params(ex);
            synchronized (this) {
                advanceLessons();
                out = route(path, p, ex.getRequestHeaders());
            }
        } catch (Fail f) {
            out = fail(f.code, f.getMessage(), f.service);
        } catch (RuntimeException e) {
            status = 500;
            out = fail(500, String.valueOf(e), SVC + "error");
        }
        if (out == null) {
            status = 404;
            out = fail(404, "not found", SVC + "error");
        }
        boolean json = out instanceof JsonElement;
        byte[] b = out instanceof byte[] ? (byte[]) out : out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "image/png"
                : (json ? "application/json" : out.toString().startsWith("<") ? "text/html" : "text/plain") + "; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private static JsonObject params(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("multipart")) {
            p.addProperty("_upload_bytes", body.length);
        } else if (text.startsWith("{")) {
            JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        } else {
            form(text, p);
        }
        return p;
    }

    private static void form(String q, JsonObject p) {
        if (q == null) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.addProperty(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String v) {
        return URLDecoder.decode(v, StandardCharsets.UTF_8);
    }

    private static JsonObject env(String service, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("is_success", 1);
        o.addProperty("error_cd", 0);
        o.add("errors", new JsonArray());
        o.addProperty("service_name", service);
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject fail(int code, String msg, String service) {
        JsonObject o = new JsonObject();
        o.addProperty("is_success", 0);
        o.addProperty("error_cd", code);
        o.addProperty("error", msg);
        o.add("errors", new JsonArray());
        o.addProperty("service_name", service);
        return o;
    }

    // ------------------------------------------------------------------ small helpers

    private JsonArray arr(String key) {
        if (!s.has(key)) s.add(key, new JsonArray());
        return s.getAsJsonArray(key);
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String str(JsonObject o, String k, String def) {
        String v = str(o, k);
        return v == null || v.isEmpty() ? def : v;
    }

    private static int num(JsonObject o, String k, int def) {
        try {
            return Integer.parseInt(str(o, k, "" + def).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String need(JsonObject p, String... keys) {
        for (String k : keys) if (str(p, k, null) != null) return str(p, k);
        throw new Fail(422, keys[0] + " is required", SVC + "validate");
    }

    private JsonObject find(String key, Predicate<JsonObject> test) {
        for (JsonElement e : arr(key)) if (test.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    private List<JsonObject> all(String key, Predicate<JsonObject> test) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : arr(key)) if (test.test(e.getAsJsonObject())) r.add(e.getAsJsonObject());
        return r;
    }

    private static JsonArray jarr(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v == null ? null : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    private static int min(String hhmm) {
        return LocalTime.parse(hhmm.length() == 4 ? "0" + hhmm : hhmm.substring(0, 5)).toSecondOfDay() / 60;
    }

    private static String hhmm(int minutes) {
        return String.format("%02d:%02d", minutes / 60 % 24, minutes % 60);
    }

    private static String now() {
        return DT.format(LocalDateTime.now(zone));
    }

    private int newId() {
        return ++nextId;
    }

    private String code(String target) {
        String c = String.format("%06d", random.nextInt(1_000_000));
        codes.put(target, c);
        System.err.println("[stubserver] verification code for " + target + ": " + c);
        return c;
    }

    /** Every issued token expires now, as when their time runs out (the next call with one answers error_cd 604). */
    public synchronized void expireSessions() {
        sessions.values().forEach(ss -> ss[1] = System.currentTimeMillis() - 1);
    }

    /** The code last sent to an e-mail address or mobile number (there is no mail or SMS to read it from). */
    public synchronized String lastCode(String target) {
        return codes.get(target);
    }

    private void checkCode(String target, String code) {
        if (code == null || !code.equals(codes.get(target))) throw new Fail(423, "verification code is incorrect", SVC + "validate");
        codes.remove(target);
    }

    /** A paged slice: {pager, list} from page/limit; an empty list is on page 0 (the home pages read that as no lessons). */
    private static JsonObject paged(List<? extends JsonElement> items, JsonObject p, int defLimit) {
        int limit = Math.max(1, num(p, "limit", num(p, "pageSize", defLimit)));
        int total = items.size(), pages = (total + limit - 1) / limit;
        int page = Math.max(1, num(p, "page", num(p, "pageNo", 1)));
        int from = Math.min(total, (page - 1) * limit), to = Math.min(total, from + limit);
        JsonObject pager = obj("page", total == 0 ? 0 : page, "limit", "" + limit, "total", "" + total, "counts", "" + total,
                "pages_total", pages, "offset", "" + from, "start", from, "end", to, "next", page < pages ? page + 1 : 0,
                "prev", page > 1 ? page - 1 : null);
        return obj("pager", pager, "list", jarr(items.subList(from, to)));
    }

    // ------------------------------------------------------------------ domain: students, teachers, lessons

    private JsonObject student(int id) {
        return find("students", st -> num(st, "id", 0) == id);
    }

    private JsonObject me(Headers h) {
        String t = h.getFirst("token");
        if (t == null || t.isEmpty() || "null".equals(t)) t = String.valueOf(h.getFirst("Authorization")).replaceFirst("^Bearer ", "");
        if (t.isEmpty() || "null".equals(t)) throw new Fail(602, "token is required", INDEX);
        long[] ss = sessions.get(t);
        if (ss == null) throw new Fail(603, "token is invalid", INDEX);
        JsonObject st = student((int) ss[0]);
        if (ss[1] < System.currentTimeMillis() || st == null || st.has("inactive")) {
            sessions.remove(t);
            throw new Fail(604, "token has expired", INDEX);
        }
        return st;
    }

    private String newSession(JsonObject st) {
        String t = UUID.randomUUID().toString().replace("-", "");
        sessions.put(t, new long[]{num(st, "id", 0), System.currentTimeMillis() + num(s, "token_ttl_minutes", 1440) * 60_000L});
        return t;
    }

    private JsonObject curriculum(int id) {
        return find("curricula", c -> num(c, "id", 0) == id);
    }

    private static int length(JsonObject curriculum) {
        return (curriculum == null ? 30 : num(curriculum, "lesson_time_id", 30)) - 5;
    }

    private JsonObject teacher(JsonObject p) {
        String id = str(p, "teacher_id", null), uid = str(p, "teacher_uid", null);
        JsonObject t = find("teachers", x -> (id != null && id.equals(str(x, "id"))) || (uid != null && uid.equals(str(x, "teacherUid"))));
        if (t == null) throw new Fail(404, "teacher not found", SVC + "teacher");
        return t;
    }

    private JsonObject studentJson(JsonObject st) {
        JsonObject o = st.deepCopy();
        for (String k : new String[]{"passwd", "bookmarks", "tickets", "subscription", "device_info"}) o.remove(k);
        JsonArray common = new JsonArray();
        for (JsonElement id : st.getAsJsonArray("common_curriculum_ids")) {
            JsonObject c = curriculum(id.getAsInt());
            if (c != null) common.add(c);
        }
        o.add("common_curriculum_ids", common);
        o.addProperty("points", "" + num(st, "points", 0));
        o.addProperty("name", str(st, "first_name", "") + " " + str(st, "last_name", ""));
        o.addProperty("has_active_tickets", usableTickets(st, null).isEmpty() ? 0 : 1);
        o.addProperty("has_ftl_lesson", all("lessons", l -> num(l, "student_id", 0) == num(st, "id", 0) && isFtl(l)).isEmpty() ? 0 : 1);
        o.addProperty("total_ticket_log", "" + st.getAsJsonArray("tickets").size());
        o.addProperty("total_follow", "" + st.getAsJsonArray("bookmarks").size());
        JsonArray family = new JsonArray();
        if (st.has("family_id")) {
            for (JsonObject m : all("students", x -> str(st, "family_id").equals(str(x, "family_id", "")) && !x.has("inactive"))) {
                family.add(obj("id", num(m, "id", 0), "nickname", str(m, "nickname"), "image_file", str(m, "image_file", "")));
            }
        }
        o.add("family", family);
        return o;
    }

    private JsonObject loginJson(JsonObject st, String token) {
        JsonArray hot = new JsonArray();
        new TreeSet<>(List.of("18:00", "19:00", "20:00")).forEach(hot::add);
        return obj("token", token, "api_domain", base, "_domain", base, "domain", base, "hot_reserve_time", hot, "student", studentJson(st));
    }

    private JsonObject teacherJson(JsonObject t, JsonObject st) {
        JsonObject o = t.deepCopy();
        o.remove("weekdays");
        o.remove("times");
        String id = str(t, "id");
        int marked = st != null && has(st.getAsJsonArray("bookmarks"), id) ? 1 : 0;
        int fans = all("students", x -> has(x.getAsJsonArray("bookmarks"), id)).size();
        int reviews = all("teacher_reviews", r -> id.equals(str(r, "teacher_id"))).size();
        o.addProperty("bookmarked", fans);
        o.addProperty("isbookmarked", marked);
        o.addProperty("collections", fans);
        o.addProperty("reviewsTotal", "" + reviews);
        o.addProperty("fixed_ok", "1");
        if (o.has("detail")) o.getAsJsonObject("detail").addProperty("reviews_total", "" + reviews);
        return o;
    }

    private static LocalDateTime startOf(JsonObject l) {
        return LocalDate.parse(str(l, "start_date")).atTime(LocalTime.ofSecondOfDay(min(str(l, "time_from")) * 60L));
    }

    private static LocalDateTime endOf(JsonObject l) {
        return startOf(l).plusMinutes(minutes(l));
    }

    /** A lesson's length: time_to wraps at 24:00 for a lesson that runs past midnight. */
    private static int minutes(JsonObject l) {
        return Math.floorMod(min(str(l, "time_to")) - min(str(l, "time_from")), 24 * 60);
    }

    private static boolean active(JsonObject l) {
        int st = num(l, "status_id", 0);
        return st == 1 || st == 2;
    }

    private boolean isFtl(JsonObject l) {
        JsonObject c = curriculum(num(l, "curriculum_id", 0));
        return c != null && num(c, "is_ftl", 0) == 1;
    }

    /** Reserved lessons go in class when they start and complete when they end. */
    private void advanceLessons() {
        LocalDateTime now = LocalDateTime.now(zone);
        for (JsonElement e : arr("lessons")) {
            JsonObject l = e.getAsJsonObject();
            if (active(l) && !now.isBefore(endOf(l))) l.addProperty("status_id", 3);
            else if (num(l, "status_id", 0) == 1 && !now.isBefore(startOf(l))) l.addProperty("status_id", 2);
        }
    }

    private static String statusName(int id) {
        switch (id) {
            case 1: return "Reserved";
            case 2: return "In class";
            case 3: case 4: case 5: return "Completed";
            case 9: return "Canceled";
            default: return "Other";
        }
    }

    private JsonObject lessonJson(JsonObject l, JsonObject st) {
        JsonObject o = l.deepCopy();
        int status = num(l, "status_id", 0);
        JsonObject c = curriculum(num(l, "curriculum_id", 0));
        JsonObject t = find("teachers", x -> str(x, "id").equals(str(l, "teacher_id")));
        o.addProperty("teacher_id", num(l, "teacher_id", 0));
        o.add("teacher", t == null ? null : teacherJson(t, st));
        o.add("curriculum", c);
        o.addProperty("time_id", c == null ? 30 : num(c, "lesson_time_id", 30)); // the lesson-time master's id (its length)
        o.addProperty("start_time", DT.format(startOf(l)));
        o.addProperty("end_time", DT.format(endOf(l)));
        o.addProperty("status_name", statusName(status));
        o.addProperty("can_cancel", status == 1 && LocalDateTime.now(zone).isBefore(startOf(l)) ? "1" : "0");
        o.addProperty("one_to_one_or_group", "1");
        o.addProperty("paid_by", num(l, "paid_by_id", 1) == 2 ? "ticket" : "points");
        o.addProperty("classroom_url", str(l, "classroom_url", str(s, "classroom_url", base + "classroom/{id}")).replace("{id}", str(l, "id")));
        o.addProperty("can_preview", 1);
        o.addProperty("is_review", l.has("teacher_review") ? 1 : 0);
        o.addProperty("can_post_review", status >= 3 && status <= 5 && !l.has("teacher_review") ? 1 : 0);
        o.addProperty("can_switch_curriculum", status == 1 ? 1 : 0);
        o.add("teacher_available_curiculums", jarr(switchable(l)));
        o.addProperty("can_playback", l.has("talk_playpath") || l.has("xdy_playpath") ? "1" : "0");
        if (!l.has("reserved_by")) o.addProperty("reserved_by", "student");
        if (!l.has("teacher_review")) o.add("teacher_review", new JsonObject());
        if (!l.has("canceled_time")) o.addProperty("canceled_time", "");
        if (!l.has("assessment")) o.add("assessment", new JsonObject());
        if (c != null) {
            o.addProperty("curriculum_study_page", all("lessons", x -> num(x, "student_id", 0) == num(l, "student_id", 0)
                    && num(x, "curriculum_id", 0) == num(c, "id", 0) && num(x, "status_id", 0) >= 3 && num(x, "status_id", 0) <= 5).size());
        }
        return o;
    }

    /** The curricula a lesson may change to: its teacher's, of the lesson's length, no trial lesson. */
    private List<JsonObject> switchable(JsonObject l) {
        JsonObject t = find("teachers", x -> str(x, "id").equals(str(l, "teacher_id"))), c = curriculum(num(l, "curriculum_id", 0));
        return all("curricula", x -> t != null && has(t.getAsJsonArray("available_curriculum_codes"), str(x, "code"))
                && num(x, "is_ftl", 0) == 0 && length(x) == length(c));
    }

    private JsonObject myLesson(JsonObject st, JsonObject p) {
        int id = Integer.parseInt(need(p, "id", "lesson_id", "lessonId"));
        JsonObject l = find("lessons", x -> num(x, "id", 0) == id && num(x, "student_id", 0) == num(st, "id", 0));
        if (l == null) throw new Fail(404, "lesson not found", SVC + "lesson");
        return l;
    }

    private boolean teaches(JsonObject t, LocalDate d, String from) {
        int wd = d.getDayOfWeek().getValue() % 7;
        for (JsonElement w : t.getAsJsonArray("weekdays")) if (w.getAsInt() % 7 == wd) return has(t.getAsJsonArray("times"), from);
        return false;
    }

    private boolean overlaps(Predicate<JsonObject> who, LocalDate d, int from, int len) {
        LocalDateTime t = d.atStartOfDay().plusMinutes(from);
        for (JsonElement e : arr("lessons")) {
            JsonObject l = e.getAsJsonObject();
            if (active(l) && who.test(l) && startOf(l).isBefore(t.plusMinutes(len)) && t.isBefore(endOf(l))) return true;
        }
        return false;
    }

    private boolean inWindow(LocalDate d, String from) {
        LocalDateTime t = d.atTime(LocalTime.ofSecondOfDay(min(from) * 60L));
        return t.isAfter(LocalDateTime.now(zone)) && !d.isAfter(LocalDate.now(zone).plusDays(num(s, "reserve_days", 14)));
    }

    private boolean slotFree(JsonObject t, LocalDate d, String from, int len) {
        String tid = str(t, "id");
        return teaches(t, d, from) && inWindow(d, from) && !overlaps(l -> tid.equals(str(l, "teacher_id")), d, min(from), len);
    }

    private JsonObject pickCurriculum(JsonObject st, JsonObject p) {
        String id = str(p, "curriculum_id", null), code = str(p, "curriculum_code", null);
        JsonObject c = id != null || code != null ? find("curricula", x -> String.valueOf(num(x, "id", 0)).equals(id) || str(x, "code").equals(code))
                : st.getAsJsonArray("common_curriculum_ids").size() > 0 ? curriculum(st.getAsJsonArray("common_curriculum_ids").get(0).getAsInt()) : null;
        if (c == null) throw new Fail(404, "curriculum not found", SVC + "lesson");
        return c;
    }

    private static int cost(JsonObject c, JsonObject t) {
        return num(c, "points", 0) + num(t, "points", 0);
    }

    private List<JsonObject> usableTickets(JsonObject st, JsonObject c) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : st.getAsJsonArray("tickets")) {
            JsonObject tl = e.getAsJsonObject(), tk = tl.getAsJsonObject("ticket");
            boolean curr = c == null || !tk.has("available_curriculum_codes") || has(tk.getAsJsonArray("available_curriculum_codes"), str(c, "code"));
            boolean date = str(tl, "can_reserve_to_time") == null || str(tl, "can_reserve_to_time").compareTo(now()) > 0;
            if (curr && date && num(tl, "used_total", 0) < num(tk, "lesson_size", 0)) r.add(tl);
        }
        return r;
    }

    /** Everything a reservation rests on; throws when the slot or the pay is not possible. */
    private Object[] checkReserve(JsonObject st, JsonObject p) {
        JsonObject t = teacher(p), c = pickCurriculum(st, p);
        LocalDate d = LocalDate.parse(need(p, "date", "start_date").substring(0, 10));
        String from = hhmm(min(need(p, "time_from", "from_time", "fromTime")));
        int len = length(c);
        if (!slotFree(t, d, from, len)) throw new Fail(409, "this time is not available", SVC + "lesson");
        if (overlaps(l -> num(l, "student_id", 0) == num(st, "id", 0), d, min(from), len))
            throw new Fail(409, "you already have a lesson at this time", SVC + "lesson");
        return new Object[]{t, c, d, from};
    }

    private JsonObject reserve(JsonObject st, JsonObject p, Integer orderId) {
        Object[] r = checkReserve(st, p);
        JsonObject t = (JsonObject) r[0], c = (JsonObject) r[1];
        int paid = num(p, "paid_by_id", 1), points = cost(c, t);
        if (paid != 2 && !c.has("points")) throw new Fail(402, "this lesson is booked with a special ticket", SVC + "lesson"); // no points price
        JsonObject l = obj("id", newId(), "student_id", num(st, "id", 0), "teacher_id", str(t, "id"), "curriculum_id", num(c, "id", 0),
                "start_date", r[2].toString(), "time_from", r[3], "time_to", hhmm(min((String) r[3]) + length(c)), "status_id", 1,
                "paid_by_id", paid, "reserved_time", now(), "reserved_by", "student", "request", str(p, "request", ""),
                "allow_substitute", str(p, "allow_substitute_flag", "0"));
        if (p.has("request_category_ids")) l.add("request_category_ids", ids(p.get("request_category_ids")));
        if (orderId != null) l.addProperty("order_id", orderId);
        if (paid == 2) {
            int tid = num(p, "ticket_log_id", 0);
            JsonObject tl = usableTickets(st, c).stream().filter(x -> tid == 0 || num(x, "id", 0) == tid).findFirst()
                    .orElseThrow(() -> new Fail(402, "no usable ticket", SVC + "lesson"));
            tl.addProperty("used_total", num(tl, "used_total", 0) + 1);
            l.addProperty("ticket_log_id", num(tl, "id", 0));
            points = 0;
        } else if (paid == 6 && num(st, "has_active_subscription", 0) == 1) {
            points = 0;
        } else if (num(st, "points", 0) < points) {
            throw new Fail(402, "not enough points", SVC + "lesson");
        }
        st.addProperty("points", num(st, "points", 0) - points);
        l.addProperty("points", points);
        arr("lessons").add(l);
        return l;
    }

    private static JsonArray ids(JsonElement e) {
        if (e.isJsonArray()) return e.getAsJsonArray();
        JsonArray a = new JsonArray();
        for (String v : e.getAsString().replaceAll("[\\[\\]\\s]", "").split(",")) if (!v.isEmpty()) a.add(Integer.parseInt(v));
        return a;
    }

    /** Refund share of a cancel: all points well before the lesson, none inside the free-cancel hours. */
    private int refundPercent(JsonObject l) {
        return LocalDateTime.now(zone).plusHours(num(s, "cancel_free_hours", 24)).isBefore(startOf(l)) ? 100 : 0;
    }

    private void cancel(JsonObject st, JsonObject l) {
        if (num(l, "status_id", 0) != 1 || !LocalDateTime.now(zone).isBefore(startOf(l))) throw new Fail(409, "this lesson can no longer be canceled", SVC + "lesson");
        if (num(l, "paid_by_id", 1) == 2) {
            for (JsonElement e : st.getAsJsonArray("tickets")) {
                JsonObject tl = e.getAsJsonObject();
                if (num(tl, "id", 0) == num(l, "ticket_log_id", 0) && refundPercent(l) == 100) tl.addProperty("used_total", num(tl, "used_total", 1) - 1);
            }
        } else {
            st.addProperty("points", num(st, "points", 0) + num(l, "points", 0) * refundPercent(l) / 100);
        }
        l.addProperty("status_id", 9);
        l.addProperty("cancel_reason_id", refundPercent(l) == 100 ? 1 : 2); // the app's master cancel_reason: student cancelled (late)
        l.addProperty("canceled_time", now());
    }

    // ------------------------------------------------------------------ routing

    private Object route(String path, JsonObject p, Headers h) {
        path = path.replaceFirst("^(q|k|td)/(?=api/|site/)", ""); // the site bases of the app's built-in site table
        if (path.startsWith("api/app/1/")) return app(path.substring(10), p, h);
        if (path.equals("api/JWT/sign")) {
            JsonObject st = me(h);
            JsonObject o = env(SVC + "jwt", null);
            o.addProperty("item", newSession(st));
            return o;
        }
        if (path.startsWith("site/student/") || path.startsWith("public/v1/student/")) return site(path.substring(path.indexOf("student/") + 8), p, h);
        if (path.startsWith("public/v1/")) return gateway(path.substring(10), p);
        if (path.startsWith("lesson/specialLeadCurriculum/")) return special(path.substring(29), p, h);
        if (path.equals("admin-api/crm/activity/postersetting/get-customers-poster")) return poster(p, h);
        if (path.matches("poster/s-\\d+\\.png")) return posterImage(path.substring(7, path.length() - 4));
        switch (path) {
            case "app/site_config/version": return str(s.getAsJsonObject("versions"), "site_config");
            case "app/domain/version": return str(s.getAsJsonObject("versions"), "domain");
            case "app/domain/list.json": return obj("version", str(s.getAsJsonObject("versions"), "domain"), "list", arr("domains"));
            case "json": return s.getAsJsonObject("ip_info");
            case "api/verifyPackageAndReportState": {
                JsonObject st = find("students", x -> str(x, "uid", "").equals(str(p, "uid")));
                if (st == null) return obj("code", "102", "msg", "unknown student");
                boolean ftl = !all("lessons", l -> num(l, "student_id", 0) == num(st, "id", 0) && isFtl(l) && num(l, "status_id", 0) == 3).isEmpty();
                return obj("code", "200", "data", obj(
                        "ftl", obj("ftl_report_generated", "" + ftl, "read_status", "" + st.has("ftl_report_read"), "ftl_img_url", "", "ftl_url", base + "mypage/ftl_report/"),
                        "package", obj("show_package_status", "" + (num(st, "points", 0) == 0), "buy_package_img_url", "", "buy_package_url", base + "mypage/points/")));
            }
            case "api/service/common/temporary_image_file/upload": {
                JsonObject o = env(SVC + "upload", null);
                o.add("temporary_image_file", obj("path", "tmp/" + newId() + ".jpg", "size", num(p, "_upload_bytes", 0)));
                return o;
            }
            default: return page(path, h);
        }
    }

    /**
     * An Xdy lesson's web classroom page: over the app's xdyAndroid bridge it lays out two tiles, joins the
     * lesson's channel (?classId, engine ?sdkType), publishes once joined, mutes on its buttons and leaves.
     */
    private static final String XDY_PAGE = """
            <html><body><button onclick="mute('1007')">audio</button><button onclick="mute('1006')">video</button>
            <button onclick="leave()">leave</button><pre id="log"></pre><script>
            var q = new URLSearchParams(location.search), ch = q.get('classId'), uid = 1000 + Math.floor(Math.random() * 9000);
            var muted = {};
            function send(type, name, data) {
                xdyAndroid._js2native('nativeWebRtcAction', JSON.stringify({type: type, name: name, data: data}));
            }
            function _native2js(action, text) {
                var m = JSON.parse(text);
                document.getElementById('log').textContent += m.type + ' ' + m.name + '\\n';
                if (m.type == '2003') send('1005', '1005', {uid: uid, userName: 'me', userRole: 'BROADCASTER', audio: true, video: true});
            }
            function mute(type) {
                muted[type] = !muted[type];
                send(type, type, {uid: uid, mute: muted[type]});
            }
            function leave() {
                send('1004', '1004', {channelId: ch, uid: uid, action: 'exitlive!live-disconnect!true!0'});
            }
            send('1001', '1001', {list: [{id: 'v1', userRole: 'normal', width: 20, height: 15, left: 0, top: 0},
                    {id: 'v2', userRole: 'normal', width: 20, height: 15, left: 20, top: 0}]});
            send('1003', '加入频道', {appId: 'app1', secretKey: 'secret', sdkType: q.get('sdkType') || 'agora', channelId: ch,
                    uid: uid, channelMode: 'LiveBroadcasting', channelKey: 'k', videoProfile: {width: 640, height: 480, frameRate: 15},
                    videoDynamicSubscribe: false});
            </script></body></html>
            """;

    /** The H5 pages that ApiUtils opens (points, tickets, certificates, previews): plain pages from the state. */
    private Object page(String path, Headers h) {
        if (!path.matches("(mypage|searcher|campus|m|classroom|class\\.csslcloud\\.net/flashback)/.*")) return null;
        if (path.startsWith("classroom/pclive.xuedianyun.com/pcRelease/")) return XDY_PAGE;
        StringBuilder b = new StringBuilder("<html><body><h1>").append(path).append("</h1>");
        JsonObject st;
        try {
            st = me(h);
        } catch (Fail f) {
            long[] ss = sessions.values().stream().filter(x -> x[1] > System.currentTimeMillis()).max(Comparator.comparingLong(x -> x[1])).orElse(null);
            st = ss == null ? null : student((int) ss[0]);
        }
        if (st != null) {
            b.append("<p>").append(str(st, "nickname")).append(": ").append(num(st, "points", 0)).append(" pts</p><ul>");
            for (JsonElement e : st.getAsJsonArray("tickets")) {
                JsonObject tl = e.getAsJsonObject();
                b.append("<li>").append(str(tl.getAsJsonObject("ticket"), "name")).append(" ").append(num(tl, "used_total", 0))
                        .append("/").append(num(tl.getAsJsonObject("ticket"), "lesson_size", 0)).append("</li>");
            }
            b.append("</ul>");
        }
        return b.append("</body></html>").toString();
    }

    private Object app(String path, JsonObject p, Headers h) {
        String svc = SVC + path.split("/")[0];
        if (path.equals("login")) {
            String email = unescape(need(p, "email", "login_id")), pw = unescape(need(p, "passwd", "password"));
            // the e-mail pages send both fields as Base64 of their text (EncodeUtils.a), the card page sends them plain
            JsonObject st = find("students", x -> (email.equalsIgnoreCase(str(x, "email")) || email.equals(b64(str(x, "email"))))
                    && (pw.equals(str(x, "passwd")) || pw.equals(b64(str(x, "passwd")))) && !x.has("inactive"));
            if (st == null) throw new Fail(1001, "login_id or passwd is incorrect.", svc);
            return env(svc, loginJson(st, newSession(st)));
        }
        if (path.equals("site_config")) {
            List<JsonObject> sites = new ArrayList<>(List.of(s.getAsJsonObject("site")));
            // other sites of the seed's students: the main site's settings under their own ids and names
            for (JsonElement e : s.has("site_variants") ? arr("site_variants") : new JsonArray()) {
                JsonObject v = s.getAsJsonObject("site").deepCopy();
                e.getAsJsonObject().entrySet().forEach(en -> v.add(en.getKey(), en.getValue()));
                sites.add(v);
            }
            return env(svc, jarr(sites));
        }
        if (path.equals("register")) { // the older app's register forms: e-mail, password and a name or mobile, no code
            p.addProperty("code", code(need(p, "email")));
            return gateway("register/student/register", p);
        }
        JsonObject st = me(h);
        int sid = num(st, "id", 0);
        switch (path) {
            case "api/JWT/sign": {
                JsonObject o = env(svc, loginJson(st, h.getFirst("token")));
                o.addProperty("item", newSession(st));
                return o;
            }
            case "student/find": {
                if (!p.has("family_student_id")) return env(svc, loginJson(st, h.getFirst("token")));
                // switching to a member of the same family: a session of that member
                int fid = num(p, "family_student_id", 0);
                JsonObject m = find("students", x -> num(x, "id", 0) == fid && st.has("family_id")
                        && str(st, "family_id").equals(str(x, "family_id", "")) && !x.has("inactive"));
                if (m == null) throw new Fail(403, "not a member of this family", svc);
                return env(svc, loginJson(m, newSession(m)));
            }
            case "student/update": {
                if (p.has("nickname") && str(p, "nickname").trim().isEmpty()) throw new Fail(422, "nickname is required", svc);
                if (p.has("passwd")) {
                    if (str(p, "passwd").length() < 6) throw new Fail(422, "passwd must be at least 6 characters", svc);
                    st.addProperty("passwd", str(p, "passwd"));
                }
                for (String k : new String[]{"nickname", "first_name", "last_name", "birthday", "time_zone", "lang", "skype_id", "image_file",
                        "default_video_tool", "default_video_tool_provider", "require_substitute"}) {
                    if (p.has(k)) st.addProperty(k, str(p, k));
                }
                if (p.has("timezone")) st.addProperty("time_zone", str(p, "timezone"));
                if (p.has("video_tool")) st.addProperty("default_video_tool", str(p, "video_tool"));
                if (p.has("gender_id")) {
                    st.addProperty("gender_id", num(p, "gender_id", 0));
                    st.addProperty("gender", str(p, "gender_id"));
                }
                if (p.has("common_curriculum_ids")) {
                    JsonArray idList = ids(p.get("common_curriculum_ids"));
                    for (JsonElement e : idList) if (curriculum(e.getAsInt()) == null) throw new Fail(404, "curriculum not found", svc);
                    st.add("common_curriculum_ids", idList);
                }
                if (p.has("curriculum_applicable_user_id")) {
                    String uid = str(p, "curriculum_applicable_user_id");
                    st.add("curriculum_applicable_user", obj("id", uid, "name", "1".equals(uid) ? "Kids" : "Adults", "label", "1".equals(uid) ? "kids" : "adults"));
                }
                return env(svc, studentJson(st));
            }
            case "student/send_email_code": {
                String email = need(p, "email");
                if (find("students", x -> email.equalsIgnoreCase(str(x, "email")) && num(x, "id", 0) != sid) != null)
                    throw new Fail(409, "this e-mail is already in use", svc);
                code(email);
                return env(svc, null);
            }
            case "student/update_email": {
                String email = need(p, "email");
                checkCode(email, str(p, "verify_code", str(p, "code")));
                st.addProperty("email", email);
                return env(svc, null);
            }
            case "student/can_reserve_day": {
                JsonArray days = new JsonArray();
                for (int i = 0; i <= num(s, "reserve_days", 14); i++) {
                    LocalDate d = LocalDate.now(zone).plusDays(i);
                    List<JsonObject> ls = all("lessons", l -> num(l, "student_id", 0) == sid && active(l) && d.toString().equals(str(l, "start_date")));
                    days.add(obj("date", d.toString(), "day", d.getDayOfMonth(), "wday", d.getDayOfWeek().getValue() % 7, "disabled", 0,
                            "lessons", jarr(ls.stream().map(l -> lessonJson(l, st)).toList())));
                }
                return env(svc, obj("today", today(), "current_scheduled_dates", days));
            }
            case "student/can_chooes_curriculums": {
                String user = str(st.getAsJsonObject("curriculum_applicable_user"), "id");
                return env(svc, jarr(all("curricula", c -> c.has("points") && ("1".equals(str(p, "get_all")) || user == null // special-only ones stay out
                        || c.getAsJsonArray("applicable_user").toString().contains("\"id\":\"" + user + "\"")))));
            }
            case "project_info/account":
                return env(svc, obj("bind_mobile", str(st, "mobile", "").isEmpty() ? "0" : "1", "bind_email", str(st, "email", "").isEmpty() ? "0" : "1"));
            case "configure":
                if (p.has("is_all")) return env(svc, obj("list", arr("quick_entries")));
                return env(svc, arr("quick_entries"));
            case "banner":
                return env(svc, obj("banners", obj("top", arr("banners")), "informations", arr("informations")));
            case "ticket_log/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : st.getAsJsonArray("tickets")) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("student_id", "" + sid);
                    JsonObject tk = o.getAsJsonObject("ticket"); // a limited ticket names its curricula too
                    if (tk != null && tk.has("available_curriculum_codes")) {
                        JsonArray cs = new JsonArray();
                        for (JsonObject c : all("curricula", x -> has(tk.getAsJsonArray("available_curriculum_codes"), str(x, "code"))))
                            cs.add(obj("id", num(c, "id", 0), "name", str(c, "name"), "code", str(c, "code")));
                        tk.add("available_curriculum", cs);
                    }
                    list.add(o);
                }
                return env(svc, paged(list, p, 10));
            }
            case "lesson/list": {
                String statuses = "," + str(p, "status_ids", "") + ",";
                String fromD = str(p, "from_date", ""), toD = str(p, "to_date", "");
                String codes = "," + str(p, "curriculum_codes", "") + ",", ym = str(p, "year", "").isEmpty() ? "" : str(p, "year") + String.format("-%02d", num(p, "month", 0));
                List<JsonObject> ls = all("lessons", l -> num(l, "student_id", 0) == sid
                        && (statuses.equals(",,") || statuses.contains("," + num(l, "status_id", 0) + ","))
                        && (codes.equals(",,") || codes.contains("," + str(curriculum(num(l, "curriculum_id", 0)), "code") + ","))
                        && (ym.isEmpty() || str(l, "start_date").startsWith(ym))
                        && (fromD.isEmpty() || str(l, "start_date").compareTo(fromD) >= 0) && (toD.isEmpty() || str(l, "start_date").compareTo(toD) <= 0));
                Comparator<JsonObject> byStart = Comparator.comparing(BackendServer::startOf);
                ls.sort("desc".equalsIgnoreCase(str(p, "sort_order")) ? byStart.reversed() : byStart);
                JsonObject r = paged(ls.stream().map(l -> lessonJson(l, st)).toList(), p, 10);
                r.add("_list", r.get("list"));
                r.addProperty("now_time", System.currentTimeMillis() / 1000);
                JsonObject ftl = find("lessons", l -> num(l, "student_id", 0) == sid && isFtl(l) && num(l, "status_id", 0) == 3);
                r.addProperty("ftl_report_lesson_id", ftl == null ? 0 : num(ftl, "id", 0));
                return env(svc, r);
            }
            case "lesson/calendar": {
                LocalDate day = LocalDate.parse(dashDate(str(p, "today", LocalDate.now(zone).toString())));
                LocalDate first = day.withDayOfMonth(1), cur = first.minusDays(first.getDayOfWeek().getValue() % 7);
                JsonArray weeks = new JsonArray();
                while (cur.isBefore(first.plusMonths(1))) {
                    JsonArray week = new JsonArray();
                    for (int i = 0; i < 7; i++, cur = cur.plusDays(1)) {
                        LocalDate d = cur;
                        List<JsonObject> ls = all("lessons", l -> num(l, "student_id", 0) == sid && num(l, "status_id", 0) != 9 && d.toString().equals(str(l, "start_date")));
                        week.add(obj("date", d.toString(), "wday", i, "invalid", d.getMonth() == first.getMonth() ? "0" : "1",
                                "lessons", jarr(ls.stream().map(l -> lessonJson(l, st)).toList())));
                    }
                    weeks.add(week);
                }
                return env(svc, obj("calendar", weeks, "current", obj("year", first.getYear(), "month", first.getMonthValue()), "today", today()));
            }
            case "lesson/find": {
                JsonObject l = lessonJson(myLesson(st, p), st);
                JsonObject c = l.getAsJsonObject("curriculum");
                return env(svc, obj("lesson", l, "curriculum_study_page", num(l, "curriculum_study_page", 0),
                        "curriculum_total_page", c == null ? 0 : num(c, "curriculum_total_page", 0)));
            }
            case "lesson/classroom": {
                JsonObject l = myLesson(st, p);
                if (!active(l)) throw new Fail(409, "this lesson is not open", svc);
                if (!"1".equals(str(p, "froce_skip_time_limit")) && LocalDateTime.now(zone).plusMinutes(num(s, "classroom_open_minutes", 15)).isBefore(startOf(l)))
                    throw new Fail(425, "the classroom is not open yet", svc);
                return env(svc, obj("classroom_url", str(lessonJson(l, st), "classroom_url"), "lesson_id", num(l, "id", 0)));
            }
            case "lesson/can_preview":
                myLesson(st, p);
                return env(svc, obj("can_preview", "1"));
            case "lesson/reserve_pay": {
                Object[] r = checkReserve(st, p);
                JsonObject t = (JsonObject) r[0], c = (JsonObject) r[1];
                JsonArray payBy = new JsonArray();
                payBy.add(1);
                List<JsonObject> tickets = usableTickets(st, c);
                if (!tickets.isEmpty()) payBy.add(2);
                if (num(st, "has_active_subscription", 0) == 1) payBy.add(6);
                JsonArray tk = new JsonArray();
                for (JsonObject tl : tickets) {
                    JsonObject ticket = tl.getAsJsonObject("ticket");
                    tk.add(obj("ticket_log_id", num(tl, "id", 0), "ticket_name", str(ticket, "name"), "ticket_use_limit", "" + num(ticket, "lesson_size", 0),
                            "used_total", "" + num(tl, "used_total", 0), "start_time", str(tl, "created_time"), "end_time", str(tl, "can_reserve_to_time"),
                            "to", str(tl, "can_reserve_to_time")));
                }
                return env(svc, obj("student_has_points", num(st, "points", 0), "default_points", c.has("points") ? "" + cost(c, t) : "", "available_paid_by", payBy.toString(),
                        "curriculum", obj("id", num(c, "id", 0), "code", str(c, "code"), "name", str(c, "name")), "paid_by_id", payBy,
                        "points", obj("points", num(st, "points", 0), "to", ""), "tickets", tk));
            }
            case "lesson/reserve": {
                JsonObject l = reserve(st, p, null);
                return env(svc, obj("id", num(l, "id", 0), "base_date", str(l, "start_date"), "date", str(l, "start_date"),
                        "time_from", str(l, "time_from"), "time_to", str(l, "time_to"), "time_span", "" + length(curriculum(num(l, "curriculum_id", 0)))));
            }
            case "lesson/can_cancel": {
                JsonObject l = myLesson(st, p);
                if (num(l, "status_id", 0) != 1 || !LocalDateTime.now(zone).isBefore(startOf(l))) throw new Fail(409, "this lesson can no longer be canceled", svc);
                boolean ticket = num(l, "paid_by_id", 1) == 2;
                int pct = refundPercent(l);
                return env(svc, obj("type", ticket ? "ticket" : "points", "ticket", ticket ? "1" : "0", "points", "" + num(l, "points", 0) * pct / 100,
                        "percent", "" + pct, "message", pct == 100 ? "Cancel this lesson? Everything is given back" : "Cancel this lesson? Nothing is given back"));
            }
            case "lesson/cancel":
            case "lesson/ftl_cancel": {
                JsonObject l = myLesson(st, p);
                if (path.equals("lesson/ftl_cancel") != isFtl(l)) throw new Fail(409, "wrong cancel for this lesson", svc);
                cancel(st, l);
                return env(svc, new JsonPrimitive("canceled"));
            }
            case "lesson/send_request": {
                JsonObject l = myLesson(st, p);
                if (p.has("request")) l.addProperty("request", str(p, "request"));
                if (p.has("request_category_ids")) l.add("request_category_ids", ids(p.get("request_category_ids")));
                if (p.has("curriculum_code")) { // the lesson detail's change of curriculum
                    JsonObject c = pickCurriculum(st, p);
                    if (num(l, "status_id", 0) != 1) throw new Fail(409, "the curriculum of this lesson can no longer be changed", svc);
                    if (!switchable(l).contains(c)) throw new Fail(409, "the teacher does not teach this curriculum in this lesson", svc);
                    l.addProperty("curriculum_id", num(c, "id", 0));
                }
                l.addProperty("requested_time", now());
                return env(svc, lessonJson(l, st));
            }
            case "lesson/review": {
                JsonObject l = myLesson(st, p);
                if (num(l, "status_id", 0) < 3 || num(l, "status_id", 0) > 5) throw new Fail(409, "only finished lessons can be reviewed", svc);
                if (l.has("teacher_review")) throw new Fail(409, "this lesson is already reviewed", svc);
                JsonObject r = obj("id", newId(), "teacher_id", str(l, "teacher_id"), "student_id", sid, "lesson_id", num(l, "id", 0),
                        "rating_id", num(p, "teacher.rating_id", num(p, "rating_id", num(p, "rating", 50))), "comment", str(p, "teacher.comment", str(p, "comment", "")),
                        "tag_ids", str(p, "teacher.tag_ids", str(p, "tag_ids", "")), "created_time", now());
                arr("teacher_reviews").add(r);
                l.add("teacher_review", r);
                return env(svc, obj("teacher_review", r));
            }
            case "lesson_order/list":
                return env(svc, jarr(all("lesson_orders", o -> num(o, "student_id", 0) == sid && !"1".equals(str(o, "stopped_flag"))).stream().map(this::orderJson).toList()));
            case "lesson_order/stop": {
                int id = Integer.parseInt(need(p, "id"));
                JsonObject o = find("lesson_orders", x -> num(x, "id", 0) == id && num(x, "student_id", 0) == sid);
                if (o == null) throw new Fail(404, "order not found", svc);
                o.addProperty("stopped_flag", "1");
                o.addProperty("stopped_time", now());
                for (JsonObject l : all("lessons", x -> num(x, "order_id", 0) == id && num(x, "status_id", 0) == 1 && LocalDateTime.now(zone).isBefore(startOf(x)))) cancel(st, l);
                return env(svc, obj("id", id));
            }
            case "teacher/list": {
                boolean marked = "bookmarked".equals(str(p, "mode"));
                String gender = str(p, "gender_id", str(p, "gender_ids", "")), key = str(p, "keyword", "").toLowerCase();
                int maxPoints = num(p, "points", -1);
                List<JsonObject> ts = all("teachers", t -> (!marked || has(st.getAsJsonArray("bookmarks"), str(t, "id")))
                        && (gender.isEmpty() || ("," + gender + ",").contains("," + str(t, "gender") + ","))
                        && (maxPoints < 0 || num(t, "points", 0) <= maxPoints) && str(t, "name").toLowerCase().contains(key));
                return env(svc, teacherPage(ts, st, p));
            }
            case "teacher/find": {
                JsonObject t = teacher(p);
                String tid = str(t, "id");
                JsonObject tj = teacherJson(t, st);
                return env(svc, obj("teacher", tj, "isbookmarked", tj.get("isbookmarked"),
                        "total_lesson", all("lessons", l -> tid.equals(str(l, "teacher_id")) && num(l, "status_id", 0) >= 3 && num(l, "status_id", 0) <= 5).size()));
            }
            case "teacher/review": {
                // the detail page's review list names the teacher as "id"
                String tid = str(teacher(p.has("id") && !p.has("teacher_id") ? obj("teacher_id", str(p, "id")) : p), "id");
                List<JsonObject> rs = all("teacher_reviews", r -> tid.equals(str(r, "teacher_id")));
                rs.sort(Comparator.comparing((JsonObject r) -> str(r, "created_time")).reversed());
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject r : rs) {
                    JsonObject o = r.deepCopy();
                    JsonObject author = student(num(r, "student_id", 0));
                    o.addProperty("teacher_id", num(r, "teacher_id", 0));
                    o.add("student", obj("nickname", author == null ? "" : str(author, "nickname"), "image_file", "", "country_or_default", ""));
                    out.add(o);
                }
                JsonObject r = paged(out, p, 10);
                r.add("_list", r.get("list"));
                return env(svc, r);
            }
            case "bookmark/teacher/add":
            case "bookmark/teacher/remove": {
                String tid = str(teacher(p), "id");
                JsonArray marks = st.getAsJsonArray("bookmarks");
                if (path.endsWith("add") && !has(marks, tid)) marks.add(tid);
                if (path.endsWith("remove")) marks.remove(new JsonPrimitive(tid));
                return env(svc, obj("teacher_id", tid, "bookmarked", has(marks, tid) ? 1 : 0));
            }
            case "schedule/teacher/days": {
                JsonObject t = teacher(p);
                JsonObject c = p.has("lesson_time_id") ? obj("lesson_time_id", num(p, "lesson_time_id", 30)) : null;
                int len = length(c), days = Math.max(1, num(p, "days", 7));
                LocalDate from = LocalDate.parse(dashDate(str(p, "date_from", LocalDate.now(zone).toString())));
                LocalDate last = LocalDate.now(zone).plusDays(num(s, "reserve_days", 14));
                JsonArray out = new JsonArray();
                for (int i = 0; i < days && !from.plusDays(i).isAfter(last); i++) {
                    LocalDate d = from.plusDays(i);
                    JsonArray slots = new JsonArray();
                    for (JsonElement tm : t.getAsJsonArray("times")) {
                        String f = tm.getAsString();
                        if (!teaches(t, d, f)) continue;
                        JsonObject mine = find("lessons", l -> num(l, "student_id", 0) == sid && active(l) && str(t, "id").equals(str(l, "teacher_id"))
                                && d.toString().equals(str(l, "start_date")) && f.equals(str(l, "time_from")));
                        boolean free = slotFree(t, d, f, len);
                        slots.add(obj("lesson_id", mine == null ? 0 : num(mine, "id", 0), "status_id", free ? 100 : 200, "size", 1,
                                "disabled", inWindow(d, f) ? 0 : 1, "time_from", f, "time_to", hhmm(min(f) + len), "date", d.toString(),
                                "start_time", d + " " + f + ":00", "end_time", d + " " + hhmm(min(f) + len) + ":00"));
                    }
                    out.add(obj("wday", d.getDayOfWeek().getValue() % 7, "date", d.toString(), "day", d.getDayOfMonth(),
                            "today", d.equals(LocalDate.now(zone)) ? 1 : 0, "slots", slots));
                }
                LocalDate next = from.plusDays(days);
                return env(svc, obj("teacher", teacherJson(t, st), "days", out, "end_day", last.toString(), "next_day", next.toString(),
                        "is_last_day", next.isAfter(last) ? 1 : 0));
            }
            case "schedule/teacher/search": {
                LocalDate d = LocalDate.parse(dashDate(need(p, "date")));
                String from = str(p, "time_from_to", "").split("-")[0];
                List<JsonObject> ts = all("teachers", t -> from.isEmpty() ? t.getAsJsonArray("times").asList().stream().anyMatch(x -> slotFree(t, d, x.getAsString(), 25))
                        : slotFree(t, d, hhmm(min(from)), length(obj("lesson_time_id", num(p, "lesson_time_id", 30)))));
                return env(svc, teacherPage(ts, st, p));
            }
            case "schedule/fix": {
                TreeSet<String> times = new TreeSet<>();
                for (JsonElement t : arr("teachers")) t.getAsJsonObject().getAsJsonArray("times").forEach(x -> times.add(x.getAsString()));
                int len = length(obj("lesson_time_id", num(p, "lesson_time_id", 30)));
                return env(svc, obj("lesson_time_id", num(p, "lesson_time_id", 30),
                        "blocks", jarr(times.stream().map(x -> obj("time_from", x, "time_to", hhmm(min(x) + len))).toList())));
            }
            case "schedule/teacher/fix_week": {
                JsonObject t = teacher(p);
                int len = length(obj("lesson_time_id", num(p, "lesson_time_id", 30)));
                JsonArray days = new JsonArray();
                for (JsonElement w : t.getAsJsonArray("weekdays")) {
                    int dow = w.getAsInt() % 7;
                    JsonArray blocks = new JsonArray();
                    for (JsonElement tm : t.getAsJsonArray("times")) {
                        List<String> dates = fixDates(t, dow, tm.getAsString(), len);
                        blocks.add(obj("time_from", tm.getAsString(), "time_to", hhmm(min(tm.getAsString()) + len), "active", dates.isEmpty() ? 0 : 1,
                                "lesson_time_id", str(p, "lesson_time_id", "30"), "can_order_by_lesson_time_id", dates.isEmpty() ? "0" : "1",
                                "reservation_target_dates", jarr(dates.stream().map(x -> obj("date", x, "day_of_week", "" + dow)).toList())));
                    }
                    days.add(obj("day_of_week", "" + dow, "lesson_time_id", str(p, "lesson_time_id", "30"), "time_zone_name", zone.getId(),
                            "now", now(), "blocks", blocks));
                }
                return env(svc, obj("teacher", teacherJson(t, st), "days", days));
            }
            case "schedule/teacher/fixing_dates": {
                JsonObject t = teacher(p);
                JsonObject c = p.has("curriculum_code") || p.has("curriculum_id") ? pickCurriculum(st, p) : null;
                return env(svc, jarr(fixDates(t, num(p, "day_of_week", 0) % 7, hhmm(min(need(p, "time_from"))), length(c)).stream().map(JsonPrimitive::new).toList()));
            }
            case "fixing/register_order_points": {
                JsonObject t = teacher(p), c = pickCurriculum(st, p);
                int each = cost(c, t), n = fixDates(t, num(p, "day_of_week", 0) % 7, hhmm(min(need(p, "time_from", "from_time"))), length(c)).size();
                return env(svc, obj("points", "" + each * n, "can_reserve", n > 0 && num(st, "points", 0) >= each * n ? 1 : 0, "site_fixing", 1,
                        "student_points", "" + num(st, "points", 0), "prepared", "" + each * n, "curriculum_regular_points", "" + num(c, "points", 0),
                        "extra_points", "" + num(t, "points", 0), "has_active_subscription", num(st, "has_active_subscription", 0)));
            }
            case "fixing/register_new_order": {
                JsonObject t = teacher(p), c = pickCurriculum(st, p);
                int dow = num(p, "day_of_week", 0) % 7;
                String from = hhmm(min(need(p, "time_from", "from_time")));
                List<String> dates = fixDates(t, dow, from, length(c));
                if (dates.isEmpty()) throw new Fail(409, "this time is not available", svc);
                if (num(st, "points", 0) < cost(c, t) * dates.size()) throw new Fail(402, "not enough points", svc);
                int oid = newId();
                JsonObject order = obj("id", oid, "student_id", sid, "teacher_id", num(t, "id", 0), "curriculum_id", num(c, "id", 0),
                        "curriculum_code", str(c, "code"), "curriculum_name", str(c, "name"), "curriculum_points", "" + num(c, "points", 0),
                        "extra_points", cost(c, t) - num(c, "points", 0) - num(t, "points", 0), "lesson_time_id", num(c, "lesson_time_id", 30), "day_of_week", dow,
                        "time_from", from, "time_to", hhmm(min(from) + length(c)), "start_min", min(from), "end_min", min(from) + length(c),
                        "paid_by_id", 1, "site_id", num(st, "site_id", 0), "stopped_flag", "0", "deleted_flag", "0", "allow_substitute_flag", "0",
                        "created_time", now(), "ordered_time", now(), "modified_time", now(), "reservation_start_time", dates.get(0) + " " + from + ":00");
                arr("lesson_orders").add(order);
                JsonArray made = new JsonArray();
                for (String d : dates) {
                    JsonObject q = obj("teacher_id", str(t, "id"), "curriculum_id", "" + num(c, "id", 0), "date", d, "time_from", from, "paid_by_id", "1");
                    made.add(lessonJson(reserve(st, q, oid), st));
                }
                return env(svc, obj("lessons", made, "student_lesson_order", orderJson(order)));
            }
            default:
                return null;
        }
    }

    /** Dates in the reservation window on a weekday at which the teacher's slot is still free. */
    private List<String> fixDates(JsonObject t, int dow, String from, int len) {
        List<String> r = new ArrayList<>();
        for (int i = 0; i <= num(s, "reserve_days", 14); i++) {
            LocalDate d = LocalDate.now(zone).plusDays(i);
            if (d.getDayOfWeek().getValue() % 7 == dow && slotFree(t, d, from, len)) r.add(d.toString());
        }
        return r;
    }

    private JsonObject orderJson(JsonObject o) {
        JsonObject r = o.deepCopy();
        JsonObject t = find("teachers", x -> str(x, "id").equals(str(o, "teacher_id")));
        if (t != null) r.add("teacher", teacherJson(t, null));
        JsonArray upcoming = new JsonArray();
        for (JsonObject l : all("lessons", x -> num(x, "order_id", 0) == num(o, "id", 0) && num(x, "status_id", 0) == 1))
            upcoming.add(obj("id", num(l, "id", 0), "date", str(l, "start_date"), "day_of_week", num(o, "day_of_week", 0), "points", num(l, "points", 0)));
        r.add("lessons_for_order_stop", upcoming);
        return r;
    }

    private JsonObject teacherPage(List<JsonObject> ts, JsonObject st, JsonObject p) {
        String sort = str(p, "sort_order", "");
        if (sort.contains("point")) ts.sort(Comparator.comparingInt(t -> num(t, "points", 0)));
        else if (sort.contains("score") || sort.contains("rating")) ts.sort(Comparator.comparing((JsonObject t) -> t.get("rating").getAsDouble()).reversed());
        JsonObject r = paged(ts.stream().map(t -> teacherJson(t, st)).toList(), p, 20);
        r.add("_list", r.get("list"));
        r.addProperty("now_time", System.currentTimeMillis() / 1000);
        return r;
    }

    private static JsonObject today() {
        LocalDateTime n = LocalDateTime.now(zone);
        return obj("date", n.toLocalDate().toString(), "time", DT.format(n).substring(11, 16), "wday", n.getDayOfWeek().getValue() % 7);
    }

    /** "2024-3-18" style dates as "2024-03-18". */
    private static String dashDate(String d) {
        String[] a = d.trim().substring(0, Math.min(10, d.trim().length())).split("-");
        return String.format("%s-%02d-%02d", a[0], Integer.parseInt(a[1]), Integer.parseInt(a[2].replaceAll("\\D.*", "")));
    }

    private static String b64(String v) {
        return java.util.Base64.getEncoder().encodeToString(v.getBytes(StandardCharsets.UTF_8));
    }

    private static String unescape(String v) {
        try {
            return v.contains("%") ? dec(v) : v;
        } catch (IllegalArgumentException e) {
            return v;
        }
    }

    // ------------------------------------------------------------------ /site/student/... (the student's api_domain)

    private Object site(String path, JsonObject p, Headers h) {
        String svc = "site::student::" + path.replace('/', ':');
        JsonObject st = me(h);
        int sid = num(st, "id", 0);
        List<JsonObject> notices = all("q_notices", n -> num(n, "student_id", 0) == sid);
        notices.sort(Comparator.comparing((JsonObject n) -> str(n, "created_time")).reversed());
        switch (path) {
            case "q_message/q_messages/all_notices": {
                JsonObject r = env(svc, null), pg = paged(notices, p, 20);
                r.add("items", pg.get("list"));
                r.add("pager", pg.get("pager"));
                return r;
            }
            case "q_message/q_messages/unread_count": {
                JsonObject r = env(svc, null);
                r.addProperty("unread_count", notices.stream().filter(n -> num(n, "is_read_message", 0) == 0).count());
                return r;
            }
            case "q_message/q_messages/unread_notices": {
                JsonObject r = env(svc, null);
                r.add("notice", jarr(notices.stream().filter(n -> num(n, "is_read_message", 0) == 0).toList()));
                r.addProperty("uri_base", base.substring(0, base.length() - 1));
                r.addProperty("image_prefix", "images");
                return r;
            }
            case "q_message/q_messages/get_notice":
            case "q_message/q_messages/read_notice": {
                String uid = need(p, "q_notice_uid");
                JsonObject n = notices.stream().filter(x -> uid.equals(str(x, "uid"))).findFirst().orElseThrow(() -> new Fail(404, "notice not found", svc));
                if (path.endsWith("read_notice")) n.addProperty("is_read_message", 1);
                JsonObject r = env(svc, null);
                r.add("item", n);
                return r;
            }
            case "account_bind/mobile/last": {
                if (str(st, "mobile", "").isEmpty()) throw new Fail(404, "no mobile bound", svc);
                JsonObject r = env(svc, null);
                r.add("item", obj("mobile", str(st, "mobile"), "tel_code_id", str(st, "tel_code_id", "")));
                return r;
            }
            case "account_bind/mobile/send":
                code(need(p, "mobile"));
                return env(svc, null);
            case "account_bind/mobile/bind":
                checkCode(need(p, "mobile"), str(p, "code"));
                st.addProperty("mobile", str(p, "mobile"));
                st.addProperty("tel_code_id", str(p, "tel_code_id", ""));
                return env(svc, null);
            case "account/inactive":
                st.addProperty("inactive", now());
                return env(svc, null);
            case "lesson/chat/list": {
                int lid = num(p, "id", num(p, "lesson_id", 0));
                JsonObject data = obj("talk_domain", base);
                List<JsonObject> chat = all("chats", c -> num(c, "lesson_id", 0) == lid);
                if (!chat.isEmpty()) data.add("chat", jarr(chat));
                return env(svc, data);
            }
            case "lesson/leave/report": {
                JsonObject l = myLesson(st, p);
                if (!active(l)) throw new Fail(409, "leave can only be reported for a reserved lesson", svc);
                l.addProperty("has_lesson_leave", "1");
                l.addProperty("leave_reason", str(p, "reason", ""));
                return env(svc, null);
            }
            case "lesson/ftl/report_url":
                return env(svc, obj("url", base + "mypage/ftl_report/"));
            case "information/list":
                return env(svc, paged(all("informations", x -> true), p, 10));
            case "information/get_information": {
                String id = need(p, "id", "information_uid");
                return env(svc, obj("item", find("informations", x -> id.equals(str(x, "id")))));
            }
            case "message/messages/list": {
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject m : all("qa_messages", x -> num(x, "student_id", 0) == sid)) {
                    JsonArray rs = m.getAsJsonArray("replies");
                    long staff = rs.asList().stream().filter(r -> num(r.getAsJsonObject(), "from_student", 0) != 1).count();
                    items.add(obj("id", num(m, "id", 0), "subject", str(m, "subject"), "from_customer", 1, "replies_count", rs.size(),
                            "has_replies", rs.size() > 0 ? 1 : 0, "has_replies_from_staff", staff > 0 ? 1 : 0, "staff_answered", staff > 0 ? 1 : 0,
                            "status_for_customer", m.has("unread") ? "new" : "", "updated_time", str(m, "updated_time", str(m, "created_time"))));
                }
                items.sort(Comparator.comparing((JsonObject m) -> str(m, "updated_time")).reversed());
                JsonObject pg = paged(items, p, 20);
                return env(svc, obj("_items", pg.get("list"), "items", pg.get("list"), "pager", pg.get("pager"),
                        "unread_count", items.stream().filter(m -> "new".equals(str(m, "status_for_customer"))).count()));
            }
            case "message/messages/detail": {
                JsonObject m = qa(sid, p);
                m.remove("unread");
                JsonObject item = m.deepCopy();
                JsonObject cat = find("qa_categories", c -> str(c, "id").equals(str(m, "category_id")));
                item.addProperty("category", cat == null ? "" : str(cat, "label"));
                item.addProperty("from_student", 1);
                item.add("_replies", m.get("replies"));
                return env(svc, obj("item", item));
            }
            case "message/messages/reply": {
                JsonObject m = qa(sid, p);
                m.getAsJsonArray("replies").add(obj("content", need(p, "content"), "from_student", 1, "from_staff", 0, "created_time", now(),
                        "image_files", p.has("image_files") ? p.get("image_files") : new JsonArray()));
                m.addProperty("updated_time", now());
                return env(svc, obj("id", num(m, "id", 0)));
            }
            case "message/messages/send": {
                JsonObject m = obj("id", newId(), "student_id", sid, "category_id", str(p, "category_id", ""), "subject", need(p, "subject"),
                        "content", str(p, "content", ""), "created_time", now(), "updated_time", now(),
                        "image_files", p.has("image_files") ? p.get("image_files") : new JsonArray(), "replies", new JsonArray());
                arr("qa_messages").add(m);
                return env(svc, obj("id", num(m, "id", 0)));
            }
            case "message/messages/all_category":
                return env(svc, arr("qa_categories"));
            case "message/messages/cleanup":
                all("qa_messages", x -> num(x, "student_id", 0) == sid).forEach(m -> m.remove("unread"));
                return env(svc, null);
            case "dict/teacher_review/all_tag":
                return env(svc, arr("review_tags"));
            case "subscription/points/info":
            case "subscription/info": {
                JsonObject sub = st.has("subscription") ? st.getAsJsonObject("subscription").deepCopy() : obj("expired_date", "", "next_flush_date", "", "will_renew_flag", "0");
                sub.addProperty("points", num(st, "points", 0));
                sub.addProperty("has_active_subscription", num(st, "has_active_subscription", 0));
                return env(svc, sub);
            }
            case "textbook_certificate/count":
                return env(svc, obj("count", "" + all("lessons", l -> num(l, "student_id", 0) == sid && num(l, "status_id", 0) >= 3 && num(l, "status_id", 0) <= 5).size()));
            case "study_race_info/get_personal_rank_list": {
                String month = LocalDate.now(zone).toString().substring(0, 7);
                List<JsonObject> done = all("lessons", l -> num(l, "student_id", 0) == sid && num(l, "status_id", 0) >= 3 && num(l, "status_id", 0) <= 5);
                int total = done.stream().mapToInt(BackendServer::minutes).sum();
                int monthMin = monthMinutes(sid, month);
                long better = arr("students").asList().stream().filter(x -> monthMinutes(num(x.getAsJsonObject(), "id", 0), month) > monthMin).count();
                return env(svc, obj("rankingForMonth", "" + (better + 1), "statisticalDate", LocalDate.now(zone).toString(),
                        "studentStudyTimeForMonth", "" + monthMin, "studentStudyTimeTotal", "" + total, "thumbTotal", "0"));
            }
            case "schedule_searcher/teacher/search":
            case "schedule_searcher/time/search":
            case "schedule_searcher/fixing/search": {
                String key = str(p, "keyword", "").toLowerCase(), gender = str(p, "gender_id", "");
                String date = str(p, "date", ""), from = str(p, "time_from_to", str(p, "time_from", "")).split("-")[0];
                int len = length(obj("lesson_time_id", num(p, "lesson_time_id", 30)));
                int dow = num(p, "day_of_week", -1);
                List<JsonObject> ts = new ArrayList<>();
                String mode = str(p, "mode", "all"), perMin = str(p, "points", ""); // points: a cap on the teacher's points, given per minute (the app's master: 1 pts/min = 25 points)
                for (JsonObject t : all("teachers", t -> str(t, "name").toLowerCase().contains(key) && (gender.isEmpty() || gender.equals("0") || gender.equals(str(t, "gender")))
                        && (perMin.isEmpty() || num(t, "points", 0) <= Double.parseDouble(perMin) * 25)
                        && (!"bookmarked".equals(mode) || has(st.getAsJsonArray("bookmarks"), str(t, "id")))
                        && (!"taken".equals(mode) || find("lessons", l -> num(l, "student_id", 0) == sid && str(t, "id").equals(str(l, "teacher_id"))) != null))) {
                    List<String> times = new ArrayList<>();
                    for (JsonElement tm : t.getAsJsonArray("times")) {
                        String f = tm.getAsString();
                        boolean ok = path.contains("fixing") ? !fixDates(t, dow < 0 ? LocalDate.now(zone).getDayOfWeek().getValue() % 7 : dow % 7, f, len).isEmpty()
                                : date.isEmpty() ? true : slotFree(t, LocalDate.parse(dashDate(date)), f, len);
                        if (ok && (from.isEmpty() || f.equals(hhmm(min(from))))) times.add(f);
                    }
                    if (times.isEmpty() && !path.contains("teacher/")) continue;
                    JsonObject o = teacherJson(t, st);
                    o.add("blocks", jarr(times.stream().map(f -> obj("timeFrom", f, "timeTo", hhmm(min(f) + len), "baseDate", date, "realDate", date,
                            "realTimeFrom", f, "realTimeTo", hhmm(min(f) + len), "statusForStudent", "open", "typeId", 0, "baseSize", 5)).toList()));
                    ts.add(o);
                }
                JsonObject pg = paged(ts, p, 20);
                return env(svc, obj("can_reserve", 1, "require_login", 0, "require_ftl", 0, "require_subscription", 0, "pager", pg.get("pager"), "list", pg.get("list")));
            }
            case "aigc/preview/list":
            case "aigc/student_requirement/list_by_lesson": {
                String lid = str(p, "lessonId", "");
                List<JsonObject> rs = all("aigc_requirements", r -> num(r, "student_id", 0) == sid && (lid.isEmpty() || lid.equals(str(r, "lessonId"))));
                JsonObject pg = paged(rs, p, 20);
                JsonObject pager = pg.getAsJsonObject("pager");
                pager.add("pagesTotal", pager.get("pages_total"));
                return env(svc, pg);
            }
            case "aigc/student_requirement/delete": {
                String uid = need(p, "requirementUid", "aigc_requirement_uid");
                arr("aigc_requirements").asList().removeIf(r -> uid.equals(str(r.getAsJsonObject(), "requirementUid")) && num(r.getAsJsonObject(), "student_id", 0) == sid);
                return env(svc, null);
            }
            case "jpush/alias":
                return env(svc, obj("alias", "student_" + sid));
            case "game/puzzle/message":
                if (p.has("studentUid")) st.addProperty("game_currency", num(st, "game_currency", 0) + num(p, "gameCurrency", 0));
                return env(svc, obj("item", obj("gameCurrency", num(st, "game_currency", 0))));
            case "teacher_alarm/record":
                st.add("teacher_alarm", p);
                return env(svc, null);
            case "device_info/save":
                st.add("device_info", p);
                return env(svc, null);
            default:
                return null;
        }
    }

    private int monthMinutes(int sid, String month) {
        return all("lessons", l -> num(l, "student_id", 0) == sid && num(l, "status_id", 0) >= 3 && num(l, "status_id", 0) <= 5
                && str(l, "start_date").startsWith(month)).stream().mapToInt(BackendServer::minutes).sum();
    }

    private JsonObject qa(int sid, JsonObject p) {
        int id = Integer.parseInt(need(p, "id"));
        JsonObject m = find("qa_messages", x -> num(x, "id", 0) == id && num(x, "student_id", 0) == sid);
        if (m == null) throw new Fail(404, "message not found", "site::student::message");
        return m;
    }

    // ------------------------------------------------------------------ special courses (lesson/specialLeadCurriculum/... of the cptop base)

    private Object special(String path, JsonObject p, Headers h) {
        String svc = "cptop::special::" + path;
        JsonObject st = me(h);
        int sid = num(st, "id", 0);
        List<JsonObject> specials = all("special_curricula", x -> num(x, "site_id", 0) == num(st, "site_id", 0));
        switch (path) {
            case "getStudyInstructions":
                return env(svc, s.get("special_instructions"));
            case "pageSpecialCurriculum": {
                JsonObject pg = paged(specials.stream().map(x -> obj("id", num(x, "id", 0), "name", str(x, "name"), "price", str(x, "price"),
                        "image", str(x, "image", ""), "curriculumNum", x.getAsJsonArray("curriculum_codes").size())).toList(), p, 20);
                return env(svc, obj("total", specials.size(), "list", pg.get("list")));
            }
            case "getSpecialCurriculumDetail": {
                String id = need(p, "specialId");
                JsonObject sp = specials.stream().filter(x -> id.equals(str(x, "id"))).findFirst().orElseThrow(() -> new Fail(404, "special course not found", svc));
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement code : sp.getAsJsonArray("curriculum_codes")) {
                    JsonObject c = find("curricula", x -> code.getAsString().equals(str(x, "code")));
                    int cid = num(c, "id", 0);
                    List<JsonObject> mine = all("lessons", l -> num(l, "student_id", 0) == sid && num(l, "curriculum_id", 0) == cid && num(l, "status_id", 0) != 9);
                    JsonObject next = mine.stream().filter(BackendServer::active).findFirst().orElse(null);
                    // reserve status: 0 none yet, 1 reserved (its start shown), 2 taken before
                    list.add(obj("id", cid, "code", str(c, "code"), "name", str(c, "name"), "description", str(c, "description"),
                            "image", str(c, "image_file", ""), "price", num(c, "points", 0) + "pts", "timeId", num(c, "lesson_time_id", 30),
                            "reserveCount", all("lessons", l -> num(l, "curriculum_id", 0) == cid && num(l, "status_id", 0) != 9).size(),
                            "reserveStatusId", next != null ? 1 : mine.isEmpty() ? 0 : 2, "startTime", next == null ? "" : DT.format(startOf(next))));
                }
                return env(svc, obj("name", str(sp, "name"), "image", str(sp, "image", ""), "description", str(sp, "description"),
                        "curriculumList", paged(list, p, 20)));
            }
            case "getTicketRemainingNum": {
                int remain = 0;
                String code = "";
                for (JsonObject tl : usableTickets(st, null)) {
                    JsonObject tk = tl.getAsJsonObject("ticket");
                    if (specials.stream().noneMatch(x -> str(tk, "code").equals(str(x, "ticket_code")))) continue;
                    remain += num(tk, "lesson_size", 0) - num(tl, "used_total", 0);
                    code = str(tk, "code");
                }
                return env(svc, obj("remainNum", remain, "ticketCode", code));
            }
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ the CRM's invite poster of a student (a fixed gateway host)

    /** The student's invite poster and the sign-up page it points friends to, in the CRM's {code, data} answer. */
    private Object poster(JsonObject p, Headers h) {
        JsonObject st = me(h);
        if (!str(st, "uid").equals(str(p, "studentUid"))) return obj("code", 403, "msg", "not this student's poster", "data", new JsonArray());
        JsonArray urls = new JsonArray();
        urls.add(obj("posterUrl", base + "poster/" + str(st, "uid") + ".png", "registerUrl", base + "mypage/register/?inviter=" + str(st, "uid")));
        JsonArray data = new JsonArray();
        data.add(obj("urls", urls));
        return obj("code", 0, "msg", "", "data", data);
    }

    /** The poster image: a PNG inviting friends in the student's name. */
    private Object posterImage(String uid) {
        JsonObject st = find("students", x -> uid.equals(str(x, "uid")));
        if (st == null) return null;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(540, 960, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0xFF, 0xF3, 0xD6));
        g.fillRect(0, 0, 540, 960);
        g.setColor(new java.awt.Color(0x1E, 0x40, 0x90));
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 44));
        g.drawString("Join " + str(st, "nickname"), 40, 420);
        g.drawString("on " + str(st, "site_name", str(s.getAsJsonObject("site"), "name")), 40, 490);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ fixed-host gateway: mobile log-in and e-mail register

    private Object gateway(String path, JsonObject p) {
        String svc = "gateway::" + path.replace('/', ':');
        switch (path) {
            case "login/mobile_code_global/send": {
                String mobile = need(p, "mobile");
                JsonObject st = find("students", x -> mobile.equals(str(x, "mobile")) && !x.has("inactive"));
                if (st == null) throw new Fail(404, "this mobile number is not registered", svc);
                code(mobile);
                JsonObject r = env(svc, null);
                r.addProperty("site_id", "" + num(st, "site_id", 0));
                return r;
            }
            case "login/mobile_code_global/login": {
                String mobile = need(p, "mobile");
                JsonObject st = find("students", x -> mobile.equals(str(x, "mobile")) && !x.has("inactive"));
                if (st == null) throw new Fail(404, "this mobile number is not registered", svc);
                checkCode(mobile, str(p, "code"));
                JsonObject r = env(svc, null);
                r.addProperty("token", newSession(st));
                return r;
            }
            case "register/email_code/send": {
                String email = need(p, "email");
                if (find("students", x -> email.equalsIgnoreCase(str(x, "email"))) != null) throw new Fail(409, "this e-mail is already registered", svc);
                code(email);
                return env(svc, null);
            }
            case "register/student/verified_email_code": {
                String email = need(p, "email"), c = str(p, "code", str(p, "verify_code"));
                if (c == null || !c.equals(codes.get(email))) throw new Fail(423, "verification code is incorrect", svc);
                if (!p.has("passwd")) return env(svc, null);
                // with the password: the register pages' first step, answered with an activation code for the last step
                String activation = "act-" + newId();
                activations.put(activation, p.deepCopy());
                codes.remove(email);
                return env(svc, obj("activation_code", activation));
            }
            case "register/student/register": {
                JsonObject verified = activations.remove(str(p, "code", ""));
                if (verified != null) for (String k : new String[]{"email", "passwd"}) p.add(k, verified.get(k));
                String email = need(p, "email");
                if (verified == null) checkCode(email, str(p, "code", str(p, "verify_code")));
                if (find("students", x -> email.equalsIgnoreCase(str(x, "email"))) != null) throw new Fail(409, "this e-mail is already registered", svc);
                int id = newId();
                JsonObject st = obj("id", id, "uid", "s-" + id, "email", email, "passwd", need(p, "passwd", "password"), "nickname", str(p, "nickname", email.split("@")[0]),
                        "first_name", str(p, "first_name", ""), "last_name", str(p, "last_name", ""), "gender_id", num(p, "gender_id", 0), "birthday", str(p, "birthday", ""),
                        "time_zone", str(p, "time_zone", "UTC"), "lang", str(p, "lang", "en"), "points", 0, "site_id", num(s.getAsJsonObject("site"), "site_id", 0),
                        "site_name", str(s.getAsJsonObject("site"), "name"), "mobile", str(p, "mobile", str(p, "tel", "")), "tel_code_id", str(p, "tel_code_id", ""), "skip_ftl", 0, "completed_ftl", 0, "has_active_subscription", 0,
                        "common_curriculum_ids", new JsonArray(), "bookmarks", new JsonArray(), "tickets", new JsonArray());
                arr("students").add(st);
                JsonObject r = env(svc, loginJson(st, newSession(st)));
                r.addProperty("token", str(r.getAsJsonObject("data"), "token"));
                return r;
            }
            default:
                return null;
        }
    }
}
