/*
 * Binds comment replies into item_reply rows through BaseQuickAdapter, with LoadMoreModule adding
 * paging. convert fills avatar, nickname, time, decoded content and level, and a tap on the avatar
 * opens the commenter's home page through AppConfig.
 */
package com.torsaria.explore.adapter.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.cases.CommentModel;
import com.torsaria.explore.util.StringUtils;

import java.util.List;

public class ReplyAdapter extends BaseQuickAdapter<CommentModel, BaseViewHolder> implements LoadMoreModule {


    /**
     * When false the level label is hidden; only the three-argument constructor can set it.
     */
    private boolean showLevel = false;
    private Context context;

    public ReplyAdapter(Context context, @Nullable List<CommentModel> data) {
        super(R.layout.item_reply, data);
        this.context = context;
    }

    public ReplyAdapter(Context context, @Nullable List<CommentModel> data, boolean showLevel) {
        super(R.layout.item_reply, data);
        this.context = context;
        this.showLevel = showLevel;
    }

    /**
     * Expects each comment's user security and its basic info to be non-null, since they are read
     * without checks.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommentModel item) {

        ImageView head = helper.getView(R.id.head);

        GlideApp.with(context)
                .load(item.getUserSecurity().getUserBasic().getHeadportrait())
                .circleHead()
                .into(head);

        // Content passes through StringUtils.unicode2String before display; the level text is
        // built even when the label is then hidden.
        helper.setText(R.id.name, item.getUserSecurity().getUserBasic().getNikename())
                .setText(R.id.creatTime, item.getAddftime())
                .setText(R.id.content, StringUtils.unicode2String(item.getContent()))
                .setText(R.id.level, "lv." + item.getUserSecurity().getQaalevel());

        helper.findView(R.id.level).setVisibility(showLevel ? View.VISIBLE : View.GONE);

        // The listener is replaced on every bind, so a recycled row always opens the profile of
        // the comment it currently shows, by code and type.
        head.setOnClickListener(v -> {
            AppConfig.getInstance().toHomePage(context, item.getUserSecurity().getCode(), item.getUserSecurity().getType());
        });
    }


}
