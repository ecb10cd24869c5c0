// Part of the app-server stand-in: endpoints for collections, finds and own maps.
package com.selterio.server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CollectionRoutes {
    private static final int PAGE_SIZE = 20;
    /** own maps get ids above the server's built-in map ids */
    private static final int MAP_ID_BASE = 1000;
    private static final String[] MAP_KEYS = {"name", "projection", "urlTemplate", "subdomains", "urlTemplate_road",
            "subdomains_road", "attribution", "maptype", "cdn_key", "img_url"};
    private final StubServer server;
    private final Gson gson = new Gson();
    /** every user's own maps; "user_id" is the owner's id (routes run under the server's lock) */
    private final List<Map<String, Object>> maps = new ArrayList<>();

    CollectionRoutes(StubServer server) {
        this.server = server;
        collectionRoutes();
        findRoutes();
        mapRoutes();
    }

    /** collections are the interest points added through SearchRoutes (user/favorite/add_interest) */
    private void collectionRoutes() {
        server.route("user/favorite/index", req -> {
            Map<String, Object> user = server.userOf(req.get("token"));
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("lists", page(newestFirst(server.search.interests, user), req.getInt("page"), PAGE_SIZE));
            return StubServer.ok(data);
        });
        server.route("user/favorite/deleteFavorite", req -> {
            Map<String, Object> item = own(server.search.interests, req.get("token"), req.getInt("id"));
            if (item == null) {
                return StubServer.fail("收藏不存在");
            }
            server.search.interests.remove(item);
            return StubServer.ok(null);
        });
        server.route("user/favorite/setFavoriteShow", req -> {
            Map<String, Object> item = own(server.search.interests, req.get("token"), req.getInt("id"));
            if (item == null) {
                return StubServer.fail("收藏不存在");
            }
            item.put("is_show", Boolean.parseBoolean(req.get("is_show")));
            return StubServer.ok(null);
        });
    }

    /** finds are the map finds that MapFindDialog commits, kept by MapRoutes (discovery/tool/add) */
    private void findRoutes() {
        server.route("user/discovery/index", req -> {
            Map<String, Object> user = server.userOf(req.get("token"));
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            // type 0 lists every category, else only that one
            int type = req.getInt("type");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> f : server.map.finds) {
                if (f.get("user").equals(user.get("id")) && (type == 0 || f.get("category").equals(type))) {
                    mine.add(0, f);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("lists", page(mine, req.getInt("page"), req.getInt("pagesize")));
            return StubServer.ok(data);
        });
    }

    private void mapRoutes() {
        server.route("dituapi/tool/getusermap", req -> {
            Map<String, Object> user = server.userOf(req.get("token"));
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            return StubServer.ok(userMaps(req.get("token")));
        });
        server.route("dituapi/tool/add_map", req -> {
            Map<String, Object> user = server.userOf(req.get("token"));
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            Map<?, ?> info;
            try {
                info = gson.fromJson(req.get("json"), Map.class);
            } catch (RuntimeException e) {
                info = null;
            }
            if (info == null || isEmpty(info.get("name")) || isEmpty(info.get("urlTemplate"))) {
                return StubServer.fail("地图信息不完整");
            }
            Map<String, Object> m;
            int mapid = req.getInt("mapid");
            if (mapid == 0) {
                m = new LinkedHashMap<>();
                m.put("id", MAP_ID_BASE + server.newId());
                m.put("user_id", user.get("id"));
                maps.add(m);
            } else {
                m = own(maps, req.get("token"), mapid);
                if (m == null) {
                    return StubServer.fail("地图不存在");
                }
            }
            for (String key : MAP_KEYS) {
                Object v = info.get(key);
                m.put(key, v == null ? "" : v.toString());
            }
            m.put("minzoom", number(info.get("minzoom"), 1));
            m.put("maxzoom", number(info.get("maxzoom"), 18));
            m.put("cdn_status", number(info.get("cdn_status"), 0));
            return StubServer.ok(null);
        });
        server.route("dituapi/tool/deletemap", req -> {
            Map<String, Object> m = own(maps, req.get("token"), req.getInt("id"));
            if (m == null) {
                return StubServer.fail("地图不存在");
            }
            maps.remove(m);
            return StubServer.ok(null);
        });
    }

    /** the own maps of the user signed in with this token, as MapInfo reads them (empty for nobody) */
    List<Map<String, Object>> userMaps(String token) {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> user = server.userOf(token);
        if (user != null) {
            for (Map<String, Object> m : maps) {
                if (m.get("user_id").equals(user.get("id"))) {
                    list.add(withoutOwner(m));
                }
            }
        }
        return list;
    }

    /** counts for the user centre */
    int favoriteCount(Map<String, Object> user) {
        return newestFirst(server.search.interests, user).size();
    }

    int discoveryCount(Map<String, Object> user) {
        int n = 0;
        for (Map<String, Object> f : server.map.finds) {
            if (f.get("user").equals(user.get("id"))) {
                n++;
            }
        }
        return n;
    }

    private Map<String, Object> own(List<Map<String, Object>> items, String token, int id) {
        Map<String, Object> user = server.userOf(token);
        if (user == null) {
            return null;
        }
        for (Map<String, Object> item : items) {
            if (item.get("id").equals(id) && item.get("user_id").equals(user.get("id"))) {
                return item;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> items, Map<String, Object> user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (item.get("user_id").equals(user.get("id"))) {
                list.add(0, withoutOwner(item));
            }
        }
        return list;
    }

    /** pages count from 1; page 0 is the first page too */
    private static List<Map<String, Object>> page(List<Map<String, Object>> list, int page, int size) {
        if (size <= 0) {
            size = PAGE_SIZE;
        }
        int from = Math.max(page - 1, 0) * size;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(from + size, list.size()));
    }

    private static Map<String, Object> withoutOwner(Map<String, Object> item) {
        Map<String, Object> c = new LinkedHashMap<>(item);
        c.remove("user_id");
        return c;
    }

    private static boolean isEmpty(Object v) {
        return v == null || v.toString().trim().isEmpty();
    }

    /** Gson reads JSON numbers as doubles; they may also come as text */
    private static int number(Object v, int def) {
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(v));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
