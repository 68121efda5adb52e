/*
 * Shows the details of one merchant listing, passed in as a serialized JoinModel under send_obj,
 * and lets the user open the company page or start an instant-message chat. init stops early when
 * the extra is missing. Otherwise it reports the view to the server, fills the banner, labels and
 * text fields, sets up a grid list, and appends a WebView that renders the listing's HTML
 * description. The click handlers read the joinModel field afterwards, and the webView field lets
 * onDestroy detach and destroy the WebView.
 */
package com.torsaria.explore.activity.homepage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.adapter.homepage.StringBannerAdapter;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.homepage.JoinModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.tim.IMfuction;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.view.BannerIndicator;
import com.torsaria.explore.view.dialog.LoadSuccessAndFailDialog;
import com.torsaria.explore.view.dialog.SelectServiceDialog;
import com.torsaria.explore.view.text.CustomStateText;
import com.tencent.imsdk.TIMManager;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 *  新品找商详情
 */

@ActivityInfo(layout = R.layout.activity_join_detail)
public class JoinDetailActivity extends BaseActivity {

    @BindView(R.id.toConnect)
    CustomStateText toConnect;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.coverImg)
    ImageView coverImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.label_list)
    TagFlowLayout labelList;
    @BindView(R.id.money_tip)
    TextView moneyTip;
    @BindView(R.id.money_number)
    TextView moneyNumber;
    @BindView(R.id.shopCount)
    TextView shopCount;
    @BindView(R.id.shopTime)
    TextView shopTime;
    @BindView(R.id.shopMoney)
    TextView shopMoney;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.subRecycler)
    RecyclerView subRecycler;
    @BindView(R.id.joinArea)
    TextView joinArea;
    @BindView(R.id.authMoney)
    TextView authMoney;
    @BindView(R.id.joinMoney)
    TextView joinMoney;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.showImg)
    RecyclerView showImg;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    /**
     * Set only in init; it stays null when the extra was absent, which is why toCompanyHome and
     * connect both check it.
     */
    private JoinModel joinModel;
    /**
     * Created in initWebView and held until onDestroy releases it; it stays null if init returned
     * early.
     */
    private WebView webView;

    @Override
    protected void init() {
        joinModel = (JoinModel) getIntent().getSerializableExtra("send_obj");
        // Without a model nothing is filled in and no WebView is created, so the screen stays as
        // laid out.
        if(joinModel==null){
            return;
        }
        // The view report for this shopcode has no result callback and, unlike the other requests
        // here, no lifecycle binding.
        HttpHeper.get().homepageService().seeJoin(joinModel.getShopcode())
                .compose(getThread())
                .subscribe();
        setTitle(joinModel.getName());
        setCompany();
        initSubList();
        initWebView();
    }

    private void setCompany(){
        String bannerString = joinModel.getBanner();
        List<String> bannerList = EmptyUtils.stringsToList(bannerString);
        setBanner(banner,bannerList);

        GlideApp.with(this).load(joinModel.getLogo()).into(coverImg);
        // Compares the listing's own shopcode with the logged-in user's; when they match, the
        // connect button is disabled.
        if(TextUtils.equals(joinModel.getShopcode(),AppConfig.getInstance().getUser().getShopcode())){
            toConnect.setEnabled(false);
        }
        // Tapping the logo opens CompanyActivity with the shopcode of the listing's user, the same
        // target that toCompanyHome opens.
        coverImg.setOnClickListener(view -> {
            Intent intent = new Intent(this, CompanyActivity.class);
            intent.putExtra("send_obj",joinModel.getUser().getShopcode());
            startActivity(intent);
        });
        name.setText(joinModel.getName());
        moneyTip.setText("企业缴纳保证金：");
        // A deposit of 0 shows 无 (none); any other value is formatted by StringUtils.getMoneyKtip.
        // authMoney below repeats the same rule.
        moneyNumber.setText(joinModel.getBzj()==0 ? "无" : StringUtils.getMoneyKtip(joinModel.getBzj()));
        List<String> labels = EmptyUtils.stringsToList(joinModel.getLabel());
        labelList.setAdapter(new TagAdapter<String>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Inflated against labelList with attachToRoot false, so the view gets the flow
                // layout's layout params while TagFlowLayout adds the returned view itself.
                View formView = LayoutInflater.from(JoinDetailActivity.this).inflate(R.layout.item_label,labelList,false);
                // This local name shadows the activity's name field and refers to the label's own
                // TextView.
                TextView name = formView.findViewById(R.id.name);
                name.setText(o);
                return formView;
            }
        });
        shopCount.setText(joinModel.getShopcount());
        shopTime.setText(joinModel.getDateofestablishment());
        // A null or empty investment amount is shown as a dash placeholder; joinMoney below
        // applies the same rule to the same value.
        shopMoney.setText(TextUtils.isEmpty(joinModel.getInvestmentamount())? "- -" : joinModel.getInvestmentamount());
        companyName.setText(joinModel.getCompamyname());
        joinArea.setText(joinModel.getArea());
        authMoney.setText(joinModel.getBzj()==0? "无": StringUtils.getMoneyKtip(joinModel.getBzj()));
        joinMoney.setText((TextUtils.isEmpty(joinModel.getInvestmentamount())? "- -" : joinModel.getInvestmentamount()));
        address.setText(joinModel.getAddress());
    }

    /**
     * Gives the banner a StringBannerAdapter over the image strings and centred indicators, 12dp
     * wide and spaced 2dp apart, with all margins zero.
     */
    private void setBanner(Banner banner, List<String> datas){
        banner.setAdapter(new StringBannerAdapter(this,datas));
        banner.setIndicator(new BannerIndicator(this));
        banner.setIndicatorSelectedColorRes(R.color.color0A9A92);
        banner.setIndicatorNormalColorRes(R.color.colorEBEBEB);
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);

        banner.setIndicatorSpace(DisplayUtil.dip2px(this,2));
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0,0,0,0));
        int size = DisplayUtil.dip2px(this,12);
        banner.setIndicatorWidth(size,size);
        banner.setIndicatorRadius(0);
    }

    private void setShowImg(){
        List<String> m = EmptyUtils.stringsToList(joinModel.getShowimg());
        showImg.setNestedScrollingEnabled(false);
        showImg.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<String, BaseViewHolder> sell = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_string_img,m) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView img = helper.getView(R.id.img);
                GlideApp.with(JoinDetailActivity.this)
                        .load(item)
                        .into(img);
            }
        };
        showImg.setAdapter(sell);
    }

    private void initSubList(){
        // Nested scrolling is turned off so this grid does not dispatch nested scroll events to an
        // enclosing scrolling parent; the layout uses three columns.
        subRecycler.setNestedScrollingEnabled(false);
        subRecycler.setLayoutManager(new GridLayoutManager(this,3));
    }

    @OnClick(R.id.toCompanyHome)
    void toCompanyHome(){
        // Returns without action if the listing or its user is missing, since the company page is
        // keyed by the user's shopcode.
        if(joinModel==null || joinModel.getUser()==null){
            return;
        }
        Intent intent = new Intent(this, CompanyActivity.class);
        intent.putExtra("send_obj",joinModel.getUser().getShopcode());
        startActivity(intent);
    }

    @OnClick(R.id.toConnect)
    void connect(){
        // 1: IM logged in
        if(TIMManager.getInstance().getLoginStatus()!= 1){
            // Any login status other than the logged-in value ends here with a failure dialog, and
            // no request is made.
            LoadSuccessAndFailDialog.showFail(this,"IM即时聊天还未登录");
            return;
        }
        // The company's users are requested only when the listing's user is known; otherwise the
        // else branch just shows a toast.
        if(joinModel!=null && joinModel.getUser()!=null){
            // This check uses the listing user's shopcode, while setCompany disables the button
            // based on the listing's own shopcode.
            if(TextUtils.equals(joinModel.getUser().getShopcode(),AppConfig.getInstance().getUser().getShopcode())){
                showToast("不能联系自己的企业");
                return;
            }
            // Loads the company's users for this shopcode; the branch taken below depends on how
            // many users come back.
            HttpHeper.get().companyService().getCompanyUsers(joinModel.getShopcode(),0)
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<List<UserEntity>>(true,this) {
                        @Override
                        public void onCallBackSuccess(List<UserEntity> data) {
                            if(data==null){
                                return;
                            }
                            // With exactly one user, a call record is sent and a chat opens
                            // straight away. For example, a list [A] opens a chat with A's code as
                            // the identifier and A's nickname as the name.
                            if(data.size()==1){
                                String identifier = data.get(0).getCode();
                                String userName = data.get(0).getUserBasic().getNikename();
                                // The call record goes out without waiting for its result, before
                                // the chat opens.
                                HttpHeper.get().chartService().call(joinModel.getUser().getCode(),"2",joinModel.getUser().getShopcode())
                                        .compose(getThread())
                                        .compose(bindToLifecycle())
                                        .subscribe();
                                IMfuction.getInstance().tochat(identifier,userName);
                            }else{
                                //商家客服列表
                                SelectServiceDialog dialog = new SelectServiceDialog();
                                // An empty list lands here as well as two or more users; the
                                // dialog gets the whole list and the same type 2 used for the
                                // direct call record.
                                dialog.setUserEntities(data);
                                dialog.setType("2");
                                dialog.show(getSupportFragmentManager());
                            }
                        }
                    });
        }else{
            showToast("获取不到用户id");
        }
    }

    /**
     * Builds the description view in code and appends it to ll_main. It uses the application
     * context, so the WebView holds no reference to the activity through its context.
     */
    private void initWebView(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(params);

        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        WebSettings webSettings = webView.getSettings();
        //去掉放大缩小控件
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        //适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        //拦截页面内链接跳转
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the app has handled the link, so tapped links
                // never navigate away from the description.
                return true;
            }
        });
        // The viewport meta fixes the scale to the device width, and the style shrinks wide images
        // to fit the page width.
        String head = "<html><header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>" +
                "<style>img{max-width:100%}</style></header><body>";
        // The description is inserted raw into the body; a null description is concatenated as the
        // text null.
        String data = head + joinModel.getDesc() +"</html></body>";
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

        // Added as the last child of ll_main, so it appears below the other detail views there.
        ll_main.addView(webView);

    }

    @Override
    public void onDestroy() {
        //释放WebView
        if (null != webView) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            // destroy() runs only after removeView has taken the WebView out of its parent; the
            // field is then cleared so a later pass skips it.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
