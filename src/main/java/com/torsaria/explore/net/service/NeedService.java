/*
 * Retrofit endpoints for needs: paged listing, adding, detail, companies recommended for a text,
 * starring and unstarring, removal and per-user listing. Each existing need is addressed by its
 * code string.
 */
package com.torsaria.explore.net.service;

import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.model.needs.NeedModel;
import com.torsaria.explore.net.callback.CommonResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface NeedService {
    /**
     * Two int filters are sent: type goes out as gettype and type1 as type. Swapping the arguments
     * swaps what the server filters on.
     */
    @FormUrlEncoded
    @POST("product/productsByPage")
    Observable<CommonResult<List<NeedModel>>> getNeeds(@Field("page") int page,@Field("gettype") int type,@Field("type") int type1);

    /**
     * The NeedModel is sent whole as the request body.
     */
    @PUT("product/add")
    Observable<CommonResult> addNeed(@Body NeedModel model);

    @GET("product/get")
    Observable<CommonResult<NeedModel>> getNeedDetail(@Query("code") String code);

    @GET("product/recommend")
    Observable<CommonResult<List<CompanyModel>>> getRecommend(@Query("text") String text);

    /**
     * Starring uses a PUT and unstarring uses a POST. Both send the code as a form field.
     */
    @FormUrlEncoded
    @PUT("product/star")
    Observable<CommonResult> addStar(@Field("code") String code);

    @FormUrlEncoded
    @POST("product/removestar")
    Observable<CommonResult> removeStar(@Field("code") String code);

    @FormUrlEncoded
    @POST("product/remove")
    Observable<CommonResult> removeNeed(@Field("code") String code);

    /**
     * The user code and page go in the URL as query parameters.
     */
    @GET("product/getbyusercode")
    Observable<CommonResult<List<NeedModel>>> getUserNeed(@Query("usercode")String usercode,@Query("page")int page);
}
