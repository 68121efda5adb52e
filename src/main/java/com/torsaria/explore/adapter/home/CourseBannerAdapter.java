/*
 * Feeds course groups to a banner carousel, inflating the same image layout for every page and
 * loading each group's index image, with a fallback colour when the load fails. Tapping a page
 * opens CourseGroupActivity with the group's code in the "send_obj" extra. Holder views are filled
 * by ButterKnife when each holder is built, so they are ready before binding.
 */
package com.torsaria.explore.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.course.CourseGroupActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.course.CourseGroup;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class CourseBannerAdapter extends BannerAdapter<CourseGroup, CourseBannerAdapter.BannerViewHolder> {
    private Context context;
    /**
     * Fixed layout for every page; onCreateHolder does not use viewType to choose another one.
     */
    private int layoutId;

    public CourseBannerAdapter(Context context, List<CourseGroup> banners) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(banners);
        this.context = context;
        this.layoutId = R.layout.item_banner_img_other;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder bannerViewHolder, CourseGroup data, int position, int size) {
        GlideApp.with(context)
                .load(data.getIndeximgurl())
                .error(R.color.imgHit)
                .into(bannerViewHolder.imageView);
        // The listener is set again on every bind, replacing the one from the page this recycled
        // holder last showed, so a tap opens the group that is bound now.
        bannerViewHolder.imageView.setOnClickListener(view -> {
            Intent intent = new Intent(context, CourseGroupActivity.class);
            intent.putExtra("send_obj", data.getCode());
            context.startActivity(intent);
        });
    }

    /**
     * ButterKnife.bind in the constructor fills imageView through the generated binding class, so
     * the field is set before onBindView uses it.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
