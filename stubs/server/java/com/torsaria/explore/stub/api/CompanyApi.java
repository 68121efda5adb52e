/*
 * Part of the replacement backend server: the calls of net/service/CompanyService.java.
 */
package com.torsaria.explore.stub.api;

import com.google.gson.JsonObject;
import com.torsaria.explore.stub.ApiError;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.stub.StubServer;

import java.util.List;

public final class CompanyApi {

    private CompanyApi() {
    }

    public static void register(StubServer s) {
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

    /** A shop with its owner as userSecurity; a missing one refuses the call. */
    static JsonObject shop(Db db, String code) {
        return db.withOwner(db.get("shops", "code", code));
    }
}
