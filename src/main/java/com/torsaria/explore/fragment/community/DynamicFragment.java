/*
 * Shows a person's feed in a swipe-to-refresh list with paged load-more, and starts video playback
 * for the row that ends up last and fully visible when scrolling stops. onRealLoaded reads the
 * user code and type from the arguments, wires refresh and load-more to loadData, and fires the
 * first load. loadData resets or advances the shared page counter, then replaces or appends the
 * adapter's data. The fragment registers with RxEventProcessor, through which a "dynamic_update"
 * event reaches updateList, and unregisters in onDestroy; onResume and onPause forward to the
 * adapter's player.
 */
package com.torsaria.explore.fragment.community;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.cases.CommunityAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.community.DynamicModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.tkk.api.RxEventProcessor;

import java.util.List;

public class DynamicFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * User code from the "send_obj" argument, passed unchanged with every page request.
     */
    private String usercode;
    /**
     * Zero-based page index: set to 0 by a refresh, incremented before each load-more request, and
     * decremented again if that request fails so the next attempt retries the same page.
     */
    private int page;
    private CommunityAdapter dynamicAdapter;
    /**
     * Feed type from "send_obj_other", 0 when the argument is absent; sent with each request.
     */
    private int type;

    @Override
    protected int getResId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void onRealLoaded() {
        // Registration for bus events lasts until onDestroy unbinds it.
        RxEventProcessor.get().bind(this);
        usercode = getArguments().getString("send_obj");
        type = getArguments().getInt("send_obj_other",0);
        refresh.setOnRefreshListener(() -> loadData(true, false));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recycler.setLayoutManager(layoutManager);
        // The adapter starts with no data; the first loadData call fills it.
        dynamicAdapter = new CommunityAdapter(null);
        recycler.setAdapter(dynamicAdapter);
        // Load-more is not triggered while the first page does not fill the screen, so a short
        // list does not at once request page 1.
        dynamicAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        dynamicAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false, false));
        dynamicAdapter.setEmptyView(R.layout.empty_dynamic_img_view);
        // The first load resets page to 0 and passes true for the loading indicator; later
        // refreshes and load-more calls pass false.
        loadData(true, true);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last completely visible position that has already been handled; -1 means none yet,
            // so the first idle state always goes on to the video check.
            private int thisPosition = -1;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager != null) {
                        //第一个可见位置
                        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                        //最后一个可见位置
                        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                        // Playback is keyed on the last completely visible row; if scrolling
                        // settles with that same row, nothing restarts.
                        int lastCompleteItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        if (lastCompleteItemPosition == thisPosition) {
                            //当前视频已经播放过了:
                            return;
                        }
                        thisPosition = lastCompleteItemPosition;
                        // getChildAt takes an index among attached children rather than an adapter
                        // position, so the position is taken relative to the first visible one;
                        // e.g. first visible 4 and last complete 6 give child index 2.
                        int itemCount = lastCompleteItemPosition - firstItemPosition;
                        // Only a row whose view contains R.id.cons_video starts playback.
                        // thisPosition is already set, so a non-video row is not checked again
                        // until another row takes its place.
                        if (layoutManager == null || layoutManager.getChildAt(itemCount) == null || layoutManager.getChildAt(itemCount).findViewById(R.id.cons_video) == null
                        ) {
                            return;
                        } else {
                            dynamicAdapter.startPositionPlay(thisPosition);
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
     * isfresh replaces the list from page 0, otherwise the next page is appended; showLoading goes
     * to CommonCallBack together with the activity.
     */
    private void loadData(boolean isfresh, boolean showLoading) {
        if (isfresh) page = 0;
        else page++;
        // Sends the user code, the type and the page just computed.
        HttpHeper.get().caseService().getPersonDynamic(usercode, type,page).compose(this.getThread()).compose(this.bindToLifecycle())
                .subscribe(new CommonCallBack<List<DynamicModel>>(showLoading, mActivity) {
                    @Override
                    public void onCallBackSuccess(List<DynamicModel> list) {
                        // The refresh spinner is stopped on every success, load-more included.
                        refresh.setRefreshing(false);
                        if (isfresh) {
                            dynamicAdapter.setList(list);
                        } else {
                            dynamicAdapter.addData(list);
                        }
                        // A page with fewer than AppCode.PAGE_COUNT_LITTLE items marks the end, so
                        // load-more stops; a fuller page leaves it armed for the next scroll to
                        // the bottom.
                        if (list.size() < AppCode.PAGE_COUNT_LITTLE) {
                            dynamicAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            dynamicAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        super.onCallBackError();
                        refresh.setRefreshing(false);
                        // Only a failed load-more rolls the page back and shows the load-more
                        // failure; a failed refresh keeps page at 0.
                        if (!isfresh) {
                            page--;
                            dynamicAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    //动态刷新
    void updateList() {
        // Reloads from page 0 without the loading indicator; called by the "dynamic_update" event
        // subscription.
        loadData(true, false);
    }


    @Override
    public void onDestroy() {
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The adapter is null until onRealLoaded has run, so the player calls are guarded.
        if (dynamicAdapter != null) dynamicAdapter.resumePlayer();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (dynamicAdapter != null) dynamicAdapter.pausePlayer();
        super.onPause();
    }
}
