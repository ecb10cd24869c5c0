// Stand-in for the app's own server (which can't be had here): JDK HTTP server on loopback, state in memory.
package com.selterio.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import javax.imageio.ImageIO;

public class StubServer {
    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Map<String, Function<Request, Object>> routes = new HashMap<>();
    /** users by user name, and the signed-in user of each token */
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> tokens = new HashMap<>();
    private int nextId = 1;
    /** each area's endpoints; tests reach their state through these */
    public final AccountRoutes account;
    public final MapRoutes map;
    public final SearchRoutes search;
    public final LabelRoutes label;
    public final OfflineRoutes offline;
    public final TravelRoutes travel;
    public final CollectionRoutes collection;
    public final PayRoutes pay;
    public final OtherRoutes other;
    /** one colour per map id: the tile route paints each map's tiles in its own colour */
    private final Map<Integer, Color> mapColors = new LinkedHashMap<>();
    private final List<Map<String, Object>> maps = new ArrayList<>();
    private int tileRequests;
    /** when the last request was answered, for a test waiting until the app's requests are done */
    private volatile long lastAnswered = System.currentTimeMillis();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        addMap(1, "标准地图", new Color(0xE0, 0x60, 0x40));
        addMap(2, "卫星地图", new Color(0x40, 0x90, 0x50));
        addMap(3, "地形地图", new Color(0x40, 0x60, 0xC0));
        mapRoutes();
        account = new AccountRoutes(this);
        map = new MapRoutes(this);
        search = new SearchRoutes(this);
        label = new LabelRoutes(this);
        offline = new OfflineRoutes(this);
        travel = new TravelRoutes(this);
        collection = new CollectionRoutes(this);
        pay = new PayRoutes(this);
        other = new OtherRoutes(this);
    }

    /** One request: its form, query and multipart fields, and its uploaded files. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        public String get(String name) {
            return params.get(name);
        }

        public int getInt(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
        }
    }

    /** Adds an endpoint: path without the leading '/', as ApiServer names it. */
    void route(String path, Function<Request, Object> handler) {
        routes.put(path, handler);
    }

    synchronized int newId() {
        return nextId++;
    }

    /** password of each user name; never sent to the app */
    final Map<String, String> passwords = new HashMap<>();

    /** Stores a new user: not VIP, no coins. Returns its record, as the app's User bean reads it. */
    public synchronized Map<String, Object> createUser(String username, String password, String nickname) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", newId());
        u.put("user_nickname", nickname);
        u.put("mobile", username);
        u.put("avatar", "");
        u.put("sex", 0);
        u.put("score", 0);
        u.put("viptype", "0");
        u.put("viptime", "");
        u.put("birthday", "0");
        u.put("province", "");
        u.put("city", "");
        u.put("district", "");
        users.put(username, u);
        passwords.put(username, password);
        return u;
    }

    /** a user's stored record (tests read it, or set what a test must set, e.g. coins) */
    public synchronized Map<String, Object> user(String username) {
        return users.get(username);
    }

    /** Signs the user in with a new token, which the record then carries. */
    public synchronized String signIn(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        user.put("token", token);
        return token;
    }

    /** the user signed in with this token, or null */
    Map<String, Object> userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Starts the stand-in on 127.0.0.1 and a free port. */
    public static StubServer start() throws IOException {
        StubServer s = new StubServer();
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    /** Base URL for ApiRetrofit (system property api.base.url), ending in '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public long lastAnswered() {
        return lastAnswered;
    }

    /** how many tiles the app has fetched */
    public synchronized int tileRequests() {
        return tileRequests;
    }

    private void addMap(int id, String name, Color color) {
        mapColors.put(id, color);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        m.put("minzoom", 2);
        m.put("maxzoom", 18);
        m.put("projection", "EPSG:900913");
        m.put("maptype", "google");
        m.put("subdomains", "");
        m.put("urlTemplate_road", "");
        m.put("subdomains_road", "");
        m.put("attribution", "© " + name + " (stand-in)");
        m.put("cdn_key", "");
        m.put("cdn_status", 0);
        m.put("img_url", "");
        maps.add(m);
    }

    List<Map<String, Object>> mapsWithUrls() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : maps) {
            Map<String, Object> c = new LinkedHashMap<>(m);
            c.put("urlTemplate", baseUrl() + "tiles/" + m.get("id") + "/{z}/{x}/{y}.png");
            list.add(c);
        }
        return list;
    }

    private void mapRoutes() {
        route("dituapi/tool/getditumap", p -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mapInfo", mapsWithUrls().get(0));
            return ok(data);
        });
        route("dituapi/tool/getmaplist", p -> {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("text", "在线地图");
            group.put("list", mapsWithUrls());
            List<Object> groups = new ArrayList<>();
            groups.add(group);
            // the signed-in user's own maps (DiyMapActivity) as a group of their own
            List<Map<String, Object>> own = collection.userMaps(p.get("token"));
            if (!own.isEmpty()) {
                Map<String, Object> mine = new LinkedHashMap<>();
                mine.put("text", "我的地图");
                mine.put("list", own);
                groups.add(mine);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("map", groups);
            return ok(data);
        });
        route("dituapi/tool/getHotcityArea", p -> {
            Map<String, Object> data = new LinkedHashMap<>();
            List<Object> hot = new ArrayList<>();
            hot.add(city(1, "北京", 39.9042, 116.4074, 10));
            hot.add(city(2, "上海", 31.2304, 121.4737, 10));
            hot.add(city(3, "广州", 23.1291, 113.2644, 10));
            data.put("hotcity", hot);
            return ok(data);
        });
    }

    private static Map<String, Object> city(int id, String name, double lat, double lng, int zoom) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("name", name);
        c.put("lat", lat);
        c.put("lng", lng);
        c.put("zoom", zoom);
        return c;
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", true);
        r.put("des", "成功");
        if (data != null) {
            r.put("data", data);
        }
        return r;
    }

    static Map<String, Object> fail(String des) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", false);
        r.put("des", des);
        return r;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("tiles/")) {
                String[] parts = path.split("/");
                Color color = mapColors.get(Integer.parseInt(parts[1]));
                synchronized (this) {
                    tileRequests++;
                }
                if (color == null) {
                    send(ex, 404, "text/plain", "no such map".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/png", tile(color));
                }
                return;
            }
            Function<Request, Object> route = routes.get(path);
            if (route == null) {
                send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            synchronized (this) {
                answer = route.apply(params(ex));
            }
            if (answer instanceof byte[]) {
                // a stored picture
                send(ex, 200, "image/png", (byte[]) answer);
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** query string, form body (application/x-www-form-urlencoded) and multipart/form-data */
    private static Request params(HttpExchange ex) throws IOException {
        Request r = new Request();
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, "--" + type.substring(type.indexOf("boundary=") + 9), r);
        }
        return r;
    }

    private static void parseMultipart(byte[] body, String boundary, Request r) {
        // ISO-8859-1 keeps one char per byte, so part offsets stay byte offsets
        String all = new String(body, StandardCharsets.ISO_8859_1);
        int start = all.indexOf(boundary);
        while (start >= 0) {
            int headEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + boundary, headEnd + 4);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = all.substring(start, headEnd);
            String name = between(head, "name=\"", "\"");
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            if (head.contains("filename=")) {
                r.files.put(name, content);
            } else if (name != null) {
                String v = new String(content, StandardCharsets.UTF_8);
                // @PartMap strings go through Gson, which quotes them
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                r.params.put(name, v);
            }
            start = next + 2;
        }
    }

    private static String between(String s, String from, String to) {
        int i = s.indexOf(from);
        if (i < 0) {
            return null;
        }
        int j = s.indexOf(to, i + from.length());
        return j < 0 ? null : s.substring(i + from.length(), j);
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] tile(Color color) throws IOException {
        BufferedImage img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 256; y++) {
            for (int x = 0; x < 256; x++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
        lastAnswered = System.currentTimeMillis();
    }
}
