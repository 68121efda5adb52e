/*
 * Renders a list of course videos and marks the row whose code equals current_code as playing,
 * with an animated GIF in place of its index and a red title. Tapping a different row moves
 * current_code to that row's code and redraws every row so the old mark clears. It then hands the
 * tapped model to the registered SelectItemListener. A price-type string picks a badge icon for
 * each row.
 */
package com.torsaria.explore.adapter.course;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.course.CourseModel;

import java.util.List;

public class CourseVideoAdapter extends BaseQuickAdapter<CourseModel, BaseViewHolder> implements LoadMoreModule {

    /**
     * Code of the item shown as playing; it starts from the constructor argument and changes only
     * when a different row is tapped.
     */
    private String current_code;

    private SelectItemListener selectItem;

    public CourseVideoAdapter(List<CourseModel> data, String current_code) {
        super(R.layout.item_course_video_list, data);
        this.current_code = current_code;
    }

    public void setSelectItem(SelectItemListener selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseModel model) {
        TextView pos = (TextView) helper.getView(R.id.pos);
        ImageView iv_anim = (ImageView) helper.getView(R.id.iv_anim);
        TextView title = (TextView) helper.getView(R.id.title);
        ImageView iv_tip = (ImageView) helper.getView(R.id.iv_tip);
        title.setText(model.getTitle());
        // The index is 1-based, so the row at adapter position 0 reads "1".
        pos.setText(String.valueOf(helper.getAdapterPosition() + 1));
        if (TextUtils.equals(model.getCode(), current_code)) {
            pos.setVisibility(View.GONE);
            iv_anim.setVisibility(View.VISIBLE);
            title.setTextColor(Color.parseColor("#EB5353"));
            GlideApp.with(getContext()).asGif().load(R.drawable.gif_video_playing).into(iv_anim);
        } else {
            pos.setVisibility(View.VISIBLE);
            iv_anim.setVisibility(View.GONE);
            // Clearing the image drops a GIF that a recycled view may still hold from when it
            // showed the playing row.
            iv_anim.setImageResource(0);
            title.setTextColor(Color.parseColor("#333333"));
        }
        // Only price types "0", "1" and "3" set an icon; any other value leaves whatever icon the
        // recycled view held before.
        if (TextUtils.equals(model.getPricetype(), "0")) {
            iv_tip.setImageResource(R.mipmap.ic_course_free);
        } else if (TextUtils.equals(model.getPricetype(), "1")) {
            iv_tip.setImageResource(R.mipmap.ic_course_needpay);
        } else if (TextUtils.equals(model.getPricetype(), "3")) {
            iv_tip.setImageResource(R.mipmap.ic_course_payed);
        }

        helper.itemView.setOnClickListener(v -> {
            // Tapping the row that is already playing does nothing, so the listener is not fired
            // again for the same item.
            if (TextUtils.equals(model.getCode(), current_code)) {
                return;
            }
            current_code = model.getCode();
            // A full refresh is needed because both the previously marked row and the newly chosen
            // one must redraw.
            notifyDataSetChanged();
            if (selectItem != null) {
                selectItem.select(model);
            }
        });
    }

    /**
     * Receives the model of a newly chosen row, after current_code has already been updated and a
     * redraw requested.
     */
    public interface SelectItemListener {
        void select(CourseModel select);
    }
}
