/*
 * Shows a grid of interest choices in four titled groups, then registers the user with the chosen
 * likes. init reads the LoginModel passed in by the previous screen, builds the item list and lays
 * it out three per row, with each title row spanning the full width. commit stores the selection
 * on the model. When the launch type is "other", it calls openRegister with the openid and open
 * type from LocallData. Otherwise it calls register and follows it with an SMS-type login. Both
 * paths save the session and open MainActivity as a fresh task.
 */
package com.torsaria.explore.activity.login;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.adapter.LikesAdapter;
import com.torsaria.explore.adapter.LikesPicAdapter;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.login.LoginModel;
import com.torsaria.explore.model.login.SmsCodeModel;
import com.torsaria.explore.net.HttpConfig;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.net.callback.CommonResult;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_select_likes)
public class SelectLikesActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    private LikesPicAdapter likesPicAdapter;
    private LikesAdapter likesAdapter;

    private LoginModel loginModel;
    private int positon = 0;

    @Override
    protected void init() {
        // commit calls setLikes on this model without a null check, so the launching screen must
        // supply it under "send_obj".
        loginModel = (LoginModel) getIntent().getSerializableExtra("send_obj");
        recycler.setNestedScrollingEnabled(false);
        List<LikesPicAdapter.LikeItem> likeItems = new ArrayList<>();
        // The four entries created with a leading -1 each start a group, and the five entries
        // after each one belong to that group, giving 24 items in all.
        likeItems.add(new LikesPicAdapter.LikeItem(-1, "我要找产品", R.mipmap.ic_likes_type_1));
        likeItems.add(new LikesPicAdapter.LikeItem("家具", R.mipmap.img_likes_type_1));
        likeItems.add(new LikesPicAdapter.LikeItem("配饰", R.mipmap.img_likes_type_2));
        likeItems.add(new LikesPicAdapter.LikeItem("窗帘", R.mipmap.img_likes_type_3));
        likeItems.add(new LikesPicAdapter.LikeItem("布艺", R.mipmap.img_likes_type_4));
        likeItems.add(new LikesPicAdapter.LikeItem("进口", R.mipmap.img_likes_type_5));
        likeItems.add(new LikesPicAdapter.LikeItem(-1, "我要找课程", R.mipmap.ic_likes_type_2));
        likeItems.add(new LikesPicAdapter.LikeItem("产品", R.mipmap.img_likes_type_6));
        likeItems.add(new LikesPicAdapter.LikeItem("案例", R.mipmap.img_likes_type_7));
        likeItems.add(new LikesPicAdapter.LikeItem("趋势", R.mipmap.img_likes_type_8));
        likeItems.add(new LikesPicAdapter.LikeItem("展会", R.mipmap.img_likes_type_9));
        likeItems.add(new LikesPicAdapter.LikeItem("展厅", R.mipmap.img_likes_type_10));
        likeItems.add(new LikesPicAdapter.LikeItem(-1, "我要找设计", R.mipmap.ic_likes_type_3));
        likeItems.add(new LikesPicAdapter.LikeItem("软装", R.mipmap.img_likes_type_11));
        likeItems.add(new LikesPicAdapter.LikeItem("意式", R.mipmap.img_likes_type_12));
        likeItems.add(new LikesPicAdapter.LikeItem("全案", R.mipmap.img_likes_type_13));
        likeItems.add(new LikesPicAdapter.LikeItem("新中式", R.mipmap.img_likes_type_14));
        likeItems.add(new LikesPicAdapter.LikeItem("其他", R.mipmap.img_likes_type_15));
        likeItems.add(new LikesPicAdapter.LikeItem(-1, "我要找人才", R.mipmap.ic_likes_type_4));
        likeItems.add(new LikesPicAdapter.LikeItem("设计", R.mipmap.img_likes_type_16));
        likeItems.add(new LikesPicAdapter.LikeItem("销售", R.mipmap.img_likes_type_17));
        likeItems.add(new LikesPicAdapter.LikeItem("渠道", R.mipmap.img_likes_type_18));
        likeItems.add(new LikesPicAdapter.LikeItem("管理", R.mipmap.img_likes_type_19));
        likeItems.add(new LikesPicAdapter.LikeItem("外籍", R.mipmap.img_likes_type_20));
        likesPicAdapter = new LikesPicAdapter(likeItems);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(likesPicAdapter);
        // A full-width item takes all 3 spans and every other item takes 1. For example, the five
        // items after a title fill one row of three and one row of two, and the next title starts
        // its own row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (likesPicAdapter.getData().get(position).getItemType() == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
    }

    @OnClick(R.id.sure)
    void commit() {
        // The selection is written into loginModel, which both registration paths below send to
        // the server.
        String selected = likesPicAdapter.getSelectStr();
        loginModel.setLikes(selected);

        // TextUtils.equals accepts null, so a missing "type" extra falls through to the normal
        // register path.
        if (TextUtils.equals("other", getIntent().getStringExtra("type"))) {
            loginModel.setOpenid(LocallData.getInstance().getOpenid());
            loginModel.setOpentype(LocallData.getInstance().getDetailType());
            // Third-party registration sends loginModel with the openid and open type stored in
            // LocallData, and needs no separate login step.
            HttpHeper.get().userService().openRegister(loginModel).compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<SmsCodeModel>(true, this) {
                        @Override
                        public void onCallBackSuccess(SmsCodeModel mdResponse) {
                            AppConfig.getInstance().setToken(mdResponse.getAccess_token());
                            AppConfig.getInstance().setTokenKey(mdResponse.getToken_type());
                            AppConfig.getInstance().setUser(mdResponse.getUserinfo());
                            Intent intent = new Intent(SelectLikesActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    });
            // Returning here keeps the normal register request from also being sent.
            return;
        }

        HttpHeper.get().userService()
                .register(loginModel)
                .flatMap(new Function<CommonResult<SmsCodeModel>, Observable<CommonResult<SmsCodeModel>>>() {
                    @Override
                    public Observable<CommonResult<SmsCodeModel>> apply(CommonResult<SmsCodeModel> mdResponse)
                            throws Exception {
                        // After a successful register, the user is signed in with login_type
                        // "sms", using the SMS code from the model as the password.
                        if (mdResponse.getStatus() == HttpConfig.HTTP_SUCCESS) {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("login_type", "sms");
                            jsonObject.addProperty("os", "android");
                            jsonObject.addProperty("username", loginModel.getUsername());
                            jsonObject.addProperty("password", loginModel.getSms());
                            return HttpHeper.get().userService().userLogin(jsonObject);
                        } else {
                            // A failed register is wrapped in a result with an empty SmsCodeModel
                            // and the same status and message. This keeps the stream's type and
                            // delivers the error to the subscriber.
                            CommonResult<SmsCodeModel> model = new CommonResult<>(new SmsCodeModel());
                            model.setStatus(mdResponse.getStatus());
                            model.setMessage(mdResponse.getMessage());
                            return Observable.just(model);
                        }
                    }
                })
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<SmsCodeModel>(true, this) {
                    @Override
                    public void onCallBackSuccess(SmsCodeModel mdResponse) {
                        // The session is saved from the login response in the same way as in the
                        // third-party path.
                        AppConfig.getInstance().setToken(mdResponse.getAccess_token());
                        AppConfig.getInstance().setTokenKey(mdResponse.getToken_type());
                        AppConfig.getInstance().setUser(mdResponse.getUserinfo());
                        Intent intent = new Intent(SelectLikesActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
    }

}
