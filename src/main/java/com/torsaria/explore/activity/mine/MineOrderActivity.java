/*
 * Shows the current user's orders as a paged list with pull-to-refresh and an order-specific empty
 * view. loadData handles both refresh and load-more, uses pages of 10, and keeps the page counter
 * between calls.
 */
package com.torsaria.explore.activity.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.mine.OrderAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.mine.OrderModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.EmptyViewUtil;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_order)
public class MineOrderActivity extends BaseActivity {

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    OrderAdapter adapter;

    /**
     * Zero-based page sent to getMyorder, reset on refresh and incremented on load-more.
     */
    private int page;

    @Override
    protected void init() {

        setTitle("我的订单");

        // A pull reloads page 0 with show=false; only the first load in init passes true.
        refreshLayout.setOnRefreshListener(() -> loadData(true,false));

        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderAdapter(this,null);
        recycler.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false,false));
        // Keeps a short first page from starting a load-more request right away.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.setEmptyView(EmptyViewUtil.getOrder(this));

        loadData(true,true);

    }

    /**
     * refresh resets page and replaces rows, otherwise page advances and rows are appended.
     * Example: page 0 returning 10 orders keeps load-more enabled, and the next call asks for page
     * 1.
     */
    private void loadData(boolean refresh, boolean show){

        if (refresh){
            page = 0;
        }else {
            page++;
        }

        HttpHeper.get().payService().getMyorder(page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<OrderModel>>(show,this) {
                    @Override
                    public void onCallBackSuccess(List<OrderModel> bean) {

                        if (refresh){
                            adapter.setList(bean);
                            // Only refreshes stop the spinner; load-more never starts it.
                            refreshLayout.setRefreshing(false);
                        }else {
                            adapter.addData(bean);
                        }

                        // Fewer than 10 rows, such as 4, ends paging; exactly 10 allows another
                        // request.
                        if (bean.size() < AppCode.PAGE_COUNT){
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }

                    }

                    @Override
                    public void onCallBackError() {
                        // Runs the base error handling first, then stops the refresh spinner.
                        super.onCallBackError();
                        refreshLayout.setRefreshing(false);
                        if (!refresh){
                            page--;
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });

    }

}
