/*
 * Part of the replacement backend server: the calls of net/service/FileService.java. Uploaded files are kept
 * and their URLs (served by this server) returned.
 */
package com.torsaria.explore.stub.api;

import com.torsaria.explore.stub.ApiError;
import com.torsaria.explore.stub.Req;
import com.torsaria.explore.stub.StubServer;

import java.util.ArrayList;
import java.util.List;

public final class FileApi {

    private FileApi() {
    }

    public static void register(StubServer s) {
        s.route("POST", "file/manyupload", FileApi::saveAll);
        s.route("POST", "file/upload", req -> {
            List<String> urls = saveAll(req);
            if (urls.isEmpty()) {
                throw ApiError.fail("没有文件");
            }
            return urls.get(0);
        });
    }

    private static List<String> saveAll(Req req) {
        req.me();
        List<String> urls = new ArrayList<>();
        for (Req.Part part : req.parts) {
            if (part.filename != null) {
                urls.add(req.db.saveFile(part.filename, part.bytes));
            }
        }
        return urls;
    }
}
