// Part of the app-server stand-in: endpoints for travel records.
package com.selterio.server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TravelRoutes {
    private static final int PAGE_SIZE = 20;
    private final StubServer server;
    /** saved tracks, oldest first; each holds its owner under "user" (never sent) */
    private final List<Map<String, Object>> records = new ArrayList<>();

    TravelRoutes(StubServer server) {
        this.server = server;
        server.route("dituapi/tool/saveRoad", req -> save(req));
        server.route("user/roadrecord/index", req -> list(req));
        server.route("user/roadrecord/delete", req -> delete(req));
        server.route("user/roadrecord/setshow", req -> setShow(req));
    }

    /** postContent is the JSON of TravelRecordPostBean: list of {lat,lng}, token, zoom, time, distance */
    @SuppressWarnings("unchecked")
    private Object save(StubServer.Request req) {
        Map<String, Object> post = new Gson().fromJson(req.get("postContent"), Map.class);
        Map<String, Object> user = post == null ? null : server.userOf((String) post.get("token"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        List<Map<String, Object>> points = (List<Map<String, Object>>) post.get("list");
        if (points == null || points.isEmpty()) {
            return StubServer.fail("轨迹没有坐标点");
        }
        List<Map<String, Object>> road = new ArrayList<>();
        for (Map<String, Object> p : points) {
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("lat", p.get("lat"));
            point.put("lng", p.get("lng"));
            road.add(point);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", server.newId());
        r.put("start_title", place(road.get(0)));
        r.put("end_title", place(road.get(road.size() - 1)));
        r.put("distance", (int) Math.round(((Number) post.get("distance")).doubleValue()));
        r.put("time", ((Number) post.get("time")).intValue());
        r.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        // a new track shows on the map until it is hidden
        r.put("is_show", 1);
        r.put("road_data", road);
        r.put("user", user);
        records.add(r);
        return StubServer.ok(null);
    }

    /** no geocoder here: a place is named by its coordinates */
    private static String place(Map<String, Object> p) {
        return String.format(Locale.US, "%.5f,%.5f", ((Number) p.get("lat")).doubleValue(), ((Number) p.get("lng")).doubleValue());
    }

    /** the user's tracks, newest first; page 0 and 1 are both the first page */
    private Object list(StubServer.Request req) {
        Map<String, Object> user = server.userOf(req.get("token"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).get("user") == user) {
                Map<String, Object> r = new LinkedHashMap<>(records.get(i));
                r.remove("user");
                mine.add(r);
            }
        }
        int from = Math.min(mine.size(), (Math.max(req.getInt("page"), 1) - 1) * PAGE_SIZE);
        return StubServer.ok(mine.subList(from, Math.min(mine.size(), from + PAGE_SIZE)));
    }

    private Object delete(StubServer.Request req) {
        Map<String, Object> r = mine(req);
        if (r == null) {
            return StubServer.fail("轨迹不存在");
        }
        records.remove(r);
        return StubServer.ok(null);
    }

    private Object setShow(StubServer.Request req) {
        Map<String, Object> r = mine(req);
        if (r == null) {
            return StubServer.fail("轨迹不存在");
        }
        r.put("is_show", req.getInt("isshow") == 1 ? 1 : 0);
        return StubServer.ok(null);
    }

    /** the record "id" if it belongs to the token's user */
    private Map<String, Object> mine(StubServer.Request req) {
        Map<String, Object> user = server.userOf(req.get("token"));
        for (Map<String, Object> r : records) {
            if (user != null && r.get("user") == user && (Integer) r.get("id") == req.getInt("id")) {
                return r;
            }
        }
        return null;
    }

    /** the tracks saved by the user of this token, oldest first, as the server holds them (for tests) */
    public List<Map<String, Object>> recordsOf(String token) {
        synchronized (server) {
            Map<String, Object> user = server.userOf(token);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> r : records) {
                if (user != null && r.get("user") == user) {
                    mine.add(r);
                }
            }
            return mine;
        }
    }
}
