/*
 * Renders each DiscussBox as one comment row: the author's avatar, name, time, star count and
 * text, a three-column image grid, and up to two reply previews built by initReply. Taps on the
 * row start network calls through HttpHeper's course service; these run on the io scheduler and
 * return results on the main thread. Starring changes the bound DiscussModel in place and redraws
 * the list. Deleting removes the box from the adapter's own data. Replying uploads the images
 * first, then posts the reply and broadcasts "comment_update" through RxEventProcessor.
 */
package com.torsaria.explore.adapter.course;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.community.ReplyActivity;
import com.torsaria.explore.activity.homepage.PersonActivity;
import com.torsaria.explore.adapter.other.ChosePicAdapter;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.community.DiscussBox;
import com.torsaria.explore.model.community.DiscussModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.net.callback.CommonResult;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.util.UpdataFileUtil;
import com.torsaria.explore.view.dialog.LoadSuccessAndFailDialog;
import com.torsaria.explore.view.dialog.PopupDialog;
import com.torsaria.explore.view.dialog.SendCommentImgDialog;
import com.tkk.api.RxEventProcessor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CourseCommentAdapter extends BaseQuickAdapter<DiscussBox, BaseViewHolder> implements LoadMoreModule {
    /**
     * Every row uses item_comment_img_txt, and the list passed in becomes the adapter's data,
     * which the delete callback later shrinks in place.
     */
    public CourseCommentAdapter(List<DiscussBox> data) {
        super(R.layout.item_comment_img_txt, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscussBox data) {
        // The click lambdas below capture this object and change its star fields directly, so a
        // later rebind of the row shows the updated state.
        final DiscussModel discuss = data.getDiscuss();
        ImageView head = holder.getView(R.id.head);
        View isAuthor = holder.getView(R.id.isAuthor);
        View reply = holder.getView(R.id.to_reply);
        View delete = holder.getView(R.id.to_delete);
        TextView love = holder.getView(R.id.tv_zan);
        RecyclerView recyclerView = holder.getView(R.id.picRecycler);

        // The selected state follows isIsstar, so the like view shows whether the current user has
        // already starred this comment.
        love.setSelected(discuss.isIsstar());

        //头像
        GlideApp.with(getContext()).load(discuss.getDiscussUserSecurity().getUserBasic().getHeadportrait()).circleHead().into(head);
        // The stored content is passed through StringUtils.unicode2String before display, and the
        // reply previews in initReply do the same.
        holder.setText(R.id.name, discuss.getDiscussUserSecurity().getUserBasic().getNikename())
                .setText(R.id.time, discuss.getAddftime())
                .setText(R.id.tv_zan, String.valueOf(discuss.getStar()))
                .setText(R.id.content, StringUtils.unicode2String(discuss.getContent()));

        // The delete button shows only when the logged-in user's code equals the author's code.
        // Both branches set visibility because a recycled row would otherwise keep the button
        // state of a previous item.
        if (TextUtils.equals(AppConfig.getInstance().getUser().getCode(), discuss.getDiscussUserSecurity().getCode()))
            delete.setVisibility(View.VISIBLE);
        else
            delete.setVisibility(View.GONE);
        // The author badge is hidden for every row in this adapter.
        isAuthor.setVisibility(View.GONE);

        //九宫图
        ArrayList<String> pics = EmptyUtils.stringsToList(discuss.getImgs());
        // A new GridLayoutManager and ChosePicAdapter are set on every bind, so the nested grid
        // always reflects this item's images and not a recycled row's.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(new ChosePicAdapter(pics, getContext(), false));
        initReply(holder, data);

        //点赞
        love.setOnClickListener(v -> {
            // The request is chosen from the star flag at click time, not at bind time, so
            // repeated taps alternate between remove and add once each call succeeds.
            Observable<CommonResult> method;
            if (discuss.isIsstar())
                method = HttpHeper.get().courseService().removeDiscussStar(discuss.getCode());
            else
                method = HttpHeper.get().courseService().addDiscussStar(discuss.getCode());

            method.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonCallBack(true, getContext()) {
                        @Override
                        public void onCallBackSuccess(Object o) {
                            // The flag and count change only after the server reports success, and
                            // always in the same direction. For example, star 5 unstarred becomes
                            // starred with star 6, and a second tap brings it back to 5.
                            discuss.setIsstar(!discuss.isIsstar());
                            if (discuss.isIsstar())
                                discuss.setStar(discuss.getStar() + 1);
                            else
                                discuss.setStar(discuss.getStar() - 1);
                            notifyDataSetChanged();
                        }
                    });
        });

        //头像
        head.setOnClickListener(v -> {
            // The profile screen receives only the author's code under the "send_obj" key.
            Intent intent = new Intent(getContext(), PersonActivity.class);
            intent.putExtra("send_obj", discuss.getDiscussUserSecurity().getCode());
            getContext().startActivity(intent);
        });

        //删除自己的评论
        delete.setOnClickListener(v -> PopupDialog.create(getContext(), "提示", "删除后不可恢复，请确认删除", "取消", null, "确认",
                confirm -> HttpHeper.get().courseService().deleteDiscuss(discuss.getCode())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonCallBack(true, getContext()) {
                            @Override
                            public void onCallBackSuccess(Object o) {
                                // This success callback runs after the confirm button of the popup
                                // has completed the deleteDiscuss request.
                                LoadSuccessAndFailDialog.showSuccess(getContext(), "删除成功");
                                // The position is looked up by object when the request finishes,
                                // because rows may have shifted while it ran. A result of -1 means
                                // the box is already gone, so nothing is removed.
                                int position = getData().indexOf(data);
                                if (position < 0)
                                    return;
                                getData().remove(position);
                                // When the last comment is removed the whole list is refreshed;
                                // otherwise only the removed row is notified.
                                if (getData().size() == 0)
                                    notifyDataSetChanged();
                                else
                                    notifyItemRemoved(position);
                            }
                        }), true, false, false).show());

        // On send, the reply text is emoji-filtered and a new DiscussModel is built. Its
        // communityCode is this discussion's code and its reply target carries the author's code.
        // Showing the dialog casts the context to BaseActivity, so the adapter must be created
        // with a BaseActivity context.
        reply.setOnClickListener(v -> SendCommentImgDialog.creat((comment, imgs) -> {
                    comment = StringUtils.filterEmoji(comment);
                    DiscussModel discussModel = new DiscussModel();
                    discussModel.setContent(comment);
                    discussModel.setCommunityCode(discuss.getCode());
                    UserEntity replyTo = new UserEntity();
                    replyTo.setCode(discuss.getDiscussUserSecurity().getCode());
                    discussModel.setReplyUserSecurity(replyTo);
                    // The images are uploaded first. flatMap sets imgs from the upload result only
                    // when that list is non-empty, then chains addDiscuss, so the reply is posted
                    // only after the upload succeeds.
                    UpdataFileUtil.upLoadObservable("", imgs)
                            .flatMap(commonResult -> {
                                if (EmptyUtils.isNotEmpty(commonResult.getData()))
                                    discussModel.setImgs(EmptyUtils.listToString(commonResult.getData()));

                                return HttpHeper.get().courseService().addDiscuss(discussModel);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonCallBack(true, getContext()) {
                                @Override
                                public void onCallBackSuccess(Object o) {
                                    LoadSuccessAndFailDialog.showSuccess(getContext(), "回复成功");
                                    // The adapter does not insert the new reply itself; screens
                                    // listening for "comment_update" are expected to reload the
                                    // data.
                                    RxEventProcessor.get().post("comment_update");
                                }
                            });
                }
        ).show(((BaseActivity) getContext()).getSupportFragmentManager()));
    }

    /**
     * Fills the reply area with at most two reply previews and shows a "more" marker when there
     * are over two. The area is hidden when the reply list is null or empty.
     */
    private void initReply(BaseViewHolder holder, DiscussBox data) {
        View ll_reply = holder.getView(R.id.ll_reply);
        TextView tv_reply_1 = holder.getView(R.id.tv_reply_1);
        TextView tv_reply_2 = holder.getView(R.id.tv_reply_2);
        TextView reply_more = holder.getView(R.id.reply_more);
        List<DiscussModel> reply = data.getDiscusses();

        if (reply == null || reply.size() == 0) {
            ll_reply.setVisibility(View.GONE);
            return;
        } else {
            // All three reply views are reset to GONE before being shown again, because the row
            // views are recycled.
            ll_reply.setVisibility(View.VISIBLE);
            tv_reply_1.setVisibility(View.GONE);
            tv_reply_2.setVisibility(View.GONE);
            reply_more.setVisibility(View.GONE);
        }

        if (reply != null && reply.size() > 0) {
            tv_reply_1.setVisibility(View.VISIBLE);
            DiscussModel item = reply.get(0);
            String content = StringUtils.unicode2String(item.getContent());
            String send = item.getDiscussUserSecurity().getUserBasic().getNikename();
            String from = item.getDiscussUserSecurity().getCode();
            String to = item.getReplyUserSecurity().getUserBasic().getNikename();
            String nameTo = item.getReplyUserSecurity().getCode();

            // When the replier's code differs from the target's code, the prefix becomes sender,
            // the reply word, then target. "A" replying to "B" with "hi" gives "A 回复 B: hi".
            if (!TextUtils.equals(from, nameTo))
                send = send + " " + "回复" + " " + to;

            String temp = send + ": " + content;
            SpannableString span = new SpannableString(temp);
            // Only the name prefix is coloured. In the example above, send has length 6, so
            // characters 0 to 6 take the colour and ": hi" keeps the default.
            StringUtils.toColor(span, 0, send.length(), Color.parseColor("#999999"));
            tv_reply_1.setText(span);
        }

        // The second preview is built with the same prefix and colour rules as the first.
        if (reply != null && reply.size() > 1) {
            tv_reply_2.setVisibility(View.VISIBLE);
            DiscussModel item = reply.get(1);
            String content = StringUtils.unicode2String(item.getContent());
            String send = item.getDiscussUserSecurity().getUserBasic().getNikename();
            String from = item.getDiscussUserSecurity().getCode();
            String to = item.getReplyUserSecurity().getUserBasic().getNikename();
            String nameTo = item.getReplyUserSecurity().getCode();

            if (!TextUtils.equals(from, nameTo))
                send = send + " " + "回复" + " " + to;

            String temp = send + ": " + content;
            SpannableString span = new SpannableString(temp);
            StringUtils.toColor(span, 0, send.length(), Color.parseColor("#999999"));
            tv_reply_2.setText(span);
        }

        // With five replies, for example, the first two are previewed and the "more" marker
        // appears.
        if (reply != null && reply.size() > 2) {
            reply_more.setVisibility(View.VISIBLE);
        }

        //显示更多
        ll_reply.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), ReplyActivity.class);
            intent.putExtra("send_obj", data.getDiscuss());
            getContext().startActivity(intent);
        });
    }
}
