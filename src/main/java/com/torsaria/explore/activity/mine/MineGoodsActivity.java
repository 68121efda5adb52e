/*
 * Lists the current user's goods with pull-to-refresh and pages of 10. Tapping a row opens its
 * detail screen, and each row can put an item on sale or take it off. loadData serves refresh,
 * load-more and reloads, sharing the page counter. Registration with RxEventProcessor in init,
 * undone in onDestroy, lets MineGoodsActivity_SUBSCRIBE_INFO call update when a
 * "goods_puton_or_pulloff" event arrives.
 */
package com.torsaria.explore.activity.mine;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.homepage.GoodsDetailActivity;
import com.torsaria.explore.adapter.mine.MineGoodsAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.homepage.GoodsModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.tkk.api.RxEventProcessor;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_mine_goods)
public class MineGoodsActivity extends BaseActivity {

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private MineGoodsAdapter goodsAdapter;

    /**
     * Zero-based page index, reset by refreshes and advanced by load-more.
     */
    int page;

    @Override
    protected void init() {

        // Must be paired with the unBind in onDestroy so events stop reaching this activity once
        // it is gone.
        RxEventProcessor.get().bind(this);
        setTitle("我的商品");

        refreshLayout.setOnRefreshListener(() -> loadData(true,false));
        // Pull-to-refresh starts only when the list cannot scroll further up (direction -1), so
        // pulling down in mid-list scrolls the list instead.
        refreshLayout.setOnChildScrollUpCallback((parent, child) -> recyclerView.canScrollVertically(-1));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new MineGoodsAdapter(this,null);
        recyclerView.setAdapter(goodsAdapter);
        // Stops a short first page from triggering an immediate load-more request.
        goodsAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        goodsAdapter.setEmptyView(R.layout.empty_list_view);

        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false,false));
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, GoodsDetailActivity.class);
            // The intent carries this class name as its action and the tapped item's code as
            // send_obj.
            intent.setAction(getClass().getName());
            intent.putExtra("send_obj",goodsAdapter.getData().get(position).getCode());
            startActivity(intent);
        });

        goodsAdapter.setGoodsAction((commodityId, status) -> {
            // On success a toast is shown and the list reloads from page 0 with show=false.
            HttpHeper.get().homepageService().putonOrpulloff(commodityId,status)
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<Object>(true,this) {
                        @Override
                        public void onCallBackSuccess(Object bean) {

                            showSuccessToast("操作成功");
                            loadData(true,false);
                        }
                    });

        });


        // Only this first load and update pass true as the second argument, which is forwarded to
        // CommonCallBack.
        loadData(true,true);
    }


    /**
     * refresh=true resets page to 0 and replaces the list; false advances page and appends.
     * Example: three load-more calls after the first load request pages 1, 2 and 3.
     */
    final void loadData(boolean refresh, boolean show) {

        if (refresh){
            page = 0;
        }else {
            page++;
        }

        HttpHeper.get().homepageService().getMyGoodsList(null,page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<GoodsModel>>(show,this) {
                    @Override
                    public void onCallBackSuccess(List<GoodsModel> bean) {

                        if (refresh){
                            goodsAdapter.setList(bean);
                            // Only a refresh stops the pull-to-refresh spinner, since load-more
                            // does not start it.
                            refreshLayout.setRefreshing(false);
                        }else {
                            goodsAdapter.addData(bean);
                        }

                        // Ten rows is the full-page size: a page of 10 keeps load-more enabled,
                        // while 7 marks the end.
                        if (bean.size() < AppCode.PAGE_COUNT){
                            goodsAdapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            goodsAdapter.getLoadMoreModule().loadMoreComplete();
                        }

                    }

                    @Override
                    public void onCallBackError() {
                        // Stops the spinner on failure so a failed pull does not leave it running.
                        refreshLayout.setRefreshing(false);
                        if (!refresh){
                            page--;
                            goodsAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Called for "goods_puton_or_pulloff" events; reloads from page 0.
     */
    void update(){
        loadData(true, true);
    }

    @Override
    protected void onDestroy() {
        // Unbinds before super so no event handler calls update on a destroyed activity.
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }


}
