/*
 * Part of the replacement backend server: the calls of net/service/PayService.java.
 */
package com.torsaria.explore.stub.api;

import com.google.gson.JsonObject;
import com.torsaria.explore.stub.ApiError;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.stub.StubServer;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class PayApi {

    private PayApi() {
    }

    public static void register(StubServer s) {
        // ---- courses: buying a paid course group. Orders (table orders) are in OrderModel's shape: data {type 3,
        // orderno, paytype, price, addtime} and body = the group, with _user, _relation (the group's code),
        // _status (0 unpaid, 1 paid, 2 failed) and _shb (its price in points). Points pay for real; Alipay and
        // WeChat Pay can't be reached from here, so an order sent to them stays unpaid ----
        // whether the caller still has to pay for a course group (type 3): type 0 no (free or bought), 1 yes,
        // with the group's title (key), code (value), price and price in points
        s.route("POST", "pay/ispay", req -> {
            JsonObject me = req.me();
            if (!"3".equals(req.need("type"))) {
                throw ApiError.fail("不支持的支付类型");
            }
            JsonObject group = req.db.get("courseGroups", "code", req.need("code"));
            JsonObject info = new JsonObject();
            if (!"1".equals(Db.str(group, "pricetype")) || bought(req.db, me, Db.str(group, "code"))) {
                info.addProperty("type", 0);
                return info;
            }
            info.addProperty("type", 1);
            info.addProperty("key", Db.str(group, "title"));
            info.addProperty("value", Db.str(group, "code"));
            info.addProperty("price", Db.num(group, "price"));
            info.addProperty("shb", Db.num(group, "shb"));
            return info;
        });
        // an order for a paid group (the caller's open one for it when there is one); answers its number
        s.route("POST", "study/buyStudy", req -> {
            JsonObject me = req.me();
            JsonObject group = req.db.get("courseGroups", "code", req.need("studycode"));
            String code = Db.str(group, "code");
            if (!"1".equals(Db.str(group, "pricetype"))) {
                throw ApiError.fail("免费课程无需购买");
            }
            if (bought(req.db, me, code)) {
                throw ApiError.fail("已购买该课程");
            }
            for (JsonObject o : req.db.table("orders")) {
                if (Db.str(me, "code").equals(Db.str(o, "_user")) && code.equals(Db.str(o, "_relation")) && Db.num(o, "_status") == 0) {
                    return Db.str(o.getAsJsonObject("data"), "orderno");
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("type", 3);
            data.addProperty("orderno", req.db.code("SO"));
            data.addProperty("paytype", "");
            data.addProperty("price", String.valueOf(Db.num(group, "price")));
            data.addProperty("addtime", req.db.now());
            JsonObject order = new JsonObject();
            order.add("data", data);
            order.add("body", Db.out(group));
            order.addProperty("_user", Db.str(me, "code"));
            order.addProperty("_relation", code);
            order.addProperty("_status", 0);
            order.addProperty("_shb", Db.num(group, "shb"));
            req.db.table("orders").add(0, order);
            return Db.str(data, "orderno");
        });
        // pays the caller's order with their points (user field "shb") when they suffice
        s.route("POST", "pay/shbpay", req -> {
            JsonObject me = req.me();
            JsonObject order = openOrder(req, req.json());
            int cost = Db.num(order, "_shb");
            if (!String.valueOf(cost).equals(Db.str(req.json(), "total_amount"))) {
                throw ApiError.fail("支付金额不符");
            }
            if (Db.num(me, "shb") < cost) {
                throw ApiError.fail("积分不足");
            }
            me.addProperty("shb", Db.num(me, "shb") - cost);
            order.addProperty("_status", 1);
            order.getAsJsonObject("data").addProperty("paytype", "shb");
            order.getAsJsonObject("data").addProperty("price", String.valueOf(cost));
            return "积分支付成功";
        });
        s.route("POST", "pay/order/get", req -> {
            JsonObject state = new JsonObject();
            state.addProperty("status", Db.num(order(req.db, req.me(), req.need("orderno")), "_status"));
            return state;
        });
        // the signed order string the Alipay client is handed
        s.route("POST", "pay/ali/apppayorder", req -> {
            JsonObject bo = req.json();
            JsonObject order = moneyOrder(req, bo);
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", Db.str(order.getAsJsonObject("data"), "orderno"));
            biz.addProperty("total_amount", Db.str(order.getAsJsonObject("data"), "price"));
            biz.addProperty("subject", Db.str(bo, "subject"));
            biz.addProperty("product_code", Db.str(bo, "product_code"));
            String content = "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8);
            return content + "&sign=" + sign(content);
        });
        // the prepay parameters the WeChat client is handed
        s.route("POST", "pay/wechat/apppay", req -> {
            JsonObject order = moneyOrder(req, req.json());
            String orderno = Db.str(order.getAsJsonObject("data"), "orderno");
            JsonObject pay = new JsonObject();
            pay.addProperty("partnerid", "stub");
            pay.addProperty("prepayid", "wx" + sign(orderno));
            pay.addProperty("noncestr", sign(orderno + System.nanoTime()));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("sign", sign(orderno + Db.str(pay, "noncestr") + Db.str(pay, "timestamp")));
            return pay;
        });

        // ---- mine: the caller's orders, newest first, 10 a page: the paid ones (_status 1) of
        // every kind - course orders (type 3) and points-mall orders (type 4, body {integralGoods, kdd}) ----
        s.route("POST", "pay/order/my", req -> {
            String code = Db.str(req.me(), "code");
            java.util.List<JsonObject> mine = req.db.where("orders", o -> code.equals(Db.str(o, "_user")) && Db.num(o, "_status") == 1);
            mine.sort(java.util.Comparator.comparing((JsonObject o) -> String.valueOf(Db.str(o.getAsJsonObject("data"), "addtime"))).reversed());
            return Db.page(mine, req.intParam("page", 0), 10);
        });
    }

    /** Whether the user has paid for the course group. */
    static boolean bought(Db db, JsonObject user, String groupcode) {
        for (JsonObject o : db.table("orders")) {
            if (Db.str(user, "code").equals(Db.str(o, "_user")) && groupcode.equals(Db.str(o, "_relation")) && Db.num(o, "_status") == 1) {
                return true;
            }
        }
        return false;
    }

    /** The caller's order with that number; another's or a missing one refuses the call. */
    private static JsonObject order(Db db, JsonObject me, String orderno) {
        for (JsonObject o : db.table("orders")) {
            if (Db.str(me, "code").equals(Db.str(o, "_user")) && orderno.equals(Db.str(o.getAsJsonObject("data"), "orderno"))) {
                return o;
            }
        }
        throw ApiError.fail("订单不存在");
    }

    /** The caller's unpaid order named by a WebpayBo. */
    private static JsonObject openOrder(com.torsaria.explore.stub.Req req, JsonObject bo) {
        String orderno = Db.str(bo, "out_trade_no");
        if (orderno == null || orderno.isEmpty()) {
            throw ApiError.fail("缺少参数out_trade_no");
        }
        JsonObject order = order(req.db, req.me(), orderno);
        if (Db.num(order, "_status") == 1) {
            throw ApiError.fail("订单已支付");
        }
        return order;
    }

    /** An open order to pay in money: the amount sent must be its price. */
    private static JsonObject moneyOrder(com.torsaria.explore.stub.Req req, JsonObject bo) {
        JsonObject order = openOrder(req, bo);
        if (!Db.str(order.getAsJsonObject("data"), "price").equals(Db.str(bo, "total_amount"))) {
            throw ApiError.fail("支付金额不符");
        }
        return order;
    }

    private static String sign(String s) {
        return Integer.toHexString(("stub-pay:" + s).hashCode());
    }
}
