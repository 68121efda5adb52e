/*
 * Part of the replacement backend server: the calls of net/service/ChartService.java. Contacts with a shop
 * (chat, call) are recorded as events, which the shop's charts count.
 */
package com.torsaria.explore.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torsaria.explore.stub.ApiError;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.stub.Req;
import com.torsaria.explore.stub.StubServer;

import java.time.Year;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

public final class ChartApi {

    private ChartApi() {
    }

    public static void register(StubServer s) {
        // a user contacts a shop's staff user (type: where from - 0 need, 2 join offer, 3 goods, 4 company ...)
        s.route("POST", "im/call", req -> {
            JsonObject me = req.me();
            req.db.get("users", "code", req.need("usercode"));
            req.db.log("call" + req.need("type"), me, req.param("usercode"), req.param("shopcode"));
            return null;
        });
        // a user phones a shop from the chat
        s.route("POST", "im/callhis", req -> {
            JsonObject me = req.me();
            req.db.get("users", "code", req.need("usercode"));
            req.db.log("phone", me, req.param("usercode"), req.param("shopcode"));
            return null;
        });
        charts(s);
    }

    // ---- charts: a shop's numbers for its staff, for a day (time yyyy-MM-dd), a month (yyyy-MM), a
    // year (yyyy) or all time (empty), from what the server recorded about the shop. The seven measures, in the
    // order of the app's tiles (datacount type 0-6): visitors of its page (events view11), of its brands
    // (brandview), its new followers (shopFollows), comments on its people's cases (comments), visitors of its
    // goods (goodsview), collections of its goods, visitors of its join offer (seejoin); page, brand, goods and
    // join visitors count each user once, the others count each record. Contacts: the im/call (call<type>) and
    // im/callhis (phone) events naming the shop, each user once.

    private static final String[] MEASURES = {"shopvisitor", "brandvisitor", "newfans", "commentcount",
            "goodsvisitor", "goodslike", "businessvisitor"};

    private static void charts(StubServer s) {
        // the seven counts, the contacts over the period (callinfo) and the faces of who contacted the shop, newest first
        s.route("GET", "count/statistics", req -> {
            String shopcode = ownShop(req);
            String time = period(req);
            JsonObject data = new JsonObject();
            for (int type = 0; type < MEASURES.length; type++) {
                data.addProperty(MEASURES[type], count(type, within(measure(req.db, shopcode, type), time)));
            }
            List<JsonObject> contacts = within(contacts(req.db, shopcode), time);
            contacts.sort((a, b) -> Db.str(b, "time").compareTo(Db.str(a, "time")));
            data.add("callinfo", series(contacts, time, -1));
            List<String> users = users(contacts);
            JsonArray faces = new JsonArray();
            users.forEach(u -> faces.add(Db.str(req.db.user(u).getAsJsonObject("userBasic"), "headportrait")));
            data.add("callme", faces);
            data.addProperty("callmecount", users.size());
            return data;
        });
        // one measure: its total, over the period (visitor), by the users' city (area) and by user type (typecount)
        s.route("GET", "count/datacount", req -> {
            String shopcode = ownShop(req);
            String time = period(req);
            int type = req.intParam("type", -1);
            if (type < 0 || type >= MEASURES.length) {
                throw ApiError.fail("参数错误");
            }
            List<JsonObject> records = within(measure(req.db, shopcode, type), time);
            JsonObject data = new JsonObject();
            data.addProperty("visitorcount", count(type, records));
            data.add("visitor", series(records, time, type));
            Map<String, List<JsonObject>> byCity = new LinkedHashMap<>();
            Map<Integer, List<JsonObject>> byType = new TreeMap<>();
            for (JsonObject r : records) {
                JsonObject user = req.db.find("users", "code", Db.str(r, "_user"));
                String city = user == null ? null : Db.str(user.getAsJsonObject("userBasic"), "city");
                byCity.computeIfAbsent(city == null || city.isEmpty() ? "其他" : city, k -> new ArrayList<>()).add(r);
                byType.computeIfAbsent(Db.num(user, "type"), k -> new ArrayList<>()).add(r);
            }
            JsonArray names = new JsonArray();
            JsonArray counts = new JsonArray();
            byCity.entrySet().stream()
                    .sorted((a, b) -> count(type, b.getValue()) - count(type, a.getValue()))
                    .forEach(e -> {
                        names.add(e.getKey());
                        counts.add(count(type, e.getValue()));
                    });
            JsonObject area = new JsonObject();
            area.add("areaname", names);
            area.add("areacount", counts);
            data.add("area", area);
            JsonArray types = new JsonArray();
            byType.forEach((userType, rows) -> {
                JsonObject t = new JsonObject();
                t.addProperty("type", userType);
                t.addProperty("count", count(type, rows));
                types.add(t);
            });
            data.add("typecount", types);
            return data;
        });
        // who contacted the shop in the period, each user once with their latest contact, newest first, 10 a page
        s.route("GET", "count/callmebytime", req -> {
            String shopcode = ownShop(req);
            List<JsonObject> contacts = within(contacts(req.db, shopcode), period(req));
            contacts.sort((a, b) -> Db.str(b, "time").compareTo(Db.str(a, "time")));
            List<String> users = users(contacts);
            JsonArray page = new JsonArray();
            for (String code : Db.page(users, req.intParam("page", 0), 10)) {
                JsonObject last = contacts.stream().filter(c -> code.equals(Db.str(c, "_user"))).findFirst().get();
                JsonObject user = req.db.user(code);
                JsonObject bean = new JsonObject();
                bean.addProperty("usercode", code);
                bean.addProperty("username", Db.str(user.getAsJsonObject("userBasic"), "nikename"));
                bean.addProperty("usertype", String.valueOf(Db.num(user, "type")));
                bean.addProperty("userhredimg", Db.str(user.getAsJsonObject("userBasic"), "headportrait"));
                bean.addProperty("addftime", Db.str(last, "time").substring(0, 16));
                String what = Db.str(last, "what");
                bean.addProperty("type", what.startsWith("call") ? what.substring(4) : "");
                page.add(bean);
            }
            JsonObject box = new JsonObject();
            box.addProperty("count", users.size());
            box.add("data", page);
            return box;
        });
    }

