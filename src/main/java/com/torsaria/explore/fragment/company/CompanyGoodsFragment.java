/*
 * Shows a company's goods in a two-column grid. getInstance packs the type and code into the
 * fragment arguments. Once the view is bound, onRealLoaded sets up the grid and adapter, reads
 * those arguments back and calls loadData. loadData fetches the list through
 * companyService().getShops and either fills the adapter or shows the empty-goods layout.
 */
package com.torsaria.explore.fragment.company;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.company.CompanyGoodsAdapter;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.homepage.GoodsModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.divider.GridItemDecoration;

import java.util.List;

/**
 * 企业商品Fragment
 */
public class CompanyGoodsFragment extends BaseFragment {
    /**
     * 入口
     */
    public static CompanyGoodsFragment getInstance(String type, String code) {
        // Type is stored under "send_obj" and code under "send_obj_other"; onRealLoaded reads back
        // the same keys, so the two places must stay in step.
        CompanyGoodsFragment companyGoodsFragment = new CompanyGoodsFragment();

        Bundle bundle = new Bundle();

        bundle.putString("send_obj", type);
        bundle.putString("send_obj_other", code);
        companyGoodsFragment.setArguments(bundle);

        return companyGoodsFragment;
    }

    @BindView(R.id.recycler)
    RecyclerView recycler;
    private CompanyGoodsAdapter goodsAdapter;

    private String type;
    private String code;

    @Override
    protected void onRealLoaded() {

        // Two columns, with 10dp gaps both ways, drawn in white by the decoration.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        GridItemDecoration decoration = new GridItemDecoration.Builder(getContext())
                .setHorizontalSpan(R.dimen.dp10)
                .setVerticalSpan(R.dimen.dp10)
                .setColorResource(R.color.colorWhite).build();
        recycler.addItemDecoration(decoration);

        // The adapter starts with no data and must exist before loadData runs, since both
        // callbacks call into it.
        goodsAdapter = new CompanyGoodsAdapter(null);
        recycler.setAdapter(goodsAdapter);
        code = getArguments().getString("send_obj_other");
        type = getArguments().getString("send_obj");

        // An empty type is passed on as null, so getShops never receives an empty string for it.
        if (TextUtils.isEmpty(type)) {
            type = null;
        }

        loadData(true);
    }

    /**
     * 获取数据
     */
    private void loadData(boolean showDialog) {
        HttpHeper.get().companyService().getShops(code, type).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<List<GoodsModel>>(showDialog,mActivity) {
            @Override
            public void onCallBackSuccess(List<GoodsModel> models) {
                // A null list, an empty list and a failed request below are handled alike: all
                // three show the empty-goods layout.
                if (models == null || models.size() == 0) {
                    goodsAdapter.setEmptyView(R.layout.empty_list_goods_view);
                } else {
                    goodsAdapter.setList(models);
                }
            }

            @Override
            public void onCallBackError() {
                super.onCallBackError();
                goodsAdapter.setEmptyView(R.layout.empty_list_goods_view);
            }
        });
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_company_goods;
    }
}
