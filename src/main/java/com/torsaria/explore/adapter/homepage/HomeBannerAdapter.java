/*
 * Feeds BannerModel items to the banner carousel. Each page inflates item_banner_img, binds its
 * image view through ButterKnife, and loads the model's file URL into it with Glide.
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
import com.torsaria.explore.model.company.BannerModel;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<BannerModel, HomeBannerAdapter.BannerViewHolder> {
   private Context context;
    public HomeBannerAdapter(Context context,List<BannerModel> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the parent's layout parameters apply
        // and the carousel adds the page itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_img, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerModel data, int position, int size) {
        // Every bind reloads the URL, so a reused page always shows the current model's image.
        GlideApp.with(context).load(data.getFileInfo().getUrl()).into(holder.imageView);
    }


    class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView imageView;
        public BannerViewHolder(View itemView) {
            super(itemView);
            // This call fills imageView from the item view; the holder cannot use imageView before
            // it runs.
            ButterKnife.bind(this,itemView);
        }
    }
}
