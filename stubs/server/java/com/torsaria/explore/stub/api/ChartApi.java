/*
 * Part of the replacement backend server: the calls of net/service/ChartService.java. Contacts with a shop
 * (chat, call) are recorded as events, which the shop's charts count.
 */
package com.torsaria.explore.stub.api;

import com.google.gson.JsonObject;
import com.torsaria.explore.stub.StubServer;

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
    }
}
