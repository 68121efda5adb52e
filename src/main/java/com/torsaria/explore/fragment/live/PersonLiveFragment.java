/*
 * Lists live videos fetched for the code passed in the arguments, in a two-column grid with
 * pull-to-refresh and paged load-more. The first load and each refresh fetch page 0 and replace
 * the list; each load-more fetches the next page and appends it. The shared page counter moves
 * before each request and is rolled back if a load-more fails, and a page shorter than
 * AppCode.PAGE_COUNT ends paging.
 */
package com.torsaria.explore.fragment.live;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.live.PersonLiveBackAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.live.LiveInfo;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

public class PersonLiveFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Key sent with every request, read once from the send_obj argument; getArguments() is used
     * directly, so the fragment must be created with a bundle.
     */
    private String code;
    private int page;
    private PersonLiveBackAdapter backAdapter;

    @Override
    protected void onRealLoaded() {
        code = getArguments().getString("send_obj");
        refresh.setOnRefreshListener(() -> loadPlayer(true,false));
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        backAdapter = new PersonLiveBackAdapter();
        recycler.setAdapter(backAdapter);
        backAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        backAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadPlayer(false,false));
        backAdapter.setEmptyView(R.layout.empty_dynamic_img_view);
        // The first load passes show=true to the callback, while pulls and load-more pass false.
        loadPlayer(true,true);
    }

    private void loadPlayer(boolean fresh, boolean show) {
        if (fresh) {
            page = 0;
        }else {
            // Example: after pages 0 and 1 are shown, load-more asks for page 2; if that fails,
            // page drops back to 1, so the next attempt retries page 2.
            page++;
        }
        HttpHeper.get().liveService().getLiveVideo(code, page).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<List<LiveInfo>>(show, getContext()) {
            @Override
            public void onCallBackSuccess(List<LiveInfo> liveInfos) {
                if (fresh){
                    refresh.setRefreshing(false);
                    backAdapter.setList(liveInfos);
                }else {
                    backAdapter.addData(liveInfos);
                }
                // A full page keeps load-more open; a short, empty or null result marks the end.
                if (liveInfos != null && liveInfos.size() >= AppCode.PAGE_COUNT) {
                    backAdapter.getLoadMoreModule().loadMoreComplete();
                }else {
                    backAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onCallBackError() {
                // A failed refresh stops the spinner and keeps page 0; only a failed load-more
                // rolls page back and marks load-more as failed.
                refresh.setRefreshing(false);
                if (!fresh) {
                    page--;
                    backAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_person_live;
    }
}
