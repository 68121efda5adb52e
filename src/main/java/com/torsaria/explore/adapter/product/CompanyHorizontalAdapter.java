/*
 * Shows home-page company boxes as item_product_shop rows: a picture area, the company logo, a VIP
 * badge, name, city and label, with a tap opening CompanyActivity. convert takes the CompanyModel
 * out of each HomeCompanyBox and first hands the box's image list to initImgs, which picks between
 * a four-slot strip and a single fallback banner.
 */
package com.torsaria.explore.adapter.product;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
 * 横图样式
 */
public class CompanyHorizontalAdapter extends BaseQuickAdapter<HomeCompanyBox, BaseViewHolder> {
    public CompanyHorizontalAdapter() {
        super(R.layout.item_product_shop);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeCompanyBox item) {
        // Expects every box to carry non-null data, since its fields are read without checks.
        CompanyModel data = item.getData();

        initImgs(helper, item.getImg(), data);

        ImageView logo = helper.getView(R.id.company_logo);
        ImageView vip = helper.getView(R.id.icon_vip);
        TextView name = helper.getView(R.id.company_name);
        TextView city = helper.getView(R.id.tv_city);
        TextView style = helper.getView(R.id.tv_style);

        GlideApp.with(getContext())
                .load(data.getLogo())
                .centerCrop()
                .into(logo);

        // The VIP badge follows StringUtils.isVip and is set both ways so recycled rows do not
        // keep a stale state.
        if (StringUtils.isVip(data))
            vip.setVisibility(View.VISIBLE);
        else
            vip.setVisibility(View.GONE);
        name.setText(data.getName());
        city.setText(data.getCity());
        style.setText(data.getLabel());

        // The company code travels under the send_obj key.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CompanyActivity.class);
            intent.putExtra("send_obj", data.getCode());
            getContext().startActivity(intent);
        });
    }

    private void initImgs(BaseViewHolder helper, List<String> imgs, CompanyModel data) {
        ImageView tipImg = helper.getView(R.id.img_shop_tip);
        View tabImg = helper.getView(R.id.tab_img);
        ImageView img_1 = helper.getView(R.id.img_1);
        ImageView img_2 = helper.getView(R.id.img_2);
        ImageView img_3 = helper.getView(R.id.img_3);
        ImageView img_4 = helper.getView(R.id.img_4);

        // With no images the strip is hidden and tipImg shows the company's home image, with
        // img_home_shop shown if that load fails.
        if (imgs == null || imgs.size() == 0) {
            tabImg.setVisibility(View.GONE);
            tipImg.setVisibility(View.VISIBLE);
            GlideApp.with(getContext())
                    .load(data.getHomeimg())
                    .error(R.mipmap.img_home_shop)
                    .into(tipImg);
            return;
        }
        // Both visibilities are set each time because the row may be recycled from the other case.
        tabImg.setVisibility(View.VISIBLE);
        tipImg.setVisibility(View.GONE);

        // Slots fill in order and unused ones are cleared: two images load img_1 and img_2 and
        // clear img_3 and img_4, while images past the fourth are ignored.
        GlideApp.with(getContext())
                .load(imgs.get(0))
                .into(img_1);
        if (imgs.size() > 1) {
            GlideApp.with(getContext())
                    .load(imgs.get(1))
                    .into(img_2);
        } else {
            GlideApp.with(getContext()).clear(img_2);
        }
        if (imgs.size() > 2) {
            GlideApp.with(getContext())
                    .load(imgs.get(2))
                    .into(img_3);
        } else {
            GlideApp.with(getContext()).clear(img_3);
        }
        if (imgs.size() > 3) {
            GlideApp.with(getContext())
                    .load(imgs.get(3))
                    .into(img_4);
        } else {
            GlideApp.with(getContext()).clear(img_4);
        }
    }
}
