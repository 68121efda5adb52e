/*
 * Retrofit endpoints for accounts and the user centre: phone and third-party login, registration,
 * profile, follows of users and shops, collections, comments, sign-in and daily tasks, device
 * reporting, app updates and passwords. userLogin, openLogin, openRegister and the five-field
 * bindPhone all emit an SmsCodeModel, so every login route returns one result type. Most calls
 * take no user identifier in their arguments. Only the usercode variants name another user.
 */
package com.torsaria.explore.net.service;

import com.google.gson.JsonObject;
import com.torsaria.explore.model.IdentityModel;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.cases.CollectionModel;
import com.torsaria.explore.model.cases.CommentBox;
import com.torsaria.explore.model.cases.CommentModel;
import com.torsaria.explore.model.cases.QuestionModel;
import com.torsaria.explore.model.company.CompanyFollowModel;
import com.torsaria.explore.model.login.LoginBindModel;
import com.torsaria.explore.model.login.LoginModel;
import com.torsaria.explore.model.login.SmsCodeModel;
import com.torsaria.explore.model.mine.CenterCountModel;
import com.torsaria.explore.model.mine.DayTaskModel;
import com.torsaria.explore.model.mine.FeedbackModel;
import com.torsaria.explore.model.mine.FollowBox;
import com.torsaria.explore.model.mine.MineAnswerModel;
import com.torsaria.explore.model.mine.PersonCountModel;
import com.torsaria.explore.model.mine.ShopData;
import com.torsaria.explore.model.other.AppUpdate;
import com.torsaria.explore.model.other.BasicInfo;
import com.torsaria.explore.model.other.SearchBox;
import com.torsaria.explore.model.other.ShareUrl;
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

public interface UserService {
    /**
     * The body is a raw Gson JsonObject, so the caller builds its keys and no model class fixes
     * them.
     */
    @POST("user/login")
    Observable<CommonResult<SmsCodeModel>> userLogin(@Body JsonObject request);

    /**
     * The payload is typed as plain Object, so callers get nothing typed beyond the envelope.
     */
    @FormUrlEncoded
    @POST("user/sms")
    Observable<CommonResult<Object>> sendSms(@Field("phone") String phone);

    @POST("user/register")
    Observable<CommonResult<SmsCodeModel>> register(@Body LoginModel model);

    /**
     * The two image arguments go out as idcardpositive and idcardreverse, so the Java names differ
     * from the names sent to the server.
     */
    @FormUrlEncoded
    @POST("user/auth")
    Observable<CommonResult> authCommit(@Field("name")String name,@Field("idcard")String idcard,
                                        @Field("idcardpositive")String sfzthumb,@Field("idcardreverse")String sfzfanthumb);

    @POST("user/userinfo")
    Observable<CommonResult<UserEntity>>getUserInfo();
    @FormUrlEncoded
    @POST("user/userinfoByCode")
    Observable<CommonResult<UserEntity>>getUserInfoByCode(@Field("usercode")String code);

    /**
     * The int key is sent under the form name type, and page paging is done by the caller.
     */
    @FormUrlEncoded
    @POST("base/search2")
    Observable<CommonResult<SearchBox>>search(@Field("text")String text,@Field("type")int key,@Field("page")int page);

    @GET("base/searchhat")
    Observable<CommonResult<List<String>>>getSearchHot();

    /**
     * The path star has no prefix, so it resolves directly under the base URL.
     */
    @FormUrlEncoded
    @POST("star")
    Observable<CommonResult>toStar(@Field("code")String code);
    /**
     * isFollow, follow and cancleFollow identify the other user by phone, while heFollow and
     * followHe use a user code.
     */
    @FormUrlEncoded
    @PUT("follow/isfollow")
    Observable<CommonResult<Boolean>>isFollow(@Field("phone")String phone);
    @FormUrlEncoded
    @PUT("follow/add")
    Observable<CommonResult>follow(@Field("phone")String phone);
    @FormUrlEncoded
    @PUT("follow/cancelfollow")
    Observable<CommonResult>cancleFollow(@Field("phone")String phone);

