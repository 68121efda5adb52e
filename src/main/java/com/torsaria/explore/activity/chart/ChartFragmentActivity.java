/*
 * Shows one swipeable page per shop metric, with a sliding tab strip above the pages. init reads
 * the page index, time key, shop code and two display labels from the launching intent. It then
 * builds seven tab titles and hands them to an inner pager adapter. Each page is a ChartFragment
 * built from the same shop and time arguments, differing only in its index.
 */
package com.torsaria.explore.activity.chart;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_data_chart)
public class ChartFragmentActivity extends BaseActivity {


    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Tab titles, in the same order as the metric list built in CompanyChartActivity.loadData, so
     * a tapped grid position opens the same metric here.
     */
    private List<String> fragments=new ArrayList<>();
    private int position;
    private String time;
    private String shopCode;
    private String showStr;
    private String timeStr;

    @Override
    protected void init() {
        setTitle("数据分析");
        position=getIntent().getIntExtra("send_obj",0);
        time=getIntent().getStringExtra("send_obj_other");
        shopCode=getIntent().getStringExtra("shopCode");
        showStr=getIntent().getStringExtra("showStr");
        timeStr=getIntent().getStringExtra("timeStr");
        fragments.add("主页访问量");
        fragments.add("子品牌访问量");
        fragments.add("企业收藏数");
        fragments.add("新增评论数");
        fragments.add("特价仓浏览量");
        fragments.add("特价仓感兴趣");
        fragments.add("新品招商浏览量");

        ThisPagerAdapter adapter=new ThisPagerAdapter(getSupportFragmentManager(),fragments);
        viewpager.setAdapter(adapter);
        tabLayout.setViewPager(viewpager);
        // Runs after the strip is attached so the strip follows the pager to the requested page; a
        // missing send_obj extra opens the first page.
        viewpager.setCurrentItem(position);
    }

    class ThisPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> mFragmentPair;


        public ThisPagerAdapter(FragmentManager fm, List<String> mFragmentPair) {
            super(fm);
            this.mFragmentPair=mFragmentPair;

        }

        @Override
        public Fragment getItem(int position) {
            // Only position differs between pages; the shop code, time key and both labels come
            // from the fields set in init.
            return ChartFragment.getInstance(position,shopCode,time,showStr,timeStr);
        }

        @Override
        public int getCount() {
            return mFragmentPair.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentPair.get(position);
        }

        /**
         * Does nothing, so pages that leave the pager keep their fragments instead of having the
         * base class remove them.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
