/*
 * Shows RoomUrl entries as image-and-title rows in item_live_url, and opens an entry's url in
 * LoadwebActivity when it is tapped.
 */
package com.torsaria.explore.adapter.live;

import android.content.Intent;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.other.LoadwebActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.live.RoomUrl;

public class RoomUrlAdapter extends BaseQuickAdapter<RoomUrl,BaseViewHolder> {
    public RoomUrlAdapter() {
        super(R.layout.item_live_url);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomUrl item) {
        ImageView img = helper.getView(R.id.custom_img);
        // The image is center-cropped to fill the custom_img view.
        GlideApp.with(getContext()).load(item.getImgurl()).centerCrop().into(img);
        helper.setText(R.id.custom_title,item.getTitle());
        helper.itemView.setOnClickListener(v -> {
            // The target activity receives the page address under the url extra and the caption
            // under the title extra. The Intent is started from the adapter's getContext().
            Intent intent = new Intent(getContext(), LoadwebActivity.class);
            intent.putExtra("url",item.getUrl());
            intent.putExtra("title",item.getTitle());
            getContext().startActivity(intent);
        });
    }
}
