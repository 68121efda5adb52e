/*
 * Shows course results with two row kinds chosen by each CourseModel's item type. Type 0 rows
 * display a course with its title and cover and open AudioAndVideoActivity. Type 1 rows use
 * item_empty with a cancel button. That button confirms through a popup, calls cancleCollection,
 * and on success drops the item from the adapter's data.
 */
package com.torsaria.explore.adapter.course;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.course.AudioAndVideoActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.course.CourseModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.dialog.PopupDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CourseSearchAdapter extends BaseMultiItemQuickAdapter<CourseModel, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public CourseSearchAdapter(Context context, List<CourseModel> data) {
        // BaseMultiItemQuickAdapter picks the layout from each item's type, so every CourseModel
        // must report 0 or 1 for one of the two registered layouts to apply.
        super(data);
        addItemType(0, R.layout.item_course_search);
        addItemType(1, R.layout.item_empty);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseModel item) {
        // Any view type other than 0 is treated as the cancel row and needs a view with id cancel
        // in its layout.
        if (holder.getItemViewType() == 0)
            initView(holder, item);
        else
            holder.getView(R.id.cancel).setOnClickListener(v -> PopupDialog.create(context, "提示", "确定取消这条收藏吗", "确定",
                    confirm -> HttpHeper.get().userService().cancleCollection(item.getCode())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonCallBack(true, context) {
                                @Override
                                public void onCallBackSuccess(Object o) {
                                    // The item is removed by object and the whole list is
                                    // refreshed, so positions of the remaining rows are
                                    // recomputed.
                                    getData().remove(item);
                                    notifyDataSetChanged();
                                }
                            }), "取消", null, true, false, false).show());
    }

    /**
     * Binds a course row: the title, the cover loaded with the stored context, and a tap that
     * passes the whole model to AudioAndVideoActivity.
     */
    private void initView(BaseViewHolder holder, CourseModel item) {
        ImageView coverImg = holder.getView(R.id.coverImg);
        holder.setText(R.id.title, item.getTitle());

        //封面
        GlideApp.with(context).load(item.getIndeximgurl()).into(coverImg);

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AudioAndVideoActivity.class);
            intent.putExtra("send_obj", item);
            getContext().startActivity(intent);
        });
    }
}
