/*
 * Binds followed companies, each a CompanyFollowModel wrapping a CompanyModel, into
 * item_shop_choose rows with logo, name, introduction, deposit status and a flowing row of label
 * tags. No click handling is attached to these rows. Implements LoadMoreModule for paged lists.
 */
package com.torsaria.explore.adapter.mine;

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
import com.torsaria.explore.model.company.CompanyFollowModel;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class CollectShopAdapter extends BaseQuickAdapter<CompanyFollowModel, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public CollectShopAdapter(Context context, List<CompanyFollowModel> data) {
        super(R.layout.item_shop_choose, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyFollowModel item) {
        // Every follow record must carry a shop, since its fields are read without a check.
        final CompanyModel company = item.getShop();
        final ImageView logo = holder.getView(R.id.coverImg);
        final TagFlowLayout labels = holder.getView(R.id.label_list);
        TextView moneyTip = holder.getView(R.id.money_tip);
        TextView moneyNumber = holder.getView(R.id.money_number);

        holder.setText(R.id.name, company.getName())
                .setText(R.id.content, company.getIntroduce());
        GlideApp.with(context).load(company.getLogo()).into(logo);
        // 是否已缴纳平台保证金
        if (company.getMargin() > 0) {
            moneyTip.setText("企业已缴纳保证金：");
            moneyNumber.setText(StringUtils.getMoneyKtip(company.getMargin()));
            moneyNumber.setVisibility(View.VISIBLE);
        } else {
            moneyTip.setText("企业未缴纳保证金");
            moneyNumber.setVisibility(View.GONE);
        }

        List<String> list = EmptyUtils.stringsToList(company.getLabel());
        // A new TagAdapter is built on every bind, which replaces the previous row's tags with
        // this company's labels.
        labels.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // attachToRoot is false because TagFlowLayout adds the returned view itself; the
                // parent is used only for layout parameters.
                View v = LayoutInflater.from(context).inflate(R.layout.item_label, labels, false);
                TextView name = v.findViewById(R.id.name);
                name.setText(s);
                return v;
            }
        });
    }
}
