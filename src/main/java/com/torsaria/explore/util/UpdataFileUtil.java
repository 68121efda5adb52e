/*
 * Uploads local files through FileService. Several files go to file/manyupload and come back as
 * a list of stored URLs; one file goes to file/upload and comes back as one URL. The parts are
 * built when the method is called, so a caller may change its list right after subscribing. An
 * empty list uploads nothing and emits a success result with an empty list at once, so a comment
 * without pictures still goes on to be posted.
 */
package com.torsaria.explore.util;

import com.torsaria.explore.net.HttpConfig;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonResult;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdataFileUtil {

    /**
     * Uploads the files at the given local paths; path is sent as the text part "path" next to
     * the file parts "files".
     */
    public static Observable<CommonResult<List<String>>> upLoadObservable(String path, List<String> files) {
        if (files == null || files.isEmpty()) {
            CommonResult<List<String>> result = new CommonResult<>(new ArrayList<>());
            result.setStatus(HttpConfig.HTTP_SUCCESS);
            return Observable.just(result);
        }
        Map<String, RequestBody> map = new HashMap<>();
        map.put("path", RequestBody.create(MediaType.parse("text/plain"), path == null ? "" : path));
        MultipartBody.Part[] parts = new MultipartBody.Part[files.size()];
        for (int i = 0; i < files.size(); i++) {
            parts[i] = filePart("files", files.get(i));
        }
        return HttpHeper.get().updateFileService().updateImg(map, parts);
    }

    /** Uploads one file (a picture) and emits its URL. */
    public static Observable<CommonResult<String>> upLoadObservable(String file) {
        return upLoadFile(file);
    }

    /** Uploads one file (a picture or a video) as the part "file" and emits its URL. */
    public static Observable<CommonResult<String>> upLoadFile(String file) {
        return HttpHeper.get().updateFileService().updateImg(filePart("file", file));
    }

    private static MultipartBody.Part filePart(String name, String path) {
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse(mimeType(file.getName())), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }

    private static String mimeType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        } else if (lower.endsWith(".mp4")) {
            return "video/mp4";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }
}
