/*
 * Builds a product-finding screen: a row of tabs above a ViewPager, both fed from one list of
 * TabItem values. init picks the first tab's request type from the logged-in user's type, appends
 * four fixed tabs, and hands the same list to the pager adapter and to the tab adapter. Selection
 * is kept in step both ways: a page swipe tells the tab adapter which row to highlight, and a tab
 * click moves the pager. Each page is a NeedFragment built from its TabItem.
 */
package com.torsaria.explore.activity.need;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.other.SearchKeyActivity;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.fragment.need.NeedFragment;
import com.torsaria.explore.model.UserEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_need)
public class NeedActivity extends BaseActivity {
    @BindView(R.id.tab_recycler)
    RecyclerView tabRecycler;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Kept as a field so the page-change listener can reach it. It is assigned in initTab, after
     * initViewPager has registered that listener, which is why the listener checks it for null.
     */
    private ThisTabAdapter tabAdapter;

    @Override
    protected void init() {
        setTitle("找产品");

        setRightButton().setImageResource(R.mipmap.ic_search_88);

        List<TabItem> fragments = new ArrayList<>();

        // With no logged-in user, init returns here, and neither the pager nor the tab strip gets
        // an adapter.
        UserEntity user = AppConfig.getInstance().getUser();
        if (user==null)
            return;

        userMark(1,null);

        // Only the first tab depends on the user type. Type 1 gives requestType 1 and type 0 gives
        // 3. Every other type falls through default into case 2 and gives 2. The tabs added after
        // the switch all carry requestType 0 and differ only by their type value.
        switch (user.getType()) {
            case 1:
                fragments.add(new TabItem("推荐", 1,0));
                break;
            default:
            case 2:
                fragments.add(new TabItem("推荐", 2,0));
                break;
            case 0:
                fragments.add(new TabItem("推荐", 3,0));
                break;
        }

        fragments.add(new TabItem("招商", 0, 1));
        fragments.add(new TabItem("开店", 0, 4));
        fragments.add(new TabItem("出货", 0, 2));
        fragments.add(new TabItem("拿货", 0, 5));
        // Both adapters receive the same list, so tab index i always names page i.
        initViewPager(fragments);
        initTab(fragments);
    }

    private void initViewPager(List<TabItem> fragments) {
        ThisPagerAdapter pagerAdapter = new ThisPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (tabAdapter != null) {
                    tabAdapter.setPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initTab(List<TabItem> fragments) {
        // The span count equals the number of tabs. With the five tabs built in init, every tab
        // sits in one row of five equal columns.
        tabRecycler.setLayoutManager(new GridLayoutManager(this, fragments.size()));
        tabAdapter = new ThisTabAdapter(fragments);
        tabRecycler.setAdapter(tabAdapter);
    }

    @OnClick(R.id.ib_title_bar_right)
    void search() {
        startActivity(new Intent(this, SearchKeyActivity.class));
    }

    /**
     * Highlights the tab at position0 and turns clicks into pager moves. position0 starts at 0 to
     * match the pager's first page.
     */
    class ThisTabAdapter extends BaseQuickAdapter<TabItem, BaseViewHolder> {

        private Typeface typeface;
        private int position0 = 0;

        public ThisTabAdapter(List<TabItem> data) {
            super(R.layout.item_need_fragment_tab, data);
            typeface = ResourcesCompat.getFont(NeedActivity.this, R.font.pf_black);
        }

        /**
         * Called from onPageSelected. Redrawing every row is what clears the old highlight,
         * because convert only styles the row it is binding.
         */
        public void setPosition(int position) {
            this.position0 = position;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, TabItem item) {
            TextView typeName = helper.getView(R.id.typeName);
            View iconSelected = helper.getView(R.id.icon_selected);

            typeName.setText(item.name);

            // A row is styled as selected only when its adapter position equals position0.
            // Otherwise the typeface is reset to null and the marker is hidden, which matters
            // because recycled rows keep their previous styling.
            if (position0 == helper.getAdapterPosition()) {
                typeName.setTypeface(typeface);
                typeName.setTextColor(getResources().getColor(R.color.color333));
                iconSelected.setVisibility(View.VISIBLE);
            } else {
                typeName.setTypeface(null);
                typeName.setTextColor(getResources().getColor(R.color.color999));
                iconSelected.setVisibility(View.GONE);
            }

            // The position is read when the click happens, not when the row is bound.
            // setCurrentItem also fires onPageSelected, which sets the same position again.
            helper.itemView.setOnClickListener(v -> {
                position0 = helper.getAdapterPosition();
                if (viewpager != null) {
                    viewpager.setCurrentItem(position0);
                }
                notifyDataSetChanged();
            });
        }
    }

    class ThisPagerAdapter extends FragmentStatePagerAdapter {
        private List<TabItem> mFragmentPair;

        public ThisPagerAdapter(FragmentManager fm, List<TabItem> fragmentPair) {
            super(fm);
            this.mFragmentPair = fragmentPair;
        }

        /**
         * The pager asks for pages by index, so the order of the list decides the order of the
         * pages; each page is created from its TabItem.
         */
        public Fragment getItem(int position) {
            return NeedFragment.getInstance(mFragmentPair.get(position));
        }

        @Override
        public int getCount() {
            return mFragmentPair.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentPair.get(position).name;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Describes one tab. name is the label shown and also the page title, while requestType and
     * type travel with the item into its page. Implementing Serializable lets it be stored in a
     * Bundle.
     */
    public static class TabItem implements Serializable {
        String name;
        int requestType;
        int type;

        public TabItem(String name, int requestType, int type) {
            this.name = name;
            this.requestType = requestType;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Despite their names, getGetType and setGetType read and write requestType, not type.
         */
        public int getGetType() {
            return requestType;
        }

        public void setGetType(int requestType) {
            this.requestType = requestType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
