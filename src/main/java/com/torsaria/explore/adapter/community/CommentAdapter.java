/*
 * Shows the comments of one post and handles the actions on each comment. Every comment row has an
 * avatar, name, time, like count, text, an image grid and a preview of up to two replies. Liking,
 * deleting and replying call HttpHeper's case service on an IO thread and deliver results to
 * CommonCallBack on the main thread. Liking flips the local star flag and count after the server
 * succeeds, and deleting removes the row from the adapter's data. A reply uploads any chosen
 * images first, then posts a comment_update event instead of changing this list. Tapping the reply
 * preview opens the reply screen.
 */
package com.torsaria.explore.adapter.community;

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
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.util.UpdataFileUtil;
import com.torsaria.explore.view.dialog.LoadSuccessAndFailDialog;
import com.torsaria.explore.view.dialog.PopupDialog;
import com.torsaria.explore.view.dialog.SendCommentImgDialog;
import com.tkk.api.RxEventProcessor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<DiscussBox, BaseViewHolder> implements LoadMoreModule {

    /**
     * Compared with each commenter's code to decide whether to show the author badge. It is also
     * forwarded to the reply screen.
     */
    private String dynamicCode;

    public CommentAdapter(List<DiscussBox> data, String dynamicCode) {
        super(R.layout.item_comment_img_txt, data);
        this.dynamicCode = dynamicCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscussBox mItem) {
        // DiscussBox wraps the comment and its list of replies. This binding uses the comment, and
        // initReply uses the replies.
        final DiscussModel item = mItem.getDiscuss();
        ImageView head = helper.getView(R.id.head);
        View isAuthor = helper.getView(R.id.isAuthor);
        View toReply = helper.getView(R.id.to_reply);
        View toDelete = helper.getView(R.id.to_delete);
        TextView zan = helper.getView(R.id.tv_zan);
        RecyclerView picRecycler = helper.getView(R.id.picRecycler);
        // The like view's selected state mirrors whether the current user has starred this
        // comment.
        zan.setSelected(item.isIsstar());
        GlideApp.with(getContext())
                .load(item.getDiscussUserSecurity().getUserBasic().getHeadportrait())
                .circleHead()
                .into(head);
        helper.setText(R.id.name, item.getDiscussUserSecurity().getUserBasic().getNikename())
                .setText(R.id.time, item.getAddftime())
                .setText(R.id.tv_zan, String.valueOf(item.getStar()))
                .setText(R.id.content, StringUtils.unicode2String(item.getContent()));
        // The delete button appears only on comments written by the logged-in user, matched by
        // user code.
        if (TextUtils.equals(AppConfig.getInstance().getUser().getCode(), item.getDiscussUserSecurity().getCode())) {
            toDelete.setVisibility(View.VISIBLE);
        } else {
            toDelete.setVisibility(View.GONE);
        }
        // The author badge shows when the commenter's code equals the dynamicCode given to the
        // constructor.
        if (TextUtils.equals(item.getDiscussUserSecurity().getCode(), dynamicCode)) {
            isAuthor.setVisibility(View.VISIBLE);
        } else {
            isAuthor.setVisibility(View.GONE);
        }
        ArrayList<String> pics = EmptyUtils.stringsToList(item.getImgs());
//显示图片
        picRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // A new three-column grid and ChosePicAdapter are created on every bind. pics may be empty
        // when the comment has no images.
        picRecycler.setAdapter(new ChosePicAdapter(pics, getContext(), false));

        // Fills or hides the reply preview for this item before the listeners are attached.
        initReply(helper, mItem);
        // The request depends on the current flag. A starred comment sends removeDiscussStar, and
        // an unstarred one sends addDiscussStar.
        zan.setOnClickListener(v -> {
            (item.isIsstar() ? HttpHeper.get().caseService().removeDiscussStar(item.getCode()) : HttpHeper.get().caseService().addDiscussStar(item.getCode()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonCallBack(true, getContext()) {
                        @Override
                        public void onCallBackSuccess(Object o) {
                            // The flag and count change only after the server accepts. For
                            // example, an unstarred comment with 4 likes becomes starred with 5.
                            // notifyDataSetChanged then rebinds the rows so the like view picks up
                            // both.
                            item.setIsstar(!item.isIsstar());
                            if (item.isIsstar()) {
                                item.setStar(item.getStar() + 1);
                            } else {
                                item.setStar(item.getStar() - 1);
                            }
                            notifyDataSetChanged();
                        }
                    });
        });

        head.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), PersonActivity.class);
            i.putExtra("send_obj", item.getDiscussUserSecurity().getCode());
            getContext().startActivity(i);
        });
        toDelete.setOnClickListener(v -> {
            // Deletion asks for confirmation first. Only the confirm button's listener sends
            // deleteDiscuss, and the cancel listener is null.
            PopupDialog.create(
                    getContext(),
                    "提示",
                    "删除后不可恢复，请确认删除",
                    "取消",
                    null,
                    "确认",
                    view -> {
                        HttpHeper.get()
                                .caseService()
                                .deleteDiscuss(item.getCode())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CommonCallBack(true, getContext()) {
                                    @Override
                                    public void onCallBackSuccess(Object o) {
                                        LoadSuccessAndFailDialog.showSuccess(CommentAdapter.this.getContext(), "删除成功");
                                        // The position is read when the response arrives, so it
                                        // reflects the row's current place in the data rather than
                                        // its place at click time.
                                        int adapterPosition = helper.getAdapterPosition();
                                        getData().remove(adapterPosition);
                                        // When the list becomes empty a full refresh is used;
                                        // otherwise only the removed row is notified.
                                        if (getData().size() == 0) {
                                            notifyDataSetChanged();
                                        } else {
                                            notifyItemRemoved(adapterPosition);
                                        }
                                    }
                                });
                    },
                    true,
                    false,
                    false
            ).show();
        });

        toReply.setOnClickListener(v -> {
            // The dialog returns the text and local image paths, and emoji are filtered out of the
            // text before it is sent.
            SendCommentImgDialog.creat((s, imgPaths) -> {
                String content = StringUtils.filterEmoji(s);
                DiscussModel model = new DiscussModel();
                model.setContent(content);
                // The reply targets this comment: its code goes into communityCode, and its
                // author's code goes into the reply-user record.
                model.setCommunityCode(item.getCode());
                UserEntity user = new UserEntity();
                user.setCode(item.getDiscussUserSecurity().getCode());
                model.setReplyUserSecurity(user);
                // flatMap makes addDiscuss wait for the upload, so an upload error skips the post.
                // Any returned upload data is joined with listToString into the model's imgs.
                UpdataFileUtil
                        .upLoadObservable("", imgPaths)
                        .flatMap(result -> {
                            if (EmptyUtils.isNotEmpty(result.getData())) {
                                model.setImgs(EmptyUtils.listToString(result.getData()));
                            }
                            return HttpHeper.get().caseService().addDiscuss(model);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonCallBack(true, getContext()) {
                            @Override
                            public void onCallBackSuccess(Object o) {
                                LoadSuccessAndFailDialog.showSuccess(CommentAdapter.this.getContext(), "回复成功");
                                // This list is not updated here. A comment_update event is posted
                                // on RxEventProcessor for the screens listening for it.
                                RxEventProcessor.get().post("comment_update");
                            }
                        });
            }).show(((BaseActivity) getContext()).getSupportFragmentManager());
        });
    }

    /**
     * Builds the reply preview. It is hidden when there are no replies. Otherwise it shows up to
     * the first two replies as text lines, plus the more indicator when there are three or more.
     * Tapping the area opens ReplyActivity with the comment and dynamicCode.
     */
    private void initReply(BaseViewHolder helper, DiscussBox mItem) {
        View llReply = helper.getView(R.id.ll_reply);
        TextView tvReply1 = helper.getView(R.id.tv_reply_1);
        TextView tvReply2 = helper.getView(R.id.tv_reply_2);
        TextView replyMore = helper.getView(R.id.reply_more);
        List<DiscussModel> replys = mItem.getDiscusses();
        //非空判断，没有就隐藏
        if (replys == null || replys.size() == 0) {
            llReply.setVisibility(View.GONE);
        } else {
            llReply.setVisibility(View.VISIBLE);
            // All three views are reset to hidden because the holder may have shown a comment with
            // more replies.
            tvReply1.setVisibility(View.GONE);
            tvReply2.setVisibility(View.GONE);
            replyMore.setVisibility(View.GONE);
            //设置回复与点击事件
            //回复1,#999999
            if (replys.size() > 0) {
                tvReply1.setVisibility(View.VISIBLE);
                DiscussModel reply = replys.get(0);
                String content = StringUtils.unicode2String(reply.getContent());
                String name = reply.getDiscussUserSecurity().getUserBasic().getNikename();
                String fromCode = reply.getDiscussUserSecurity().getCode();
                String toName = reply.getReplyUserSecurity().getUserBasic().getNikename();
                String toCode = reply.getReplyUserSecurity().getCode();
                // The reply-to part is added only when the reply targets someone else. For
                // example, name A replying to B gives "A 回复 B: text", and the gray span covers its
                // first 6 characters.
                if (!TextUtils.equals(fromCode, toCode)) {
                    name += " 回复 " + toName;
                }
                SpannableString string = new SpannableString(name + ": " + content);
                StringUtils.toColor(string, 0, name.length(), Color.parseColor("#999999"));
                tvReply1.setText(string);
            }

            // The second reply gets the same formatting as the first.
            if (replys.size() > 1) {
                tvReply2.setVisibility(View.VISIBLE);
                DiscussModel reply = replys.get(1);
                String content = StringUtils.unicode2String(reply.getContent());
                String name = reply.getDiscussUserSecurity().getUserBasic().getNikename();
                String fromCode = reply.getDiscussUserSecurity().getCode();
                String toName = reply.getReplyUserSecurity().getUserBasic().getNikename();
                String toCode = reply.getReplyUserSecurity().getCode();
                if (!TextUtils.equals(fromCode, toCode)) {
                    name += " 回复 " + toName;
                }
                SpannableString string = new SpannableString(name + ": " + content);
                StringUtils.toColor(string, 0, name.length(), Color.parseColor("#999999"));
                tvReply2.setText(string);
            }
            //查看更多
            if (replys.size() > 2) {
                replyMore.setVisibility(View.VISIBLE);
            }
            //回复跳转
            llReply.setOnClickListener(v -> {
                Intent i = new Intent(getContext(), ReplyActivity.class);
                // putExtra accepts the DiscussModel object itself, so the type must be
                // Serializable or Parcelable for this to compile.
                i.putExtra("send_obj", mItem.getDiscuss());
                i.putExtra("send_obj_other", dynamicCode);
                getContext().startActivity(i);
            });

        }
    }
}
