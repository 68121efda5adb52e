/*
 * Binds each CompanyModel to a recommended-company card showing the logo, name, city and label,
 * with the icon_vip badge shown when StringUtils.isVip holds. Tapping the card opens the company
 * screen, passing the company code under the send_obj extra.
 */
package com.torsaria.explore.adapter.needs;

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
import com.torsaria.explore.util.StringUtils;

public class RecommendCompanyAdapter extends BaseQuickAdapter<CompanyModel, BaseViewHolder> {


    public RecommendCompanyAdapter() {
        super(R.layout.item_recommend_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyModel item) {
        ImageView logo=helper.getView(R.id.company_logo);
        ImageView vip=helper.getView(R.id.icon_vip);
        TextView name=helper.getView(R.id.company_name);
        TextView city=helper.getView(R.id.tv_city);
        TextView style=helper.getView(R.id.tv_style);
        GlideApp.with(getContext()).load(item.getLogo()).centerCrop().into(logo);
        // The badge is set in both branches because a recycled row may still carry the previous
        // company's visibility. GONE also removes the badge's space from the layout.
        if (StringUtils.isVip(item)){
            vip.setVisibility(View.VISIBLE);
        }else {
            vip.setVisibility(View.GONE);
        }
        name.setText(item.getName());
        city.setText(item.getCity());
        // The label string is shown as-is, unlike NeedAdapter, which splits labels into a tag row.
        style.setText(item.getLabel());
        helper.itemView.setOnClickListener((view)->{
            Intent intent=new Intent(getContext(), CompanyActivity.class);
            intent.putExtra("send_obj",item.getCode());
            getContext().startActivity(intent);
        });
    }
}
