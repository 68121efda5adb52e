/*
 * Shows point-mall goods in a two-column grid under a banner, loading the goods one page at a time
 * from the mall service. init connects swipe-to-refresh and the adapter's load-more listener to
 * loadDate. loadDate resets or advances the shared page counter before each request. Its callback
 * then replaces or appends the list and decides whether more pages can follow. setBanner sets up
 * the banner's indicator and fills it from a separate homepage request, and both requests are
 * bound to the activity lifecycle.
 */
package com.torsaria.explore.activity.mall;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.homepage.ObjectBannerAdapter;
import com.torsaria.explore.adapter.mall.PointGoodsAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.company.BannerModel;
import com.torsaria.explore.model.mall.PointGoodsModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.view.divider.GridItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_point_mall)
public class PointMallActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    /**
     * Created in init before the first loadDate call; every response callback writes into this
     * adapter.
     */
    private PointGoodsAdapter pointGoodsAdapter;
    /**
     * Zero-based index of the most recently requested page: a refresh sets it to 0, and each
     * load-more increments it before the request goes out.
     */
    private int page;

    @Override
    protected void init() {
        setTitle("积分商城");
        userMark(15, null);
        // Pull-to-refresh reloads from page 0 with show=false, since the swipe spinner already
        // shows progress.
        refreshLayout.setOnRefreshListener(()->{
            loadDate(true,false);
        });
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new GridLayoutManager(this,2));
        pointGoodsAdapter = new PointGoodsAdapter(this,null);
        GridItemDecoration decoration = new GridItemDecoration.Builder(this)
                .setVerticalSpan(R.dimen.dp10)
                .build();
        recycler.addItemDecoration(decoration);
        recycler.setAdapter(pointGoodsAdapter);
        pointGoodsAdapter.setEmptyView(R.layout.empty_list_jf_view);
        // Load-more is not triggered while the loaded items do not fill the screen, so a short
        // first page does not request a second one by itself.
        pointGoodsAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        pointGoodsAdapter.getLoadMoreModule().setOnLoadMoreListener(()->{
            loadDate(false,false);
        });
        // The header stays visible above the empty view when the list is empty.
        pointGoodsAdapter.setHeaderWithEmptyEnable(true);
        setBanner(banner);
        // The first load starts at page 0 and passes show=true to CommonCallBack, unlike the
        // refresh and load-more paths.
        loadDate(true,true);
    }

    /**
     * refresh decides both the page step and whether the result replaces or extends the list; show
     * is only handed to CommonCallBack.
     */
    private void loadDate(boolean refresh,boolean show){
        if (refresh){
            page=0;
        }else {
            page++;
        }
        HttpHeper.get().mallService().getGoodsList(page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<PointGoodsModel>>(show,this) {
                    @Override
                    public void onCallBackSuccess(List<PointGoodsModel> pointGoodsModels) {
                        if (refresh){
                            pointGoodsAdapter.setList(pointGoodsModels);
                            refreshLayout.setRefreshing(false);
                        }else {
                            pointGoodsAdapter.addData(pointGoodsModels);
                        }
                        // A full page means more may follow. With a PAGE_COUNT of 10, a page of 10
                        // items keeps load-more active, while a page of 7 items or a null list
                        // ends it.
                        if (pointGoodsModels != null&&pointGoodsModels.size() >= AppCode.PAGE_COUNT) {
                            pointGoodsAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            pointGoodsAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        // The refresh spinner stops on any failure. A failed load-more also steps
                        // the page back so a retry asks for the same page: if page 2 fails, page
                        // returns to 1 and the next load-more increments it to 2 again.
                        super.onCallBackError();
                        refreshLayout.setRefreshing(false);
                        if (!refresh){
                            page--;
                            pointGoodsAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });

    }

    /**
     * Starts the banner with an empty adapter first, then hands it the list once the banner
     * request succeeds; until then it shows nothing.
     */
    private void setBanner(Banner banner){
        banner.setAdapter(new ObjectBannerAdapter(this,null,true));
        banner.setIndicator(new RectangleIndicator(this));
        banner.setIndicatorSelectedColorRes(R.color.app_them_color);
        banner.setIndicatorNormalColorRes(R.color.colorWhite);
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
        // The indicator has 2dp spacing, no margins and square corners.
        banner.setIndicatorSpace(DisplayUtil.dip2px(this,2));
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0,0,0,0));
        // Converted from dp to pixels once and used for both width arguments.
        int indicatorSize = DisplayUtil.dip2px(this,10);
        banner.setIndicatorWidth(indicatorSize,indicatorSize);
        banner.setIndicatorRadius(0);
        banner.start();
        HttpHeper.get().homepageService().getBannerList(7)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<BannerModel>>(this) {
                    @Override
                    public void onCallBackSuccess(List<BannerModel> bannerModels) {
                        banner.setDatas(bannerModels);
                    }
                });
    }
}
