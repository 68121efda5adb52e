/*
 * Renders inspiration gallery search results as item_search_gallery rows with a cover image, title
 * and label tag, and opens GalleryDetailActivity for the tapped item. The constructor passes only
 * the layout, so rows come from data later given to the BaseQuickAdapter base.
 */
package com.torsaria.explore.adapter.other;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.cases.GalleryDetailActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.cases.InspirationModel;
import com.torsaria.explore.util.EmptyUtils;

import java.util.ArrayList;

public class SearchGalleryAdapter extends BaseQuickAdapter<InspirationModel, BaseViewHolder> implements LoadMoreModule {

    public SearchGalleryAdapter() {
        super(R.layout.item_search_gallery);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InspirationModel item) {
        ImageView coverImg = helper.getView(R.id.coverImg);
        TextView name = helper.getView(R.id.name);
        TextView style = helper.getView(R.id.style_tag);

        // The first entry that EmptyUtils.stringsToList yields from the first-image field becomes
        // the cover; with none, the Glide request is cleared and the drawable nulled so a recycled
        // row does not keep an earlier cover.
        ArrayList<String> thumbnails = EmptyUtils.stringsToList(item.getFirstimage());
        if (thumbnails != null && thumbnails.size() > 0)
            GlideApp.with(getContext())
                    .load(thumbnails.get(0))
                    .into(coverImg);
        else {
            GlideApp.with(getContext()).clear(coverImg);
            coverImg.setImageDrawable(null);
        }

        name.setText(item.getTitle());
        style.setText("#" + item.getLabel());

        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), GalleryDetailActivity.class);
            // The detail screen receives only the item code, under the send_obj key.
            intent.putExtra("send_obj", item.getCode());
            getContext().startActivity(intent);
        });

    }
}
