/*
 * Shows the user's collections as four swipeable tabs, each a CollectionFragment for one
 * collection type. The title list sets the tab count and labels, while the types array supplies
 * the fragment argument at the same index. Both must therefore stay the same length and order, or
 * getItem will pass the wrong type or index past the array.
 */
package com.torsaria.explore.activity.mine;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.fragment.mine.CollectionFragment;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_mine_collection)
public class MineCollectionActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Tab titles in display order. Each index matches the entry at the same index in types.
     */
    private ArrayList<String> fragments = new ArrayList<>();
    // CollectionFragment's collection type of each tab above (the titles are not types)
    private final String[] types = {"caseinfo", "studygroup", "product", "shop"};

    @Override
    protected void init() {
        setTitle("我的收藏");
        fragments.add("案例");
        fragments.add("课程");
        fragments.add("商品");
        fragments.add("企业");
        viewpager.setAdapter(new ThisPagerAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setViewPager(viewpager);
    }

    /**
     * FragmentStatePagerAdapter may destroy off-screen fragments and rebuild them through getItem,
     * so getItem creates a fresh instance each time instead of caching one.
     */
    class ThisPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> mFragmentPair;

        public ThisPagerAdapter(FragmentManager fragmentManager, List<String> _tabTitle) {
            super(fragmentManager);
            mFragmentPair = _tabTitle;
        }

        @Override
        public Fragment getItem(int position) {
            return CollectionFragment.getInstance(types[position]);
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
}
