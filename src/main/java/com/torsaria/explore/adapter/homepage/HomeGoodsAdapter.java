/*
 * Home-page goods list. Each card shows the title, the price, a struck-through original price and
 * the first image with rounded corners, and tapping it opens GoodsDetailActivity for the goods
 * code. The corner transform is built once in the constructor and shared by every image load.
 */
package com.torsaria.explore.adapter.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.homepage.GoodsDetailActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.homepage.GoodsModel;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.takepicture.CornerTransform;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodsAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> implements LoadMoreModule {
  private CornerTransform cornerTransform;

    public HomeGoodsAdapter( List<GoodsModel> data,Context context) {
        super(R.layout.item_home_goods, data);

       // The radius is 4dp converted to pixels. The setExceptCorner flags on the next line are set
       // once and apply to every load.
       cornerTransform  = new CornerTransform(context, DisplayUtil.dip2px(context, 4));
        cornerTransform.setExceptCorner(false, false, true, true);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        ImageView img = helper.getView(R.id.img);
        TextView oldPrice = helper.getView(R.id.oldPrice);
        // ORing the flag keeps the other paint flags and changes nothing when a recycled view
        // already has it.
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.title,item.getTitle())
                .setText(R.id.price,String.valueOf(item.getPrice()))
                .setText(R.id.oldPrice,(item.getMaxprice()==0)?"":String.valueOf(item.getMaxprice()));
        ArrayList<String> imgs = EmptyUtils.stringsToList(item.getImgs());
        if (EmptyUtils.isNotEmpty(imgs)){
            GlideApp.with(getContext()).load(imgs.get(0)).transform(cornerTransform).into(img);
        } else {
            // Without clearing, a recycled card could show a previous item's image, or a pending
            // load could finish into it.
            GlideApp.with(getContext()).clear(img);
            img.setImageDrawable(null);
        }
        helper.itemView.setOnClickListener(v -> {
            // The goods code is passed under the "send_obj" key, using the adapter's own context.
            Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
            intent.putExtra("send_obj",item.getCode());
            getContext().startActivity(intent);
        });
    }
}
