/*
 * Shows a points-mall goods item whose code comes in the "send_obj" extra. init loads the item
 * through the mall service. On success it keeps the model, fills the title, label and price,
 * builds an image banner from the imgs string, and appends a WebView that renders the HTML
 * content. The stored model is what the convert button hands to ConvertActivity, so that button
 * does nothing until the request has succeeded. An intent action of "order" hides the button
 * altogether.
 */
package com.torsaria.explore.activity.mall;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.homepage.StringBannerAdapter;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.mall.PointGoodsModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.view.BannerIndicator;
import com.torsaria.explore.view.text.CustomStateText;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_point_goods_detail)
public class PointGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.toConvert)
    CustomStateText toConvert;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name_english)
    TextView nameEnglish;
    @BindView(R.id.priceNumber)
    TextView priceNumber;
    @BindView(R.id.main)
    LinearLayout main;
    /**
     * Null until the detail request succeeds; ToConvert checks it before starting ConvertActivity.
     */
    private PointGoodsModel pointGoodsModel;
    private String code;

    @Override
    protected void init() {
        code = getIntent().getStringExtra("send_obj");
        // Wired before the code check, so the back button works even when loading is aborted.
        buttonBack.setOnClickListener(view -> {onBackPressed();});
        if (TextUtils.isEmpty(code)) {
            showToast("获取商品详情失败");
            return;
        }
        // Called only once the code is known to be non-empty.
        userMark(16, code);
        if (TextUtils.equals("order", getIntent().getAction())) {
            toConvert.setVisibility(View.GONE);
        }
        HttpHeper.get().mallService()
                .getGoodsDetail(code)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<PointGoodsModel>(true, this){
                    @Override
                    public void onCallBackSuccess(PointGoodsModel result) {
                        // A null body is treated like a failure: the same toast shows and no views
                        // are touched.
                        if (result == null) {
                            showToast("获取商品详情失败");
                            return;
                        }
                        pointGoodsModel = result;
                        name.setText(result.getTitle());
                        nameEnglish.setText(result.getLable());
                        priceNumber.setText(String.valueOf(result.getPrice()));
                        String imgs = result.getImgs();
                        // The imgs string is split into a list by EmptyUtils before it reaches the
                        // banner adapter.
                        initBanner(EmptyUtils.stringsToList(imgs));
                        initWebView(result.getContent());
                    }
                });
    }

    @OnClick(R.id.toConvert)
    void ToConvert() {
        if (pointGoodsModel == null) return;
        Intent intent = new Intent(this, ConvertActivity.class);
        // The whole model is passed as the extra, so ConvertActivity receives the loaded detail
        // rather than just the code.
        intent.putExtra("send_obj", pointGoodsModel);
        startActivity(intent);
    }

    /**
     * Sets up the image carousel. The dot indicator sits on the right, in the theme color for the
     * current image and white for the others. Dots are spaced 2dp apart, with margins on the right
     * and bottom, and are 12dp wide in both states. start() is called last, after the adapter and
     * indicator are in place.
     */
    private void initBanner(List<String> arrays) {
        StringBannerAdapter bannerAdapter = new StringBannerAdapter(this,
                arrays, false);
        banner.setAdapter(bannerAdapter);
        banner.setIndicator(new BannerIndicator(this));
        banner.setIndicatorSelectedColorRes(R.color.app_them_color);
        banner.setIndicatorNormalColorRes(R.color.colorWhite);
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
        banner.setIndicatorSpace(DisplayUtil.dip2px(this, 2));
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 50, 30));
        int radius = DisplayUtil.dip2px(this, 12);
        banner.setIndicatorWidth(radius, radius);
        banner.setIndicatorRadius(0);
        banner.start();
    }


    /**
     * Builds the WebView in code and appends it to main, so each call adds a new view under the
     * bound layout.
     */
    private void initWebView(String content) {
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(params);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String request) {
                // Returning true cancels every navigation the page triggers, so tapped links never
                // leave the description.
                return true;
            }
        });
        // The content is wrapped in a fixed-scale viewport and a rule that caps images at the page
        // width. Wide pictures then shrink to fit the screen instead of scrolling sideways.
        content = "<html><header><meta name='viewport' content='width=device-width, initial-scale=1.0, " +
                "maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>" +
                "<style>img{max-width:100%}</style></header><body>" + content + "</html></body>";
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        main.addView(webView);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
    private WebView webView;
}
