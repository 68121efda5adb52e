/*
 * Shows one tab's paged list of needs, with pull-to-refresh and load-more. The tab settings arrive
 * through the Bundle built by getInstance. onRealLoaded wires both gestures to loadData, which
 * keeps the page number that both paths share, and starts the first load with a dialog. The
 * fragment registers with RxEventProcessor so that a need_list_update event reloads page 0 through
 * updateList, and it unregisters in onDestroyView.
 */
package com.torsaria.explore.fragment.need;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.need.NeedActivity;
import com.torsaria.explore.adapter.needs.NeedAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.needs.NeedModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.tkk.api.RxEventProcessor;

import java.util.List;

public class NeedFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private NeedActivity.TabItem tabItem;

    /**
     * Stores the tab under the key send_obj, and onRealLoaded reads it back from that key. The
     * fragment therefore needs to be created through this method so that its arguments are
     * present.
     */
    public static NeedFragment getInstance(NeedActivity.TabItem item) {
        NeedFragment needFragment = new NeedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("send_obj", item);
        needFragment.setArguments(bundle);
        return needFragment;
    }

    @Override
    protected void onRealLoaded() {
        RxEventProcessor.get().bind(NeedFragment.this);
        tabItem = (NeedActivity.TabItem) getArguments().getSerializable("send_obj");
        refresh.setOnRefreshListener(() -> loadData(true, false));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        needAdapter = new NeedAdapter();
        // Load-more does not fire while the first page is too short to fill the screen.
        needAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        needAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false, false));
        recycler.setAdapter(needAdapter);
        needAdapter.setEmptyView(R.layout.empty_dynamic_img_view);
        loadData(true, true);
    }

    private int page;
    private NeedAdapter needAdapter;

    // Called through NeedFragment_SUBSCRIBE_INFO on the "need_list_update" event
    void updateList() {
        loadData(true, false);
    }

    /**
     * With fresh set, page resets to 0 and the result replaces the list. Otherwise page advances
     * by one and the result is appended. showDia goes to CommonCallBack, and only the first load
     * passes true.
     */
    private void loadData(boolean fresh, boolean showDia) {
        if (fresh) {
            page = 0;
        } else {
            page++;
        }

        HttpHeper.get().needService().getNeeds(page, tabItem.getGetType(), tabItem.getType())
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<NeedModel>>(showDia, getContext()) {
                    @Override
                    public void onCallBackSuccess(List<NeedModel> data) {
                        if (fresh) {
                            refresh.setRefreshing(false);
                            needAdapter.setList(data);
                        } else {
                            needAdapter.addData(data);
                        }
                        // A page of at least AppCode.PAGE_COUNT items means more may follow. A
                        // shorter or null page ends load-more: if PAGE_COUNT were 10, a page of 7
                        // would end it.
                        if (data != null && data.size() >= AppCode.PAGE_COUNT) {
                            needAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            needAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        refresh.setRefreshing(false);
                        // A failed load-more undoes its increment, so the retry asks for the same
                        // page: page goes from 2 to 3 on request and back to 2 on failure. A
                        // failed refresh leaves page at 0.
                        if (!fresh) {
                            page--;
                            needAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unbinding before the view is destroyed stops a later update event from calling loadData
        // against views that are gone.
        RxEventProcessor.get().unBind(NeedFragment.this);
        super.onDestroyView();
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_need_list;
    }
}
