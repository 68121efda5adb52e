/*
 * Shows company logos and names in a list; tapping an entry opens CompanyActivity with that
 * company's code as send_obj.
 */
package com.torsaria.explore.adapter.cases;

import android.content.Intent;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.company.CompanyModel;

public class GalleryCompanyAdapter extends BaseQuickAdapter<CompanyModel , BaseViewHolder> {
    public GalleryCompanyAdapter() {
        super(R.layout.item_gallery_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyModel item) {
        ImageView imageView = helper.getView(R.id.logo);
        GlideApp.with(getContext()).load(item.getLogo()).into(imageView);
        helper.setText(R.id.tv_company_name, item.getName());
        // The listener is replaced on each bind, so a recycled row opens the company it currently
        // shows.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CompanyActivity.class);
            intent.putExtra("send_obj" , item.getCode());
            getContext().startActivity(intent);
        });
    }
}
