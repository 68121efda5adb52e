/*
 * Binds each CourseGroup to an item_course_free card: the cover image with 2dp rounded corners and
 * the title. Tapping the card opens CourseGroupActivity for that group.
 */
package com.torsaria.explore.adapter.course;

import android.content.Intent;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.course.CourseGroupActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.course.CourseGroup;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.takepicture.GlideCircleTransform;

import java.util.List;

public class CourseFreeAdapter extends BaseQuickAdapter<CourseGroup, BaseViewHolder> implements LoadMoreModule {
    public CourseFreeAdapter(List<CourseGroup> data) {
        super(R.layout.item_course_free, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseGroup item) {
        ImageView coverImg = holder.getView(R.id.coverImg);

        //封面
        GlideApp.with(getContext())
                .load(item.getIndeximgurl())
                .transform(GlideCircleTransform.corners(DisplayUtil.dip2px(getContext(), 2)))
                .into(coverImg);
        holder.setText(R.id.title, item.getTitle());

        // Only the group's code is passed under "send_obj"; the opened screen gets nothing else
        // from this row.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CourseGroupActivity.class);
            intent.putExtra("send_obj", item.getCode());
            getContext().startActivity(intent);
        });
    }
}
