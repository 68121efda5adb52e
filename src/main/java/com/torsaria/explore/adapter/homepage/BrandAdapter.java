/*
 * Binds each CompanyModel into a brand card showing the name, introduction, a Glide-loaded logo, a
 * horizontal strip of labels, a selection badge and a deposit block. The deposit block's icon,
 * colours and amount depend on the margin. On every bind, the label strip gets its own
 * BrandLabelAdapter capped at four slots. Tapping the card opens CompanyActivity for that
 * company's code. Load-more paging comes from the base adapter through the LoadMoreModule
 * interface.
 */
package com.torsaria.explore.adapter.homepage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends BaseQuickAdapter<CompanyModel, BaseViewHolder> implements LoadMoreModule {
    /**
     * Held for Glide loads, resource colours and starting the company screen.
     */
    private Context context;

    public BrandAdapter(Context context, List<CompanyModel> data) {
        super(R.layout.item_brand_class, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyModel item) {
        ImageView sublogo = holder.getView(R.id.sublogo);//logo
        RecyclerView recyclerView = holder.getView(R.id.label_list);//标签
        ImageView isyx = holder.getView(R.id.isYx);
        ImageView ivBzj = holder.getView(R.id.iv_bzj);//保证金
        TextView moneyTip = holder.getView(R.id.money_tip);
        TextView moneyNumber = holder.getView(R.id.money);
        holder.setText(R.id.name,item.getName())
                .setText(R.id.content,item.getIntroduce());
        GlideApp.with(context).load(item.getLogo()).into(sublogo);

        // EmptyUtils splits the label string into a list. The nested list gets a fresh horizontal
        // layout manager and adapter on each bind, with 4 as the cap, so a company with six labels
        // shows three labels and a "more" cell.
        ArrayList<String> labels = EmptyUtils.stringsToList(item.getLabel());
        recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        recyclerView.setAdapter(new BrandLabelAdapter(labels,4));

        // Both branches set visibility because recycled holders keep the previous company's state.
        if (item.getIschoose() == 1){
            isyx.setVisibility(View.VISIBLE);
        }else {
            isyx.setVisibility(View.GONE);
        }
        // A positive margin shows the highlighted icon, the highlight colour and the formatted
        // amount. Zero or a negative margin resets to the grey icon and colour with the text "0".
        if (item.getMargin()>0){
            ivBzj.setImageResource(R.mipmap.ic_bzj_t);
            moneyTip.setTextColor(context.getResources().getColor(R.color.colorbzj));
            moneyNumber.setTextColor(context.getResources().getColor(R.color.colorbzj));
            moneyNumber.setText(StringUtils.getMoneyKtip(item.getMargin()));
        }else {
            ivBzj.setImageResource(R.mipmap.ic_bzj_f);
            moneyTip.setTextColor(context.getResources().getColor(R.color.color999));
            moneyNumber.setTextColor(context.getResources().getColor(R.color.color999));
            moneyNumber.setText("0");

        }

        holder.itemView.setOnClickListener((v)->{
            Intent intent = new Intent(context, CompanyActivity.class);
            // The company code is passed under the "send_obj" key.
            intent.putExtra("send_obj",item.getCode());
            context.startActivity(intent);
        });
    }
}
