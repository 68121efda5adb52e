/*
 * Declares the Retrofit endpoints for cases, questions and answers, community posts with their
 * comments and likes, ads, and content items with their linked shops. HttpHeper.create turns it
 * into a working client. Each subscription to a returned Observable sends the request anew through
 * HttpHeper's logging and Authorization interceptors, which is why no method here declares auth
 * headers. Paths are relative to the base URL. GET and DELETE put arguments in the query string,
 * @FormUrlEncoded methods send @Field values as a URL-encoded form body, and Gson serializes @Body
 * models to JSON.
 */
package com.torsaria.explore.net.service;

import com.torsaria.explore.model.cases.AnswerBox;
import com.torsaria.explore.model.cases.AnswerModel;
import com.torsaria.explore.model.cases.CaseDetailModel;
import com.torsaria.explore.model.cases.CaseInfoModel;
import com.torsaria.explore.model.cases.InspirationModel;
import com.torsaria.explore.model.cases.QuestionDetailBox;
import com.torsaria.explore.model.cases.QuestionModel;
import com.torsaria.explore.model.community.AdverModel;
import com.torsaria.explore.model.community.DiscussBBox;
import com.torsaria.explore.model.community.DiscussBox;
import com.torsaria.explore.model.community.DiscussModel;
import com.torsaria.explore.model.community.DynamicModel;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.model.mine.CaseCount;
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

public interface CaseService {

    /**
     * 提交案列
     * @return
     */
    @PUT("addcase")
    Observable<CommonResult> addCase(@Body CaseInfoModel caseModel);

    /**
     * DELETE carries the case code in the query string rather than in a body: code "c1" goes to
     * remove?code=c1 under the base URL. A null code drops the parameter. The raw CommonResult
     * return leaves the reply's payload without a declared type.
     */
    @DELETE("remove")
    Observable<CommonResult> removeCase(@Query("code") String code);

    /**
     * 获取我的案列列表
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("mycases")
    Observable<CommonResult<List<CaseInfoModel>>> getMyCase(@Field("page") int page);

    /**
     * 获取文章种类列表
     * @return
     */
    @GET("base/casesubject")
    Observable<CommonResult<List<String>>> getCasesubject();

    /**
     * 获取案列列表
     * @param page
     * @param subject
     * @param label
     * @param search
     * @return
     */
    @FormUrlEncoded
    @POST("caseByPage")
    Observable<CommonResult<List<CaseInfoModel>>> getCaseList(@Field("page") int page,
                                                              @Field("subject") String subject,
                                                              @Field("label") String label,
                                                              @Field("search") String search);
    /**
     * 根据标签搜索
     * @param page
     * @param label
     * @return
     */
    @FormUrlEncoded
    @POST("casebylabel")
    Observable<CommonResult<List<CaseInfoModel>>> getCaseList(@Field("page") int page,
                                                              @Field("text") String label);
    /**
     * 动态点赞
     * @param code
     */
    @FormUrlEncoded
    @PUT("community/star")
    Observable<CommonResult> addStar(@Field("code") String code);

    /**
     * 取消点赞
     * @param code
     */
    @FormUrlEncoded
    @POST("community/removestar")
    Observable<CommonResult> removeStar(@Field("code") String code);

    /**
     * 统计
     * @return
     */
    @POST("countbyuser")
    Observable<CommonResult<CaseCount>> getCaseData();

    /**
     * Unlike getMyCase, which posts only a page, this lists cases for a given user code and puts
     * both values in the query string. Page 2 with user code "u1" requests
     * casesByUsercode?page=2&usercode=u1; a null user code omits usercode, but the int page is
     * always present.
     */
    @GET("casesByUsercode")
    Observable<CommonResult<List<CaseInfoModel>>> getCaseByCode(@Query("page") int page,@Query("usercode") String userCode);

    /**
     * A single-field form POST: code "c1" is sent as the body code=c1, with reserved characters
     * such as & percent-encoded. The reply is decoded into CaseDetailModel, not the CaseInfoModel
     * used by the list endpoints.
     */
    @FormUrlEncoded
    @POST("caseByCode")
    Observable<CommonResult<CaseDetailModel>> getCaseDetail(@Field("code") String code);

    /**
     * 案列推荐
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("recommend")
    Observable<CommonResult<List<CaseInfoModel>>> getRecommendCase(@Field("code") String code);

    /**
     * 问答点赞
     * @return
     */
    @FormUrlEncoded
    @POST("qaa/star")
    Observable<CommonResult> toStar(@Field("code") String code,@Field("type") int type);

    /**
     * 问题列表
     * @param page
     * @param label
     * @return
     */
    @GET("qaa/qaas")
    Observable<CommonResult<List<QuestionModel>>> getQuestionList(@Query("page") int page,
                                                                  @Query("label") String label);

