/*
 * Shows a paged list of companies filtered by a label passed in through the arguments, with
 * load-more paging and an empty view. getInstance stores the label; onRealLoaded reads it back,
 * builds the list and requests page 0; the adapter's load-more listener then requests each further
 * page. The page counter is shared state: loadData raises it before a load-more request and resets
 * it for a fresh load, and a failed load-more lowers it again so the retry asks for the same page.
 */
package com.torsaria.explore.fragment.product.v1;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.homepage.ShopChooseAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

public class ShopChooseFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    private String label;

    private ShopChooseAdapter chooseAdapter;

    private int page = 0;

    /**
     * Use this factory rather than the constructor, because onRealLoaded reads the label from the
     * send_obj argument and stops if it is empty.
     */
    public static ShopChooseFragment getInstance(String label){
        ShopChooseFragment fragment = new ShopChooseFragment();
        Bundle args = new Bundle();
        args.putString("send_obj", label);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_shop_choose;
    }

    @Override
    protected void onRealLoaded() {
        label = getArguments().getString("send_obj");
        // With an empty label nothing is set up or requested, so the list stays without an
        // adapter.
        if(TextUtils.isEmpty(label)){ return; }
        // Pull-to-refresh is disabled, so the only further loads come from load-more.
        refreshLayout.setEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        chooseAdapter = new ShopChooseAdapter(mActivity,null);
        recycler.setAdapter(chooseAdapter);
        chooseAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadData(true,false);
        });
        chooseAdapter.setEmptyView(R.layout.empty_list_view);
        chooseAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        loadData(false,true);
    }

    private void loadData(boolean loadMore,boolean isStart){
        // The label 全部 is sent as null. Because the field itself is overwritten, every later call
        // sends null as well.
        if(TextUtils.equals(label,"全部")){
            label = null;
        }
        if(loadMore){
            page++;
        }else{
            page = 0;
        }
        HttpHeper.get().homepageService().getChooseList(label,page)
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CompanyModel>>(isStart,mActivity) {
                    @Override
                    public void onCallBackSuccess(List<CompanyModel> data) {
                        if(loadMore){
                            chooseAdapter.addData(data);
                        }else{
                            chooseAdapter.setList(data);
                        }
                        // Fewer items than AppCode.PAGE_COUNT means this was the last page, so
                        // load-more is ended. The flag passed is true when the whole list holds
                        // fewer than 15 items.
                        if(data.size() < AppCode.PAGE_COUNT){//不够一页了
                            chooseAdapter.getLoadMoreModule().loadMoreEnd(chooseAdapter.getData().size() < 15);
                        }else{
                            chooseAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        // Only load-more rolls back. If page 2 fails, page returns to 1 and the
                        // next load-more asks for page 2 again. A failed first load leaves page at
                        // 0 and the load-more state unchanged.
                        if (loadMore) {
                            page--;
                            chooseAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }
}
