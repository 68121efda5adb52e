/*
 * Shows companies in three type sections, each a header image over a horizontal list, built and
 * refreshed the same way as ProductStyleFragment. onRealLoaded creates one
 * CompanyHorizontalAdapter per section, hides the content and starts the first load;
 * pull-to-refresh repeats the load with isShowLoading false. loadData passes 1 to
 * getProductShopAll and routes the jf, sp and dj lists through getByType, which shows filled
 * sections and hides empty ones. Tapping a header opens BrandActivity marked with isType 1.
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

public class ProductTypeFragment extends LazyFragment {

    @BindView(R.id.iv_jf)
    ImageView ivJf;
    @BindView(R.id.jf_recycler)
    RecyclerView jfRecycler;
    @BindView(R.id.iv_sp)
    ImageView ivSp;
    @BindView(R.id.sp_recycler)
    RecyclerView spRecycler;
    @BindView(R.id.iv_dj)
    ImageView ivDj;
    @BindView(R.id.dj_recycler)
    RecyclerView djRecycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.main)
    View main;
    /**
     * Created in onRealLoaded before the first request and reused by every response; null until
     * then.
     */
    private CompanyHorizontalAdapter jfAdapter;
    private CompanyHorizontalAdapter spAdapter;
    private CompanyHorizontalAdapter djAdapter;

    @Override
    protected void onRealLoaded() {
        refresh.setOnRefreshListener(() -> loadData(false));
        // INVISIBLE rather than GONE, so the layout keeps its space; only a non-null response
        // makes it visible.
        main.setVisibility(View.INVISIBLE);
        jfRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        jfAdapter = new CompanyHorizontalAdapter();
        jfRecycler.setAdapter(jfAdapter);

        spRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        spAdapter = new CompanyHorizontalAdapter();
        spRecycler.setAdapter(spAdapter);

        djRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        djAdapter = new CompanyHorizontalAdapter();
        djRecycler.setAdapter(djAdapter);
        loadData(true);
    }

    /**
     * Argument 1 separates this request from the one in ProductStyleFragment, which passes 0 and
     * reads the six style lists instead.
     */
    private void loadData(boolean isShowLoading) {
        HttpHeper.get().companyService()
                .getProductShopAll(1)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<HomeProductBox>(isShowLoading, getContext()) {
                    @Override
                    public void onCallBackSuccess(HomeProductBox productBox) {
                        // Runs first so the spinner stops even when the box is null and nothing
                        // else changes.
                        refresh.setRefreshing(false);
                        if (productBox == null) {
                            return;
                        }
                        getByType(productBox.getJf(), jfAdapter, jfRecycler, ivJf);
                        getByType(productBox.getSp(), spAdapter, spRecycler, ivSp);
                        getByType(productBox.getDj(), djAdapter, djRecycler, ivDj);
                        main.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCallBackError() {
                        refresh.setRefreshing(false);
                    }
                });
    }


    /**
     * A null or empty list sets both views GONE and leaves the adapter's previous list in place. A
     * later non-empty list makes both visible again: an empty sp on one refresh hides that section
     * until a refresh returns sp data.
     */
    private void getByType(List<HomeCompanyBox> boxList, CompanyHorizontalAdapter adapter, View recyler, View siv) {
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
        return R.layout.fragment_product_type;
    }

    @OnClick({R.id.iv_jf, R.id.iv_sp, R.id.iv_dj})
    public void onViewClicked(View view) {
        Intent intent = new Intent(getContext(), BrandActivity.class);
        switch (view.getId()) {
            case R.id.iv_jf:
                intent.putExtra("send_obj", "家纺");
                intent.putExtra("send_obj_other", R.mipmap.img_product_type_1);
                break;
            case R.id.iv_sp:
                intent.putExtra("send_obj", "饰品");
                intent.putExtra("send_obj_other", R.mipmap.img_product_type_2);
                break;
            case R.id.iv_dj:
                intent.putExtra("send_obj", "灯具");
                intent.putExtra("send_obj_other", R.mipmap.img_product_type_3);
                break;
        }
        // Set after the switch, so every tap here carries isType 1 along with the label in
        // send_obj and the mipmap id in send_obj_other. ProductStyleFragment sends no isType.
        intent.putExtra("isType", 1);
        startActivity(intent);
    }
}