    /**
     * followme and myFollow page the current user's followers and followings. heFollow and
     * followHe do the same for the given user code.
     */
    @FormUrlEncoded
    @POST("follow/followme")
    Observable<CommonResult<FollowBox>>followme(@Field("page")int page);
    @FormUrlEncoded
    @POST("follow/myfollow")
    Observable<CommonResult<FollowBox>>myFollow(@Field("page")int page);

    @FormUrlEncoded
    @POST("follow/hefollow")
    Observable<CommonResult<FollowBox>>heFollow(@Field("page")int page,@Field("usercode")String usercode);
    @FormUrlEncoded
    @POST("follow/followhe")
    Observable<CommonResult<FollowBox>>followHe(@Field("page")int page,@Field("usercode")String usercode);

    @GET("base/basic")
    Observable<CommonResult<BasicInfo>>getBasicInfo();

    /**
     * Device, OS and version strings are reported together in one form-encoded PUT.
     */
    @FormUrlEncoded
    @PUT("base/setdevice")
    Observable<CommonResult>userDevice(@Field("device")String device, @Field("os")String os,@Field("version")String version);
    @FormUrlEncoded
    @PUT("base/datainfo")
    Observable<CommonResult>userMark(@Field("type")int type, @Field("code")String code);

    @GET("base/usertype")
    Observable<CommonResult<List<IdentityModel>>>getUserType();

    /**
     * getShopCount is overloaded. This form calls shop/count with an untyped result, and the
     * two-argument form calls shop/statistics and emits ShopData.
     */
    @GET("shop/count")
    Observable<CommonResult>getShopCount(@Query("code")String code);

    @GET("shop/statistics")
    Observable<CommonResult<ShopData>>getShopCount(@Query("code")String code,@Query("time")String time);

    /**
     * The new phone is sent with an SMS code under the name smscode.
     */
    @FormUrlEncoded
    @PUT("user/updatephone")
    Observable<CommonResult>updatephone(@Field("phone")String phone, @Field("smscode")String smscode);

    /**
     * The form field is named nikename exactly as written, and the logo string goes alongside it.
     */
    @FormUrlEncoded
    @POST("user/update")
    Observable<CommonResult>updateUserinfo(@Field("nikename")String nikename, @Field("logo")String logo);

    @POST("usercenter/count")
    Observable<CommonResult<CenterCountModel>>getCenterData();

    @GET("base/share")
    Observable<CommonResult<ShareUrl>>getShareUrl();

    /**
     * The caller's version string is sent as a query parameter, and the reply is an AppUpdate
     * payload.
     */
    @GET("base/update")
    Observable<CommonResult<AppUpdate>>update(@Query("version")String version);

    @GET("shop/myfollow")
    Observable<CommonResult<List<CompanyFollowModel>>>getMyFollowShop(@Query("page")int page);

    /**
     * isSignin emits an Integer, not a Boolean, and the server defines its values.
     */
    @POST("usercenter/issignin")
    Observable<CommonResult<Integer>>isSignin();
    @POST("usercenter/signin")
    Observable<CommonResult>signIn();

    @POST("usercenter/daytask")
    Observable<CommonResult<DayTaskModel>>dayTask();

    @POST("usercenter/sharecount")
    Observable<CommonResult>sharecount();

    /**
     * The FeedbackModel is sent whole as the request body through the converter.
     */
    @POST("usercenter/feedback")
    Observable<CommonResult>feedback(@Body FeedbackModel feedbackModel);

    @FormUrlEncoded
    @POST("usercenter/myqaa")
    Observable<CommonResult<List<QuestionModel>>>getMyQuestion(@Field("page")int page);
    @FormUrlEncoded
    @POST("usercenter/myanswer")
    Observable<CommonResult<List<MineAnswerModel>>>getMyanswer(@Field("page")int page);

    /**
     * The relation string names the item whose comments are paged. isCollection and
     * cancleCollection take the same kind of relation string.
     */
    @FormUrlEncoded
    @POST("comment/comments")
    Observable<CommonResult<CommentBox>>getComment(@Field("relation")String relation, @Field("page")int page);

    @PUT("comment/addcomment")
    Observable<CommonResult>addComment(@Body CommentModel model);

