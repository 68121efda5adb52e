/*
 * Part of the replacement backend server: the calls of net/service/CaseService.java.
 */
package com.torsaria.explore.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.torsaria.explore.stub.ApiError;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.stub.Req;
import com.torsaria.explore.stub.StubServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

public final class CaseApi {

    private CaseApi() {
    }

    public static void register(StubServer s) {
        // cases and the gallery
        cases(s);
        community(s);
        mine(s);
        questions(s);
    }

    // ---- questions: questions (table "questions": code, title, content, images, label "type,style",
    // addtime, addftime, isdel, _owner, _stars) and their answers (table "answers": code, qaacode, content, images,
    // addtime, addftime, _owner, _stars); an answer's comments are comments (UserApi) whose relation is its code.
    // Counts and star flags are computed for the caller; stars can't be taken back.

    private static void questions(StubServer s) {
        // the questions not deleted, newest first, 10 a page; a label keeps those carrying it
        s.route("GET", "qaa/qaas", req -> {
            String label = req.param("label");
            JsonArray out = new JsonArray();
            List<JsonObject> all = newestFirst(req.db.where("questions", q -> !Db.flag(q, "isdel") && (empty(label) || hasLabel(q, label))));
            for (JsonObject q : Db.page(all, req.intParam("page", 0), 10)) {
                out.add(questionOut(req.db, q));
            }
            return out;
        });
        s.route("GET", "qaa/qaaByCode", req -> {
            JsonObject q = question(req.db, req.need("code"));
            JsonObject me = req.user();
            JsonObject box = new JsonObject();
            box.addProperty("isstar", me != null && starred(q, Db.str(me, "code")));
            box.add("data", questionOut(req.db, q));
            return box;
        });
        // a question's answers, 10 a page: sort "1" newest first, otherwise (default) most starred first
        s.route("GET", "qaa/answersByQaacode", req -> {
            JsonObject q = question(req.db, req.need("code"));
            List<JsonObject> all = newestFirst(req.db.where("answers", a -> Db.str(q, "code").equals(Db.str(a, "qaacode"))));
            if (!"1".equals(req.param("sort"))) {
                all.sort(Comparator.comparingInt((JsonObject a) -> starCount(a)).reversed());
            }
            JsonObject me = req.user();
            JsonArray data = new JsonArray();
            for (JsonObject a : Db.page(all, req.intParam("page", 0), 10)) {
                data.add(answerOut(req.db, a, me));
            }
            JsonObject box = new JsonObject();
            box.addProperty("count", all.size());
            box.add("data", data);
            return box;
        });
        // type 0 stars a question, 1 an answer
        s.route("POST", "qaa/star", req -> {
            JsonObject me = req.me();
            String type = req.need("type");
            if (!type.equals("0") && !type.equals("1")) {
                throw ApiError.fail("参数type错误");
            }
            JsonObject row = type.equals("0") ? question(req.db, req.need("code")) : req.db.get("answers", "code", req.need("code"));
            if (starred(row, Db.str(me, "code"))) {
                throw ApiError.fail("已经点过赞了");
            }
            if (!row.has("_stars")) {
                row.add("_stars", new JsonArray());
            }
            row.getAsJsonArray("_stars").add(Db.str(me, "code"));
            req.db.log("qaastar", me, Db.str(row, "code"), null);
            return null;
        });
        s.route("PUT", "qaa/addqaa", req -> {
            JsonObject me = req.me();
            JsonObject body = req.json();
            String title = Db.str(body, "title");
            if (empty(title)) {
                throw ApiError.fail("请输入问题");
            }
            if (title.trim().length() > 50) {
                throw ApiError.fail("问题不能超过50字");
            }
            JsonObject q = new JsonObject();
            String code = req.db.code("qaa");
            q.addProperty("code", code);
            q.addProperty("title", title.trim());
            q.addProperty("content", Db.str(body, "content"));
            q.addProperty("images", Db.str(body, "images"));
            q.addProperty("label", Db.str(body, "label"));
            q.addProperty("addtime", req.db.now());
            q.addProperty("addftime", req.db.now().substring(0, 16));
            q.addProperty("isdel", false);
            q.addProperty("_owner", Db.str(me, "code"));
            req.db.table("questions").add(0, q);
            return code;
        });
        s.route("PUT", "qaa/answer", req -> {
            JsonObject me = req.me();
            JsonObject body = req.json();
            String content = Db.str(body, "content");
            if (empty(content)) {
                throw ApiError.fail("请输入回答");
            }
            JsonObject q = question(req.db, Db.str(body, "qaacode"));
            JsonObject a = new JsonObject();
            String code = req.db.code("ans");
            a.addProperty("code", code);
            a.addProperty("qaacode", Db.str(q, "code"));
            a.addProperty("content", content.trim());
            a.addProperty("images", Db.str(body, "images"));
            a.addProperty("addtime", req.db.now());
            a.addProperty("addftime", req.db.now().substring(0, 16));
            a.addProperty("_owner", Db.str(me, "code"));
            req.db.table("answers").add(0, a);
            return code;
        });
    }

