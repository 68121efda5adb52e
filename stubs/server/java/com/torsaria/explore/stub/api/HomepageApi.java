/*
 * Part of the replacement backend server: the calls of net/service/HomepageService.java.
 */
package com.torsaria.explore.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torsaria.explore.stub.ApiError;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.stub.StubServer;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public final class HomepageApi {

    private HomepageApi() {
    }

    public static void register(StubServer s) {
        product(s);
        mine(s);
        older(s);
        // banners of one place in the app (8 splash, 4 study tab, 7 points mall, ...)
        s.route("GET", "banner/list", req -> {
            int type = req.intParam("type", 0);
            List<JsonObject> banners = req.db.where("banners", b -> Db.num(b, "type") == type);
            return banners;
        });

        // ---- home (Home tab and messages) ----
        homeCalls(s);
    }

    // ---- product: goods (table "goods": code, title, lable, price, maxprice, pricetype, imgs, content,
    // status 0 on sale / 1 off sale, browses, "_shop" the company selling it; likes = the users who collected it)

    private static void product(StubServer s) {
        // a goods with its company; each look is counted
        s.route("GET", "goods/get", req -> {
            JsonObject g = req.db.get("goods", "code", req.need("code"));
            g.addProperty("browses", Db.num(g, "browses") + 1);
            req.db.log("goodsview", req.user(), Db.str(g, "code"), Db.str(g, "_shop"));
            return goods(req.db, g);
        });
        // the company's staff put their goods on sale (status 0) or pull it off (1)
        s.route("PUT", "goods/updatastatus", req -> {
            JsonObject me = req.me();
            JsonObject g = req.db.get("goods", "code", req.need("code"));
            String status = req.need("status");
            if (!status.equals("0") && !status.equals("1")) {
                throw ApiError.fail("状态错误");
            }
            if (!Db.str(g, "_shop").equals(Db.str(me, "shopcode"))) {
                throw ApiError.fail("只能操作本企业的商品");
            }
            g.addProperty("status", Integer.parseInt(status));
            return null;
        });
    }

    /** A goods as GoodsModel reads it: with its company and its likes (the users who collected it). */
    static JsonObject goods(Db db, JsonObject row) {
        JsonObject out = row.deepCopy();
        out.add("company", CompanyApi.shop(db, Db.str(row, "_shop")));
        out.addProperty("likes", db.where("collections", c -> Db.str(row, "code").equals(Db.str(c, "relation"))).size());
        return out;
    }

    // ---- home (Home tab and messages) ----

    private static void homeCalls(StubServer s) {
        // the Home feed for a user type (1 dealer, 2 company, 3 designer): the needs that type deals with,
        // certified shops (the caller's city first, not the caller's own), the most liked cases and the
        // most watched course groups
        s.route("GET", "home/info", req -> {
            int type = Integer.parseInt(req.need("type"));
            JsonObject me = req.user();
            List<Integer> needTypes = type == 2 ? Arrays.asList(4, 5, 6) : Arrays.asList(1, 2, 3);
            JsonArray products = new JsonArray();
            req.db.where("needs", n -> needTypes.contains(Db.num(n, "type"))).stream().limit(HOME_NEEDS)
                    .forEach(n -> products.add(NeedApi.need(req.db, n, me)));
            String city = me == null ? null : Db.str(me.getAsJsonObject("userBasic"), "city");
            String myShop = me == null ? null : Db.str(me, "shopcode");
            JsonArray shops = new JsonArray();
            req.db.where("shops", sh -> Db.num(sh, "status") == 1 && !Db.str(sh, "code").equals(myShop)).stream()
                    .sorted(Comparator.comparing((JsonObject sh) -> !Objects.equals(city, Db.str(sh, "city"))))
                    .limit(HOME_SHOPS)
                    .forEach(sh -> {
                        JsonObject box = new JsonObject();
                        box.add("data", req.db.withOwner(sh));
                        JsonArray img = new JsonArray();
                        String banner = Db.str(sh, "banner");
                        for (String url : banner == null ? new String[0] : banner.split(",")) {
                            if (!url.isEmpty()) {
                                img.add(url);
                            }
                        }
                        box.add("img", img);
                        shops.add(box);
                    });
            JsonArray cases = new JsonArray();
            CaseApi.newestFirst(req.db.where("cases", c -> !Db.flag(c, "isdel"))).stream()
                    .map(c -> CaseApi.caseOut(req.db, c))
                    .sorted(Comparator.comparing((JsonObject c) -> -Db.num(c, "starcount")))
                    .limit(HOME_CASES)
                    .forEach(cases::add);
            JsonArray groups = new JsonArray();
            req.db.table("courseGroups").stream()
                    .sorted(Comparator.comparing((JsonObject g) -> -Db.num(g, "seecount")))
                    .limit(HOME_COURSES)
                    .forEach(g -> groups.add(CourseApi.group(req.db, g, me)));
            JsonObject box = new JsonObject();
            box.add("products", products);
            box.add("shops", shops);
            box.add("cases", cases);
            box.add("studyGroups", groups);
            return box;
        });

        // the system messages (sys) and notices (msg) for the caller that it hasn't been given yet, oldest
        // first; table "notices": kind "sys"/"msg", form, message, time, "_to" a user code (none: everyone),
        // "_delivered" the users that got it (the app stores what it gets, so each goes out once)
        s.route("POST", "im/notice", req -> {
            JsonObject me = req.me();
            JsonElement code = me.get("code");
            JsonObject box = new JsonObject();
            box.add("sys", new JsonArray());
            box.add("msg", new JsonArray());
            req.db.where("notices", n -> (Db.str(n, "_to") == null || code.getAsString().equals(Db.str(n, "_to")))
                            && !delivered(n).contains(code)).stream()
                    .sorted(Comparator.comparing((JsonObject n) -> String.valueOf(Db.str(n, "time"))))
                    .forEach(n -> {
                        delivered(n).add(code);
                        JsonObject bean = new JsonObject();
                        bean.addProperty("form", Db.str(n, "form"));
                        bean.addProperty("message", Db.str(n, "message"));
                        bean.addProperty("time", Db.str(n, "time"));
                        box.getAsJsonArray("sys".equals(Db.str(n, "kind")) ? "sys" : "msg").add(bean);
                    });
            return box;
        });
    }

    private static final int HOME_NEEDS = 4;
    private static final int HOME_SHOPS = 6;
    private static final int HOME_CASES = 3;
    private static final int HOME_COURSES = 3;

    private static JsonArray delivered(JsonObject notice) {
        if (!notice.has("_delivered") || !notice.get("_delivered").isJsonArray()) {
            notice.add("_delivered", new JsonArray());
        }
        return notice.getAsJsonArray("_delivered");
    }

    // ---- older: the old product home. The chosen companies (shops with ischoose 1), the companies a user
    // may like, the join offers (table "joins", one per company), the newest goods on sale, and the ticker of project
    // needs (table "projectNeeds": type "0" 找产品 / "1" 找设计, title, addftime, addtime, "_owner").

    private static void older(StubServer s) {
        // the chosen companies of the home page, the most looked at first
        s.route("GET", "shop/indexchoose", req -> chosen(req.db, null).stream()
                .sorted(Comparator.comparing((JsonObject sh) -> -Db.num(sh, "seecount"))).limit(INDEX_CHOSEN)
                .map(sh -> CompanyApi.shop(req.db, Db.str(sh, "code"))).collect(java.util.stream.Collectors.toList()));
        // the chosen companies of a label (all of them when none is sent), 10 a page
        s.route("GET", "shop/choose", req -> Db.page(chosen(req.db, req.param("label")), req.intParam("page", 0), 10).stream()
                .map(sh -> CompanyApi.shop(req.db, Db.str(sh, "code"))).collect(java.util.stream.Collectors.toList()));
        // the companies the caller may like: the certified ones but the caller's own, those of the caller's city first
        s.route("GET", "shop/recommend", req -> {
            JsonObject me = req.user();
            String city = me == null ? null : Db.str(me.getAsJsonObject("userBasic"), "city");
            String myShop = me == null ? null : Db.str(me, "shopcode");
            List<JsonObject> shops = req.db.where("shops", sh -> Db.num(sh, "status") == 1 && !Db.str(sh, "code").equals(myShop));
            shops.sort(Comparator.comparing((JsonObject sh) -> !Objects.equals(city, Db.str(sh, "city"))));
            return Db.page(shops, req.intParam("page", 0), 10).stream()
                    .map(sh -> CompanyApi.shop(req.db, Db.str(sh, "code"))).collect(java.util.stream.Collectors.toList());
        });
        // the join offers of a label (all of them when none is sent), 10 a page, each with its company's owner as user
        s.route("GET", "shop/zsjm", req -> {
            String label = req.param("type");
            List<JsonObject> joins = req.db.where("joins", j -> label == null || label.isEmpty() || words(Db.str(j, "label")).contains(label));
            JsonArray out = new JsonArray();
            for (JsonObject join : Db.page(joins, req.intParam("page", 0), 10)) {
                JsonObject item = join.deepCopy();
                item.add("user", req.db.user(Db.str(req.db.find("shops", "code", Db.str(join, "shopcode")), "_owner")));
                out.add(item);
            }
            return out;
        });
        // the goods on sale, the newest first, 10 a page (no page sent: the first)
        s.route("POST", "goods/newlistByPage", req -> {
            List<JsonObject> onSale = req.db.where("goods", g -> Db.num(g, "status") == 0 && !Db.flag(g, "isdel"));
            onSale.sort(Comparator.comparing((JsonObject g) -> Objects.toString(Db.str(g, "addtime"), "")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject g : Db.page(onSale, req.intParam("page", 0), 10)) {
                out.add(goods(req.db, g));
            }
            return out;
        });
        // the newest project needs, each with its poster
        s.route("POST", "projectneeds/newneeds", req -> req.db.table("projectNeeds").stream()
                .sorted(Comparator.comparing((JsonObject n) -> Objects.toString(Db.str(n, "addtime"), "")).reversed())
                .limit(NEW_PROJECT_NEEDS).map(req.db::withOwner).collect(java.util.stream.Collectors.toList()));
    }

    private static final int INDEX_CHOSEN = 6;
    private static final int NEW_PROJECT_NEEDS = 10;

    /** The certified shops the platform chose (ischoose 1), of a label (its labels or its type) when one is given. */
    private static List<JsonObject> chosen(Db db, String label) {
        return db.where("shops", sh -> Db.num(sh, "status") == 1 && Db.num(sh, "ischoose") == 1
                && (label == null || label.isEmpty() || words(Db.str(sh, "label")).contains(label) || label.equals(Db.str(sh, "brandgroup"))));
    }

    /** The words of a comma list. */
    private static List<String> words(String commaList) {
        return commaList == null ? java.util.Collections.emptyList() : Arrays.asList(commaList.split(","));
    }

    // ---- mine: the goods of the caller's company, on sale or not, of one label when one is sent,
    // 10 a page ----

    private static void mine(StubServer s) {
        s.route("POST", "goods/mylistByPage", req -> {
            String shopcode = Db.str(req.me(), "shopcode");
            if (shopcode == null || shopcode.isEmpty()) {
                throw ApiError.fail("未关联企业");
            }
            String label = req.param("label");
            JsonArray out = new JsonArray();
            List<JsonObject> mine = req.db.where("goods", g -> shopcode.equals(Db.str(g, "_shop")) && !Db.flag(g, "isdel")
                    && (label == null || label.isEmpty() || label.equals(Db.str(g, "lable"))));
            for (JsonObject g : Db.page(mine, req.intParam("page", 0), 10)) {
                out.add(goods(req.db, g));
            }
            return out;
        });
    }
}
