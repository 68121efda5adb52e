/*
 * Shows one need in detail, identified by the code passed in the "send_obj" intent extra. init
 * loads the need; once it arrives, the need is stored in needModel, the like and comment counters
 * are filled, and up to four containers receive fragments built from it. A separate request sets
 * the collect icon. The comment, like, collect and chat handlers all read needModel and do nothing
 * until it is loaded. The activity stays registered with RxEventProcessor for its whole life, so a
 * posted comment count can update the counter.
 */
package com.torsaria.explore.activity.need;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.fragment.community.CommentFragment;
import com.torsaria.explore.fragment.need.NeedInfoFragment;
import com.torsaria.explore.fragment.need.NeedRecommendFragment;
import com.torsaria.explore.fragment.need.NeedTopFragment;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.cases.CollectionModel;
import com.torsaria.explore.model.community.DiscussModel;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.model.needs.NeedModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.net.callback.CommonResult;
import com.torsaria.explore.tim.IMfuction;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.util.UpdataFileUtil;
import com.torsaria.explore.view.dialog.LoadSuccessAndFailDialog;
import com.torsaria.explore.view.dialog.SelectServiceDialog;
import com.torsaria.explore.view.dialog.SendCommentImgDialog;
import com.tencent.imsdk.TIMManager;
import com.tkk.api.RxEventProcessor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_need_detail)
public class NeedDetailActivity extends BaseActivity {


