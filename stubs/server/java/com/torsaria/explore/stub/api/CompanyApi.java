/*
 * Part of the replacement backend server: the calls of net/service/CompanyService.java.
 */
package com.torsaria.explore.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torsaria.explore.stub.ApiError;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.stub.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CompanyApi {

    private CompanyApi() {
    }

    public static void register(StubServer s) {
        product(s);
        older(s);
        s.route("GET", "shop/getbycode", req -> shop(req.db, req.need("code")));
        // the caller's own company; a user without one is refused (the app shows "not certified")
        s.route("GET", "shop/infobycode", req -> {
            JsonObject shop = req.db.find("shops", "code", req.need("code"));
            if (shop == null) {
                throw ApiError.fail("企业未认证");
            }
            return req.db.withOwner(shop);
        });
        // the staff users of a shop, 10 a page
        s.route("GET", "user/shopuserlist", req -> {
            String shopcode = req.need("shopcode");
            List<JsonObject> staff = req.db.where("users", u -> shopcode.equals(Db.str(u, "shopcode")));
            return Db.page(staff, req.intParam("page", 0), 10);
        });
    }

    // ---- product: brands (table "brands": code, name, logo, label, introduce, brandgroup = its type
    // 家具/家纺/饰品/灯具, classgroup = its style 极简/轻奢/..., "_shop" its company, "_gallery" the codes of its
    // product pictures in "inspirations"), the join terms of a company (table "joins", by shopcode) and the
    // company's case (a case of one of its users).

    /** The sections of the product tab: type 0 the furniture styles (classgroup), 1 the accessory types (brandgroup). */
    private static final String[][] STYLES = {{"jj", "极简"}, {"qs", "轻奢"}, {"zs", "中式"}, {"ms", "美式"}, {"os", "欧式"}, {"dz", "定制"}};
    private static final String[][] TYPES = {{"jf", "家纺"}, {"sp", "饰品"}, {"dj", "灯具"}};

    private static void product(StubServer s) {
        // every section of a product tab page, each the companies with a brand of that style or type
        s.route("GET", "brand/infoByLabel", req -> {
            int type = Integer.parseInt(req.need("type"));
            if (type != 0 && type != 1) {
                throw ApiError.fail("类型错误");
            }
            JsonObject box = new JsonObject();
            for (String[] section : type == 0 ? STYLES : TYPES) {
                box.add(section[0], companyBoxes(req.db, type == 1 ? section[1] : null, type == 0 ? section[1] : null));
            }
            return box;
        });
        // the companies with a brand of the type (brandgroup) and/or style (classgroup) sent
        s.route("GET", "brand/getbylabel1", req -> companyBoxes(req.db, req.param("brandgroup"), req.param("classgroup")));
        // a company's brands, each with its product pictures
        s.route("GET", "brand/getByShop", req -> {
            String shopcode = req.need("code");
            JsonArray out = new JsonArray();
            for (JsonObject brand : req.db.where("brands", b -> shopcode.equals(Db.str(b, "_shop")))) {
                JsonObject box = new JsonObject();
                box.add("data", brand(brand));
                JsonArray cp = new JsonArray();
                brandGallery(req.db, brand).forEach(cp::add);
                box.add("cp", cp);
                out.add(box);
            }
            return out;
        });
        s.route("GET", "brand/get", req -> {
            JsonObject brand = req.db.get("brands", "code", req.need("code"));
            req.db.log("brandview", req.user(), Db.str(brand, "code"), Db.str(brand, "_shop"));
            return brand(brand);
        });
        // a brand's product pictures, `size` a page
        s.route("POST", "nativecontent/getbybrand", req -> {
            JsonObject brand = req.db.get("brands", "code", req.need("brandcode"));
            return Db.page(brandGallery(req.db, brand), req.intParam("page", 0), req.intParam("size", 10));
        });
        // a company's join terms (null when it has none); looking at them is counted for the company
        s.route("GET", "shop/seezsjm", req -> {
            String shopcode = req.need("code");
            JsonObject join = req.db.find("joins", "shopcode", shopcode);
            if (join == null) {
                return null;
            }
            req.db.log("seejoin", req.user(), shopcode, shopcode);
            JsonObject out = join.deepCopy();
            out.add("user", req.db.user(Db.str(req.db.find("shops", "code", shopcode), "_owner")));
            return out;
        });
        // a case by its code, or a company's newest case (one of its users'); null when there is none
        s.route("POST", "getcj", req -> {
            String code = req.need("code");
            JsonObject found = req.db.find("cases", "code", code);
            if (found == null) {
                List<JsonObject> cases = req.db.where("cases", c -> !Db.flag(c, "isdel")
                        && code.equals(Db.str(req.db.find("users", "code", Db.str(c, "_owner")), "shopcode")));
                cases.sort(Comparator.comparing((JsonObject c) -> String.valueOf(Db.str(c, "addtime"))).reversed());
                found = cases.isEmpty() ? null : cases.get(0);
            }
            return found == null ? null : req.db.withOwner(found);
        });
        // the caller's own company
        s.route("GET", "shop/get", req -> {
            String shopcode = Db.str(req.me(), "shopcode");
            if (shopcode == null || shopcode.isEmpty()) {
                throw ApiError.fail("未关联企业");
            }
            return shop(req.db, shopcode);
        });
        // a company's goods on sale, of one label when one is sent
        s.route("GET", "goods/goodsByShopcode", req -> {
            String shopcode = req.need("shopcode");
            String label = req.param("label");
            JsonArray out = new JsonArray();
            for (JsonObject g : req.db.where("goods", g -> shopcode.equals(Db.str(g, "_shop")) && Db.num(g, "status") == 0
                    && (label == null || label.isEmpty() || label.equals(Db.str(g, "lable"))))) {
                out.add(HomepageApi.goods(req.db, g));
            }
            return out;
        });
    }

    // ---- older: the brand halls (table "brandGroups": the brand types name, name_en, logo, banner; table
    // "classGroups": the styles), the companies of a type and style, the companies matching what a post is about, and
    // the users who follow a company (table "shopFollows", newest first).

    private static void older(StubServer s) {
        s.route("GET", "base/brandgroup", req -> req.db.table("brandGroups"));
        s.route("GET", "base/classgroup", req -> req.db.table("classGroups"));
        // the companies with a brand of the type (brandgroup) and/or style (classgroup) sent
        s.route("GET", "brand/getbylabel", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement box : companyBoxes(req.db, req.param("brandgroup"), req.param("classgroup"))) {
                out.add(box.getAsJsonObject().get("data"));
            }
            return out;
        });
        // up to `size` certified companies matching the words of `likes` ("style,place"), the best matches first
        s.route("POST", "shop/recommend", req -> {
            List<String> words = new ArrayList<>();
            for (String w : String.valueOf(req.param("likes")).split(",")) {
                if (!w.trim().isEmpty() && !w.trim().equals("null")) {
                    words.add(w.trim());
                }
            }
            List<JsonObject> shops = req.db.where("shops", sh -> Db.num(sh, "status") == 1 && likeScore(sh, words) > 0);
            shops.sort(Comparator.comparing((JsonObject sh) -> -likeScore(sh, words)));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sh : shops.subList(0, Math.min(shops.size(), req.intParam("size", 10)))) {
                out.add(req.db.withOwner(sh));
            }
            return out;
        });
        // the users who follow a company, 10 a page
        s.route("GET", "shop/getfollow", req -> {
            JsonObject shop = shop(req.db, req.need("shopcode"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : Db.page(req.db.where("shopFollows", f -> Db.str(shop, "code").equals(Db.str(f, "shopcode"))),
                    req.intParam("page", 0), 10)) {
                JsonObject item = new JsonObject();
                item.add("shop", shop);
                item.add("userSecurity", req.db.user(Db.str(f, "_user")));
                out.add(item);
            }
            return out;
        });
    }

    /** How many of the words a shop's labels, type, city or introduction hold. */
    static int likeScore(JsonObject shop, List<String> words) {
        int score = 0;
        for (String w : words) {
            for (String field : new String[]{"label", "brandgroup", "city", "introduce"}) {
                String v = Db.str(shop, field);
                if (v != null && v.contains(w)) {
                    score++;
                    break;
                }
            }
        }
        return score;
    }

    /** HomeCompanyBoxes {data: company, img: up to 4 product pictures} of the companies with a matching brand. */
    private static JsonArray companyBoxes(Db db, String brandgroup, String classgroup) {
        Map<String, JsonArray> imgs = new LinkedHashMap<>();
        for (JsonObject brand : db.table("brands")) {
            String shopcode = Db.str(brand, "_shop");
            if ((brandgroup == null || brandgroup.isEmpty() || brandgroup.equals(Db.str(brand, "brandgroup")))
                    && (classgroup == null || classgroup.isEmpty() || classgroup.equals(Db.str(brand, "classgroup")))
                    && db.find("shops", "code", shopcode) != null) {
                JsonArray pictures = imgs.computeIfAbsent(shopcode, k -> new JsonArray());
                for (JsonObject item : brandGallery(db, brand)) {
                    if (pictures.size() < 4) {
                        pictures.add(Db.str(item, "firstimage").split(",")[0]);
                    }
                }
            }
        }
        JsonArray out = new JsonArray();
        imgs.forEach((shopcode, pictures) -> {
            JsonObject box = new JsonObject();
            box.add("data", shop(db, shopcode));
            box.add("img", pictures);
            out.add(box);
        });
        return out;
    }

    /** A brand as BrandModel (intro) and BrandSubModel (introduce) read it. */
    private static JsonObject brand(JsonObject row) {
        JsonObject out = row.deepCopy();
        out.addProperty("intro", Db.str(row, "introduce"));
        return out;
    }

    /** A brand's product pictures (gallery items), each with its company, first pictures and picture count. */
    private static List<JsonObject> brandGallery(Db db, JsonObject brand) {
        List<JsonObject> out = new ArrayList<>();
        if (brand.has("_gallery")) {
            for (JsonElement code : brand.getAsJsonArray("_gallery")) {
                JsonObject n = db.find("inspirations", "code", code.getAsString());
                if (n == null) {
                    continue;
                }
                JsonObject item = n.deepCopy();
                if (n.has("_shop")) {
                    item.add("company", shop(db, Db.str(n, "_shop")));
                }
                String[] pictures = String.valueOf(Db.str(n, "imgs")).split(",");
                item.addProperty("firstimage", String.join(",", Arrays.asList(pictures).subList(0, Math.min(3, pictures.length))));
                item.addProperty("imgsize", pictures.length);
                out.add(item);
            }
        }
        return out;
    }

    /** A shop with its owner as userSecurity; a missing one refuses the call. */
    static JsonObject shop(Db db, String code) {
        return db.withOwner(db.get("shops", "code", code));
    }
}
