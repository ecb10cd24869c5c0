// Part of the app-server stand-in: endpoints for search, discovery and long press.
package com.selterio.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SearchRoutes {
    private static final int HOT_SIZE = 8;
    private static final int PAGE_SIZE = 10;
    private final StubServer server;
    /** the gazetteer: named places at home and abroad */
    private final List<Place> places = new ArrayList<>();
    /** map discoveries in their stored order; next and pre walk them, then the users' finds */
    final List<Map<String, Object>> discoveries = new ArrayList<>();
    /** votes per discovery id: user id to 1 (up) or 0 (down) */
    private final Map<Integer, Map<Object, Integer>> votes = new HashMap<>();
    /** interest points added from a long press; each holds its owner under "user_id" */
    final List<Map<String, Object>> interests = new ArrayList<>();
    private final String[][] interestTypes = {{"1", "美食"}, {"2", "景点"}, {"3", "住宿"}, {"4", "加油站"}, {"5", "其他"}};

    private static class Place {
        final String name;
        /** street address at home, region and country abroad */
        final String address;
        final double lat;
        final double lng;
        final boolean abroad;
        /** how often a search found it; the hot list follows this */
        int hits;

        Place(String name, String address, double lat, double lng, boolean abroad) {
            this.name = name;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
            this.abroad = abroad;
        }

        String displayName() {
            return name + ", " + address;
        }
    }

    SearchRoutes(StubServer server) {
        this.server = server;
        home("天安门广场", "北京市东城区东长安街", 39.9055, 116.3976);
        home("故宫博物院", "北京市东城区景山前街4号", 39.9163, 116.3972);
        home("颐和园", "北京市海淀区新建宫门路19号", 39.9999, 116.2755);
        home("八达岭长城", "北京市延庆区八达岭镇", 40.3587, 116.0200);
        home("北京南站", "北京市丰台区永外大街车站路12号", 39.8652, 116.3786);
        home("外滩", "上海市黄浦区中山东一路", 31.2400, 121.4900);
        home("东方明珠", "上海市浦东新区世纪大道1号", 31.2397, 121.4998);
        home("上海虹桥站", "上海市闵行区申贵路1500号", 31.1945, 121.3200);
        home("西湖", "浙江省杭州市西湖区龙井路1号", 30.2431, 120.1500);
        home("灵隐寺", "浙江省杭州市西湖区法云弄1号", 30.2408, 120.1010);
        home("广州塔", "广东省广州市海珠区阅江西路222号", 23.1066, 113.3245);
        home("深圳湾公园", "广东省深圳市南山区滨海大道", 22.5140, 113.9470);
        home("兵马俑", "陕西省西安市临潼区秦陵北路", 34.3853, 109.2785);
        home("大雁塔", "陕西省西安市雁塔区雁塔路", 34.2197, 108.9640);
        home("布达拉宫", "西藏自治区拉萨市城关区北京中路35号", 29.6578, 91.1172);
        home("宽窄巷子", "四川省成都市青羊区长顺上街", 30.6700, 104.0560);
        home("黄鹤楼", "湖北省武汉市武昌区蛇山西山坡特1号", 30.5450, 114.3020);
        home("中山陵", "江苏省南京市玄武区石象路7号", 32.0640, 118.8480);
        home("夫子庙", "江苏省南京市秦淮区贡院街", 32.0200, 118.7880);
        home("泰山", "山东省泰安市泰山区红门路", 36.2560, 117.1010);
        abroad("Eiffel Tower", "Paris, France", 48.8584, 2.2945);
        abroad("Louvre Museum", "Paris, France", 48.8606, 2.3376);
        abroad("Big Ben", "London, United Kingdom", 51.5007, -0.1246);
        abroad("Tower Bridge", "London, United Kingdom", 51.5055, -0.0754);
        abroad("Statue of Liberty", "New York, United States", 40.6892, -74.0445);
        abroad("Central Park", "New York, United States", 40.7829, -73.9654);
        abroad("Golden Gate Bridge", "San Francisco, United States", 37.8199, -122.4783);
        abroad("Sydney Opera House", "Sydney, Australia", -33.8568, 151.2153);
        abroad("Colosseum", "Rome, Italy", 41.8902, 12.4922);
        abroad("Tokyo Tower", "Tokyo, Japan", 35.6586, 139.7454);
        abroad("Mount Fuji", "Shizuoka, Japan", 35.3606, 138.7274);
        abroad("Brandenburg Gate", "Berlin, Germany", 52.5163, 13.3777);
        abroad("Taj Mahal", "Agra, India", 27.1751, 78.0421);
        abroad("Christ the Redeemer", "Rio de Janeiro, Brazil", -22.9519, -43.2105);

        String[] names = {"风景", "城市", "古迹"};
        discovery(3, "故宫角楼的雪景", "故宫博物院", 15, "山野行者", 1546300800L);
        discovery(2, "外滩的万国建筑", "外滩", 16, "城市漫游", 1551398400L);
        discovery(1, "西湖十景俯瞰", "西湖", 14, "山野行者", 1556668800L);
        discovery(3, "兵马俑一号坑", "兵马俑", 17, "考古迷", 1561939200L);
        discovery(1, "布达拉宫全景", "布达拉宫", 15, "高原客", 1567296000L);
        discovery(2, "广州塔夜色", "广州塔", 16, "城市漫游", 1572566400L);
        discovery(1, "长城蜿蜒", "八达岭长城", 13, "山野行者", 1577836800L);
        discovery(3, "黄鹤楼远眺", "黄鹤楼", 16, "考古迷", 1583020800L);
        discovery(1, "泰山日出", "泰山", 14, "高原客", 1588291200L);
        discovery(2, "Paris from above", "Eiffel Tower", 15, "环球客", 1593561600L);
        discovery(1, "Golden Gate in fog", "Golden Gate Bridge", 14, "环球客", 1598918400L);
        discovery(3, "Colosseum at noon", "Colosseum", 17, "考古迷", 1604188800L);

        server.route("dituapi/tool/hotSearch", req -> hot());
        server.route("dituapi/search/getAddressList", req -> searchHome(req.get("name")));
        server.route("dituapi/tool/searchList", req -> searchAbroad(req.get("name")));
        server.route("dituapi/search/getAddressBylnglat", req -> nearest(req.get("lnglat")));
        server.route("discovery/tool/getlist", req -> list(req, names));
        server.route("discovery/tool/getDiscovery", req -> info(indexOf(req.getInt("id")), req.get("token")));
        server.route("discovery/tool/next", req -> walk(req, 1, "已经是最后一个了"));
        server.route("discovery/tool/pre", req -> walk(req, -1, "已经是第一个了"));
        server.route("discovery/tool/disvote", req -> vote(req));
        server.route("dituapi/tool/get_google_map", req -> baseMap());
        server.route("dituapi/tool/getInterestType", req -> interestTypes());
        server.route("user/favorite/add_interest", req -> addInterest(req));
    }

    private void home(String name, String address, double lat, double lng) {
        places.add(new Place(name, address, lat, lng, false));
    }

    private void abroad(String name, String region, double lat, double lng) {
        places.add(new Place(name, region, lat, lng, true));
    }

    private Place place(String name) {
        for (Place p : places) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        return null;
    }

    private void discovery(int cid, String description, String at, int zoom, String username, long time) {
        Place p = place(at);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", server.newId());
        d.put("cid", cid);
        d.put("description", description);
        d.put("address", p.abroad ? p.displayName() : p.address + p.name);
        d.put("lat", String.valueOf(p.lat));
        d.put("lng", String.valueOf(p.lng));
        d.put("zoom", String.valueOf(zoom));
        d.put("views", 0);
        d.put("username", username);
        d.put("img_url", "");
        d.put("avatar", "");
        d.put("create_time", String.valueOf(time));
        discoveries.add(d);
    }

    private Map<Object, Integer> votesOf(int id) {
        return votes.computeIfAbsent(id, k -> new LinkedHashMap<>());
    }

    /** the most searched places first, gazetteer order among equals */
    private Object hot() {
        List<Place> sorted = new ArrayList<>(places);
        sorted.sort(Comparator.comparingInt((Place p) -> -p.hits));
        List<Object> search = new ArrayList<>();
        for (Place p : sorted.subList(0, HOT_SIZE)) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("title", p.name);
            s.put("lat", String.valueOf(p.lat));
            s.put("lng", String.valueOf(p.lng));
            search.add(s);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("search", search);
        return StubServer.ok(data);
    }

    /** places of one side whose name or address holds the words, counted as hits */
    private List<Place> find(String name, boolean abroad) {
        List<Place> found = new ArrayList<>();
        String words = name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
        if (words.isEmpty()) {
            return found;
        }
        for (Place p : places) {
            if (p.abroad == abroad && (p.name + p.address).toLowerCase(Locale.ROOT).contains(words)) {
                p.hits++;
                found.add(p);
            }
        }
        return found;
    }

    private Object searchHome(String name) {
        List<Object> data = new ArrayList<>();
        for (Place p : find(name, false)) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("name", p.name);
            a.put("address", p.address);
            a.put("lat", String.valueOf(p.lat));
            a.put("lng", String.valueOf(p.lng));
            data.add(a);
        }
        return data.isEmpty() ? StubServer.fail("没有找到相关地址") : StubServer.ok(data);
    }

    private Object searchAbroad(String name) {
        List<Object> list = new ArrayList<>();
        for (Place p : find(name, true)) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("display_name", p.displayName());
            a.put("lat", String.valueOf(p.lat));
            a.put("lon", String.valueOf(p.lng));
            list.add(a);
        }
        if (list.isEmpty()) {
            return StubServer.fail("没有找到相关地址");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("places", list);
        return StubServer.ok(data);
    }

    /** lnglat is "longitude,latitude"; answers the address of the nearest place */
    private Object nearest(String lnglat) {
        String[] parts = lnglat == null ? new String[0] : lnglat.split(",");
        if (parts.length != 2) {
            return StubServer.fail("经纬度格式错误");
        }
        double lng = Double.parseDouble(parts[0].trim());
        double lat = Double.parseDouble(parts[1].trim());
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : places) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return StubServer.ok(best.abroad ? best.displayName() : best.address + best.name + "附近");
    }

    /** great-circle distance in km */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** classId -1 is all; order -1 stored, 1 most up votes, 2 most views, 3 newest; pages of ten */
    private Object list(StubServer.Request req, String[] names) {
        int classId = req.getInt("classId");
        String search = req.get("search") == null ? "" : req.get("search").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> d : discoveries) {
            if ((classId == -1 || classId == (Integer) d.get("cid"))
                    && ((String) d.get("description") + d.get("address")).contains(search)) {
                found.add(d);
            }
        }
        int order = req.getInt("order");
        if (order == 1) {
            found.sort(Comparator.comparingInt(d -> -upVotes((Integer) d.get("id"))));
        } else if (order == 2) {
            found.sort(Comparator.comparingInt(d -> -(Integer) d.get("views")));
        } else if (order == 3) {
            found.sort(Comparator.comparing((Map<String, Object> d) -> (String) d.get("create_time")).reversed());
        }
        int from = Math.min(found.size(), (Math.max(req.getInt("page"), 1) - 1) * PAGE_SIZE);
        List<Object> lists = new ArrayList<>();
        for (Map<String, Object> d : found.subList(from, Math.min(found.size(), from + PAGE_SIZE))) {
            Map<String, Object> item = new LinkedHashMap<>();
            for (String key : new String[]{"id", "description", "views", "username", "img_url", "avatar"}) {
                item.put(key, d.get(key));
            }
            item.put("up_vote", upVotes((Integer) d.get("id")));
            lists.add(item);
        }
        List<Object> category = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("category_name", names[i]);
            c.put("cid", i + 1);
            category.add(c);
        }
        // this answer has no status: the bean reads only the two lists
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("category", category);
        data.put("lists", lists);
        return data;
    }

    /** the discoveries, then the finds that users committed (MapRoutes keeps them) */
    private List<Map<String, Object>> shown() {
        List<Map<String, Object>> all = new ArrayList<>(discoveries);
        all.addAll(server.map.finds);
        return all;
    }

    /** the nickname of the user with this id */
    private Object nickname(Object userId) {
        for (Map<String, Object> u : server.users.values()) {
            if (u.get("id").equals(userId)) {
                return u.get("user_nickname");
            }
        }
        return null;
    }

    private int indexOf(int id) {
        List<Map<String, Object>> all = shown();
        for (int i = 0; i < all.size(); i++) {
            if ((Integer) all.get(i).get("id") == id) {
                return i;
            }
        }
        return -1;
    }

    private int upVotes(int id) {
        return count(id, 1);
    }

    private int count(int id, int value) {
        int n = 0;
        for (int v : votesOf(id).values()) {
            if (v == value) {
                n++;
            }
        }
        return n;
    }

    /** one discovery, seen once more; vote is the asking user's, -1 when none */
    private Object info(int index, String token) {
        List<Map<String, Object>> all = shown();
        if (index < 0 || index >= all.size()) {
            return StubServer.fail("该发现不存在");
        }
        Map<String, Object> d = all.get(index);
        int id = (Integer) d.get("id");
        d.put("views", (Integer) d.get("views") + 1);
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[]{"id", "lat", "lng", "zoom", "address", "views", "create_time"}) {
            info.put(key, d.get(key));
        }
        Map<String, Object> user = server.userOf(token);
        Integer vote = user == null ? null : votesOf(id).get(user.get("id"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("info", info);
        data.put("title", d.get("description"));
        data.put("discoveryUserName", d.containsKey("username") ? d.get("username") : nickname(d.get("user")));
        data.put("up_vote_count", count(id, 1));
        data.put("down_vote_count", count(id, 0));
        data.put("vote", vote == null ? -1 : vote);
        return StubServer.ok(data);
    }

    private Object walk(StubServer.Request req, int step, String end) {
        int index = indexOf(req.getInt("id"));
        if (index < 0) {
            return StubServer.fail("该发现不存在");
        }
        if (index + step < 0 || index + step >= shown().size()) {
            return StubServer.fail(end);
        }
        return info(index + step, req.get("token"));
    }

    /** votevalue 1 is up, 0 down; one vote per user and discovery */
    private Object vote(StubServer.Request req) {
        Map<String, Object> user = server.userOf(req.get("token"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        int id = req.getInt("discovery_id");
        int value = req.getInt("votevalue");
        if (indexOf(id) < 0 || (value != 0 && value != 1)) {
            return StubServer.fail("投票失败");
        }
        if (votesOf(id).containsKey(user.get("id"))) {
            return StubServer.fail("已经投过票了");
        }
        votesOf(id).put(user.get("id"), value);
        return StubServer.ok(null);
    }

    /** the base map under a discovery: the stand-in's standard map */
    private Object baseMap() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", 1);
        m.put("name", "标准地图");
        m.put("minzoom", 2);
        m.put("maxzoom", 18);
        m.put("projection", "EPSG:900913");
        m.put("maptype", "google");
        m.put("urlTemplate", server.baseUrl() + "tiles/1/{z}/{x}/{y}.png");
        m.put("subdomains", "");
        m.put("urlTemplate_road", "");
        m.put("subdomains_road", "");
        m.put("attribution", "© 标准地图 (stand-in)");
        m.put("cdn_key", "");
        m.put("cdn_status", 0);
        m.put("img_url", "");
        return StubServer.ok(m);
    }

    private Object interestTypes() {
        List<Object> data = new ArrayList<>();
        for (String[] t : interestTypes) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("id", Integer.parseInt(t[0]));
            type.put("name", t[1]);
            type.put("icon", "");
            data.add(type);
        }
        return StubServer.ok(data);
    }

    /** stored in the shape of the collection list's items, with the owner, type and text beside */
    private Object addInterest(StubServer.Request req) {
        Map<String, Object> user = server.userOf(req.get("token"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        String title = req.get("title");
        if (title == null || title.trim().isEmpty()) {
            return StubServer.fail("请输入标题");
        }
        String typeName = null;
        for (String[] t : interestTypes) {
            if (t[0].equals(req.get("type"))) {
                typeName = t[1];
            }
        }
        if (typeName == null) {
            return StubServer.fail("请选择收藏类型");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", server.newId());
        r.put("title", title);
        r.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        r.put("typeIcon", "");
        r.put("typeName", typeName);
        r.put("is_show", true);
        r.put("lat", req.get("lat"));
        r.put("lng", req.get("lng"));
        // no zoom is sent: a negative one keeps the map's zoom when it is shown
        r.put("zoom", "-1");
        r.put("type", Integer.parseInt(req.get("type")));
        r.put("description", req.get("description"));
        r.put("address", req.get("address"));
        r.put("user_id", user.get("id"));
        interests.add(r);
        return StubServer.ok(null);
    }

    /** the interest points the user with this id has added, oldest first */
    public List<Map<String, Object>> interestsOf(int userId) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> r : interests) {
            if (r.get("user_id").equals(userId)) {
                mine.add(r);
            }
        }
        return mine;
    }
}
