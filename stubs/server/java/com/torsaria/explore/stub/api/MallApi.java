/*
 * Part of the replacement backend server: the calls of net/service/MallService.java.
 */
package com.torsaria.explore.stub.api;

import com.google.gson.JsonObject;
import com.torsaria.explore.stub.ApiError;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.stub.StubServer;

import java.util.Comparator;
import java.util.List;

public final class MallApi {

    private MallApi() {
    }

    public static void register(StubServer s) {
        mine(s);
        mall(s);
        // areas: table "areas" {id, district_name, pid}; the children of an area ("-1": the provinces)
        s.route("GET", "base/area", req -> {
            int id = Integer.parseInt(req.need("id"));
            return req.db.where("areas", a -> Db.num(a, "pid") == id);
        });
    }

    // ---- mall: the points mall (table "pointGoods": code, title, lable, price in points, imgs, content),
    // the caller's delivery addresses (table "addresses": AddressModel's fields, _user; at most one isdef per user),
    // and redeeming a good: its price comes off the caller's points (user field "shb") and a paid points-mall order
    // is made in the shape pay/order/my lists (type 4, body {integralGoods, kdd}; kdd empty until it ships) ----

    private static void mall(StubServer s) {
        s.route("POST", "shoping/integralgoodslist", req -> Db.page(req.db.table("pointGoods"), req.intParam("page", 0), 10));
        s.route("GET", "shoping/integralgoodsbycode", req -> req.db.get("pointGoods", "code", req.need("code")));
        // the caller's default address, or null
        s.route("GET", "shoping/getdefaddress", req -> {
            String me = Db.str(req.me(), "code");
            return req.db.table("addresses").stream()
                    .filter(a -> me.equals(Db.str(a, "_user")) && Db.flag(a, "isdef")).findFirst().orElse(null);
        });
        // the caller's addresses, the default first, then the newest
        s.route("GET", "shoping/addresslist", req -> {
            String me = Db.str(req.me(), "code");
            List<JsonObject> list = req.db.where("addresses", a -> me.equals(Db.str(a, "_user")));
            list.sort(Comparator.comparing((JsonObject a) -> !Db.flag(a, "isdef"))
                    .thenComparing(a -> String.valueOf(Db.str(a, "addtime")), Comparator.reverseOrder()));
            return list;
        });
        // a new address (no code) or a change to one of the caller's; a default one takes the default from the others
        s.route("PUT", "shoping/addorupdateaddress", req -> {
            String me = Db.str(req.me(), "code");
            JsonObject body = req.json();
            String code = Db.str(body, "code");
            JsonObject a;
            if (code == null || code.isEmpty()) {
                a = new JsonObject();
                a.addProperty("code", req.db.code("addr"));
                a.addProperty("addtime", req.db.now());
                a.addProperty("_user", me);
            } else {
                a = myAddress(req.db, me, code);
            }
            String[][] fields = {{"name", "请填写收货人姓名"}, {"phone", "请填写手机号码"}, {"province", "请选择地区"},
                    {"city", "请选择地区"}, {"address", "请填写详细收货地址"}};
            for (String[] f : fields) {
                String v = Db.str(body, f[0]);
                if (v == null || v.trim().isEmpty()) {
                    throw ApiError.fail(f[1]);
                }
            }
            for (String f : new String[]{"name", "phone", "province", "city", "address"}) {
                a.addProperty(f, Db.str(body, f).trim());
            }
            // a city without districts has none
            a.addProperty("area", Db.str(body, "area") == null ? "" : Db.str(body, "area"));
            a.addProperty("isdef", Db.flag(body, "isdef"));
            if (Db.flag(a, "isdef")) {
                req.db.where("addresses", o -> me.equals(Db.str(o, "_user"))).forEach(o -> o.addProperty("isdef", false));
                a.addProperty("isdef", true);
            }
            if (code == null || code.isEmpty()) {
                req.db.table("addresses").add(a);
            }
            return null;
        });
        s.route("DELETE", "shoping/deleteaddress", req -> {
            req.db.table("addresses").remove(myAddress(req.db, Db.str(req.me(), "code"), req.need("code")));
            return null;
        });
        // redeems a good for the caller's points, to be sent to one of the caller's addresses; answers the order number
        s.route("POST", "shoping/buyintegralgoods", req -> {
            JsonObject me = req.me();
            JsonObject address = myAddress(req.db, Db.str(me, "code"), req.need("addresscode"));
            JsonObject good = req.db.get("pointGoods", "code", req.need("integralgoodscode"));
            int price = Db.num(good, "price");
            if (Db.num(me, "shb") < price) {
                throw ApiError.fail("积分不足，还差" + (price - Db.num(me, "shb")) + "积分");
            }
            me.addProperty("shb", Db.num(me, "shb") - price);
            JsonObject data = new JsonObject();
            data.addProperty("type", 4);
            data.addProperty("orderno", req.db.code("MO"));
            data.addProperty("paytype", "shb");
            data.addProperty("price", String.valueOf(price));
            data.addProperty("addtime", req.db.now());
            JsonObject goods = new JsonObject();
            for (String f : new String[]{"code", "title", "lable", "imgs", "price"}) {
                goods.add(f, good.get(f));
            }
            JsonObject body = new JsonObject();
            body.add("integralGoods", goods);
            body.addProperty("kdd", "");
            JsonObject order = new JsonObject();
            order.add("data", data);
            order.add("body", body);
            order.addProperty("_user", Db.str(me, "code"));
            order.addProperty("_relation", Db.str(good, "code"));
            order.addProperty("_status", 1);
            order.add("_address", Db.out(address));
            req.db.table("orders").add(0, order);
            return Db.str(data, "orderno");
        });
    }

    /** One of the user's addresses; another's or a missing one refuses the call. */
    private static JsonObject myAddress(Db db, String user, String code) {
        JsonObject a = db.find("addresses", "code", code);
        if (a == null || !user.equals(Db.str(a, "_user"))) {
            throw ApiError.fail("收货地址不存在");
        }
        return a;
    }

    // ---- mine: a shipment's tracking (table "logistics": the courier's record in its own capitalised
    // shape, LogisticCode = the order's kdd, Traces [{AcceptTime, AcceptStation}] oldest first) ----

    private static void mine(StubServer s) {
        s.route("GET", "shoping/getkdinfo", req -> {
            req.me();
            JsonObject trace = req.db.find("logistics", "LogisticCode", req.need("kdd"));
            if (trace == null) {
                throw ApiError.fail("暂无物流信息");
            }
            return trace;
        });
    }
}
