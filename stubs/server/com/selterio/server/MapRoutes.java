// Part of the app-server stand-in: endpoints for the online map tab (beyond the map list).
package com.selterio.server;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public class MapRoutes {
    /** coins each paid tool costs, by CheckScore type (1 altitude, 2 street view, 3 and 4 scenes) */
    private static final int[] TOOL_COSTS = {0, 2, 5, 5, 5};
    /** coins a map find costs, as MapFindDialog tells the user */
    static final int FIND_COST = 10;
    private final StubServer server;
    /** map finds as committed, oldest first; each holds its author's id under "user" */
    public final List<Map<String, Object>> finds = new ArrayList<>();
    /** uploaded find pictures (base64) by name */
    private final Map<String, String> findPictures = new LinkedHashMap<>();
    /** compass pictures: the built-in ones (user 0) and each user's own */
    private final List<Map<String, Object>> luopans = new ArrayList<>();
    private final Map<Integer, byte[]> luopanPictures = new LinkedHashMap<>();

    MapRoutes(StubServer server) {
        this.server = server;
        addLuopan(0, true, compassPicture(new Color(0xC0, 0x30, 0x30)));
        addLuopan(0, true, compassPicture(new Color(0x30, 0x30, 0xC0)));
        server.route("dituapi/tool/checkScore", req -> checkScore(req));
        server.route("dituapi/tool/reduceScore", req -> reduceScore(req));
        server.route("dituapi/index/elevation", req -> elevation(req));
        server.route("dituapi/tool/classify", req -> categories());
        server.route("dituapi/tool/savediscovery", req -> saveFindPicture(req));
        server.route("discovery/tool/add", req -> addFind(req));
        server.route("dituapi/tool/getluopan", req -> luopanList(req));
        server.route("dituapi/tool/saveluopan", req -> saveLuopan(req));
        server.route("dituapi/tool/deleteluopan", req -> deleteLuopan(req));
        server.route("dituapi/tool/luopanpic", req -> luopanPictures.get(req.getInt("id")));
    }

    private static int score(Map<String, Object> user) {
        return ((Number) user.get("score")).intValue();
    }

    /** viptype "2" (for ever) and "3" (until viptime) are VIP; "0" and "1" are not */
    private static boolean isVip(Map<String, Object> user) {
        String until = String.valueOf(user.get("viptime"));
        return "2".equals(user.get("viptype")) || "3".equals(user.get("viptype"))
                && !until.isEmpty() && Long.parseLong(until) > System.currentTimeMillis() / 1000;
    }

    /** Whether the user's coins pay for the tool: data.score is what it costs (0 for VIP). */
    private Object checkScore(StubServer.Request req) {
        Map<String, Object> u = server.userOf(req.get("token"));
        if (u == null) {
            return StubServer.fail("请先登录");
        }
        int type = req.getInt("type");
        if (type < 1 || type >= TOOL_COSTS.length) {
            return StubServer.fail("没有这个功能");
        }
        int cost = isVip(u) ? 0 : TOOL_COSTS[type];
        if (score(u) < cost) {
            return StubServer.fail("图币不足，本功能需要" + cost + "图币");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("score", cost);
        return StubServer.ok(data);
    }

    private Object reduceScore(StubServer.Request req) {
        Map<String, Object> u = server.userOf(req.get("token"));
        if (u == null) {
            return StubServer.fail("请先登录");
        }
        int score = req.getInt("score");
        if (score < 0 || score(u) < score) {
            return StubServer.fail("图币不足");
        }
        u.put("score", score(u) - score);
        return StubServer.ok(null);
    }

    /** Stand-in for an elevation service: smooth hills computed from the position, in metres. */
    private Object elevation(StubServer.Request req) {
        if (server.userOf(req.get("token")) == null) {
            return StubServer.fail("请先登录");
        }
        String[] latlng = String.valueOf(req.get("latlng")).split(",");
        if (latlng.length != 2) {
            return StubServer.fail("坐标有误");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("altitude", String.format(Locale.ROOT, "%.1f",
                altitude(Double.parseDouble(latlng[0]), Double.parseDouble(latlng[1]))));
        return StubServer.ok(data);
    }

    /** the stand-in's altitude of a point (for tests) */
    public static double altitude(double lat, double lng) {
        return 1000 + 800 * Math.sin(Math.toRadians(lat * 7)) * Math.cos(Math.toRadians(lng * 5));
    }

    /** MapFoundCategory is read at the top level, without status or data */
    // the first is the one MapFindDialog sends (17) until another is picked
    private static final String[] CATEGORY_NAMES = {"城市风貌", "自然风光", "历史遗迹", "奇特地貌", "其他"};
    private static final int[] CATEGORY_IDS = {17, 18, 19, 20, 21};

    private static Object categories() {
        String[] names = CATEGORY_NAMES;
        int[] ids = CATEGORY_IDS;
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("cid", ids[i]);
            c.put("category_name", names[i]);
            list.add(c);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("category", list);
        return r;
    }

    /** Keeps the screenshot (base64) under its name; data is its address. */
    private Object saveFindPicture(StubServer.Request req) {
        String img = req.get("img");
        String data = req.get("imgdata");
        if (img == null || img.isEmpty() || data == null || data.isEmpty()) {
            return StubServer.fail("图片为空");
        }
        findPictures.put(img, data);
        return StubServer.ok(server.baseUrl() + "discovery/" + img);
    }

    private Object addFind(StubServer.Request req) {
        Map<String, Object> u = server.userOf(req.get("token"));
        if (u == null) {
            return StubServer.fail("请先登录");
        }
        String img = req.get("img_url");
        if (img == null || !findPictures.containsKey(img.substring(img.lastIndexOf('/') + 1))) {
            return StubServer.fail("请先上传截图");
        }
        if (score(u) < FIND_COST) {
            return StubServer.fail("图币不足" + FIND_COST + "个");
        }
        u.put("score", score(u) - FIND_COST);
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", server.newId());
        f.put("lat", req.get("lat"));
        f.put("lng", req.get("lng"));
        f.put("zoom", req.get("zoom"));
        f.put("address", req.get("address"));
        f.put("description", req.get("description"));
        f.put("img_url", img);
        f.put("category", req.getInt("category"));
        for (int i = 0; i < CATEGORY_IDS.length; i++) {
            if (CATEGORY_IDS[i] == req.getInt("category")) {
                f.put("category_name", CATEGORY_NAMES[i]);
            }
        }
        f.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        f.put("status", 0);
        f.put("views", 0);
        f.put("user", u.get("id"));
        finds.add(f);
        return StubServer.ok(null);
    }

    private void addLuopan(int userId, boolean isDefault, byte[] picture) {
        int id = server.newId();
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("id", id);
        l.put("img_url", server.baseUrl() + "dituapi/tool/luopanpic?id=" + id);
        l.put("is_default", isDefault);
        l.put("user", userId);
        luopans.add(l);
        luopanPictures.put(id, picture);
    }

    /** the built-in compasses, then the user's own */
    private Object luopanList(StubServer.Request req) {
        Map<String, Object> u = server.userOf(req.get("token"));
        Object userId = u == null ? 0 : u.get("id");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> l : luopans) {
            if (l.get("user").equals(0) || l.get("user").equals(userId)) {
                Map<String, Object> c = new LinkedHashMap<>(l);
                c.remove("user");
                list.add(c);
            }
        }
        return StubServer.ok(list);
    }

    /** Multipart: token, and the pictures as parts luopan1..N; for VIP users only. */
    private Object saveLuopan(StubServer.Request req) {
        Map<String, Object> u = server.userOf(req.get("token"));
        if (u == null) {
            return StubServer.fail("请先登录");
        }
        if (!isVip(u)) {
            return StubServer.fail("自定义罗盘仅限会员");
        }
        int added = 0;
        for (Map.Entry<String, byte[]> f : req.files.entrySet()) {
            if (f.getKey().startsWith("luopan") && f.getValue().length > 0) {
                addLuopan((Integer) u.get("id"), false, f.getValue());
                added++;
            }
        }
        return added == 0 ? StubServer.fail("请选择图片") : StubServer.ok(null);
    }

    private Object deleteLuopan(StubServer.Request req) {
        Map<String, Object> u = server.userOf(req.get("token"));
        if (u == null) {
            return StubServer.fail("请先登录");
        }
        int id = req.getInt("luopan_id");
        for (Iterator<Map<String, Object>> it = luopans.iterator(); it.hasNext(); ) {
            Map<String, Object> l = it.next();
            if (l.get("id").equals(id) && l.get("user").equals(u.get("id"))) {
                it.remove();
                luopanPictures.remove(id);
                Map<String, Object> r = StubServer.ok(null);
                r.put("des", "删除成功");
                return r;
            }
        }
        return StubServer.fail("只能删除自己的罗盘");
    }

    /** a compass rose: a ring with the north needle in the given colour */
    private static byte[] compassPicture(Color color) {
        BufferedImage img = new BufferedImage(128, 128, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.setStroke(new BasicStroke(4));
        g.drawOval(4, 4, 120, 120);
        g.drawLine(64, 8, 64, 120);
        g.drawLine(8, 64, 120, 64);
        g.fillPolygon(new int[]{56, 72, 64}, new int[]{64, 64, 10}, 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
