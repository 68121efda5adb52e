/*
 * Binds the user's collected goods into item_goods_collect cards: title, price type, price, the
 * seller company's name and city, an interest count, a cover image and up to two labels. Price
 * type 0 is shown as a filled dark tag reading "fixed price", and any other value as an outlined
 * tag reading "negotiable". Implements LoadMoreModule for paged lists.
 */
package com.torsaria.explore.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.homepage.GoodsModel;
import com.torsaria.explore.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectGoodsAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public CollectGoodsAdapter(Context context, List<GoodsModel> data) {
        super(R.layout.item_goods_collect, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        // A null item is skipped, and the recycled view keeps showing whatever it last held.
        if (item == null) {
            return;
        }

        ImageView img = helper.getView(R.id.img);
        TextView typeName = helper.getView(R.id.typeName);
        TextView styleName = helper.getView(R.id.styleName);
        TextView price_type = helper.getView(R.id.price_type);
        // Each item must carry a company, since its name and city are read directly. funNumber is
        // the like count followed by a fixed suffix, e.g. 12 becomes "12人感兴趣".
        helper.setText(R.id.title,item.getTitle())
                .setText(R.id.price_type, item.getPricetype() == 0 ? "一口价" : "可议价")
                .setText(R.id.priceNumber, String.valueOf(item.getPrice()))
                .setText(R.id.name, item.getCompany().getName())
                .setText(R.id.city, item.getCompany().getCity())
                .setText(R.id.funNumber, item.getLikes() + "人感兴趣");

        ArrayList<String> imgList = EmptyUtils.stringsToList(item.getImgs());
        // Falls back to the imgHit colour when there are no images, so a recycled card does not
        // keep an old picture.
        GlideApp.with(context).load(EmptyUtils.isNotEmpty(imgList) ? imgList.get(0) : R.color.imgHit).into(img);

        ArrayList<String> labels = EmptyUtils.stringsToList(item.getLable());

        // Text colour and background are set in both branches because recycled views keep the
        // previous row's styling.
        if (item.getPricetype() == 0) {
            price_type.setTextColor(Color.parseColor("#ffffff"));
            price_type.setBackgroundResource(R.color.color2A2D3D);
        } else {
            price_type.setTextColor(Color.parseColor("#2a2d3d"));
            price_type.setBackgroundResource(R.drawable.black_stroke_line);
        }
        // Only the first two labels are shown. ["A"] shows typeName only; ["A","B"] shows both;
        // any further labels are ignored. styleName is hidden first and revealed only when a
        // second label exists.
        if (EmptyUtils.isNotEmpty(labels)) {
            typeName.setText(labels.get(0));
            typeName.setVisibility(View.VISIBLE);
            styleName.setVisibility(View.GONE);
            if (labels.size() > 1) {
                styleName.setText(labels.get(1));
                styleName.setVisibility(View.VISIBLE);
            }
        } else {
            typeName.setVisibility(View.GONE);
            styleName.setVisibility(View.GONE);
        }
    }
}
