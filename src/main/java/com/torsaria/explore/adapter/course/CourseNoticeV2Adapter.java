/*
 * Binds each CourseNoticeModel to an item_course_notice card with a cover image with 2dp rounded
 * corners and a title. Rows have no click handler.
 */
package com.torsaria.explore.adapter.course;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.course.CourseNoticeModel;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.takepicture.GlideCircleTransform;

import java.util.List;

public class CourseNoticeV2Adapter extends BaseQuickAdapter<CourseNoticeModel, BaseViewHolder> {
    public CourseNoticeV2Adapter(List<CourseNoticeModel> data) {
        super(R.layout.item_course_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseNoticeModel item) {
        ImageView coverImg = holder.getView(R.id.coverImg);

        //封面
        GlideApp.with(getContext())
                .load(item.getImg())
                .transform(GlideCircleTransform.corners(DisplayUtil.dip2px(getContext(), 2)))
                .into(coverImg);
        // The time field always shows the fixed text "敬请期待", whatever the model holds.
        holder.setText(R.id.title, item.getTitle())
                .setText(R.id.time, "敬请期待");
    }
}
