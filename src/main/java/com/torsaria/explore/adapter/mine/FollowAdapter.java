/*
 * Lists follow relations in item_follow rows for either the user's own follows (state 0) or the
 * users who follow them (state 1), choosing which user of each FollowBox.DataBean to show. Each
 * row shows that user's round avatar, nickname, type name and a follow button whose text and
 * selected state depend on mutual following and on state. Button taps go to a FollowAction
 * listener with the shown user's phone number. Tapping the avatar opens that user's home page
 * through AppConfig.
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

/**
 * 我的关注
 */
public class FollowAdapter extends BaseQuickAdapter<FollowBox.DataBean, BaseViewHolder> implements LoadMoreModule {

    private Context context;
    /**
     * Defaults to 0. It is read during convert, so rows already bound keep the old mode until they
     * are rebound.
     */
    private int state;

    public FollowAdapter(Context context, List<FollowBox.DataBean> data) {
        super(R.layout.item_follow, data);
        this.context = context;
    }

    /**
     * While no listener is set, button taps are ignored.
     */
    private FollowAction followAction;

    public interface FollowAction{
        void cancleFollow(String phone);
        void follow(String phone);
    }

    public void setFollowAction(FollowAction followAction) {
        this.followAction = followAction;
    }

    /**
     * @param state 0 我的关注 1 关注我的
     */
    public void setState(int state) {
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FollowBox.DataBean item) {
        ImageView head = helper.getView(R.id.head);
        // State 0 shows getUserFollow(); any other state shows getUser().
        UserEntity user = state == 0 ? item.getUserFollow() : item.getUser();
        GlideApp.with(context).load(user.getUserBasic().getHeadportrait())
                .circleHead()
                .into(head);
        TextView isFollow = helper.getView(R.id.isFollow);
        isFollow.setVisibility(View.VISIBLE);
        // A mutual follow shows a selected "mutual" button. Otherwise state 0 shows a selected
        // "followed" button, and any other state shows an unselected "follow" button.
        if (item.isIsf()) {
            isFollow.setSelected(true);
            isFollow.setText("互相关注");
        } else {
            if (state == 0) {
                isFollow.setSelected(true);
                isFollow.setText("已关注");
            } else {
                isFollow.setSelected(false);
                isFollow.setText("关注");
            }
        }
        isFollow.setOnClickListener(e -> {
            if (null == followAction) {
                return;
            }
            // This matches the display: every selected case cancels the follow, and only the
            // unselected case calls follow.
            if (item.isIsf() || (state == 0)) {
                followAction.cancleFollow(user.getPhonenumber());
            } else {
                followAction.follow(user.getPhonenumber());
            }
        });


        helper.setText(R.id.name, user.getUserBasic().getNikename())
                .setText(R.id.type, StringUtils.getUserTypeName(user.getType()));

        // Opens the home page with the shown user's code and type, so navigation follows the same
        // state-based choice as the display.
        helper.getView(R.id.head).setOnClickListener(
                e -> AppConfig.getInstance().toHomePage(context, user.getCode(), user.getType()));
    }
}
