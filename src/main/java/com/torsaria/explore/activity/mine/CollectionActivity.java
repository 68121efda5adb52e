/*
 * Shows a tabbed favourites screen: a one-row grid of tab labels sits above a ViewPager whose
 * pages are CollectionFragment instances, one per category key. Tabs and pages stay in step in
 * both directions: a swipe pushes the new index into the tab adapter through the page listener,
 * and a tab tap moves the pager. The pager is set up before the tab adapter exists, so the
 * listener has to tolerate a null adapter. The key list and the label list are matched by index,
 * so they must keep the same length and order.
 */
package com.torsaria.explore.activity.mine;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.fragment.mine.CollectionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 我的收藏
 */
@ActivityInfo(layout = R.layout.activity_collect)
public class CollectionActivity extends BaseActivity {
    @BindView(R.id.tab_recycler)
    RecyclerView tabRecycler;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Null until initTab runs; the page listener checks for this before using it.
     */
    private ThisTabAdapter tabAdapter;

    @Override
    protected void init() {
        setTitle("我的收藏");
        initViewPager();
    }

    private void initViewPager() {
        // Category keys handed one per page to CollectionFragment.getInstance; index i here must
        // match label i in initTab.
        final List<String> pair = new ArrayList<>();
        pair.add("product");
        pair.add("shop");
        pair.add("nativecontent");
        pair.add("caseinfo");
        pair.add("studygroup");
        ThisPagerAdapter adapter = new ThisPagerAdapter(getSupportFragmentManager(), pair);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (tabAdapter != null) {
                    tabAdapter.setPosition(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Called after the listener is attached, so any page event before this point is skipped by
        // the null check rather than crashing.
        initTab();

    }

    private void initTab() {
        final List<String> names = new ArrayList<>();
        names.add("找产品");
        names.add("企业");
        names.add("图库");
        names.add("案例");
        names.add("课程");

        // Span count equals the label count, so all five tabs share one row in equal columns.
        tabRecycler.setLayoutManager(new GridLayoutManager(this, names.size()));
        tabAdapter = new ThisTabAdapter(names);
        tabRecycler.setAdapter(tabAdapter);
    }

    class ThisPagerAdapter extends FragmentPagerAdapter {
        private List<String> mFragmentPair;

        public ThisPagerAdapter(FragmentManager fm, List<String> fragmentPairList) {
            super(fm);
            this.mFragmentPair = fragmentPairList;
        }

        @Override
        public Fragment getItem(int position) {
            return CollectionFragment.getInstance(mFragmentPair.get(position));
        }

        @Override
        public int getCount() {
            return mFragmentPair.size();
        }

        /**
         * Empty body that does not call the superclass, so pages leaving the offscreen range are
         * not detached by this adapter.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    class ThisTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Index of the highlighted tab; starts at 0 to match the pager's first page.
         */
        private int position = 0;
        private Typeface typeface;

        public ThisTabAdapter(List<String> data) {
            super(R.layout.item_need_fragment_tab, data);
            // Font is loaded once here and reused for whichever row is selected.
            typeface = ResourcesCompat.getFont(CollectionActivity.this, R.font.pf_black);
        }

        /**
         * Redraws every row so the previously selected tab loses its highlight as well.
         */
        public void setPosition(int position) {
            this.position = position;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView typeName = helper.getView(R.id.typeName);
            View iconSelected = helper.getView(R.id.icon_selected);
            typeName.setText(item);
            // Both branches set font, colour and indicator explicitly because recycled rows may
            // still carry the other state.
            if (position == helper.getAdapterPosition()) {
                typeName.setTypeface(typeface);
                typeName.setTextColor(getResources().getColor(R.color.color333));
                iconSelected.setVisibility(View.VISIBLE);
            } else {
                typeName.setTypeface(null);
                typeName.setTextColor(getResources().getColor(R.color.color999));
                iconSelected.setVisibility(View.GONE);
            }
            // Reads the position at click time, not bind time, so it stays right after rows move;
            // setCurrentItem also fires onPageSelected, which calls setPosition and redraws again.
            helper.itemView.setOnClickListener((v) -> {
                position = helper.getAdapterPosition();
                if (viewpager != null) {
                    viewpager.setCurrentItem(position);
                }
                notifyDataSetChanged();
            });
        }
    }
}
