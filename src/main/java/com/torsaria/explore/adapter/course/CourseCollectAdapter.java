/*
 * Binds each collected course to a grid cell with a rounded cover, a title and a view count. A tap
 * opens the audio and video screen, passing the whole CourseModel under send_obj rather than just
 * a code. LoadMoreModule lets the list page in more collected courses.
 */
package com.torsaria.explore.adapter.course;

import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.course.AudioAndVideoActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.course.CourseModel;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.takepicture.GlideCircleTransform;

import java.util.List;

public class CourseCollectAdapter extends BaseQuickAdapter<CourseModel, BaseViewHolder> implements LoadMoreModule {

    public CourseCollectAdapter(List<CourseModel> list) {
        super(R.layout.item_course_group_grid, list);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseModel item) {
        ImageView coverImg = helper.getView(R.id.coverImg);

        // Appending an empty string turns the view count into text, so setText does not receive a
        // bare int.
        helper.setText(R.id.title, item.getTitle()).setText(R.id.read_number, item.getSeecount() + "");

        GlideApp.with(getContext()).load(item.getIndeximgurl())
                .transform(GlideCircleTransform.corners(DisplayUtil.dip2px(getContext(), 2)))
                .into(coverImg);


        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AudioAndVideoActivity.class);
            // Passing the object itself requires CourseModel to be Serializable or Parcelable for
            // this putExtra call to compile.
            intent.putExtra("send_obj", item);
            getContext().startActivity(intent);
        });
    }

}