    /** A question that is not deleted; otherwise the call is refused. */
    static JsonObject question(Db db, String code) {
        JsonObject q = db.get("questions", "code", code);
        if (Db.flag(q, "isdel")) {
            throw ApiError.fail("该问题已删除");
        }
        return q;
    }

    /** A question as the app reads it: its author, like count and answer count. */
    static JsonObject questionOut(Db db, JsonObject q) {
        JsonObject out = db.withOwner(q);
        out.addProperty("starcount", starCount(q));
        out.addProperty("answercount", db.where("answers", a -> Db.str(q, "code").equals(Db.str(a, "qaacode"))).size());
        return out;
    }

    /** An answer as the app reads it: its author, like and comment counts, and whether the caller liked it. */
    static JsonObject answerOut(Db db, JsonObject a, JsonObject me) {
        JsonObject out = db.withOwner(a);
        out.addProperty("starscount", starCount(a));
        out.addProperty("isstar", me != null && starred(a, Db.str(me, "code")));
        out.addProperty("commentcount", db.where("comments", m -> Db.str(a, "code").equals(Db.str(m, "relation"))).size());
        return out;
    }

    private static int starCount(JsonObject row) {
        return row.has("_stars") ? row.getAsJsonArray("_stars").size() : 0;
    }

    // ---- community: posts (table "dynamics"), their likes, the adverts shown between pages, and the
    // discusses. A post: code, type (1 pictures, 2 video), content, label, local, imgs, video, addtime, addftime,
    // _owner, _stars (codes of the users who liked it). A discuss (table "discusses", also the comments of needs
    // and course groups): code, communityCode (the code of what it is about: a post, need or course group, or
    // for a reply the comment's code), content, imgs, addtime, addftime, _owner, _reply (the replied user's code),
    // _stars. Lists are newest first; counts and like flags are computed for the caller.

    private static void community(StubServer s) {
        // a tab's posts (no label: all of them), 5 a page
        s.route("POST", "community/listByPage", req -> {
            String label = req.param("label");
            return posts(req, req.db.where("dynamics", d -> label == null || label.isEmpty() || label.equals(Db.str(d, "label"))));
        });
        // a person's posts (type 0: all, else only that kind)
        s.route("POST", "community/communitybyuser", req -> {
            String user = req.need("usercode");
            int type = req.intParam("type", 0);
            return posts(req, req.db.where("dynamics", d -> user.equals(Db.str(d, "_owner")) && (type == 0 || Db.num(d, "type") == type)));
        });
        // the adverts; the app shows the n-th one after its n-th page
        s.route("GET", "banner/ad", req -> req.db.table("adverts"));
        s.route("PUT", "community/star", req -> star(req, "dynamics", true));
        s.route("POST", "community/removestar", req -> star(req, "dynamics", false));
        s.route("PUT", "community/add", req -> {
            JsonObject me = req.me();
            JsonObject body = req.json();
            String content = Db.str(body, "content");
            if (content == null || content.trim().isEmpty()) {
                throw ApiError.fail("请输入内容");
            }
            String label = Db.str(body, "label");
            if (label == null || label.isEmpty()) {
                throw ApiError.fail("请选择分类");
            }
            int type = Db.num(body, "type");
            String video = Db.str(body, "video");
            if (type != 1 && type != 2 || type == 2 && (video == null || video.isEmpty())) {
                throw ApiError.fail("请上传图片或视频");
            }
            JsonObject post = new JsonObject();
            String code = req.db.code("dyn");
            post.addProperty("code", code);
            post.addProperty("type", type);
            post.addProperty("content", content);
            post.addProperty("label", label);
            post.addProperty("local", Db.str(body, "local"));
            post.addProperty("imgs", type == 1 ? Db.str(body, "imgs") : null);
            post.addProperty("video", type == 2 ? video : null);
            post.addProperty("addtime", req.db.now());
            post.addProperty("addftime", req.db.now().substring(0, 16));
            post.addProperty("_owner", Db.str(me, "code"));
            req.db.table("dynamics").add(0, post);
            req.db.log("dynamic", me, code, null);
            return code;
        });
        s.route("PUT", "community/delete", req -> {
            JsonObject me = req.me();
            JsonObject post = req.db.get("dynamics", "code", req.need("code"));
            if (!Db.str(me, "code").equals(Db.str(post, "_owner"))) {
                throw ApiError.fail("只能删除自己的动态");
            }
            req.db.table("dynamics").remove(post);
            removeDiscusses(req.db, Db.str(post, "code"));
            return null;
        });
        discussCalls(s, "community");
    }

