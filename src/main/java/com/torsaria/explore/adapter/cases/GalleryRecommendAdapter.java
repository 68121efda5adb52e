/*
 * Binds inspiration items to a recommend-grid row that shows a title, a cover taken from the first
 * entry of the item's image list, and up to two hashtag chips. Tapping the subject chip opens the
 * tag screen with the item's free subject under send_obj. Tapping the label chip opens the same
 * screen with the first label under send_obj_other. Tapping the row opens the detail screen with
 * the item's code. Load-more support comes from the LoadMoreModule interface.
 */
package com.torsaria.explore.adapter.cases;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.cases.GalleryDetailActivity;
import com.torsaria.explore.activity.cases.GalleryTagActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.cases.InspirationModel;
import com.torsaria.explore.util.EmptyUtils;

import java.util.ArrayList;

public class GalleryRecommendAdapter extends BaseQuickAdapter<InspirationModel, BaseViewHolder>
        implements LoadMoreModule {
    public GalleryRecommendAdapter() {
        super(R.layout.item_gallery_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InspirationModel item) {
        ImageView coverImg = helper.getView(R.id.coverImg);
        TextView typeTag = helper.getView(R.id.type_tag);
        TextView styleTag = helper.getView(R.id.style_tag);
        // Both lists are split from the item's string fields by EmptyUtils, and the null checks
        // below cover a missing or empty source.
        ArrayList<String> imgs = EmptyUtils.stringsToList(item.getImgs());
        ArrayList<String> labels = EmptyUtils.stringsToList(item.getLabel());
        helper.setText(R.id.title, item.getTitle());
        // With no images the cover gets only the imgHit color, so a reused holder does not keep
        // the previous item's cover.
        if (imgs == null || imgs.size() == 0) {
            GlideApp.with(getContext()).load(R.color.imgHit).into(coverImg);
        } else {
            GlideApp.with(getContext())
                    .load(imgs.get(0))
                    .placeholder(R.color.imgHit)
                    .error(R.color.imgHit)
                    .into(coverImg);
        }
        // Each chip is hidden when its value is missing and made visible again otherwise, because
        // holders are reused across items. For example, a free subject X shows as #X.
        if (TextUtils.isEmpty(item.getFreesubject())) {
            typeTag.setVisibility(View.GONE);
        } else {
            typeTag.setText("#" + item.getFreesubject());
            typeTag.setVisibility(View.VISIBLE);
        }
        if (labels == null || labels.size() == 0) {
            styleTag.setVisibility(View.GONE);
        } else {
            styleTag.setText("#" + labels.get(0));
            styleTag.setVisibility(View.VISIBLE);
        }
        typeTag.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), GalleryTagActivity.class);
            i.putExtra("send_obj", item.getFreesubject());
            getContext().startActivity(i);
        });
        styleTag.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), GalleryTagActivity.class);
            // labels is captured from this bind. The chip is visible only when labels holds at
            // least one entry.
            i.putExtra("send_obj_other", labels.get(0));
            getContext().startActivity(i);
        });
        helper.itemView.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), GalleryDetailActivity.class);
            i.putExtra("send_obj", item.getCode());
            getContext().startActivity(i);
        });
    }
}
