/*
 * Binds followed companies into item_collect_shop rows: logo, name, an optional deposit badge and
 * a tag row whose first tag is the company's city, followed by its labels. Tapping a row opens
 * CompanyActivity with the company's code under "send_obj". Images, inflation and navigation all
 * use the adapter's own getContext(), not a stored field.
 */
package com.torsaria.explore.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.company.CompanyFollowModel;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class CollectShopNAdapter extends BaseQuickAdapter<CompanyFollowModel, BaseViewHolder> implements LoadMoreModule {

    public CollectShopNAdapter(Context context, List<CompanyFollowModel> data) {
        super(R.layout.item_collect_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyFollowModel item) {
        // Every follow record must carry a shop; the row also captures it for the click handler.
        final CompanyModel company = item.getShop();
        ImageView companyLogo = holder.getView(R.id.company_logo);
        TextView companyName = holder.getView(R.id.company_name);
        TextView companyAuth = holder.getView(R.id.company_auth);
        final TagFlowLayout companyLabels = holder.getView(R.id.company_labels);

        //展示数据
        GlideApp.with(getContext()).load(company.getLogo()).into(companyLogo);
        companyName.setText(company.getName());
        // The badge appears only for a positive margin, e.g. "平台保证金" followed by the getMoneyKtip
        // text. Otherwise it is hidden so recycled rows do not show another company's deposit.
        if (company.getMargin() > 0) {
            companyAuth.setText("平台保证金" + StringUtils.getMoneyKtip(company.getMargin()));
            companyAuth.setVisibility(View.VISIBLE);
        } else {
            companyAuth.setVisibility(View.GONE);
        }

        final List<String> labels = EmptyUtils.stringsToList(company.getLabel());
        // The city goes in at index 0 so the tag adapter can style it by position, e.g. labels
        // ["A","B"] with city "X" become ["X","A","B"]. This needs stringsToList to return a
        // mutable list.
        labels.add(0, company.getCity());
        companyLabels.setAdapter(new TagAdapter<String>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View labelView = LayoutInflater.from(getContext()).inflate(
                        R.layout.label_company_text, companyLabels, false);
                TextView label = labelView.findViewById(R.id.name);
                // Only the city tag at position 0 is drawn grey, with two trailing spaces to
                // separate it from the labels that follow.
                if (position == 0) {
                    label.setTextColor(getContext().getResources().getColor(R.color.color999));
                    label.setText(s + "  ");
                } else {
                    label.setText(s);
                }
                return labelView;
            }
        });

        // 设置点击事件进入企业首页
        holder.itemView.setOnClickListener(e -> {
            // Uses the company code captured at bind time, so the tap opens the company this row
            // was last bound to.
            Intent companyIntent = new Intent(getContext(), CompanyActivity.class);
            companyIntent.putExtra("send_obj", company.getCode());
            getContext().startActivity(companyIntent);
        });
    }
}
