/*
 * A small stand-in for the app's school server (Urls.ip + "mobile/..."), which cannot be reached
 * here. It runs on the JDK's HTTP server at 127.0.0.1 and answers every path the app calls under
 * /api/mobile/, computing each answer from its data file (stubs/server/school.json by default).
 *
 * Every JSON answer is {"status": <http code>, "message": "...", "data": <object or array>}.
 * Parameters come from the query string and from a JSON object body, whatever the method.
 * "Authorization: JWT <token>" names a session made by sign-in; an unknown token gets 401.
 *
 * The data file holds one school:
 *   school        {name, about{overview, cover_photo, list[]}, contact{...}, contact_location_id,
 *                  school_contact_id, donation_text, location_overview{overview, cover_photo}}
 *   settings      {app_version[], is_multi_location_enabled, is_qr_code_used_for_attendance,
 *                  is_tuition_fees_pay_now_button_enabled, sidebar[{name, display_name, user,
 *                  sort_order}], home_features[...same...]}   (user: 1 signed in, 2 not, 3 both)
 *   locations[]   {location_id, location_name, centre_name, cover_photo, description, address{},
 *                  phone_contact[], email_contact[], fax_contact[]}
 *   classrooms[]  {classroom_id, classroom_name, location_id, program_name, program_category_name,
 *                  schedule[{activity_name, description, start_time, end_time}]}
 *   teachers[]    {teacher_id, first_name, last_name, email, image, position, about, classroom_id}
 *   parents[]     {account_id, parent_id, role, email, password, first_name, last_name, image,
 *                  relationship, address{}, phones[{type, number, extn, is_primary}], children[ids]}
 *   students[]    {student_id, first_name, last_name, dob, image_id, classroom_id, qr_code_id,
 *                  allergies, health_issues, doctor_details{}, emergency_contact_details[],
 *                  parents[{first_name, last_name, email, relationship, is_primary, phones[]}],
 *                  attendance[{date, status}], weekly_logs[]}
 *   notice_boards[], activity_logs[], tuition_fees[]  (each with student_id; teacher_id for the first
 *                  two), events[] (days[] for one on several days; venues[] are location ids),
 *   holidays[], programs{overview, cover_photo, list[]}, admission{...same...}, fee_schedules[],
 *   banners[], albums[{album_id, ..., images[]}], newsletters[], meals[] (location_id each),
 *   legal_documents[], notifications[{notification_id, parent_ids[] (empty: everyone), student_id,
 *                  type, title, description, sent_at, read_by[account ids]}]
 * A text "@<days>T<HH:mm>" is a time relative to today (for example "@-1T09:30" is yesterday at
 * 09:30); it is turned into "yyyy-MM-ddTHH:mm:00.000Z" when the file is read.
 *
 * Run alone: java -cp <gson.jar>:<classes> schoolserver.SchoolServer [port [data file]]
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SchoolServer {

    /** Where the data file is looked for when no path is given: relative to the project root. */
    public static final String DEFAULT_DATA = "stubs/server/school.json";
    static final String PREFIX = "/api/mobile/";
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    static final Pattern RELATIVE = Pattern.compile("@([+-]?\\d+)T(\\d\\d):(\\d\\d)");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final JsonObject db;
    /** Sign-in tokens, each naming the account it was issued to. */
    private final Map<String, Integer> sessions = new HashMap<>();
    /** Push tokens sent with device/token, by account. */
    private final Map<Integer, String> deviceTokens = new HashMap<>();
    /** Notification ids each account has deleted. */
    private final Map<Integer, Set<Integer>> deletedNotifications = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    /** How many requests each path (after /api/mobile/) has had. */
    private final Map<String, Integer> calls = new HashMap<>();

    public SchoolServer(int port) throws IOException {
        this(port, Paths.get(System.getProperty("school.data", DEFAULT_DATA)));
    }

    public SchoolServer(int port, Path dataFile) throws IOException {
        System.setProperty("java.awt.headless", "true");
        // The data file is read only once, here, with its relative dates resolved; every request
        // then reads and changes this in-memory tree, and nothing ever writes it back to the file,
        // so a restart brings back the file's values.
        db = resolveDates(new JsonParser().parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8))).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static SchoolServer start(int port) throws IOException {
        return new SchoolServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base the app's api.ip setting takes: http://127.0.0.1:<port>/api/ */
    public String apiIp() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** What parents have sent with feedback, oldest first. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The push token kept for an account, or null. */
    public synchronized String deviceToken(int accountId) {
        return deviceTokens.get(accountId);
    }

    /** How many requests the path (after /api/mobile/, for example "device/token") has had. */
    public synchronized int calls(String path) {
        return calls.getOrDefault(path, 0);
    }

    /** Sets the latest app version that settings give for a platform ("android" or "ios"). */
    public synchronized void setAppVersion(String platform, String version) {
        for (JsonObject v : objects(arr(obj(db, "settings"), "app_version"))) {
            if (str(v, "name").equals(platform)) {
                v.addProperty("app_version", version);
            }
        }
    }

    /** The data the answers are computed from; a test may change it between calls. */
    public synchronized JsonObject data() {
        return db;
    }

    /** Forgets every sign-in token, as when sessions time out: later calls with them get 401. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        SchoolServer server = args.length > 1 ? new SchoolServer(port, Paths.get(args[1])) : new SchoolServer(port);
        System.out.println("School server on " + server.apiIp() + "mobile/");
    }

    // ------------------------------------------------------------------ plumbing

    /** An answer other than 200: its status and the message the app shows. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A non-JSON answer; with a location it is a redirect there. */
    static class Raw {
        final String type;
        final byte[] body;
        final String location;

        Raw(String type, byte[] body) {
            this(type, body, null);
        }

        Raw(String type, byte[] body, String location) {
            this.type = type;
            this.body = body;
            this.location = location;
        }
    }

    /**
     * A JSON answer: message and data. NotificationsData and AlbumListing read their list from a
     * key of the answer's root, so those lists are given under that key too (alsoAt).
     */
    static class Answer {
        final String message;
        final JsonElement data;
        final String alsoAt;

        Answer(String message, JsonElement data, String alsoAt) {
            this.message = message;
            this.data = data;
            this.alsoAt = alsoAt;
        }
    }

    /** One request: method, path segments after /api/mobile/, parameters, and its caller. */
    class Req {
        final String method;
        final String[] seg;
        final JsonObject params = new JsonObject();
        final String token;
        final String host;

        Req(HttpExchange ex, String path) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            seg = path.isEmpty() ? new String[0] : path.split("/");
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    params.addProperty(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
            } else if (!body.isEmpty() && body.contains("=")) {
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        params.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth == null ? "" : auth.trim().replaceFirst("(?i)^JWT(\\s+|$)", "");
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "127.0.0.1:" + port() : h;
        }

        String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int integer(String key, int fallback) {
            try {
                String s = str(key);
                return s == null || s.isEmpty() ? fallback : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        boolean flag(String key) {
            String s = str(key);
            return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
        }

        int id(int index) {
            try {
                return Integer.parseInt(seg[index]);
            } catch (RuntimeException e) {
                throw new Fail(404, "Not found");
            }
        }

        /** The signed-in account, or null with no token; an unknown token fails with 401. */
        Integer account() {
            if (token.isEmpty()) {
                return null;
            }
            Integer account = sessions.get(token);
            if (account == null) {
                throw new Fail(401, "Your session has expired. Please sign in again.");
            }
            return account;
        }

        int needAccount() {
            Integer account = account();
            if (account == null) {
                throw new Fail(401, "Please sign in to continue.");
            }
            return account;
        }

        String base() {
            return "http://" + host + PREFIX;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(PREFIX)) {
                throw new Fail(404, "Not found");
            }
            Object out;
            synchronized (this) {
                calls.merge(path.substring(PREFIX.length()).replaceAll("/+$", ""), 1, Integer::sum);
                out = route(new Req(ex, path.substring(PREFIX.length()).replaceAll("/+$", "")));
            }
            if (out instanceof Raw) {
                type = ((Raw) out).type;
                body = ((Raw) out).body;
                if (((Raw) out).location != null) {
                    status = 303;
                    ex.getResponseHeaders().set("Location", ((Raw) out).location);
                }
            } else {
                Answer a = (Answer) out;
                JsonObject o = envelopeObject(200, a.message, a.data);
                if (a.alsoAt != null) {
                    o.add(a.alsoAt, a.data);
                }
                body = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            body = envelope(status, f.getMessage(), new JsonObject());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = envelope(status, "Something went wrong on the server.", new JsonObject());
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static JsonObject envelopeObject(int status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    static byte[] envelope(int status, String message, JsonElement data) {
        return GSON.toJson(envelopeObject(status, message, data)).getBytes(StandardCharsets.UTF_8);
    }

    static Answer ok(String message, JsonElement data) {
        return new Answer(message, data, null);
    }

    static Answer ok(JsonElement data) {
        return new Answer("Success", data, null);
    }

    // ------------------------------------------------------------------ routes

    private Object route(Req r) throws IOException {
        String[] s = r.seg;
        String p = String.join("/", s);
        if (s.length == 0) {
            throw new Fail(404, "Not found");
        }
        if (s[0].equals("uploaded-images")) {
            return new Raw("image/png", Images.placeholder(p.substring(s[0].length())));
        }
        switch (p) {
            case "setting": r.account(); return ok(db.get("settings").deepCopy());
            case "genericapp/signin": case "signin": return signIn(r);
            case "genericapp/password/forgot": case "password/forgot": return forgotPassword(r);
            case "password/change": return changePassword(r);
            case "logout": return logout(r);
            case "device/token": return deviceToken(r);
            case "notification": return r.method.equals("DELETE") ? deleteNotifications(r) : notifications(r);
            case "notification/count": return notificationCount(r);
            case "v1/home": return home(r);
            case "classschedule/student": return ok(children(r.needAccount()));
            case "v1/event": r.account(); return events(r);
            case "holiday": r.account(); return ok(sorted(list("holidays"), "start_date"));
            case "program/basic": r.account(); return ok(programHome());
            case "admission": r.account(); return ok(section(obj(db, "admission")));
            case "feeschedule/list": r.account(); return ok(list("fee_schedules"));
            case "about": r.account(); return ok(about());
            case "school/contact": r.account(); return ok(schoolContact());
            case "location/list": r.account(); return ok(locationList());
            case "location": r.account(); return ok(location(intOf(obj(db, "school"), "contact_location_id")));
            case "newsletter": r.account(); return ok(files(r, "newsletters", "newsletter", 0));
            case "meal": r.account(); return ok(files(r, "meals", "meal", 0));
            case "gallery": r.account(); return new Answer("Success", page(albums(), r), "album_details");
            case "legal-document": r.account(); return ok(legalDocuments(null));
            case "buzzbook": return ok(buzzbookClassrooms(r.needAccount()));
            case "classroom/teacher": r.needAccount(); return ok(classroomTeacherCounts());
            case "feedback": return feedback(r);
            // The donation page is plain HTML with the school's donation text and a note to give
            // at the office; it offers no way to give online.
            case "donation": return html("Donate", "<p>" + esc(str(obj(db, "school"), "donation_text")) + "</p>"
                    + "<p>Please give at the school office or by cheque to " + esc(str(obj(db, "school"), "name")) + ".</p>");
            default: break;
        }
        if (p.matches("v1/notification/\\d+")) return notification(r, r.id(2));
        if (p.matches("noticeboard/student/\\d+")) return ok(page(notices(ownChild(r, r.id(2))), r));
        if (p.matches("noticeboard/\\d+")) return notice(r, r.id(1));
        if (p.matches("activity/\\d+")) return ok(activityDay(ownChild(r, r.id(1)), r.str("activity_date")));
        if (p.matches("student/\\d+/classmate")) return ok(page(classmates(ownChild(r, r.id(1))), r));
        if (p.matches("student/\\d+/teacher")) return ok(page(teachersOf(ownChild(r, r.id(1)).get("classroom_id").getAsInt()), r));
        if (p.matches("tuitionfees/\\d+")) return ok(currentFee(ownChild(r, r.id(1))));
        if (p.matches("tuitionfees/payment/\\d+(/success|/cancel)?")) return payment(r, r.id(2), s.length > 3 ? s[3] : "");
        if (p.matches("parent/\\d+/qr_code/generate")) return new Raw("image/png", QrCode.png(str(ownChild(r, r.id(1)), "qr_code_id"), 10));
        if (p.matches("event/\\d+")) return event(r, r.id(1));
        if (p.matches("feeschedule/list/\\d+")) return feeSchedule(r, r.id(2));
        if (p.matches("location/\\d+")) { r.account(); return ok(location(r.id(1))); }
        if (p.matches("newsletter/location/\\d+")) { r.account(); return ok(files(r, "newsletters", "newsletter", r.id(2))); }
        if (p.matches("meal/location/\\d+")) { r.account(); return ok(files(r, "meals", "meal", r.id(2))); }
        if (p.matches("(newsletter|meal)/\\d+/preview")) return new Raw("application/pdf", preview(s[0], r.id(1)));
        if (p.matches("gallery/album/\\d+")) { r.account(); return ok(album(r.id(2))); }
        if (p.matches("legal-document/\\d+")) { r.account(); return ok(legalDocuments(r.id(1))); }
        if (p.matches("v1\\.2/parent/profile/\\d+")) return profile(r, r.id(3));
        if (p.matches("buzzbook/classroom/\\d+")) return buzzbookClassroom(r, r.id(2));
        if (p.matches("buzzbook/student/\\d+")) return buzzbookStudent(r, r.id(2));
        if (p.matches("classroom/\\d+/teacher")) { r.needAccount(); return ok(teachersOf(r.id(1))); }
        throw new Fail(404, "Not found");
    }

    // ------------------------------------------------------------------ accounts

    private Answer signIn(Req r) {
        String email = r.str("email");
        String password = r.str("password");
        if (email == null || email.trim().isEmpty() || password == null || password.isEmpty()) {
            throw new Fail(422, "Please enter your email and password.");
        }
        JsonObject parent = find("parents", o -> str(o, "email").equalsIgnoreCase(email.trim()));
        if (parent == null || !str(parent, "password").equals(password)) {
            throw new Fail(400, "Invalid email or password.");
        }
        String token = newToken();
        int account = intOf(parent, "account_id");
        sessions.put(token, account);
        String device = r.str("device_token");
        if (device != null && !device.isEmpty()) {
            deviceTokens.put(account, device);
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("user_data", userData(parent));
        return ok("Signed in successfully.", data);
    }

    /**
     * Sign-in tokens here are 48 random hex characters that are only keys of the sessions map, not
     * signed JSON Web Tokens, so they carry no claims and never expire by themselves. Only logout
     * and expireSessions remove them, and all of them are lost when the server stops.
     */
    private String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private Answer forgotPassword(Req r) {
        String email = r.str("email");
        if (email == null || email.trim().isEmpty()) {
            throw new Fail(422, "Please enter your email address.");
        }
        if (find("parents", o -> str(o, "email").equalsIgnoreCase(email.trim())) == null) {
            throw new Fail(422, "No account was found for this email address.");
        }
        // Only checks that some parent has this email. No mail is sent from here, although the
        // answer says one was.
        return ok("We have sent a mail to your registered email id.", new JsonObject());
    }

    private Answer changePassword(Req r) {
        JsonObject parent = parent(r.needAccount());
        String current = r.str("current_password");
        String next = r.str("new_password");
        if (current == null || next == null || next.isEmpty()) {
            throw new Fail(422, "Please enter your current and new password.");
        }
        if (!str(parent, "password").equals(current)) {
            return ok("Your current password is incorrect.", new JsonPrimitive(false));
        }
        // The new password is set only in the in-memory data, so it lasts until the server stops.
        parent.addProperty("password", next);
        return ok("Your password has been changed.", new JsonPrimitive(true));
    }

    private Answer logout(Req r) {
        int account = r.needAccount();
        sessions.remove(r.token);
        String device = r.str("app_token");
        if (device == null || device.isEmpty() || device.equals(deviceTokens.get(account))) {
            deviceTokens.remove(account);
        }
        return ok("Logged out successfully.", new JsonObject());
    }

    private Answer deviceToken(Req r) {
        int account = r.needAccount();
        String device = r.str("device_token");
        if (device == null || device.isEmpty()) {
            throw new Fail(422, "The device token is missing.");
        }
        // The push token is only kept for deviceToken() to read back. Nothing in this server sends
        // push messages.
        deviceTokens.put(account, device);
        return ok("Device token saved.", new JsonObject());
    }

    private Answer feedback(Req r) {
        Integer account = r.account();
        String text = r.str("text");
        if (text == null || text.trim().isEmpty()) {
            throw new Fail(422, "Please write your feedback first.");
        }
        JsonObject f = new JsonObject();
        f.addProperty("feedback_id", feedback.size() + 1);
        f.addProperty("account_id", account);
        f.addProperty("text", text.trim());
        f.addProperty("created_at", now());
        // Feedback is only kept in memory for feedback() to return, numbered from 1 in the order
        // it arrives. It is not passed on anywhere.
        feedback.add(f);
        return ok("Thank you for your feedback.", f.deepCopy());
    }

    private JsonObject parent(int account) {
        JsonObject p = find("parents", o -> intOf(o, "account_id") == account);
        if (p == null) {
            throw new Fail(401, "Your session has expired. Please sign in again.");
        }
        return p;
    }

    /** The basic details of an account holder, as LoginData and the profile read them. */
    private JsonObject userData(JsonObject parent) {
        JsonObject u = new JsonObject();
        for (String k : new String[]{"account_id", "parent_id", "first_name", "last_name", "email", "image", "role"}) {
            u.add(k, parent.get(k));
        }
        return u;
    }

    /** One of the signed-in parent's children; any other student id fails. */
    private JsonObject ownChild(Req r, int studentId) {
        JsonObject parent = parent(r.needAccount());
        for (JsonElement c : parent.getAsJsonArray("children")) {
            if (c.getAsInt() == studentId) {
                return student(studentId);
            }
        }
        throw new Fail(403, "This child is not linked to your account.");
    }

    // ------------------------------------------------------------------ home

    private Answer home(Req r) {
        Integer account = r.account();
        if (account == null) {
            return ok(publicHome());
        }
        return ok(children(account));
    }

    /** The parent's children, each with what the home page shows of them. */
    private JsonArray children(int account) {
        JsonArray out = new JsonArray();
        for (JsonElement c : parent(account).getAsJsonArray("children")) {
            out.add(childDetails(student(c.getAsInt())));
        }
        return out;
    }

    private JsonObject childDetails(JsonObject s) {
        JsonObject room = classroom(intOf(s, "classroom_id"));
        JsonObject d = new JsonObject();
        for (String k : new String[]{"student_id", "first_name", "last_name", "image_id", "dob", "qr_code_id", "classroom_id"}) {
            d.add(k, s.get(k));
        }
        d.add("classroom_name", room.get("classroom_name"));
        d.add("program_name", room.get("program_name"));
        d.add("program_category_name", room.get("program_category_name"));
        d.add("location_id", room.get("location_id"));
        d.add("location", location(intOf(room, "location_id")));
        d.add("classmate", classmates(s));
        d.add("teacher", teachersOf(intOf(s, "classroom_id")));
        d.add("notice_boards", limit(notices(s), 5));
        d.add("activity_logs", activityDay(s, null));
        d.add("tution_fees_data", currentFee(s));
        d.add("schedule", room.get("schedule").deepCopy());
        d.add("attendance", arr(s, "attendance"));
        d.add("weekly_logs", arr(s, "weekly_logs"));
        return d;
    }

    private JsonObject publicHome() {
        JsonObject d = new JsonObject();
        d.add("program_home", programHome());
        d.add("upcoming_events", toArray(limit(eventRows(now()), 5)));
        d.add("locations", locations());
        d.add("contact", contactObject());
        d.add("banners", list("banners"));
        d.add("about_us_home", about());
        return d;
    }

    // ------------------------------------------------------------------ people

    private JsonObject student(int id) {
        JsonObject s = find("students", o -> intOf(o, "student_id") == id);
        if (s == null) {
            throw new Fail(404, "No such student.");
        }
        return s;
    }

    private JsonObject classroom(int id) {
        JsonObject c = find("classrooms", o -> intOf(o, "classroom_id") == id);
        if (c == null) {
            throw new Fail(404, "No such classroom.");
        }
        return c;
    }

    private JsonObject teacher(int id) {
        JsonObject t = find("teachers", o -> intOf(o, "teacher_id") == id);
        return t == null ? new JsonObject() : t;
    }

    private JsonArray teachersOf(int classroomId) {
        JsonObject room = classroom(classroomId);
        JsonArray out = new JsonArray();
        for (JsonObject t : all("teachers")) {
            if (intOf(t, "classroom_id") == classroomId) {
                JsonObject c = t.deepCopy();
                c.add("classroom_name", room.get("classroom_name"));
                c.add("program_name", room.get("program_name"));
                out.add(c);
            }
        }
        return out;
    }

    /** The other children of the student's classroom. */
    private JsonArray classmates(JsonObject s) {
        JsonArray out = new JsonArray();
        for (JsonObject o : all("students")) {
            if (intOf(o, "classroom_id") == intOf(s, "classroom_id") && intOf(o, "student_id") != intOf(s, "student_id")) {
                out.add(classmate(o, false));
            }
        }
        return out;
    }

    /** A child as a classmate; the detail gives dob as whole years, the lists as a date. */
    private JsonObject classmate(JsonObject s, boolean ageInYears) {
        JsonObject room = classroom(intOf(s, "classroom_id"));
        JsonObject c = new JsonObject();
        c.add("student_id", s.get("student_id"));
        c.add("student_first_name", s.get("first_name"));
        c.add("student_last_name", s.get("last_name"));
        c.add("image_id", s.get("image_id"));
        c.addProperty("dob", ageInYears ? String.valueOf(Period.between(LocalDate.parse(str(s, "dob").substring(0, 10)), LocalDate.now()).getYears()) : str(s, "dob"));
        c.add("classroom_id", room.get("classroom_id"));
        c.add("classroom_name", room.get("classroom_name"));
        JsonArray parents = new JsonArray();
        for (JsonObject p : objects(arr(s, "parents"))) {
            JsonObject phone = objects(arr(p, "phones")).stream().findFirst().orElse(new JsonObject());
            JsonObject q = new JsonObject();
            q.add("first_name", p.get("first_name"));
            q.add("last_name", p.get("last_name"));
            q.add("image", p.get("image"));
            q.add("primary_email", p.get("email"));
            q.add("primary_number", phone.get("number"));
            q.add("extn", phone.get("extn"));
            q.add("type", phone.get("type"));
            q.add("relationship_text", p.get("relationship"));
            parents.add(q);
        }
        c.add("parent", parents);
        return c;
    }

    private Answer buzzbookClassroom(Req r, int classroomId) {
        r.needAccount();
        JsonArray children = new JsonArray();
        for (JsonObject o : all("students")) {
            if (intOf(o, "classroom_id") == classroomId) {
                // Names only: ClassmateDetailPageActivity fetches a student's parents from buzzbook/student.
                JsonObject c = classmate(o, false);
                c.remove("parent");
                children.add(c);
            }
        }
        JsonObject d = new JsonObject();
        d.add("teacher", teachersOf(classroomId));
        d.add("student", children);
        return ok(d);
    }

    private Answer buzzbookStudent(Req r, int studentId) {
        r.needAccount();
        return ok(classmate(student(studentId), true));
    }

    /** The classrooms of the parent's children, with how many children each has. */
    private JsonArray buzzbookClassrooms(int account) {
        Set<Integer> rooms = new HashSet<>();
        for (JsonElement c : parent(account).getAsJsonArray("children")) {
            rooms.add(intOf(student(c.getAsInt()), "classroom_id"));
        }
        JsonArray out = new JsonArray();
        for (JsonObject room : all("classrooms")) {
            if (rooms.contains(intOf(room, "classroom_id"))) {
                JsonObject c = new JsonObject();
                c.add("classroom_id", room.get("classroom_id"));
                c.add("classroom_name", room.get("classroom_name"));
                c.addProperty("classroom_count", all("students").stream().filter(s -> intOf(s, "classroom_id") == intOf(room, "classroom_id")).count());
                out.add(c);
            }
        }
        return out;
    }

    private JsonArray classroomTeacherCounts() {
        JsonArray out = new JsonArray();
        for (JsonObject room : all("classrooms")) {
            JsonObject c = new JsonObject();
            c.add("classroom_id", room.get("classroom_id"));
            c.add("classroom_name", room.get("classroom_name"));
            c.addProperty("teacher_count", teachersOf(intOf(room, "classroom_id")).size());
            out.add(c);
        }
        return out;
    }

    private Answer profile(Req r, int accountId) {
        int account = r.needAccount();
        if (account != accountId) {
            throw new Fail(403, "You can only see your own profile.");
        }
        JsonObject p = parent(account);
        JsonObject d = new JsonObject();
        d.add("parent_id", p.get("parent_id"));
        d.add("basic_details", userData(p));
        d.add("address", p.get("address").deepCopy());
        d.add("contact", contacts(arr(p, "phones")));
        JsonArray kids = new JsonArray();
        for (JsonElement c : p.getAsJsonArray("children")) {
            kids.add(childProfile(student(c.getAsInt())));
        }
        d.add("childrens", kids);
        return ok(d);
    }

    private JsonArray contacts(JsonArray phones) {
        JsonArray out = new JsonArray();
        for (JsonObject ph : objects(phones)) {
            JsonObject c = new JsonObject();
            c.add("type", ph.get("type"));
            JsonObject details = new JsonObject();
            details.add("number", ph.get("number"));
            details.add("extn", ph.get("extn"));
            details.add("is_primary", ph.get("is_primary"));
            c.add("details", details);
            out.add(c);
        }
        return out;
    }

    private JsonObject childProfile(JsonObject s) {
        JsonObject room = classroom(intOf(s, "classroom_id"));
        JsonObject c = new JsonObject();
        c.add("children_id", s.get("student_id"));
        JsonObject basic = new JsonObject();
        basic.add("first_name", s.get("first_name"));
        basic.add("last_name", s.get("last_name"));
        basic.add("photo_url", s.get("image_id"));
        basic.add("dob", s.get("dob"));
        basic.add("allergies", s.get("allergies"));
        basic.add("health_issues", s.get("health_issues"));
        c.add("basic_details", basic);
        JsonObject academic = new JsonObject();
        for (String k : new String[]{"classroom_id", "classroom_name", "program_name", "program_category_name"}) {
            academic.add(k, room.get(k));
        }
        c.add("academic_details", academic);
        c.add("emergency_contact_details", arr(s, "emergency_contact_details"));
        c.add("doctor_details", s.has("doctor_details") ? s.get("doctor_details").deepCopy() : new JsonObject());
        JsonArray parents = new JsonArray();
        for (JsonObject p : objects(arr(s, "parents"))) {
            JsonObject q = new JsonObject();
            q.add("relationship", p.get("relationship"));
            q.addProperty("relationship_other_text", "");
            q.add("is_primary", p.get("is_primary"));
            q.add("contact", contacts(arr(p, "phones")));
            JsonObject basics = new JsonObject();
            basics.add("first_name", p.get("first_name"));
            basics.add("last_name", p.get("last_name"));
            basics.add("email", p.get("email"));
            basics.add("image", p.get("image"));
            q.add("basic_details", basics);
            parents.add(q);
        }
        c.add("parents", parents);
        c.add("location_id", room.get("location_id"));
        c.add("location_name", location(intOf(room, "location_id")).get("location_name"));
        return c;
    }

    // ------------------------------------------------------------------ a child's day

    /** The child's notes, newest first, with the teacher's name; isNew for the last day's. */
    private JsonArray notices(JsonObject s) {
        JsonArray out = new JsonArray();
        String dayAgo = ISO.format(LocalDateTime.now().minusDays(1));
        for (JsonObject n : sortedDesc(all("notice_boards"), "sent_at")) {
            if (intOf(n, "student_id") == intOf(s, "student_id")) {
                out.add(notice(n, dayAgo));
            }
        }
        return out;
    }

    private JsonObject notice(JsonObject n, String dayAgo) {
        JsonObject t = teacher(intOf(n, "teacher_id"));
        JsonObject c = n.deepCopy();
        c.add("teacher_first_name", t.get("first_name"));
        c.add("teacher_last_name", t.get("last_name"));
        c.add("teacher_image", t.get("image"));
        c.addProperty("isNew", str(n, "sent_at").compareTo(dayAgo) > 0);
        return c;
    }

    private Answer notice(Req r, int id) {
        JsonObject n = find("notice_boards", o -> intOf(o, "notice_board_id") == id);
        if (n == null) {
            throw new Fail(404, "This note no longer exists.");
        }
        ownChild(r, intOf(n, "student_id"));
        return ok(notice(n, ISO.format(LocalDateTime.now().minusDays(1))));
    }

    /**
     * The child's activity log of one day ("yyyy-M-d" as the app sends it), or of the latest day
     * that has entries when no date is given. Earliest first.
     */
    private JsonArray activityDay(JsonObject s, String date) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : all("activity_logs")) {
            if (intOf(a, "student_id") == intOf(s, "student_id")) {
                mine.add(a);
            }
        }
        String day;
        if (date != null && !date.trim().isEmpty()) {
            String[] ymd = date.trim().substring(0, Math.min(date.trim().length(), 10)).split("-");
            try {
                day = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2].replaceAll("\\D.*", ""))).toString();
            } catch (RuntimeException e) {
                throw new Fail(422, "The date is not valid.");
            }
        } else {
            day = mine.stream().map(a -> str(a, "activity_created_at").substring(0, 10)).max(Comparator.naturalOrder()).orElse("");
        }
        JsonArray out = new JsonArray();
        for (JsonObject a : sorted(mine, "activity_created_at")) {
            if (str(a, "activity_created_at").startsWith(day)) {
                JsonObject t = teacher(intOf(a, "teacher_id"));
                JsonObject c = a.deepCopy();
                c.add("teacher_first_name", t.get("first_name"));
                c.add("teacher_last_name", t.get("last_name"));
                out.add(c);
            }
        }
        return out;
    }

    /** The child's fee with the latest due date; is_amount_due once that date has passed unpaid. */
    private JsonObject currentFee(JsonObject s) {
        JsonObject fee = null;
        for (JsonObject f : all("tuition_fees")) {
            if (intOf(f, "student_id") == intOf(s, "student_id") && (fee == null || str(f, "due_date").compareTo(str(fee, "due_date")) > 0)) {
                fee = f;
            }
        }
        if (fee == null) {
            return new JsonObject();
        }
        JsonObject c = fee.deepCopy();
        boolean paid = "success".equalsIgnoreCase(str(fee, "transaction_status"));
        String paidOrNow = paid ? str(fee, "transaction_time") : now();
        c.addProperty("is_amount_due", paidOrNow.compareTo(str(fee, "due_date")) > 0);
        return c;
    }

    /**
     * The payment page; ?JWT=<token> names the parent. Posting its form pays the fee and leads to
     * .../success, its cancel link to .../cancel (PaymentWebViewActivity watches for those words).
     */
    private Object payment(Req r, int studentId, String step) {
        String token = r.str("JWT");
        Integer account = token == null ? null : sessions.get(token.replace("JWT ", "").trim());
        if (account == null) {
            return html("Payment", "<p>Your session has expired. Please sign in to the app again.</p>");
        }
        boolean own = false;
        for (JsonElement c : parent(account).getAsJsonArray("children")) {
            own |= c.getAsInt() == studentId;
        }
        if (!own) {
            return html("Payment", "<p>This child is not linked to your account.</p>");
        }
        JsonObject s = student(studentId);
        JsonObject fee = currentFee(s);
        String name = esc(str(s, "first_name"));
        if (fee.size() == 0) {
            return html("Payment", "<p>There is no tuition to pay for " + name + ".</p>");
        }
        boolean paid = "success".equalsIgnoreCase(str(fee, "transaction_status"));
        String amount = esc(fee.get("is_amount_due").getAsBoolean() ? str(fee, "amount_after_due_date") : str(fee, "amount"));
        if (step.equals("cancel")) {
            return html("Payment cancelled", "<p>No payment was made.</p>");
        }
        if (paid) {
            return html(step.equals("success") ? "Payment received" : "Payment", "<p>Tuition for " + name + " is paid. Thank you!</p>");
        }
        // Posting the form marks the stored fee paid at once, stamps it with the current time and
        // redirects with 303 to .../success. No card details are asked for and no payment service
        // is contacted, so any POST from a signed-in parent of the child pays the fee.
        if (r.method.equals("POST")) {
            JsonObject stored = find("tuition_fees", o -> intOf(o, "student_tuition_fees_id") == intOf(fee, "student_tuition_fees_id"));
            stored.addProperty("transaction_status", "success");
            stored.addProperty("transaction_time", now());
            stored.addProperty("updated_at", now());
            return new Raw("text/html; charset=utf-8", new byte[0], studentId + "/success?JWT=" + esc(token));
        }
        return html("Pay tuition", "<p>Tuition for " + name + " " + esc(str(s, "last_name")) + "</p>"
                + "<p>Amount: <b>$" + amount + "</b><br>Due: " + esc(str(fee, "due_date").substring(0, 10)) + "</p>"
                + "<form method='post' action='" + studentId + "?JWT=" + esc(token) + "'><button type='submit'>Pay $" + amount + "</button></form>"
                + "<p><a href='" + studentId + "/cancel?JWT=" + esc(token) + "'>Cancel</a></p>");
    }

    // ------------------------------------------------------------------ notifications

    /** The notifications an account (or, with null, anyone) may see, newest first. */
    private List<JsonObject> visibleNotifications(Integer account) {
        Set<Integer> deleted = account == null ? new HashSet<>() : deletedNotifications.computeIfAbsent(account, k -> new HashSet<>());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : sortedDesc(all("notifications"), "sent_at")) {
            JsonArray audience = arr(n, "parent_ids");
            boolean forMe = audience.size() == 0 || (account != null && audience.contains(new JsonPrimitive(account)));
            if (forMe && !deleted.contains(intOf(n, "notification_id"))) {
                out.add(n);
            }
        }
        return out;
    }

    private JsonObject notificationJson(JsonObject n, Integer account) {
        JsonObject c = n.deepCopy();
        c.remove("parent_ids");
        c.remove("read_by");
        c.add("id", n.get("notification_id"));
        boolean unread = account == null ? str(n, "sent_at").compareTo(ISO.format(LocalDateTime.now().minusDays(1))) > 0
                : !arr(n, "read_by").contains(new JsonPrimitive(account));
        c.addProperty("isNew", unread);
        if (n.get("student_id") != null && !n.get("student_id").isJsonNull()) {
            JsonObject room = classroom(intOf(student(intOf(n, "student_id")), "classroom_id"));
            JsonObject academic = new JsonObject();
            for (String k : new String[]{"classroom_id", "classroom_name", "program_name", "program_category_name"}) {
                academic.add(k, room.get(k));
            }
            c.add("academic_details", academic);
        }
        return c;
    }

    private Answer notifications(Req r) {
        Integer account = r.account();
        JsonArray all = new JsonArray();
        for (JsonObject n : visibleNotifications(account)) {
            all.add(notificationJson(n, account));
        }
        return new Answer("Success", page(all, r), "notifications");
    }

    private Answer notification(Req r, int id) {
        Integer account = r.account();
        for (JsonObject n : visibleNotifications(account)) {
            if (intOf(n, "notification_id") == id) {
                if (account != null && !arr(n, "read_by").contains(new JsonPrimitive(account))) {
                    n.getAsJsonArray("read_by").add(account);
                }
                return ok(notificationJson(n, account));
            }
        }
        throw new Fail(404, "This notification no longer exists.");
    }

    private Answer notificationCount(Req r) {
        Integer account = r.account();
        int unread = 0;
        for (JsonObject n : visibleNotifications(account)) {
            if (account == null || !arr(n, "read_by").contains(new JsonPrimitive(account))) {
                unread++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("notification_count", unread);
        return ok(d);
    }

    /** Deletes one, several or all of the caller's notifications. */
    private Answer deleteNotifications(Req r) {
        int account = r.needAccount();
        Set<Integer> visible = new HashSet<>();
        for (JsonObject n : visibleNotifications(account)) {
            visible.add(intOf(n, "notification_id"));
        }
        Set<Integer> chosen = new HashSet<>();
        if (r.flag("delete_all")) {
            chosen.addAll(visible);
        } else {
            JsonElement ids = r.params.get("notification_ids");
            if (ids != null && ids.isJsonPrimitive()) {
                ids = new JsonParser().parse(ids.getAsString().startsWith("[") ? ids.getAsString() : "[" + ids.getAsString() + "]");
            }
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                throw new Fail(422, "Choose the notifications to delete.");
            }
            for (JsonElement e : ids.getAsJsonArray()) {
                if (visible.contains(e.getAsInt())) {
                    chosen.add(e.getAsInt());
                }
            }
            if (chosen.isEmpty()) {
                throw new Fail(404, "These notifications no longer exist.");
            }
        }
        deletedNotifications.get(account).addAll(chosen);
        return ok(chosen.size() == 1 ? "Notification deleted." : chosen.size() + " notifications deleted.", new JsonObject());
    }

    // ------------------------------------------------------------------ events

    /**
     * The events from a start time on, as the list shows them: an event on several days gives one
     * row per day, with its day in day_details. Ordered by the time each row starts.
     */
    private List<JsonObject> eventRows(String from) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : all("events")) {
            JsonObject base = eventJson(e);
            JsonArray days = base.getAsJsonArray("days");
            if (days.size() > 1) {
                for (int i = 0; i < days.size(); i++) {
                    JsonObject day = days.get(i).getAsJsonObject();
                    JsonObject row = base.deepCopy();
                    row.remove("days");
                    JsonObject details = day.deepCopy();
                    details.addProperty("day", i + 1);
                    details.addProperty("total_number_of_days", days.size());
                    row.add("day_details", details);
                    row.add("row_start", day.get("start_date"));
                    rows.add(row);
                }
            } else {
                base.add("row_start", base.get("start_date"));
                rows.add(base);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : sorted(rows, "row_start")) {
            if (str(row, "row_start").compareTo(from) >= 0) {
                row.remove("row_start");
                out.add(row);
            }
        }
        return out;
    }

    /**
     * An event with its venues as locations and duration 2 when it runs on several days. An event
     * (or day) held at school locations gets the first one's address.
     */
    private JsonObject eventJson(JsonObject e) {
        JsonObject c = withVenues(e);
        JsonArray days = new JsonArray();
        for (JsonObject d : objects(arr(e, "days"))) {
            JsonObject day = withVenues(d);
            day.add("cover_photo", e.get("cover_photo"));
            days.add(day);
        }
        c.add("days", days);
        c.addProperty("duration", days.size() > 1 ? 2 : 1);
        return c;
    }

    private JsonObject withVenues(JsonObject e) {
        JsonObject c = e.deepCopy();
        JsonArray venues = venues(arr(e, "venues"));
        c.add("venues", venues);
        if (!c.has("address") || !c.get("address").isJsonObject() || c.getAsJsonObject("address").size() == 0) {
            c.add("address", venues.size() > 0 ? venues.get(0).getAsJsonObject().get("address").deepCopy() : new JsonObject());
        }
        return c;
    }

    private JsonArray venues(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            out.add(location(id.getAsInt()));
        }
        return out;
    }

    /**
     * A page of 10 rows from start_date (or now). nextEventAvailable is where the next page
     * begins; after the last page it is just past the last row, so asking again gives no rows.
     */
    private Answer events(Req r) {
        String from = r.str("start_date");
        from = from == null || from.isEmpty() || from.equals("null") ? now() : from;
        List<JsonObject> rows = eventRows(from);
        JsonArray events = new JsonArray();
        for (int i = 0; i < Math.min(10, rows.size()); i++) {
            events.add(rows.get(i));
        }
        JsonObject d = new JsonObject();
        d.add("events", events);
        d.addProperty("hasMoreEvents", rows.size() > 10);
        if (rows.size() > 10) {
            JsonObject next = rows.get(10);
            d.addProperty("nextEventAvailable", rowStart(next));
        } else {
            String last = rows.isEmpty() ? from : rowStart(rows.get(rows.size() - 1));
            try {
                last = ISO.format(LocalDateTime.parse(last, ISO).plusSeconds(1));
            } catch (RuntimeException e) {
                // not one of this server's times: the next request starts from it again
            }
            d.addProperty("nextEventAvailable", last);
        }
        return ok(d);
    }

    private static String rowStart(JsonObject row) {
        return str(row.has("day_details") ? row.getAsJsonObject("day_details") : row, "start_date");
    }

    private Answer event(Req r, int id) {
        r.account();
        JsonObject e = find("events", o -> intOf(o, "event_id") == id);
        if (e == null) {
            for (JsonObject o : all("events")) {
                for (JsonObject d : objects(arr(o, "days"))) {
                    if (intOf(d, "event_id") == id) {
                        e = o;
                    }
                }
            }
        }
        if (e == null) {
            throw new Fail(404, "This event no longer exists.");
        }
        return ok(eventJson(e));
    }

    // ------------------------------------------------------------------ school pages

    private JsonObject basicDetails(JsonObject o) {
        JsonObject b = new JsonObject();
        b.add("overview", o.get("overview"));
        b.add("cover_photo", o.get("cover_photo"));
        return b;
    }

    /** {basic_details, list, contact} of a page section, or {} when the school has no such section; locations given by id become objects. */
    private JsonObject section(JsonObject o) {
        JsonObject d = new JsonObject();
        if (o == null) {
            return d;
        }
        d.add("basic_details", basicDetails(o));
        JsonArray items = new JsonArray();
        for (JsonObject item : objects(arr(o, "list"))) {
            JsonObject c = item.deepCopy();
            if (item.has("locations")) {
                c.add("locations", venues(arr(item, "locations")));
            }
            items.add(c);
        }
        d.add("list", items);
        d.add("contact", obj(db, "school").get("contact").deepCopy());
        return d;
    }

    /** An empty object when the school lists no programs. */
    private JsonObject programHome() {
        return db.has("programs") ? section(obj(db, "programs")) : new JsonObject();
    }

    private JsonObject about() {
        JsonObject about = obj(obj(db, "school"), "about");
        JsonObject d = new JsonObject();
        if (about == null) {
            return d;
        }
        d.add("basic_details", basicDetails(about));
        d.add("list", sorted(arr(about, "list"), "sort_order"));
        return d;
    }

    private Answer feeSchedule(Req r, int id) {
        r.account();
        JsonArray out = new JsonArray();
        for (JsonObject f : all("fee_schedules")) {
            if (intOf(f, "fee_schedule_id") == id) {
                out.add(f.deepCopy());
            }
        }
        return ok(out);
    }

    private JsonObject location(int id) {
        JsonObject l = find("locations", o -> intOf(o, "location_id") == id);
        if (l == null) {
            throw new Fail(404, "No such location.");
        }
        return l.deepCopy();
    }

    private JsonArray locations() {
        return sorted(list("locations"), "sort_order");
    }

    private JsonObject locationList() {
        JsonObject d = new JsonObject();
        d.add("overview", obj(obj(db, "school"), "location_overview").deepCopy());
        d.add("locations", locations());
        return d;
    }

    /** The school's contact: its main location, as ContactActivity reads it. */
    private JsonObject schoolContact() {
        JsonObject school = obj(db, "school");
        JsonObject l = location(intOf(school, "contact_location_id"));
        l.add("school_contact_id", school.get("school_contact_id"));
        l.add("excerpt", l.get("description"));
        l.add("contact", school.get("contact").deepCopy());
        return l;
    }

    /** The same contact as the public home's contact object. */
    private JsonObject contactObject() {
        JsonObject l = schoolContact();
        JsonObject c = new JsonObject();
        for (String k : new String[]{"school_contact_id", "description", "address", "phone_contact", "email_contact", "fax_contact"}) {
            c.add(k, l.get(k));
        }
        return c;
    }

    private JsonArray albums() {
        JsonArray out = new JsonArray();
        for (JsonObject a : sortedDesc(all("albums"), "created_at")) {
            JsonObject c = a.deepCopy();
            JsonArray images = arr(a, "images");
            c.remove("images");
            c.addProperty("image_count", images.size());
            for (JsonObject i : objects(images)) {
                if (i.get("is_cover_photo").getAsBoolean()) {
                    c.add("cover_photo", i.get("image_id"));
                }
            }
            out.add(c);
        }
        return out;
    }

    private JsonObject album(int id) {
        JsonObject a = find("albums", o -> intOf(o, "album_id") == id);
        if (a == null) {
            throw new Fail(404, "This album no longer exists.");
        }
        JsonObject c = a.deepCopy();
        c.remove("images");
        c.add("images_gallary", arr(a, "images").deepCopy());
        c.addProperty("image_count", arr(a, "images").size());
        return c;
    }

    /** Newsletters or meal calendars, newest first, of one location (0: all). */
    private JsonArray files(Req r, String key, String kind, int locationId) {
        if (locationId != 0) {
            location(locationId);
        }
        JsonArray out = new JsonArray();
        for (JsonObject f : sortedDesc(all(key), key.equals("meals") ? "start_date" : "created_at")) {
            if (locationId == 0 || intOf(f, "location_id") == locationId) {
                JsonObject c = f.deepCopy();
                int id = intOf(f, kind.equals("meal") ? "meal_calendar_id" : "newsletter_id");
                c.addProperty("file_size", preview(kind, id).length);
                c.addProperty("file_url", r.base() + kind + "/" + id + "/preview");
                c.add("location_name", location(intOf(f, "location_id")).get("location_name"));
                out.add(c);
            }
        }
        return out;
    }

    /** A newsletter or meal calendar as a one-page PDF. */
    private byte[] preview(String kind, int id) {
        boolean meal = kind.equals("meal");
        JsonObject f = find(meal ? "meals" : "newsletters", o -> intOf(o, meal ? "meal_calendar_id" : "newsletter_id") == id);
        if (f == null) {
            throw new Fail(404, "This file no longer exists.");
        }
        List<String> lines = new ArrayList<>();
        lines.add(str(obj(db, "school"), "name"));
        lines.add(str(f, "name"));
        lines.add(location(intOf(f, "location_id")).get("centre_name").getAsString());
        if (meal) {
            LocalDate start = LocalDate.parse(str(f, "start_date").substring(0, 10));
            JsonArray days = arr(f, "days");
            for (int i = 0; i < days.size(); i++) {
                lines.add(start.plusDays(i) + ": " + days.get(i).getAsString());
            }
        } else {
            lines.add("Dates to remember:");
            for (JsonObject e : limit(eventRows(str(f, "created_at")), 5)) {
                lines.add(str(e, "start_date").substring(0, 10) + "  " + str(e, "name"));
            }
        }
        return Images.pdf(lines);
    }

    private JsonElement legalDocuments(Integer id) {
        if (id == null) {
            JsonArray out = new JsonArray();
            for (JsonObject d : all("legal_documents")) {
                JsonObject c = d.deepCopy();
                c.remove("content");
                out.add(c);
            }
            return out;
        }
        JsonObject d = find("legal_documents", o -> intOf(o, "legal_document_id") == id);
        if (d == null) {
            throw new Fail(404, "This document no longer exists.");
        }
        return d.deepCopy();
    }

    static Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + esc(title) + "</title></head><body style='font-family:sans-serif;margin:24px'><h2>" + esc(title) + "</h2>"
                + body + "</body></html>";
        return new Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }

    // ------------------------------------------------------------------ JSON helpers

    static String now() {
        return ISO.format(LocalDateTime.now());
    }

    /** Turns every "@<days>T<HH:mm>" text in the tree into a time relative to today. */
    static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(resolveDates(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolveDates(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (m.matches()) {
                LocalDateTime t = LocalDate.now().plusDays(Integer.parseInt(m.group(1).replace("+", "")))
                        .atTime(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
                return new JsonPrimitive(ISO.format(t));
            }
        }
        return e;
    }

    static JsonObject obj(JsonObject o, String key) {
        return o.getAsJsonObject(key);
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private List<JsonObject> all(String key) {
        return objects(arr(db, key));
    }

    /** A copy of a top-level list. */
    private JsonArray list(String key) {
        return arr(db, key).deepCopy();
    }

    private JsonObject find(String key, Predicate<JsonObject> test) {
        for (JsonObject o : all(key)) {
            if (test.test(o)) {
                return o;
            }
        }
        return null;
    }

    static List<JsonObject> sorted(List<JsonObject> in, String key) {
        List<JsonObject> out = new ArrayList<>(in);
        out.sort(Comparator.comparing(o -> o.get(key).isJsonPrimitive() && o.get(key).getAsJsonPrimitive().isNumber()
                ? String.format("%012.3f", o.get(key).getAsDouble()) : str(o, key)));
        return out;
    }

    static JsonArray sorted(JsonArray in, String key) {
        JsonArray out = new JsonArray();
        for (JsonObject o : sorted(objects(in), key)) {
            out.add(o.deepCopy());
        }
        return out;
    }

    static List<JsonObject> sortedDesc(List<JsonObject> in, String key) {
        List<JsonObject> out = sorted(in, key);
        java.util.Collections.reverse(out);
        return out;
    }

    static JsonArray limit(JsonArray in, int n) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(n, in.size()); i++) {
            out.add(in.get(i));
        }
        return out;
    }

    static List<JsonObject> limit(List<JsonObject> in, int n) {
        return new ArrayList<>(in.subList(0, Math.min(n, in.size())));
    }

    static JsonArray toArray(List<JsonObject> in) {
        JsonArray out = new JsonArray();
        for (JsonObject o : in) {
            out.add(o);
        }
        return out;
    }

    /** The page the app asks for: page_id from 1 and limit (25 when not given). */
    static JsonArray page(JsonArray all, Req r) {
        int limit = Math.max(1, r.integer("limit", 25));
        int pageId = Math.max(1, r.integer("page_id", 1));
        JsonArray out = new JsonArray();
        for (int i = (pageId - 1) * limit; i < Math.min(all.size(), pageId * limit); i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
