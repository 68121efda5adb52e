/*
 * Lists companies found by search in item_search_shop rows: logo, name, an optional deposit line
 * and a tag row that starts with the city followed by the company labels. Tapping a row opens
 * CompanyActivity with the company code. Each bind builds a fresh TagAdapter for the
 * TagFlowLayout.
 */
package com.torsaria.explore.adapter.other;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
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
import java.util.List;

public class SearchShopAdapter extends BaseQuickAdapter<CompanyModel, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public SearchShopAdapter(Context context, @Nullable List<CompanyModel> data) {
        super(R.layout.item_search_shop, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CompanyModel item) {

        ImageView logo = helper.getView(R.id.company_logo);
        TextView name = helper.getView(R.id.company_name);
        TextView auth = helper.getView(R.id.company_auth);

        TagFlowLayout companyLabels = helper.getView(R.id.company_labels);

        GlideApp.with(getContext())
                .load(item.getLogo())
                .into(logo);

        name.setText(item.getName());

        // The deposit line appears only for a positive margin, as a fixed prefix plus
        // StringUtils.getMoneyKtip of the amount; zero or negative hides it.
        if (item.getMargin() > 0) {
            auth.setVisibility(View.VISIBLE);
            auth.setText("平台保证金" + StringUtils.getMoneyKtip(item.getMargin()));
        } else
            auth.setVisibility(View.GONE);


        // The city is inserted ahead of the labels, so if stringsToList returns [A, B] and the
        // city is X, the tags read X, A, B.
        ArrayList<String> list = EmptyUtils.stringsToList(item.getLabel());
        list.add(0, item.getCity());
        companyLabels.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against companyLabels without attaching, since the flow layout adds the
                // returned view itself.
                View view = LayoutInflater.from(SearchShopAdapter.this.getContext()).inflate(R.layout.label_company_text, companyLabels, false);
                TextView name = view.findViewById(R.id.name);
                // Position 0 is the city, shown in color999 with two trailing spaces as a gap
                // before the first label.
                if (position == 0) {
                    name.setTextColor(SearchShopAdapter.this.getContext().getResources().getColor(R.color.color999));
                    name.setText(s + "  ");
                } else {
                    name.setText(s);
                }
                return view;
            }
        });

        // Replaced on every bind so a recycled row opens the company it currently shows.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CompanyActivity.class);
            intent.putExtra("send_obj", item.getCode());
            getContext().startActivity(intent);
        });
    }

}
