/*
 * Shows a list of image URLs; tapping one opens InspirationPictureActivity with that URL as the
 * send_obj extra.
 */
package com.torsaria.explore.adapter.cases;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.cases.InspirationPictureActivity;
import com.torsaria.explore.app.base.GlideApp;

import java.util.ArrayList;

public class CaseImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Activity context;
    private ArrayList<String> urls;

    public CaseImgAdapter(Activity context, ArrayList<String> urls) {
        super(R.layout.item_case_img, urls);
        this.context = context;
        // The urls field is never null: a null argument is replaced by an empty list.
        this.urls = urls == null ? new ArrayList<>() : urls;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView img = helper.getView(R.id.img);
        // Loads at the source's own size (Integer.MIN_VALUE is Glide's SIZE_ORIGINAL) and caches
        // the decoded resource on disk as WEBP at quality 10.
        GlideApp.with(context)
                .load(item)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(Integer.MIN_VALUE)
                .encodeFormat(Bitmap.CompressFormat.WEBP)
                .encodeQuality(10)
                .into(img);
        // The tapped row's own URL string is passed, not its position.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, InspirationPictureActivity.class);
            intent.putExtra("send_obj", item);
            context.startActivity(intent);
        });
    }
}
