/*
 * Shows company logos as image rows. Each bind loads the value of getLogo through GlideApp, using
 * GlideCircleTransform.corners with 2dp converted to pixels by DisplayUtil.dip2px. A tap on the
 * logo opens CompanyActivity for that company.
 */
package com.torsaria.explore.adapter.community;

import android.content.Intent;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.takepicture.GlideCircleTransform;

import java.util.List;

public class CompanyLogoAdapter extends BaseQuickAdapter<CompanyModel, BaseViewHolder> {

    public CompanyLogoAdapter(List<CompanyModel> data) {
        super(R.layout.item_company_logo, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyModel company) {
        ImageView logo = holder.getView(R.id.iv_logo);
        GlideApp.with(getContext())
                .load(company.getLogo())
                .transform(GlideCircleTransform.corners(DisplayUtil.dip2px(getContext(), 2)))
                .into(logo);
        logo.setOnClickListener((v) -> {
            Intent intent = new Intent(getContext(), CompanyActivity.class);
            // The company code travels under the "send_obj" extra; ReplyAdapter uses the same key
            // to pass a user code to PersonActivity.
            intent.putExtra("send_obj", company.getCode());
            getContext().startActivity(intent);
        });
    }

}
