/*
 * Shows a brand hall: a banner of slides on top and a four-column grid of brands below, where
 * tapping a brand opens BrandClassActivity with the tapped BrandModel. init configures the grid,
 * then initBanner sets up and starts the banner before its slides arrive. getBrandList fills the
 * grid on its own. The grid's adapter is created only inside the success callback, so the
 * RecyclerView has no adapter until the first brand response.
 */
package com.torsaria.explore.activity.homepage.brand;

import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.adapter.homepage.ObjectBannerAdapter;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.company.BannerModel;
import com.torsaria.explore.model.company.BrandModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.view.BannerIndicator;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_brand_list)
public class BrandListActivity extends BaseActivity {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recycler)
    RecyclerView recycler;


    @Override
    protected void init() {
        setTitle("品牌馆");
        // Nested scrolling is turned off, so the grid does not pass its scrolls to a
        // nested-scrolling parent.
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        initBanner();
        HttpHeper.get().companyService().getBrandList()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<BrandModel>>(true, this) {
                    @Override
                    public void onCallBackSuccess(List<BrandModel> brandModels) {
                        // The adapter is an anonymous subclass built for each response, with
                        // brandModels as its data. convert fills one item_brand cell with the
                        // name, the name_en text and the logo.
                        BaseQuickAdapter<BrandModel, BaseViewHolder> adapter = new BaseQuickAdapter<BrandModel, BaseViewHolder>(R.layout.item_brand, brandModels) {
                            @Override
                            protected void convert(@NonNull BaseViewHolder helper, BrandModel brandModel) {
                                helper.setText(R.id.name, brandModel.getName())
                                        .setText(R.id.name_english, brandModel.getName_en());
                                ImageView img = helper.getView(R.id.img);
                                GlideApp.with(BrandListActivity.this)
                                        .load(brandModel.getLogo())
                                        .into(img);
                                // The listener closes over this cell's brandModel. It is set again
                                // on every bind, so a recycled cell does not open the brand it
                                // showed before.
                                helper.itemView.setOnClickListener(v -> {
                                    Intent intent = new Intent(BrandListActivity.this, BrandClassActivity.class);
                                    intent.setClass(BrandListActivity.this, BrandClassActivity.class);
                                    // BrandClassActivity reads this send_obj extra back as the
                                    // BrandModel it shows.
                                    intent.putExtra("send_obj", brandModel);
                                    startActivity(intent);
                                });
                            }
                        };
                        recycler.setAdapter(adapter);
                        adapter.setHeaderWithEmptyEnable(true);
                    }
                });

    }


    private void initBanner() {
        // The banner adapter starts with no data. Slides arrive later through setDatas when the
        // banner request succeeds.
        ObjectBannerAdapter adapter = new ObjectBannerAdapter(this, null, true);
        banner.setAdapter(adapter);
        banner.setIndicator(new BannerIndicator(this));
        banner.setIndicatorSelectedColorRes(R.color.color2A2D3D);
        banner.setIndicatorNormalColorRes(R.color.colorEBEBEB);
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
        //指示器间隔
        banner.setIndicatorSpace(DisplayUtil.dip2px(this, 2));
        //设置指示器外边距
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 50, 30));
        // The same 12 dp pixel width is used for both the normal and the selected indicator, so
        // the selected one is no wider than the rest.
        int width =  DisplayUtil.dip2px(this, 12);
        banner.setIndicatorWidth(width, width);
        banner.setIndicatorRadius(0);
        banner.start();
        // The banner is started before this request, so it begins empty and shows slides once
        // setDatas supplies them.
        HttpHeper.get().homepageService().getBannerList(2)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<BannerModel>>(this) {
                    @Override
                    public void onCallBackSuccess(List<BannerModel> bannerModels) {
                        banner.setDatas(bannerModels);
                    }
                });
    }
}
