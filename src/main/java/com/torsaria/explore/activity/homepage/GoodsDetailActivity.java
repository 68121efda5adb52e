/*
 * Shows one goods item, fetched by the code passed in the "send_obj" extra, and lets the user
 * share it, switch its shelf status, collect it, follow its company and open the company page.
 * init starts two independent requests. The detail request sets goodsModel and, from its callback,
 * runs initCompany, initBanner and initWebView. The collection-state request only tags and selects
 * the collect view. Handlers that need loaded data first check goodsModel or a view tag set by a
 * finished request, so taps made before loading are ignored.
 */
package com.torsaria.explore.activity.homepage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.adapter.homepage.StringBannerAdapter;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.cases.CollectionModel;
import com.torsaria.explore.model.homepage.GoodsModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.tim.IMfuction;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.util.bar.StatusBarUtil;
import com.torsaria.explore.view.dialog.LoadSuccessAndFailDialog;
import com.torsaria.explore.view.dialog.PopupDialog;
import com.torsaria.explore.view.dialog.SelectServiceDialog;
import com.torsaria.explore.view.dialog.ShareDialog;
import com.tencent.imsdk.TIMManager;
import com.tkk.api.RxEventProcessor;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_goods_detail)
public class GoodsDetailActivity extends BaseActivity {