    /**
     * 发布问题
     * @param requestModel
     * @return
     */
    @PUT("qaa/addqaa")
    Observable<CommonResult> sendQuestion(@Body QuestionModel requestModel);
    /**
     * 发布回答
     * @param requestModel
     * @return
     */
    @PUT("qaa/answer")
    Observable<CommonResult> sendAnswer(@Body AnswerModel requestModel);
    /**
     * 问题详情
     * @return
     */
    @GET("qaa/qaaByCode")
    Observable<CommonResult<QuestionDetailBox>> getQuestionDetail(@Query("code")String code);

    /**
     * 回答列表
     * @return
     */
    @GET("qaa/answersByQaacode")
    Observable<CommonResult<AnswerBox>> getAnswerList(@Query("code")String code,
                                                           @Query("page")int page,
                                                           @Query("sort")String sort);

    /**
     *  获取动态
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("community/listByPage")
    Observable<CommonResult<List<DynamicModel>>> getDynamic(@Field("label")String type,@Field("page") int page);

    /**
     *广告
     * @return
     */
    @GET("banner/ad")
    Observable<CommonResult<List<AdverModel>>> getAd();

    /**
     * 获取动态详情
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("community/communityByCode")
    Observable<CommonResult<DynamicModel>> getDynamicDetail(@Field("code")String code);
    /**
     * 删除动态
     * @param code
     */
    @FormUrlEncoded
    @PUT("community/delete")
    Observable<CommonResult> deleteDynamic(@Field("code") String code);
    /**
     * 获取相关动态
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("community/communitybyuser")
    Observable<CommonResult<List<DynamicModel>>> getPersonDynamic(@Field("usercode")String usercode,
                                                                   @Field("type")int type,
                                                                   @Field("page")int page);

    /**
     * 获取评论列表
     * @param code
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("community/discussListByPage")
    Observable<CommonResult<DiscussBBox>> getDiscuss(@Field("code") String code,
                                                     @Field("page") int page);
    /**
     * 添加评论
     * @return
     */
    @PUT("community/discuss")
    Observable<CommonResult> addDiscuss(@Body DiscussModel requestModel);
    /**
     * 取消评论点赞
     * @param code
     */
    @FormUrlEncoded
    @POST("community/discussremovestar")
    Observable<CommonResult> removeDiscussStar(@Field("code") String code);
    /**
     * 评论点赞
     * @param code
     */
    @FormUrlEncoded
    @PUT("community/discussstar")
    Observable<CommonResult> addDiscussStar(@Field("code") String code);
    /**
     * 删除评论
     * @param code
     */
    @FormUrlEncoded
    @POST("community/removediscuss")
    Observable<CommonResult> deleteDiscuss(@Field("code") String code);

    /**
     * 获取热门评论
     * @return
     */
    @FormUrlEncoded
    @POST("community/hotdiscuss")
    Observable<CommonResult<List<DiscussBox>>> getHotDiscuss(@Field("code") String code);
    /**
     * 发布动态
     * @param discussModel
     * @return
     */
    @PUT("community/add")
    Observable<CommonResult> addDynamic(@Body DynamicModel discussModel);

    /**
     * 灵感列表
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("nativecontent/news")
    Observable<CommonResult<List<InspirationModel>>> getInspirationList(@Field("page")int page,
                                                                    @Field("label")String label,
                                                                        @Field("fromv")String fromv);

    /**
     * 灵感详情
     * @return
     */
    @GET("nativecontent/newsByCode")
    Observable<CommonResult<InspirationModel>> getGalleryDetail(@Query("code")String code);

    /**
     * 关联企业列表
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("nativecontent/getshops")
    Observable<CommonResult<List<CompanyModel>>> getShops(@Field("nativecontentCode")String code);

    /**
     * 案例列表
     * @param subject 参看案例类型 手动录入
     * @param freesubject 小标题 手动录入
     * @param label 标签 手动录入
     * @param abroad 国内0国外1 都搜不填
     * @param isshop 是否企业 0,1 都搜不填
     * @return
     */
    @FormUrlEncoded
    @POST("nativecontent/allbypage")
    Observable<CommonResult<List<InspirationModel>>> getGallery(@Field("page")int page,
                                                                @Field("subject")String subject,
                                                                @Field("freesubject")String freesubject,
                                                                @Field("label")String label,
                                                                @Field("abroad")Object abroad,
                                                                @Field("isshop")Object isshop);

    /**
     * 根据企业获取案例列表
     * @param shopcode
     * @return
     */
    @FormUrlEncoded
    @POST("nativecontent/infobyshopcode")
    Observable<CommonResult<List<InspirationModel>>> getGalleryByShop(@Field("shopcode")String shopcode);

}
