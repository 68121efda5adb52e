/*
 * Shows companies under six style sections, each a header image over a horizontal list, all filled
 * from one network response. onRealLoaded gives each section a horizontal RecyclerView and its own
 * CompanyHorizontalAdapter, hides the content root and starts the first load; pull-to-refresh
 * repeats the same request. Each of the response's six lists goes to getByStyle together with its
 * matching adapter, list and header, and getByStyle shows or hides that section. Tapping a header
 * opens BrandActivity for that section.
 */
package com.torsaria.explore.fragment.product;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.homepage.brand.BrandActivity;
import com.torsaria.explore.adapter.product.CompanyHorizontalAdapter;
import com.torsaria.explore.app.base.LazyFragment;
import com.torsaria.explore.model.homepage.HomeCompanyBox;
import com.torsaria.explore.model.homepage.HomeProductBox;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

public class ProductStyleFragment extends LazyFragment {

    @BindView(R.id.iv_jj)
    ImageView ivJj;
    @BindView(R.id.iv_qs)
    ImageView ivQs;
    @BindView(R.id.iv_zs)
    ImageView ivZs;
    @BindView(R.id.iv_ms)
    ImageView ivMs;
    @BindView(R.id.iv_os)
    ImageView ivOs;
    @BindView(R.id.iv_dz)
    ImageView ivDz;
    @BindView(R.id.jj_recycler)
    RecyclerView jjRecycler;
    @BindView(R.id.qs_recycler)
    RecyclerView qsRecycler;
    @BindView(R.id.zs_recycler)
    RecyclerView zsRecycler;
    @BindView(R.id.ms_recycler)
    RecyclerView msRecycler;
    @BindView(R.id.os_recycler)
    RecyclerView osRecycler;
    @BindView(R.id.dz_recycler)
    RecyclerView dzRecycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.main)
    View main;
    /**
     * One adapter per section, created once in onRealLoaded and refilled by getByStyle on every
     * successful load. They stay null until onRealLoaded runs.
     */
    private CompanyHorizontalAdapter jjAdapter;
    private CompanyHorizontalAdapter qsAdapter;
    private CompanyHorizontalAdapter zsAdapter;
    private CompanyHorizontalAdapter msAdapter;
    private CompanyHorizontalAdapter osAdapter;
    private CompanyHorizontalAdapter dzAdapter;

    @Override
    protected void onRealLoaded() {
        // Pull-to-refresh reloads with isShowLoading false, since the SwipeRefreshLayout already
        // shows its own spinner. The first load below passes true.
        refresh.setOnRefreshListener(() -> loadData(false));
        // Stays INVISIBLE, keeping its layout space, until a non-null response arrives. If the
        // first request fails or returns null, the content is not shown.
        main.setVisibility(View.INVISIBLE);
        jjRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        jjAdapter = new CompanyHorizontalAdapter();
        jjRecycler.setAdapter(jjAdapter);

        qsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        qsAdapter = new CompanyHorizontalAdapter();
        qsRecycler.setAdapter(qsAdapter);

        zsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        zsAdapter = new CompanyHorizontalAdapter();
        zsRecycler.setAdapter(zsAdapter);

        msRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        msAdapter = new CompanyHorizontalAdapter();
        msRecycler.setAdapter(msAdapter);

        osRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        osAdapter = new CompanyHorizontalAdapter();
        osRecycler.setAdapter(osAdapter);

        dzRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        dzAdapter = new CompanyHorizontalAdapter();
        dzRecycler.setAdapter(dzAdapter);
        loadData(true);
    }

    /**
     * Used by both the first load and refresh. This passes 0 to getProductShopAll;
     * ProductTypeFragment passes 1 to the same call and reads other lists of HomeProductBox.
     * getThread and bindToLifecycle come from the base class.
     */
    private void loadData(boolean isShowLoading) {
        HttpHeper.get().companyService()
                .getProductShopAll(0)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<HomeProductBox>(isShowLoading, getContext()) {
                    @Override
                    public void onCallBackSuccess(HomeProductBox productBox) {
                        // Stopped before the null check so the refresh spinner ends whatever the
                        // response holds.
                        refresh.setRefreshing(false);
                        if (productBox == null) {
                            return;
                        }
                        // Each section is decided on its own. A box with only qs data, for
                        // example, shows the qs header and list and hides the other five.
                        getByStyle(productBox.getJj(), jjAdapter, jjRecycler, ivJj);
                        getByStyle(productBox.getQs(), qsAdapter, qsRecycler, ivQs);
                        getByStyle(productBox.getZs(), zsAdapter, zsRecycler, ivZs);
                        getByStyle(productBox.getMs(), msAdapter, msRecycler, ivMs);
                        getByStyle(productBox.getOs(), osAdapter, osRecycler, ivOs);
                        getByStyle(productBox.getDz(), dzAdapter, dzRecycler, ivDz);
                        // Set on every success, so a refresh after a failed first load still
                        // reveals the content.
                        main.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCallBackError() {
                        // Only the spinner is reset; lists and visibility keep whatever the last
                        // success set.
                        refresh.setRefreshing(false);
                    }
                });
    }

    /**
     * Null and empty lists both hide the section and leave the adapter holding any older list.
     * Visibility is set both ways, so a section hidden by one refresh returns when a later one
     * brings data.
     */
    private void getByStyle(List<HomeCompanyBox> boxList, CompanyHorizontalAdapter adapter, View recyler, View siv) {
        if (boxList == null || boxList.size() == 0) {
            recyler.setVisibility(View.GONE);
            siv.setVisibility(View.GONE);
            return;
        }
        adapter.setList(boxList);
        recyler.setVisibility(View.VISIBLE);
        siv.setVisibility(View.VISIBLE);
    }


    @Override
    protected int getResId() {
        return R.layout.fragment_product_style;
    }

    /**
     * Each header maps to a fixed label in send_obj and a mipmap resource id in send_obj_other for
     * BrandActivity. Unlike ProductTypeFragment, no isType extra is added. The switch has no
     * default; only these six ids reach it.
     */
    @OnClick({R.id.iv_jj, R.id.iv_qs, R.id.iv_zs, R.id.iv_ms, R.id.iv_os, R.id.iv_dz})
    public void onViewClicked(View view) {
        Intent intent = new Intent(getContext(), BrandActivity.class);
        switch (view.getId()) {
            case R.id.iv_jj:
                intent.putExtra("send_obj","极简");
                intent.putExtra("send_obj_other",R.mipmap.img_product_style_1);
                break;
            case R.id.iv_qs:
                intent.putExtra("send_obj","轻奢");
                intent.putExtra("send_obj_other",R.mipmap.img_product_style_2);
                break;
            case R.id.iv_zs:
                intent.putExtra("send_obj","中式");
                intent.putExtra("send_obj_other",R.mipmap.img_product_style_3);
                break;
            case R.id.iv_ms:
                intent.putExtra("send_obj","美式");
                intent.putExtra("send_obj_other",R.mipmap.img_product_style_4);
                break;
            case R.id.iv_os:
                intent.putExtra("send_obj","欧式");
                intent.putExtra("send_obj_other",R.mipmap.img_product_style_5);
                break;
            case R.id.iv_dz:
                intent.putExtra("send_obj","定制");
                intent.putExtra("send_obj_other",R.mipmap.img_product_style_6);
                break;
        }
        startActivity(intent);
    }
}
