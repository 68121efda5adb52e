/*
 * Shows two tabs, questions and answers, in a ViewPager linked to a sliding tab strip. Each tab is
 * a title paired with a FragmentCreator, so fragments are built only when the pager asks for a
 * page.
 */
package com.torsaria.explore.activity.mine;

import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.FragmentCreator;
import com.torsaria.explore.fragment.mine.MineAnswerFragment;
import com.torsaria.explore.fragment.mine.MineQuestionFragment;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_mine_question)
public class MineQuestionActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Tab order in this list gives the page order and titles; position 0 is questions.
     */
    private ArrayList<Pair<String, FragmentCreator>> fragments = new ArrayList<>();

    @Override
    protected void init() {

        setTitle("我的问答");

        // Creators build a new fragment on each call rather than holding one.
        FragmentCreator fragmentCreator1 = () -> new MineQuestionFragment();
        FragmentCreator fragmentCreator2 = () -> new MineAnswerFragment();

        fragments.add(new Pair<>("提问",fragmentCreator1));
        fragments.add(new Pair<>("回答",fragmentCreator2));


        viewpager.setAdapter(new ThisPagerAdapter(getSupportFragmentManager(),fragments));
        // Must follow setAdapter, since the tab strip reads titles and count from the pager's
        // adapter.
        tabLayout.setViewPager(viewpager);

    }

    /**
     * Reads pages from the shared list: count is its size, titles come from Pair.first and
     * fragments from Pair.second.
     */
    class ThisPagerAdapter extends FragmentStatePagerAdapter{

        private List<Pair<String,FragmentCreator>> mFragmentPair;

        public ThisPagerAdapter(FragmentManager fm, List<Pair<String,FragmentCreator>> mFragmentPair) {
            super(fm);
            this.mFragmentPair = mFragmentPair;
        }

        @Override
        public Fragment getItem(int position) {
            // A state pager may call this again for a page it dropped, and the creator returns a
            // new fragment each time.
            return mFragmentPair.get(position).second.createFragment();
        }

        @Override
        public int getCount() {
            return mFragmentPair.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentPair.get(position).first;
        }
    }
}
