/*
 * Binds LiveInfo entries to item_live_room rows and switches each row between a live state and a
 * waiting state by the item's type. It then sets the cover, the circular host avatar, the host
 * nickname and the title.
 */
package com.torsaria.explore.adapter.live;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.live.LiveInfo;
import com.torsaria.explore.util.TimeUtils;

public class LiveRoomAdapter extends BaseQuickAdapter<LiveInfo, BaseViewHolder> {

    public LiveRoomAdapter() {
        super(R.layout.item_live_room);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveInfo item) {
        ImageView cover = helper.getView(R.id.coverImg);
        ImageView head = helper.getView(R.id.head_img);
        View isWait = helper.getView(R.id.v_is_wait);
        View isLiving = helper.getView(R.id.v_is_living);
        // Type 0 shows the live marker and viewer count. Type 1 shows the waiting marker and start
        // time. Other values change neither marker's visibility.
        if (item.getType() == 0){
            isLiving.setVisibility(View.VISIBLE);
            isWait.setVisibility(View.GONE);
            helper.setText(R.id.look_count, item.getSeecount() + "人观看");
        }else if(item.getType() == 1){
            isLiving.setVisibility(View.GONE);
            isWait.setVisibility(View.VISIBLE);
            // starttime must match yyyy-MM-dd HH:mm:ss to be parsed before dateToStr4 reformats it
            // for display.
            helper.setText(R.id.start_time,TimeUtils.dateToStr4(TimeUtils.stringToDate(item.getStarttime(),"yyyy-MM-dd HH:mm:ss")));
        }
        GlideApp.with(getContext()).load(item.getIndeximg()).centerCrop().into(cover);
        // The user security and basic info objects must be non-null, since both are dereferenced
        // directly.
        GlideApp.with(getContext()).load(item.getUserSecurity().getUserBasic().getHeadportrait()).circleHead().into(head);
        helper.setText(R.id.name, item.getUserSecurity().getUserBasic().getNikename())
                .setText(R.id.title, item.getTitle());
        helper.itemView.setOnClickListener(v -> {

        });
    }

}
