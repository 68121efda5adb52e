/*
 * Part of the replacement backend server: the calls of net/service/CourseService.java.
 */
package com.torsaria.explore.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torsaria.explore.stub.ApiError;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.stub.StubServer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public final class CourseApi {

    private CourseApi() {
    }

    public static void register(StubServer s) {
        // ---- courses: the study tab, course groups (table courseGroups, "type" = style), their lessons
        // (table courses, "groupcode"), offline course notices (courseNotices) and the study history ----
        // the study tab: the newest 3 groups of each of the three styles, the notices and the guide's URL
        s.route("POST", "study/allgrouplist", req -> {
            JsonObject box = new JsonObject();
            String[] keys = {"sga", "sgb", "sgc"};
            for (int i = 0; i < keys.length; i++) {
                String style = STYLES[i];
                box.add(keys[i], groups(req.db, req.user(), newest(req.db, g -> style.equals(Db.str(g, "type"))), 0, 3));
            }
            box.add("notice", array(req.db.table("courseNotices")));
            box.addProperty("zn", Db.str(req.db.table("studyGuide").get(0), "zn"));
            return box;
        });
        // the groups of one style (all when none is sent), newest first, 10 a page
        s.route("POST", "study/grouplist", req -> {
            String style = req.param("style");
            List<JsonObject> all = newest(req.db, g -> style == null || style.isEmpty() || style.equals(Db.str(g, "type")));
            return groups(req.db, req.user(), all, req.intParam("page", 0), 10);
        });
        // the most studied groups, 10 a page
        s.route("POST", "study/hatstudyByPage", req -> {
            List<JsonObject> all = new ArrayList<>(req.db.table("courseGroups"));
            all.sort(Comparator.comparingInt((JsonObject g) -> Db.num(g, "seecount")).reversed());
            return groups(req.db, req.user(), all, req.intParam("page", 0), 10);
        });
        // the free groups, newest first, 10 a page
        s.route("POST", "study/free", req -> groups(req.db, req.user(),
                newest(req.db, g -> "0".equals(Db.str(g, "pricetype"))), req.intParam("page", 0), 10));
        s.route("GET", "study/getgroup", req -> group(req.db, req.db.get("courseGroups", "code", req.need("code")), req.user()));
        // a group's lessons, each with its group (as the caller sees it) and the group's price type
        s.route("POST", "study/list", req -> {
            JsonObject group = group(req.db, req.db.get("courseGroups", "code", req.need("code")), req.user());
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonObject c : lessons(req.db, Db.str(group, "code"))) {
                JsonObject lesson = c.deepCopy();
                lesson.add("studyGroup", group);
                lesson.addProperty("pricetype", Db.str(group, "pricetype"));
                lessons.add(lesson);
            }
            return lessons;
        });
        // other groups for a group's page: those of its style first, then the rest, at most 6
        s.route("POST", "study/recommend", req -> {
            JsonObject group = req.db.get("courseGroups", "code", req.need("code"));
            String code = Db.str(group, "code");
            String style = Db.str(group, "type");
            List<JsonObject> all = newest(req.db, g -> !code.equals(Db.str(g, "code")));
            all.sort(Comparator.comparingInt(g -> style != null && style.equals(Db.str(g, "type")) ? 0 : 1));
            return groups(req.db, req.user(), all, 0, 6);
        });
        s.route("POST", "study/notice", req -> req.db.table("courseNotices"));
        // a lesson watched: kept in the caller's history (table studyHis, latest first); the lesson's and its
        // group's learners count each user once; the points centre counts the day's "study" events
        s.route("PUT", "study/studyhis", req -> {
            JsonObject me = req.me();
            JsonObject lesson = req.db.get("courses", "code", req.need("studycode"));
            if (!req.need("groupcode").equals(Db.str(lesson, "groupcode"))) {
                throw ApiError.fail("课程不属于该课程组");
            }
            String user = Db.str(me, "code");
            String groupcode = Db.str(lesson, "groupcode");
            List<JsonObject> his = req.db.table("studyHis");
            boolean newLearner = his.stream().noneMatch(h -> user.equals(Db.str(h, "_user")) && groupcode.equals(Db.str(h, "groupcode")));
            if (!his.removeIf(h -> user.equals(Db.str(h, "_user")) && Db.str(lesson, "code").equals(Db.str(h, "studycode")))) {
                lesson.addProperty("seecount", Db.num(lesson, "seecount") + 1);
            }
            JsonObject h = new JsonObject();
            h.addProperty("_user", user);
            h.addProperty("studycode", Db.str(lesson, "code"));
            h.addProperty("groupcode", groupcode);
            h.addProperty("time", req.db.now());
            his.add(0, h);
            if (newLearner) {
                JsonObject group = req.db.get("courseGroups", "code", groupcode);
                group.addProperty("seecount", Db.num(group, "seecount") + 1);
            }
            req.db.log("study", me, Db.str(lesson, "code"), null);
            return null;
        });
        // a group's comments and their replies, liked and deleted: the community's discuss calls (table discusses)
        // under comment/; the app lists them through community/discussListByPage
        CaseApi.discussCalls(s, "comment");
    }

    private static final String[] STYLES = {"色彩风格课", "意式品牌课", "软装搭配课"};

    /** The groups that pass the test, newest first. */
    private static List<JsonObject> newest(Db db, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> all = db.where("courseGroups", test);
        all.sort(Comparator.comparing((JsonObject g) -> String.valueOf(Db.str(g, "create_time"))).reversed());
        return all;
    }

    private static List<JsonObject> lessons(Db db, String groupcode) {
        return db.where("courses", c -> groupcode.equals(Db.str(c, "groupcode")));
    }

    private static JsonArray groups(Db db, JsonObject user, List<JsonObject> all, int page, int size) {
        return array(Db.page(all, page, size).stream().map(g -> group(db, g, user)).collect(Collectors.toList()));
    }

    /**
     * A group as the caller sees it: its lesson count, and price type "3" (bought) once the caller has paid
     * for a paid group ("0" free, "1" to pay).
     */
    static JsonObject group(Db db, JsonObject row, JsonObject user) {
        JsonObject g = row.deepCopy();
        g.addProperty("kscount", lessons(db, Db.str(row, "code")).size());
        if (user != null && "1".equals(Db.str(row, "pricetype")) && PayApi.bought(db, user, Db.str(row, "code"))) {
            g.addProperty("pricetype", "3");
        }
        return g;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }
}
