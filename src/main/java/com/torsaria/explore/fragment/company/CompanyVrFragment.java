/*
 * Shows a company's VR scenes as a non-looping image banner with a title line and left and right
 * arrows. onRealLoaded turns three argument strings (links, titles, images) into lists. Only when
 * there is at least one link does it reveal the main panel and call initBanner. The page listener
 * keeps current_position and the title in step with the visible page; tapping a page opens
 * LoadwebActivity with that page's link and title. VrAdapter pairs titles and images with items by
 * position.
 */
package com.torsaria.explore.fragment.company;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.other.LoadwebActivity;
import com.torsaria.explore.adapter.homepage.StringBannerAdapter;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.takepicture.GlideCircleTransform;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业Vr展示
 */
public class CompanyVrFragment extends BaseFragment {

    @BindView(R.id.show_title)
    TextView showTitle;
    @BindView(R.id.main)
    View main;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.to_left)
    ImageView toLeft;
    @BindView(R.id.to_right)
    ImageView toRight;

    /**
     * Filled from the arguments and read by page position in the banner callbacks; a title is used
     * only when its index falls within titles.
     */
    private ArrayList<String> webs;
    private ArrayList<String> titles;
    private ArrayList<String> images;


    /**
     * Index of the selected page, updated in onPageSelected; the left arrow uses it to stop at the
     * first page.
     */
    int current_position = 0;

    @Override
    protected void onRealLoaded() {
        String vrWeb = getArguments().getString("send_obj");
        String vrTitle = getArguments().getString("send_obj_other");
        String imagePath = getArguments().getString("img");

        webs = EmptyUtils.stringsToList(vrWeb);
        titles = EmptyUtils.stringsToList(vrTitle);
        images = EmptyUtils.stringsToList(imagePath);



        // With no links, main keeps its layout visibility and no banner is set up.
        if (webs == null || webs.size() == 0) {
            return;
        }
        main.setVisibility(View.VISIBLE);

        initBanner();
    }

    private void initBanner() {
        StringBannerAdapter bannerAdapter = new StringBannerAdapter(getContext(), images,R.layout.item_banner_img_vr);
        banner.setAdapter(bannerAdapter);
        banner.isAutoLoop(false);
        // Shows the first title before any page change; an empty titles list leaves the line
        // blank.
        showTitle.setText(titles.isEmpty() ? "" : titles.get(0));
        banner.setOnBannerListener((OnBannerListener<String>) (object, position) -> {
            Intent intent = new Intent(mActivity, LoadwebActivity.class);
            intent.putExtra("url", webs.get(position));
            // Pages past the end of titles fall back to the label "vr展示"; for example, three links
            // with one title use that label for pages 1 and 2.
            intent.putExtra("title", position >= titles.size() ? "vr展示" : titles.get(position));
            startActivity(intent);

        });

        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showTitle.setText(position >= titles.size() ? "" : titles.get(position));
                current_position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // With a single page, both arrows become invisible but still keep their space in the
        // layout.
        if (webs.size() == 1) {
            toLeft.setVisibility(View.INVISIBLE);
            toRight.setVisibility(View.INVISIBLE);
        }

        toLeft.setOnClickListener(v -> {
            // Moves the view pager back one item unless the first page is selected.
            if (current_position == 0) {
                return;
            }
            banner.getViewPager2().setCurrentItem(banner.getViewPager2().getCurrentItem() - 1);
        });

        toRight.setOnClickListener(v -> {
            banner.getViewPager2().setCurrentItem(banner.getViewPager2().getCurrentItem() + 1);
        });
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_company_vr;
    }

    class VrAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        List<String> titles;
        List<String> images;

        public VrAdapter(List<String> data, List<String> titles, List<String> images) {
            super(R.layout.item_company_vr, data);
            // A titles or images list whose size differs from data is dropped, so convert can
            // index by item position without going out of range; for example, 3 items with 2
            // titles show blank names.
            if (titles == null || titles.size() != data.size()) {
                this.titles = null;
            } else {
                this.titles = titles;
            }

            if (images == null || images.size() != data.size()) {
                this.images = null;
            } else {
                this.images = images;
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            int p = helper.getAdapterPosition();

            helper.setText(R.id.name, titles == null ? "" : titles.get(p));

            ImageView imageView = helper.getView(R.id.img);
            if (images != null) {
                GlideApp.with(CompanyVrFragment.this)
                        .load(images.get(p))
                        .transform(GlideCircleTransform.corners(DisplayUtil.dip2px(mActivity, 4.0F)))
                        .into(imageView);
            } else {
                // Resource 0 clears any image left over from an earlier binding of this recycled
                // view.
                imageView.setImageResource(0);
            }

            helper.itemView.setOnClickListener((v) -> {
                Intent intent = new Intent(mActivity, LoadwebActivity.class);
                intent.putExtra("url", item);
                intent.putExtra("title", titles == null ? "vr展示" : titles.get(p));
                startActivity(intent);
            });
        }
    }
}
