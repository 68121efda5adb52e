/*
 * Binds each recommended company to a card with a logo, a name, a deposit badge and a flow of
 * label tags. A tap opens the company screen with the company code under send_obj. The badge's
 * style and text depend on whether the company's margin is positive. The tags come from splitting
 * the label string into a list that feeds a TagFlowLayout adapter.
 */
package com.torsaria.explore.adapter.company;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class CompanyAdapter extends BaseQuickAdapter<CompanyModel, BaseViewHolder> {
    public CompanyAdapter() {
        super(R.layout.item_recommend_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyModel item) {
        ImageView img = helper.getView(R.id.company_logo);
        TextView name = helper.getView(R.id.company_name);
        TagFlowLayout labels = helper.getView(R.id.lables);
        TextView margin = helper.getView(R.id.tv_bzj);

        GlideApp.with(getContext()).load(item.getLogo()).into(img);
        name.setText(item.getName());
        // A margin of zero or less counts as unpaid. A positive margin switches to the pink
        // background and appends the amount, formatted by StringUtils.getMoneyKtip, to the paid
        // text. Both branches set background, colour and text, so a recycled card shows no stale
        // state.
        if (item.getMargin() > 0) {
            margin.setBackgroundResource(R.drawable.shape_pink_right_2dp);
            margin.setTextColor(Color.parseColor("#452812"));
            margin.setText("企业缴纳保证金" +  StringUtils.getMoneyKtip(item.getMargin()));
        } else {
            margin.setBackgroundResource(R.drawable.shape_f9_right_corner_2dp);
            margin.setTextColor(Color.parseColor("#666666"));
            margin.setText("企业未缴纳保证金");

        }

        ArrayList<String> datas = EmptyUtils.stringsToList(item.getLabel());
        // A new TagAdapter is built on each bind. Each tag inflates item_new_label with the flow
        // layout as parent but unattached, leaving the flow layout to add it.
        labels.setAdapter(new TagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                LayoutInflater mInflater = LayoutInflater.from(CompanyAdapter.this.getContext());
                View view = mInflater.inflate(R.layout.item_new_label,
                        labels, false);
                TextView name = view.findViewById(R.id.name);
                name.setText(item);
                return view;
            }
        });

        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CompanyActivity.class);
            intent.putExtra("send_obj",item.getCode());
            getContext().startActivity(intent);
        });
    }
}
