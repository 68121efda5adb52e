/*
 * Loads recommended companies for the code passed as "send_obj" and shows them in a vertical list.
 * One request runs when the fragment loads, with no refresh or paging, and its result replaces the
 * adapter's data.
 */
package com.torsaria.explore.fragment.community;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.company.CompanyAdapter;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

public class RecommendCompanyFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    private CompanyAdapter companyAdapter;


    @Override
    protected int getResId() {
        return R.layout.fragment_community_recommend;
    }

    @Override
    protected void onRealLoaded() {
        String code = getArguments().getString("send_obj");
        // With nested scrolling off, the list does not dispatch nested scroll events to an
        // enclosing scrolling parent.
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        companyAdapter = new CompanyAdapter();
        recycler.setAdapter(companyAdapter);
        // The second argument to getRecommend is fixed at 3.
        HttpHeper.get().companyService().getRecommend(code, 3).compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CompanyModel>>() {
                    @Override
                    public void onCallBackSuccess(List<CompanyModel> list) {
                        companyAdapter.setList(list);
                    }
                });
    }
}