    /**
     * The discuss calls under a path prefix: "community" for posts; the course groups' "comment/..." twins (and
     * the needs, which use the community ones) answer the same way.
     */
    public static void discussCalls(StubServer s, String prefix) {
        // the comments of a thing (or the replies of a comment), 10 a page, each with its replies, and their count
        s.route("POST", prefix + "/discussListByPage", req -> {
            List<JsonObject> all = discussesOf(req.db, req.need("code"));
            JsonObject box = new JsonObject();
            box.addProperty("size", all.size());
            JsonArray data = new JsonArray();
            for (JsonObject d : Db.page(all, req.intParam("page", 0), 10)) {
                data.add(discussBox(req.db, req.user(), d));
            }
            box.add("data", data);
            return box;
        });
        // the 3 most liked comments (liked at least once)
        s.route("POST", prefix + "/hotdiscuss", req -> {
            List<JsonObject> liked = discussesOf(req.db, req.need("code"));
            liked.removeIf(d -> stars(d).size() == 0);
            liked.sort(Comparator.comparingInt(d -> -stars(d).size()));
            JsonArray data = new JsonArray();
            for (JsonObject d : Db.page(liked, 0, 3)) {
                data.add(discussBox(req.db, req.user(), d));
            }
            return data;
        });
        s.route("PUT", prefix + "/discuss", req -> {
            JsonObject me = req.me();
            JsonObject body = req.json();
            String about = Db.str(body, "communityCode");
            if (about == null || about.isEmpty()) {
                throw ApiError.fail("缺少参数communityCode");
            }
            String content = Db.str(body, "content");
            if (content == null || content.trim().isEmpty()) {
                throw ApiError.fail("请输入评论内容");
            }
            JsonObject comment = req.db.find("discusses", "code", about);
            if (comment == null && Stream.of("dynamics", "needs", "courseGroups", "courses")
                    .noneMatch(t -> req.db.find(t, "code", about) != null)) {
                throw ApiError.fail("数据不存在");
            }
            JsonObject replyTo = body.has("replyUserSecurity") && body.get("replyUserSecurity").isJsonObject()
                    ? body.getAsJsonObject("replyUserSecurity") : null;
            String reply = replyTo != null ? Db.str(replyTo, "code") : comment != null ? Db.str(comment, "_owner") : null;
            JsonObject d = new JsonObject();
            String code = req.db.code("dis");
            d.addProperty("code", code);
            d.addProperty("communityCode", about);
            d.addProperty("content", content);
            d.addProperty("imgs", Db.str(body, "imgs"));
            d.addProperty("addtime", req.db.now());
            d.addProperty("addftime", req.db.now().substring(0, 16));
            d.addProperty("_owner", Db.str(me, "code"));
            d.addProperty("_reply", reply);
            req.db.table("discusses").add(0, d);
            req.db.log("discuss", me, about, null);
            return code;
        });
        s.route("PUT", prefix + "/discussstar", req -> star(req, "discusses", true));
        s.route("POST", prefix + "/discussremovestar", req -> star(req, "discusses", false));
        // one's own comment or reply, with the replies under it
        s.route("POST", prefix + "/removediscuss", req -> {
            JsonObject me = req.me();
            JsonObject d = req.db.get("discusses", "code", req.need("code"));
            if (!Db.str(me, "code").equals(Db.str(d, "_owner"))) {
                throw ApiError.fail("只能删除自己的评论");
            }
            req.db.table("discusses").remove(d);
            removeDiscusses(req.db, Db.str(d, "code"));
            return null;
        });
    }

