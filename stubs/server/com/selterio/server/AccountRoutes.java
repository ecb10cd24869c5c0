// Part of the app-server stand-in: endpoints for account and user centre.
package com.selterio.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class AccountRoutes {
    /** coins a daily sign-in gives */
    static final int SIGN_COINS = 10;
    private static final String QQ_GROUP = "100000001";
    /** which of the seven strokes (top, upper left, upper right, middle, lower left, lower right, bottom) each digit lights */
    private static final int[] SEGMENTS = {0x77, 0x24, 0x5D, 0x6D, 0x2E, 0x6B, 0x7B, 0x25, 0x7F, 0x6F};
    private final StubServer server;
    private final Random random = new Random();
    /** picture codes by key, and SMS codes by phone; each is used once */
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private String lastCaptcha;
    private String lastCode;
    /** by user id: the day of the last sign-in and the days signed in a row */
    private final Map<Integer, LocalDate> signDays = new HashMap<>();
    private final Map<Integer, Integer> signRuns = new HashMap<>();
    /** uploaded avatars by user id */
    private final Map<Integer, byte[]> avatars = new HashMap<>();
    /** suggestions and messages; each holds its owner's id under "user" (never sent) */
    private final List<Map<String, Object>> suggestions = new ArrayList<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();

    AccountRoutes(StubServer server) {
        this.server = server;
        server.route("captcha/new.html", req -> captcha(req));
        server.route("user/verificationcode/send", req -> sendCode(req));
        server.route("user/register/doRegister", req -> register(req));
        server.route("user/login/doLogin", req -> login(req));
        server.route("dituapi/tool/updateuser", req -> userInfo(req));
        server.route("dituapi/tool/get_messages", req -> counts(req));
        server.route("user/sign/index", req -> sign(req));
        server.route("user/sign/check", req -> signState(req));
        server.route("user/profile/saveavatar", req -> saveAvatar(req));
        // the picture itself, as the user's avatar URL names it
        server.route("user/profile/avatar", req -> avatars.get(req.getInt("id")));
        server.route("user/profile/editPost", req -> editUser(req));
        server.route("user/login/passwordReset", req -> resetPassword(req));
        server.route("user/Profile/bindingMobile", req -> bindMobile(req));
        server.route("user/profile/cancelUser", req -> cancelUser(req));
        server.route("user/profile/addfeed", req -> addSuggestion(req));
        server.route("user/profile/getfeed", req -> suggestions(req));
        server.route("user/message/index", req -> messages(req));
        server.route("user/message/readmsg", req -> readMessage(req));
        server.route("user/message/readallmsg", req -> readAll(req));
    }

    /** CodeModel: a drawn PNG as a data URL, and the key the answer is kept under */
    private Object captcha(StubServer.Request req) {
        String answer = String.format("%04d", random.nextInt(10000));
        String key = UUID.randomUUID().toString();
        captchas.put(key, answer);
        lastCaptcha = answer;
        int w = req.getInt("width") > 0 ? req.getInt("width") : 150;
        int h = req.getInt("height") > 0 ? req.getInt("height") : 38;
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("code", "data:image/png;base64," + Base64.getEncoder().encodeToString(draw(answer, w, h)));
        model.put("key", key);
        return model;
    }

    /** digits as seven-stroke figures, so no font is needed */
    private static byte[] draw(String digits, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF0, 0xF0, 0xE0));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(0x30, 0x40, 0x90));
        int cw = w / (digits.length() + 1);
        int ch = h - 8;
        int t = Math.max(2, ch / 8);
        for (int i = 0; i < digits.length(); i++) {
            int s = SEGMENTS[digits.charAt(i) - '0'];
            int x = cw / 2 + i * cw + 2;
            int dw = cw - 8;
            int y = 4;
            int half = ch / 2;
            if ((s & 1) != 0) g.fillRect(x, y, dw, t);
            if ((s & 2) != 0) g.fillRect(x, y, t, half);
            if ((s & 4) != 0) g.fillRect(x + dw - t, y, t, half);
            if ((s & 8) != 0) g.fillRect(x, y + half - t / 2, dw, t);
            if ((s & 16) != 0) g.fillRect(x, y + half, t, half);
            if ((s & 32) != 0) g.fillRect(x + dw - t, y + half, t, half);
            if ((s & 64) != 0) g.fillRect(x, y + ch - t, dw, t);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** the picture code under key matches (case aside); a key answers once */
    private boolean captchaRight(String key, String answer) {
        String right = key == null ? null : captchas.remove(key);
        return right != null && right.equalsIgnoreCase(answer);
    }

    /** the SMS code last sent to phone matches; a code answers once */
    private boolean codeRight(String phone, String code) {
        String right = phone == null ? null : codes.get(phone);
        if (right != null && right.equals(code)) {
            codes.remove(phone);
            return true;
        }
        return false;
    }

    private Object sendCode(StubServer.Request req) {
        String phone = req.get("username");
        if (phone == null || phone.isEmpty()) {
            return StubServer.fail("请输入手机号");
        }
        // The code is only kept here, under the phone and as lastCode for tests, and nothing is
        // sent to the phone, whereas the app's real server delivers the code by text message.
        lastCode = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, lastCode);
        Map<String, Object> r = StubServer.ok(null);
        r.put("des", "验证码已发送");
        return r;
    }

    private Object register(StubServer.Request req) {
        String phone = req.get("username");
        if (!captchaRight(req.get("codekey"), req.get("captcha"))) {
            return StubServer.fail("图形验证码错误");
        }
        if (!codeRight(phone, req.get("code"))) {
            return StubServer.fail("短信验证码错误");
        }
        if (server.users.containsKey(phone)) {
            return StubServer.fail("该手机号已注册");
        }
        String nickname = req.get("nickname");
        if (nickname == null || nickname.isEmpty()) {
            nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        }
        Map<String, Object> u = server.createUser(phone, req.get("password"), nickname);
        // profile fields the app reads before they are ever edited
        u.putIfAbsent("birthday", "0");
        u.putIfAbsent("province", "");
        u.putIfAbsent("city", "");
        u.putIfAbsent("district", "");
        Map<String, Object> r = StubServer.ok(null);
        r.put("des", "注册成功");
        return r;
    }

    private Object login(StubServer.Request req) {
        if (!captchaRight(req.get("key"), req.get("captcha"))) {
            return StubServer.fail("图形验证码错误");
        }
        String name = req.get("username");
        Map<String, Object> u = name == null ? null : server.users.get(name);
        if (u == null || !server.passwords.get(name).equals(req.get("password"))) {
            return StubServer.fail("用户名或密码错误");
        }
        server.signIn(u);
        return withUser(u, "登录成功");
    }

    /** UserInfo: {status, des, data: {user}} */
    private static Map<String, Object> withUser(Map<String, Object> u, String des) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", u);
        Map<String, Object> r = StubServer.ok(data);
        r.put("des", des);
        return r;
    }

    private Object userInfo(StubServer.Request req) {
        Map<String, Object> u = server.userOf(req.get("token"));
        if (u == null || (Integer) u.get("id") != req.getInt("user_id")) {
            return StubServer.fail("请先登录");
        }
        return withUser(u, "成功");
    }

    private Object counts(StubServer.Request req) {
        Map<String, Object> u = server.userOf(req.get("token"));
        if (u == null) {
            return StubServer.fail("请先登录");
        }
        int unread = 0;
        for (Map<String, Object> m : messages) {
            if (m.get("user").equals(u.get("id")) && !(Boolean) m.get("read")) {
                unread++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("score", u.get("score"));
        data.put("favorite", server.collection.favoriteCount(u));
        data.put("message", unread);
        data.put("discovery", server.collection.discoveryCount(u));
        return StubServer.ok(data);
    }

    /** SignResponse data: signed today, days in a row, and the QQ group */
    private Map<String, Object> signData(Map<String, Object> u) {
        Integer id = u == null ? null : (Integer) u.get("id");
        boolean today = id != null && LocalDate.now().equals(signDays.get(id));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sign", today);
        data.put("day", id == null ? 0 : signRuns.getOrDefault(id, 0));
        data.put("QQGroup", QQ_GROUP);
        return data;
    }

    private Object sign(StubServer.Request req) {
        Map<String, Object> u = server.userOf(req.get("token"));
        if (u == null) {
            return StubServer.fail("请先登录");
        }
        Integer id = (Integer) u.get("id");
        LocalDate today = LocalDate.now();
        LocalDate last = signDays.get(id);
        if (today.equals(last)) {
            return StubServer.fail("今天已经签到过了");
        }
        signRuns.put(id, today.minusDays(1).equals(last) ? signRuns.get(id) + 1 : 1);
        signDays.put(id, today);
        u.put("score", (Integer) u.get("score") + SIGN_COINS);
        Map<String, Object> r = StubServer.ok(signData(u));
        r.put("des", "签到成功，获得" + SIGN_COINS + "图币");
        return r;
    }

    /** answers with data even when nobody is signed in: the app reads the QQ group from it */
    private Object signState(StubServer.Request req) {
        Map<String, Object> u = server.userOf(req.get("token"));
        Map<String, Object> r = u == null ? StubServer.fail("请先登录") : StubServer.ok(null);
        r.put("data", signData(u));
        return r;
    }

    private Object saveAvatar(StubServer.Request req) {
        Map<String, Object> u = server.userOf(req.get("token"));
        if (u == null) {
            return StubServer.fail("请先登录");
        }
        byte[] file = req.files.get("Fils");
        if (file == null || file.length == 0) {
            return StubServer.fail("请选择图片");
        }
        Integer id = (Integer) u.get("id");
        avatars.put(id, file);
        // a new address for each upload, so no cached picture is shown
        u.put("avatar", server.baseUrl() + "user/profile/avatar?id=" + id + "&v=" + server.newId());
        Map<String, Object> r = StubServer.ok(null);
        r.put("des", "头像上传成功");
        return r;
    }

    private Object editUser(StubServer.Request req) {
        Map<String, Object> u = server.userOf(req.get("token"));
        if (u == null) {
            return StubServer.fail("请先登录");
        }
        u.put("user_nickname", req.get("user_nickname"));
        u.put("sex", req.getInt("sex"));
        u.put("user_qq", req.get("user_qq"));
        u.put("birthday", req.get("birthday"));
        u.put("province", req.get("province"));
        u.put("city", req.get("city"));
        u.put("district", req.get("district"));
        u.put("signature", req.get("signature"));
        Map<String, Object> r = StubServer.ok(null);
        r.put("des", "修改成功");
        return r;
    }

    private Object resetPassword(StubServer.Request req) {
        String phone = req.get("username");
        if (!codeRight(phone, req.get("verification_code"))) {
            return StubServer.fail("短信验证码错误");
        }
        if (!server.users.containsKey(phone)) {
            return StubServer.fail("该手机号未注册");
        }
        server.passwords.put(phone, req.get("password"));
        Map<String, Object> r = StubServer.ok(null);
        r.put("des", "密码修改成功");
        return r;
    }

    private Object bindMobile(StubServer.Request req) {
        Map<String, Object> u = server.userOf(req.get("token"));
        if (u == null) {
            return StubServer.fail("请先登录");
        }
        String phone = req.get("username");
        if (!codeRight(phone, req.get("verification_code"))) {
            return StubServer.fail("短信验证码错误");
        }
        for (Map<String, Object> other : server.users.values()) {
            if (other != u && phone.equals(other.get("mobile"))) {
                return StubServer.fail("该手机号已绑定其他账号");
            }
        }
        u.put("mobile", phone);
        return withUser(u, "绑定成功");
    }

    /** the account, its sign-ins and everything it sent are gone */
    private Object cancelUser(StubServer.Request req) {
        Map<String, Object> u = server.userOf(req.get("token"));
        if (u == null) {
            return StubServer.fail("请先登录");
        }
        Object id = u.get("id");
        for (Iterator<Map.Entry<String, Map<String, Object>>> it = server.users.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Map<String, Object>> e = it.next();
            if (e.getValue() == u) {
                server.passwords.remove(e.getKey());
                it.remove();
            }
        }
        server.tokens.values().removeIf(v -> v == u);
        signDays.remove(id);
        signRuns.remove(id);
        avatars.remove(id);
        suggestions.removeIf(s -> s.get("user").equals(id));
        messages.removeIf(m -> m.get("user").equals(id));
        Map<String, Object> r = StubServer.ok(null);
        r.put("des", "账号已注销");
        return r;
    }

    private Object addSuggestion(StubServer.Request req) {
        Map<String, Object> u = server.userOf(req.get("token"));
        if (u == null) {
            return StubServer.fail("请先登录");
        }
        String des = req.get("des");
        if (des == null || des.isEmpty()) {
            return StubServer.fail("请输入遇到的问题");
        }
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("title", req.get("title"));
        s.put("des", des);
        s.put("phone", req.get("phone"));
        s.put("user", u.get("id"));
        suggestions.add(s);
        Map<String, Object> r = StubServer.ok(null);
        r.put("des", "提交成功，感谢您的反馈");
        return r;
    }

    /** the user's suggestions, newest first */
    private Object suggestions(StubServer.Request req) {
        Map<String, Object> u = server.userOf(req.get("token"));
        if (u == null) {
            return StubServer.fail("请先登录");
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = suggestions.size() - 1; i >= 0; i--) {
            if (suggestions.get(i).get("user").equals(u.get("id"))) {
                Map<String, Object> s = new LinkedHashMap<>(suggestions.get(i));
                s.remove("user");
                mine.add(s);
            }
        }
        return StubServer.ok(mine);
    }

    /** ListOfMessage data: unread and read lists, newest first */
    private Object messages(StubServer.Request req) {
        Map<String, Object> u = server.userOf(req.get("token"));
        if (u == null) {
            return StubServer.fail("请先登录");
        }
        List<Map<String, Object>> unread = new ArrayList<>();
        List<Map<String, Object>> read = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Map<String, Object> m = messages.get(i);
            if (m.get("user").equals(u.get("id"))) {
                Map<String, Object> sent = new LinkedHashMap<>(m);
                sent.remove("user");
                sent.remove("read");
                ((Boolean) m.get("read") ? read : unread).add(sent);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("noreadlist", unread);
        data.put("hasreadlist", read);
        return StubServer.ok(data);
    }

    private Object readMessage(StubServer.Request req) {
        Map<String, Object> u = server.userOf(req.get("token"));
        for (Map<String, Object> m : messages) {
            if (u != null && m.get("user").equals(u.get("id")) && (Integer) m.get("msg_id") == req.getInt("msgid")) {
                m.put("read", true);
                return StubServer.ok(null);
            }
        }
        return StubServer.fail("消息不存在");
    }

    private Object readAll(StubServer.Request req) {
        Map<String, Object> u = server.userOf(req.get("token"));
        if (u == null) {
            return StubServer.fail("请先登录");
        }
        for (Map<String, Object> m : messages) {
            if (m.get("user").equals(u.get("id"))) {
                m.put("read", true);
            }
        }
        Map<String, Object> r = StubServer.ok(null);
        r.put("des", "已全部标记为已读");
        return r;
    }

    /** the answer of the last picture code issued (for tests) */
    public String lastCaptcha() {
        synchronized (server) {
            return lastCaptcha;
        }
    }

    /** the last SMS code sent (for tests) */
    public String lastCode() {
        synchronized (server) {
            return lastCode;
        }
    }

    /** a system message to the user with this user name, unread, as the site's staff sends one (for tests) */
    public void postMessage(String username, String title, String content) {
        synchronized (server) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("msg_id", server.newId());
            m.put("title", title);
            m.put("content", content);
            m.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            m.put("user", server.users.get(username).get("id"));
            m.put("read", false);
            messages.add(m);
        }
    }
}
