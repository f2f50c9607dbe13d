/*
 * Stand-in for the app's backend, which can't be had: one HTTP server on loopback serving every host
 * that the app names (the API, login and pay QR codes, the NLU ask and voice token hosts, the media
 * and image hosts) under their paths. Data comes from data.json beside this file and changes in
 * memory as requests come in. Catalog, Account and Quiz hold the handlers.
 *
 * Start: ApiServer server = ApiServer.start(); it listens on a free port and sets the system property
 * "wearkid.server" to "http://127.0.0.1:<port>", which the app reads in place of its hosts.
 * server.scan() is the parent's phone scanning the latest QR code handed out.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class ApiServer {

    public static final String PROPERTY = "wearkid.server";
    static final Gson GSON = new Gson();
    /** The server start() started last, for the test helpers that scan. */
    public static ApiServer running;

    /** Albums bought; empty unless a test adds one (purchases answer unpaid). */
    public final Set<Long> paidAlbums = new LinkedHashSet<>();
    /** VIP status; false unless a test sets it. */
    public boolean vip;

    public final String url;
    final JsonObject data;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Handler> routes = new HashMap<>();
    final HttpServer http;
    final Account account;
    public final Quiz quiz;
    public final PkSocket pk;
    final ExecutorService executor = Executors.newCachedThreadPool();

    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer();
        System.setProperty(PROPERTY, server.url);
        running = server;
        return server;
    }

    ApiServer() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("users")) {
            User user = new User(e.getAsJsonObject());
            users.put(user.uid, user);
        }
        new Catalog(this);
        account = new Account(this);
        quiz = new Quiz(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        pk = new PkSocket(this);
        http.setExecutor(executor);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pk.stop();
        executor.shutdownNow();
    }

    /** The parent's phone scans the latest QR code handed out: from now on its status poll answers. */
    public synchronized void scan() {
        account.scanned.add(account.latestQr);
    }

    public User user(long uid) {
        return users.get(uid);
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A request: its path without the leading slash, and its query, form and JSON body fields. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> p = new HashMap<>();
        JsonObject json;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        String s(String key) {
            return p.get(key);
        }

        long l(String key) {
            String v = p.get(key);
            return v == null || v.isEmpty() || v.equals("null") ? 0 : Long.parseLong(v.trim());
        }

        int i(String key) {
            return (int) l(key);
        }

        boolean b(String key) {
            return Boolean.parseBoolean(p.get(key));
        }
    }

    /** An answer that is not JSON, or JSON with a given HTTP status. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** Ends a request with {"code":code,"msg":msg}, which the app reads as a failure. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    void serve(HttpExchange ex) throws IOException {
        Raw out;
        try {
            Req r = parse(ex);
            Handler h = routes.get(r.path);
            if (h == null) {
                int slash = r.path.indexOf('/');
                h = routes.get(slash < 0 ? r.path : r.path.substring(0, slash + 1));
            }
            Object result;
            synchronized (this) {
                result = h == null ? new Raw(404, "text/plain", ("no route " + r.path).getBytes()) : h.handle(r);
            }
            out = result instanceof Raw ? (Raw) result : json(result);
        } catch (Fail f) {
            JsonObject o = new JsonObject();
            o.addProperty("code", f.code);
            o.addProperty("msg", f.getMessage());
            out = json(o);
        } catch (Exception e) {
            e.printStackTrace();
            out = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.body);
        }
    }

    Raw json(Object result) {
        String text = (result instanceof JsonElement ? result.toString() : GSON.toJson(result)).replace("{host}", url);
        return new Raw(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static Req parse(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Req r = new Req(ex.getRequestMethod(), path);
        fields(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            fields(text, r.p);
        } else if (type.startsWith("application/json") && !text.isEmpty()) {
            r.json = JsonParser.parseString(text).getAsJsonObject();
        }
        return r;
    }

    static void fields(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value.replace("+", "%2B"), StandardCharsets.UTF_8));
        }
    }

    // ---- answers and data helpers ----

    static JsonObject ok(Object payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "success");
        o.add("data", payload instanceof JsonElement ? (JsonElement) payload : GSON.toJsonTree(payload));
        return o;
    }

    /** One page of list as {total_count, total_page, <pageKey>, list}; page counts from 1. */
    static JsonObject page(List<? extends JsonElement> list, int page, int count, String pageKey) {
        count = count <= 0 ? 20 : count;
        page = Math.max(page, 1);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(list.size(), page * count); i++) {
            items.add(list.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total_count", list.size());
        o.addProperty("total_page", (list.size() + count - 1) / count);
        o.addProperty(pageKey, page);
        o.add("list", items);
        return o;
    }

    JsonArray array(String key) {
        return data.getAsJsonArray(key);
    }

    JsonObject obj(String key) {
        return data.getAsJsonObject(key);
    }

    /** The element of list whose field key has the value id (compared as text). */
    static JsonObject find(JsonArray list, String key, Object id) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(id))) {
                return o;
            }
        }
        throw new Fail(404, key + " " + id + " not found");
    }

    /** The user a request is made for: user_id, userId or uid, else the one the access token names. */
    User user(Req r) {
        for (String key : new String[]{"user_id", "userId", "uid"}) {
            String v = r.s(key);
            if (v != null && !v.isEmpty() && !v.equals("0") && !v.equals("null")) {
                User u = users.get(Long.parseLong(v.trim()));
                if (u != null) {
                    return u;
                }
            }
        }
        Long uid = tokens.get(r.s("access_token"));
        if (uid == null) {
            throw new Fail(1001, "not logged in");
        }
        return users.get(uid);
    }

    /** What the server keeps for one user; created from the "users" entries of data.json. */
    public static final class User {
        final JsonObject info;
        public final long uid;
        int integral;
        long exp;
        int likes;
        long staySeconds;
        LocalDate stayDay = LocalDate.now();
        final Set<Long> likedBy = new HashSet<>();
        final LinkedHashSet<Long> subscriptions = new LinkedHashSet<>();
        final List<JsonObject> plays = new ArrayList<>();
        final Set<Long> exchangedTracks = new HashSet<>();
        final List<JsonObject> records = new ArrayList<>();
        final TreeSet<LocalDate> signIns = new TreeSet<>();
        final Map<LocalDate, Set<String>> tasksDone = new HashMap<>();
        final Set<LocalDate> dailyAwards = new HashSet<>();
        final Set<String> passed = new HashSet<>();
        final Map<String, Integer> freePlays = new HashMap<>();
        final Map<String, JsonObject> rounds = new HashMap<>();
        final Set<String> redPointsClicked = new HashSet<>();
        long ageGroup;
        long grade;

        User(JsonObject info) {
            this.info = info;
            uid = info.get("uid").getAsLong();
            integral = info.get("integral").getAsInt();
            exp = info.get("exp").getAsLong();
            likes = info.get("likes").getAsInt();
            ageGroup = info.get("age_group").getAsLong();
            grade = info.get("grade").getAsLong();
        }

        /** Adds (or with a negative amount takes) notes, recording what for. */
        void addIntegral(int amount, String type) {
            integral += amount;
            JsonObject rec = new JsonObject();
            rec.addProperty("receive_date", LocalDate.now().toString());
            rec.addProperty("receive_integral", amount);
            rec.addProperty("receive_type", type);
            records.add(0, rec);
        }

        void done(String task) {
            tasksDone.computeIfAbsent(LocalDate.now(), d -> new HashSet<>()).add(task);
        }

        boolean isDone(String task) {
            return tasksDone.getOrDefault(LocalDate.now(), Set.of()).contains(task);
        }
    }

    // ---- files: images, QR codes, silence ----

    /** A small solid PNG whose colour follows its name. */
    static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xFFFFFF | 0x404040;
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        return png(img);
    }

    /** A QR code of text as Base64 PNG. */
    static String qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 160, 160);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        return Base64.getEncoder().encodeToString(png(img));
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A WAV file of the given seconds of silence (8 kHz, 8 bit, mono). */
    static byte[] silence(int seconds) {
        int n = 8000 * Math.max(1, seconds);
        byte[] wav = new byte[44 + n];
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(wav).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(n);
        java.util.Arrays.fill(wav, 44, wav.length, (byte) 0x80);
        return wav;
    }
}
