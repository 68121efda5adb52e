/*
 * Shows a horizontal strip of companies from the index-choose request, with a "more" link that
 * opens ShopChooseActivity. onRealLoaded builds the list with an empty adapter and then calls
 * loadData, whose success callback fills that adapter, so the adapter must exist before the
 * request is made.
 */
package com.torsaria.explore.fragment.product.v1;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.homepage.ShopChooseActivity;
import com.torsaria.explore.adapter.homepage.HomeYxAdapter;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

public class HomeYXFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private HomeYxAdapter yxAdapter;

    @Override
    protected int getResId() {
        return R.layout.fragment_home_yx;
    }

    @Override
    protected void onRealLoaded() {
        // Turns off nested scrolling so this horizontal list does not pass its scroll events to an
        // enclosing scrolling parent.
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity,RecyclerView.HORIZONTAL,false));
        yxAdapter = new HomeYxAdapter(mActivity,null);
        recycler.setAdapter(yxAdapter);
        loadData();
    }

    private void loadData(){
        HttpHeper.get().homepageService().getIndexChoose()
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CompanyModel>>() {
                    @Override
                    public void onCallBackSuccess(List<CompanyModel> data) {
                        // A null response leaves the current items in place instead of clearing
                        // them.
                        if(data == null){ return; }
                        yxAdapter.setList(data);
                    }
                });
    }

    @OnClick(R.id.more_yx)
    void toYx(){
        startActivity(new Intent(mActivity, ShopChooseActivity.class));
    }
}
