/*
 * Builds the older home page screen. Once loaded, it embeds three child fragments into their
 * containers, sizes the banner and fills it from the server, fills a three-column grid with six
 * fixed tool entries, and fetches a list of new needs that it renders as one line of coloured
 * text. That line sits in a horizontal scroll view, which a Handler-driven Runnable pages through
 * one viewport width at a time, first after 2 s and then every 5 s. The Handler and the Runnable
 * are shared fields, and onDestroy removes the pending Runnable so the paging stops touching the
 * views. The views are injected by the matching binding class, which nulls them on unbind.
 */
package com.torsaria.explore.fragment.product.v1;

import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.homepage.GoodsActivity;
import com.torsaria.explore.activity.homepage.JoinActivity;
import com.torsaria.explore.activity.homepage.brand.BrandListActivity;
import com.torsaria.explore.activity.homepage.question.QuestionActivity;
import com.torsaria.explore.adapter.homepage.HomeToolAdapter;
import com.torsaria.explore.adapter.homepage.ObjectBannerAdapter;
import com.torsaria.explore.app.base.LazyFragment;
import com.torsaria.explore.fragment.other.SearchBarFragment;
import com.torsaria.explore.model.company.BannerModel;
import com.torsaria.explore.model.needs.ProjectNeeds;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.view.BannerIndicator;
import com.torsaria.explore.view.divider.GridItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;

import java.util.ArrayList;
import java.util.List;

