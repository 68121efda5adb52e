/*
 * Binds points-mall goods into item_point_goods cards with label, title, price and a cover image
 * that is centre-cropped and given rounded corners. Each card opens PointGoodsDetailActivity with
 * the item's code. Implementing LoadMoreModule lets the hosting list attach paged loading to this
 * adapter. Real images and the imgHit placeholder go through the same transformation, so cards
 * without pictures keep the same rounded shape.
 */
package com.torsaria.explore.adapter.mall;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.mall.PointGoodsDetailActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.mall.PointGoodsModel;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PointGoodsAdapter extends BaseQuickAdapter<PointGoodsModel, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public PointGoodsAdapter(Context context, List<PointGoodsModel> data) {
        super(R.layout.item_point_goods, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PointGoodsModel item) {
        ImageView img = helper.getView(R.id.img);

        helper.setText(R.id.english_style, item.getLable())
                .setText(R.id.name,  item.getTitle())
                .setText(R.id.priceNumber, String.valueOf(item.getPrice()));


        ArrayList<String> imgList =  EmptyUtils.stringsToList(item.getImgs());
        // CenterCrop runs first so the bitmap is cropped to fill the view and then rounded; in the
        // other order the crop would cut off the rounded corners. The radius is 6dp converted to
        // pixels for the screen density, about 12 px on a 2x screen, with a margin of 0.
        MultiTransformation multiTransformation = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCornersTransformation(DisplayUtil.dip2px(context, 6f), 0));

        //设置点击事件
        helper.itemView.setOnClickListener(e -> {
            Intent goodsDetail = new Intent(context, PointGoodsDetailActivity.class);
            goodsDetail.putExtra("send_obj", item.getCode());
            context.startActivity(goodsDetail);
        });

        // Both branches apply the same transformation; only the source differs between the first
        // image URL and the placeholder colour.
        if (EmptyUtils.isNotEmpty(imgList)) {
            GlideApp.with(context).load(imgList.get(0))
                    .transform(multiTransformation)
                    .into(img);
        } else {
            GlideApp.with(context).load(R.color.imgHit)
                    .transform(multiTransformation)
                    .into(img);
        }
    }
}
