// Part of the app-server stand-in: endpoints for groups, scenes, entertainment and the rest.
package com.selterio.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class OtherRoutes {
    private final StubServer server;
    /** groups by group id, oldest first */
    private final Map<String, Group> groups = new LinkedHashMap<>();
    /** group invitations, oldest first: id, group_id, user (the invitee's id, never sent), create_time, handled */
    private final List<Map<String, Object>> invites = new ArrayList<>();
    private final Map<String, byte[]> logos = new LinkedHashMap<>();

    /** hot scenes: id, type, title; and their types */
    private static final Object[][] HOT_SCENES = {
            {1, 1, "黄山云海"}, {2, 1, "九寨沟五花海"}, {3, 2, "故宫太和殿"}, {4, 2, "布达拉宫"}, {5, 3, "上海外滩夜景"}};
    private static final Object[][] SCENE_TYPES = {{1, "自然风光"}, {2, "名胜古迹"}, {3, "城市夜景"}};
    /** city scenes: id, city, title */
    private static final Object[][] CITY_SCENES = {
            {11, "北京", "天安门广场"}, {12, "北京", "颐和园"}, {13, "杭州", "西湖断桥"}, {14, "北京", "天坛祈年殿"},
            {15, "杭州", "灵隐寺"}, {16, "西安", "大雁塔"}};
    /** events of history today: MM-dd, date, title */
    private static final String[][] HISTORY = {
            {"01-01", "1912-01-01", "中华民国成立"}, {"04-12", "1961-04-12", "加加林乘东方一号进入太空"},
            {"07-20", "1969-07-20", "阿波罗11号登月"}, {"10-01", "1949-10-01", "中华人民共和国成立"},
            {"10-01", "1979-10-01", "北京地铁一号线正式运营"}, {"10-15", "2003-10-15", "神舟五号载人飞船发射"},
            {"11-09", "1989-11-09", "柏林墙开放"}};
    /** the events served: HISTORY, and those a test adds */
    private final List<String[]> history = new ArrayList<>(Arrays.asList(HISTORY));
    /** history maps: id, name, min zoom, max zoom */
    private static final Object[][] HISTORY_MAPS = {{101, "清代地图", 3, 10}, {102, "民国地图", 3, 12}};
    /** film and game plates: id, name; their places: plate id, name, lat, lng, type, introduce */
    private static final Object[][] PLATES = {{201, "权力的游戏"}, {202, "魔兽世界"}};
    private static final Object[][] PLATE_POINTS = {
            {201, "维斯特洛", "30.0", "-20.0", "nation", "七大王国所在的大陆"},
            {201, "君临", "25.0", "-10.0", "capital", "七大王国的首都"},
            {201, "临冬城", "50.0", "-25.0", "city", "史塔克家族的城堡"},
            {202, "艾泽拉斯", "10.0", "40.0", "nation", "魔兽世界的星球"},
            {202, "暴风城", "5.0", "35.0", "capital", "联盟的主城"}};
    /** article chapters of wxarticle/chapters/json: id, name */
    private static final Object[][] ARTICLES = {{408, "地图入门"}, {409, "离线地图"}, {410, "坐标转换"}};

    OtherRoutes(StubServer server) {
        this.server = server;
        groupRoutes();
        server.route("dituapi/index/getOverallView", req -> hotScenes(req.getInt("type")));
        server.route("dituapi/index/getCityView", req -> cityScenes());
        server.route("dituapi/index/scenepic", req -> picture(req.getInt("id"), 160, 120));
        server.route("dituapi/index/getHistory", req -> historyToday(req.get("date")));
        server.route("dituapi/index/get_history_map", req -> StubServer.ok(historyMaps()));
        server.route("dituapi/tool/getyymap", req -> StubServer.ok(plates()));
        server.route("dituapi/tool/othertile", req -> picture(req.getInt("id"), 256, 256));
        server.route("wxarticle/chapters/json", req -> articles());
    }

    /** a group, its members and each member's own switches (group started, location shared) */
    private static class Group {
        final Map<String, Object> info = new LinkedHashMap<>();
        final List<Integer> members = new ArrayList<>();
        final Map<Integer, boolean[]> flags = new LinkedHashMap<>();

        /** GroupDetailBean as the member sees it */
        Map<String, Object> bean(int user) {
            Map<String, Object> b = new LinkedHashMap<>(info);
            boolean[] f = flags.get(user);
            b.put("open", f[0]);
            b.put("status", f[1]);
            return b;
        }

        void join(int user) {
            members.add(user);
            flags.put(user, new boolean[2]);
        }
    }

    /** the ids of the group's members, for tests */
    public List<Integer> members(String groupId) {
        synchronized (server) {
            Group g = groups.get(groupId);
            return g == null ? new ArrayList<>() : new ArrayList<>(g.members);
        }
    }

    /** the group ids of the groups named so, for tests */
    public List<String> groupIds(String name) {
        synchronized (server) {
            List<String> ids = new ArrayList<>();
            for (Group g : groups.values()) {
                if (g.info.get("group_name").equals(name)) {
                    ids.add((String) g.info.get("group_id"));
                }
            }
            return ids;
        }
    }

    private static int idOf(Map<String, Object> user) {
        return ((Number) user.get("id")).intValue();
    }

    private Map<String, Object> userById(String id) {
        for (Map<String, Object> u : server.users.values()) {
            if (String.valueOf(u.get("id")).equals(id)) {
                return u;
            }
        }
        return null;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private void groupRoutes() {
        server.route("dituapi/es/createGroup", req -> {
            Map<String, Object> user = server.userOf(req.get("token"));
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            String name = req.get("group_name");
            if (name == null || name.trim().isEmpty()) {
                return StubServer.fail("请输入小队名称");
            }
            Group g = new Group();
            String id = String.valueOf(server.newId());
            byte[] logo = req.files.get("image");
            if (logo != null) {
                logos.put(id, logo);
            }
            g.info.put("group_id", id);
            g.info.put("group_name", name.trim());
            g.info.put("image", logo == null ? "" : server.baseUrl() + "dituapi/es/grouplogo?id=" + id);
            g.info.put("des", req.get("des") == null ? "" : req.get("des"));
            g.info.put("create_time", now());
            g.info.put("owner_id", String.valueOf(user.get("id")));
            g.join(idOf(user));
            groups.put(id, g);
            Map<String, Object> r = StubServer.ok(null);
            r.put("des", "创建成功");
            return r;
        });
        server.route("dituapi/es/grouplogo", req -> logos.get(req.get("id")));
        server.route("dituapi/es/getAllGroup", req -> {
            Map<String, Object> user = server.userOf(req.get("token"));
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            List<Object> list = new ArrayList<>();
            for (Group g : groups.values()) {
                if (g.members.contains(idOf(user))) {
                    list.add(g.bean(idOf(user)));
                }
            }
            return StubServer.ok(list);
        });
        server.route("dituapi/es/setEsDefault", req -> {
            Map<String, Object> user = server.userOf(req.get("token"));
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            for (Group g : groups.values()) {
                if (g.members.contains(idOf(user))) {
                    g.flags.put(idOf(user), new boolean[2]);
                }
            }
            return StubServer.ok(null);
        });
        server.route("dituapi/es/setEsStatus", req -> {
            Map<String, Object> user = server.userOf(req.get("token"));
            Group g = groups.get(req.get("groupid"));
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            if (g == null || !g.members.contains(idOf(user))) {
                return StubServer.fail("你不在该小队中");
            }
            boolean open = Boolean.parseBoolean(req.get("open"));
            boolean share = Boolean.parseBoolean(req.get("status"));
            g.flags.put(idOf(user), new boolean[]{open, share});
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("group_info", g.bean(idOf(user)));
            Map<String, Object> r = StubServer.ok(data);
            r.put("des", open ? "小队已开启" : "小队已关闭");
            return r;
        });
        server.route("dituapi/es/getgroupinfo", req -> {
            Map<String, Object> user = server.userOf(req.get("token"));
            Group g = groups.get(req.get("groupid"));
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            if (g == null || !g.members.contains(idOf(user))) {
                return StubServer.fail("你不在该小队中");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("grounpinfo", g.bean(idOf(user)));
            return StubServer.ok(data);
        });
        server.route("dituapi/es/getusersbaygroupid", req -> {
            Group g = groups.get(req.get("groupid"));
            if (g == null) {
                return StubServer.fail("小队不存在");
            }
            List<Object> list = new ArrayList<>();
            for (int id : g.members) {
                Map<String, Object> u = userById(String.valueOf(id));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(id));
                m.put("avatar", u == null ? "" : u.get("avatar"));
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user", list);
            data.put("groupid", g.info.get("group_id"));
            return StubServer.ok(data);
        });
        server.route("dituapi/es/searchUser", req -> {
            Map<String, Object> u = userById(req.get("userid"));
            if (u == null) {
                return StubServer.fail("未找到该用户");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", u.get("id"));
            data.put("user_nickname", u.get("user_nickname"));
            data.put("avatar", u.get("avatar"));
            return StubServer.ok(data);
        });
        server.route("dituapi/es/saveInvite", req -> invite(req));
        server.route("dituapi/es/getinvite", req -> {
            Map<String, Object> user = server.userOf(req.get("token"));
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> i : invites) {
                if (i.get("user").equals(idOf(user)) && !(Boolean) i.get("handled")) {
                    Group g = groups.get(i.get("group_id"));
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", i.get("id"));
                    item.put("group_id", i.get("group_id"));
                    item.put("group_name", g.info.get("group_name"));
                    item.put("group_image", g.info.get("image"));
                    item.put("create_time", i.get("create_time"));
                    list.add(item);
                }
            }
            return StubServer.ok(list);
        });
        // the app's only answer to an invitation (agreeGroupInvite): the invitee joins the group
        server.route("dituapi/es/setInviteStatus", req -> {
            for (Map<String, Object> i : invites) {
                if (i.get("id").equals(req.getInt("id"))) {
                    if ((Boolean) i.get("handled")) {
                        return StubServer.fail("该邀请已处理");
                    }
                    i.put("handled", true);
                    groups.get(i.get("group_id")).join((Integer) i.get("user"));
                    return StubServer.ok(null);
                }
            }
            return StubServer.fail("邀请不存在");
        });
    }

    private Object invite(StubServer.Request req) {
        Map<String, Object> user = server.userOf(req.get("token"));
        Group g = groups.get(req.get("groupid"));
        Map<String, Object> invitee = userById(req.get("invite_id"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        if (g == null || !g.members.contains(idOf(user))) {
            return StubServer.fail("你不在该小队中");
        }
        if (invitee == null) {
            return StubServer.fail("未找到该用户");
        }
        if (g.members.contains(idOf(invitee))) {
            return StubServer.fail("该用户已在小队中");
        }
        for (Map<String, Object> i : invites) {
            if (i.get("group_id").equals(g.info.get("group_id")) && i.get("user").equals(idOf(invitee))
                    && !(Boolean) i.get("handled")) {
                return StubServer.fail("已邀请过该用户");
            }
        }
        Map<String, Object> i = new LinkedHashMap<>();
        i.put("id", server.newId());
        i.put("group_id", g.info.get("group_id"));
        i.put("user", idOf(invitee));
        i.put("create_time", now());
        i.put("handled", false);
        invites.add(i);
        Map<String, Object> r = StubServer.ok(null);
        r.put("des", "邀请已发送");
        return r;
    }

    private String pictureUrl(int id) {
        return server.baseUrl() + "dituapi/index/scenepic?id=" + id;
    }

    /** type 0 lists every hot scene, else the scenes of that type */
    private Object hotScenes(int type) {
        List<Object> list = new ArrayList<>();
        for (Object[] s : HOT_SCENES) {
            if (type == 0 || s[1].equals(type)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", s[0]);
                m.put("title", s[2]);
                m.put("title_pic_url", pictureUrl((Integer) s[0]));
                m.put("url", pictureUrl((Integer) s[0]));
                list.add(m);
            }
        }
        List<Object> types = new ArrayList<>();
        for (Object[] t : SCENE_TYPES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t[0]);
            m.put("name", t[1]);
            types.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("typelist", types);
        return StubServer.ok(data);
    }

    /** the city scenes grouped by city, cities in the order they first appear */
    private Object cityScenes() {
        Map<String, List<Object>> byCity = new LinkedHashMap<>();
        for (Object[] s : CITY_SCENES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", s[0]);
            m.put("city", s[1]);
            m.put("title", s[2]);
            m.put("title_pic_url", pictureUrl((Integer) s[0]));
            m.put("url", pictureUrl((Integer) s[0]));
            byCity.computeIfAbsent((String) s[1], c -> new ArrayList<>()).add(m);
        }
        List<Object> data = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byCity.entrySet()) {
            Map<String, Object> city = new LinkedHashMap<>();
            city.put("city", e.getKey());
            city.put("data", e.getValue());
            data.add(city);
        }
        return StubServer.ok(data);
    }

    /** the events of the day "MM-dd" in past years, oldest first */
    private Object historyToday(String date) {
        if (date == null || !date.matches("\\d\\d-\\d\\d")) {
            return StubServer.fail("日期有误");
        }
        List<Object> list = new ArrayList<>();
        for (String[] h : history) {
            if (h[0].equals(date)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("date", h[1]);
                m.put("title", h[2]);
                list.add(m);
            }
        }
        return StubServer.ok(list);
    }

    /** a map's record as MapInfo reads it; its tiles come from othertile in the map's own colour */
    private Map<String, Object> mapInfo(int id, String name, int minZoom, int maxZoom) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        m.put("minzoom", minZoom);
        m.put("maxzoom", maxZoom);
        m.put("projection", "EPSG:900913");
        m.put("maptype", "google");
        m.put("urlTemplate", server.baseUrl() + "dituapi/tool/othertile?id=" + id + "&z={z}&x={x}&y={y}");
        m.put("subdomains", "");
        m.put("urlTemplate_road", "");
        m.put("subdomains_road", "");
        m.put("attribution", "© " + name + " (stand-in)");
        m.put("cdn_key", "");
        m.put("cdn_status", 0);
        m.put("img_url", pictureUrl(id));
        return m;
    }

    /** the history maps as one group, in the shape of the map list */
    private Map<String, Object> historyMaps() {
        List<Object> list = new ArrayList<>();
        for (Object[] h : HISTORY_MAPS) {
            list.add(mapInfo((Integer) h[0], (String) h[1], (Integer) h[2], (Integer) h[3]));
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("text", "历史地图");
        group.put("list", list);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("map", Collections.singletonList(group));
        return data;
    }

    /**
     * Each plate with its map and its places; a place's stories: one with a video, one still to come.
     * The stand-in keeps no video files: the video addresses name clips it does not serve.
     */
    private List<Object> plates() {
        List<Object> list = new ArrayList<>();
        for (Object[] p : PLATES) {
            int id = (Integer) p[0];
            Map<String, Object> plate = new LinkedHashMap<>();
            plate.put("name", p[1]);
            plate.put("img_url", pictureUrl(id));
            plate.put("mapInfo", mapInfo(id, (String) p[1], 1, 8));
            List<Object> points = new ArrayList<>();
            for (Object[] pt : PLATE_POINTS) {
                if (pt[0].equals(id)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("name", pt[1]);
                    m.put("lat", pt[2]);
                    m.put("lng", pt[3]);
                    m.put("logo", "");
                    m.put("type", pt[4]);
                    m.put("introduce", pt[5]);
                    List<Object> stories = new ArrayList<>();
                    Map<String, Object> story = new LinkedHashMap<>();
                    story.put("des", pt[1] + "的故事\\n" + pt[5]);
                    story.put("video", server.baseUrl() + "yyvideo/" + id + "_" + points.size() + ".mp4");
                    story.put("backimg", pictureUrl(id));
                    stories.add(story);
                    Map<String, Object> coming = new LinkedHashMap<>();
                    coming.put("des", "");
                    coming.put("video", "");
                    coming.put("backimg", "");
                    stories.add(coming);
                    m.put("des", stories);
                    points.add(m);
                }
            }
            plate.put("hierarchy", points);
            list.add(plate);
        }
        return list;
    }

    /** wxarticle/chapters/json is read as a bare list */
    private static Object articles() {
        List<Object> list = new ArrayList<>();
        for (Object[] a : ARTICLES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a[0]);
            m.put("name", a[1]);
            list.add(m);
        }
        return list;
    }

    /** a picture in a colour of its own for each id (scene pictures, plate and history-map tiles) */
    private static byte[] picture(int id, int w, int h) {
        Color color = Color.getHSBColor((id * 0.137f) % 1f, 0.5f, 0.85f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** an event on the day "MM-dd" (date, title), as the site adds one (for tests) */
    public void addHistoryEvent(String day, String date, String title) {
        synchronized (server) {
            history.add(new String[]{day, date, title});
        }
    }
}