public class HomePageOldFragment extends LazyFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tool_recycler)
    RecyclerView tool_recycler;
    @BindView(R.id.hsv)
    HorizontalScrollView hsv;
    @BindView(R.id.viewflipper)
    TextView viewflipper;

    @BindView(R.id.scroll)
    NestedScrollView scroll;

    /**
     * Created in a field initializer, so it posts to the looper of the thread that constructs the
     * fragment; the notice callback starts the paging Runnable on it and onDestroy cancels it.
     */
    Handler Timerhandler = new Handler();

    @Override
    protected int getResId() {
        return R.layout.fragment_homepage_old;
    }

    /**
     * The banner and notice steps only fire requests, so their views fill in later when the
     * responses arrive, while the tool grid is filled at once.
     */
    @Override
    protected void onRealLoaded() {
        initSearchBar();
        initBanner();
        initToolList();
        initYx();
        initRankType();
        initNotice();
    }

    /**
     * Uses replace rather than add, so a repeated load swaps the fragment in the container instead
     * of stacking a second copy; the two methods below do the same for their containers.
     */
    private void initSearchBar(){
        SearchBarFragment searchFragment = new SearchBarFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_search,searchFragment).commit();
    }

    private void initYx(){
        HomeYXFragment yxFragment = new HomeYXFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_yx,yxFragment).commit();
    }

    private void initRankType(){
        HomeYouLikeFragment rankFragment = new HomeYouLikeFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_type,rankFragment).commit();
    }

    /**
     * 根据屏幕宽度给轮播图定高,宽高比为9:5
     */
    private void initBanner(){
        // Example: a 1080 px wide window gives 1080*5/9 = 600 px. Integer division drops any
        // fraction, so a 1000 px window gives 555.
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        lp.height = DisplayUtil.windowWidthAndHeight(getContext())[0]*5/9;
        banner.setLayoutParams(lp);
        // The adapter starts with no data and the banner is started empty; setDatas in the success
        // callback supplies the items once the request returns.
        ObjectBannerAdapter adapter = new ObjectBannerAdapter(getContext(),null,true);
        banner.setAdapter(adapter);
        banner.setIndicator(new BannerIndicator(getContext()));
        banner.setIndicatorSelectedColorRes(R.color.color2A2D3D);
        banner.setIndicatorNormalColorRes(R.color.colorEBEBEB);
        banner.setIndicatorGravity(1);
        banner.setIndicatorGravity(2);
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(),2));
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0,0,50,30));
        // The same 12 dp value is passed for both the normal and the selected indicator width, so
        // the current page is marked only by colour.
        int indicatorWidth = DisplayUtil.dip2px(getContext(),12);
        banner.setIndicatorWidth(indicatorWidth,indicatorWidth);
        banner.setIndicatorRadius(0);
        banner.start();
        // bindToLifecycle ties the request to this fragment's lifecycle, so a response that
        // arrives after the fragment ends is not delivered to the banner.
        HttpHeper.get().homepageService().getBannerList(0)
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<BannerModel>>(getContext()) {
                    @Override
                    public void onCallBackSuccess(List<BannerModel> data) {
                        banner.setDatas(data);
                    }
                });
    }

    /**
     * 首页图标列表
     */
    private void initToolList(){
        // Three spans with six entries give two rows; the decoration draws 5 dp gaps in the given
        // colour and does not draw after the last line.
        GridLayoutManager manager = new GridLayoutManager(getContext(),3);
        tool_recycler.setLayoutManager(manager);
        GridItemDecoration itemDecoration = new GridItemDecoration.Builder(getContext())
                .setHorizontalSpan(R.dimen.dp5).setVerticalSpan(R.dimen.dp5).setColorResource(R.color.colorF6F6F7)
                .setShowLastLine(false).build();
        tool_recycler.addItemDecoration(itemDecoration);
        HomeToolAdapter adapter = new HomeToolAdapter(null);
        tool_recycler.setAdapter(adapter);
        List<String> datas = new ArrayList<>();
        datas.add("供求商询");
        datas.add("新品招商");
        datas.add("品牌馆");
        datas.add("特价仓");
        datas.add("达人问答");
        datas.add("达人研习社");
        adapter.setList(datas);
        // Dispatches on list position, so reordering the entries above changes which screen each
        // entry opens; positions 1 to 4 map to the four activities below.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            switch(position){
                case 1:
                    startActivity(JoinActivity.class);
                    break;
                case 2:
                    startActivity(BrandListActivity.class);
                    break;
                case 3:
                    startActivity(GoodsActivity.class);
                    break;
                case 4:
                    startActivity(QuestionActivity.class);
                    break;
            }
        });
    }

    @OnClick(R.id.ll_need)
    void sendNeed(){

    }

    /**
     * The null check matters because the binding clears this field on unbind, and a caller may
     * invoke this before the views are bound or after they are released.
     */
    public void scrollToTop(){
        if(scroll != null){
            scroll.smoothScrollTo(0, 0);
        }
    }

    public void initNotice(){
        HttpHeper.get().homepageService().newNeeds()
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<ProjectNeeds>>() {
                    @Override
                    public void onCallBackSuccess(List<ProjectNeeds> data) {
                        // Returns when EmptyUtils does not report the list as non-empty, leaving
                        // the text unchanged and the scroll Runnable not started.
                        if(!EmptyUtils.isNotEmpty(data)){ return; }
                        String content = "";
                        for(ProjectNeeds model:data){
                            // A type of exactly "0" picks the first label; any other value, null
                            // included, picks the second.
                            String type = TextUtils.equals(model.getType(),"0")?"找产品":"找设计";
                            // Each entry becomes a set of HTML font runs: nickname, time, fixed
                            // phrase and title in grey, and the type label in red. Html.fromHtml
                            // below turns this markup into coloured spans.
                            String need = "<font color = '#888888'>"+model.getUserSecurity().getUserBasic().getNikename()+"</font>" +
                                    "<font color = '#888888'>"+model.getAddftime()+"</font>" +
                                    "<font color = '#888888'>发布了</font>" +
                                    "<font color = '#F04949'>"+type+"</font>" +
                                    "<font color = '#888888'>需求:  "+model.getTitle()+"</font>";
                            // Entries are joined with two spaces and no leading separator, so
                            // three entries A, B and C give "A  B  C" on a single line.
                            if(TextUtils.isEmpty(content)){
                                content = need;
                            }else{
                                content = content+"  "+need;
                            }
                        }
                        viewflipper.setText(Html.fromHtml(content));
                        // The first paging step runs 2 s later and reads the TextView width at
                        // that point, so the new text must be laid out by then.
                        Timerhandler.postDelayed(runnable,2000);
                    }
                });
    }

    /**
     * Pages the notice line. Each run moves the scroll position one viewport width to the right,
     * goes back to 0 when the next step would land exactly on the text width, and then reposts
     * itself after 5 s. Example: 3000 px of text in a 1000 px viewport scrolls to 0, 1000, 2000,
     * then back to 0. Text narrower than the viewport ends the loop without scrolling.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            int offset = viewflipper.getWidth();
            int currentPos = hsv.getScrollX();
            int single_width = hsv.getMeasuredWidth();
            if(offset < single_width){
                Timerhandler.removeCallbacks(runnable);
                return;
            }
            int totalCnt = offset / single_width;
            int currentCnt = currentPos / single_width;
            int newPos = currentPos + single_width;
            if(newPos == offset){
                hsv.smoothScrollTo(0, 0);
            }else{
                hsv.smoothScrollTo(newPos, 0);
            }
            Timerhandler.postDelayed(this, 5000);
        }
    };

    /**
     * Removing the callback here stops the repost chain from firing after the fragment is
     * destroyed, when the bound views have been released.
     */
    @Override
    public void onDestroy() {
        if (Timerhandler != null && runnable != null) {
            try {
                Timerhandler.removeCallbacks(runnable);
            } catch (Exception e) {}
        }
        super.onDestroy();
    }
}
