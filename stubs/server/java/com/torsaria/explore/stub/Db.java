/*
 * Part of the replacement backend server: its whole state, in memory. Tables are lists of JSON records in the
 * shapes the app's model classes read; they are seeded from stubs/server/seed/*.json (each file an object of
 * table name -> records; files add up), where "@BASE/" stands for this server's URL. Record fields whose name
 * starts with "_" are the server's own (passwords, owners, flags) and never leave it (see out).
 */
package com.torsaria.explore.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Db {

    private final String baseUrl;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int serial;

    Db(String baseUrl) {
        this.baseUrl = baseUrl;
        load();
    }

    /** (Re)loads the seed: every table back to its seed records, no tokens, no uploads. */
    public synchronized void load() {
        tables.clear();
        tokens.clear();
        files.clear();
        serial = 0;
        File dir = new File(System.getProperty("stub.seed", "stubs/server/seed"));
        File[] seeds = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (seeds == null) {
            throw new IllegalStateException("no seed data in " + dir.getAbsolutePath());
        }
        Arrays.sort(seeds);
        for (File seed : seeds) {
            String text;
            try {
                text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            JsonObject all = JsonParser.parseString(text.replace("@BASE/", baseUrl)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : all.entrySet()) {
                List<JsonObject> rows = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
    }

    /** A table's records (created empty when it doesn't exist yet); changes to the list are kept. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    /** The first record whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** Like find, but a missing record refuses the call. */
    public JsonObject get(String table, String field, String value) {
        JsonObject row = find(table, field, value);
        if (row == null) {
            throw ApiError.fail("数据不存在");
        }
        return row;
    }

    /** A new unique code, e.g. code("case") -> "case1001". */
    public String code(String prefix) {
        return prefix + (1000 + ++serial) + UUID.randomUUID().toString().substring(0, 4);
    }

    public String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---- login tokens ----

    public String newToken(String userCode) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userCode);
        return token;
    }

    public JsonObject userByToken(String token) {
        return find("users", "code", tokens.get(token));
    }

    // ---- joins ----

    /** The public copy of a user (what a reply may carry as userSecurity etc.), or null. */
    public JsonObject user(String code) {
        JsonObject user = find("users", "code", code);
        return user == null ? null : out(user).getAsJsonObject();
    }

    /** A copy of the record with its "_owner" attached as userSecurity (the app's usual author field). */
    public JsonObject withOwner(JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.add("userSecurity", user(str(row, "_owner")));
        return copy;
    }

    /** Records what a user did (the counts of the day's tasks and the shop charts read this). */
    public void log(String what, JsonObject user, String code, String shopcode) {
        JsonObject e = new JsonObject();
        e.addProperty("what", what);
        e.addProperty("_user", str(user, "code"));
        e.addProperty("code", code);
        e.addProperty("shopcode", shopcode);
        e.addProperty("time", now());
        table("events").add(e);
    }

    // ---- uploaded files ----

    /** Keeps the bytes and returns the URL they are served under. */
    public String saveFile(String filename, byte[] bytes) {
        String name = code("f") + (filename != null && filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : "");
        files.put(name, bytes);
        return baseUrl + "files/" + name;
    }

    byte[] file(String name) {
        return files.get(name);
    }

    // ---- helpers for handlers ----

    /** Page `page` (from 0) of `size` records. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static int num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    public static boolean flag(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** A copy fit to send: every "_" field removed, at any depth. */
    public static JsonElement out(JsonElement e) {
        if (e == null || e.isJsonNull() || e.isJsonPrimitive()) {
            return e;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(out(item));
            }
            return copy;
        }
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            if (!f.getKey().startsWith("_")) {
                copy.add(f.getKey(), out(f.getValue()));
            }
        }
        return copy;
    }
}
