/*
 * Shows one brand's detail screen: it reads a brand code from the launching intent, fetches the
 * brand from the company service, and only then fills the header views and builds the pages. The
 * pages are a ViewPager holding two lazily built fragments, one with brand details and one with a
 * gallery. They are paired with a two-column RecyclerView tab strip. The pager and the tab adapter
 * share the selected index: swiping tells the tab adapter which tab to highlight, and tapping a
 * tab moves the pager.
 */
package com.torsaria.explore.activity.company;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.torsaria.explore.app.base.FragmentCreator;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.fragment.company.BrandDetailFragment;
import com.torsaria.explore.fragment.company.BrandGalleryFragment;
import com.torsaria.explore.model.company.BrandSubModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout is taken from this annotation by BaseActivity, and the annotated fields below are
 * filled from it before init runs.
 */
@ActivityInfo(layout = R.layout.activity_brand_detail)
public class BrandDeatilActivity extends BaseActivity {

    @BindView(R.id.brand_logo)
    ImageView brandLogo;
    @BindView(R.id.brand_name)
    TextView brandName;
    @BindView(R.id.brand_desc)
    TextView brandDesc;
    @BindView(R.id.brand_style)
    TextView brandStyle;
    @BindView(R.id.tab_recycler)
    RecyclerView tabRecycler;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Page factories in tab order; index 0 is the detail page and index 1 is the gallery page,
     * matching the two tab titles added in initTab.
     */
    private ArrayList<FragmentCreator> fragments = new ArrayList<>();
    /**
     * Stays null until initTab runs after the network reply, which is why the page listener checks
     * it before use.
     */
    private ThisTabAdapter tabAdapter;

    private String code;
    @Override
    protected void init() {
        // The same "send_obj" key is used to pass the brand code on to the gallery page.
        code = getIntent().getStringExtra("send_obj");
        // The request is bound to the activity lifecycle, so the success callback and initView do
        // not run after the screen is gone.
        HttpHeper.get().companyService().getSubClassDetail(code)
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<BrandSubModel>(true, this) {
                    @Override
                    public void onCallBackSuccess(BrandSubModel model) {
                        // Every view and page is built only here, so until the request succeeds
                        // the pager has no adapter and the tab strip is empty.
                        initView(model);
                    }
                });
    }

    /**
     * Fills the header from the model, then registers the two page factories, the pager adapter
     * and the page listener, and finally builds the tabs. The factories capture the model, so each
     * page gets the data from this one response.
     */
    private void initView(BrandSubModel model){
        GlideApp.with(this).load(model.getLogo()).into(brandLogo);

        brandName.setText(model.getName());
        brandDesc.setText(model.getIntroduce());
        brandStyle.setText(model.getLabel());

        // The detail page receives the whole model as a Serializable argument, so it needs no
        // second request.
        FragmentCreator detailCreator = () -> {
            BrandDetailFragment detailFragment = new BrandDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("send_obj", model);
            detailFragment.setArguments(bundle);
            return detailFragment;
        };
        // The gallery page receives only the brand code and loads its own content from that.
        FragmentCreator galleryCreator = () -> {
            BrandGalleryFragment galleryFragment = new BrandGalleryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("send_obj", model.getCode());
            galleryFragment.setArguments(bundle);
            return galleryFragment;
        };
        // The order of these two adds fixes the page index: 0 is detail and 1 is gallery.
        fragments.add(detailCreator);
        fragments.add(galleryCreator);

        // FragmentPagerAdapter calls getItem only when it has no fragment stored for that
        // position, so each factory normally runs once per position.
        ThisPagerAdapter adapter = new ThisPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping to page 1 calls setPosition(1), which redraws the tabs so that
                // tab 1 gets the bold font and the selection marker.
                if(tabAdapter != null){
                    tabAdapter.setPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initTab();
    }

    /**
     * Builds the tab titles in the same order as the pages, so tab index i selects page i.
     */
    private void initTab(){
        List<String> list = new ArrayList<>();
        list.add("品牌介绍");
        list.add("产品展示");

        // The column count equals the number of titles, so each tab takes an equal share of the
        // width; with two titles there are two columns.
        tabRecycler.setLayoutManager(new GridLayoutManager(this,list.size()));
        tabAdapter = new ThisTabAdapter(list);
        tabRecycler.setAdapter(tabAdapter);
    }


    /**
     * Turns each FragmentCreator into a Fragment on demand, and reports the list size as the page
     * count.
     */
    class ThisPagerAdapter  extends FragmentPagerAdapter {

        private List<FragmentCreator> mFragmentPair;

        public ThisPagerAdapter(FragmentManager fm, List<FragmentCreator> mFragmentPair) {
            super(fm);
            this.mFragmentPair = mFragmentPair;

        }

        @Override
        public Fragment getItem(int i) {
            return mFragmentPair.get(i).createFragment();
        }

        @Override
        public int getCount() {
            return  mFragmentPair.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
    /**
     * Draws the tab strip, marking the tab whose index equals position as selected.
     */
    class ThisTabAdapter extends BaseQuickAdapter<String, BaseViewHolder>{
        /**
         * The bold font is loaded once per adapter and reused for the selected tab on each bind.
         */
        private Typeface typeface = ResourcesCompat.getFont(BrandDeatilActivity.this,R.font.pf_black);
        /**
         * Starts at 0, so the first tab is marked before any page change is reported.
         */
        private int position = 0;
        public ThisTabAdapter(List<String> data) {
            super(R.layout.item_need_fragment_tab,data);
        }

        /**
         * Redraws every row rather than just the old and new rows; with only two tabs this costs
         * little.
         */
        public void setPosition(int position) {
            this.position = position;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView typeName = helper.getView(R.id.typeName);
            View icon_selected = helper.getView(R.id.icon_selected);
            typeName.setText(item);

            // Each bind sets both branches in full, so a recycled row never keeps the look of a
            // row that was selected earlier.
            if(position == helper.getAdapterPosition()){
                typeName.setTypeface(typeface);
                typeName.setTextColor(getResources().getColor(R.color.color333));
                icon_selected.setVisibility(View.VISIBLE);
            }else{
                typeName.setTypeface(null);
                typeName.setTextColor(getResources().getColor(R.color.color999));
                icon_selected.setVisibility(View.GONE);
            }
            // A tap stores the row index, moves the pager and redraws. The pager then reports
            // onPageSelected for the new page, which calls setPosition with the same index and
            // redraws once more.
            helper.itemView.setOnClickListener((v) -> {
                position = helper.getAdapterPosition();
                if(viewpager != null){
                    viewpager.setCurrentItem(position);
                }
                notifyDataSetChanged();
            });

        }
    }
}
