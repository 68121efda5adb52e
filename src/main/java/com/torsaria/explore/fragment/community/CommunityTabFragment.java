/*
 * Builds the community screen from three parts. The first is a banner sized to half of a display
 * value and filled from the server. The second is a pair of image buttons whose pictures come from
 * the server and are shown only when that call returns data. The third is a four-tab strip kept in
 * step with a ViewPager of CommunityPageFragment pages. The tab entries and the pager's category
 * list are separate lists matched by index, so they must keep the same length and order. The two
 * buttons post events through RxEventProcessor. This fragment registers in onRealLoaded and
 * unregisters in onDestroy.
 */
package com.torsaria.explore.fragment.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torsaria.explore.R;
import com.torsaria.explore.adapter.homepage.ObjectBannerAdapter;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.ObjModel;
import com.torsaria.explore.model.company.BannerModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;
import com.tkk.api.RxEventProcessor;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

public class CommunityTabFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.ll_show_casein_spiration)
    LinearLayout caseInspiration;
    @BindView(R.id.iv_banner_case)
    ImageView ivBannerCase;
    @BindView(R.id.iv_banner_inspiration)
    ImageView ivBannerInspiration;

    @BindView(R.id.commonTab)
    CommonTabLayout commonTab;
    /**
     * Tab entries, filled in initTab in the same order as the pager's categories.
     */
    private ArrayList<CustomTabEntity> customTabEntities;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int getResId() {
        return R.layout.fragment_community_tab;
    }

    @Override
    protected void onRealLoaded() {
        RxEventProcessor.get().bind(this);
        initBanner();
        initViewPager();
        initTab();
    }

    private void initBanner() {
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Height is half of the first value returned by DisplayUtil.windowWidthAndHeight. For
        // example, 1080 gives 540.
        layoutParams.height = DisplayUtil.windowWidthAndHeight(getContext())[0] / 2;
        banner.setLayoutParams(layoutParams);
        // The adapter starts with no data, and setDatas fills it once the banner request succeeds.
        ObjectBannerAdapter adpater = new ObjectBannerAdapter(getContext(), null, true);
        banner.setAdapter(adpater);
        //设置指示器
        banner.setIndicator(new RectangleIndicator(getContext()));

        banner.setIndicatorSelectedColorRes(R.color.colorF1CE9F);
        banner.setIndicatorNormalColorRes(R.color.white20);
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 3));
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, 30));
        int width = DisplayUtil.dip2px(getContext(), 10);
        // The same 10dp width is used for both arguments.
        banner.setIndicatorWidth(width, width);
        banner.setIndicatorRadius(0);
        banner.start();

        HttpHeper.get().homepageService().getBannerList(3).compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<BannerModel>>(getContext()) {
                    @Override
                    public void onCallBackSuccess(List<BannerModel> data) {
                        // Data arrives after start() has been called, and the banner shows
                        // whatever list the server returns.
                        banner.setDatas(data);
                    }
                });

        HttpHeper.get().homepageService().getNeedHomeImg().compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<ObjModel>() {
                    @Override
                    public void onCallBackSuccess(ObjModel data) {
                        // With no data, the button row keeps the visibility it has in the layout.
                        // The error() images are fallbacks for failed image loads.
                        if (data == null) return;
                        GlideApp.with(getContext()).load(data.getCaseUrl()).error(R.mipmap.img_home_case).into(ivBannerCase);
                        GlideApp.with(getContext()).load(data.getNativecontent()).error(R.mipmap.img_home_inspiration).into(ivBannerInspiration);
                        caseInspiration.setVisibility(View.VISIBLE);
                    }
                });

    }

    private void initViewPager() {
        // Each string becomes the category argument of one page, so its position must match the
        // tab at the same index.
        List<String> list = new ArrayList();
        list.add("产品");
        list.add("课程");
        list.add("设计");
        list.add("人才");
        ThisPagerAdapter thisPagerAdapter = new ThisPagerAdapter(getChildFragmentManager(), list);
        viewpager.setAdapter(thisPagerAdapter);
    }

    private void initTab() {
        customTabEntities = new ArrayList<>();
        customTabEntities.add(new ItemTab("找产品", R.mipmap.icon_tab_product, R.mipmap.icon_tab_product));
        customTabEntities.add(new ItemTab("找课程", R.mipmap.icon_tab_course, R.mipmap.icon_tab_course));
        customTabEntities.add(new ItemTab("找设计", R.mipmap.icon_tab_design, R.mipmap.icon_tab_design));
        customTabEntities.add(new ItemTab("找人才", R.mipmap.icon_tab_person, R.mipmap.icon_tab_person));
        commonTab.setTabData(customTabEntities);
        // Tab taps move the pager, and the page-change listener below moves the tab indicator, so
        // swipes and taps stay in sync.
        commonTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                commonTab.setCurrentTab(position);
            }
        });
    }

    /**
     * Creates a new CommunityPageFragment for a position whenever the pager asks for one, passing
     * that position's category string.
     */
    class ThisPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> mFragmentPair;

        public ThisPagerAdapter(FragmentManager fm, List<String> mFragmentPair) {
            super(fm);
            this.mFragmentPair = mFragmentPair;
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
        public CharSequence getPageTitle(int position) {
            return mFragmentPair.get(position);
        }
    }

    /**
     * Tab entry for CommonTabLayout. initTab passes the same icon for the selected and unselected
     * states.
     */
    public class ItemTab implements CustomTabEntity {
        private String name;
        private int selectIcon, unSelectIcon;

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

    @OnClick({R.id.button_case, R.id.button_inspiration})
    void selectFragment(View view) {
        // button_case posts "home_select_case", and the only other bound id, button_inspiration,
        // posts "home_select_inspiration".
        if (view.getId() == R.id.button_case) {
            RxEventProcessor.get().post("home_select_case");
        } else {
            RxEventProcessor.get().post("home_select_inspiration");
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from RxEventProcessor before the superclass tears the fragment down,
        // matching the registration in onRealLoaded.
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }
}
