/*
 * Binds points-goods items into item_mine_jf_goods cells showing title, price and the first image.
 * Tapping a cell opens PointGoodsDetailActivity with the item's code under "send_obj". An item
 * with no images gets the imgHit colour resource instead, so a recycled cell never keeps the
 * previous item's picture.
 */
package com.torsaria.explore.adapter.mall;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.mall.PointGoodsDetailActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.mall.PointGoodsModel;
import com.torsaria.explore.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class JfHorizontalAdapter  extends BaseQuickAdapter<PointGoodsModel, BaseViewHolder> {

    private Context context;

    public JfHorizontalAdapter(Context context, List<PointGoodsModel> data) {
        super(R.layout.item_mine_jf_goods, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PointGoodsModel item) {
        ImageView img = helper.getView(R.id.img);
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.priceNumber, String.valueOf(item.getPrice()));
        //设置点击事件
        helper.itemView.setOnClickListener(e -> {
            Intent goodsDetail = new Intent(context, PointGoodsDetailActivity.class);
            goodsDetail.putExtra("send_obj", item.getCode());
            context.startActivity(goodsDetail);
        });

        // Only the first image is used; the list is checked for emptiness first so get(0) cannot
        // fail on an item without images.
        ArrayList<String> imgList = EmptyUtils.stringsToList(item.getImgs());
        if (EmptyUtils.isNotEmpty(imgList)) {
            GlideApp.with(context).load(imgList.get(0)).into(img);
        } else {
            // A colour resource is loaded as the placeholder so Glide still replaces whatever
            // image the recycled view held.
            GlideApp.with(context).load(R.color.imgHit).into(img);
        }
    }
}
