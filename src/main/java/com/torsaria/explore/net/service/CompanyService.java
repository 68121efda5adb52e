/*
 * Declares the Retrofit endpoints for brand and style groupings, shop profiles and their staff,
 * goods, related cases and content, and follow lists. Most lookups are GETs keyed by a code in the
 * query string, while recommendation, case and brand-content searches post form fields. The two
 * getCompany overloads split on arity: with no argument it requests shop/get, and with a code it
 * requests shop/getbycode. Paged calls take page as an int, so it is always sent. For example,
 * getGalleryByBrand("b1", 1, 10) posts brandcode=b1&page=1&size=10.
 */
package com.torsaria.explore.net.service;

import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.cases.CaseInfoModel;
import com.torsaria.explore.model.cases.InspirationModel;
import com.torsaria.explore.model.company.BrandBox;
import com.torsaria.explore.model.company.BrandModel;
import com.torsaria.explore.model.company.BrandSubModel;
import com.torsaria.explore.model.company.CompanyFollowModel;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.model.homepage.GoodsModel;
import com.torsaria.explore.model.homepage.HomeCompanyBox;
import com.torsaria.explore.model.homepage.HomeProductBox;
import com.torsaria.explore.model.homepage.JoinModel;
import com.torsaria.explore.net.callback.CommonResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Several wire names differ from the Java parameter names, and the server sees only the wire
 * names. getRecommend sends its int type argument as the field size, getCaseInfo sends params as
 * code, and getShops and getShopLabels send code as shopcode. getShops returns GoodsModel items
 * from the goods paths. getBrandSubClass and getProductShop both send brandgroup and classgroup as
 * query values, and a null for either drops that key from the URL.
 */
public interface CompanyService {

    /**
     * 品牌集合
     * @return
     */
    @GET("base/brandgroup")
    Observable<CommonResult<List<BrandModel>>> getBrandList();
    /**
     * 风格集合
     * @return
     */
    @GET("base/classgroup")
    Observable<CommonResult<List<BrandModel>>> getBrandClassList();
    /**
     * 品牌获取子类型 ，美式，法式
     * @param brandGroup 类型如：美式 法式
     * @return
     */
    @GET("brand/getbylabel")
    Observable<CommonResult<List<CompanyModel>>> getBrandSubClass(@Query("brandgroup") String brandGroup,
                                                                  @Query(("classgroup"))String classGroup);

    /**
     * 获取相关的品牌
     * @return
     */
    @GET("brand/getByShop")
    Observable<CommonResult<List<BrandBox>>> getSubClassList(@Query("code") String code);

    /**
     * 根据品牌id获取 品牌详情
     * @return
     */
    @GET("brand/get")
    Observable<CommonResult<BrandSubModel>> getSubClassDetail(@Query("code")String code);
    /**
     * 获取关联的商家
     * @return
     */
    @FormUrlEncoded
    @POST("shop/recommend")
    Observable<CommonResult<List<CompanyModel>>> getRecommend(@Field("likes") String likes,
                                                              @Field("size") int type);

    /**
     * 获取商城的品牌
     * @return
     */
    @GET("brand/getbylabel1")
    Observable<CommonResult<List<HomeCompanyBox>>> getProductShop(
        @Query("brandgroup") String brandgroup,
        @Query("classgroup") String classgroup);

    /**
     * 获取商城的品牌
     * @return
     */
    @GET("brand/infoByLabel")
    Observable<CommonResult<HomeProductBox>> getProductShopAll(
        @Query("type") int type);

    /**
     * 通过二维码获取公司信息
     * @param code
     * @return
     */
    @GET("shop/infobycode")
    Observable<CommonResult<CompanyModel>> getMyCompany(@Query("code") String code);
    /**
     * 查看加入公司问卷
     * @param code
     * @return
     */
    @GET("shop/seezsjm")
    Observable<CommonResult<JoinModel>> seeJoin(@Query("code") String code);
    /**
     * 获取当前公司信息
     *
     * @return
     */
    @GET("shop/get")
    Observable<CommonResult<CompanyModel>> getCompany();
    /**
     * 根据编码获取公司信息
     *
     * @param code
     * @return
     */
    @GET("shop/getbycode")
    Observable<CommonResult<CompanyModel>> getCompany(@Query("code")String code);

    /**
     * 企业用户列表
     * @param shopcode
     * @return
     */
    @GET("user/shopuserlist")
    Observable<CommonResult<List<UserEntity>>> getCompanyUsers(@Query("shopcode") String shopcode,
                                          @Query("page") int page);
    /**
     * 通过二维码获取案例等详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("getcj")
    Observable<CommonResult<CaseInfoModel>> getCaseInfo(@Field("code") String params);

    /**
     * 获取商家的商品分类
     * @param code
     * @return
     */
    @GET("goods/goodsclassByShopcode")
    Observable<CommonResult<List<String>>> getShopLabels(@Query("shopcode") String code);

    /**
     * 获取商家的商品列表
     * @param code
     * @param label
     * @return
     */
    @GET("goods/goodsByShopcode")
    Observable<CommonResult<List<GoodsModel>>> getShops(@Query("shopcode") String code,
                                                        @Query("label") String label);

    /**
     * 获取商家的相关的案例列表
     * @param page
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("caseByShop")
    Observable<CommonResult<List<CaseInfoModel>>> getCompanyCaseList(@Field("page") int page,
                                                                     @Field("code") String code);

    /**
     * 查看企业相关的关注列表
     * @param shopcode
     * @return
     */
    @GET("shop/getfollow")
    Observable<CommonResult<List<CompanyFollowModel>>> getFollow(@Query("shopcode") String shopcode,@Query("page") int page);

    /**
     * 品牌搜索
     * @param brandcode
     * @param page
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("nativecontent/getbybrand")
    Observable<CommonResult<List<InspirationModel>>> getGalleryByBrand(
            @Field("brandcode") String brandcode,
            @Field("page") int page,
            @Field("size") int size);

}
