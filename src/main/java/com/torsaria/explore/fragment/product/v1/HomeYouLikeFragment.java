/*
 * Shows a vertical list of recommended companies from getRecommend(0) through BrandAdapter. As in
 * the choice strip, the adapter is created empty before loadData runs, and only a non-null
 * response replaces its contents; a null response keeps what is already shown.
 */
package com.torsaria.explore.fragment.product.v1;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.homepage.BrandAdapter;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

public class HomeYouLikeFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private BrandAdapter chooseAdapter;

    @Override
    protected int getResId() {
        return R.layout.fragment_you_like;
    }

    @Override
    protected void onRealLoaded() {
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        // chooseAdapter must be assigned before loadData is called, because the success callback
        // uses it.
        chooseAdapter = new BrandAdapter(mActivity,null);
        recycler.setAdapter(chooseAdapter);
        loadData();
    }

    private void loadData(){
        HttpHeper.get().homepageService().getRecommend(0)
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CompanyModel>>() {
                    @Override
                    public void onCallBackSuccess(List<CompanyModel> data) {
                        if(data == null){ return; }
                        chooseAdapter.setList(data);
                    }
                });
    }
}
