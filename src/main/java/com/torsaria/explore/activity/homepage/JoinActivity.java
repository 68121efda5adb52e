/*
 * Shows the new-product merchant page: init sets the title, sets up the banner, then calls
 * initTab. The banner is fully styled and started with no items, and is filled later when the
 * banner-list request succeeds; that request is tied to the activity lifecycle. ThisPagerAdapter
 * turns each string in the shared fragments list into both a JoinFragment page and that page's tab
 * title.
 */
package com.torsaria.explore.activity.homepage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.torsaria.explore.R;
import com.torsaria.explore.adapter.homepage.ObjectBannerAdapter;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.fragment.JoinFragment;
import com.torsaria.explore.model.company.BannerModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.view.BannerIndicator;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;

import java.util.ArrayList;
import java.util.List;

/**
 *  新品招商
 */

@ActivityInfo(layout = R.layout.activity_join)
public class JoinActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Page keys for ThisPagerAdapter; the adapter keeps this same list object, so its size is the
     * page count and each entry is both the fragment argument and the tab title.
     */
    private List<String> fragments = new ArrayList<>();

    @Override
    protected void init() {
        setTitle("新品招商");
        initBanner();
        initTab();
    }

    private void initViewPager(){
        ThisPagerAdapter adapter =new ThisPagerAdapter(getSupportFragmentManager(),fragments);
        viewpager.setAdapter(adapter);
        tabLayout.setViewPager(viewpager);
    }

    private void initBanner(){
        // The adapter starts with null data; the real items arrive later through banner.setDatas
        // when the request below succeeds.
        ObjectBannerAdapter adapter = new ObjectBannerAdapter(this,null,true);
        banner.setAdapter(adapter);
        banner.setIndicator(new BannerIndicator(this));
        banner.setIndicatorSelectedColorRes(R.color.color2A2D3D);
        banner.setIndicatorNormalColorRes(R.color.colorEBEBEB);
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);

        // This later call replaces the CENTER gravity set just above, so the indicators end up on
        // the right.
        banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);

        banner.setIndicatorSpace(DisplayUtil.dip2px(this,2));
        // Margins are left, top, right, bottom and are passed as raw values, unlike the spacing
        // and width around them, which go through dip2px.
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0,0,50,30));
        // Both indicator states get the same width: 12dp converted to pixels for this screen.
        int size = DisplayUtil.dip2px(this,12);
        banner.setIndicatorWidth(size,size);
        banner.setIndicatorRadius(0);
        banner.start();
        // bindToLifecycle ends this subscription along with the activity, so a late response does
        // not call setDatas on a finished screen.
        HttpHeper.get().homepageService().getBannerList(6)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<BannerModel>>(this) {
                    @Override
                    public void onCallBackSuccess(List<BannerModel> bannerModels) {
                        banner.setDatas(bannerModels);
                    }
                });
    }

    private void initTab(){
    }

    class ThisPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> mFragmentPair;

        public ThisPagerAdapter(FragmentManager fm, List<String> fragmentDatas) {
            super(fm);
            this.mFragmentPair = fragmentDatas;
        }

        /**
         * Builds a new JoinFragment from the string at this position; FragmentStatePagerAdapter
         * can destroy pages and re-create them later, which calls this again.
         */
        @Override
        public Fragment getItem(int position) {
            return JoinFragment.getInstance(mFragmentPair.get(position));
        }

        @Override
        public int getCount() {
            return mFragmentPair.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The string that selects the fragment doubles as its tab title, which the tab layout
            // reads once it is bound to the pager.
            return mFragmentPair.get(position);
        }
    }
}
