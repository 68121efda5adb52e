/*
 * Retrofit endpoints for file transfer: two multipart uploads that return stored file references,
 * and a streamed download from an absolute URL. The download returns the raw Response, so callers
 * can check the status and headers before they read the body.
 */
package com.torsaria.explore.net.service;

import com.torsaria.explore.net.callback.CommonResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileService {
    /**
     * The part map adds named text parts next to the file parts. This overload emits a list of
     * strings, while the single-list overload below emits one string.
     */
    @Multipart
    @POST("file/manyupload")
    Observable<CommonResult<List<String>>> updateImg(@PartMap Map<String, RequestBody> map,@Part MultipartBody.Part... requests);

    @Multipart
    @POST("file/upload")
    Observable<CommonResult<String>> updateImg(@Part MultipartBody.Part... requests);

    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadFile(@Url String fileUrl);
}
