/*
 * Retrofit endpoints for live broadcasts: fetching, creating and listing lives, checking
 * permission to broadcast, starting and ending a broadcast, adjusting counts and managing room
 * URLs. Each call for one live names it by a code string, sent as a form field or inside the body.
 */
package com.torsaria.explore.net.service;

import com.torsaria.explore.model.live.LiveInfo;
import com.torsaria.explore.model.live.RoomUrl;
import com.torsaria.explore.net.callback.CommonResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface LiveService {
    @FormUrlEncoded
    @POST("live/liveByCode")
    Observable<CommonResult<LiveInfo>> getLive(@Field("code") String code);

    /**
     * LiveInfo and RoomUrl go out as the request body through the configured converter, so their
     * fields set the body's keys.
     */
    @PUT("live/live")
    Observable<CommonResult<LiveInfo>> addLive(@Body LiveInfo liveInfo);

    @PUT("live/addliveRoomUrl")
    Observable<CommonResult> addLiveRoomUrl(@Body RoomUrl roomUrl);

    @POST("live/livelist")
    Observable<CommonResult<List<LiveInfo>>> getLiveList();

    /**
     * isCanLive is overloaded. The no-argument form posts to live/istolive, and the other form
     * posts a user code to live/canlive.
     */
    @POST("live/istolive")
    Observable<CommonResult<Boolean>> isCanLive();//是否可以开播

    /**
     * livetype is an int whose meaning the server defines.
     */
    @FormUrlEncoded
    @POST("live/livestart")
    Observable<CommonResult<LiveInfo>> startLive(@Field("code") String code, @Field("livetype") int livetype);

    @FormUrlEncoded
    @POST("live/killroom")
    Observable<CommonResult> killRoom(@Field("code") String code);

    @FormUrlEncoded
    @POST("live/liveover")
    Observable<CommonResult> killLive(@Field("code") String code);

    /**
     * The int type is defined by the server, and the reply has no typed payload.
     */
    @FormUrlEncoded
    @POST("live/setcount")
    Observable<CommonResult> setLiveCount(@Field("code")String code, @Field("type")int type);

    @FormUrlEncoded
    @POST("live/getliveRoomUrl")
    Observable<CommonResult<List<RoomUrl>>> getLiveRoomUrl(@Field("livecode") String code);

    @FormUrlEncoded
    @POST("live/mylives")
    Observable<CommonResult<List<LiveInfo>>> getLiveVideo(@Field("usercode") String code, @Field("page") int page);

    @FormUrlEncoded
    @POST("live/canlive")
    Observable<CommonResult<Boolean>> isCanLive(@Field("usercode")String code);

    @FormUrlEncoded
    @POST("live/livebacklist")
    Observable<CommonResult<List<LiveInfo>>> getPlayerList(@Field("page")int page);

    /**
     * Posts with no parameters and emits a single LiveInfo, not a list.
     */
    @POST("live/checklive")
    Observable<CommonResult<LiveInfo> >checkLive();

}
