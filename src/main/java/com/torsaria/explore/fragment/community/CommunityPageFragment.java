/*
 * Shows one category's feed as a paged, pull-to-refresh list, may add one ad entry after each
 * loaded page, and plays video in the item that ends a scroll fully visible at the bottom of the
 * screen. onRealLoaded sets up the list, adapter, refresh and load-more callbacks, reads the
 * category from the arguments, then loads page 0. loadData's success path hands rows to the
 * adapter and then calls initAd with the same page number. The page counter and the cached ad list
 * are state shared across calls. updateList is the entry point for a full reload from outside, and
 * the RxEventProcessor registration made in onRealLoaded is undone in onDestroy.
 */
package com.torsaria.explore.fragment.community;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.cases.CommunityAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.community.AdverModel;
import com.torsaria.explore.model.community.DynamicModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.tkk.api.RxEventProcessor;

import java.util.ArrayList;
import java.util.List;

public class CommunityPageFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Null until onRealLoaded runs, which is why onResume and onPause check it before touching the
     * player.
     */
    private CommunityAdapter communityAdapter;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Zero-based index of the last requested page. It moves before the request is sent and is
     * moved back if a load-more fails.
     */
    private int page;
    /**
     * Category passed to getDynamic. It is null when the argument equals "推荐", so that request
     * carries no category.
     */
    private String subject;

    /**
     * Null means ads have not been requested yet. After the first request it holds either an empty
     * list or the server's list, and it is never fetched again.
     */
    private List<AdverModel> adverModels;

    /**
     * Stores the category under "send_obj", the key onRealLoaded reads back.
     */
    public static CommunityPageFragment getInstance(String classify) {
        CommunityPageFragment communityPageFragment = new CommunityPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("send_obj", classify);
        communityPageFragment.setArguments(bundle);
        return communityPageFragment;
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_community_page;
    }

    @Override
    protected void onRealLoaded() {
        RxEventProcessor.get().bind(this);
        // Pull-to-refresh reloads page 0 without a loading dialog.
        refresh.setOnRefreshListener(() -> loadData(true, false));
        layoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(layoutManager);
        communityAdapter = new CommunityAdapter(null);
        recycler.setAdapter(communityAdapter);
        // Load-more does not trigger while the first page is too short to fill the screen.
        communityAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        communityAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false, false));
        communityAdapter.setEmptyView(R.layout.empty_dynamic_img_view);
        //获取分类
        subject = getArguments().getString("send_obj");
        // TextUtils.equals also accepts a null argument without throwing.
        if (TextUtils.equals("推荐", subject)) {
            subject = null;
        }
        // First load starts at page 0 and passes showLoading as true to CommonCallBack.
        loadData(true, true);

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last completely visible position that was checked for playback. It starts at -1, so
            // the first idle state is always processed.
            private int thisPosition=-1;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Work is done only once scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager != null) {
                        //获取屏幕顶部item项的位置
                        int firstPos = layoutManager.findFirstVisibleItemPosition();
                        layoutManager.findLastVisibleItemPosition();
                        //获取屏幕底部完整显示项的位置
                        int lastComplectlyPos = layoutManager.findLastCompletelyVisibleItemPosition();
                        // If the same item is still the last fully visible one, playback is left
                        // alone instead of being paused and restarted.
                        if (lastComplectlyPos==thisPosition) return;
                        thisPosition = lastComplectlyPos;
                        //屏幕中的第几个
                        int isScreenIndex= lastComplectlyPos-firstPos;
                        //停止
                        communityAdapter.pausePlayer();
                        if (layoutManager != null) {
                            // Playback starts only when that child contains a cons_video view, so
                            // non-video items leave the player paused.
                            if (layoutManager.getChildAt(isScreenIndex)!=null && layoutManager.getChildAt(isScreenIndex).findViewById(R.id.cons_video) != null) { //播放视图的父布局
                                //判断屏幕中的第几个是否有播放View
                                communityAdapter.startPositionPlay(thisPosition);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });
    }

    /**
     * Builds a type-3 DynamicModel from an ad and appends it after the rows just loaded. On the
     * first call the cache is null, so ads are fetched and ad 0 is added when they arrive,
     * whatever the page is. Later calls use the ad at index page if one exists. With 3 cached ads,
     * pages 0 to 2 each get one and page 3 onward get none. The ad fields are carried in
     * DynamicModel's label, content, local, addftime and addtime setters.
     */
    private void initAd(int page) {
        if (adverModels == null) {
            // An empty list is set before the request. A load that finishes before the response
            // takes the else branch, finds size 0, and adds no ad.
            adverModels = new ArrayList<>();
            HttpHeper.get().caseService().getAd().compose(getThread()).compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<List<AdverModel>>() {
                        @Override
                        public void onCallBackSuccess(List<AdverModel> data) {
                            // On an empty response the cache stays an empty list, so this fragment
                            // shows no ads from then on.
                            if (data == null || data.size() == 0) return;
                            adverModels = data;
                            AdverModel adverModel = data.get(0);
                            DynamicModel dynamicModel = new DynamicModel();
                            dynamicModel.setType(3);
                            dynamicModel.setImgs(adverModel.getImgs());
                            dynamicModel.setLabel(adverModel.getRelationtype());
                            dynamicModel.setContent(adverModel.getRelationcode());
                            dynamicModel.setLocal(adverModel.getTitle());
                            dynamicModel.setAddftime(adverModel.getName());
                            dynamicModel.setAddtime(adverModel.getLogo());
                            communityAdapter.addData(dynamicModel);
                        }
                    });
        } else {
            // Bounds check that keeps the page index inside the ad list.
            if (adverModels.size() > page) {
                AdverModel adverModel = adverModels.get(page);
                DynamicModel dynamicModel = new DynamicModel();
                dynamicModel.setType(3);
                dynamicModel.setImgs(adverModel.getImgs());
                dynamicModel.setLabel(adverModel.getRelationtype());
                dynamicModel.setContent(adverModel.getRelationcode());
                dynamicModel.setLocal(adverModel.getTitle());
                dynamicModel.setAddftime(adverModel.getName());
                dynamicModel.setAddtime(adverModel.getLogo());
                communityAdapter.addData(dynamicModel);
            }
        }
    }

    /**
     * When isfresh is true, the page resets to 0 and the list is replaced. Otherwise the page
     * advances and rows are appended. A response shorter than AppCode.PAGE_COUNT_LITTLE marks the
     * end of paging. The ad that initAd adds is not part of data, so it does not count toward that
     * size.
     */
    private void loadData(boolean isfresh, boolean showLoading) {
        if (isfresh) page = 0;
        else page = page + 1;
        HttpHeper.get().caseService().getDynamic(subject, page).compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<DynamicModel>>(showLoading, getContext()) {
                    @Override
                    public void onCallBackSuccess(List<DynamicModel> data) {
                        // The refresh spinner is stopped on both the success path and the error
                        // path.
                        refresh.setRefreshing(false);
                        if (isfresh) {
                            communityAdapter.setList(data);
                        } else {
                            communityAdapter.addData(data);
                        }
                        // Runs after setList or addData, so any ad lands after this page's rows,
                        // including on a refresh that has just replaced the list.
                        initAd(page);
                        if (data.size() < AppCode.PAGE_COUNT_LITTLE) communityAdapter.getLoadMoreModule().loadMoreEnd();
                        else communityAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                    @Override
                    public void onCallBackError() {
                        super.onCallBackError();
                        refresh.setRefreshing(false);
                        // A failed refresh keeps page 0 and the list already shown. A failed
                        // load-more rolls the page back so the retry asks for the same page, and
                        // tells the load-more module to show the failure.
                        if (!isfresh) {
                            page = page - 1;
                            communityAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Package-private full reload without a loading dialog, used by the event subscriber for
     * "dynamic_update".
     */
    void updateList() {
        loadData(true, false);
    }

    @Override
    public void onDestroy() {
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Video resumes when the screen becomes visible again.
        if (communityAdapter!=null)communityAdapter.resumePlayer();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Video pauses when the screen is left, before the superclass handles the pause.
        if (communityAdapter!=null)communityAdapter.pausePlayer();
        super.onPause();
    }

    /**
     * Created in onRealLoaded and read by the scroll listener to map visible positions.
     */
    private LinearLayoutManager layoutManager;
}
