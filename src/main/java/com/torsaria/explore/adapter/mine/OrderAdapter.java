/*
 * Shows orders in a list with several row types, choosing the layout from each OrderModel's item
 * type. Types 1 and 2 share item_order_need but no data is bound for them. Type 3 is a course
 * order, and types 4 and 0 use the mall layout. Each order's body is turned into a typed object by
 * a Gson round trip, as a CourseGroup or a PointOrderBox, before binding. Row clicks start course,
 * goods-detail or logistics screens, passing the relevant code under the "send_obj" extra.
 */
package com.torsaria.explore.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.course.CourseGroupActivity;
import com.torsaria.explore.activity.mall.LogisticsActivity;
import com.torsaria.explore.activity.mall.PointGoodsDetailActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.course.CourseGroup;
import com.torsaria.explore.model.mall.PointOrderBox;
import com.torsaria.explore.model.mine.OrderModel;
import com.torsaria.explore.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseMultiItemQuickAdapter<OrderModel, BaseViewHolder> implements LoadMoreModule {
    /**
     * These values must match the item types the OrderModels report, because convert switches on
     * helper.getItemViewType().
     */
    public static final int NEEDS_URGENT = 1;
    public static final int SEE_NEEDS = 2;
    public static final int SEE_STUDY = 3;
    private static final int JF_GOODS = 4;
    private Context context;

    public OrderAdapter(Context context, List<OrderModel> data) {
        super(data);
        addItemType(NEEDS_URGENT, R.layout.item_order_need);
        addItemType(SEE_NEEDS, R.layout.item_order_need);
        addItemType(SEE_STUDY, R.layout.item_order_course);
        addItemType(JF_GOODS, R.layout.item_order_mall);
        // Type 0 also gets the mall layout. Through the default branch in convert it also gets the
        // mall binding.
        addItemType(0, R.layout.item_order_mall);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderModel item) {
        switch (helper.getItemViewType()) {
            // Rows of these two types are inflated but left as the layout defines them; nothing is
            // bound.
            case NEEDS_URGENT:
            case SEE_NEEDS:
                break;
            case SEE_STUDY:
                initCourseOrder(helper, item);
                break;
            // Covers JF_GOODS and type 0, and any other type that has been registered.
            default:
                initMallOrder(helper, item);
        }
    }

    private void initCourseOrder(BaseViewHolder helper, OrderModel item) {
        // A paytype of "shb" shows the app_money string. Any other value, including null, shows
        // "元" (yuan), because TextUtils.equals accepts null.
        String payType = "";
        if (TextUtils.equals("shb", item.getData().getPaytype())) {
            payType = context.getResources().getString(R.string.app_money);
        } else {
            payType = "元";
        }
        Gson mGson = new Gson();
        // The body is written back to JSON and parsed as a CourseGroup, which turns whatever
        // generic shape it was held in into the typed model. A null body becomes "null", which
        // Gson parses to null, so the method returns before binding anything.
        CourseGroup group = mGson.fromJson(mGson.toJson(item.getBody()), CourseGroup.class);
        if (group == null) {
            return;
        }
        helper.setText(R.id.type, group.getType())
                .setText(R.id.title, group.getTitle())
                .setText(R.id.teacherName, group.getTeachername())
                .setText(R.id.payNumber, item.getData().getPrice())
                .setText(R.id.payType, payType)
                .setText(R.id.orderTime, item.getData().getAddtime())
                .setText(R.id.orderNo, item.getData().getOrderno());

        ImageView teacherHead = helper.getView(R.id.teacherHead);
        ImageView coverImg = helper.getView(R.id.coverImg);

        GlideApp.with(context)
                .load(group.getTeacherheadurl())
                .circleHead()
                .into(teacherHead);
        GlideApp.with(context)
                .load(group.getIndeximgurl())
                .into(coverImg);

        // Tapping anywhere on the row opens CourseGroupActivity for this course group's code.
        helper.itemView.setOnClickListener(
                clickView -> {
                    Intent intent = new Intent(context, CourseGroupActivity.class);
                    intent.putExtra("send_obj", group.getCode());
                    context.startActivity(intent);
                }
        );
    }

    private void initMallOrder(BaseViewHolder helper, OrderModel item) {
        Gson mGson = new Gson();
        // Uses the same JSON round trip as the course rows. A null body ends binding early here
        // too.
        PointOrderBox box = mGson.fromJson(mGson.toJson(item.getBody()), PointOrderBox.class);
        if (box == null) {
            return;
        }
        helper.setText(R.id.priceNumber, item.getData().getPrice())
                .setText(R.id.orderTime, item.getData().getAddtime())
                .setText(R.id.orderNo, item.getData().getOrderno())
                .setText(R.id.title, box.getIntegralGoods().getTitle());
        ImageView img = helper.getView(R.id.img);

        TextView wuliuNo = helper.getView(R.id.wuliuNo);
        View toLook = helper.getView(R.id.toLook);
        View rlInfo = helper.getView(R.id.rl_info);
        // An empty or null courier number shows "还未发货" (not yet shipped) and hides the tracking
        // link. Otherwise the number is shown and the link becomes visible.
        if (TextUtils.isEmpty(box.getKdd())) {
            wuliuNo.setText("还未发货");
            toLook.setVisibility(View.GONE);
        } else {
            wuliuNo.setText(box.getKdd());
            toLook.setVisibility(View.VISIBLE);
        }
        ArrayList<String> imgs = EmptyUtils.stringsToList(box.getIntegralGoods().getImgs());
        // With no goods images, the imgHit colour is loaded so a recycled row does not keep an old
        // picture.
        if (EmptyUtils.isNotEmpty(imgs)) {
            GlideApp.with(context)
                    .load(imgs.get(0))
                    .into(img);
        } else {
            GlideApp.with(context)
                    .load(R.color.imgHit)
                    .into(img);
        }
        // Opens the points-goods detail page with the action set to "order", passing the goods
        // code rather than the order number.
        rlInfo.setOnClickListener(v -> {
            Intent intent = new Intent(context, PointGoodsDetailActivity.class);
            intent.setAction("order");
            intent.putExtra("send_obj", box.getIntegralGoods().getCode());
            context.startActivity(intent);
        });
        // Passes the courier number to LogisticsActivity. This view is only visible when that
        // number is non-empty.
        toLook.setOnClickListener(v -> {
            Intent intent = new Intent(context, LogisticsActivity.class);
            intent.putExtra("send_obj", box.getKdd());
            context.startActivity(intent);
        });
    }
}
