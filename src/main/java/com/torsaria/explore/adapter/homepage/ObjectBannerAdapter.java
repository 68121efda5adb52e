/*
 * Feeds a banner carousel from BannerModel items. onCreateHolder inflates the layout picked by the
 * constructor, and onBindView loads the item's file URL with Glide and installs a tap handler. The
 * handler maps the item's relationtype to a detail screen and passes relationcode to it under the
 * send_obj extra. Items missing either value, or with an unknown type, do nothing on tap.
 */
package com.torsaria.explore.adapter.homepage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.company.BrandDeatilActivity;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.activity.course.CourseGroupActivity;
import com.torsaria.explore.activity.homepage.GoodsDetailActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.company.BannerModel;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ObjectBannerAdapter extends BannerAdapter<BannerModel, ObjectBannerAdapter.BannerViewHolder> {

    private Context context;
    /**
     * Set only in the constructors. The layout must contain a view with id img, which the holder
     * binding requires.
     */
    private int layoutId;

    public ObjectBannerAdapter(Context context, List<BannerModel> mDatas) {
        super(mDatas);
        this.context = context;
        this.layoutId = R.layout.item_banner_img;
    }

    public ObjectBannerAdapter(Context context, List<BannerModel> mDatas, boolean otherStyle) {
        super(mDatas);
        this.context = context;
        this.layoutId = R.layout.item_banner_img_other;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView attaches the item itself; parent
        // only supplies the layout params.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerModel data, int position, int size) {
        // Items without fileInfo get neither an image load nor a click listener.
        if (data != null && data.getFileInfo() != null) {
            GlideApp.with(context)
                    .load(data.getFileInfo().getUrl())
                    .error(R.mipmap.img_needs_top)
                    .into(holder.imageView);
            holder.itemView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(data.getRelationtype()) && !TextUtils.isEmpty(data.getRelationcode())) {
                    Intent intent = new Intent();
                    // For example, relationtype "3" with relationcode "G7" opens
                    // GoodsDetailActivity with send_obj set to "G7". Types "1", "2" and "4" open
                    // the company, brand and course group screens.
                    switch (data.getRelationtype()) {
                        case "1":
                            intent.setClass(context, CompanyActivity.class);
                            break;
                        case "2":
                            intent.setClass(context, BrandDeatilActivity.class);
                            break;
                        case "3":
                            intent.setClass(context, GoodsDetailActivity.class);
                            break;
                        case "4":
                            intent.setClass(context, CourseGroupActivity.class);
                            break;
                        default:
                            // An unknown type leaves the lambda before any Intent is started.
                            return;
                    }
                    intent.putExtra("send_obj",data.getRelationcode());
                    context.startActivity(intent);
                }
            });
        }
    }



    class BannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // Fills imageView through this holder's ButterKnife binding.
            ButterKnife.bind(this,itemView);
        }


    }
}
