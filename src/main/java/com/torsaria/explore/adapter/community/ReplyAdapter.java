/*
 * Binds each DiscussBox in a reply thread to a row: avatar, name, time, like count, decoded
 * content, a three-column image grid and author badges. It also wires the like, delete and reply
 * actions. Each of these calls the case service on an io thread and handles the result on the main
 * thread through CommonCallBack. Like and delete change this adapter's own list and redraw it. A
 * successful reply only posts the "reply_list_update" event through RxEventProcessor.
 */
package com.torsaria.explore.adapter.community;

import android.content.Intent;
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

/**
 * 详细回复列表adapter
 */
public class ReplyAdapter extends BaseQuickAdapter<DiscussBox, BaseViewHolder> implements LoadMoreModule {

    /**
     * Compared with user codes: a row's poster or reply target gets the author badge when its code
     * equals this value.
     */
    private String dynamicCode;

    public ReplyAdapter(List<DiscussBox> data, String dynamicCode) {
        super(R.layout.item_reply_img_txt, data);
        this.dynamicCode = dynamicCode;
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscussBox discussBox) {
        DiscussModel discuss = discussBox.getDiscuss();
        int position = holder.getAdapterPosition() - 1;
        ImageView head = holder.getView(R.id.head);
        View isAuthorView = holder.getView(R.id.isAuthor);
        TextView otherNameView = holder.getView(R.id.other_name);
        TextView otherIsAuthorView = holder.getView(R.id.other_isAuthor);
        View toReplyView = holder.getView(R.id.to_reply);
        View toDeleteView = holder.getView(R.id.to_delete);
        TextView zanView = holder.getView(R.id.tv_zan);
        RecyclerView picRecycler = holder.getView(R.id.picRecycler);
        zanView.setSelected(discuss.isIsstar());
        GlideApp.with(getContext())
                .load(discuss.getDiscussUserSecurity().getUserBasic().getHeadportrait())
                .circleHead()
                .into(head);
        // Content passes through StringUtils.unicode2String before display; name and time are
        // shown as stored.
        holder.setText(R.id.name, discuss.getDiscussUserSecurity().getUserBasic().getNikename())
                .setText(R.id.time, discuss.getAddftime())
                .setText(R.id.tv_zan, String.valueOf(discuss.getStar()))
                .setText(R.id.content, StringUtils.unicode2String(discuss.getContent()));

        // Every branch sets visibility explicitly because rows are recycled, and a state left from
        // an earlier item would otherwise stick. Delete is offered only when the logged-in user's
        // code equals the poster's code.
        if (TextUtils.equals(AppConfig.getInstance().getUser().getCode(), discuss.getDiscussUserSecurity().getCode())) {
            toDeleteView.setVisibility(View.VISIBLE);
        } else {
            toDeleteView.setVisibility(View.GONE);
        }
        if (TextUtils.equals(discuss.getDiscussUserSecurity().getCode(), dynamicCode)) {
            isAuthorView.setVisibility(View.VISIBLE);
        } else {
            isAuthorView.setVisibility(View.GONE);
        }

        // When poster and reply target are the same user, the reply-to line and its badge are
        // hidden. Otherwise the line shows "回复 " plus the target's nickname, with the badge if the
        // target's code matches dynamicCode.
        if (TextUtils.equals(discuss.getDiscussUserSecurity().getCode(), discuss.getReplyUserSecurity().getCode())) {
            otherNameView.setVisibility(View.GONE);
            otherIsAuthorView.setVisibility(View.GONE);
        } else {
            otherNameView.setText("回复 " + discuss.getReplyUserSecurity().getUserBasic().getNikename());
            otherNameView.setVisibility(View.VISIBLE);
            if (TextUtils.equals(discuss.getReplyUserSecurity().getCode(), dynamicCode)) {
                otherIsAuthorView.setVisibility(View.VISIBLE);
            } else {
                otherIsAuthorView.setVisibility(View.GONE);
            }
        }

        //图片展示部分
        ArrayList<String> piclist = EmptyUtils.stringsToList(discuss.getImgs());
        // A new three-column GridLayoutManager and a new ChosePicAdapter are created on every
        // bind, replacing whatever the recycled row held.
        picRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        picRecycler.setAdapter(new ChosePicAdapter(piclist, getContext(), false));

        // The request is chosen from the like state at click time: remove when already liked, add
        // otherwise.
        zanView.setOnClickListener((view) -> {
            (discuss.isIsstar() ? HttpHeper.get().caseService().removeDiscussStar(discuss.getCode()) :
                    HttpHeper.get().caseService().addDiscussStar(discuss.getCode()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonCallBack<String>(true, getContext()) {
                        @Override
                        public void onCallBackSuccess(String result) {
                            // Local state changes only after the call succeeds. Example: star is 5
                            // and not liked, add succeeds, isstar becomes true and star becomes 6;
                            // a later successful remove brings it back to 5.
                            discuss.setIsstar(!discuss.isIsstar());
                            if (discuss.isIsstar()) {
                                discuss.setStar(discuss.getStar() + 1);
                            } else {
                                discuss.setStar(discuss.getStar() - 1);
                            }
                            notifyDataSetChanged();
                        }
                    });
        });

        head.setOnClickListener((v) -> {
            Intent intent = new Intent(getContext(), PersonActivity.class);
            intent.putExtra("send_obj", discuss.getDiscussUserSecurity().getCode());
            getContext().startActivity(intent);
        });

        toDeleteView.setOnClickListener((view) -> {
            // The delete request is sent only from the confirm button; the cancel button gets a
            // null listener.
            PopupDialog
                    .create(getContext(), "提示",
                            "删除后不可恢复，请确认删除",
                            "取消", null,
                            "确认",
                            (tview) -> {
                                HttpHeper.get().caseService().deleteDiscuss(discuss.getCode()).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new CommonCallBack<String>(true, getContext()) {
                                            @Override
                                            public void onCallBackSuccess(String result) {
                                                LoadSuccessAndFailDialog.showSuccess(getContext(), "删除成功");
                                                // The item is looked up again when the response
                                                // arrives, since rows may have moved or gone
                                                // meanwhile. If it is no longer in the list, nothing
                                                // changes.
                                                int index = getData().indexOf(discussBox);
                                                if (index < 0)
                                                    return;
                                                getData().remove(index);
                                                // Removing the last item triggers a full refresh.
                                                // Otherwise the removal is announced at index + 1,
                                                // one past its place in the data list.
                                                if (getData().size() == 0)
                                                    notifyDataSetChanged();
                                                else
                                                    notifyItemRemoved(index + 1);
                                            }
                                        });
                            }, true, false, false)
                    .show();
        });

        toReplyView.setOnClickListener((view) -> {
            // The reply is a new DiscussModel in the same community, addressed to this row's
            // poster by user code, with emoji stripped from the content first.
            SendCommentImgDialog.creat((content, imgPaths) -> {
                String contentTrue = StringUtils.filterEmoji(content);
                DiscussModel discussModel = new DiscussModel();
                discussModel.setContent(contentTrue);
                discussModel.setCommunityCode(discuss.getCommunityCode());
                UserEntity replayUser = new UserEntity();
                replayUser.setCode(discuss.getDiscussUserSecurity().getCode());
                discussModel.setReplyUserSecurity(replayUser);
                // Images upload first, and the discussion is posted inside flatMap only after the
                // upload emits. imgs is set only when URLs come back, joined by
                // EmptyUtils.listToString.
                UpdataFileUtil.upLoadObservable("", imgPaths)
                        .flatMap((urlImgs) -> {
                            if (EmptyUtils.isNotEmpty(urlImgs.getData()))
                                discussModel.setImgs(EmptyUtils.listToString(urlImgs.getData()));
                            return HttpHeper.get().caseService().addDiscuss(discussModel);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonCallBack<String>(true, getContext()) {
                            @Override
                            public void onCallBackSuccess(String result) {
                                LoadSuccessAndFailDialog.showSuccess(getContext(), "回复成功");
                                // The new reply is not added to this adapter's list; only the
                                // event is posted.
                                RxEventProcessor.get().post("reply_list_update");
                            }
                        });
            }).show(((BaseActivity) getContext()).getSupportFragmentManager());
        });
    }

}
