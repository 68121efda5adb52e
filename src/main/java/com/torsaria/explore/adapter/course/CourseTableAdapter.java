/*
 * Lists each CourseModel of a group as a numbered row with its title and one price tag. Tapping a
 * row opens AudioAndVideoActivity with the whole model.
 */
package com.torsaria.explore.adapter.course;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.course.AudioAndVideoActivity;
import com.torsaria.explore.model.course.CourseModel;

import java.util.List;

public class CourseTableAdapter extends BaseQuickAdapter<CourseModel, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public CourseTableAdapter(Context context, List<CourseModel> data) {
        super(R.layout.item_course_group_tab, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseModel item) {
        // The number shown is the adapter position plus one, so the first row reads "1".
        holder.setText(R.id.index, String.valueOf(holder.getAdapterPosition() + 1))
                .setText(R.id.title, item.getTitle());

        View free = holder.getView(R.id.tv_free);
        View payed = holder.getView(R.id.tv_payed);
        View needpay = holder.getView(R.id.tv_needpay);

        // All three tags are hidden first, so a recycled row never keeps a tag from another
        // course, and an unmatched price type leaves none visible.
        free.setVisibility(View.GONE);
        payed.setVisibility(View.GONE);
        needpay.setVisibility(View.GONE);

        // 按价格类型显示对应标签
        if (TextUtils.equals(item.getStudyGroup().getPricetype(), "0"))
            free.setVisibility(View.VISIBLE);
        else if (TextUtils.equals(item.getStudyGroup().getPricetype(), "1"))
            needpay.setVisibility(View.VISIBLE);
        else if (TextUtils.equals(item.getStudyGroup().getPricetype(), "3"))
            payed.setVisibility(View.VISIBLE);

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, AudioAndVideoActivity.class);
            intent.putExtra("send_obj", item);
            context.startActivity(intent);
        });
    }
}
