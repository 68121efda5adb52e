/*
 * Binds LiveInfo entries to item_person_live_back rows with load-more support. Each row gets a
 * center-cropped cover, a circular host avatar, a viewer count, the host nickname and the title.
 */
package com.torsaria.explore.adapter.live;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.live.LiveInfo;

public class PersonLiveBackAdapter extends BaseQuickAdapter<LiveInfo,BaseViewHolder> implements LoadMoreModule {
    public PersonLiveBackAdapter() {
        super(R.layout.item_person_live_back);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveInfo item) {
        ImageView cover = helper.getView(R.id.coverImg);
        ImageView head = helper.getView(R.id.head_img);
        // The viewer count gets a fixed suffix, so a seecount of 35 shows as 35人观看.
        helper.setText(R.id.look_count, item.getSeecount() + "人观看");
        GlideApp.with(getContext()).load(item.getIndeximg()).centerCrop().into(cover);
        // Both getUserSecurity() and getUserBasic() are dereferenced directly, so an item lacking
        // either throws during binding.
        GlideApp.with(getContext()).load(item.getUserSecurity().getUserBasic().getHeadportrait()).circleHead().into(head);
        helper.setText(R.id.name, item.getUserSecurity().getUserBasic().getNikename())
                .setText(R.id.title, item.getTitle());
        helper.itemView.setOnClickListener(v -> {

        });
    }
}
