/*
 * Replacement for the app's backend server (not available): a small HTTP server on 127.0.0.1 that answers
 * the calls of net/service/*Service.java with the reply envelope the app reads ({status, message, data};
 * status 200 is success). State lives in memory (Db), seeded from stubs/server/seed/*.json; every reply is
 * computed from that state and the request. The handlers are grouped by service in the api package.
 * Uploaded files are kept and served under /files/, seed pictures under /img/<name>.png (plain placeholders),
 * and the web pages the app links to under /web/.
 */
package com.torsaria.explore.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torsaria.explore.stub.api.CaseApi;
import com.torsaria.explore.stub.api.ChartApi;
import com.torsaria.explore.stub.api.CompanyApi;
import com.torsaria.explore.stub.api.CourseApi;
import com.torsaria.explore.stub.api.FileApi;
import com.torsaria.explore.stub.api.HomepageApi;
import com.torsaria.explore.stub.api.LiveApi;
import com.torsaria.explore.stub.api.MallApi;
import com.torsaria.explore.stub.api.NeedApi;
import com.torsaria.explore.stub.api.PayApi;
import com.torsaria.explore.stub.api.UserApi;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** Answers a call; returns the reply's data (null for none) or throws ApiError for a refusal. */
    public interface Handler {
        Object handle(Req req);
    }

    private static StubServer running;

    private final HttpServer http;
    private final String baseUrl;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    public final Db db;

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        db = new Db(baseUrl);
        UserApi.register(this);
        HomepageApi.register(this);
        CaseApi.register(this);
        CompanyApi.register(this);
        CourseApi.register(this);
        FileApi.register(this);
        LiveApi.register(this);
        MallApi.register(this);
        NeedApi.register(this);
        PayApi.register(this);
        ChartApi.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Starts the server once per process (a free loopback port) and returns it. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Back to the seed state, with the call log cleared. */
    public void reset() {
        db.load();
        calls.clear();
    }

    /** Every call answered so far, as "VERB path". */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** Registers a call: verb GET/POST/PUT/DELETE and the path as the service interface names it. */
    public void route(String verb, String path, Handler handler) {
        routes.put(verb + " /" + path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/web/")) {
                // the web pages the app opens in a WebView (privacy terms, guides): a plain page
                String page = "<html><body><h3>" + path.substring(5) + "</h3></body></html>";
                send(ex, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (ex.getRequestMethod().equals("GET") && (path.startsWith("/img/") || path.startsWith("/files/"))) {
                byte[] bytes = path.startsWith("/img/") ? Png.placeholder(path.substring(5)) : db.file(path.substring(7));
                if (bytes == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", bytes);
                }
                return;
            }
            String key = ex.getRequestMethod() + " " + path;
            Handler handler = routes.get(key);
            JsonObject reply = new JsonObject();
            if (handler == null) {
                reply.addProperty("status", 404);
                reply.addProperty("message", "no such call: " + key);
                reply.add("data", null);
            } else {
                try {
                    Object data;
                    synchronized (db) {
                        data = handler.handle(new Req(ex, db));
                    }
                    reply.addProperty("status", 200);
                    reply.addProperty("message", "success");
                    reply.add("data", Db.out(data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data)));
                } catch (ApiError e) {
                    reply.addProperty("status", e.status);
                    reply.addProperty("message", e.getMessage());
                    reply.add("data", null);
                }
            }
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            calls.add(key);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
