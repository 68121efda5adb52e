/*
 * Binds FollowBox.DataBean entries to item_follow rows, showing a round avatar, nickname and user
 * type name. The state set through setState decides which of the two users in each entry is shown:
 * 0 shows getUserFollow, and any other value shows getUser. Tapping the avatar opens that user's
 * home page through AppConfig. The isFollow marker is hidden on every bind.
 */
package com.torsaria.explore.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.mine.FollowBox;
import com.torsaria.explore.util.StringUtils;

import java.util.List;

public class PersonFollowAdapter extends BaseQuickAdapter<FollowBox.DataBean, BaseViewHolder> implements LoadMoreModule {
    private Context context;
    private FollowAction followAction;
    /**
     * Starts at 0. It should be set before rows are bound, because changing it only affects rows
     * bound afterwards.
     */
    private int state;

    public PersonFollowAdapter(Context context, List<FollowBox.DataBean> data) {
        super(R.layout.item_follow, data);
        this.context = context;
    }

    public void setFollowAction(FollowAction followAction) {
        this.followAction = followAction;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowBox.DataBean item) {
        ImageView head = helper.getView(R.id.head);
        UserEntity entity;
        // For example, with state 0 the row shows item.getUserFollow(), and with state 1 it shows
        // item.getUser().
        if (state == 0) {
            entity = item.getUserFollow();
        } else {
            entity = item.getUser();
        }
        GlideApp.with(context)
                .load(entity.getUserBasic().getHeadportrait())
                .circleHead()
                .into(head);

        TextView isFollow = helper.getView(R.id.isFollow);
        // Always hidden in these rows, including when a recycled view had it visible.
        isFollow.setVisibility(View.GONE);
        helper.setText(R.id.name, entity.getUserBasic().getNikename())
                .setText(R.id.type, StringUtils.getUserTypeName(entity.getType()));

        // Passes both the code and the type of the shown user, so the home page opened matches
        // that user's kind.
        head.setOnClickListener(v->{
            AppConfig.getInstance().toHomePage(context,entity.getCode(),entity.getType());
        });
    }

    public interface FollowAction {
        void follow(String code);

        void cancleFollow(String code);
    }


}
