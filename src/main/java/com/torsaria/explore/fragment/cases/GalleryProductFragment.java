/*
 * Shows a company header and a two-column grid of that company's gallery items, built from a
 * CompanyModel passed under the send_obj argument. onRealLoaded fills the header from the model,
 * makes the header row open CompanyActivity with the company code, sets up the grid and then calls
 * loadData with the same code. loadData replaces the grid contents with the list the request
 * returns. Without the argument, nothing is filled in and no request is made.
 */
package com.torsaria.explore.fragment.cases;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.adapter.cases.GalleryRecommendAdapter;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.cases.InspirationModel;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.takepicture.GlideCircleTransform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GalleryProductFragment extends BaseFragment {

    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_city)
    TextView tvCompanyCity;
    @BindView(R.id.tv_company_style)
    TextView tvCompanyStyle;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.rl_company)
    View rlCompany;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_vip)
    ImageView ivVip;

    @Override
    protected int getResId() {
        return R.layout.fragment_gallery_product;
    }


    /**
     * Created in onRealLoaded before loadData runs, so the success callback finds it already set.
     */
    GalleryRecommendAdapter recommendAdapter;

    @Override
    protected void onRealLoaded() {
        Serializable data = getArguments().getSerializable("send_obj");
        if (data == null) {
            return;
        }
        // The cast expects send_obj to hold a CompanyModel; any other Serializable type throws
        // ClassCastException here.
        CompanyModel companyModel = (CompanyModel) data;
        // The listener captures companyModel, so the click opens the company whose code came with
        // the argument.
        rlCompany.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), CompanyActivity.class);
            intent.putExtra("send_obj", companyModel.getCode());
            startActivity(intent);
        });
        GlideApp.with(this).load(companyModel.getLogo())
                .transform(GlideCircleTransform.corners(DisplayUtil.dip2px(getContext(), 2.0F)))
                .into(ivCompanyLogo);
        tvCompanyName.setText(companyModel.getName());
        // A margin above zero shows the VIP badge; zero or a negative value hides it.
        if (companyModel.getMargin() > 0) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        tvCompanyCity.setText(companyModel.getCity());
        // Only the first label is shown: if the list comes back as ["a", "b"], the text is "a". A
        // null or empty list hides the style view.
        ArrayList<String> arrayList = EmptyUtils.stringsToList(companyModel.getLabel());
        if (arrayList == null || arrayList.size() == 0) {
            tvCompanyStyle.setVisibility(View.GONE);
        } else {
            tvCompanyStyle.setText(arrayList.get(0));
        }
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recommendAdapter = new GalleryRecommendAdapter();
        recycler.setAdapter(recommendAdapter);
        loadData(companyModel.getCode());
    }

    private void loadData(String shop) {
        HttpHeper.get().caseService().getGalleryByShop(shop)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<InspirationModel>>() {
                    @Override
                    public void onCallBackSuccess(List<InspirationModel> data) {
                        // setList replaces any earlier items with the response.
                        recommendAdapter.setList(data);
                    }
                });
    }

}
