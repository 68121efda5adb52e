/*
 * Shows a two-column grid of trending goods with pull-to-refresh and load-more, and opens a detail
 * screen when an item is tapped. init sets the title and calls initList, which configures the
 * adapter and starts the first load. loadData keeps the page counter, replaces or appends items on
 * each reply, and ends paging below ten items. initBanner configures a Banner carousel and then
 * fills it from getBannerList(3).
 */
package com.torsaria.explore.activity.homepage;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.homepage.HomeGoodsAdapter;
import com.torsaria.explore.adapter.homepage.ObjectBannerAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.company.BannerModel;
import com.torsaria.explore.model.homepage.GoodsModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.view.BannerIndicator;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_goods_list)
public class GoodsActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Starts with no data; its items come only from loadData.
     */
    private HomeGoodsAdapter goodsAdapter;
    /**
     * Reset to 0 on refresh and incremented before each load-more.
     */
    private int page;
    /**
     * Not bound by Butter Knife; initBanner dereferences it, so it must be assigned before that
     * call.
     */
    Banner banner;

    @Override
    protected void init() {
        setTitle("网红潮品");
        initList();
    }

    private void initList() {
        refresh.setOnRefreshListener(() -> loadData(true, false));
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        goodsAdapter = new HomeGoodsAdapter(null, this);
        recycler.setAdapter(goodsAdapter);
        // Stops load-more from firing while the first page does not fill the screen.
        goodsAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // The empty layout is registered once here; the load callback never changes it.
        goodsAdapter.setEmptyView(R.layout.empty_list_view);
        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false, false));
        // The tapped position indexes getData() directly, and that item's code goes to
        // GoodsDetailActivity as the "send_obj" extra.
        goodsAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Intent intent = new Intent(this, GoodsDetailActivity.class);
            intent.putExtra("send_obj", goodsAdapter.getData().get(position).getCode());
            startActivity(intent);
        });
        loadData(true, true);
    }

    private void initBanner() {
        // The adapter starts empty; setDatas fills the banner once the request succeeds.
        ObjectBannerAdapter bannerAdapter = new ObjectBannerAdapter(this, null, true);
        banner.setAdapter(bannerAdapter);
        banner.setIndicator(new BannerIndicator(this));
        banner.setIndicatorSelectedColorRes(R.color.color2A2D3D);
        banner.setIndicatorNormalColorRes(R.color.colorEBEBEB);
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
        // Converts dp to pixels for the gaps between indicators, then for their width.
        banner.setIndicatorSpace(DisplayUtil.dip2px(this, 2));
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 50, 30));
        int normal = DisplayUtil.dip2px(this, 12);
        // The same width is used for the normal and selected states, so the indicators stay the
        // same size.
        banner.setIndicatorWidth(normal, normal);
        banner.setIndicatorRadius(0);
        // The banner is started before its data arrives; setDatas updates it later.
        banner.start();

        HttpHeper.get().homepageService()
                .getBannerList(3)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<BannerModel>>(this) {
                    @Override
                    public void onCallBackSuccess(List<BannerModel> bannerModels) {
                        banner.setDatas(bannerModels);
                    }
                });
    }

    /**
     * Same modes as elsewhere: isRefresh chooses a page reset with setList, or an increment with
     * addData; isShow goes to CommonCallBack.
     */
    private void loadData(boolean isRefresh, boolean isShow) {
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        HttpHeper.get().homepageService()
                .getNetGoodsList(page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .doOnError(throwable -> {
                    refresh.setRefreshing(false);
                    if (!isRefresh) {
                        page--;
                        goodsAdapter.getLoadMoreModule().loadMoreFail();
                    }
                })
                .subscribe(new CommonCallBack<List<GoodsModel>>(isShow, this) {
                    @Override
                    public void onCallBackSuccess(List<GoodsModel> goodsModels) {
                        refresh.setRefreshing(false);
                        if (isRefresh) {
                            // Refresh replaces all shown goods with this reply.
                            goodsAdapter.setList(goodsModels);
                        } else {
                            goodsAdapter.addData(goodsModels);
                        }
                        // Example: 10 goods keep load-more available; 6 goods, an empty list or
                        // null end paging.
                        if (goodsModels == null || goodsModels.size() < AppCode.PAGE_COUNT) {
                            goodsAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            goodsAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }
}
