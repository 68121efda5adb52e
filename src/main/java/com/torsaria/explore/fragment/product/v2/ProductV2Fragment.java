package com.torsaria.explore.fragment.product.v2;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.message.MessageActivity;
import com.torsaria.explore.activity.other.SearchKeyActivity;
import com.torsaria.explore.adapter.homepage.ObjectBannerAdapter;
import com.torsaria.explore.app.base.LazyFragment;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.company.BannerModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tkk.api.RxEventProcessor;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.List;

public class ProductV2Fragment extends LazyFragment {
    @BindView(R.id.message_point)
    TextView messagePoint;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.scroll)
    NestedScrollView scroll;

    @Override
    protected int getResId() {
        return R.layout.fragment_homepage_product_v2;
    }

    @Override
    protected void onRealLoaded() {
        RxEventProcessor.get().bind(this);
        initBanner();
        initBrand();
        initGoods();
        ConversationManagerKit.getInstance().addUnreadWatcher(unreadCount -> {
            if (messagePoint == null){
                return;
            }
            if (unreadCount > 0){
                messagePoint.setVisibility(View.VISIBLE);
            } else {
                messagePoint.setVisibility(View.INVISIBLE);
            }
        });

        showPoint();
    }

    /*
        品牌信息
     */
    private void initBrand(){
        HomeBrandFragment brandFragment = new HomeBrandFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.frame_brand, brandFragment).commit();
    }

    /**
     * 商品
     */
    private void initGoods(){
        HomeGoodsFragment goodsFragment = new HomeGoodsFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.frame_goods, goodsFragment).commit();
    }

    /*
     Banner
     */
    private void initBanner(){
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.height = DisplayUtil.windowWidthAndHeight(getContext())[0] *5/9;
        banner.setLayoutParams(params);
        ObjectBannerAdapter bannerAdapter = new ObjectBannerAdapter(getContext(), null, true);
        banner.setAdapter(bannerAdapter);
        banner.setIndicator(new RectangleIndicator(getContext()));
        banner.setIndicatorSelectedColorRes(R.color.black);
        banner.setIndicatorNormalColorRes(R.color.colorWhite);
        banner.setIndicatorGravity(1);
        banner.setIndicatorGravity(2);
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 3.0F));
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 50, 30));
        int indicator = DisplayUtil.dip2px(getContext(), 10.0F);
        banner.setIndicatorWidth(indicator, indicator);
        banner.setIndicatorRadius(0);
        banner.start();

        HttpHeper.get().homepageService()
                .getBannerList(0)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<BannerModel>>(getContext()) {
                    @Override
                    public void onCallBackSuccess(List<BannerModel> bannerModels) {
                        banner.setDatas(bannerModels);
                    }
                });
    }

    public void scrollToTop(){
        if(scroll != null){
            scroll.smoothScrollTo(0,0);
        }

    }

    @OnClick(R.id.search_button)
    void toSearch(){
        startActivity(new Intent(getContext(), SearchKeyActivity.class));
    }

    @OnClick(R.id.message_button)
    void toMessage(){
        startActivity(new Intent(getContext(), MessageActivity.class));
    }

    void showPoint(){
        if(LocallData.getInstance().isShowHomeRedPoint()){
            messagePoint.setVisibility(View.VISIBLE);
        }else{
            messagePoint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        RxEventProcessor.get().unBind(this);
        super.onDestroyView();
    }

}
