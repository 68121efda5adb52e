/*
 * Shows one community post, passed in the intent as a DynamicModel under "send_obj", and lets the
 * viewer like it, comment on it, follow its author, share it, open a chat with the author, or
 * delete it when it is their own. init reads the model, then initDetail and initUser copy its
 * fields into the bound views, and a CommentFragment under frame_comment gets the post code and
 * author code. Network calls go through HttpHeper and change views only in their success
 * callbacks. The model is shared state: a like toggles its star flag and count in place. The
 * activity binds to RxEventProcessor in init and unbinds in onDestroy; it posts "comment_update"
 * and "dynamic_update" and gets comment counts back through updateCommentCount.
 */
package com.torsaria.explore.activity.community;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.ijkplayer.widget.PlayerView;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.homepage.PersonActivity;
import com.torsaria.explore.adapter.other.ChosePicAdapter;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.fragment.community.CommentFragment;
import com.torsaria.explore.fragment.community.RecommendCompanyFragment;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.community.DiscussModel;
import com.torsaria.explore.model.community.DynamicModel;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.tim.IMfuction;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.util.TimeUtils;
import com.torsaria.explore.util.UpdataFileUtil;
import com.torsaria.explore.view.dialog.LoadSuccessAndFailDialog;
import com.torsaria.explore.view.dialog.PopupDialog;
import com.torsaria.explore.view.dialog.SendCommentImgDialog;
import com.torsaria.explore.view.dialog.ShareDialog;
import com.tencent.imsdk.TIMManager;
import com.tkk.api.RxEventProcessor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;

