/*
 * Retrofit endpoints for the points mall: paged point goods, goods detail, area lookup, delivery
 * addresses, redeeming goods and courier tracking. Addresses are sent whole as a body when saved.
 * Deleting an address or buying goods names the address only by its code string.
 */
package com.torsaria.explore.net.service;

import com.torsaria.explore.model.mall.AddressModel;
import com.torsaria.explore.model.mall.AreaModel;
import com.torsaria.explore.model.mall.Logistics;
import com.torsaria.explore.model.mall.PointGoodsModel;
import com.torsaria.explore.net.callback.CommonResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface MallService {

    @FormUrlEncoded
    @POST("shoping/integralgoodslist")
    Observable<CommonResult<List<PointGoodsModel>>> getGoodsList(@Field("page") int page);

    /**
     * The id is sent as a query parameter, and the matching areas come back as a list.
     */
    @GET("base/area")
    Observable<CommonResult<List<AreaModel>>> getArea(@Query("id") String id);

    /**
     * Per its path, this one PUT both adds and updates an address from the body, and the reply has
     * no typed payload.
     */
    @PUT("shoping/addorupdateaddress")
    Observable<CommonResult> updateAddress(@Body AddressModel addressModel);

    @GET("shoping/addresslist")
    Observable<CommonResult<List<AddressModel>>> addresslist();
    @GET("shoping/getdefaddress")
    Observable<CommonResult<AddressModel>> getdefaddress();
    /**
     * Retrofit's DELETE here has no body, so the address code travels as a query parameter.
     */
    @DELETE("shoping/deleteaddress")
    Observable<CommonResult> deleteAddress(@Query("code") String addressCode);


    /**
     * Both codes are sent as form fields, the address under addresscode and the goods under
     * integralgoodscode.
     */
    @FormUrlEncoded
    @POST("shoping/buyintegralgoods")
    Observable<CommonResult>buyGoods(@Field("addresscode") String addressCode, @Field("integralgoodscode") String goodsCode);
    @GET("shoping/integralgoodsbycode")
    Observable<CommonResult<PointGoodsModel>> getGoodsDetail(@Query("code") String code);

    /**
     * The kdd string is sent unchanged as the query parameter, and the reply is a Logistics
     * payload.
     */
    @GET("shoping/getkdinfo")
    Observable<CommonResult<Logistics>> getLogistics(@Query("kdd") String kdd);

}
