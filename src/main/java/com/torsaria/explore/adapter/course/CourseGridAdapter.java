/*
 * Binds each CourseGroup into a grid cell with its title, teacher name and a cover image with 2dp
 * rounded corners. A "new" badge is shown when the group is recent, and tapping the cell opens
 * CourseGroupActivity with the group's code.
 */
package com.torsaria.explore.adapter.course;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.course.CourseGroupActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.course.CourseGroup;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.TimeUtils;
import com.torsaria.explore.util.takepicture.GlideCircleTransform;

import java.util.Date;
import java.util.List;

public class CourseGridAdapter extends BaseQuickAdapter<CourseGroup, BaseViewHolder> implements LoadMoreModule {
    public CourseGridAdapter(List<CourseGroup> data) {
        super(R.layout.item_course_group_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseGroup item) {
        ImageView coverImg = holder.getView(R.id.coverImg);
        ImageView isNew = holder.getView(R.id.is_new);
        holder.setText(R.id.title, item.getTitle())
                .setText(R.id.teacherName, item.getTeachername());

        // An empty or null create_time hides the badge without parsing. Every branch sets
        // visibility because a recycled cell could otherwise keep another group's badge.
        if (TextUtils.isEmpty(item.getCreate_time()))
            isNew.setVisibility(View.GONE);
        else {
            // The creation string is parsed by TimeUtils.strToDate and compared against the
            // current time.
            Date t1 = TimeUtils.strToDate(item.getCreate_time());
            Date t2 = new Date();
            // The badge is shown only while TimeUtils.getGapCount from creation to now is below 7.
            // A gap of 6 shows it; a gap of 7 or more hides it.
            if (TimeUtils.getGapCount(t1, t2) < 7)
                isNew.setVisibility(View.VISIBLE);
            else
                isNew.setVisibility(View.GONE);
        }

        //封面
        GlideApp.with(getContext())
                .load(item.getIndeximgurl())
                .transform(GlideCircleTransform.corners(DisplayUtil.dip2px(getContext(), 2)))
                .into(coverImg);

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CourseGroupActivity.class);
            intent.putExtra("send_obj", item.getCode());
            getContext().startActivity(intent);
        });
    }
}
