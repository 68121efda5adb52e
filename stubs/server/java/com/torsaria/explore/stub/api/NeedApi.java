/*
 * Part of the replacement backend server: the calls of net/service/NeedService.java.
 */
package com.torsaria.explore.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torsaria.explore.stub.ApiError;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.stub.Req;
import com.torsaria.explore.stub.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public final class NeedApi {

    private NeedApi() {
    }

    public static void register(StubServer s) {
        // needs: table "needs" (NeedModel fields; "_owner" the poster, "company" {code} for a company's need,
        // "_stars" the codes of the users who liked it); newest first, 10 a page
        s.route("POST", "product/productsByPage", req -> {
            int gettype = req.intParam("gettype", 0);
            int type = req.intParam("type", 0);
            List<JsonObject> rows = req.db.where("needs", n -> (type == 0 || Db.num(n, "type") == type)
                    && (gettype == 0 || recommendedTypes(gettype).contains(Db.num(n, "type"))));
            return needs(req, Db.page(rows, req.intParam("page", 0), 10));
        });
        s.route("GET", "product/getbyusercode", req -> {
            String usercode = req.need("usercode");
            List<JsonObject> rows = req.db.where("needs", n -> usercode.equals(Db.str(n, "_owner")));
            return needs(req, Db.page(rows, req.intParam("page", 0), 10));
        });
        s.route("GET", "product/get", req -> need(req.db, req.db.get("needs", "code", req.need("code")), req.user()));
        // companies for a need's "subject,label,city": those matching most of its words first
        s.route("GET", "product/recommend", req -> {
            List<String> words = Arrays.stream(req.need("text").split(","))
                    .map(String::trim).filter(w -> !w.isEmpty() && !w.equals("null")).collect(Collectors.toList());
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject shop : req.db.table("shops")) {
                if (Db.num(shop, "status") == 1 && CompanyApi.likeScore(shop, words) > 0) {
                    shops.add(req.db.withOwner(shop));
                }
            }
            shops.sort((a, b) -> CompanyApi.likeScore(b, words) - CompanyApi.likeScore(a, words));
            return shops;
        });
        s.route("PUT", "product/star", req -> {
            JsonObject me = req.me();
            JsonArray stars = stars(req.db.get("needs", "code", req.need("code")));
            if (!stars.contains(me.get("code"))) {
                stars.add(me.get("code"));
                req.db.log("needstar", me, req.param("code"), null);
            }
            return null;
        });
        s.route("POST", "product/removestar", req -> {
            JsonObject me = req.me();
            stars(req.db.get("needs", "code", req.need("code"))).remove(me.get("code"));
            return null;
        });
        s.route("PUT", "product/add", req -> {
            JsonObject me = req.me();
            JsonObject body = req.json();
            int type = Db.num(body, "type");
            if (type < 1 || type > 6) {
                throw ApiError.fail("需求类型错误");
            }
            for (String field : new String[]{"word", "imgs", "subject", "label", "city"}) {
                if (Db.str(body, field) == null || Db.str(body, field).trim().isEmpty()) {
                    throw ApiError.fail("缺少参数" + field);
                }
            }
            JsonObject need = new JsonObject();
            need.addProperty("code", req.db.code("need"));
            need.addProperty("type", type);
            for (String field : new String[]{"word", "imgs", "subject", "label", "city"}) {
                need.addProperty(field, Db.str(body, field));
            }
            String shopcode = body.has("company") && body.get("company").isJsonObject()
                    ? Db.str(body.getAsJsonObject("company"), "code") : null;
            if (shopcode != null && !shopcode.isEmpty()) {
                if (!shopcode.equals(Db.str(me, "shopcode"))) {
                    throw ApiError.fail("未关联企业信息");
                }
                JsonObject company = new JsonObject();
                company.addProperty("code", shopcode);
                need.add("company", company);
            }
            need.addProperty("addftime", req.db.today());
            need.addProperty("addtime", req.db.now());
            need.addProperty("_owner", Db.str(me, "code"));
            need.add("_stars", new JsonArray());
            req.db.table("needs").add(0, need);
            req.db.log("needadd", me, Db.str(need, "code"), shopcode);
            return null;
        });
        s.route("POST", "product/remove", req -> {
            JsonObject me = req.me();
            JsonObject need = req.db.get("needs", "code", req.need("code"));
            if (!Db.str(me, "code").equals(Db.str(need, "_owner"))) {
                throw ApiError.fail("只能删除自己发布的需求");
            }
            req.db.table("needs").remove(need);
            return null;
        });
    }

    /** The need types a "recommended" tab lists: dealers (1) and designers (3) see the companies' offers, companies (2) what dealers and designers look for. */
    private static List<Integer> recommendedTypes(int gettype) {
        return gettype == 2 ? Arrays.asList(4, 5, 6) : Arrays.asList(1, 2, 3);
    }

    private static List<JsonObject> needs(Req req, List<JsonObject> rows) {
        JsonObject me = req.user();
        return rows.stream().map(n -> need(req.db, n, me)).collect(Collectors.toList());
    }

    /**
     * A need as the app reads it (also for other areas' lists of needs): its poster as userSecurity, its
     * company (the shop, with the shop's owner as userSecurity), the like count and whether `me` (may be
     * null) liked it, and the number of its comments.
     */
    public static JsonObject need(Db db, JsonObject row, JsonObject me) {
        JsonObject need = db.withOwner(row);
        JsonElement company = row.get("company");
        if (company != null && company.isJsonObject()) {
            JsonObject shop = db.find("shops", "code", Db.str(company.getAsJsonObject(), "code"));
            need.add("company", shop == null ? null : db.withOwner(shop));
        }
        JsonArray stars = stars(row);
        need.addProperty("starcount", stars.size());
        need.addProperty("isstar", me != null && stars.contains(me.get("code")));
        need.addProperty("commentcount", db.where("discusses", d -> Db.str(row, "code").equals(Db.str(d, "communityCode"))).size());
        return need;
    }

    private static JsonArray stars(JsonObject need) {
        if (!need.has("_stars") || !need.get("_stars").isJsonArray()) {
            need.add("_stars", new JsonArray());
        }
        return need.getAsJsonArray("_stars");
    }

}
