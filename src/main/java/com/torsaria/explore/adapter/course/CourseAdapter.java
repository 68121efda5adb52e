/*
 * Binds each course group to a list card showing the cover, title, study count, lesson count,
 * teacher name and slogan, plus a new badge derived from the creation time. A tap opens the course
 * group screen with the group code under send_obj. Implementing LoadMoreModule enables the adapter
 * library's load-more support for paging this list.
 */
package com.torsaria.explore.adapter.course;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.course.CourseGroupActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.course.CourseGroup;
import com.torsaria.explore.util.TimeUtils;

import java.util.Date;

public class CourseAdapter extends BaseQuickAdapter<CourseGroup, BaseViewHolder> implements LoadMoreModule {

    public CourseAdapter() {
        super(R.layout.item_course);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseGroup item) {
        ImageView coverImg = helper.getView(R.id.coverImg);
        ImageView transImg = helper.getView(R.id.transImg);
        ImageView is_new = helper.getView(R.id.is_new);
        GlideApp.with(getContext()).load(item.getIndeximgurl()).centerCrop().into(coverImg);
        transImg.setImageResource(R.drawable.shape_white_corner_4dp);

        // Courses created within the last week are marked as new
        if (TextUtils.isEmpty(item.getCreate_time())) {
            is_new.setVisibility(View.GONE);
        } else {
            // The gap is counted from the parsed creation time to now. For example, a gap of 6
            // shows the badge while a gap of 7 or more hides it, and a missing creation time hides
            // it outright.
            int day = TimeUtils.getGapCount(TimeUtils.strToDate(item.getCreate_time()), new Date());
            if (day < 7) {
                is_new.setVisibility(View.VISIBLE);
            } else {
                is_new.setVisibility(View.GONE);
            }
        }


        // The counts are joined into strings before setText, so they appear as text rather than
        // being passed as integer arguments.
        helper.setText(R.id.course_title, item.getTitle())
                .setText(R.id.study_number, item.getSeecount() + "人学习过")
                .setText(R.id.child_number, item.getKscount() + "课时")
                .setText(R.id.teacherName, item.getTeachername())
                .setText(R.id.teacherLabel, item.getTeacherslogan());
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CourseGroupActivity.class);
            intent.putExtra("send_obj", item.getCode());
            getContext().startActivity(intent);
        });

    }


}
