/*
 * Runs the community feed screen: a banner, two entry images, a grid of subject tabs, and a paged
 * feed with ad rows and video autoplay. onRealLoaded wires pull-to-refresh, load-more and tab
 * selection. Each of these reloads through loadData, which tracks the page and calls initAd after
 * every successful page. initAd fetches the ad list on its first call and appends the ad for the
 * current page index. A scroll listener moves playback to the last fully visible row when that row
 * contains a video view, and resume and pause forward to the adapter's player. The event bus bound
 * at load time lets "dynamic_update" refresh the feed and is released in onDestroy.
 */
package com.torsaria.explore.fragment.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.cases.CommunityAdapter;
import com.torsaria.explore.adapter.community.CommunityTabAdapter;
import com.torsaria.explore.adapter.homepage.ObjectBannerAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.ObjModel;
import com.torsaria.explore.model.community.AdverModel;
import com.torsaria.explore.model.community.DynamicModel;
import com.torsaria.explore.model.company.BannerModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;
import com.tkk.api.RxEventProcessor;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommunityFragment extends BaseFragment {
    @BindView(R.id.tabRecycler)
    RecyclerView tabRecycler;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_show_casein_spiration)
    LinearLayout caseInspiration;
    @BindView(R.id.iv_banner_case)
    ImageView ivBannerCase;
    @BindView(R.id.iv_banner_inspiration)
    ImageView ivBannerInspiration;

    private CommunityAdapter communityAdapter;
    private CommunityTabAdapter tabAdapter;
    /**
     * Zero-based feed page; 0 after a refresh, incremented per load-more and decremented when a
     * load-more fails.
     */
    private int page;
    private LinearLayoutManager layoutManager;
    /**
     * Subject sent with every feed request; it starts as this default and becomes the selected
     * tab's text.
     */
    private String subject = "产品";
    /**
     * Null until initAd first runs. It then becomes an empty list, replaced by the fetched ads on
     * success, and is never reset, so ads are requested once per fragment instance.
     */
    private List<AdverModel> adverModels;
    @Override
    protected int getResId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void onRealLoaded() {
        RxEventProcessor.get().bind(this);
        // Pull-to-refresh reloads page 0 without a loading dialog; both callbacks stop the
        // spinner.
        refresh.setOnRefreshListener(() -> loadData(true,false));
        layoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(layoutManager);
        communityAdapter = new CommunityAdapter(null);
        recycler.setAdapter(communityAdapter);
        // Load-more waits until the rows fill the list; after that, reaching the end fetches the
        // next page silently.
        communityAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        communityAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false,false));
        communityAdapter.setEmptyView(R.layout.empty_dynamic_img_view);
        tabAdapter = new CommunityTabAdapter(null);
        // Tabs are laid out four per row.
        tabRecycler.setLayoutManager(new GridLayoutManager(getContext(),4));
        tabRecycler.setAdapter(tabAdapter);
        // Choosing a tab switches the subject to that tab's text and reloads from page 0 with a
        // loading indicator.
        tabAdapter.setOnSelectType(position -> {
            subject = tabAdapter.getData().get(position);
            loadData(true,true);
        });

        initBanner();
        initTab();
        loadData(true, true);
        //滚动监听
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Playback is re-evaluated only when scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    layoutManager.findLastVisibleItemPosition();
                    int lastCompletelyVisibleItemPosition2 = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Acts only when the last fully visible row has changed since the previous
                    // idle; the starting value -1 also equals the result when no row is fully
                    // visible, so that case does nothing.
                    if (lastCompletelyVisibleItemPosition2 != thisPosition) {
                        thisPosition = lastCompletelyVisibleItemPosition2;
                        // Converts the adapter position to a child index by subtracting the first
                        // visible position. For example, if the first visible row is 4 and the
                        // last fully visible is 6, child 2 is checked for a video view.
                        int i = lastCompletelyVisibleItemPosition2 - firstVisibleItemPosition;
                        // Playback stops first, so a row without a video view leaves nothing
                        // playing.
                        communityAdapter.pausePlayer();
                       if (layoutManager != null &&
                               layoutManager.getChildAt(i) != null &&
                               layoutManager.getChildAt(i).findViewById(R.id.cons_video) != null){
                           communityAdapter.startPositionPlay(thisPosition);
                       }
                    }
                }
            }


           // Adapter position last acted on, kept by the listener between idle events.
           private int thisPosition = -1;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initBanner(){
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Banner height is half the first value returned by windowWidthAndHeight; for a value of
        // 1080 it becomes 540.
        params.height = DisplayUtil.windowWidthAndHeight(getContext())[0]/2;
        banner.setLayoutParams(params);
        // The banner starts with no data; the request below supplies the items through setDatas.
        ObjectBannerAdapter bannerAdapter = new ObjectBannerAdapter(getContext(),null,true);
        banner.setAdapter(bannerAdapter);
        banner.setIndicator(new RectangleIndicator(getContext()));
        banner.setIndicatorSelectedColorRes(R.color.colorF1CE9F);
        banner.setIndicatorNormalColorRes(R.color.white20);
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(),3));
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0,0,0,30));
        // A 10 dp size is used for both indicator width values.
        int padding = DisplayUtil.dip2px(getContext(),10);
        banner.setIndicatorWidth(padding,padding);
        banner.setIndicatorRadius(0);
        banner.start();
        // Banner items load independently of the entry images below; a failure leaves the banner
        // empty.
        HttpHeper.get().homepageService().getBannerList(3)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<BannerModel>>(getContext()) {
                    @Override
                    public void onCallBackSuccess(List<BannerModel> bannerModels) {
                        banner.setDatas(bannerModels);
                    }
                });
        HttpHeper.get().homepageService().getNeedHomeImg()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<ObjModel>() {
                    @Override
                    public void onCallBackSuccess(ObjModel objModel) {
                        // With no result, the entry container keeps its layout visibility;
                        // otherwise both images start loading, with bundled fallbacks on error,
                        // and the container is shown.
                        if (objModel == null)return;
                        GlideApp.with(getContext())
                                .load(objModel.getCaseUrl())
                                .error(R.mipmap.img_home_case)
                                .into(ivBannerCase);
                        GlideApp.with(getContext())
                                .load(objModel.getNativecontent())
                                .error(R.mipmap.img_home_inspiration)
                                .into(ivBannerInspiration);
                        caseInspiration.setVisibility(View.VISIBLE);
                    }
                });

    }

    //发现tab
    private void initTab(){
        // Tabs are filled from the string array only while the adapter is empty, so a repeat call
        // keeps the current list.
        if (tabAdapter.getData().size() == 0){
            List<String> tabs = Arrays.asList(getResources().getStringArray(R.array.community_tab));
            tabAdapter.setList(tabs);
        }
    }
    //首次拉取广告列表，之后每页插入一条广告
    private void initAd(int showPage){

        if (adverModels == null){
            adverModels = new ArrayList<>();
        }else{
            // No ad exists for this page, so nothing is appended.
            if (adverModels.size() <= showPage) {
                return;
            }else{
                AdverModel model = adverModels.get(showPage);
                DynamicModel dynamicModel = new DynamicModel();
                // Type 3 marks the row as an ad. Ad fields are stored in DynamicModel fields with
                // other names: relationtype to label, relationcode to content, title to local,
                // name to addftime, logo to addtime. This mapping must stay identical to the one
                // in the fetch callback.
                dynamicModel.setType(3);
                dynamicModel.setImgs(model.getImgs());
                dynamicModel.setLabel(model.getRelationtype());
                dynamicModel.setContent(model.getRelationcode());
                dynamicModel.setLocal(model.getTitle());
                dynamicModel.setAddftime(model.getName());
                dynamicModel.setAddtime(model.getLogo());
                communityAdapter.addData(dynamicModel);
                return;
            }

        }

        // Reached only on the first call, after the field was set to an empty list.
        HttpHeper.get().caseService().getAd()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<AdverModel>>() {
                    @Override
                    public void onCallBackSuccess(List<AdverModel> adverModels) {
                        // On an empty or null result the field stays an empty list, so later pages
                        // add no ads and no new fetch is made.
                        if (adverModels == null||adverModels.size() == 0) {
                            return;
                        }
                        // The parameter hides the field, so the field is qualified to cache the
                        // fetched list.
                        CommunityFragment.this.adverModels = adverModels;
                        AdverModel model = adverModels.get(0);
                        DynamicModel dynamicModel = new DynamicModel();
                        dynamicModel.setType(3);
                        dynamicModel.setImgs(model.getImgs());
                        dynamicModel.setLabel(model.getRelationtype());
                        dynamicModel.setContent(model.getRelationcode());
                        dynamicModel.setLocal(model.getTitle());
                        dynamicModel.setAddftime(model.getName());
                        dynamicModel.setAddtime(model.getLogo());
                        communityAdapter.addData(dynamicModel);

                    }
                });

    }

    /**
     * isfresh chooses between page 0 replacing the list and the next page being appended;
     * needLoading is passed on to the callback.
     */
    private void loadData(boolean isfresh,boolean needLoading){
        if (isfresh){
            page = 0;
        }else{
            page ++;
        }
        HttpHeper.get().caseService().getDynamic(subject,page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<DynamicModel>>(needLoading,getContext()) {
                    @Override
                    public void onCallBackSuccess(List<DynamicModel> entity) {
                        refresh.setRefreshing(false);
                        if (isfresh){
                            communityAdapter.setList(entity);
                        }else{
                            communityAdapter.addData(entity);
                        }
                        // The ad for this page index is appended after the page's rows.
                        initAd(page);
                        // A page shorter than PAGE_COUNT_LITTLE ends paging; a full page keeps
                        // load-more open.
                        if (entity.size() < AppCode.PAGE_COUNT_LITTLE){
                            communityAdapter.getLoadMoreModule().loadMoreEnd();
                        }else{
                            communityAdapter.getLoadMoreModule().loadMoreComplete();
                        }

                    }

                    @Override
                    public void onCallBackError() {
                        super.onCallBackError();
                        refresh.setRefreshing(false);
                        // Only a load-more is rolled back and marked failed so it can be retried;
                        // a failed refresh keeps the current rows.
                        if (!isfresh){
                            page --;
                            communityAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Each button posts its own tag to the bus; this fragment subscribes to neither tag.
     */
    @OnClick({R.id.button_case,R.id.button_inspiration})
    void selectFragment(View view){
        if (view.getId() == R.id.button_case){
            RxEventProcessor.get().post("home_select_case");
        }else{
            RxEventProcessor.get().post("home_select_inspiration");
        }
    }

    /**
     * Runs on a "dynamic_update" event: reloads page 0 of the current subject without a loading
     * dialog.
     */
    void updateList(){
        loadData(true,false);
    }


    @Override
    public void onDestroy() {
        // The binding made in onRealLoaded is released here, when the fragment is destroyed rather
        // than when its view is.
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }


    @Override
    public void onResume() {
        // The adapter exists only after onRealLoaded, so resume and pause can run before it is
        // created.
        if (communityAdapter !=null){
            communityAdapter.resumePlayer();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (communityAdapter !=null) {
            communityAdapter.pausePlayer();
        }
        super.onPause();
    }


}
