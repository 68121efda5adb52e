/*
 * Shows a horizontal list of companies recommended for one need, whose code is read from the
 * arguments under send_obj. The list starts empty and is filled once from the server response. The
 * request is tied to the fragment lifecycle through bindToLifecycle.
 */
package com.torsaria.explore.fragment.need;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.needs.RecommendCompanyAdapter;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

public class NeedRecommendFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private RecommendCompanyAdapter companyAdapter;

    @Override
    protected void onRealLoaded() {
        String needCode = getArguments().getString("send_obj");
        // Horizontal and not reversed, so companies run left to right in response order.
        recycler.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        companyAdapter = new RecommendCompanyAdapter();
        recycler.setAdapter(companyAdapter);
        HttpHeper.get().needService().getRecommend(needCode)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CompanyModel>>() {
                    @Override
                    public void onCallBackSuccess(List<CompanyModel> data) {
                        // The response replaces the adapter contents. No further request is made
                        // after this one.
                        companyAdapter.setList(data);
                    }
                });
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_need_recommend;
    }
}