    @FormUrlEncoded
    @PUT("collection/iscollection")
    Observable<CommonResult<Boolean>>isCollection(@Field("relation")String relation);
    @PUT("collection/add")
    Observable<CommonResult>collect(@Body CollectionModel model);

    /**
     * This emits an untyped Object payload, and its type filter is a String rather than an int.
     */
    @FormUrlEncoded
    @POST("collection/my")
    Observable<CommonResult<Object>>getMyCollection(@Field("page")int page,@Field("type")String type);

    @FormUrlEncoded
    @PUT("collection/cancelcollection")
    Observable<CommonResult>cancleCollection(@Field("relation")String relation);

    @POST("user/allopenuser")
    Observable<CommonResult<List<LoginBindModel>>>getBindInfo();
    /**
     * Retrofit's DELETE carries no body here, so the openid goes as a query parameter.
     */
    @DELETE("user/removeopenuser")
    Observable<CommonResult>cancelBind(@Query("openid")String openid);

    @FormUrlEncoded
    @POST("user/openlogin")
    Observable<CommonResult<SmsCodeModel>>openLogin(@Field("openid")String openid,@Field("os")String os);

    @POST("user/openregister")
    Observable<CommonResult<SmsCodeModel>>openRegister(@Body LoginModel model);

    /**
     * bindPhone is overloaded. This two-field PUT to user/addopen returns no payload. The
     * five-field POST below sends phone, SMS code, openid, open type and OS, and returns an
     * SmsCodeModel like the login calls.
     */
    @FormUrlEncoded
    @PUT("user/addopen")
    Observable<CommonResult>bindPhone(@Field("openid")String openid,@Field("opentype")String opentype);

    @FormUrlEncoded
    @POST("user/addopenuser")
    Observable<CommonResult<SmsCodeModel>> bindPhone(@Field("phone")String phone, @Field("smscode")String smscode, @Field("openid")String
            openid,@Field("opentype")String opentype,@Field("os")String os);

    /**
     * Returns a String payload from im/sig for the given identifier.
     */
    @FormUrlEncoded
    @PUT("im/sig")
    Observable<CommonResult<String>>getIMsig(@Field("identifier")String identifier);

    @FormUrlEncoded
    @PUT("qaa/deleteqaa")
    Observable<CommonResult>deleteQaa(@Field("qaacode")String qaacode);

    @FormUrlEncoded
    @PUT("qaa/deleteanswer")
    Observable<CommonResult>deleteanswer(@Field("answercode")String answercode);

    @FormUrlEncoded
    @POST("shop/isfollow")
    Observable<CommonResult<Boolean>>isFollowShop(@Field("shopcode")String shopcode);

    @FormUrlEncoded
    @PUT("shop/follow")
    Observable<CommonResult>shopFollow(@Field("shopcode")String shopcode);

    @FormUrlEncoded
    @PUT("shop/delfollow")
    Observable<CommonResult>shopCancelFollow(@Field("shopcode")String shopcode);

    /**
     * Posts the password and gets back a String payload from user/pe.
     */
    @FormUrlEncoded
    @POST("user/pe")
    Observable<CommonResult<String>> passwordPe(@Field("password")String password);

    /**
     * The SMS code is sent here under the name sms, while updatephone and the five-field bindPhone
     * send it as smscode.
     */
    @FormUrlEncoded
    @POST("user/setPassword")
    Observable<CommonResult<String>> setPassword(@Field("phone")String phone,@Field("password") String password,@Field("sms") String code);

    @FormUrlEncoded
    @POST("user/check")
    Observable<CommonResult> checkCode(@Field("phone")String phone,@Field("sms") String code);

    /**
     * Emits a Boolean for the given phone number.
     */
    @FormUrlEncoded
    @POST("user/isregister")
    Observable<CommonResult<Boolean>> isRegister(@Field("phone")String phone);

    /**
     * The code argument is sent under the form name usercode, and the reply is a PersonCountModel.
     */
    @FormUrlEncoded
    @POST("usercenter/countbyuser")
    Observable<CommonResult<PersonCountModel>> getCountByCode(@Field("usercode") String code);

    @GET("user/wxopenid")
    Observable<CommonResult<String>> getWxOpenId(@Query("code") String code);

}