    @BindView(R.id.ll_mine)
    View llMine;
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.priceNumber)
    TextView priceNumber;
    @BindView(R.id.collect)
    TextView collect;
    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.lookNumber)
    TextView lookNumber;
    @BindView(R.id.likeNumber)
    TextView likeNumber;

    @BindView(R.id.company_logo)
    ImageView companyLogo;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.company_collect_number)
    TextView companyCollectNumber;
    @BindView(R.id.company_collect)
    TextView companyCollect;

    /**
     * Not bound from the layout: initWebView builds it after a successful detail load, and
     * onDestroy removes and destroys it.
     */
    private WebView webView;

    @BindView(R.id.state_btn)
    TextView state_btn;

    /**
     * Stays null until the detail request returns a non-null model; toHomePage and toConsult check
     * it before use.
     */
    GoodsModel goodsModel;
    /**
     * Goods code from the intent, reused by the detail, collection and shelf-status requests.
     */
    String code;
    private int companyCollectCount;

    @Override
    protected void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // An empty or missing code makes init return at the check below, so no request is sent and
        // the page stays unfilled.
        code = getIntent().getStringExtra("send_obj");
        buttonBack.setOnClickListener(v -> onBackPressed());
        // A launching intent with any non-empty action shows llMine; a plain launch hides it.
        if (!TextUtils.isEmpty(getIntent().getAction())) {
            llMine.setVisibility(View.VISIBLE);
        } else {
            llMine.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(code)) {
            return;
        }

        HttpHeper.get().homepageService().getGoodsDetail(code).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<GoodsModel>(true, this) {
            @Override
            public void onCallBackSuccess(GoodsModel model) {
                // A null model leaves goodsModel null, so company, banner, web content and the
                // share and status listeners are never set up.
                if (model == null) {
                    return;
                }
                goodsModel = model;
                initCompany();
                // The same image list feeds the banner and the share thumbnail, which is its first
                // entry or "" when there are no images.
                List<String> banners = EmptyUtils.stringsToList(model.getImgs());
                // The share listener is attached only here, so tapping share before the detail
                // loads does nothing.
                iv_share.setOnClickListener(v -> {
                    String msg;
                    // A company margin above 0 gives the fixed recommendation prefix; 0 or less
                    // uses the company name, so a company named "A" gives "A产品分享" as the share
                    // title.
                    if (goodsModel.getCompany().getMargin() > 0) {
                        msg = "示例商城推荐";
                    } else {
                        msg = goodsModel.getCompany().getName();
                    }
                    // The share link is the goods share base URL from LocallData with the goods
                    // code appended.
                    ShareDialog.create(GoodsDetailActivity.this,
                            LocallData.getInstance().getShareUrl().getGoods() + model.getCode()
                            , msg + "产品分享"
                            , model.getTitle()
                            , banners.isEmpty() ? "" : banners.get(0)).show(getSupportFragmentManager());
                });
                initBanner(banners);
                initWebView(model.getContent());

                title.setText(model.getTitle());
                priceNumber.setText(String.valueOf(model.getPrice()));

                lookNumber.setText(StringUtils.getNumberTip(model.getBrowses()));
                likeNumber.setText(StringUtils.getNumberTip(model.getLikes()));

                // The label names the action a tap will perform: status 0 shows the pull-off label
                // in red, and any other status shows the put-on label.
                if (model.getStatus() == 0) {
                    state_btn.setText("下架");
                    state_btn.setBackgroundResource(R.color.colorF04949);
                    state_btn.setTextColor(getResources().getColor(R.color.colorWhite));
                } else {
                    state_btn.setText("上架");
                    state_btn.setBackgroundResource(R.color.app_them_color);
                    state_btn.setTextColor(getResources().getColor(R.color.color333));
                }

                state_btn.setOnClickListener(v -> {
                    // model and goodsModel are the same object, so after a successful switch has
                    // flipped the status, the next tap reads the new value.
                    String message = model.getStatus() == 0 ? "确定要下架特价产品吗" : "确定要上架特价产品吗";
                    PopupDialog.create(GoodsDetailActivity.this, "提示", message, "确定", v1 -> {
                        // Sends the flipped status, 1 when the current status is 0 and 0
                        // otherwise.
                        HttpHeper.get().homepageService().putonOrpulloff(code, model.getStatus() == 0 ? 1 : 0).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack(true, GoodsDetailActivity.this) {
                            @Override
                            public void onCallBackSuccess(Object o) {
                                // Notifies every RxEventProcessor subscriber of this event name
                                // that a shelf status changed.
                                RxEventProcessor.get().post("goods_puton_or_pulloff");
                                showSuccessToast("操作成功");
                                // This reads the status before the flip below. With status 0 the
                                // label becomes put-on and the status becomes 1. Flipping first
                                // would show the wrong label.
                                if (goodsModel.getStatus() == 0) {
                                    state_btn.setText("上架");
                                    state_btn.setBackgroundResource(R.drawable.shape_border_green);
                                    state_btn.setTextColor(getResources().getColor(R.color.color0A9A92));
                                } else {
                                    state_btn.setText("下架");
                                    state_btn.setBackgroundResource(R.drawable.shape_border_red);
                                    state_btn.setTextColor(getResources().getColor(R.color.colorF04949));
                                }
                                goodsModel.setStatus(goodsModel.getStatus() == 0 ? 1 : 0);
                            }
                        });
                    }, "取消", null, true, false, false).show();
                });
            }
        });

        // Runs beside the detail request and does not depend on it, so the collect view can become
        // usable even when the detail fails.
        HttpHeper.get().userService().isCollection(code).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<Boolean>() {
            @Override
            public void onCallBackSuccess(Boolean o) {
                // The tag marks the state as loaded; toCollect ignores taps until it is set.
                collect.setTag(true);
                collect.setSelected(o);
            }
        });
    }

    final void initCompany() {
        companyCollectCount = goodsModel.getCompany().getFanscount();
        GlideApp.with(this).load(goodsModel.getCompany().getLogo()).into(companyLogo);
        companyName.setText(goodsModel.getCompany().getName());
        // Shows the fan count followed by the collected-count suffix, for example 12 becomes
        // "12人收藏".
        companyCollectNumber.setText(goodsModel.getCompany().getFanscount() + "人收藏");
        // The label text set here is the follow state itself; toCompanyCollect reads it back to
        // choose between follow and unfollow.
        HttpHeper.get().userService().isFollowShop(goodsModel.getCompany().getCode()).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<Boolean>() {
            @Override
            public void onCallBackSuccess(Boolean o) {
                if (o) {
                    companyCollect.setText("已收藏");
                    companyCollect.setTextColor(getResources().getColor(R.color.color999));
                } else {
                    companyCollect.setText("收藏");
                    companyCollect.setTextColor(getResources().getColor(R.color.color333));
                }
                // The tag is set after the text, so a tap that passes the tag check in
                // toCompanyCollect always sees the loaded label.
                companyCollect.setTag(true);
            }
        });

    }

    @OnClick({R.id.company_logo, R.id.company_name})
    void toHomePage(View view) {
        // Bound to both the logo and the name; before the detail loads there is no company code to
        // open.
        if (goodsModel == null) {
            return;
        }
        Intent intent = new Intent(this, CompanyActivity.class);
        intent.putExtra("send_obj", goodsModel.getCompany().getCode());
        startActivity(intent);
    }

    /**
     * Selected means collected. A tap cancels when selected and otherwise posts a "goods"
     * collection for code. Only a successful reply flips the selection, so a failed request leaves
     * the view as it was.
     */
    @OnClick(R.id.collect)
    void toCollect() {
        // the tag is only set once the collection state has been loaded
        if (!Boolean.TRUE.equals(collect.getTag())) {
            return;
        }
        (collect.isSelected()
                ? HttpHeper.get().userService().cancleCollection(code)
                : HttpHeper.get().userService().collect(new CollectionModel("goods", code)))
                .compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack(true, this) {
            @Override
            public void onCallBackSuccess(Object o) {
                if (collect.isSelected()) {
                    collect.setSelected(false);
                } else {
                    collect.setSelected(true);
                }
            }
        });
    }

    @OnClick(R.id.company_collect)
    void toCompanyCollect() {
        // the tag is only set once the follow state has been loaded
        if (!Boolean.TRUE.equals(companyCollect.getTag())) {
            return;
        }
        // The label is captured before the request, and the callback compares against this
        // captured value rather than the current text.
        String cotent = companyCollect.getText().toString();
        (TextUtils.equals("已收藏", cotent)
                ? HttpHeper.get().userService().shopCancelFollow(goodsModel.getCompany().getCode())
                : HttpHeper.get().userService().shopFollow(goodsModel.getCompany().getCode()))
                .compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack(true, this) {
            // On success the label swaps to the opposite state; a failure keeps the old label, so
            // the next tap retries the same request.
            @Override
            public void onCallBackSuccess(Object entity) {
                if (TextUtils.equals("已收藏", cotent)) {
                    companyCollect.setText("收藏");
                    companyCollect.setTextColor(getResources().getColor(R.color.color333));
                } else {
                    companyCollect.setText("已收藏");
                    companyCollect.setTextColor(getResources().getColor(R.color.color999));
                }
            }
        });
    }

    /**
     * Guards run in order: IM login status must be 1, the company must be loaded, and it must not
     * be the user's own shop.
     */
    void toConsult() {
        if (TIMManager.getInstance().getLoginStatus() != 1) {
            LoadSuccessAndFailDialog.showFail(this, "IM即时聊天还未登录");
            return;
        }

        if (goodsModel == null || goodsModel.getCompany() == null) {
            showToast("获取不到用户id");
            return;
        }

        if (TextUtils.equals(goodsModel.getCompany().getCode(), AppConfig.getInstance().getUser().getShopcode())) {
            showToast("不能联系自己的企业");
            return;
        }

        // Fetches the company's users; a single user opens a chat directly, and any other count,
        // including zero, goes through SelectServiceDialog.
        HttpHeper.get().companyService().getCompanyUsers(goodsModel.getCompany().getCode(), 0).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<List<UserEntity>>(true, this) {
            @Override
            public void onCallBackSuccess(List<UserEntity> list) {
                if (list == null) {
                    return;
                }

                if (list.size() == 1) {
                    String accId = list.get(0).getCode();
                    String nikeName = list.get(0).getUserBasic().getNikename();
                    // Records the contact with type "3" and no result handling, then opens the
                    // chat at once without waiting for the reply.
                    HttpHeper.get().chartService().call(list.get(0).getCode(), "3", list.get(0).getShopcode()).compose(getThread()).compose(bindToLifecycle()).subscribe();
                    IMfuction.getInstance().tochat(accId, nikeName);
                } else {
                    // The dialog receives the same "3" type that the direct path sends, so both
                    // paths record the same kind of contact.
                    SelectServiceDialog dialog = new SelectServiceDialog();
                    dialog.setUserEntities(list);
                    dialog.setType("3");
                    dialog.show(getSupportFragmentManager());

                }

            }
        });
    }

    /**
     * Sets up the image carousel; StringBannerAdapter gets the URL list built from the goods
     * images.
     */
    final void initBanner(List<String> models) {
        StringBannerAdapter objectBannerAdapter = new StringBannerAdapter(this, models, false);
        banner.setAdapter(objectBannerAdapter);
        banner.setIndicator(new RectangleIndicator(this));

        // The second setIndicatorGravity call replaces the value set by the first, so 2 is the
        // gravity in effect.
        banner.setIndicatorSelectedColorRes(R.color.color2A2D3D)
                .setIndicatorNormalColorRes(R.color.colorEBEBEB)
                .setIndicatorGravity(1)
                .setIndicatorGravity(2);
        banner.setIndicatorSpace(DisplayUtil.dip2px(this, 3));
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 50, 30));
        // The same 10dp value is passed for both widths, so selected and normal indicators are
        // equally wide.
        int w = DisplayUtil.dip2px(this, 10);
        banner.setIndicatorWidth(w, w);
        banner.setIndicatorRadius(0);
        banner.start();
    }

    /**
     * Builds the WebView with the application context and wraps the server HTML content in a fixed
     * page shell.
     */
    final void initWebView(String content) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(layoutParams);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        webView.setVerticalScrollBarEnabled(false); //垂直不显示小方块
        WebSettings webSettings = webView.getSettings();
        //不支持缩放
        webSettings.setBuiltInZoomControls(false);

        webSettings.setSupportZoom(false);

        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小

        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Returning true handles every link tap itself and loads nothing, so content links never
        // navigate away from the description.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        // The viewport meta fixes the scale at 1.0, and the img rule keeps images within the
        // screen width.
        String html = "<html>" +
                "<header>" +
                "<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>" +
                "<style>img{max-width:100%}</style>" +
                "</header>" +
                "<body>";

        html += content + "</html></body>";

        // A null base URL means relative links and images in content have no origin to resolve
        // against.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        // The WebView goes after the views already inside main, so the description appears below
        // them.
        main.addView(webView);
    }

    @Override
    protected void onDestroy() {
        // webView is null when no detail ever loaded. Removing it from main before destroy
        // detaches it from the layout first.
        if (webView != null) {
            main.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
