/*
 * Binds a paged list of case rows with a rounded cover, title, post time, a new badge and up to
 * three hashtag chips for subject, label and city. Data is supplied after construction through the
 * base adapter, and the context comes from getContext. Each chip hides itself when its value is
 * empty and, when tapped, opens CaseTagActivity with the raw value; tapping elsewhere on the row
 * opens CaseDetailActivity with the case code.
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
import com.torsaria.explore.activity.cases.CaseDetailActivity;
import com.torsaria.explore.activity.cases.CaseTagActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.cases.CaseInfoModel;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.TimeUtils;
import com.torsaria.explore.util.takepicture.GlideCircleTransform;

public class CaseListAdapter extends BaseQuickAdapter<CaseInfoModel, BaseViewHolder> implements LoadMoreModule {

    public CaseListAdapter() {
        super(R.layout.item_case_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseInfoModel item) {
        ImageView img = helper.getView(R.id.coverImg);
        ImageView ivNew = helper.getView(R.id.iv_new);
        TextView typeTag = helper.getView(R.id.type_tag);
        TextView styleTag = helper.getView(R.id.style_tag);
        TextView cityTag = helper.getView(R.id.city_tag);
        TextView time = helper.getView(R.id.add_time);
        time.setText(item.getAddftime());
        String addtime = item.getAddtime();
        String nowNyr = TimeUtils.getNowNyr();

        // The new badge shows when the raw add time contains the string from TimeUtils.getNowNyr
        // anywhere in it; a null add time always hides it.
        if (null != addtime && addtime.indexOf(nowNyr) >= 0) {
            ivNew.setVisibility(View.VISIBLE);
        } else {
            ivNew.setVisibility(View.GONE);
        }

        // Cover corners are rounded by 2dp converted through DisplayUtil.dip2px.
        GlideApp.with(getContext()).load(item.getIndexurl())
                .transform(GlideCircleTransform.corners(DisplayUtil.dip2px(getContext(), 2))).into(img);

        helper.setText(R.id.title, item.getTitle());
        // Chips display a leading "#", so subject "Modern" shows as "#Modern"; the click extras
        // below send the value without it.
        if (TextUtils.isEmpty(item.getSubject())) {
            typeTag.setVisibility(View.GONE);
        } else {
            typeTag.setText("#" + item.getSubject());
            typeTag.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getLabel())) {
            styleTag.setVisibility(View.GONE);
        } else {
            styleTag.setText("#" + item.getLabel());
            styleTag.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getCity())) {
            cityTag.setVisibility(View.GONE);
        } else {
            cityTag.setText("#" + item.getCity());
            cityTag.setVisibility(View.VISIBLE);
        }
        // Listeners are reassigned on every bind so a recycled row never opens the previous item.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CaseDetailActivity.class);
            intent.putExtra("send_obj", item.getCode());
            getContext().startActivity(intent);
        });
        // A hidden chip still has a listener but, being GONE, cannot be tapped.
        typeTag.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CaseTagActivity.class);
            intent.putExtra("send_obj", item.getSubject());
            getContext().startActivity(intent);
        });
        styleTag.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CaseTagActivity.class);
            intent.putExtra("send_obj", item.getLabel());
            getContext().startActivity(intent);
        });
        cityTag.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CaseTagActivity.class);
            intent.putExtra("send_obj", item.getCity());
            getContext().startActivity(intent);

        });
    }
}
