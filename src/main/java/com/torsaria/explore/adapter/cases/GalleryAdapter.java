/*
 * Binds gallery cards for InspirationModel items, each with a cover, a title, up to two hashtag
 * chips and an optional company footer. The cover comes from the first entry of imgs and falls
 * back to the imgHit colour. Each chip opens GalleryTagActivity under a different extra key, and
 * tapping the card opens one of two detail screens depending on subject.
 */
package com.torsaria.explore.adapter.cases;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.cases.GalleryDetailActivity;
import com.torsaria.explore.activity.cases.GalleryTagActivity;
import com.torsaria.explore.activity.cases.InspirationActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.cases.InspirationModel;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.util.EmptyUtils;

import java.util.ArrayList;

public class GalleryAdapter extends BaseQuickAdapter<InspirationModel , BaseViewHolder> implements LoadMoreModule {
    public GalleryAdapter() {
        super(R.layout.item_gallery);
    }

    @Override
    protected void convert(BaseViewHolder helper, InspirationModel item) {
        ImageView coverImageView = helper.getView(R.id.coverImg);
        TextView typeView = helper.getView(R.id.type_tag);
        TextView styleView = helper.getView(R.id.style_tag);
        View bottomLayout = helper.getView(R.id.ll_company);
        ImageView companyImg = helper.getView(R.id.company_logo);
        TextView companyName = helper.getView(R.id.company_name);
        helper.getView(R.id.icon_vip);

        // imgs and label are split into lists by EmptyUtils.stringsToList, and only the first
        // entry of each is used.
        ArrayList<String> imgs = EmptyUtils.stringsToList(item.getImgs());
        ArrayList<String> list = EmptyUtils.stringsToList(item.getLabel());
        helper.setText(R.id.title , item.getTitle());
        // With no image the imgHit colour is shown; otherwise that same colour is the placeholder
        // and the error image.
        if (imgs == null || imgs.size() == 0){
            GlideApp.with(getContext()).load(R.color.imgHit).into(coverImageView);
        }else{
            GlideApp.with(getContext()).load(imgs.get(0))
                    .placeholder(R.color.imgHit).error(R.color.imgHit)
                    .into(coverImageView);
        }


        if (TextUtils.isEmpty(item.getFreesubject())){
            typeView.setVisibility(View.GONE);
        }else{
            typeView.setText("#"+item.getFreesubject());
            typeView.setVisibility(View.VISIBLE);
        }

        if(list == null || list.size() == 0){
            styleView.setVisibility(View.GONE);
        }else{
            styleView.setText("#"+list.get(0));
            styleView.setVisibility(View.VISIBLE);
        }

        typeView.setOnClickListener(v->{
            Intent intent = new Intent(getContext() , GalleryTagActivity.class);
            intent.putExtra("send_obj" , item.getFreesubject());
            getContext().startActivity(intent);
        });


        // Only reachable while the chip is visible, which requires list to be non-empty, so
        // list.get(0) has an entry.
        styleView.setOnClickListener(v->{
           Intent intent = new Intent(getContext() , GalleryTagActivity.class);
            // Style tags are sent under send_obj_other, while subject tags go under send_obj.
            intent.putExtra("send_obj_other" , list.get(0));
           getContext().startActivity(intent);
        });


        helper.itemView.setOnClickListener(v->{
            Intent intent = new Intent();
            // 灵感类案例两种详情页
            if (TextUtils.equals("灵感" , item.getSubject())){
                intent.setClass(getContext() , InspirationActivity.class);
                intent.putExtra("send_obj" , item);
            }else{
                intent.setClass(getContext() , GalleryDetailActivity.class);
                intent.putExtra("send_obj" , item.getCode());
            }
            getContext().startActivity(intent);
        });


        // The listeners are set above this early return, so cards without a company still respond
        // to taps.
        if (item.getCompany() == null){
            bottomLayout.setVisibility(View.GONE);
            return;
        }
        bottomLayout.setVisibility(View.VISIBLE);
        CompanyModel company = item.getCompany();
        GlideApp.with(getContext()).load(company.getLogo()).into(companyImg);
        companyName.setText(company.getName());

    }
}
