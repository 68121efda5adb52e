/*
 * Shows results for the keyword from the "send_obj" extra as ViewPager pages, each a SearchFrament
 * built from a type constant and the keyword. A row of tab labels in a RecyclerView sits above the
 * pages. Pager and tabs stay in step both ways: a page selection calls tabAdapter.setPosition, and
 * a tab click sets the pager's current item. The type list in initViewPager and the label list in
 * initTab are paired by index, so their order must match.
 */
package com.torsaria.explore.activity.other;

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
import com.torsaria.explore.fragment.other.SearchFrament;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_search_result)
public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.top_key)
    TextView topKey;
    @BindView(R.id.tab_recycler)
    RecyclerView tabRecycler;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * These values are passed to SearchFrament.getInstance as the page type.
     */
    public static final int TYPE_CASE = 0;
    public static final int TYPE_GALLERY = 1;
    public static final int TYPE_NEED = 2;
    public static final int TYPE_COMMUNITY = 3;
    public static final int TYPE_COMPANY = 4;
    public static final int TYPE_COURSE = 5;
    public static final int TYPE_ALL = 6;

    private String key;

    @Override
    protected void init() {
        key = getIntent().getStringExtra("send_obj");
        topKey.setText(key);
        initViewPager();
    }

    private void initViewPager() {
        // List order sets the page index: page 0 gets TYPE_NEED (2), page 1 TYPE_COMPANY (4), and
        // so on, matching the labels at the same index in initTab.
        List<Integer> pairs = new ArrayList<>();
        pairs.add(TYPE_NEED);
        pairs.add(TYPE_COMPANY);
        pairs.add(TYPE_GALLERY);
        pairs.add(TYPE_CASE);
        pairs.add(TYPE_COURSE);
        ThisPagerAdapter pagerAdapter = new ThisPagerAdapter(getSupportFragmentManager(), pairs);
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The listener is registered before initTab creates tabAdapter, so it can fire
                // while the adapter is still null.
                if (tabAdapter != null) {
                    tabAdapter.setPosition(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        initTab();
    }

    private void initTab() {
        List<String> list = new ArrayList<>();
        list.add("找产品");
        list.add("企业");
        list.add("图库");
        list.add("案例");
        list.add("课程");
        // The span count equals the number of labels, so all five tabs fit in one row of equal
        // cells.
        tabRecycler.setLayoutManager(new GridLayoutManager(this, list.size()));
        tabAdapter = new ThisTabAdapter(list);
        tabRecycler.setAdapter(tabAdapter);
    }

    class ThisPagerAdapter extends FragmentPagerAdapter {
        private List<Integer> mFragmentPair;

        public ThisPagerAdapter(FragmentManager fm, List<Integer> mFragmentPair) {
            super(fm);
            this.mFragmentPair = mFragmentPair;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment from the type at this position and the current key.
            return SearchFrament.getInstance(mFragmentPair.get(position), key);
        }

        @Override
        public int getCount() {
            return mFragmentPair.size();
        }

        /**
         * The body is empty and super is not called, so pages are not detached when they leave the
         * offscreen range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    /**
     * Stays null until initTab runs.
     */
    private ThisTabAdapter tabAdapter;

    class ThisTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private Typeface typeface;
        /**
         * Index of the highlighted tab. It starts at 0 to match the pager's first page.
         */
        private int position = 0;

        {
            // This instance initializer runs before the constructor body and loads the bold font
            // once per adapter.
            typeface = ResourcesCompat.getFont(SearchResultActivity.this, R.font.pf_black);
        }

        public ThisTabAdapter(List<String> data) {
            super(R.layout.item_need_fragment_tab, data);
        }

        /**
         * notifyDataSetChanged rebinds every row, so the old tab loses its highlight and the new
         * one gains it.
         */
        public void setPosition(int position) {
            this.position = position;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView type_name = helper.getView(R.id.typeName);
            View icon_selected = helper.getView(R.id.icon_selected);
            type_name.setText(item);
            // The selected row gets the loaded font, the darker color and a visible indicator.
            // Other rows get the default typeface, the lighter color and an indicator set to GONE.
            if (position == helper.getAdapterPosition()) {
                type_name.setTypeface(typeface);
                type_name.setTextColor(getResources().getColor(R.color.color333));
                icon_selected.setVisibility(View.VISIBLE);
            } else {
                type_name.setTypeface(null);
                type_name.setTextColor(getResources().getColor(R.color.color999));
                icon_selected.setVisibility(View.GONE);
            }
            // The listener reads the adapter position when clicked, not when bound. Changing the
            // pager page also fires onPageSelected, which sets the same position and refreshes the
            // rows again.
            helper.itemView.setOnClickListener(view -> {
                position = helper.getAdapterPosition();
                if (viewpager != null) {
                    viewpager.setCurrentItem(position);
                }
                notifyDataSetChanged();
            });
        }
    }
}