@ActivityInfo(layout = R.layout.activity_community_detail)
public class CommunityDetailActivity extends BaseActivity {

    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.coverView)
    View coverView;
    @BindView(R.id.to_comment)
    TextView toComment;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.toChat)
    ImageView toChat;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.picRecycler)
    RecyclerView picRecycler;
    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.iv_user_type)
    ImageView ivUserType;

    /**
     * Read from the intent in init and then used by nearly every handler, so each later step
     * assumes it is set; the null checks in the click handlers only stop those handlers from doing
     * anything.
     */
    DynamicModel model;
    /**
     * Stays null unless the post has type 2 and a non-null video, so every lifecycle forward
     * checks it first.
     */
    PlayerView player;

    @Override
    protected void init() {
        setTitle("动态详情");

        // Bound first, so comment-count events that arrive while the rest of init runs are not
        // lost; unbound again in onDestroy.
        RxEventProcessor.get().bind(this);

        model = (DynamicModel) getIntent().getSerializableExtra("send_obj");

        userMark(9, model.getCode());

        UserEntity loginuser = AppConfig.getInstance().getUser();
        UserEntity user = model.getUserSecurity();
        // The chat button is offered only when all of these hold: the viewer is not the author,
        // the viewer's type is 1 or 2, the author's type is 2, and the author has a shop code.
        // Even then it stays hidden until the company lookup below passes.
        if (!TextUtils.equals(user.getCode(), loginuser.getCode()) && (loginuser.getType() == 2||loginuser.getType() == 1) && user.getType() == 2 && !TextUtils.isEmpty(user.getShopcode())) {//右下角私信
            //作者是企业、自己不是作者且为经销商或企业
            HttpHeper.get()
                    .companyService()
                    .getCompany(user.getShopcode())
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<CompanyModel>() {

                        @Override
                        public void onCallBackSuccess(CompanyModel data) {
                            // Either check alone is enough to show the chat button: a positive
                            // margin, or a VIP end date still in the future.
                            if (data.getMargin() > 0) {
                                toChat.setVisibility(View.VISIBLE);
                            }

                            if (data.getVipday() != null) {//是vip
                                // The gap runs from now to the VIP end date, so a date already
                                // past gives a gap of zero or less and leaves the button as it
                                // was.
                                long gap = TimeUtils.getGapCount(new Date(), TimeUtils.strToDate(data.getVipday()));
                                if (gap > 0) {
                                    toChat.setVisibility(View.VISIBLE);
                                }
                            }


                        }
                    });

        }

        ImageButton right = setRightButton();
        right.setImageResource(R.mipmap.ic_share_88);
        right.setOnClickListener(v -> {

            // The share thumbnail is the post's first image, or an empty string when it has none.
            // The link is the community share base URL with the post code appended.
            ArrayList<String> images = EmptyUtils.stringsToList(model.getImgs());
            String img_url = "";
            if (images != null && images.size() != 0) {
                img_url = images.get(0);
            }
            ShareDialog.create(this, LocallData.getInstance().getShareUrl().getCommunity() + model.getCode(), "您的好友分享了" + model.getLabel() + "动态", model.getContent(), img_url).show(getSupportFragmentManager());
        });

        refresh.setOnRefreshListener(() -> {
            // Pulling to refresh only broadcasts "comment_update"; the post details themselves are
            // not reloaded.
            RxEventProcessor.get().post("comment_update");
            // The spinner is stopped on a fixed one-second timer, not when any reload finishes.
            // The null check keeps the delayed callback from failing if the view reference is gone
            // by then.
            refresh.postDelayed(() -> {
                if (refresh != null) {
                    refresh.setRefreshing(false);
                }
            }, 1000);
        });

        initDetail();

        initComment();

    }

    private void initDetail() {


        initUser();

        String content2 = StringUtils.unicode2String(model.getContent());
        content.setText(content2);

        tvZan.setText(String.valueOf(model.getStar()));
        tvComment.setText(String.valueOf(model.getCommentcount()));
        tvZan.setSelected(model.isIsstar());

        String time_str = model.getAddftime();
        if (!TextUtils.isEmpty(model.getLocal())) {
            time_str = time_str + " · " + model.getLocal();
        }

        // The label always ends the string, so its start index is the total length minus the label
        // length. For example, time "10:00", no location and label "产品" give "10:00 · 产品", which
        // is 10 characters, so characters 8 to 10 get the accent colour.
        time_str = time_str + " · " + model.getLabel();

        SpannableString spannableString = new SpannableString(time_str);

        StringUtils.toColor(spannableString, time_str.length() - model.getLabel().length(), time_str.length(), Color.parseColor("#BD906E"));
        label.setText(spannableString);


        // Type 2 shows the video cover and player. Every other type shows the images in a
        // three-column grid.
        if (model.getType() == 2) {
            coverView.setVisibility(View.VISIBLE);
            if (model.getVideo() != null) {

                player = new PlayerView(this) {
                    @Override
                    public PlayerView toggleFullScreen() {
                        Intent intent = new Intent(CommunityDetailActivity.this, VideoPlayActivity.class);
                        intent.putExtra("send_obj", model.getVideo());
                        startActivity(intent);
                        return this;
                    }


                    @Override
                    public void hidePlayControl() {
                        // Waits two seconds after the controls would hide and then calls
                        // operatorPanl.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                operatorPanl();
                            }
                        }, 2000);
                    }

                }.setPlaySource(model.getVideo())
                        .setScaleType(2)
                        .hideHideTopBar(true)
                        .hideCenterPlayer(true)
                        .hideSteam(true)
                        .hideMenu(true)
                        .hideRotation(true).forbidTouch(false)
                        .setProcessDurationOrientation(2)
                        .hideTimeContent()
                        .startPlay();
            }


        } else {
            ArrayList<String> imgs = EmptyUtils.stringsToList(model.getImgs());
            picRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            // The false flag is passed to ChosePicAdapter together with the image list and this
            // activity.
            ChosePicAdapter adapter = new ChosePicAdapter(imgs, CommunityDetailActivity.this, false);
            picRecycler.setAdapter(adapter);
        }

        // For the author's own post, the delete button shows and the chat button is forced hidden,
        // overriding the company check in init. Anyone else sees the follow button.
        if (TextUtils.equals(model.getUserSecurity().getCode(), AppConfig.getInstance().getUser().getCode())) {
            delete.setVisibility(View.VISIBLE);
            toChat.setVisibility(View.GONE);
        } else {
            follow.setVisibility(View.VISIBLE);
            HttpHeper.get()
                    .userService()
                    .isFollow(model.getUserSecurity().getPhonenumber())
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<Boolean>() {
                        @Override
                        public void onCallBackSuccess(Boolean data) {
                            if (data) {
                                follow.setText("已关注");
                            } else {
                                follow.setText("关注");
                            }
                            follow.setSelected(data);

                            // The follow state is kept as a Boolean tag on the button. toFollow
                            // treats a missing tag as "not loaded yet" and ignores taps until this
                            // callback has run.
                            follow.setTag(data);
                        }
                    });
        }

        head.setOnClickListener(v -> {
            //跳个人主页
            Intent intent = new Intent(this, PersonActivity.class);
            intent.putExtra("send_obj", model.getUserSecurity().getCode());
            startActivity(intent);
        });
    }

    /**
     * 用户信息
     */
    private void initUser() {
        GlideApp.with(this)
                .load(model.getUserSecurity().getUserBasic().getHeadportrait())
                .circleHead()
                .into(head);

        name.setText(model.getUserSecurity().getUserBasic().getNikename());

        int typeuser = model.getUserSecurity().getType();
        // Type 0 gets the design icon and type 1 the dealer icon; every other value falls through
        // to the company icon.
        if (typeuser == 0)//设计师
        {
            ivUserType.setImageResource(R.mipmap.ic_user_design);
        } else if (typeuser == 1) {
            ivUserType.setImageResource(R.mipmap.ic_user_dealer);
        } else {
            ivUserType.setImageResource(R.mipmap.ic_user_company);
        }

        int level = model.getUserSecurity().getQaalevel();
        // Levels 0 to 4 map to icons 1 to 5. Any other value leaves the layout's default image.
        switch (level) {
            case 0:
                ivLevel.setImageResource(R.mipmap.icon_level_1);
                break;
            case 1:
                ivLevel.setImageResource(R.mipmap.icon_level_2);
                break;
            case 2:
                ivLevel.setImageResource(R.mipmap.icon_level_3);
                break;
            case 3:
                ivLevel.setImageResource(R.mipmap.icon_level_4);
                break;
            case 4:
                ivLevel.setImageResource(R.mipmap.icon_level_5);
                break;
        }


        // VIP status comes from the post's shop field, not from the author record, and it switches
        // both the badge and the name colour.
        if (StringUtils.isVip(model.getShop())) {
            ivVip.setVisibility(View.VISIBLE);
            name.setTextColor(getResources().getColor(R.color.colorFF3939));
        } else {
            ivVip.setVisibility(View.GONE);
            name.setTextColor(getResources().getColor(R.color.color333));
        }
    }

    private void initRecommend() {

        if (model == null) {
            return;
        }

        // Recommendations are built only for posts whose label is exactly "产品".
        if (!TextUtils.equals("产品", model.getLabel())) {
            return;
        }
        String s = "";

        // Joins style and location with a comma, or uses whichever one is non-empty, or leaves an
        // empty string when both are empty. For example, style "现代" and location "上海" give
        // "现代,上海".
        if (!(TextUtils.isEmpty(model.getStyle()) && TextUtils.isEmpty(model.getLocal()))) {
            if (TextUtils.isEmpty(model.getStyle())) {
                s = model.getLocal();
            } else {
                if (TextUtils.isEmpty(model.getLocal())) {
                    s = model.getStyle();
                } else {
                    s = model.getStyle() + "," + model.getLocal();
                }
            }
        }


        RecommendCompanyFragment fragment = new RecommendCompanyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("send_obj", s);
        fragment.setArguments(bundle);
        // replace, not add, so calling this again swaps the fragment instead of stacking another
        // on top.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_recommend, fragment)
                .commit();
    }

    private void initComment() {
        if (model == null) {
            return;
        }

        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        // The fragment gets the post code and, as a second argument, the author's code.
        bundle.putString("send_obj", model.getCode());
        bundle.putString("send_obj_other", model.getUserSecurity().getCode());
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_comment, fragment)
                .commit();

    }

    @OnClick(R.id.follow)
    void toFollow() {

        if (model == null) {
            return;
        }

        Boolean isFollow = (Boolean) follow.getTag();
        // 关注状态尚未返回
        if (isFollow == null) {
            return;
        }

        Observable<?> flowable;
        // The request follows the current tag: a followed author is unfollowed and otherwise
        // followed. Both are keyed by the author's phone number, as is the isFollow lookup.
        if (isFollow) {
            flowable = HttpHeper.get()
                    .userService()
                    .cancleFollow(model.getUserSecurity().getPhonenumber());
        } else {
            flowable = HttpHeper.get()
                    .userService()
                    .follow(model.getUserSecurity().getPhonenumber());
        }

        flowable.compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack(true, this) {

                    @Override
                    public void onCallBackSuccess(Object data) {

                        // isFollow is the value captured before the request, so success flips the
                        // text, selection and tag to the opposite state. The tag stays in step
                        // with what the server was told.
                        if (isFollow) {
                            follow.setText("关注");
                            follow.setSelected(false);

                            follow.setTag(false);
                        } else {
                            follow.setText("已关注");
                            follow.setSelected(true);

                            follow.setTag(true);
                        }
                    }
                });

    }

    @OnClick(R.id.delete)
    void toDelete() {

        if (model == null) {
            return;
        }

        // The delete request is sent only when "确认" is pressed. The cancel button has no listener.
        PopupDialog.create(this, "提示", "删除后不可恢复，请确认删除", "取消", null, "确认", v -> {
            HttpHeper.get()
                    .caseService()
                    .deleteDynamic(model.getCode())
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack(true, this) {
                        @Override
                        public void onCallBackSuccess(Object data) {
                            showSuccessToast("删除成功");
                            RxEventProcessor.get().post("dynamic_update");
                            // "dynamic_update" is posted before the screen closes, so subscribers
                            // of that tag are told about the deletion.
                            clearFinish();

                        }
                    });
        }, true, false, false).show();


    }

    @OnClick(R.id.tv_zan)
    void toStart() {

        if (model == null) {
            return;
        }

        Observable<?> flowable;
        // The current star flag decides which request is sent, so a second tap while the first is
        // still running would send the same request again.
        if (model.isIsstar()) {
            flowable = HttpHeper.get()
                    .caseService()
                    .removeStar(model.getCode());
        } else {
            flowable = HttpHeper.get()
                    .caseService()
                    .addStar(model.getCode());
        }

        flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonCallBack(true, this) {
                    @Override
                    public void onCallBackSuccess(Object data) {
                        // On success the flag is toggled first and the count follows the new flag:
                        // 5 stars not liked by the viewer becomes liked with 6, and liking again
                        // goes back to 5.
                        model.setIsstar(!model.isIsstar());
                        RxEventProcessor.get().post("dynamic_update");
                        if (model.isIsstar()) {
                            model.setStar(model.getStar() + 1);
                        } else {
                            model.setStar(model.getStar() - 1);
                        }
                        tvZan.setSelected(model.isIsstar());
                        tvZan.setText(String.valueOf(model.getStar()));
                    }
                });

    }

    @OnClick(R.id.to_comment)
    void toComment() {
        SendCommentImgDialog.creat((text, imgs) -> {
            // Emoji are stripped from the text before it is stored on the comment.
            text = StringUtils.filterEmoji(text);
            DiscussModel comment = new DiscussModel();
            comment.setContent(text);
            comment.setCommunityCode(model.getCode());

            // Images are uploaded first, and the comment is sent only after the upload emits. Its
            // imgs field is set only when uploaded URLs come back, so a text-only comment leaves
            // it unset.
            UpdataFileUtil
                    .upLoadObservable("", imgs)
                    .flatMap(result -> {
                        if (EmptyUtils.isNotEmpty(result.getData())) {
                            comment.setImgs(EmptyUtils.listToString(result.getData()));
                        }
                        return HttpHeper
                                .get()
                                .caseService()
                                .addDiscuss(comment);
                    })
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack(true, CommunityDetailActivity.this) {
                        @Override
                        public void onCallBackSuccess(Object data) {
                            showSuccessToast("评论成功");
                            // Posts the same tag as pull-to-refresh, so that listeners of
                            // "comment_update" are told a comment was added.
                            RxEventProcessor.get().post("comment_update");
                        }
                    });
        }).show(getSupportFragmentManager());

    }

    @OnClick(R.id.toChat)
    void chat() {

        // 1 = 已登录
        if (TIMManager.getInstance().getLoginStatus() != 1) {
            LoadSuccessAndFailDialog.showFail(this, "IM即时聊天还未登录");
            return;
        }

        if (model == null) {
            return;
        }

        // Starts a chat keyed by the author's code and titled with their nickname.
        IMfuction.getInstance().tochat(model.getUserSecurity().getCode(), model.getUserSecurity().getUserBasic().getNikename());
    }

    /**
     * Called from the bus subscriber for "comment_count_update". The null check covers a call that
     * arrives after the views are gone.
     */
    void updateCommentCount(int count) {
        if (tvComment != null) {
            tvComment.setText(String.valueOf(count));
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds from the bus before the player is released, so no comment-count event reaches
        // this activity once it is being torn down.
        RxEventProcessor.get().unBind(this);


        if (player != null) {
            player.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The player's own resume and pause must be called from the activity, because the player
        // is created in code and gets no lifecycle of its own here.
        if (player != null) {

            player.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (player != null) {

            player.onPause();
        }
    }
}
