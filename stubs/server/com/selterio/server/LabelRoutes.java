// Part of the app-server stand-in: endpoints for labels, label folders and icons.
package com.selterio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class LabelRoutes {
    /** icon groups of getmapiocn: the icon page shows group 0, group 5 and all of them */
    private static final int ICON_GROUPS = 6;
    private static final int ICONS_PER_GROUP = 4;
    private final StubServer server;
    /** cloud folders, each with its owner under "user" (never sent) */
    private final List<Map<String, Object>> folders = new ArrayList<>();
    /** cloud labels as the app posts them (UserLabelPostBen JSON), with id, fileid and add_time set here */
    private final List<JsonObject> labels = new ArrayList<>();
    /** owner id of each label, by label id */
    private final Map<String, Object> owners = new LinkedHashMap<>();
    private List<Object> icons;

    LabelRoutes(StubServer server) {
        this.server = server;
        server.route("dituapi/tool/getuserflies", req -> listFolders(req));
        server.route("dituapi/tool/setuserflies", req -> createFolder(req));
        server.route("dituapi/tool/deletefiles", req -> deleteFolders(req));
        server.route("dituapi/tool/setfileshow", req -> showFolder(req));
        server.route("dituapi/tool/getcollectionbyfileid", req -> labelsOfFolder(req));
        server.route("dituapi/tool/set_android_drawCollection", req -> save(req));
        server.route("dituapi/tool/set_android_drawCollection_list", req -> sync(req));
        server.route("user/collection/deletelist", req -> deleteLabels(req));
        server.route("dituapi/tool/getAllCollection", req -> shownLabels(req));
        server.route("dituapi/tool/getmapiocn", req -> StubServer.ok(icons()));
    }

    /** the cloud labels of the user signed in with this token, for tests */
    public List<JsonObject> labels(String token) {
        synchronized (server) {
            return labelsOf(server.userOf(token));
        }
    }

    /** the user's folders; a user's first listing makes the folder 默认 */
    private List<Map<String, Object>> foldersOf(Map<String, Object> user) {
        List<Map<String, Object>> own = new ArrayList<>();
        for (Map<String, Object> f : folders) {
            if (f.get("user").equals(user.get("id"))) {
                own.add(f);
            }
        }
        if (own.isEmpty()) {
            own.add(addFolder(user, "默认"));
        }
        return own;
    }

    private Map<String, Object> addFolder(Map<String, Object> user, String name) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", server.newId());
        f.put("name", name);
        f.put("is_show", 1);
        f.put("user", user.get("id"));
        folders.add(f);
        return f;
    }

    private Map<String, Object> folderOf(Map<String, Object> user, int id) {
        for (Map<String, Object> f : foldersOf(user)) {
            if ((Integer) f.get("id") == id) {
                return f;
            }
        }
        return null;
    }

    private Object listFolders(StubServer.Request req) {
        Map<String, Object> user = server.userOf(req.get("token"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : foldersOf(user)) {
            Map<String, Object> c = new LinkedHashMap<>(f);
            c.remove("user");
            list.add(c);
        }
        return StubServer.ok(list);
    }

    private Object createFolder(StubServer.Request req) {
        Map<String, Object> user = server.userOf(req.get("token"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        String name = req.get("name") == null ? "" : req.get("name").trim();
        if (name.isEmpty()) {
            return StubServer.fail("请输入文件夹名称");
        }
        for (Map<String, Object> f : foldersOf(user)) {
            if (f.get("name").equals(name)) {
                return StubServer.fail("文件夹已存在");
            }
        }
        addFolder(user, name);
        return done("创建成功");
    }

    /** list: folder ids joined with commas; the folder 默认 stays, the others go with their labels */
    private Object deleteFolders(StubServer.Request req) {
        Map<String, Object> user = server.userOf(req.get("token"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        for (int id : ids(req.get("list"))) {
            Map<String, Object> f = folderOf(user, id);
            if (f != null && !"默认".equals(f.get("name"))) {
                folders.remove(f);
                labels.removeIf(l -> l.get("fileid").getAsInt() == id);
            }
        }
        return done("删除成功");
    }

    private Object showFolder(StubServer.Request req) {
        Map<String, Object> user = server.userOf(req.get("token"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        Map<String, Object> f = folderOf(user, req.getInt("id"));
        if (f == null) {
            return StubServer.fail("文件夹不存在");
        }
        f.put("is_show", req.getInt("isshow") == 1 ? 1 : 0);
        return done("设置成功");
    }

    private Object labelsOfFolder(StubServer.Request req) {
        Map<String, Object> user = server.userOf(req.get("token"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : labelsOf(user)) {
            if (l.get("fileid").getAsInt() == req.getInt("id")) {
                list.add(l);
            }
        }
        return listOfLabel(list);
    }

    /** labels drawn on the map: shown ones in shown folders */
    private Object shownLabels(StubServer.Request req) {
        Map<String, Object> user = server.userOf(req.get("token"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : labelsOf(user)) {
            Map<String, Object> f = folderOf(user, l.get("fileid").getAsInt());
            if (l.has("show") && l.get("show").getAsBoolean() && f != null && (Integer) f.get("is_show") == 1) {
                list.add(l);
            }
        }
        return listOfLabel(list);
    }

    /** postContent: one label; an id of one of the user's labels changes it, no id adds it */
    private Object save(StubServer.Request req) {
        JsonObject post = JsonParser.parseString(req.get("postContent")).getAsJsonObject();
        Map<String, Object> user = server.userOf(text(post, "token"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        if (text(post, "title").isEmpty()) {
            return StubServer.fail("请添加名称");
        }
        String id = text(post, "id");
        JsonObject old = null;
        for (JsonObject l : labelsOf(user)) {
            if (l.get("id").getAsString().equals(id)) {
                old = l;
            }
        }
        int folder = post.get("fileid").getAsInt();
        if (folderOf(user, folder) == null) {
            return StubServer.fail("请选择云端文件夹");
        }
        if (old == null) {
            add(user, post, folder);
            return done("保存成功");
        }
        // the label keeps its id and its first time
        post.add("add_time", old.get("add_time"));
        store(post, id, folder);
        labels.set(labels.indexOf(old), post);
        return done("修改成功");
    }

    /** postContent: a list of labels, each added to folder id */
    private Object sync(StubServer.Request req) {
        Map<String, Object> user = server.userOf(req.get("token"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        if (folderOf(user, req.getInt("id")) == null) {
            return StubServer.fail("文件夹不存在");
        }
        JsonArray list = JsonParser.parseString(req.get("postContent")).getAsJsonArray();
        for (JsonElement e : list) {
            add(user, e.getAsJsonObject(), req.getInt("id"));
        }
        return done("同步成功");
    }

    private Object deleteLabels(StubServer.Request req) {
        Map<String, Object> user = server.userOf(req.get("token"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        List<String> ids = Arrays.asList(req.get("list") == null ? new String[0] : req.get("list").split(","));
        labels.removeIf(l -> ids.contains(l.get("id").getAsString()) && user.get("id").equals(owners.get(l.get("id").getAsString())));
        return done("删除成功");
    }

    /** a new label: its own id; add_time in seconds, from the app's milliseconds or now */
    private void add(Map<String, Object> user, JsonObject label, int folder) {
        String id = String.valueOf(server.newId());
        long ms = label.has("add_time") ? label.get("add_time").getAsLong() : 0;
        label.addProperty("add_time", (ms > 0 ? ms : System.currentTimeMillis()) / 1000);
        store(label, id, folder);
        owners.put(id, user.get("id"));
        labels.add(label);
    }

    /** the token and the local flags are not kept */
    private static void store(JsonObject label, String id, int folder) {
        label.addProperty("id", id);
        label.addProperty("fileid", folder);
        label.remove("token");
        label.remove("select");
        label.remove("statue");
    }

    private List<JsonObject> labelsOf(Map<String, Object> user) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject l : labels) {
            if (user.get("id").equals(owners.get(l.get("id").getAsString()))) {
                own.add(l);
            }
        }
        return own;
    }

    private static Object listOfLabel(List<JsonObject> list) {
        List<Object> lists = new ArrayList<>();
        for (JsonObject l : list) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("userLabelPostBen", l);
            lists.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("lists", lists);
        return StubServer.ok(data);
    }

    private static Object done(String des) {
        Map<String, Object> r = StubServer.ok(null);
        r.put("des", des);
        return r;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static List<Integer> ids(String list) {
        List<Integer> ids = new ArrayList<>();
        if (list != null) {
            for (String s : list.split(",")) {
                if (!s.trim().isEmpty()) {
                    ids.add(Integer.parseInt(s.trim()));
                }
            }
        }
        return ids;
    }

    /** groups of icon URLs; each icon is a small PNG of its own colour, given as a data URL */
    private List<Object> icons() {
        if (icons == null) {
            icons = new ArrayList<>();
            for (int g = 0; g < ICON_GROUPS; g++) {
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < ICONS_PER_GROUP; i++) {
                    float hue = (g * ICONS_PER_GROUP + i) / (float) (ICON_GROUPS * ICONS_PER_GROUP);
                    urls.add("data:image/png;base64," + Base64.getEncoder().encodeToString(png(Color.getHSBColor(hue, 0.8f, 0.9f))));
                }
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("data", urls);
                icons.add(group);
            }
        }
        return icons;
    }

    private static byte[] png(Color color) {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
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
}
