/*
 * Shows a two-column grid of goods fetched from the network, plus a header image that opens
 * GoodsActivity. onRealLoaded creates the adapter with no data and starts loadData. loadData's
 * success callback replaces the adapter's list.
 */
package com.torsaria.explore.fragment.product.v2;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.homepage.GoodsActivity;
import com.torsaria.explore.adapter.homepage.HomeGoodsAdapter;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.homepage.GoodsModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

public class HomeGoodsFragment extends BaseFragment {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private HomeGoodsAdapter beanAdapter;
    @Override
    protected int getResId() {
        return R.layout.fragment_home_goods;
    }

    @Override
    protected void onRealLoaded() {
        recycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // The adapter starts empty, and setList in loadData fills it once the request succeeds.
        beanAdapter = new HomeGoodsAdapter(null, mActivity);
        recycler.setAdapter(beanAdapter);
        loadData();
    }

    @OnClick(R.id.img)
    void toList(){
        startActivity(new Intent(mActivity, GoodsActivity.class));
    }

    private void loadData(){
        // The request goes through getThread and bindToLifecycle before subscribing, so delivery
        // to beanAdapter follows the fragment's lifecycle binding.
        HttpHeper.get().homepageService().getNetGoodsList()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<GoodsModel>>() {
                    @Override
                    public void onCallBackSuccess(List<GoodsModel> goodsModels) {
                        // A null result leaves the current list unchanged rather than clearing it.
                        if(goodsModels == null){
                            return;
                        }
                        beanAdapter.setList(goodsModels);
                    }
                });
    }
}
