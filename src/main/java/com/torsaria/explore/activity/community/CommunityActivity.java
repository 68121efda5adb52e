/*
 * Builds a four-tab community screen: a ViewPager of CommunityPageFragment pages, one per category
 * title, with a four-column RecyclerView serving as the tab strip. The selected index lives in
 * ThisTabAdapter.position and is kept in step from both sides: a swipe reaches setPosition through
 * the page listener, and a tab tap sets the index and moves the pager. Pages and tabs are matched
 * only by list index, so the titles in initViewPager and initTab must stay in the same order.
 */
package com.torsaria.explore.activity.community;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.flyco.tablayout.listener.CustomTabEntity;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.other.SearchKeyActivity;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.fragment.community.CommunityPageFragment;
import com.torsaria.explore.view.dialog.HomeActionDialog;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区页面
 */
@ActivityInfo(layout = R.layout.activity_community)
public class CommunityActivity extends BaseActivity {

    @BindView(R.id.tab_recycler)
    RecyclerView tabRecycler;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<CustomTabEntity> customTabEntities;

    private ThisTabAdapter tabAdapter;

    @Override
    protected void init() {
        setTitle("社区");
        userMark(8, null);
        // The pager is set up before the tab adapter exists, which is why its page listener checks
        // tabAdapter for null.
        initViewPager();
        initTab();

        // Created once here and reused on every send click; toSend would throw a
        // NullPointerException if it ran before init.
        homeActionDialog = new HomeActionDialog();

    }

    private void initViewPager() {
        // Each string is both a page title and the argument given to
        // CommunityPageFragment.getInstance; entry i here must match tab i in initTab.
        List<String> mFragmentPair = new ArrayList<>();
        mFragmentPair.add("推荐");
        mFragmentPair.add("找课程");
        mFragmentPair.add("找设计");
        mFragmentPair.add("找人才");
        ThisPagerAdapter adapter = new ThisPagerAdapter(getSupportFragmentManager(), mFragmentPair);
        viewpager.setAdapter(adapter);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Once initTab has run, every page change, from a swipe or from a tab tap calling
                // setCurrentItem, re-highlights the matching tab.
                if (tabAdapter != null){
                    tabAdapter.setPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTab() {
        customTabEntities = new ArrayList<>();

        // The first tab passes 0 for both icons, so its image view is given resource id 0 while
        // the other three show a mipmap icon.
        customTabEntities.add(new ItemTab("推荐",0, 0));
        customTabEntities.add(new ItemTab("找课程", R.mipmap.icon_tab_course, R.mipmap.icon_tab_course));
        customTabEntities.add(new ItemTab("找设计", R.mipmap.icon_tab_design, R.mipmap.icon_tab_design));
        customTabEntities.add(new ItemTab("找人才", R.mipmap.icon_tab_person, R.mipmap.icon_tab_person));
        // Four columns put all four tabs in one row; a fifth tab would wrap to a second row unless
        // the span changes.
        tabRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        tabAdapter = new ThisTabAdapter(customTabEntities);
        tabRecycler.setAdapter(tabAdapter);
    }

    private HomeActionDialog homeActionDialog;

    @OnClick(R.id.to_send)
    void toSend() {
        homeActionDialog.show(getSupportFragmentManager());
    }

    @OnClick(R.id.ib_title_bar_right)
    void search() {
        startActivity(new Intent(this, SearchKeyActivity.class));
    }

    /**
     * Page count and titles come from the shared string list; getItem builds a new fragment
     * whenever the pager asks for a position.
     */
    class ThisPagerAdapter extends FragmentStatePagerAdapter {

        private List<String> mFragmentPair;

        public ThisPagerAdapter(FragmentManager fm, List<String> fragmentPair) {
            super(fm);
            mFragmentPair = fragmentPair;
        }

        @Override
        public Fragment getItem(int position) {
            return CommunityPageFragment.getInstance(mFragmentPair.get(position));
        }

        @Override
        public int getCount() {
            return mFragmentPair.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentPair.get(position);
        }
    }

    /**
     * Every change of selection redraws the whole list through notifyDataSetChanged, so convert
     * can restyle each tab from position alone.
     */
    class ThisTabAdapter extends BaseQuickAdapter<CustomTabEntity, BaseViewHolder> {

        private int position = 0;
        private Typeface typeface;

        public void setPosition(int position) {
            this.position = position;
            notifyDataSetChanged();
        }

        public ThisTabAdapter(List<CustomTabEntity> list) {
            super(R.layout.item_community_tab, list);
            typeface = ResourcesCompat.getFont(CommunityActivity.this,R.font.pf_black);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, CustomTabEntity entity) {
            TextView textView = holder.getView(R.id.typeName);
            ImageView imageView = holder.getView(R.id.icon);

            // Only the selected icon is read, so the icon never changes with selection; only the
            // text style does.
            imageView.setImageResource(entity.getTabSelectedIcon());
            textView.setText(entity.getTabTitle());

            // Example: after a swipe to page 2, position is 2, so the third tab gets the loaded
            // font and color333 while the others fall back to the default typeface and color999.
            if (position == holder.getAdapterPosition()){
                textView.setTypeface(typeface);
                textView.setTextColor(getResources().getColor(R.color.color333));
            }else {
                textView.setTypeface(null);
                textView.setTextColor(getResources().getColor(R.color.color999));
            }

            holder.itemView.setOnClickListener(v -> {
                // The position is read when the click happens rather than when the item was bound,
                // so it reflects the holder's current place.
                position = holder.getAdapterPosition();
                if (viewpager != null){
                    viewpager.setCurrentItem(position);
                }
                // Redraws here too because setCurrentItem on the page already shown does not fire
                // onPageSelected.
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Holds a tab's title and two icon resource ids and returns them unchanged through the
     * CustomTabEntity getters.
     */
    public class ItemTab implements CustomTabEntity{
        private String name;
        private int selectIcon;
        private int unSelectIcon;

        public ItemTab(String name, int selectIcon, int unSelectIcon) {
            this.name = name;
            this.selectIcon = selectIcon;
            this.unSelectIcon = unSelectIcon;
        }

        @Override
        public String getTabTitle() {
            return name;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectIcon;
        }
    }
}
