/*
 * Runs the points center screen. init sets the title, builds a one-page pager holding a
 * PointProcessFragment, then requests the user's center counts and shows the shb value in the
 * normalPoint text. The request is bound to the activity lifecycle. Pages are kept as
 * FragmentCreator factories in the fragments list, which the adapter reads only at the moment it
 * needs a page.
 */
package com.torsaria.explore.activity.mall;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.FragmentCreator;
import com.torsaria.explore.fragment.mine.PointProcessFragment;
import com.torsaria.explore.model.mine.CenterCountModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_point_center)
public class PointCenterActivity extends BaseActivity {
    @BindView(R.id.normal_point)
    TextView normalPoint;
    @BindView(R.id.tv_get_point)
    TextView tvGetPoint;
    @BindView(R.id.tv_mall)
    TextView tvMall;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<FragmentCreator> fragments = new ArrayList<>();

    @Override
    protected void init() {
        setTitle("积分中心");
        viewpager.setNestedScrollingEnabled(false);
        initPager();
        HttpHeper.get().userService()
                .getCenterData()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<CenterCountModel>() {
                    @Override
                    public void onCallBackSuccess(CenterCountModel result) {
                        normalPoint.setText(StringUtils.getNumberTip(result.getShb()));
                    }
                });
    }

    private void initPager() {
        // The lambda defers building the fragment until the adapter's getItem runs for position 0.
        FragmentCreator fragment = () -> new PointProcessFragment();
        fragments.add(fragment);
        ThisPagerAdapter pagerAdapter = new ThisPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
    }

    /**
     * Wraps a list of FragmentCreator factories: getCount follows the list size, and getItem calls
     * the factory at that index. FragmentPagerAdapter calls getItem only when the fragment manager
     * holds no fragment for that position yet, so each factory normally runs once per page.
     */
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
         * With an empty body the base class's detach step is skipped, so a page's fragment stays
         * attached after it scrolls away.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
