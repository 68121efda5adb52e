/*
 * Compact company cards for the home page, showing the name, logo, up to two labels and a deposit
 * block coloured by whether a margin is set. Each bind sets every conditional view in both
 * branches, because holders are recycled between companies.
 */
package com.torsaria.explore.adapter.homepage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeYxAdapter extends BaseQuickAdapter<CompanyModel, BaseViewHolder> {
    private Context context;

    public HomeYxAdapter(Context context, List<CompanyModel> data) {
        super(R.layout.item_home_yx, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyModel item) {
        ImageView logo = holder.getView(R.id.logo);//logo
        LinearLayout labelsView = holder.getView(R.id.labels);//标签
        TextView label1 = holder.getView(R.id.label_1);
        TextView label2 = holder.getView(R.id.label_2);
        ImageView ivBzj = holder.getView(R.id.iv_bzj);//保证金
        TextView moneyTip = holder.getView(R.id.money_tip);
        TextView moneyNumber = holder.getView(R.id.money);

        holder.setText(R.id.name, item.getName());
        GlideApp.with(context).load(item.getLogo()).into(logo);

        ArrayList<String> labels = EmptyUtils.stringsToList(item.getLabel());
        // With no labels the whole label row becomes INVISIBLE, which keeps its space in the card;
        // GONE would collapse it.
        if (!EmptyUtils.isNotEmpty(labels)) {
            labelsView.setVisibility(View.INVISIBLE);
        } else {
            labelsView.setVisibility(View.VISIBLE);
            label1.setText(labels.get(0));

            // Only the first two labels are shown; a single label hides the second slot so a
            // recycled card drops its old text.
            if (labels.size() > 1) {
                label2.setText(labels.get(1));
                label2.setVisibility(View.VISIBLE);
            } else {
                label2.setVisibility(View.GONE);
            }
        }
        // A positive margin gives the highlighted icon and colour with the amount formatted by
        // StringUtils. Zero or less gives the grey icon and colour with "0".
        if (item.getMargin() > 0) {
            ivBzj.setImageResource(R.mipmap.ic_bzj_t);
            moneyTip.setTextColor(context.getResources().getColor(R.color.colorbzj));
            moneyNumber.setTextColor(context.getResources().getColor(R.color.colorbzj));
            moneyNumber.setText(StringUtils.getMoneyKtip(item.getMargin()));
        } else {
            ivBzj.setImageResource(R.mipmap.ic_bzj_f);
            moneyTip.setTextColor(context.getResources().getColor(R.color.color999));
            moneyNumber.setTextColor(context.getResources().getColor(R.color.color999));
            moneyNumber.setText("0");

        }
        holder.itemView.setOnClickListener(v -> {
        });

    }
}