    @BindView(R.id.to_comment)
    TextView toComment;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.toChat)
    ImageView toChat;


    /**
     * Set only by the detail request and null until it succeeds. The like handler changes it in
     * place to track the current star state and count.
     */
    private NeedModel needModel;

    @Override
    protected void init() {
        // Registers this activity with the event processor. It is paired with unBind in onDestroy,
        // so the comment-count subscription lasts exactly as long as the activity.
        RxEventProcessor.get().bind(this);
        String code = getIntent().getStringExtra("send_obj");
        HttpHeper.get().needService()
                .getNeedDetail(code)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<NeedModel>(true, this) {
                    @Override
                    public void onCallBackSuccess(NeedModel obj) {
                        // A null body leaves the screen empty and needModel null, so every click
                        // handler keeps returning early.
                        if (obj == null) {
                            return;
                        }
                        needModel = obj;
                        tvZan.setText(String.valueOf(needModel.getStarcount()));
                        tvComment.setText(String.valueOf(needModel.getCommentcount()));
                        tvZan.setSelected(needModel.isIsstar());

                        // Each section fragment is created only after needModel is set, because
                        // each one receives it. The recommendation section is added only for types
                        // above 2, so a type of 2 or less leaves frame_recommend empty.
                        initTop();
                        initDetail();
                        if(obj.getType()>2){
                            initRecommend();
                        }
                        initComment();
                    }
                });

        // Runs in parallel with the detail request and does not depend on it. The selected state
        // it sets on the collect icon is what toCollect later reads to choose its request.
        HttpHeper.get().userService().isCollection(code)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Boolean>() {
                    @Override
                    public void onCallBackSuccess(Boolean obj) {
                        collect.setSelected(obj);
                    }
                });
        userMark(3,code);
    }

    private void initTop() {
        NeedTopFragment needTopFragment = new NeedTopFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("send_obj", needModel);
        needTopFragment.setArguments(arguments);
        // replace swaps out whatever fragment frame_need_top already holds instead of adding a
        // second one; the other sections work the same way.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_need_top, needTopFragment)
                .commit();
    }

    private void initDetail() {
        NeedInfoFragment needInfoFragment = new NeedInfoFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("send_obj", needModel);
        needInfoFragment.setArguments(arguments);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_need, needInfoFragment)
                .commit();
    }

    private void initRecommend() {
        // Joins subject, label and city with commas. For example, subject A, label B and city C
        // give "A,B,C". String concatenation writes a null part as "null".
        String key = needModel.getSubject() + "," + needModel.getLabel() + "," + needModel.getCity();
        NeedRecommendFragment recommendFragment = new NeedRecommendFragment();
        Bundle arguments = new Bundle();
        arguments.putString("send_obj", key);
        recommendFragment.setArguments(arguments);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_recommend, recommendFragment)
                .commit();
    }

    private void initComment() {
        CommentFragment commentFragment = new CommentFragment();
        Bundle arguments = new Bundle();
        // The comment section receives two codes: the need's own code and the code of the user
        // security record attached to the need.
        arguments.putString("send_obj", needModel.getCode());
        arguments.putString("send_obj_other", needModel.getUserSecurity().getCode());
        commentFragment.setArguments(arguments);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_comment, commentFragment)
                .commit();
    }

    @OnClick({R.id.to_comment, R.id.tv_comment})
    void toComment(View view) {
        if (needModel == null) {
            return;
        }

        // The dialog hands back the typed text and the chosen files. Emoji are stripped from the
        // text before it is stored in a new DiscussModel tied to this need's code.
        SendCommentImgDialog.creat((content, files) -> {
            content = StringUtils.filterEmoji(content);
            String finalContent = content;
            DiscussModel discussModel = new DiscussModel();
            discussModel.setContent(finalContent);
            discussModel.setCommunityCode(needModel.getCode());

            // Files are uploaded first, and the comment is posted afterwards inside flatMap so the
            // returned image list can be joined and attached. When the upload returns no data, the
            // comment is sent without imgs.
            UpdataFileUtil.upLoadObservable("", files)
                    .flatMap((Function<CommonResult<List<String>>, ObservableSource<CommonResult>>) result -> {

                        if (EmptyUtils.isNotEmpty(result.getData())) {
                            String s1 = EmptyUtils.listToString(result.getData());
                            discussModel.setImgs(s1);
                        }

                        return HttpHeper.get().caseService().addDiscuss(discussModel);
                    })
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack(true, NeedDetailActivity.this) {
                        @Override
                        public void onCallBackSuccess(Object data) {
                            showSuccessToast("评论成功");
                            // Posts "comment_update" for its subscribers. This activity listens
                            // only for "comment_count_update", so this post does not change its
                            // own counter.
                            RxEventProcessor.get().post("comment_update");
                        }
                    });
        }).show(getSupportFragmentManager());
    }

    @OnClick({R.id.tv_zan})
    void toStart() {
        if (needModel == null) {
            return;
        }
        Observable<CommonResult> addStart;
        // The request is chosen from the local star flag: a need that is already starred sends
        // removeStar, otherwise addStar is sent.
        if (needModel.isIsstar()) {
            addStart = HttpHeper.get().needService().removeStar(needModel.getCode());
        } else {
            addStart = HttpHeper.get().needService().addStar(needModel.getCode());
        }

        addStart.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack(true, NeedDetailActivity.this) {
                    @Override
                    public void onCallBackSuccess(Object data) {
                        // Local state changes only after the server call succeeds: the flag is
                        // flipped and the count moves with it. For example, a count of 10 that is
                        // not starred becomes starred with 11, and tapping again gives 10.
                        needModel.setIsstar(!needModel.isIsstar());
                        if (needModel.isIsstar()) {
                            needModel.setStarcount(needModel.getStarcount() + 1);
                        } else {
                            needModel.setStarcount(needModel.getStarcount() - 1);
                        }
                        tvZan.setSelected(needModel.isIsstar());
                        tvZan.setText(String.valueOf(needModel.getStarcount()));
                    }
                });
    }

    @OnClick(R.id.collect)
    void toCollect() {
        if (needModel == null) {
            return;
        }

        Observable<CommonResult> objectObservable;
        // The icon's selected state decides the request. Selected means cancel; otherwise the need
        // is collected as a "product" item with its code. On success the selected state is
        // flipped.
        if (collect.isSelected()) {
            objectObservable = HttpHeper.get().userService().cancleCollection(needModel.getCode());
        } else {
            objectObservable = HttpHeper.get().userService().collect(new CollectionModel("product", needModel.getCode()));
        }
        objectObservable
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack(true, this) {
                    @Override
                    public void onCallBackSuccess(Object obj) {
                        collect.setSelected(!collect.isSelected());
                    }
                });
    }

    /**
     * Called from the event subscription with the new count. The null check covers a call that
     * arrives after the views have been unbound.
     */
    void updateCommentCount(int count) {
        if (tvComment != null) {
            tvComment.setText(String.valueOf(count));
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy stops count events from reaching this activity once it
        // is being destroyed.
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }
    @OnClick(R.id.toChat)
    void chat() {
        // Chat requires an IM login. Without one, a failure dialog is shown and nothing is
        // requested.
        if (TIMManager.getInstance().getLoginStatus() != TIMManager.TIM_STATUS_LOGINED) {
            LoadSuccessAndFailDialog.showFail(this,"IM即时聊天还未登录");
            return;
        }
        // the detail request may not have finished yet
        if (needModel == null) {
            return;
        }
        CompanyModel companyModel = needModel.getCompany();
        // Both the company and its user security record are needed. The security code identifies
        // the callee in the call request, and the company code selects the company's users.
        if (companyModel!=null&& companyModel.getUserSecurity()!=null) {
            HttpHeper.get().companyService()
                    .getCompanyUsers(companyModel.getCode(),0)
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<List<UserEntity>>(true, this) {
                        @Override
                        public void onCallBackSuccess(List<UserEntity> obj) {
                            if(obj==null)
                                return;
                            // With exactly one company user, a chat with that user opens directly,
                            // and the call request is sent without waiting for or reading its
                            // result. Any other count, including zero, lets the user choose in
                            // SelectServiceDialog with type "0".
                            if(obj.size()==1){
                                String userCode=obj.get(0).getCode();
                                String userName = obj.get(0).getUserBasic().getNikename();

                                HttpHeper.get().chartService()
                                        .call(companyModel.getUserSecurity().getCode(),"0", companyModel.getCode())
                                        .compose(getThread())
                                        .compose(bindToLifecycle())
                                        .subscribe();
                                IMfuction.getInstance().tochat(userCode,userName);
                            }
                            else{
                                SelectServiceDialog selectServiceDialog=new SelectServiceDialog();
                                selectServiceDialog.setUserEntities(obj);
                                selectServiceDialog.setType("0");
                                selectServiceDialog.show(getSupportFragmentManager());
                            }
                        }
                    });

        } else {
            showToast("获取不到用户id");
        }
    }
}
