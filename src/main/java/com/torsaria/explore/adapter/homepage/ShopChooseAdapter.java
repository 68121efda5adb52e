/*
 * Binds a paged list of CompanyModel entries to item_shop_choose rows, with load-more support from
 * the base adapter. convert fills in the name, introduction and logo. It chooses a deposit caption
 * from the margin value and rebuilds the tag strip from the item's label field on every bind.
 */
package com.torsaria.explore.adapter.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopChooseAdapter extends BaseQuickAdapter<CompanyModel, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public ShopChooseAdapter(Context context, List<CompanyModel> data) {
        super(R.layout.item_shop_choose, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyModel item) {
        ImageView coverImg = helper.getView(R.id.coverImg);

        TagFlowLayout labelView = helper.getView(R.id.label_list);
        TextView moneyTip = helper.getView(R.id.money_tip);
        TextView moneyNumber = helper.getView(R.id.money_number);

        helper.setText(R.id.name, item.getName())
                .setText(R.id.content, item.getIntroduce());
        GlideApp.with(context).load(item.getLogo()).into(coverImg);

        // A positive margin shows the paid caption plus the amount formatted by
        // StringUtils.getMoneyKtip. Zero or negative shows the unpaid caption and sets the amount
        // view to GONE, so it takes no space in the row.
        if (item.getMargin() > 0) {
            moneyTip.setText("企业已缴纳保证金：");
            moneyNumber.setText(StringUtils.getMoneyKtip(item.getMargin()));
            moneyNumber.setVisibility(View.VISIBLE);
        } else {
            moneyTip.setText("企业未缴纳保证金");
            moneyNumber.setVisibility(View.GONE);
        }

        //****************************************标签********************************************
        ArrayList<String> labels = EmptyUtils.stringsToList(item.getLabel());
        // A new TagAdapter is set on each bind, so a recycled row shows only the current item's
        // labels.
        labelView.setAdapter(new TagAdapter<String>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, String label) {
                // Each tag inflates item_label with labelView as parent for layout params but
                // unattached, because TagFlowLayout adds the returned view itself.
                View tagView = LayoutInflater.from(context).inflate(R.layout.item_label, labelView, false);
                TextView name = tagView.findViewById(R.id.name);
                name.setText(label);
                return tagView;
            }
        });
    }

}
