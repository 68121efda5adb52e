/*
 * Shows a brand's franchise-policy page from a JoinModel passed in the "send_obj" extra. init
 * fills the text fields, using "-" for empty location, investment and area. It then calls
 * initWebView, which builds a WebView only when the model has an HTML description. onDestroy
 * detaches and destroys that WebView if one was created.
 */
package com.torsaria.explore.activity.company;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.homepage.JoinModel;
import com.torsaria.explore.util.StringUtils;

/**
 * <p>描述：企业资料-招商政策</p>
 */
@ActivityInfo(layout = R.layout.activity_company_join)
public class CompanyJoinActivity extends BaseActivity {

    @BindView(R.id.company_logo)
    ImageView companyLogo;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.company_auth)
    TextView companyAuth;
    @BindView(R.id.shopCount)
    TextView shopCount;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.ll_addweb)
    LinearLayout llAddweb;

    /**
     * Set only by initWebView when a description exists; it stays null otherwise, which onDestroy
     * checks for.
     */
    private WebView webView;

    private JoinModel joinModel;

    @Override
    protected void init() {
        setTitle("招商政策");

        // The extra is required: the lines below dereference joinModel without a null check.
        joinModel = (JoinModel) getIntent().getSerializableExtra("send_obj");

        GlideApp.with(this)
                .load(joinModel.getLogo())
                .into(companyLogo);
        companyName.setText(joinModel.getName());
        // A positive deposit shows the formatted amount; otherwise the label is set to GONE so it
        // takes no space.
        if (joinModel.getBzj() > 0) {
            companyAuth.setText("平台保证金" + StringUtils.getMoneyKtip(joinModel.getBzj()));
        } else
            companyAuth.setVisibility(View.GONE);

        shopCount.setText(joinModel.getShopcount());

        time.setText(joinModel.getDateofestablishment());

        // A null or empty value shows "-", as do the amount and area fields below.
        tvLocation.setText(TextUtils.isEmpty(joinModel.getArea()) ? "-" : joinModel.getArea());

        tvMoney.setText(TextUtils.isEmpty(joinModel.getInvestmentamount()) ? "-" : joinModel.getInvestmentamount());

        //简介
        tvInfo.setText(joinModel.getContent());

        //面积
        tvArea.setText(!TextUtils.isEmpty(joinModel.getMj()) ? joinModel.getMj() : "-");
        // The web section is built last, after all the plain text fields are set.
        initWebView();
    }

    //详情
    private void initWebView() {
        // No description means no WebView is created, and the container keeps its original
        // background.
        if (TextUtils.isEmpty(joinModel.getDesc())) {
            return;
        }

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        // Built with the application context, so the view does not hold a reference to this
        // activity.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(llp);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        // The wide viewport together with overview mode scales the page to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Returning true stops the WebView from navigating, so tapping a link in the description
        // does nothing.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        // Wraps the description in a page whose viewport fixes the scale at 1 and disables zoom,
        // and whose CSS limits images to the screen width.
        String data = "<html><header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>img{max-width:100%}</style></header><body>" + joinModel.getDesc() + "</html></body>";
        // With a null base URL, relative links in the description have no origin to resolve
        // against.
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

        llAddweb.addView(webView);

        // The rounded white background is applied only once the WebView is present.
        llAddweb.setBackgroundResource(R.drawable.shape_white_top_15dp);
    }

    @Override
    public void onDestroy() {
        // The WebView is removed from llAddweb before destroy, then the field is cleared so a
        // second pass skips this block.
        if (webView!=null){
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
            webView.destroy();
            webView=null;
        }
        // The superclass teardown runs only after the WebView is released.
        super.onDestroy();
    }
}