    /** A page of posts, newest first, as the caller sees them. */
    private static List<JsonObject> posts(Req req, List<JsonObject> rows) {
        JsonObject me = req.user();
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject row : Db.page(newest(rows), req.intParam("page", 0), 5)) {
            JsonObject post = req.db.withOwner(row);
            post.addProperty("star", stars(row).size());
            post.addProperty("isstar", me != null && stars(row).contains(new JsonPrimitive(Db.str(me, "code"))));
            post.addProperty("commentcount", discussesOf(req.db, Db.str(row, "code")).size());
            // the author's company (its margin and vipday mark a VIP)
            String shopcode = Db.str(req.db.find("users", "code", Db.str(row, "_owner")), "shopcode");
            JsonObject shop = shopcode == null || shopcode.isEmpty() ? null : req.db.find("shops", "code", shopcode);
            post.add("shop", shop == null ? null : Db.out(shop));
            page.add(post);
        }
        return page;
    }

    /** The discusses about a code, newest first. */
    private static List<JsonObject> discussesOf(Db db, String code) {
        return newest(db.where("discusses", d -> code.equals(Db.str(d, "communityCode"))));
    }

    /** {discuss, discusses (its replies, oldest first)} as the caller sees them. */
    private static JsonObject discussBox(Db db, JsonObject me, JsonObject row) {
        JsonObject box = new JsonObject();
        box.add("discuss", discuss(db, me, row));
        List<JsonObject> replies = discussesOf(db, Db.str(row, "code"));
        Collections.reverse(replies);
        JsonArray list = new JsonArray();
        for (JsonObject r : replies) {
            list.add(discuss(db, me, r));
        }
        box.add("discusses", list);
        return box;
    }

    private static JsonObject discuss(Db db, JsonObject me, JsonObject row) {
        JsonObject d = row.deepCopy();
        d.add("discussUserSecurity", db.user(Db.str(row, "_owner")));
        d.add("replyUserSecurity", db.user(Db.str(row, "_reply")));
        d.addProperty("star", stars(row).size());
        d.addProperty("isstar", me != null && stars(row).contains(new JsonPrimitive(Db.str(me, "code"))));
        return d;
    }

    /** Removes the discusses about a code, with their replies. */
    private static void removeDiscusses(Db db, String code) {
        for (JsonObject d : discussesOf(db, code)) {
            db.table("discusses").remove(d);
            removeDiscusses(db, Db.str(d, "code"));
        }
    }

    /** Likes (on) or unlikes the record named by the form field code, for the caller. */
    private static Object star(Req req, String table, boolean on) {
        JsonObject me = req.me();
        JsonObject row = req.db.get(table, "code", req.need("code"));
        JsonPrimitive who = new JsonPrimitive(Db.str(me, "code"));
        if (!on) {
            stars(row).remove(who);
        } else if (!stars(row).contains(who)) {
            stars(row).add(who);
            req.db.log(table.equals("dynamics") ? "dynamicstar" : "discussstar", me, Db.str(row, "code"), null);
        }
        return null;
    }

    private static JsonArray stars(JsonObject row) {
        if (!row.has("_stars")) {
            row.add("_stars", new JsonArray());
        }
        return row.getAsJsonArray("_stars");
    }

    /** Newest first (by addtime; records added later come first among equals). */
    private static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Db.str(r, "addtime"))).reversed());
        return sorted;
    }

    // ---- cases: design cases (table "cases", likers in "_stars"), their subjects ("caseSubjects"), and
    // the gallery (table "inspirations": "_shop" the company it belongs to, "_shops" the companies linked to an
    // item posted on the site (fromv "1"), "abroad" 0/1); lists are newest first, 10 a page ----

    private static void cases(StubServer s) {
        s.route("GET", "base/casesubject", req -> {
            List<String> names = new ArrayList<>();
            for (JsonObject subject : req.db.table("caseSubjects")) {
                names.add(Db.str(subject, "name"));
            }
            return names;
        });
        // the case list, by subject (type), label (style) and a search word
        s.route("POST", "caseByPage", req -> {
            String subject = req.param("subject"), label = req.param("label"), search = req.param("search");
            return casePage(req, c -> matches(subject, Db.str(c, "subject")) && matches(label, Db.str(c, "label"))
                    && (empty(search) || contains(c, search, "title", "content", "name", "subject", "label", "city")));
        });
        // the cases carrying one tag: their subject, label or city
        s.route("POST", "casebylabel", req -> {
            String text = req.need("text");
            return casePage(req, c -> text.equals(Db.str(c, "subject")) || text.equals(Db.str(c, "label"))
                    || text.equals(Db.str(c, "city")));
        });
        s.route("POST", "caseByCode", req -> {
            JsonObject c = req.db.get("cases", "code", req.need("code"));
            JsonObject me = req.user();
            String code = Db.str(c, "code");
            JsonObject box = new JsonObject();
            box.add("data", caseOut(req.db, c));
            box.addProperty("isstar", me != null && starred(c, Db.str(me, "code")));
            box.addProperty("iscollection", me != null && UserApi.collected(req.db, me, code) != null);
            box.addProperty("isfollow", me != null && !req.db.where("follows", f -> Db.str(me, "code").equals(Db.str(f, "_user"))
                    && Db.str(c, "_owner").equals(Db.str(f, "_target"))).isEmpty());
            box.addProperty("collectioncount", req.db.where("collections", col -> code.equals(Db.str(col, "relation"))).size());
            return box;
        });
        // other cases of the same subject or style
        s.route("POST", "recommend", req -> {
            JsonObject c = req.db.get("cases", "code", req.need("code"));
            List<JsonObject> same = newestFirst(req.db.where("cases", o -> !Db.flag(o, "isdel") && o != c
                    && (matches(Db.str(c, "subject"), Db.str(o, "subject")) || matches(Db.str(c, "label"), Db.str(o, "label")))));
            JsonArray out = new JsonArray();
            for (JsonObject o : Db.page(same, 0, 4)) {
                out.add(caseOut(req.db, o));
            }
            return out;
        });
        s.route("PUT", "addcase", req -> {
            JsonObject me = req.me();
            JsonObject body = req.json();
            for (String field : new String[]{"title", "content", "subject", "indexurl"}) {
                if (empty(Db.str(body, field))) {
                    throw ApiError.fail("缺少参数" + field);
                }
            }
            JsonObject c = new JsonObject();
            for (String field : new String[]{"title", "content", "name", "company", "team", "area", "address",
                    "subject", "label", "indexurl", "urls", "words"}) {
                c.addProperty(field, Db.str(body, field));
            }
            c.addProperty("code", req.db.code("case"));
            c.addProperty("city", Db.str(body, "address"));
            c.addProperty("addtime", req.db.now());
            c.addProperty("addftime", req.db.today());
            c.addProperty("isdel", false);
            c.addProperty("_owner", Db.str(me, "code"));
            c.add("_stars", new JsonArray());
            req.db.table("cases").add(0, c);
            return null;
        });

        // the gallery: by type (subject), sub-type (freesubject), style (one of its labels), abroad, from a company
        s.route("POST", "nativecontent/allbypage", req -> {
            String subject = req.param("subject"), freesubject = req.param("freesubject"), label = req.param("label");
            String abroad = req.param("abroad"), isshop = req.param("isshop");
            return galleryPage(req, n -> matches(subject, Db.str(n, "subject")) && matches(freesubject, Db.str(n, "freesubject"))
                    && (empty(label) || hasLabel(n, label)) && matches(abroad, Db.str(n, "abroad"))
                    && (empty(isshop) || isshop.equals(n.has("_shop") ? "1" : "0")));
        });
        // the inspirations (subject 灵感), by style and 国内/国外
        s.route("POST", "nativecontent/news", req -> {
            String label = req.param("label"), fromv = req.param("fromv");
            return galleryPage(req, n -> "灵感".equals(Db.str(n, "subject")) && (empty(label) || hasLabel(n, label))
                    && (empty(fromv) || ("国外".equals(fromv) ? "1" : "0").equals(Db.str(n, "abroad"))));
        });
        s.route("GET", "nativecontent/newsByCode", req -> galleryOut(req.db, req.db.get("inspirations", "code", req.need("code"))));
        // the companies linked to an item posted on the site
        s.route("POST", "nativecontent/getshops", req -> {
            JsonObject n = req.db.get("inspirations", "code", req.need("nativecontentCode"));
            JsonArray out = new JsonArray();
            if (n.has("_shops")) {
                for (JsonElement shop : n.getAsJsonArray("_shops")) {
                    out.add(CompanyApi.shop(req.db, shop.getAsString()));
                }
            }
            return out;
        });
        // a company's gallery items
        s.route("POST", "nativecontent/infobyshopcode", req -> {
            String shopcode = req.need("shopcode");
            JsonArray out = new JsonArray();
            for (JsonObject n : newestFirst(req.db.where("inspirations", o -> shopcode.equals(Db.str(o, "_shop"))))) {
                out.add(galleryOut(req.db, n));
            }
            return out;
        });
    }

    /** A case as the app reads it: its author as userSecurity, and its like and comment counts. */
    static JsonObject caseOut(Db db, JsonObject c) {
        JsonObject out = db.withOwner(c);
        out.addProperty("starcount", c.has("_stars") ? c.getAsJsonArray("_stars").size() : 0);
        out.addProperty("commentcount", db.where("comments", m -> Db.str(c, "code").equals(Db.str(m, "relation"))).size());
        return out;
    }

    static boolean starred(JsonObject c, String userCode) {
        if (c.has("_stars")) {
            for (JsonElement e : c.getAsJsonArray("_stars")) {
                if (e.getAsString().equals(userCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonArray casePage(Req req, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        List<JsonObject> all = newestFirst(req.db.where("cases", c -> !Db.flag(c, "isdel") && test.test(c)));
        for (JsonObject c : Db.page(all, req.intParam("page", 0), 10)) {
            out.add(caseOut(req.db, c));
        }
        return out;
    }

    /** A gallery item with its company (and the company's owner), its first three pictures and picture count. */
    static JsonObject galleryOut(Db db, JsonObject n) {
        JsonObject out = n.deepCopy();
        if (n.has("_shop")) {
            out.add("company", CompanyApi.shop(db, Db.str(n, "_shop")));
        }
        String[] imgs = empty(Db.str(n, "imgs")) ? new String[0] : Db.str(n, "imgs").split(",");
        out.addProperty("firstimage", String.join(",", java.util.Arrays.asList(imgs).subList(0, Math.min(3, imgs.length))));
        out.addProperty("imgsize", imgs.length);
        return out;
    }

    private static JsonArray galleryPage(Req req, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonObject n : Db.page(newestFirst(req.db.where("inspirations", test)), req.intParam("page", 0), 10)) {
            out.add(galleryOut(req.db, n));
        }
        return out;
    }

    private static boolean hasLabel(JsonObject n, String label) {
        return !empty(Db.str(n, "label")) && java.util.Arrays.asList(Db.str(n, "label").split(",")).contains(label);
    }

    /** Newest first (a stable sort, so records added in front stay in front among equal times). */
    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Db.str(r, "addtime"))).reversed());
        return rows;
    }

    private static boolean matches(String wanted, String value) {
        return empty(wanted) || wanted.equals(value);
    }

    private static boolean contains(JsonObject row, String word, String... fields) {
        for (String field : fields) {
            String value = Db.str(row, field);
            if (value != null && value.contains(word)) {
                return true;
            }
        }
        return false;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- mine: the caller's own cases, 10 a page, and their totals (cases, comments, likes)

    private static void mine(StubServer s) {
        s.route("POST", "mycases", req -> {
            String code = Db.str(req.me(), "code");
            return casePage(req, c -> code.equals(Db.str(c, "_owner")));
        });
        s.route("POST", "countbyuser", req -> {
            String code = Db.str(req.me(), "code");
            int comments = 0;
            int stars = 0;
            List<JsonObject> mine = req.db.where("cases", c -> !Db.flag(c, "isdel") && code.equals(Db.str(c, "_owner")));
            for (JsonObject c : mine) {
                JsonObject out = caseOut(req.db, c);
                comments += Db.num(out, "commentcount");
                stars += Db.num(out, "starcount");
            }
            JsonObject count = new JsonObject();
            count.addProperty("casecount", mine.size());
            count.addProperty("commentcount", comments);
            count.addProperty("star", stars);
            return count;
        });
    }
}
