/*
 * Shows home-page company boxes as item_product_company_show rows with logo, VIP badge, name,
 * city, label and a description line, and opens CompanyActivity on tap. Pictures go into a nested
 * RecyclerView laid out as a four-column grid, fed by a new inner ImgAdapter on each bind; with no
 * pictures a single fallback banner shows instead.
 */
package com.torsaria.explore.adapter.product;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.model.homepage.HomeCompanyBox;
import com.torsaria.explore.util.StringUtils;

import java.util.List;

/**
 * 企业list
 */
public class CompanyShowAdapter extends BaseQuickAdapter<HomeCompanyBox, BaseViewHolder> {

    public CompanyShowAdapter() {
        super(R.layout.item_product_company_show);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeCompanyBox item) {
        CompanyModel data = item.getData();

        initImgs(helper, item.getImg(), data);

        ImageView logo = helper.getView(R.id.company_logo);
        ImageView vip = helper.getView(R.id.icon_vip);
        TextView name = helper.getView(R.id.company_name);
        TextView city = helper.getView(R.id.tv_city);
        TextView style = helper.getView(R.id.tv_style);
        TextView desc = helper.getView(R.id.desc);

        GlideApp.with(getContext())
                .load(data.getLogo())
                .centerCrop()
                .into(logo);

        // Badge visibility is set in both branches so a recycled row drops a stale badge.
        if (StringUtils.isVip(data))
            vip.setVisibility(View.VISIBLE);
        else
            vip.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(data.getSlogan())) {

        }
        name.setText(data.getName());
        city.setText(data.getCity());
        style.setText(data.getLabel());
        // An empty or null slogan is replaced by a fixed placeholder text.
        desc.setText(TextUtils.isEmpty(data.getSlogan()) ? "暂无企业介绍" : data.getSlogan());

        // The company code is passed under the send_obj key, as in the other company lists.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CompanyActivity.class);
            intent.putExtra("send_obj", data.getCode());
            getContext().startActivity(intent);
        });
    }

    private void initImgs(BaseViewHolder helper, List<String> imgs, CompanyModel data) {
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        ImageView tipImg = helper.getView(R.id.img_shop_tip);

        // A new four-column GridLayoutManager is installed on every bind, replacing the one left
        // by an earlier bind of this recycled row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);

        // With no images the grid is hidden and tipImg loads getHomeimgh, showing img_product_shop
        // if that load fails.
        if (imgs == null || imgs.size() == 0) {
            tipImg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            GlideApp.with(getContext())
                    .load(data.getHomeimgh())
                    .error(R.mipmap.img_product_shop)
                    .into(tipImg);
            return;
        }
        tipImg.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // The grid has no cap: six images fill two rows, four then two.
        ImgAdapter adapter = new ImgAdapter(getContext(), imgs);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Binds each image URL into an item_img_inside cell; as an inner class it keeps a reference to
     * the enclosing adapter.
     */
    class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private Context context;

        public ImgAdapter(Context context, List<String> imgs) {
            super(R.layout.item_img_inside, imgs);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView img = helper.getView(R.id.img);
            GlideApp.with(context)
                    .load(item)
                    .into(img);
        }
    }
}
