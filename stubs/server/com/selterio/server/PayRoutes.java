// Part of the app-server stand-in: endpoints for VIP, payment and coins.
package com.selterio.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PayRoutes {
    private final StubServer server;
    /** type 0: coin packages bought with money; type 1: VIP tiers bought with coins */
    private final List<Map<String, Object>> coinPackages = new ArrayList<>();
    private final List<Map<String, Object>> vipTiers = new ArrayList<>();
    /** orders by id: the user, the package and whether paid */
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private boolean payNextOrder;

    PayRoutes(StubServer server) {
        this.server = server;
        coinPackages.add(product(1, 100, "100图币", "10.00", "", "100图币<br/>可兑换会员"));
        coinPackages.add(product(2, 500, "500图币", "45.00", "", "500图币<br/>可兑换会员"));
        vipTiers.add(product(11, 300, "月度会员", "", "30天会员<br/>免费使用付费工具", ""));
        vipTiers.add(product(12, 3000, "永久会员", "", "永久会员<br/>免费使用付费工具", ""));
        server.route("user/pay/get_Android_Product", req -> StubServer.ok(req.getInt("type") == 1 ? vipTiers : coinPackages));
        server.route("user/pay/payinfo", req -> order(req, "alipay"));
        server.route("user/pay/wxpayinfo", req -> order(req, "wx"));
        server.route("user/pay/checkpaystate", req -> checkPayState(req));
        server.route("user/pay/getvipbyscore", req -> convertVip(req));
    }

    private Object checkPayState(StubServer.Request req) {
        Map<String, Object> o = orders.get(req.get("order_id"));
        if (o == null) {
            return StubServer.fail("订单不存在");
        }
        if (!Boolean.TRUE.equals(o.get("paid"))) {
            return StubServer.fail("订单未支付");
        }
        return StubServer.ok(null);
    }

    private Object convertVip(StubServer.Request req) {
        Map<String, Object> user = server.userOf(req.get("token"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        Map<String, Object> tier = find(vipTiers, req.getInt("id"));
        if (tier == null) {
            return StubServer.fail("没有这个会员等级");
        }
        int score = (Integer) user.get("score");
        int cost = (Integer) tier.get("score");
        if (score < cost) {
            return StubServer.fail("图币不足");
        }
        user.put("score", score - cost);
        if ((Integer) tier.get("id") == 12) {
            user.put("viptype", "2");
        } else {
            // timed VIP in seconds, extended from now or from the running term
            long now = System.currentTimeMillis() / 1000;
            long from = "3".equals(user.get("viptype")) ? Math.max(now, Long.parseLong((String) user.get("viptime"))) : now;
            user.put("viptype", "3");
            user.put("viptime", String.valueOf(from + 30L * 24 * 3600));
        }
        return StubServer.ok(null);
    }

    private static Map<String, Object> product(int id, int score, String shortName, String price, String productIntro, String scoreIntro) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("score", score);
        p.put("short_name", shortName);
        p.put("price", price);
        p.put("product_intro", productIntro);
        p.put("score_intro", scoreIntro);
        return p;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, int id) {
        for (Map<String, Object> p : list) {
            if ((Integer) p.get("id") == id) {
                return p;
            }
        }
        return null;
    }

    /** a new order for a coin package, unpaid unless a test's own call paid it (payNextOrder) */
    private Object order(StubServer.Request req, String channel) {
        Map<String, Object> user = server.userOf(req.get("token"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        Map<String, Object> product = find(coinPackages, req.getInt("productid"));
        if (product == null) {
            return StubServer.fail("没有这个商品");
        }
        String id = "order" + server.newId();
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("user", user);
        o.put("product", product);
        o.put("paid", payNextOrder);
        // a paid order credits its coins once, when it is paid, whichever channel tells the app
        if (payNextOrder) {
            user.put("score", (Integer) user.get("score") + (Integer) product.get("score"));
        }
        payNextOrder = false;
        orders.put(id, o);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_id", id);
        if (channel.equals("wx")) {
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appId", "YOUR_WX_APP_ID");
            wx.put("partnerId", "stand-in");
            wx.put("prepayId", id);
            wx.put("packageValue", "Sign=WXPay");
            wx.put("nonceStr", id);
            wx.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign here is a fixed word, unlike a real WeChat Pay order, whose sign is
            // computed over the other fields with the merchant's key, so WeChat refuses to pay
            // this order.
            wx.put("sign", "unsigned");
            data.put("order", wx);
        } else {
            // A real Alipay app order string also carries the app id, method, biz_content and a
            // sign over them; this one holds only three fields, so it cannot start a real Alipay
            // payment.
            data.put("order", "out_trade_no=" + id + "&total_amount=" + product.get("price") + "&subject=" + product.get("short_name"));
        }
        return StubServer.ok(data);
    }

    /** the newest order's id */
    public String lastOrderId() {
        synchronized (server) {
            String last = null;
            for (String id : orders.keySet()) {
                last = id;
            }
            return last;
        }
    }

    /** Only a test's own call pays an order: the next one made. */
    public void payNextOrder() {
        synchronized (server) {
            payNextOrder = true;
        }
    }
}
