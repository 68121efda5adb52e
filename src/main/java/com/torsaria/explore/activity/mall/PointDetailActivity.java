/*
 * Runs the points detail screen with two tabs, each a PointDetailFragment created with argument 0
 * or 1. initPager fills the fragments list with factories and gives it to ThisPagerAdapter. It
 * then links the SlidingTabLayout to the pager, so the tabs take their count and titles from the
 * adapter.
 */
package com.torsaria.explore.activity.mall;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.FragmentCreator;
import com.torsaria.explore.fragment.mine.PointDetailFragment;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_point_detail)
public class PointDetailActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<FragmentCreator> fragments = new ArrayList<>();

    @Override
    protected void init() {
        setTitle("积分明细");
        initPager();
    }

    private void initPager() {
        // Order in the list matters: index 0 pairs with the first tab title and argument 0, and
        // index 1 with the second title and argument 1.
        FragmentCreator fragment1 = () -> {return PointDetailFragment.getInstance(0);};
        FragmentCreator fragment2 = () -> {return  PointDetailFragment.getInstance(1);};
        fragments.add(fragment1);
        fragments.add(fragment2);
        ThisPagerAdapter pagerAdapter = new ThisPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        // Must follow setAdapter, because the tab layout reads page count and titles from the
        // pager's adapter.
        tabLayout.setViewPager(viewpager);
    }

    class ThisPagerAdapter extends FragmentPagerAdapter {
        private List<FragmentCreator> mFragmentPair;

        public ThisPagerAdapter(FragmentManager fm, List<FragmentCreator> mFragmentPair) {
            super(fm);
            this.mFragmentPair = mFragmentPair;
        }

        @Override
        public Fragment getItem(int arg0) {
            return mFragmentPair.get(arg0).createFragment();
        }

        @Override
        public int getCount() {
            return mFragmentPair.size();
        }

        /**
         * Left empty, so the base class never detaches a page's fragment when it leaves the
         * pager's window.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 gets the second title; with two pages that is position 1
            // only.
            if (position == 0) {
                return "收入";
            }
            return "支出";
        }
    }
}
