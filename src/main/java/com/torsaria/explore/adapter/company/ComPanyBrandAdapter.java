/*
 * Binds each brand entry to a row that shows the logo, name, intro and label text. Below that sits
 * a horizontal strip of the brand's inspiration items, drawn by the nested BrandGalleryAdapter. A
 * BrandBox carries both parts: getData supplies the brand and getCp supplies the inspiration list.
 * Tapping the row opens the brand detail screen with the brand code, and tapping a strip image
 * opens the gallery detail screen with that item's code, both under the send_obj extra.
 */
package com.torsaria.explore.adapter.company;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.cases.GalleryDetailActivity;
import com.torsaria.explore.activity.company.BrandDeatilActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.cases.InspirationModel;
import com.torsaria.explore.model.company.BrandBox;
import com.torsaria.explore.model.company.BrandModel;
import com.torsaria.explore.util.EmptyUtils;

import java.util.List;

public class ComPanyBrandAdapter extends BaseQuickAdapter<BrandBox,BaseViewHolder> {
    public ComPanyBrandAdapter(List<BrandBox> data) {
        super(R.layout.item_company_brand, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BrandBox item) {
        BrandModel brand = item.getData();
        List<InspirationModel> inspirations = item.getCp();

        ImageView logo = helper.getView(R.id.brand_logo);
        RecyclerView recycler = helper.getView(R.id.recycler);

        GlideApp.with(getContext()).load(brand.getLogo()).into(logo);
        helper.setText(R.id.brand_name, brand.getName())
                .setText(R.id.brand_desc, brand.getIntro())
                .setText(R.id.brand_style, brand.getLabel());

        // A fresh layout manager and gallery adapter are installed on every bind, so a recycled
        // row does not keep the previous brand's inspirations.
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(new BrandGalleryAdapter(inspirations));

        // Both branches set visibility because rows are recycled; a null or empty list hides the
        // strip instead of leaving an empty gap.
        if (inspirations == null || inspirations.size() == 0) {
            recycler.setVisibility(View.GONE);
        } else {
            recycler.setVisibility(View.VISIBLE);
        }

        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), BrandDeatilActivity.class);
            intent.putExtra("send_obj", brand.getCode());
            getContext().startActivity(intent);
        });
    }

    class BrandGalleryAdapter extends BaseQuickAdapter<InspirationModel,BaseViewHolder>{
        public BrandGalleryAdapter(List<InspirationModel> data) {
            super(R.layout.item_brand_gallery_img, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InspirationModel item) {
            ImageView img = helper.getView(R.id.img);
            // The first-image string is split into a list, and only its first entry is loaded as
            // the thumbnail.
            List<String> images = EmptyUtils.stringsToList(item.getFirstimage());
            GlideApp.with(getContext()).load(images.get(0)).into(img);

            helper.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), GalleryDetailActivity.class);
                intent.putExtra("send_obj", item.getCode());
                getContext().startActivity(intent);
            });

        }
    }
}
