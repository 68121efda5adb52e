/*
 * Shows a banner strip above a paged list of companies, with pull-to-refresh and endless loading.
 * init sets up the banner, then the list with its refresh and load-more hooks, then loads page 0
 * with the progress flag on. Pull-to-refresh reloads page 0 and scrolling to the end appends the
 * next page, both through loadData with the flag off. Banner data come from a separate request and
 * are handed to the banner when it answers.
 */
package com.torsaria.explore.activity.homepage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.homepage.BrandAdapter;
import com.torsaria.explore.adapter.homepage.ObjectBannerAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.fragment.product.v1.ShopChooseFragment;
import com.torsaria.explore.model.company.BannerModel;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.view.BannerIndicator;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_choose_list)
public class ShopChooseActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    private BrandAdapter brandAdapter;
    /**
     * The last requested page. loadData resets it to 0, advances it for load-more and steps it
     * back when load-more fails.
     */
    private int page = 0;

    @Override
    protected void init() {
        setTitle("官方严选");
        initBanner();
        // A refresh restarts from page 0 without the progress flag.
        refreshLayout.setOnRefreshListener(() -> loadData(true, false));
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        brandAdapter = new BrandAdapter(this, null);
        recycler.setAdapter(brandAdapter);
        brandAdapter.setEmptyView(R.layout.empty_list_view);
        brandAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        brandAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false, false));
        // Keeps any header on screen together with the empty view.
        brandAdapter.setHeaderWithEmptyEnable(true);
        loadData(true, true);
    }

    /**
     * start chooses between replacing the list from page 0 and appending the next page.
     * needShowPro is passed as the callback's first constructor argument and is true only for the
     * first load in init.
     */
    private void loadData(boolean start, boolean needShowPro) {
        if (start) {
            page = 0;
        } else {
            page++;
        }
        HttpHeper.get().homepageService().getChooseList(null, page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CompanyModel>>(needShowPro, this) {
                    @Override
                    public void onCallBackSuccess(List<CompanyModel> companyModels) {
                        // The refresh spinner is stopped on success and on error alike, so a
                        // refresh that fails or returns null does not keep spinning.
                        refreshLayout.setRefreshing(false);
                        if (companyModels == null) {
                            return;
                        }
                        if (start) {
                            brandAdapter.setList(companyModels);
                        } else {
                            brandAdapter.addData(companyModels);
                        }
                        // A page shorter than AppCode.PAGE_COUNT is taken as the last, so
                        // load-more is ended; a full page leaves it open.
                        if (companyModels.size() < AppCode.PAGE_COUNT) {
                            brandAdapter.getLoadMoreModule().loadMoreEnd(false);
                        } else {
                            brandAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        // super runs first to keep the base error handling, then the spinner and
                        // the page counter are reset.
                        super.onCallBackError();
                        refreshLayout.setRefreshing(false);
                        // Only load-more rolls back its page. A failed refresh keeps page at 0.
                        if (!start) {
                            page--;
                            brandAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Pager adapter that builds a ShopChooseFragment for each string in its list and uses the same
     * string as the page title. As a state adapter it can drop pages far from view and rebuild
     * them later through getItem.
     */
    class ThisPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> mFragmentPair;

        public ThisPagerAdapter(FragmentManager fm, List<String> mFragmentPair) {
            super(fm);
            this.mFragmentPair = mFragmentPair;
        }

        @Override
        public Fragment getItem(int position) {
            return ShopChooseFragment.getInstance(mFragmentPair.get(position));
        }

        @Override
        public int getCount() {
            return mFragmentPair.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentPair.get(position);
        }
    }

    /**
     * Configures the banner's adapter and indicator before any data exist and starts it. The
     * banner request fills it once it answers.
     */
    private void initBanner() {
        ObjectBannerAdapter objectBannerAdapter = new ObjectBannerAdapter(this, null, true);
        banner.setAdapter(objectBannerAdapter);
        banner.setIndicator(new BannerIndicator(this));
        banner.setIndicatorSelectedColorRes(R.color.color2A2D3D);
        banner.setIndicatorNormalColorRes(R.color.colorEBEBEB);
        banner.setIndicatorGravity(1);
        banner.setIndicatorGravity(2);
        // Indicator spacing and the 12 dp square indicator size are converted to pixels for the
        // current screen density.
        banner.setIndicatorSpace(DisplayUtil.dip2px(this, 2));
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 50, 30));
        int w = DisplayUtil.dip2px(this, 12);
        int h = DisplayUtil.dip2px(this, 12);
        banner.setIndicatorWidth(w, h);
        banner.setIndicatorRadius(0);
        banner.start();
        HttpHeper.get().homepageService().getBannerList(5)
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
