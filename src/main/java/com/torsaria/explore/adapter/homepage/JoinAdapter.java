/*
 * Franchise listing rows showing the name, investment amount, join area, logo and the deposit the
 * company has paid, plus its labels laid out as wrapping tags. On every bind, a new TagAdapter
 * built from the label string is attached to the TagFlowLayout, and each tag view is inflated from
 * item_label.
 */
package com.torsaria.explore.adapter.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.homepage.JoinModel;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class JoinAdapter extends BaseQuickAdapter<JoinModel, BaseViewHolder> implements LoadMoreModule {
   private Context context;

    public JoinAdapter(Context context, List<JoinModel> data) {
        super(R.layout.item_join, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinModel item) {
        ImageView coverImg = helper.getView(R.id.coverImg);//logo
        TagFlowLayout recyclerView = helper.getView(R.id.label_list);//标签
        TextView moneyTip = helper.getView(R.id.money_tip);
        TextView moneyNumber = helper.getView(R.id.money_number);
        helper.setText(R.id.name,item.getName())
        .setText(R.id.money_to, TextUtils.isEmpty(item.getInvestmentamount())?"- -":item.getInvestmentamount())
        .setText(R.id.joinArea,item.getArea());
        GlideApp.with(context).load(item.getLogo()).into(coverImg);

        moneyTip.setText("企业缴纳保证金：");
            // A deposit of exactly 0 shows "无"; any other value, including a negative one, is
            // formatted by StringUtils.getMoneyKtip.
            moneyNumber.setText(item.getBzj() == 0 ? "无":StringUtils.getMoneyKtip(item.getBzj()));


        ArrayList<String> labels = EmptyUtils.stringsToList(item.getLabel());
        recyclerView.setAdapter(new TagAdapter<String>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against the flow layout without attaching, so its layout parameters
                // apply and TagFlowLayout adds the tag itself.
                View view = LayoutInflater.from(context).inflate(R.layout.item_label, recyclerView, false);
                TextView label = view.findViewById(R.id.name);
                label.setText(s);
                return view;
            }
        });


    }
}
