/*
 * Declares the Retrofit endpoints for shop or user statistics, conversation counts, contacts over
 * a period and chat-partner calls. The three count endpoints share the same shopcode and time
 * query pair: dataCount adds an int type and callmebytime adds a page. call and callhis are form
 * POSTs keyed by user and shop codes.
 */
package com.torsaria.explore.net.service;

import com.torsaria.explore.model.chart.CompanyChartModel;
import com.torsaria.explore.model.chart.CompanyConnectBox;
import com.torsaria.explore.model.chart.DataCountModel;
import com.torsaria.explore.net.callback.CommonResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit omits null query values, so passing null as shopcode drops the parameter entirely,
 * while an empty string sends shopcode= with no value. Int arguments such as type and page are
 * always present. getiminfo returns a raw CommonResult, so its payload has no declared type.
 */
public interface ChartService {

    /**
     * 获取图表数据
     * @param shopcode  （shopcode 如为空则查询用户的数据）
     * @param time  (日：day  周：week  月：month  半年：half  全年：year)
     * @return
     */
    @GET("count/statistics")
    Observable<CommonResult<CompanyChartModel>> getChartData(@Query("shopcode") String shopcode,
                                                             @Query("time") String time);

    /**
     * 获取对话总数量
     * @param shopcode  （shopcode 如为空则查询用户的数据）
     * @param time  (日：day  周：week  月：month  半年：half  全年：year)
     * @return
     */
    @GET("count/datacount")
    Observable<CommonResult<DataCountModel>> dataCount(@Query("shopcode") String shopcode,
                                                             @Query("time") String time,
                                                             @Query("type") int type);


    /**
     * 获取用户的IM信息
     * @param usercode
     * @return
     */
    @GET("user/getiminfo")
    Observable<CommonResult> getiminfo(@Query("usercode") String usercode);


    /**
     * 记录聊天对象
     * @param usercode
     * @param type 企业为(shop),用户为（user）
     * @param shopcode
     * @return
     */
    @FormUrlEncoded
    @POST("im/call")
    Observable<CommonResult> call(@Field("usercode") String usercode,
                                  @Field("type") String type,
                                  @Field("shopcode") String shopcode);

    /**
     * 记录聊天对象
     * @param usercode
     * @param shopcode
     * @return
     */
    @FormUrlEncoded
    @POST("im/callhis")
    Observable<CommonResult> callhis(@Field("usercode") String usercode,
                                  @Field("shopcode") String shopcode);
    /**
     * 统计某个时间段内联系的用户
     * @param shopcode  （shopcode 如为空则查询用户的数据）
     * @param time  (日：day  周：week  月：month  半年：half  全年：year)
     * @return
     */
    @GET("count/callmebytime")
    Observable<CommonResult<CompanyConnectBox>> callmebytime(@Query("shopcode") String shopcode,
                                                             @Query("time") String time,
                                                             @Query("page") int page);

}
