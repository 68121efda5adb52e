/*
 * Binds each goods item to a card with a title, a price, a struck-through original price and a
 * rounded cover image; a tap opens the goods detail screen with the item code under send_obj.
 */
package com.torsaria.explore.adapter.company;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.homepage.GoodsDetailActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.homepage.GoodsModel;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.takepicture.CornerTransform;

import java.util.List;

public class CompanyGoodsAdapter extends BaseQuickAdapter<GoodsModel,BaseViewHolder> {
    public CompanyGoodsAdapter(List<GoodsModel> data) {
        super(R.layout.item_company_goods, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {

        ImageView img = helper.getView(R.id.img);
        TextView oprice = helper.getView(R.id.oldPrice);
        // OR-ing in the strike-through flag keeps the view's other paint flags intact.
        oprice.setPaintFlags(oprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        // A max price of 0 leaves the old-price field empty, so no struck-through 0 appears.
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.price, String.valueOf(item.getPrice()))
                .setText(R.id.oldPrice, item.getMaxprice() == 0 ?  "" : String.valueOf(item.getMaxprice()));

        List<String> imgs = EmptyUtils.stringsToList(item.getImgs());

        // The corner radius is 4dp converted to pixels for the current display density.
        CornerTransform cornerTransform = new CornerTransform(getContext(), DisplayUtil.dip2px(getContext(),4));
        cornerTransform.setExceptCorner(false, false, true, true);
        // When the split image list is empty, the colorFa colour resource is loaded instead, so
        // the card still gets a plain fill.
        GlideApp.with(getContext()).load( EmptyUtils.isNotEmpty(imgs) ? imgs.get(0) : R.color.colorFa )
                .transform(cornerTransform).into(img);

        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
            intent.putExtra("send_obj",item.getCode());
            getContext().startActivity(intent);
        });
    }
}