    /** The shop asked for, which must be the caller's own. */
    private static String ownShop(Req req) {
        JsonObject me = req.me();
        String shopcode = Db.str(req.db.get("shops", "code", req.need("shopcode")), "code");
        if (!shopcode.equals(Db.str(me, "shopcode"))) {
            throw ApiError.fail("无权查看该企业的数据");
        }
        return shopcode;
    }

    /** The period sent: yyyy-MM-dd, yyyy-MM, yyyy or empty (all time). */
    private static String period(Req req) {
        String time = req.param("time") == null ? "" : req.param("time").trim();
        if (!time.matches("(\\d{4}(-\\d{2}(-\\d{2})?)?)?")) {
            throw ApiError.fail("时间格式错误");
        }
        return time;
    }

    /** All records of a measure, as {_user, time}. */
    private static List<JsonObject> measure(Db db, String shopcode, int type) {
        List<JsonObject> out = new ArrayList<>();
        switch (type) {
            case 2:
                db.where("shopFollows", f -> shopcode.equals(Db.str(f, "shopcode")))
                        .forEach(f -> out.add(record(Db.str(f, "_user"), Db.str(f, "time"))));
                break;
            case 3:
                Set<String> cases = new HashSet<>();
                db.where("cases", c -> shopcode.equals(Db.str(db.find("users", "code", Db.str(c, "_owner")), "shopcode")))
                        .forEach(c -> cases.add(Db.str(c, "code")));
                db.where("comments", c -> cases.contains(Db.str(c, "relation")))
                        .forEach(c -> out.add(record(Db.str(c, "_owner"), Db.str(c, "addtime"))));
                break;
            case 5:
                Set<String> goods = new HashSet<>();
                db.where("goods", g -> shopcode.equals(Db.str(g, "_shop"))).forEach(g -> goods.add(Db.str(g, "code")));
                db.where("collections", c -> goods.contains(Db.str(c, "relation")))
                        .forEach(c -> out.add(record(Db.str(c, "_user"), Db.str(c, "create_time"))));
                break;
            default:
                String what = type == 0 ? "view11" : type == 1 ? "brandview" : type == 4 ? "goodsview" : "seejoin";
                out.addAll(db.where("events", e -> what.equals(Db.str(e, "what")) && shopcode.equals(Db.str(e, "shopcode"))
                        && Db.str(e, "_user") != null));
        }
        return out;
    }

    private static JsonObject record(String user, String time) {
        JsonObject r = new JsonObject();
        r.addProperty("_user", user);
        r.addProperty("time", time);
        return r;
    }

    /** The users' contacts with the shop (chat or phone). */
    private static List<JsonObject> contacts(Db db, String shopcode) {
        return db.where("events", e -> shopcode.equals(Db.str(e, "shopcode")) && Db.str(e, "_user") != null
                && (String.valueOf(Db.str(e, "what")).startsWith("call") || "phone".equals(Db.str(e, "what"))));
    }

    private static List<JsonObject> within(List<JsonObject> records, String time) {
        return records.stream().filter(r -> String.valueOf(Db.str(r, "time")).startsWith(time)).collect(Collectors.toList());
    }

    /** The distinct users of the records, in their order. */
    private static List<String> users(List<JsonObject> records) {
        return records.stream().map(r -> Db.str(r, "_user")).distinct().collect(Collectors.toList());
    }

    /** A measure's number: each user once for the visitor measures and the contacts (-1), else each record. */
    private static int count(int type, List<JsonObject> records) {
        return type == 2 || type == 3 || type == 5 ? records.size() : users(records).size();
    }

    /** {time: labels, data: counts} over the period: hours of a day, days of a month, months of a year, or years. */
    private static JsonObject series(List<JsonObject> records, String time, int type) {
        List<String> keys = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (time.length() == 10) {
            for (int h = 0; h < 24; h++) {
                keys.add(time + String.format(" %02d", h));
                labels.add(h + "时");
            }
        } else if (time.length() == 7) {
            YearMonth month = YearMonth.parse(time);
            for (int d = 1; d <= month.lengthOfMonth(); d++) {
                keys.add(time + String.format("-%02d", d));
                labels.add(d + "日");
            }
        } else if (time.length() == 4) {
            for (int m = 1; m <= 12; m++) {
                keys.add(time + String.format("-%02d", m));
                labels.add(m + "月");
            }
        } else {
            int now = Year.now().getValue();
            int first = records.stream().mapToInt(r -> Integer.parseInt(Db.str(r, "time").substring(0, 4))).min().orElse(now);
            for (int y = Math.min(first, now); y <= now; y++) {
                keys.add(String.valueOf(y));
                labels.add(y + "年");
            }
        }
        JsonArray data = new JsonArray();
        JsonArray times = new JsonArray();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            data.add(count(type, within(records, key)));
            times.add(labels.get(i));
        }
        JsonObject series = new JsonObject();
        series.add("data", data);
        series.add("time", times);
        return series;
    }
}
