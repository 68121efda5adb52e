/*
 * Declares the Retrofit endpoints for the study area: recommended, free and popular course groups,
 * notices, the study home page, a group's courses and video URLs, course categories, course
 * comments with likes, and a viewing-history record. getCourseNotice and getStudyHome are POSTs
 * with no parameters and no form annotation, so Retrofit sends them with an empty body. The
 * comment endpoints mirror the community comment calls in CaseService under the comment/ prefix.
 * They use the same DiscussModel, DiscussBBox and DiscussBox types and the same code and page
 * fields.
 */
package com.torsaria.explore.net.service;

import com.torsaria.explore.model.community.DiscussBBox;
import com.torsaria.explore.model.community.DiscussBox;
import com.torsaria.explore.model.community.DiscussModel;
import com.torsaria.explore.model.course.CourseGroup;
import com.torsaria.explore.model.course.CourseModel;
import com.torsaria.explore.model.course.CourseNoticeModel;
import com.torsaria.explore.model.course.CourseUrl;
import com.torsaria.explore.model.course.StudyHomeBox;
import com.torsaria.explore.model.homepage.CourseTypeModel;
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

/**
 * getGroupList and getCourseGrouplist send identical requests, both posting style and page to
 * study/grouplist; in each, the String argument named type travels as the field style. setLookHis
 * also renames its first argument, sending code as studycode alongside groupcode in a form PUT.
 * Comment likes are added with PUT and removed with POST, as the annotations declare. getGroup and
 * getCourseUrl are the only GETs keyed by a code.
 */
public interface CourseService {

    /**
     * 探索窗课程推荐
     * @return
     */
    @FormUrlEncoded
    @POST("study/recommend")
    Observable<CommonResult<List<CourseGroup>>> getCourseRecommend(@Field("code") String code);


    /**
     * 课程通知
     * @return
     */
    @POST("study/notice")
    Observable<CommonResult<List<CourseNoticeModel>>> getCourseNotice();
    /**
     * 学习中心
     * @return
     */
    @POST("study/allgrouplist")
    Observable<CommonResult<StudyHomeBox>> getStudyHome();

    /**
     * 获取视频课程组
     * @return
     */
    @GET("study/getgroup")
    Observable<CommonResult<CourseGroup>> getGroup(@Query("code") String code);
    /**
     * 获取视频课程组
     * @return
     */
    @FormUrlEncoded
    @POST("study/grouplist")
    Observable<CommonResult<List<CourseGroup>>> getGroupList(@Field("style") String type,@Field("page") int page);

    /**
     * 获取视频课程组列表
     * @return
     */
    @FormUrlEncoded
    @POST("study/grouplist")
    Observable<CommonResult<List<CourseGroup>>> getCourseGrouplist(@Field("style") String type,@Field("page") int page);

    /**
     * 免费课程
     * @return
     */
    @FormUrlEncoded
    @POST("study/free")
    Observable<CommonResult<List<CourseGroup>>> getFreeCourse(@Field("page") int page);

    /**
     * 热门课程
     * @return
     */
    @FormUrlEncoded
    @POST("study/hatstudyByPage")
    Observable<CommonResult<List<CourseGroup>>> hatstudyByPage(@Field("page") int page);



    /**
     * 获取组的课程
     * @return
     */
    @FormUrlEncoded
    @POST("study/list")
    Observable<CommonResult<List<CourseModel>>> getCourseList(@Field("code") String code);
    /**
     * 获取课程视频
     * @return
     */
    @GET("study/getVideo")
    Observable<CommonResult<CourseUrl>> getCourseUrl(@Query("code") String code);

    /**
     * 获取课程类型
     * @return
     */
    @GET("base/studysubject")
    Observable<CommonResult<List<CourseTypeModel>>> getCourseType();

    /**
     * 获取课程评论列表
     * @param code
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("comment/discussListByPage")
    Observable<CommonResult<DiscussBBox>> getDiscuss(@Field("code") String code,
                                                     @Field("page") int page);

    /**
     * 添加课程评论
     * @return
     */
    @PUT("comment/discuss")
    Observable<CommonResult> addDiscuss(@Body DiscussModel requestModel);
    /**
     * 取消评论点赞
     * @param code
     */
    @FormUrlEncoded
    @POST("comment/discussremovestar")
    Observable<CommonResult> removeDiscussStar(@Field("code") String code);
    /**
     * 课程评论点赞
     * @param code
     */
    @FormUrlEncoded
    @PUT("comment/discussstar")
    Observable<CommonResult> addDiscussStar(@Field("code") String code);
    /**
     * 删除课程评论
     * @param code
     */
    @FormUrlEncoded
    @POST("comment/removediscuss")
    Observable<CommonResult> deleteDiscuss(@Field("code") String code);

    /**
     * 获取热门课程评论
     * @return
     */
    @FormUrlEncoded
    @POST("comment/hotdiscuss")
    Observable<CommonResult<List<DiscussBox>>> getHotDiscuss(@Field("code") String code);

    /**
     * 课程浏览记录
     * @param code
     * @param groupcode
     * @return
     */
    @FormUrlEncoded
    @PUT("study/studyhis")
    Observable<CommonResult> setLookHis(@Field("studycode") String code,
                                        @Field("groupcode") String groupcode);
}
