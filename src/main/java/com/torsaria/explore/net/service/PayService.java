/*
 * Retrofit endpoints for payments: creating Alipay and WeChat orders from a WebpayBo, checking an
 * order's state by order number, checking whether an item is paid, buying a course and paging the
 * user's orders. Both order-creation calls send the same request type but parse different
 * payloads.
 */
package com.torsaria.explore.net.service;

import com.torsaria.explore.alipay.PayState;
import com.torsaria.explore.alipay.WebpayBo;
import com.torsaria.explore.model.mine.OrderModel;
import com.torsaria.explore.model.pay.PayInfo;
import com.torsaria.explore.net.callback.CommonResult;
import com.torsaria.explore.wxapi.PayModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PayService {
    /**
     * 支付宝支付 获取支付订单
     * */
    @POST("pay/ali/apppayorder")
    Observable<CommonResult<String>> getAliOrderInfo(@Body WebpayBo request);

    /**
     * 微信支付 获取支付订单
     * */
    @POST("pay/wechat/apppay")
    Observable<CommonResult<PayModel>> getWxOrderInfo(@Body WebpayBo request);

    /**
     * 查询订单支付状态
     * */
    @FormUrlEncoded
    @POST("pay/order/get")
    Observable<CommonResult<PayState>> queryOrderState(@Field("orderno") String orderno);

    /**
     * The int type is defined by the server, and the answer is a PayInfo payload.
     */
    @FormUrlEncoded
    @POST("pay/ispay")
    Observable<CommonResult<PayInfo>>isPay(@Field("code") String code, @Field("type") int type);

    @POST("pay/shbpay")
    Observable<CommonResult<String>> shbPay(@Body WebpayBo request);

    /**
     * This calls a study path, not a pay path, and sends the course code as studycode.
     */
    @FormUrlEncoded
    @POST("study/buyStudy")
    Observable<CommonResult<String>> payCourse(@Field("studycode") String code);

    @FormUrlEncoded
    @POST("pay/order/my")
    Observable<CommonResult<List<OrderModel>>> getMyorder(@Field("page")int page);

}
