/*
 * 回复详情: one comment of a post (or a need, or a course) at the top, and the replies to it below, page
 * by page (community/discussListByPage with the comment's code, as replies are stored under it). "to_reply"
 * answers the comment itself; a reply sent here or from a row ("reply_list_update") reloads the list.
 * Extras: send_obj = the comment (DiscussModel), send_obj_other = the code of the post's author (may be
 * absent), which marks the author's rows.
 */
package com.torsaria.explore.activity.community;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.community.ReplyAdapter;
import com.torsaria.explore.adapter.other.ChosePicAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.community.DiscussBBox;
import com.torsaria.explore.model.community.DiscussBox;
import com.torsaria.explore.model.community.DiscussModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.util.UpdataFileUtil;
import com.torsaria.explore.view.dialog.SendCommentImgDialog;
import com.tkk.api.RxEventProcessor;

import java.util.List;

/**
 * Loads the replies under one comment, page by page, below a header that shows the comment.
 * Sending a reply posts an event that this activity (bound in init, unbound in onDestroy) answers
 * by reloading.
 */
@ActivityInfo(layout = R.layout.activity_reply)
public class ReplyActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.to_reply)
    TextView toReply;

    /**
     * The comment's code is both the key of the reply list and the communityCode of each reply
     * sent from here.
     */
    private DiscussModel discuss;
    private ReplyAdapter replyAdapter;
    /**
     * The zero-based page last requested; a failed load-more rolls it back.
     */
    private int page;

    @Override
    protected void init() {
        setTitle("回复详情");
        // This registration must be paired with unBind in onDestroy.
        RxEventProcessor.get().bind(this);
        discuss = (DiscussModel) getIntent().getSerializableExtra("send_obj");
        String authorCode = getIntent().getStringExtra("send_obj_other");

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty, and authorCode lets it mark the author's rows.
        replyAdapter = new ReplyAdapter(null, authorCode);
        // ReplyAdapter counts its rows from 1: the comment is always the first row
        replyAdapter.addHeaderView(initHead(authorCode));
        // The header stays visible when the reply list is empty.
        replyAdapter.setHeaderWithEmptyEnable(true);
        recycler.setAdapter(replyAdapter);
        // Load-more does not fire while the first page fails to fill the screen.
        replyAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        replyAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false, false));
        refresh.setOnRefreshListener(() -> loadData(true, false));

        UserEntity user = discuss.getDiscussUserSecurity();
        if (user != null && user.getUserBasic() != null) {
            // The button names the comment's writer; without one it keeps its layout text.
            toReply.setText("回复 " + user.getUserBasic().getNikename());
        }
        loadData(true, true);
    }

    /**
     * The comment being answered, shown above its replies.
     */
    private View initHead(String authorCode) {
        // The recycler is passed only for layout params; the view is not attached here, because
        // addHeaderView does that.
        View head = LayoutInflater.from(this).inflate(R.layout.head_reply_comment, recycler, false);
        ImageView headImg = head.findViewById(R.id.head);
        TextView name = head.findViewById(R.id.name);
        TextView time = head.findViewById(R.id.time);
        TextView content = head.findViewById(R.id.content);
        View isAuthor = head.findViewById(R.id.isAuthor);
        RecyclerView picRecycler = head.findViewById(R.id.picRecycler);

        UserEntity user = discuss.getDiscussUserSecurity();
        if (user != null) {
            if (user.getUserBasic() != null) {
                GlideApp.with(this)
                        .load(user.getUserBasic().getHeadportrait())
                        .circleHead()
                        .into(headImg);
                name.setText(user.getUserBasic().getNikename());
            }
            // TextUtils.equals treats two nulls as equal, so the mark appears only when the codes
            // match that way.
            isAuthor.setVisibility(TextUtils.equals(user.getCode(), authorCode) ? View.VISIBLE : View.GONE);
        }
        time.setText(discuss.getAddftime());
        // The content is decoded with unicode2String before display.
        content.setText(StringUtils.unicode2String(discuss.getContent()));
        picRecycler.setNestedScrollingEnabled(false);
        // Three columns of pictures, with nested scrolling off so the grid does not scroll inside
        // the outer list.
        picRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        picRecycler.setAdapter(new ChosePicAdapter(EmptyUtils.stringsToList(discuss.getImgs()), this, false));
        return head;
    }

    private void loadData(boolean isFresh, boolean showLoading) {
        if (isFresh) {
            page = 0;
        } else {
            page++;
        }
        // Replies are requested under the comment's code, not the post's.
        HttpHeper.get().caseService().getDiscuss(discuss.getCode(), page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<DiscussBBox>(showLoading, this) {
                    @Override
                    public void onCallBackSuccess(DiscussBBox box) {
                        refresh.setRefreshing(false);
                        // Either the box or its data may be null.
                        List<DiscussBox> list = box == null ? null : box.getData();
                        if (isFresh) {
                            // A refresh replaces the rows, and with a null list it clears them;
                            // load-more appends only a non-null list.
                            replyAdapter.setList(list);
                        } else if (list != null) {
                            replyAdapter.addData(list);
                        }
                        // A null page, or one shorter than PAGE_COUNT, ends load-more.
                        if (list == null || list.size() < AppCode.PAGE_COUNT) {
                            replyAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            replyAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        // The base class's error handling runs first.
                        super.onCallBackError();
                        refresh.setRefreshing(false);
                        // After a failed load-more, the page is decremented so a retry requests
                        // the same page.
                        if (!isFresh) {
                            page--;
                            replyAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    @OnClick(R.id.to_reply)
    void toReply() {
        SendCommentImgDialog.creat((text, imgs) -> {
            // The reply points at the comment through communityCode, the same code loadData
            // queries, so it shows up on the next reload.
            DiscussModel reply = new DiscussModel();
            reply.setContent(StringUtils.filterEmoji(text));
            reply.setCommunityCode(discuss.getCode());
            UserEntity replyUser = new UserEntity();
            // Only the commenter's code is copied into the replied-to user.
            if (discuss.getDiscussUserSecurity() != null) {
                replyUser.setCode(discuss.getDiscussUserSecurity().getCode());
            }
            reply.setReplyUserSecurity(replyUser);
            // Images are uploaded first. flatMap sends the reply only after the upload result
            // arrives, writing the returned paths into imgs when there are any.
            UpdataFileUtil.upLoadObservable("", imgs)
                    .flatMap(result -> {
                        if (EmptyUtils.isNotEmpty(result.getData())) {
                            reply.setImgs(EmptyUtils.listToString(result.getData()));
                        }
                        return HttpHeper.get().caseService().addDiscuss(reply);
                    })
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack(true, this) {
                        @Override
                        public void onCallBackSuccess(Object data) {
                            showSuccessToast("回复成功");
                            // The event triggers updateList here and in any other bound
                            // subscriber.
                            RxEventProcessor.get().post("reply_list_update");
                        }
                    });
        }).show(getSupportFragmentManager());
    }

    // Called through ReplyActivity_SUBSCRIBE_INFO on "reply_list_update"
    void updateList() {
        // Reloads from page 0 without the loading indicator.
        loadData(true, false);
    }

    @Override
    protected void onDestroy() {
        // The activity is unbound before super.onDestroy, so no event reaches it after
        // destruction.
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }
}
