/*
 * Binds each brand to a grid cell with its name and logo; a tap opens the brand detail screen with
 * the brand name under name and the brand code under send_obj.
 */
package com.torsaria.explore.adapter.company;

import android.content.Intent;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.company.BrandDeatilActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.company.BrandModel;

import java.util.List;

public class ComPanyBrandAllAdapter extends BaseQuickAdapter<BrandModel,BaseViewHolder> {
    public ComPanyBrandAllAdapter(List<BrandModel> data) {
        super(R.layout.item_company_brand_all, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BrandModel item) {
        helper.setText(R.id.name,item.getName());
        ImageView img = helper.getView(R.id.img);
        GlideApp.with(getContext()).load(item.getLogo()).into(img);

        // The listener is replaced on each bind, so it captures the item currently shown in the
        // recycled cell.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), BrandDeatilActivity.class);
            intent.putExtra("name",item.getName());
            intent.putExtra("send_obj",item.getCode());
            getContext().startActivity(intent);
        });
    }
}
