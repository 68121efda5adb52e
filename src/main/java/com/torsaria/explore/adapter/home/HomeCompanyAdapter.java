/*
 * Binds home-page company boxes, each wrapping a CompanyModel, into shop cards showing a home
 * image, a centre-cropped logo, name, city and label. A VIP badge appears only when
 * StringUtils.isVip accepts the company. Tapping a card opens CompanyActivity with the company
 * code under "send_obj". The listener is reattached on every bind, so a recycled card always opens
 * the company it currently shows.
 */
package com.torsaria.explore.adapter.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.model.homepage.HomeCompanyBox;
import com.torsaria.explore.util.StringUtils;

import java.util.List;

public class HomeCompanyAdapter extends BaseQuickAdapter<HomeCompanyBox, BaseViewHolder> {

    public HomeCompanyAdapter(List<HomeCompanyBox> data) {
        super(R.layout.item_home_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCompanyBox status) {
        // The box only carries the company; every field shown below comes from that CompanyModel.
        CompanyModel company = status.getData();
        initImgs(helper, company.getHomeimg());
        ImageView logo = (ImageView) helper.getView(R.id.company_logo);
        ImageView vipIcon = (ImageView) helper.getView(R.id.icon_vip);
        TextView companyName = (TextView) helper.getView(R.id.company_name);
        TextView tvCity = (TextView) helper.getView(R.id.tv_city);
        TextView tvStyle = (TextView) helper.getView(R.id.tv_style);
        GlideApp.with(getContext()).load(company.getLogo()).centerCrop().into(logo);
        // Visibility is set in both branches so that a recycled card does not keep another
        // company's badge.
        if (StringUtils.isVip(company)) {
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.GONE);
        }
        companyName.setText(company.getName());
        tvCity.setText(company.getCity());
        tvStyle.setText(company.getLabel());
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CompanyActivity.class);
            intent.putExtra("send_obj", company.getCode());
            getContext().startActivity(intent);
        });
    }

    private void initImgs(BaseViewHolder helper, String imgUrl) {
        ImageView shopImg = (ImageView) helper.getView(R.id.img_shop);
        // If the home image fails to load, the bundled shop image is shown instead.
        GlideApp.with(getContext()).load(imgUrl).error(R.mipmap.img_home_shop).into(shopImg);
    }

}
