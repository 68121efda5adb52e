/*
 * Part of the replacement backend server: the calls of net/service/LiveService.java.
 */
package com.torsaria.explore.stub.api;

import com.google.gson.JsonObject;
import com.torsaria.explore.stub.ApiError;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.stub.StubServer;

import java.util.ArrayList;
import java.util.List;

public final class LiveApi {

    private LiveApi() {
    }

    public static void register(StubServer s) {
        // community, for the person page's 视频 tab: a user "can live" when they have lives (table
        // "lives", _owner = user code), whose replays that tab lists
        s.route("POST", "live/canlive", req -> {
            String user = Db.str(req.db.get("users", "code", req.need("usercode")), "code");
            return !req.db.where("lives", l -> user.equals(Db.str(l, "_owner"))).isEmpty();
        });
        live(s);
    }

    // ---- live: lives (table "lives": code, title, indeximg, starttime, type 0 on now / 1 coming /
    // 2 over (a replay), seecount, _owner) and the links shown in a live room (table "roomUrls": title, imgurl,
    // url, _live = the live's code)

    private static void live(StubServer s) {
        // the caller may go live (the same rule as live/canlive)
        s.route("POST", "live/istolive", req -> {
            String me = Db.str(req.me(), "code");
            return !req.db.where("lives", l -> me.equals(Db.str(l, "_owner"))).isEmpty();
        });
        // a user's replays, newest first, 10 a page
        s.route("POST", "live/mylives", req -> {
            String user = Db.str(req.db.get("users", "code", req.need("usercode")), "code");
            List<JsonObject> replays = req.db.where("lives", l -> user.equals(Db.str(l, "_owner")) && Db.num(l, "type") == 2);
            replays.sort((a, b) -> Db.str(b, "starttime").compareTo(Db.str(a, "starttime")));
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject l : Db.page(replays, req.intParam("page", 0), 10)) {
                page.add(req.db.withOwner(l));
            }
            return page;
        });
        // the links of a live room, in the order they were added
        s.route("POST", "live/getliveRoomUrl", req -> {
            String live = Db.str(req.db.get("lives", "code", req.need("livecode")), "code");
            return req.db.where("roomUrls", u -> live.equals(Db.str(u, "_live")));
        });
        // the host adds a link to the live they are on now
        s.route("PUT", "live/addliveRoomUrl", req -> {
            String me = Db.str(req.me(), "code");
            JsonObject body = req.json();
            for (String field : new String[]{"title", "url"}) {
                if (Db.str(body, field) == null || Db.str(body, field).trim().isEmpty()) {
                    throw ApiError.fail("缺少参数" + field);
                }
            }
            List<JsonObject> on = req.db.where("lives", l -> me.equals(Db.str(l, "_owner")) && Db.num(l, "type") == 0);
            if (on.isEmpty()) {
                throw ApiError.fail("当前没有直播");
            }
            JsonObject link = new JsonObject();
            link.addProperty("title", Db.str(body, "title"));
            link.addProperty("imgurl", Db.str(body, "imgurl"));
            link.addProperty("url", Db.str(body, "url"));
            link.addProperty("_live", Db.str(on.get(0), "code"));
            req.db.table("roomUrls").add(link);
            return null;
        });
    }
}
