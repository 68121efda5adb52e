/*
 * Part of the replacement backend server: the calls of net/service/HomepageService.java.
 */
package com.torsaria.explore.stub.api;

import com.google.gson.JsonObject;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.stub.StubServer;

import java.util.List;

public final class HomepageApi {

    private HomepageApi() {
    }

    public static void register(StubServer s) {
        // banners of one place in the app (8 splash, 4 study tab, 7 points mall, ...)
        s.route("GET", "banner/list", req -> {
            int type = req.intParam("type", 0);
            List<JsonObject> banners = req.db.where("banners", b -> Db.num(b, "type") == type);
            return banners;
        });
    }
}
