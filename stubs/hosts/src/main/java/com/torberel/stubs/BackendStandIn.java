// Stands in for the Torberel backend: its REST API (network/api/TorberelApi), its two websocket topics
// (locations/{id} and sensors/{id}) and, on the same HTTP port, Google's OAuth token exchange. Everything lives in
// memory and comes from what the app sent, or from what a test seeds as the sensor's side (samples, events, done
// commands).
package com.torberel.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.zone.ZoneRules;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStandIn {
    private static final DateTimeFormatter MICROS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'");
    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    private static final DateTimeFormatter NAIVE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final int PAGE = 20;

    /** The instructions (command kinds); the names are the labels the app compares. */
    private static final Map<Integer, String> INSTRUCTIONS = new LinkedHashMap<>();

    static {
        INSTRUCTIONS.put(1, "Sync");
        INSTRUCTIONS.put(2, "Recalibration");
        INSTRUCTIONS.put(3, "Sleep mode");
        INSTRUCTIONS.put(4, "Analytic mode");
        INSTRUCTIONS.put(5, "Analytic online mode on");
        INSTRUCTIONS.put(6, "Analytic online mode off");
        INSTRUCTIONS.put(7, "Delete sensor");
        INSTRUCTIONS.put(19, "Firmware update");
        INSTRUCTIONS.put(21, "Analytic mode off");
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Sockets sockets;
    private int nextId = 1;

    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Session> refreshes = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> lastOtp = new HashMap<>();
    private final Map<String, String> googleCodes = new HashMap<>();
    private final Map<String, String> googleTokens = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final Map<Integer, JsonObject> locations = new LinkedHashMap<>();
    private final List<Member> members = new ArrayList<>();
    private final Map<Integer, JsonObject> sensors = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> commands = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> rates = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> limits = new LinkedHashMap<>();
    private final List<Sample> samples = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final Map<String, Boolean> mutes = new HashMap<>();

    private static final class Account {
        int id;
        String email, name = "", password, avatar, dateTimeFormat = "en-US";
        boolean verified;
    }

    private record Session(int user, String key, String refresh) {}

    private static final class Member {
        int id, user, location, role;
        String createdAt;
    }

    private record Sample(int id, int sensor, long time, double kw, double ampere, double kwh, double ah) {}

    private record Notice(int id, int user, int sensor, int event, String text, String info, long time) {}

    private record Reply(int code, JsonElement body) {}

    private interface Handler {
        Reply handle(Call c);
    }

    private record Route(String method, Pattern path, boolean open, Handler handler) {}

    private static final class Fail extends RuntimeException {
        final int code;
        final JsonObject body;

        Fail(int code, JsonObject body) {
            super(body.toString());
            this.code = code;
            this.body = body;
        }
    }

    /** One request: path groups, query, body and the account its token names (null if none). */
    private final class Call {
        final Matcher path;
        final Map<String, String> query;
        final byte[] raw;
        final String contentType;
        final Account user;
        final String key;
        private JsonObject body;

        Call(Matcher path, Map<String, String> query, byte[] raw, String contentType, Account user, String key) {
            this.path = path;
            this.query = query;
            this.raw = raw;
            this.contentType = contentType == null ? "" : contentType;
            this.user = user;
            this.key = key;
        }

        int id(int group) {
            return Integer.parseInt(path.group(group));
        }

        JsonObject body() {
            if (body == null) {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            }
            return body;
        }

        String str(String name) {
            JsonElement e = body().get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        String need(String name) {
            String value = str(name);
            if (value == null || value.isBlank()) throw fail(400, name, "This field is required.");
            return value;
        }

        String q(String name) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        long ql(String name, long otherwise) {
            String value = q(name);
            return value == null ? otherwise : Long.parseLong(value);
        }
    }

    /** REST on httpPort and websockets on socketPort, both on 127.0.0.1; 0 takes a free port. */
    public BackendStandIn(int httpPort, int socketPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(executor);
        sockets = new Sockets(socketPort);
        routes();
    }

    public void start() {
        http.start();
        sockets.start();
        try {
            if (!sockets.started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("websocket server did not start");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try {
            sockets.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Base URL of the REST API, e.g. http://127.0.0.1:8080/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Base URL of the websockets, e.g. ws://127.0.0.1:8081/ws/ ("locations/12" follows it). */
    public String socketUrl() {
        return "ws://127.0.0.1:" + sockets.getPort() + "/ws/";
    }

    /** Google's OAuth token exchange. */
    public String googleTokenUrl() {
        return baseUrl() + "oauth2/v4/token";
    }

    /** Every request received, as "METHOD path?query body" ("WS path?query" for websockets). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last one-time code sent to this address (registration, resend or password reset). */
    public synchronized String lastOtp(String email) {
        return lastOtp.get(email);
    }

    /** Lets the token exchange accept this Google server auth code as a sign-in of email. */
    public synchronized void addGoogleCode(String code, String email) {
        googleCodes.put(code, email);
    }

    /** Makes every access key issued so far stale (401), as when they expire; refresh tokens still work. */
    public synchronized void expireAccessKeys() {
        sessions.clear();
    }

    /** Id of the sensor with this MAC address that is not archived, or -1. */
    public synchronized int sensorId(String macAddress) {
        return sensors.values().stream()
            .filter(s -> s.get("macAddress").getAsString().equalsIgnoreCase(macAddress) && !s.get("isArchived").getAsBoolean())
            .mapToInt(s -> s.get("id").getAsInt()).findFirst().orElse(-1);
    }

    /**
     * A report of the sensor: mean power in kW and current in A since its previous report (the energy counted is
     * power times the time since that report). It makes the sensor active, its last event on, and goes out on both
     * sockets.
     */
    public synchronized void addSample(int sensorId, long unixTime, double kw, double ampere) {
        JsonObject sensor = sensors.get(sensorId);
        if (sensor == null) throw new IllegalArgumentException("no sensor " + sensorId);
        Sample previous = samples.stream().filter(x -> x.sensor == sensorId && x.time < unixTime)
            .max(Comparator.comparingLong(Sample::time)).orElse(null);
        double hours = previous == null ? 0 : (unixTime - previous.time) / 3600.0;
        Sample sample = new Sample(nextId++, sensorId, unixTime, kw, ampere, kw * hours, ampere * hours);
        samples.add(sample);
        if (samples.stream().noneMatch(x -> x.sensor == sensorId && x.time > unixTime)) {
            JsonObject data = sensor.getAsJsonObject("data");
            data.addProperty("consumption", kw);
            data.addProperty("totalAmpere", ampere);
            data.addProperty("syncDatetime", SECONDS.format(Instant.ofEpochSecond(unixTime).atOffset(ZoneOffset.UTC)));
            data.getAsJsonObject("event").addProperty("status", true);
            sensor.addProperty("status", "active");
        }
        JsonArray points = new JsonArray();
        points.add(obj("id", String.valueOf(sample.id), "sensor", sensorId,
            "data", obj("unixTime", unixTime, "value", kw),
            "createdAt", micros(Instant.ofEpochSecond(unixTime)), "sensorDatetime", local(unixTime, zone(sensor))));
        sockets.send("sensors/" + sensorId, gson.toJson(points));
        pushSensor(sensor, "report");
    }

    /** An event the sensor reported; members of its location who have not muted it get a notification. */
    public synchronized void addEvent(int sensorId, long unixTime, String eventType, String value, String message) {
        JsonObject sensor = sensors.get(sensorId);
        if (sensor == null) throw new IllegalArgumentException("no sensor " + sensorId);
        int id = nextId++;
        events.add(obj("id", id, "sensor", sensorId, "eventType", eventType, "value", value,
            "data", obj("unixTime", unixTime), "message", message, "icon", "",
            "createdAt", micros(Instant.ofEpochSecond(unixTime)), "sensorDatetime", local(unixTime, zone(sensor))));
        int location = sensor.get("location").getAsInt();
        for (Member m : members) {
            if (m.location != location || muted(m.user, "sensor", sensorId) || muted(m.user, "location", location)) continue;
            String text = sensor.get("name").getAsString() + ": " + (message == null ? eventType : message);
            notices.add(new Notice(nextId++, m.user, sensorId, id, text, eventType, unixTime));
        }
    }

    /** The sensor has carried out the command: it is marked succeeded, takes effect, and goes out on the socket. */
    public synchronized void completeCommand(int commandId) {
        JsonObject command = commands.get(commandId);
        if (command == null) throw new IllegalArgumentException("no command " + commandId);
        command.addProperty("isSucceeded", true);
        command.addProperty("syncMoment", micros(Instant.now()));
        JsonObject sensor = sensors.get(command.get("sensor").getAsInt());
        JsonObject event = sensor.getAsJsonObject("data").getAsJsonObject("event");
        switch (command.get("instruction").getAsInt()) {
            case 2 -> event.addProperty("recalibrationMode", true);
            case 3 -> event.addProperty("deepSleepMode", true);
            case 4 -> event.addProperty("analyticMode", true);
            case 21 -> event.addProperty("analyticMode", false);
            case 5 -> event.addProperty("onlineMode", true);
            case 6 -> event.addProperty("onlineMode", false);
            case 7 -> sensor.addProperty("isArchived", true);
            default -> { }
        }
        pushCommand(command);
        pushSensor(sensor, "command");
    }

    /** Progress of the sensor unloading its archive (number of amount), on its location's socket. */
    public synchronized void sendProgress(int sensorId, int amount, int number) {
        JsonObject sensor = sensors.get(sensorId);
        if (sensor == null) throw new IllegalArgumentException("no sensor " + sensorId);
        push(sensor.get("location").getAsInt(), "progress_bar",
            obj("progressPoint", obj("sensorId", sensorId, "amount", amount, "number", number), "type", "progress_bar"));
    }

    /**
     * Data the sensor reported about itself (e.g. battery, version, mcu, internalIp, manufacturerRecord): merged into
     * its data and sent on its location's socket.
     */
    public synchronized void reportData(int sensorId, java.util.Map<String, ?> values) {
        JsonObject sensor = sensors.get(sensorId);
        if (sensor == null) throw new IllegalArgumentException("no sensor " + sensorId);
        values.forEach((key, value) -> sensor.getAsJsonObject("data").add(key, gson.toJsonTree(value)));
        pushSensor(sensor, "battery");
    }

    // ---- HTTP plumbing ----

    private void exchange(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        URI uri = ex.getRequestURI();
        String path = uri.getRawPath();
        String line = ex.getRequestMethod() + " " + path + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        requests.add(raw.length == 0 ? line : line + " " + new String(raw, StandardCharsets.UTF_8));
        int code;
        byte[] out;
        String type = "application/json";
        synchronized (this) {
            if (path.startsWith("/media/avatars/") && avatars.containsKey(path)) {
                code = 200;
                out = avatars.get(path);
                type = "image/jpeg";
            } else {
                Reply reply = dispatch(ex, path, raw);
                code = reply.code;
                out = reply.body == null ? null : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
            }
        }
        if (out == null) {
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length);
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    private Reply dispatch(HttpExchange ex, String path, byte[] raw) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(ex.getRequestMethod())) continue;
            String header = ex.getRequestHeaders().getFirst("Authorization");
            String key = header != null && header.startsWith("Token ") ? header.substring(6).trim() : null;
            Session session = key == null ? null : sessions.get(key);
            Account user = session == null ? null : accounts.get(session.user);
            if (!route.open && user == null) return new Reply(401, obj("detail", "Invalid token."));
            try {
                return route.handler.handle(new Call(m, query(ex.getRequestURI().getRawQuery()), raw,
                    ex.getRequestHeaders().getFirst("Content-Type"), user, key));
            } catch (Fail f) {
                return new Reply(f.code, f.body);
            } catch (NumberFormatException | DateTimeException | IllegalStateException | UnsupportedOperationException
                     | com.google.gson.JsonParseException e) {
                return new Reply(400, obj("nonFieldErrors", List.of(String.valueOf(e.getMessage()))));
            }
        }
        return pathKnown ? new Reply(405, obj("detail", "Method not allowed.")) : new Reply(404, obj("detail", "Not found."));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (!name.isEmpty()) map.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path.replace("{}", "(\\d+)")), false, handler));
    }

    private void open(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), true, handler));
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static Reply created(JsonElement body) {
        return new Reply(201, body);
    }

    private static Reply done() {
        return new Reply(204, null);
    }

    private Fail fail(int code, String field, String message) {
        return new Fail(code, obj(field, List.of(message)));
    }

    private Fail notFound() {
        return new Fail(404, obj("detail", "Not found."));
    }

    private JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            o.add((String) pairs[i], value instanceof JsonElement e ? e : gson.toJsonTree(value));
        }
        return o;
    }

    private static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** A {count, results} page; limit and offset as the query gives them, else all (or limit). */
    private JsonObject page(List<? extends JsonElement> all, Call c, int limit) {
        int offset = (int) c.ql("offset", 0);
        int size = (int) c.ql("limit", limit);
        return obj("count", all.size(), "results", array(all.stream().skip(offset).limit(size).toList()));
    }

    private String token() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) s.append(String.format("%02x", b));
        return s.toString();
    }

    private static String micros(Instant t) {
        return MICROS.format(t.atOffset(ZoneOffset.UTC));
    }

    /** The sensor's local time, written as the app reads it ("...'Z'" without shifting). */
    private static String local(long unixTime, ZoneId zone) {
        return SECONDS.format(Instant.ofEpochSecond(unixTime).atZone(zone));
    }

    // ---- routes ----

    private void routes() {
        // users
        open("POST", "/api/v1/users/registration", c -> {
            String email = c.need("email").trim(), password = c.need("password");
            Account a = byEmail(email);
            if (a != null && a.verified) throw fail(400, "email", "A user with this email already exists.");
            if (a == null) {
                a = new Account();
                a.id = nextId++;
                a.email = email;
                accounts.put(a.id, a);
            }
            a.password = password;
            if (c.str("name") != null) a.name = c.str("name");
            return created(obj("token", sendCode(email)));
        });
        open("POST", "/api/v1/users/verify", c -> {
            Account a = byEmail(useCode(c.need("token"), c.need("code")));
            a.verified = true;
            return ok(login(a));
        });
        open("POST", "/api/v1/users/verify/resend", c -> {
            Account a = byEmail(c.need("email").trim());
            if (a == null) throw fail(400, "email", "No user with this email.");
            return ok(obj("token", sendCode(a.email)));
        });
        open("POST", "/api/v1/users/login", c -> {
            Account a = byEmail(c.need("email").trim());
            if (a == null || a.password == null || !a.password.equals(c.need("password"))) {
                throw fail(400, "nonFieldErrors", "Unable to log in with provided credentials.");
            }
            if (!a.verified) throw fail(400, "nonFieldErrors", "E-mail is not verified.");
            return ok(login(a));
        });
        open("POST", "/api/v1/social/registration", c -> {
            String email = googleTokens.get(c.need("accessToken"));
            if (email == null || !"google".equals(c.str("serviceName"))) throw fail(400, "nonFieldErrors", "Invalid social token.");
            Account a = byEmail(email);
            if (a == null) {
                a = new Account();
                a.id = nextId++;
                a.email = email;
                accounts.put(a.id, a);
            }
            a.verified = true;
            return ok(login(a));
        });
        open("POST", "/api/v1/users/token/refresh", c -> {
            Session s = refreshes.get(c.need("refreshToken"));
            if (s == null || !s.key.equals(c.need("key"))) return new Reply(401, obj("detail", "Invalid refresh token."));
            refreshes.remove(s.refresh);
            sessions.remove(s.key);
            return ok(login(accounts.get(s.user)));
        });
        on("GET", "/api/v1/users/logout", c -> {
            Session s = sessions.remove(c.key);
            refreshes.remove(s.refresh);
            return done();
        });
        open("PUT", "/api/v1/users/password/reset", c -> {
            Account a = byEmail(c.need("email").trim());
            if (a == null) throw fail(400, "email", "No user with this email.");
            return ok(obj("token", sendCode(a.email)));
        });
        open("PUT", "/api/v1/users/password/reset/verify", c -> {
            String[] code = codes.get(c.need("token"));
            if (code == null || !code[1].equals(c.need("code"))) throw fail(400, "nonFieldErrors", "Invalid code.");
            return done();
        });
        open("PUT", "/api/v1/users/password/set", c -> {
            Account a = byEmail(useCode(c.need("token"), c.need("code")));
            a.password = c.need("password");
            a.verified = true;
            return done();
        });
        on("PUT", "/api/v1/users/password/change", c -> {
            if (c.user.password != null && !c.user.password.equals(c.str("oldPassword"))) {
                throw fail(400, "nonFieldErrors", "Incorrect old password.");
            }
            c.user.password = c.need("password");
            return done();
        });
        on("GET", "/api/v1/users/profile", c -> ok(user(c.user)));
        on("PUT", "/api/v1/users/profile", c -> {
            if (c.str("email") != null) {
                Account other = byEmail(c.str("email").trim());
                if (other != null && other != c.user) throw fail(400, "email", "A user with this email already exists.");
                c.user.email = c.str("email").trim();
            }
            if (c.str("name") != null) c.user.name = c.str("name");
            return ok(user(c.user));
        });
        on("PATCH", "/api/v1/users/profile", c -> {
            if (c.contentType.startsWith("multipart/")) {
                byte[] avatar = avatarPart(c);
                if (avatar == null) throw fail(400, "avatar", "This field is required.");
                if (c.user.avatar != null) avatars.remove(URI.create(c.user.avatar).getPath());
                if (avatar.length == 0) {
                    c.user.avatar = null;
                } else {
                    String path = "/media/avatars/" + c.user.id + "-" + nextId++ + ".jpg";
                    avatars.put(path, avatar);
                    c.user.avatar = baseUrl() + path.substring(1);
                }
            } else if (c.str("dateTimeFormat") != null) {
                c.user.dateTimeFormat = c.str("dateTimeFormat");
            }
            return ok(user(c.user));
        });
        on("DELETE", "/api/v1/users/profile", c -> {
            if (c.user.password != null && !c.user.password.equals(c.str("password"))) {
                throw fail(400, "nonFieldErrors", "Password is incorrect.");
            }
            accounts.remove(c.user.id);
            sessions.values().removeIf(s -> s.user == c.user.id);
            refreshes.values().removeIf(s -> s.user == c.user.id);
            members.removeIf(m -> m.user == c.user.id);
            return done();
        });
        on("GET", "/api/v1/users/profile/settings", c -> ok(obj("dateTimeFormat", c.user.dateTimeFormat)));
        on("POST", "/api/v1/device/", c -> {
            JsonObject device = obj("user", c.user.id, "registrationId", c.need("registrationId"),
                "name", c.need("name"), "cloudMessageType", c.str("cloudMessageType"));
            devices.put(c.need("name"), device);
            return created(device);
        });
        // Google's token endpoint checks the client id and secret and reads its parameters from
        // the form-encoded body. This stub reads only code and grant_type, and only from the query
        // string, so client credentials are ignored and a code sent only in the body is refused. A
        // refresh_token grant, which Google accepts, always gets invalid_grant here.
        open("POST", "/oauth2/v4/token", c -> {
            String email = googleCodes.remove(String.valueOf(c.q("code")));
            if (email == null || !"authorization_code".equals(c.q("grant_type"))) {
                return new Reply(400, obj("error", "invalid_grant", "error_description", "Bad Request"));
            }
            String access = token();
            googleTokens.put(access, email);
            // Google's reply to a code granted with the openid scope also carries an id_token.
            // This stub returns none, though it reports that scope.
            return ok(obj("access_token", access, "refresh_token", token(), "scope", "openid email profile",
                "expires_in", 3599, "token_type", "Bearer"));
        });

        // locations, members, rates
        on("GET", "/api/v1/locations", c -> ok(page(locations.values().stream()
            .filter(l -> member(c.user, l.get("id").getAsInt()) != null).map(l -> location(l, c.user)).toList(), c, PAGE)));
        on("POST", "/api/v1/locations", c -> {
            int id = nextId++;
            JsonObject l = obj("id", id, "name", c.need("name"), "address", c.str("address"),
                "currency", c.need("currency").toLowerCase(Locale.ROOT),
                "timeZoneRegion", ZoneId.of(c.need("timeZoneRegion")).getId(), "defaultPrice", 0.0,
                "viewUnit", "watt", "createdAt", micros(Instant.now()));
            locations.put(id, l);
            addMember(c.user.id, id, 0);
            return created(location(l, c.user));
        });
        on("GET", "/api/v1/locations/{}", c -> ok(location(location(c, c.id(1), false), c.user)));
        on("PATCH", "/api/v1/locations/{}", c -> {
            JsonObject l = location(c, c.id(1), true);
            for (String name : List.of("name", "address", "currency", "timeZoneRegion", "viewUnit", "defaultPrice")) {
                String value = c.str(name);
                if (value == null) continue;
                switch (name) {
                    case "timeZoneRegion" -> l.addProperty(name, ZoneId.of(value).getId());
                    case "defaultPrice" -> l.addProperty(name, Double.parseDouble(value));
                    case "currency", "viewUnit" -> l.addProperty(name, value.toLowerCase(Locale.ROOT));
                    default -> l.addProperty(name, value);
                }
            }
            return ok(location(l, c.user));
        });
        on("DELETE", "/api/v1/locations/{}", c -> {
            int id = location(c, c.id(1), true).get("id").getAsInt();
            locations.remove(id);
            members.removeIf(m -> m.location == id);
            rates.values().removeIf(r -> r.get("location").getAsInt() == id);
            List<Integer> gone = sensors.values().stream().filter(s -> s.get("location").getAsInt() == id)
                .map(s -> s.get("id").getAsInt()).toList();
            sensors.keySet().removeAll(gone);
            events.removeIf(e -> gone.contains(e.get("sensor").getAsInt()));
            notices.removeIf(n -> gone.contains(n.sensor));
            return done();
        });
        on("GET", "/api/v1/locations/{}/current-consumption", c -> {
            JsonObject l = location(c, c.id(1), false);
            double kw = 0, ampere = 0;
            for (JsonObject s : sensorsOf(l)) {
                JsonObject data = s.getAsJsonObject("data");
                kw += data.get("consumption").getAsDouble();
                ampere += data.get("totalAmpere").getAsDouble();
            }
            return ok(obj("currentKwh", kw, "currentCost", kw * price(l, Instant.now().getEpochSecond()),
                "currentTotalAmpere", ampere));
        });
        on("GET", "/api/v1/locations/{}/members", c -> {
            int id = location(c, c.id(1), false).get("id").getAsInt();
            List<JsonObject> list = members.stream().filter(m -> m.location == id).map(this::member).toList();
            return ok(obj("count", list.size(), "results", array(list)));
        });
        on("POST", "/api/v1/locations/{}/members", c -> {
            int id = location(c, c.id(1), true).get("id").getAsInt();
            Account a = byEmail(c.need("user").trim());
            if (a == null || !a.verified) throw fail(400, "email", "No user with this email.");
            if (member(a, id) != null) throw fail(400, "email", "This user is already a member.");
            addMember(a.id, id, c.str("role") == null ? 1 : Integer.parseInt(c.str("role")));
            return created(new JsonObject());
        });
        on("PATCH", "/api/v1/locations/{}/members/{}", c -> {
            Member m = memberOf(c, true);
            m.role = Integer.parseInt(c.need("role"));
            return ok(member(m));
        });
        on("DELETE", "/api/v1/locations/{}/members/{}", c -> {
            members.remove(memberOf(c, true));
            return done();
        });
        on("GET", "/api/v1/locations/{}/rates", c -> {
            int id = location(c, c.id(1), false).get("id").getAsInt();
            return ok(page(rates.values().stream().filter(r -> r.get("location").getAsInt() == id).toList(), c, PAGE));
        });
        on("POST", "/api/v1/locations/{}/rates", c -> {
            int location = location(c, c.id(1), true).get("id").getAsInt();
            JsonObject r = obj("id", nextId++, "location", location);
            setRate(r, c, true);
            rates.put(r.get("id").getAsInt(), r);
            return created(r);
        });
        on("PATCH", "/api/v1/locations/{}/rates/{}", c -> {
            JsonObject r = rateOf(c);
            setRate(r, c, false);
            return ok(r);
        });
        on("DELETE", "/api/v1/locations/{}/rates/{}", c -> {
            rates.remove(rateOf(c).get("id").getAsInt());
            return done();
        });
        on("GET", "/api/v1/timezones", c -> ok(array(ZoneId.getAvailableZoneIds().stream()
            .filter(z -> z.contains("/") && !z.startsWith("Etc/") && !z.startsWith("SystemV/")).sorted()
            .map(z -> (JsonElement) obj("name", zoneLabel(ZoneId.of(z)), "value", z)).toList())));

        // sensors
        on("GET", "/api/v1/sensors", c -> {
            JsonObject l = location(c, Integer.parseInt(String.valueOf(c.q("location"))), false);
            boolean archived = Boolean.parseBoolean(c.q("isArchived"));
            String status = c.q("status");
            Comparator<JsonObject> order = Comparator.comparingInt(s -> s.get("id").getAsInt());
            String ordering = c.q("ordering");
            if (ordering != null && ordering.endsWith("consumption")) {
                order = Comparator.comparingDouble(s -> s.getAsJsonObject("data").get("consumption").getAsDouble());
            } else if (ordering != null && ordering.endsWith("name")) {
                order = Comparator.comparing(s -> s.get("name").getAsString());
            }
            if (ordering != null && ordering.startsWith("-")) order = order.reversed();
            List<JsonObject> list = sensors.values().stream()
                .filter(s -> s.get("location").getAsInt() == l.get("id").getAsInt())
                .filter(s -> s.get("isArchived").getAsBoolean() == archived)
                .filter(s -> status == null || "all".equals(status) || status.equals(s.get("status").getAsString()))
                .sorted(order).map(this::sensor).toList();
            return ok(page(list, c, Integer.MAX_VALUE));
        });
        on("POST", "/api/v1/sensors", c -> {
            JsonObject l = location(c, Integer.parseInt(c.need("location")), false);
            String mac = c.need("macAddress");
            if (sensorId(mac) != -1) throw fail(400, "nonFieldErrors", "A sensor with this MAC address already exists.");
            JsonObject s = newSensor(l.get("id").getAsInt(), c.need("name"), mac, c);
            sensors.put(s.get("id").getAsInt(), s);
            pushSensor(s, "created");
            return created(sensor(s));
        });
        on("GET", "/api/v1/sensors/{}", c -> ok(sensor(sensor(c, c.id(1)))));
        on("PATCH", "/api/v1/sensors/{}", c -> {
            JsonObject s = sensor(c, c.id(1));
            for (String name : List.of("name", "voltage", "phase", "powerFactor", "wireType")) {
                JsonElement value = c.body().get(name);
                if (value == null || value.isJsonNull()) continue;
                if (name.equals("name") || name.equals("wireType")) {
                    s.addProperty(name, value.getAsString());
                } else {
                    s.addProperty(name, name.equals("powerFactor") ? value.getAsDouble() : value.getAsInt());
                }
            }
            s.addProperty("wireTypeName", capital(s.get("wireType").getAsString()));
            JsonObject settings = s.getAsJsonObject("settings");
            if (c.body().has("settings") && c.body().get("settings").isJsonObject()) {
                c.body().getAsJsonObject("settings").entrySet().stream().filter(e -> !e.getKey().equals("id"))
                    .forEach(e -> settings.add(e.getKey(), e.getValue()));
            }
            if (c.str("connectionAnalyticPeriod") != null) {
                settings.addProperty("connectionAnalyticPeriod", Integer.parseInt(c.str("connectionAnalyticPeriod")));
            }
            pushSensor(s, "settings");
            return ok(sensor(s));
        });
        on("PUT", "/api/v1/sensors/{}/archive", c -> {
            JsonObject s = sensor(c, c.id(1));
            s.addProperty("isArchived", Boolean.parseBoolean(c.need("archive")));
            pushSensor(s, "archive");
            return done();
        });
        on("GET", "/api/v1/sensors/{}/actions", c -> {
            int id = sensor(c, c.id(1)).get("id").getAsInt();
            List<JsonObject> list = new ArrayList<>();
            INSTRUCTIONS.forEach((value, name) -> {
                JsonObject pending = pending(id, value);
                list.add(obj("label", name, "actionType", "command", "action", "/api/v1/commands",
                    "body", obj("sensor", id, "instruction", value, "commandId", pending == null ? null : pending.get("id")),
                    "isPending", pending != null));
            });
            return ok(array(list));
        });
        on("GET", "/api/v1/sensors/{}/reports/chart", this::chart);
        on("GET", "/api/v1/sensors/{}/reports/logs", c -> {
            JsonObject s = sensor(c, c.id(1));
            List<JsonObject> list = eventsOf(s.get("id").getAsInt()).stream().map(e -> {
                String value = e.get("value").isJsonNull() ? "" : e.get("value").getAsString();
                return obj("logType", e.get("eventType"), "data", obj("message", e.get("message"),
                        "value", value.matches("-?\\d+") ? Integer.parseInt(value) : null),
                    "unixTime", e.getAsJsonObject("data").get("unixTime"), "sensorDatetime", e.get("sensorDatetime"));
            }).toList();
            return ok(obj("count", list.size(), "results", array(list)));
        });
        on("GET", "/api/v1/sensors/{}/consumption/limits", c -> {
            int id = sensor(c, c.id(1)).get("id").getAsInt();
            List<JsonObject> list = limits.values().stream().filter(x -> x.get("sensor").getAsInt() == id).toList();
            return ok(obj("count", list.size(), "results", array(list)));
        });
        on("POST", "/api/v1/sensors/{}/consumption/limits", c -> {
            int id = sensor(c, c.id(1)).get("id").getAsInt();
            JsonObject limit = obj("id", nextId++, "sensor", id, "limitType", c.str("limitType") == null ? "" : c.str("limitType"),
                "weekStartFrom", c.str("weekStartFrom") == null ? 0 : Integer.parseInt(c.str("weekStartFrom")),
                "minLimit", Double.parseDouble(c.need("minLimit")), "maxLimit", Double.parseDouble(c.need("maxLimit")));
            limits.put(limit.get("id").getAsInt(), limit);
            return created(limit);
        });
        on("DELETE", "/api/v1/sensors/{}/consumption/limits/{}", c -> {
            int id = sensor(c, c.id(1)).get("id").getAsInt();
            JsonObject limit = limits.get(c.id(2));
            if (limit == null || limit.get("sensor").getAsInt() != id) throw notFound();
            limits.remove(c.id(2));
            return done();
        });
        on("POST", "/api/v1/sensor/exists", c -> ok(obj("exists", sensorId(c.need("macAddress")) != -1)));

        // commands
        on("GET", "/api/v1/instructions", c -> ok(array(INSTRUCTIONS.entrySet().stream()
            .map(e -> (JsonElement) obj("name", e.getValue(), "value", e.getKey())).toList())));
        on("GET", "/api/v1/commands", c -> {
            String sensor = c.q("sensor") != null ? c.q("sensor") : c.str("sensor");
            return ok(array(commands.values().stream()
                .filter(x -> sensor == null || x.get("sensor").getAsString().equals(sensor))
                .filter(x -> canSee(c.user, sensors.get(x.get("sensor").getAsInt())))
                .map(this::command).toList()));
        });
        on("POST", "/api/v1/commands", c -> {
            JsonObject s = sensor(c, Integer.parseInt(c.need("sensor")));
            int instruction = instruction(c);
            JsonObject x = pending(s.get("id").getAsInt(), instruction);
            if (x == null) {
                x = obj("id", nextId++, "sensor", s.get("id"), "instruction", instruction, "isSucceeded", false,
                    "syncMoment", null, "createdAt", micros(Instant.now()), "isDeleted", false, "author", c.user.id);
                commands.put(x.get("id").getAsInt(), x);
                pushCommand(x);
            }
            return created(command(x));
        });
        on("GET", "/api/v1/commands/{}", c -> ok(command(commandOf(c))));
        on("PUT", "/api/v1/commands/{}", c -> {
            JsonObject x = commandOf(c);
            if (c.str("sensor") != null) x.addProperty("sensor", sensor(c, Integer.parseInt(c.str("sensor"))).get("id").getAsInt());
            x.addProperty("instruction", instruction(c));
            pushCommand(x);
            return ok(command(x));
        });
        on("DELETE", "/api/v1/commands/{}", c -> {
            JsonObject x = commandOf(c);
            x.addProperty("isDeleted", true);
            pushCommand(x);
            return done();
        });

        // reports, events
        on("GET", "/api/v1/reports", c -> {
            JsonObject s = sensor(c, Integer.parseInt(String.valueOf(c.q("sensor"))));
            JsonObject l = locations.get(s.get("location").getAsInt());
            List<JsonObject> list = samplesOf(s, c).stream().map(x -> {
                ZonedDateTime at = Instant.ofEpochSecond(x.time).atZone(zone(s));
                return obj("id", x.id, "sensor", x.sensor,
                    "data", obj("price", price(l, x.time), "currency", l.get("currency"), "unixTime", x.time, "value", x.kw),
                    "createdAt", micros(at.toInstant()), "sensorDatetime", SECONDS.format(at),
                    "sensorDatetimeInfo", obj("unixTime", x.time, "fromUnixTime", SECONDS.format(at.withZoneSameInstant(ZoneOffset.UTC)),
                        "aware", at.toOffsetDateTime().toString(), "naive", NAIVE.format(at)));
            }).toList();
            return ok(page(list, c, Integer.MAX_VALUE));
        });
        on("GET", "/api/v1/reports/total/{}", c -> {
            JsonObject s = sensor(c, c.id(1));
            JsonObject l = locations.get(s.get("location").getAsInt());
            double kwh = 0, cost = 0;
            for (Sample x : samplesOf(s, c)) {
                kwh += x.kwh;
                cost += x.kwh * price(l, x.time);
            }
            return ok(obj("id", s.get("id"), "sensor", s.get("id"), "totalConsumption", kwh, "totalCost", cost));
        });
        on("GET", "/api/v1/events", c -> {
            JsonObject s = sensor(c, Integer.parseInt(String.valueOf(c.q("sensor"))));
            long from = c.ql("unixTimeGte", Long.MIN_VALUE), to = c.ql("unixTimeLte", Long.MAX_VALUE);
            List<JsonObject> list = eventsOf(s.get("id").getAsInt()).stream().filter(e -> {
                long t = e.getAsJsonObject("data").get("unixTime").getAsLong();
                return t >= from && t <= to;
            }).toList();
            return ok(page(list, c, PAGE));
        });

        // notifications
        on("GET", "/api/v1/notifications", c -> ok(page(notices.stream().filter(n -> n.user == c.user.id)
            .sorted(Comparator.comparingInt(Notice::id).reversed()).map(this::notification).toList(), c, PAGE)));
        on("GET", "/api/v1/notifications/{}", c -> ok(notification(notices.stream()
            .filter(n -> n.id == c.id(1) && n.user == c.user.id).findFirst().orElseThrow(this::notFound))));
        on("GET", "/api/v1/user/notification/sensor/{}", c -> ok(mute(c, "sensor", sensor(c, c.id(1)).get("id").getAsInt())));
        on("PATCH", "/api/v1/user/notification/sensor/{}", c -> ok(mute(c, "sensor", sensor(c, c.id(1)).get("id").getAsInt())));
        on("GET", "/api/v1/user/notification/location/{}", c -> ok(mute(c, "location", location(c, c.id(1), false).get("id").getAsInt())));
        on("PATCH", "/api/v1/user/notification/location/{}", c -> ok(mute(c, "location", location(c, c.id(1), false).get("id").getAsInt())));
    }

    // ---- accounts ----

    private Account byEmail(String email) {
        return accounts.values().stream().filter(a -> a.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    /** Sends a new 5-digit code to email (printed, and kept for lastOtp) and returns the token that goes with it. */
    private String sendCode(String email) {
        codes.values().removeIf(c -> c[0].equalsIgnoreCase(email));
        String token = token();
        String code = String.format("%05d", random.nextInt(100000));
        codes.put(token, new String[] {email, code});
        lastOtp.put(email, code);
        System.out.println("OTP for " + email + ": " + code);
        return token;
    }

    /** Checks and spends a code; returns its address. */
    private String useCode(String token, String code) {
        String[] entry = codes.get(token);
        if (entry == null || !entry[1].equals(code)) throw fail(400, "nonFieldErrors", "Invalid code.");
        codes.remove(token);
        return entry[0];
    }

    private JsonObject login(Account a) {
        Session s = new Session(a.id, token(), token());
        sessions.put(s.key, s);
        refreshes.put(s.refresh, s);
        return obj("key", s.key, "refreshToken", s.refresh, "expirationDate", micros(Instant.now().plusSeconds(30L * 86400)));
    }

    private JsonObject user(Account a) {
        return obj("id", a.id, "email", a.email, "name", a.name, "avatar", a.avatar,
            "hasPassword", a.password != null, "dateTimeFormat", a.dateTimeFormat);
    }

    /** The bytes of the multipart part "avatar" (empty when sent empty), or null without such a part. */
    private byte[] avatarPart(Call c) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(c.contentType);
        if (!b.find()) return null;
        String body = new String(c.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.substring(0, split).contains("name=\"avatar\"")) continue;
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    // ---- locations ----

    private Member member(Account a, int location) {
        return members.stream().filter(m -> m.user == a.id && m.location == location).findFirst().orElse(null);
    }

    private void addMember(int user, int location, int role) {
        Member m = new Member();
        m.id = nextId++;
        m.user = user;
        m.location = location;
        m.role = role;
        m.createdAt = micros(Instant.now());
        members.add(m);
    }

    private JsonObject member(Member m) {
        return obj("id", m.id, "user", user(accounts.get(m.user)), "location", m.location, "role", m.role, "createdAt", m.createdAt);
    }

    /** The location if the caller is a member of it (an owner, role 0, when owner is asked), else 404 or 403. */
    private JsonObject location(Call c, int id, boolean owner) {
        JsonObject l = locations.get(id);
        Member m = l == null ? null : member(c.user, id);
        if (m == null) throw notFound();
        if (owner && m.role != 0) throw fail(403, "nonFieldErrors", "Only an owner of this location may do this.");
        return l;
    }

    private Member memberOf(Call c, boolean owner) {
        int location = location(c, c.id(1), owner).get("id").getAsInt();
        return members.stream().filter(m -> m.id == c.id(2) && m.location == location).findFirst().orElseThrow(this::notFound);
    }

    private JsonObject location(JsonObject l, Account a) {
        JsonObject o = l.deepCopy();
        int id = l.get("id").getAsInt();
        ZoneId zone = ZoneId.of(l.get("timeZoneRegion").getAsString());
        List<JsonObject> own = sensorsOf(l);
        o.addProperty("currencyLabel", l.get("currency").getAsString().toUpperCase(Locale.ROOT));
        o.addProperty("timeZoneLabel", zoneLabel(zone));
        o.addProperty("timeZoneOffset", offsetHours(zone));
        o.addProperty("sensorCount", own.size());
        o.addProperty("sensorActiveCount", own.stream().filter(s -> s.get("status").getAsString().equals("active")).count());
        o.addProperty("memberCount", members.stream().filter(m -> m.location == id).count());
        Member m = member(a, id);
        o.addProperty("userRole", m == null ? null : m.role);
        o.addProperty("viewUnitDisplay", capital(l.get("viewUnit").getAsString()));
        return o;
    }

    private JsonObject locationData(JsonObject l) {
        ZoneId zone = ZoneId.of(l.get("timeZoneRegion").getAsString());
        ZoneRules rules = zone.getRules();
        return obj("id", l.get("id"), "name", l.get("name"), "address", l.get("address"),
            "timeZoneRegion", zone.getId(), "timeZoneLabel", zoneLabel(zone), "timeZoneOffset", offsetHours(zone),
            "isDst", rules.isDaylightSavings(Instant.now()), "useDaylightSavingTime", !rules.isFixedOffset(),
            "viewUnit", l.get("viewUnit"), "viewUnitDisplay", capital(l.get("viewUnit").getAsString()));
    }

    private static String zoneLabel(ZoneId zone) {
        ZoneOffset offset = zone.getRules().getOffset(Instant.now());
        return "GMT" + (offset.getTotalSeconds() == 0 ? "+00:00" : offset.getId()) + " " + zone.getId();
    }

    private static float offsetHours(ZoneId zone) {
        return zone.getRules().getOffset(Instant.now()).getTotalSeconds() / 3600f;
    }

    private static String capital(String s) {
        return s.isEmpty() ? s : s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1);
    }

    private JsonObject rateOf(Call c) {
        int location = location(c, c.id(1), true).get("id").getAsInt();
        JsonObject r = rates.get(c.id(2));
        if (r == null || r.get("location").getAsInt() != location) throw notFound();
        return r;
    }

    private void setRate(JsonObject r, Call c, boolean all) {
        for (String name : List.of("price", "startTime", "endTime", "startDay", "endDay")) {
            String value = all ? c.need(name) : c.str(name);
            if (value == null) continue;
            switch (name) {
                case "price" -> r.addProperty(name, Double.parseDouble(value));
                case "startTime", "endTime" -> r.addProperty(name, LocalTime.parse(value).format(TIME));
                default -> r.addProperty(name, Integer.parseInt(value));
            }
        }
    }

    /** Price per kWh at that moment: the first rate interval holding its weekday and time, else the default. */
    private double price(JsonObject l, long unixTime) {
        ZonedDateTime at = Instant.ofEpochSecond(unixTime).atZone(ZoneId.of(l.get("timeZoneRegion").getAsString()));
        int day = at.getDayOfWeek().getValue() % 7;
        LocalTime time = at.toLocalTime();
        for (JsonObject r : rates.values()) {
            if (r.get("location").getAsInt() != l.get("id").getAsInt()) continue;
            int first = r.get("startDay").getAsInt(), last = r.get("endDay").getAsInt();
            LocalTime start = LocalTime.parse(r.get("startTime").getAsString()), end = LocalTime.parse(r.get("endTime").getAsString());
            boolean dayIn = first <= last ? day >= first && day <= last : day >= first || day <= last;
            boolean timeIn = start.isBefore(end) ? !time.isBefore(start) && time.isBefore(end)
                : start.equals(end) || !time.isBefore(start) || time.isBefore(end);
            if (dayIn && timeIn) return r.get("price").getAsDouble();
        }
        return l.get("defaultPrice").getAsDouble();
    }

    // ---- sensors ----

    private boolean canSee(Account a, JsonObject sensor) {
        return sensor != null && member(a, sensor.get("location").getAsInt()) != null;
    }

    private JsonObject sensor(Call c, int id) {
        JsonObject s = sensors.get(id);
        if (!canSee(c.user, s)) throw notFound();
        return s;
    }

    private List<JsonObject> sensorsOf(JsonObject l) {
        return sensors.values().stream()
            .filter(s -> s.get("location").getAsInt() == l.get("id").getAsInt() && !s.get("isArchived").getAsBoolean())
            .toList();
    }

    private ZoneId zone(JsonObject sensor) {
        return ZoneId.of(locations.get(sensor.get("location").getAsInt()).get("timeZoneRegion").getAsString());
    }

    private JsonObject newSensor(int location, String name, String mac, Call c) {
        int id = nextId++;
        String wire = c.str("wireType") == null ? "cable" : c.str("wireType").toLowerCase(Locale.ROOT);
        JsonObject event = obj("id", id, "status", false, "isCharging", false, "lowBattery", false, "malfunction", false,
            "analyticMode", false, "onlineMode", false, "deepSleepMode", false, "recalibrationMode", false);
        JsonObject data = obj("id", id, "consumption", 0.0, "uptimeSeconds", null, "syncDatetime", null,
            "version", "", "mcu", "", "battery", null, "event", event, "manufacturerRecord", null, "hardwareVersion", null,
            "signalStrength", null, "cableThickness", null, "offset", null, "internalIp", null, "totalAmpere", 0.0,
            "isUpdating", false, "isLatestSyncByOnOffEvent", false, "currentSyncPeriod", 390);
        JsonObject settings = obj("id", id, "connectionMode", "periodically", "connectionPeriod", 390,
            "connectionTime", "00:00:00", "connectionAnalyticPeriod", 5, "sensorMode", 1, "updateRequired", false,
            "syncMoment", null, "currentLimit", null, "isUpperLimitActive", false, "upperLimit", 0.0,
            "isLowerLimitActive", false, "lowerLimit", 0.0, "isSyncByOnOffEvent", false, "loadCurrentOff", 0.0);
        return obj("id", id, "name", name, "location", location,
            "voltage", c.str("voltage") == null ? null : Integer.parseInt(c.str("voltage")),
            "phase", c.str("phase") == null ? null : Integer.parseInt(c.str("phase")),
            "macAddress", mac, "ip", null, "cpuId", null, "createdAt", micros(Instant.now()), "status", "not_active",
            "data", data, "settings", settings, "syncError", false, "isArchived", false, "powerFactor", 1.0,
            "wireType", wire, "wireTypeName", capital(wire));
    }

    /** The sensor as sent: with its location's data, and the price and currency in force now. */
    private JsonObject sensor(JsonObject s) {
        JsonObject o = s.deepCopy();
        JsonObject l = locations.get(s.get("location").getAsInt());
        o.add("locationData", locationData(l));
        JsonObject data = o.getAsJsonObject("data");
        data.addProperty("price", price(l, Instant.now().getEpochSecond()));
        data.addProperty("currency", l.get("currency").getAsString());
        data.addProperty("currencyLabel", l.get("currency").getAsString().toUpperCase(Locale.ROOT));
        return o;
    }

    private List<Sample> samplesOf(JsonObject s, Call c) {
        int id = s.get("id").getAsInt();
        long from = c.ql("unixTimeGte", Long.MIN_VALUE), to = c.ql("unixTimeLte", Long.MAX_VALUE);
        return samples.stream().filter(x -> x.sensor == id && x.time >= from && x.time <= to)
            .sorted(Comparator.comparingLong(Sample::time)).toList();
    }

    private List<JsonObject> eventsOf(int sensor) {
        return events.stream().filter(e -> e.get("sensor").getAsInt() == sensor)
            .sorted(Comparator.comparingLong((JsonObject e) -> e.getAsJsonObject("data").get("unixTime").getAsLong()).reversed())
            .toList();
    }

    /**
     * The chart of a sensor between unixTimeGte and unixTimeLte: scale 3 gives one point a minute, 0 one an hour,
     * 1 one a day (the location's days); each point sums or averages the samples in it, and is a gap without any.
     */
    private Reply chart(Call c) {
        JsonObject s = sensor(c, c.id(1));
        JsonObject l = locations.get(s.get("location").getAsInt());
        ZoneId zone = zone(s);
        int scale = Integer.parseInt(String.valueOf(c.q("scale")));
        if (scale != 0 && scale != 1 && scale != 3) throw fail(400, "nonFieldErrors", "Unknown scale " + scale + ".");
        long from = Long.parseLong(String.valueOf(c.q("unixTimeGte"))), to = Long.parseLong(String.valueOf(c.q("unixTimeLte")));
        if ((to - from) / (scale == 3 ? 60 : scale == 0 ? 3600 : 86400) > 1000) throw fail(400, "nonFieldErrors", "Range too long.");
        List<Sample> all = samplesOf(s, c);
        DateTimeFormatter label = DateTimeFormatter.ofPattern(scale == 1 ? "MM.dd" : "hh:mm a", Locale.ENGLISH);
        DateTimeFormatter verbose = DateTimeFormatter.ofPattern("MMM d, yyyy, h:mm a", Locale.ENGLISH);
        JsonArray results = new JsonArray();
        double totalKwh = 0, totalCost = 0, totalAh = 0;
        for (long start = from; start <= to; ) {
            ZonedDateTime at = Instant.ofEpochSecond(start).atZone(zone);
            long end = scale == 1 ? at.plusDays(1).toEpochSecond() : start + (scale == 3 ? 60 : 3600);
            long first = start;
            List<Sample> in = all.stream().filter(x -> x.time >= first && x.time < end).toList();
            double kwh = 0, cost = 0, ah = 0, kw = 0, ampere = 0;
            for (Sample x : in) {
                kwh += x.kwh;
                cost += x.kwh * price(l, x.time);
                ah += x.ah;
                kw += x.kw / in.size();
                ampere += x.ampere / in.size();
            }
            results.add(obj("id", results.size() + 1, "xLabel", label.format(at), "cost", cost,
                "extractedDatetime", SECONDS.format(at), "isGap", in.isEmpty(), "avgKw", kw, "totalKwh", kwh,
                "avgAmpere", ampere, "totalAmpere", ah, "fullExtractedDatetime", micros(at.toInstant()),
                "extractedDatetimeVerbose", verbose.format(at)));
            totalKwh += kwh;
            totalCost += cost;
            totalAh += ah;
            start = end;
        }
        return ok(obj("maxElements", results.size(), "totalConsumption", totalKwh, "totalCost", totalCost,
            "totalAmpere", totalAh, "results", results));
    }

    // ---- commands ----

    private int instruction(Call c) {
        int instruction = Integer.parseInt(c.need("instruction"));
        if (!INSTRUCTIONS.containsKey(instruction)) throw fail(400, "nonFieldErrors", "Unknown instruction " + instruction + ".");
        return instruction;
    }

    private JsonObject pending(int sensor, int instruction) {
        return commands.values().stream()
            .filter(x -> x.get("sensor").getAsInt() == sensor && x.get("instruction").getAsInt() == instruction
                && !x.get("isSucceeded").getAsBoolean() && !x.get("isDeleted").getAsBoolean())
            .findFirst().orElse(null);
    }

    private JsonObject commandOf(Call c) {
        JsonObject x = commands.get(c.id(1));
        if (x == null || !canSee(c.user, sensors.get(x.get("sensor").getAsInt()))) throw notFound();
        return x;
    }

    private JsonObject command(JsonObject x) {
        JsonObject s = sensors.get(x.get("sensor").getAsInt());
        ZoneId zone = zone(s);
        JsonObject o = x.deepCopy();
        Account author = accounts.get(x.get("author").getAsInt());
        o.addProperty("instructionName", INSTRUCTIONS.get(x.get("instruction").getAsInt()));
        o.add("syncMomentWithTimezone", x.get("syncMoment").isJsonNull() ? JsonNull.INSTANCE : withZone(x.get("syncMoment"), zone));
        o.add("createdAtWithTimezone", withZone(x.get("createdAt"), zone));
        o.add("sensorDetail", obj("id", s.get("id"), "name", s.get("name"), "location", s.get("location"),
            "macAddress", s.get("macAddress"), "ip", s.get("ip"), "cpuId", s.get("cpuId")));
        o.add("author", author == null ? JsonNull.INSTANCE : obj("id", author.id, "email", author.email, "name", author.name,
            "avatar", author.avatar, "hasPassword", author.password != null));
        return o;
    }

    private JsonElement withZone(JsonElement utc, ZoneId zone) {
        Instant t = ZonedDateTime.parse(utc.getAsString(), MICROS.withZone(ZoneOffset.UTC)).toInstant();
        return gson.toJsonTree(MICROS.format(t.atZone(zone)));
    }

    // ---- notifications ----

    private boolean muted(int user, String kind, int id) {
        return mutes.getOrDefault(user + ":" + kind + ":" + id, false);
    }

    /** Reads the mute setting; a PATCH with isMute sets it first. */
    private JsonObject mute(Call c, String kind, int id) {
        JsonElement value = c.body().get("isMute");
        if (value != null && !value.isJsonNull()) mutes.put(c.user.id + ":" + kind + ":" + id, value.getAsBoolean());
        return obj("isMute", muted(c.user.id, kind, id), "user", c.user.id, kind, id);
    }

    private JsonObject notification(Notice n) {
        JsonObject s = sensors.get(n.sensor);
        Instant at = Instant.ofEpochSecond(n.time);
        return obj("id", n.id, "sensor", sensor(s), "location", location(locations.get(s.get("location").getAsInt()), accounts.get(n.user)),
            "text", n.text, "info", n.info, "icon", "", "data", Map.of("sensor", String.valueOf(n.sensor), "event", String.valueOf(n.event)),
            "createdAt", micros(at), "createdAtWithTimezone", MICROS.format(at.atZone(zone(s))));
    }

    // ---- websockets ----

    private void push(int location, String type, JsonObject data) {
        sockets.send("locations/" + location,
            gson.toJson(obj("message", obj("type", type, "data", data, "createdAt", micros(Instant.now())))));
    }

    private void pushSensor(JsonObject s, String type) {
        push(s.get("location").getAsInt(), "sensor", obj("sensor", sensor(s), "type", type));
    }

    private void pushCommand(JsonObject x) {
        JsonObject s = sensors.get(x.get("sensor").getAsInt());
        push(s.get("location").getAsInt(), "command", obj("command", command(x), "type", "command"));
    }

    /** "locations/12" or "sensors/7" for a socket path the token may open, else null. */
    private synchronized String topic(String descriptor) {
        URI uri = URI.create(descriptor);
        Matcher m = Pattern.compile("/ws/(locations|sensors)/(\\d+)/?").matcher(uri.getRawPath());
        Session session = sessions.get(query(uri.getRawQuery()).get("token"));
        if (!m.matches() || session == null) return null;
        Account a = accounts.get(session.user);
        int id = Integer.parseInt(m.group(2));
        boolean allowed = m.group(1).equals("locations") ? member(a, id) != null : canSee(a, sensors.get(id));
        return allowed ? m.group(1) + "/" + id : null;
    }

    private final class Sockets extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Sockets(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
            setReuseAddr(true);
        }

        void send(String topic, String text) {
            for (WebSocket conn : getConnections()) {
                if (topic.equals(conn.getAttachment()) && conn.isOpen()) conn.send(text);
            }
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            requests.add("WS " + handshake.getResourceDescriptor());
            String topic = topic(handshake.getResourceDescriptor());
            if (topic == null) conn.close(CloseFrame.POLICY_VALIDATION, "Unauthorized");
            else conn.setAttachment(topic);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) ex.printStackTrace();
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }
}
