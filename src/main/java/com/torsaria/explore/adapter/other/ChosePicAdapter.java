/*
 * Grid of pictures. Shown pictures (canDelete false: a question's, an answer's, a post's or a
 * comment's images from the server) open the picture viewer GalleryPicActivity at the tapped one.
 * Picked pictures (canDelete true: a comment being written) carry a delete button that removes
 * the path from the caller's own list, and open LookPicActivity.
 */
package com.torsaria.explore.adapter.other;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.cases.GalleryPicActivity;
import com.torsaria.explore.activity.other.LookPicActivity;
import com.torsaria.explore.app.base.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class ChosePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    private boolean canDelete;

    public ChosePicAdapter(List<String> paths, Context context, boolean canDelete) {
        super(R.layout.item_chose_pic, paths);
        this.context = context;
        this.canDelete = canDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView img = helper.getView(R.id.img);
        GlideApp.with(context).load(item)
                .placeholder(R.color.imgHit)
                .error(R.color.imgHit)
                .into(img);
        helper.setVisible(R.id.img_delete, canDelete);
        helper.getView(R.id.img_delete).setOnClickListener(v -> {
            int pos = helper.getAdapterPosition() - getHeaderLayoutCount();
            if (pos >= 0 && pos < getData().size()) {
                removeAt(pos);
            }
        });
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, canDelete ? LookPicActivity.class : GalleryPicActivity.class);
            intent.putExtra("startPos", helper.getAdapterPosition() - getHeaderLayoutCount());
            intent.putStringArrayListExtra("imgUrls", new ArrayList<>(getData()));
            context.startActivity(intent);
        });
    }
}
