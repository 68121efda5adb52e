/*
 * Retrofit endpoints behind the home, shop, goods, course and notice screens. Each method emits
 * the server's CommonResult envelope, typed with the payload the caller expects. Paged calls take
 * the page number from the caller, so the caller keeps the paging state. Query-annotated calls put
 * their arguments in the URL, FormUrlEncoded calls send them as a form body, and POSTs without
 * annotations send no parameters.
 */
package com.torsaria.explore.net.service;

import com.torsaria.explore.model.ObjModel;
import com.torsaria.explore.model.company.BannerModel;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.model.course.CourseGroup;
import com.torsaria.explore.model.course.CourseModel;
import com.torsaria.explore.model.course.CourseNoticeModel;
import com.torsaria.explore.model.homepage.CourseTypeModel;
import com.torsaria.explore.model.homepage.GoodsModel;
import com.torsaria.explore.model.homepage.HomeBox;
import com.torsaria.explore.model.homepage.JoinModel;
import com.torsaria.explore.model.message.NoticeBox;
import com.torsaria.explore.model.needs.ProjectNeeds;
import com.torsaria.explore.net.callback.CommonResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface HomepageService {

    /**
     * The int is sent unchanged as the type query parameter, and the server defines its values.
     */
    @GET("home/info")
    Observable<CommonResult<HomeBox>> getHomeInfo(@Query("type") int type);

    @GET("base/imgbanner")
    Observable<CommonResult<ObjModel>> getNeedHomeImg();

    @GET("shop/indexchoose")
    Observable<CommonResult<List<CompanyModel>>> getIndexChoose();

    @GET("shop/choose")
    Observable<CommonResult<List<CompanyModel>>> getChooseList(@Query("label")String label, @Query("page")int page);

    @GET("shop/recommend")
    Observable<CommonResult<List<CompanyModel>>> getRecommend(@Query("page")int page);

    @GET("shop/shopByNeeds")
    Observable<CommonResult<List<CompanyModel>>> getByNeeds(@Query("page") int page, @Query("needscode") String code);

    /**
     * The second argument goes out as the query parameter type, whatever the Java parameter is
     * called.
     */
    @GET("shop/zsjm")
    Observable<CommonResult<List<JoinModel>>> getJoiin(@Query("page") int page, @Query("type")String keyword);
    /**
     * The result is a raw CommonResult with no payload type, so callers get only the envelope.
     */
    @GET("shop/seezsjm")
    Observable<CommonResult> seeJoin(@Query("code")String code);

    @GET("goods/newGoods")
    Observable<CommonResult<List<GoodsModel>>> getNewsGoods(@Query("shopcode") String code);

    @POST("projectneeds/newneeds")
    Observable<CommonResult<List<ProjectNeeds>>> newNeeds();

    /**
     * The id argument is sent under the query name type, not id.
     */
    @GET("banner/list")
    Observable<CommonResult<List<BannerModel>>> getBannerList(@Query("type") int id);

    /**
     * The label and page are sent as form fields in the body, not in the URL. getMyGoodsList sends
     * the same two fields to a different path.
     */
    @FormUrlEncoded
    @POST("goods/listByPage")
    Observable<CommonResult<List<GoodsModel>>> getGoodsList(@Field("label") String label,@Field("page")int page);

    @FormUrlEncoded
    @POST("goods/mylistByPage")
    Observable<CommonResult<List<GoodsModel>>> getMyGoodsList(@Field("label") String label,@Field("page")int page);

    /**
     * This POST has no fields, so the server answers its first page.
     */
    @POST("goods/newlistByPage")
    Observable<CommonResult<List<GoodsModel>>> getNetGoodsList();

    /**
     * The same list, one page (0-based) at a time.
     */
    @FormUrlEncoded
    @POST("goods/newlistByPage")
    Observable<CommonResult<List<GoodsModel>>> getNetGoodsList(@Field("page") int page);

    @GET("goods/get")
    Observable<CommonResult<GoodsModel>> getGoodsDetail(@Query("code") String code);

    /**
     * A PUT with a form-encoded body. The int status is defined by the server, and the reply
     * carries no typed payload.
     */
    @FormUrlEncoded
    @PUT("goods/updatastatus")
    Observable<CommonResult> putonOrpulloff(@Field("code")String code, @Field("status")int status);

    @GET("base/studysubject")
    Observable<CommonResult<List<CourseTypeModel>>> getCourseType();

    /**
     * The style string and the page are posted as form fields. The result is a list of
     * CourseGroup, the same type that getCourseRecommend and hatstudyByPage return.
     */
    @FormUrlEncoded
    @POST("study/grouplist")
    Observable<CommonResult<List<CourseGroup>>> getCourseGrouplist(@Field("style") String style,@Field("page")int page);

    @FormUrlEncoded
    @POST("study/studyByPage")
    Observable<CommonResult<List<CourseModel>>> getCourseList(@Field("code") String code);

    @FormUrlEncoded
    @POST("study/recommend")
    Observable<CommonResult<List<CourseGroup>>> getCourseRecommend(@Field("code") String code);

    @POST("study/notice")
    Observable<CommonResult<List<CourseNoticeModel>>> getCourseNotice();

    @POST("im/notice")
    Observable<CommonResult<NoticeBox>> getNotice();

    @FormUrlEncoded
    @POST("study/hatstudyByPage")
    Observable<CommonResult<List<CourseGroup>>> hatstudyByPage(@Field("page") int page);

    @GET("study/get")
    Observable<CommonResult<CourseModel>> getCourseDetail(@Query("code") String code);

    /**
     * The study code is sent under the form name studycode. The Boolean arrives wrapped in
     * CommonResult.
     */
    @FormUrlEncoded
    @POST("study/issee")
    Observable<CommonResult<Boolean>> courseIspay(@Field("studycode") String code);

    /**
     * The video comes back as a plain String payload for the given code.
     */
    @GET("study/getVideo")
    Observable<CommonResult<String>> getCourseVideo(@Query("code") String code);
}
