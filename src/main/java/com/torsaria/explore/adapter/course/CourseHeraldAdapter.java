/*
 * Binds each CourseNoticeModel to an item_course_herald row with its cover, title, time, address
 * and a type icon. Tapping the row opens CourseHeraldActivity with the whole model.
 */
package com.torsaria.explore.adapter.course;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.course.CourseHeraldActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.course.CourseNoticeModel;

import java.util.List;

public class CourseHeraldAdapter extends BaseQuickAdapter<CourseNoticeModel, BaseViewHolder> {

    /**
     * The Context given to the constructor is used for the image load and the activity start
     * instead of the adapter's own getContext().
     */
    private Context context;

    public CourseHeraldAdapter(Context context, List<CourseNoticeModel> data) {
        super(R.layout.item_course_herald, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseNoticeModel item) {
        ImageView coverImg = holder.getView(R.id.coverImg);
        //封面
        GlideApp.with(context).load(item.getImg()).into(coverImg);
        // Type 0 selects icon_course_notice_type_0; any other type value selects
        // icon_course_notice_type_1.
        holder.setText(R.id.title, item.getTitle())
                .setText(R.id.course_time, item.getTime())
                .setText(R.id.course_address, item.getAddress())
                .setImageResource(R.id.iv_notice_type, item.getType() == 0 ? R.mipmap.icon_course_notice_type_0 : R.mipmap.icon_course_notice_type_1);

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, CourseHeraldActivity.class);
            // The whole notice object is passed as the "send_obj" extra, so the detail screen
            // needs no further lookup.
            intent.putExtra("send_obj", item);
            context.startActivity(intent);
        });
    }
}
