/*
 * Feeds a banner carousel from a list of image URL strings, with the item layout fixed by the
 * chosen constructor. onBindView loads each URL into the holder's image with Glide and rounds its
 * corners when isRadius is set.
 */
package com.torsaria.explore.adapter.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.takepicture.GlideCircleTransform;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class StringBannerAdapter extends BannerAdapter<String, StringBannerAdapter.BannerViewHolder> {

    private Context context;
    private int layoutId;
    /**
     * Read on every bind, so setRadius affects only items bound after the call. It is false until
     * set.
     */
    private boolean isRadius;

    public void setRadius(boolean radius) {
        isRadius = radius;
    }

    public StringBannerAdapter(Context context, List<String> mDatas) {
        super(mDatas);
        this.context = context;
        this.layoutId = R.layout.item_banner_img;
    }

    public StringBannerAdapter(Context context, List<String> mDatas, boolean otherStyle) {
        super(mDatas);
        this.context = context;
        this.layoutId = R.layout.item_banner_img_other;
    }

    /**
     * Any layout passed here needs a view with id img, or the ButterKnife binding throws when a
     * holder is created.
     */
    public StringBannerAdapter(Context context, List<String> mDatas, int layoutId) {
        super(mDatas);
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {

        if(isRadius){
           // The corner radius is 4dp, turned into pixels by DisplayUtil.dip2px before
           // GlideCircleTransform.corners uses it.
           GlideApp.with(context).load(data).transform(GlideCircleTransform.corners(DisplayUtil.dip2px(context, 4)))
                    .into(holder.imageView);
       }else {
           // Without the flag the image loads with no transform.
           GlideApp.with(context)
                   .load(data)
                   .into(holder.imageView);
       }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }


    }
}
