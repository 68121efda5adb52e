/*
 * Lists users who follow a company. Each row shows the user's round avatar, nickname and a type
 * name derived from the user type code, with the follow toggle hidden. Tapping the avatar hands
 * the user's code and type to AppConfig to open that user's home page.
 */
package com.torsaria.explore.adapter.homepage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.company.CompanyFollowModel;
import com.torsaria.explore.util.StringUtils;

import java.util.List;

public class CompanyFollowAdapter extends BaseQuickAdapter<CompanyFollowModel, BaseViewHolder> implements LoadMoreModule {
   private Context context;

    public CompanyFollowAdapter(Context context, List<CompanyFollowModel> companyFollowModels) {
        super(R.layout.item_follow, companyFollowModels);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyFollowModel item) {
        ImageView head = helper.getView(R.id.head);
        UserEntity userSecurity = item.getUserSecurity();
        GlideApp.with(context).load(userSecurity.getUserBasic().getHeadportrait()).circleHead().into(head);
        TextView isfollow = helper.getView(R.id.isFollow);
        // Hidden on every bind, so this list never shows the follow toggle, even on recycled rows.
        isfollow.setVisibility(View.GONE);
        helper.setText(R.id.name,userSecurity.getUserBasic().getNikename())
        .setText(R.id.type, StringUtils.getUserTypeName(userSecurity.getType()));
        // Only the avatar reacts to taps here, not the whole row.
        head.setOnClickListener(v -> AppConfig.getInstance().toHomePage(context,userSecurity.getCode(),userSecurity.getType()));
    }
}
