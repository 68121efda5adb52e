/*
 * Hosts the product section: three pages in a ViewPager under a sliding tab strip, plus search and
 * message buttons and a dot for new messages. On load it registers with RxEventProcessor so
 * "message_tip" events refresh the dot, shows the dot's current state and builds the pager. It
 * unregisters in onDestroyView. The tab and page listeners both feed setSelectStyle, which keeps
 * only the selected title in the custom font.
 */
package com.torsaria.explore.fragment.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.message.MessageActivity;
import com.torsaria.explore.activity.other.SearchKeyActivity;
import com.torsaria.explore.app.base.BaseFragmentPageAdapter;
import com.torsaria.explore.app.base.LazyFragment;
import com.torsaria.explore.model.LocallData;
import com.tkk.api.RxEventProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选
 *
 */
@SuppressLint("NonConstantResourceId")
public class ProductFragment extends LazyFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.message_point)
    TextView messagePoint;

    /**
     * Font for the selected tab title; unselected titles are reset by passing null.
     */
    private Typeface typeface;

    /**
     * Page factories in tab order; each pager position indexes this list and matches the title in
     * getPageTitle.
     */
    private List<LazyFragCreator> fragments = new ArrayList<>();

    @Override
    protected int getResId() {
        return R.layout.fragment_homepage_product;
    }

    @Override
    protected void onRealLoaded() {
        // Paired with unBind in onDestroyView.
        RxEventProcessor.get().bind(this);

        showPoint();
        initViewPager();
    }

    private void initViewPager() {
        typeface = ResourcesCompat.getFont(getContext(), R.font.pf_black);

        // These are constructor references, so each page is built only when the adapter's getItem
        // asks for it.
        LazyFragCreator styleFrag = ProductStyleFragment::new;
        LazyFragCreator locallFrag = ProductTypeFragment::new;
        LazyFragCreator outFrag = ProductOutFragment::new;

        fragments.add(styleFrag);
        fragments.add(locallFrag);
        fragments.add(outFrag);

        // With a limit of 3 and three pages, every page stays alive once created, so switching
        // tabs does not rebuild them.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(new BaseFragmentPageAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position).createFragment();
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles follow the list order: position 0 is "家具", 1 is "配饰", and any other
                // position, here 2, gets "国外".
                switch (position) {
                    case 0:
                        return "家具";
                    case 1:
                        return "配饰";
                    default:
                        return "国外";
                }
            }
        });
        tabLayout.setViewPager(viewpager);
        // Tapping a tab and swiping pages both call setSelectStyle, so the styled title follows
        // either input.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setSelectStyle(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                setSelectStyle(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Page 0 is shown first, so its title is given the font here before any selection happens.
        tabLayout.getTitleView(0).setTypeface(typeface);
    }

    /**
     * For pos 1 of 3 tabs, title 1 gets the font and titles 0 and 2 are reset to the default face.
     */
    private void setSelectStyle(int pos) {
        int a = tabLayout.getTabCount();
        for (int i = 0; i < a; i++) {
            if (i == pos) {
                tabLayout.getTitleView(pos).setTypeface(typeface);
            } else {
                tabLayout.getTitleView(i).setTypeface(null);
            }
        }
    }

    public void scrollToTop() {

    }

    @OnClick(R.id.search_button)
    void toSearch() {
        startActivity(new Intent(getContext(), SearchKeyActivity.class));
    }

    @OnClick(R.id.message_button)
    void toMessage() {
        startActivity(new Intent(getContext(), MessageActivity.class));
    }

    /**
     * Reads the stored flag on each call, so a "message_tip" event shows the latest value.
     * INVISIBLE keeps the dot's space in the layout.
     */
    void showPoint() {
        if (LocallData.getInstance().isShowHomeRedPoint()) {
            messagePoint.setVisibility(View.VISIBLE);
        } else {
            messagePoint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the event subscription before the views go away, since showPoint touches
        // messagePoint.
        RxEventProcessor.get().unBind(this);
        super.onDestroyView();
    }
}
