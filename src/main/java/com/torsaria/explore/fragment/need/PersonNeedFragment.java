/*
 * The needs tab (找产品) of a person's page: the needs that user posted, newest pages first as the server
 * sends them (product/getbyusercode with the user's code and a 0-based page; a page under 10 rows is the
 * last). Argument send_obj = the user's code. Reloads on "need_list_update" (a need was posted or removed).
 */
package com.torsaria.explore.fragment.need;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.needs.NeedAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.needs.NeedModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.tkk.api.RxEventProcessor;

import java.util.List;

public class PersonNeedFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * The user's code from send_obj, sent with every page request.
     */
    private String code;
    /**
     * Index of the last page requested: reset to 0 by a fresh load, raised before a load-more, and
     * lowered again if that load fails.
     */
    private int page;
    private NeedAdapter needAdapter;

    @Override
    protected int getResId() {
        return R.layout.fragment_need_list;
    }

    @Override
    protected void onRealLoaded() {
        // Registers for events such as need_list_update on each view creation; onDestroyView
        // unbinds, so each bind has a matching unbind.
        RxEventProcessor.get().bind(this);
        code = getArguments().getString("send_obj");
        refresh.setOnRefreshListener(() -> loadData(true, false));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        needAdapter = new NeedAdapter();
        // Load-more is not started while the first page does not fill the screen; a short page
        // ends loading through loadMoreEnd anyway.
        needAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        needAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false, false));
        recycler.setAdapter(needAdapter);
        needAdapter.setEmptyView(R.layout.empty_dynamic_img_view);
        // Only this first load passes showLoading as true; pull-to-refresh and event reloads pass
        // false.
        loadData(true, true);
    }

    // Called through PersonNeedFragment_SUBSCRIBE_INFO on the "need_list_update" event
    void updateList() {
        // Reloads page 0 and replaces the whole list, without the loading indicator.
        loadData(true, false);
    }

    private void loadData(boolean fresh, boolean showLoading) {
        // Example: after pages 0 and 1, a load-more asks for page 2, while a refresh asks for page
        // 0 again.
        if (fresh) {
            page = 0;
        } else {
            page++;
        }
        // bindToLifecycle disposes the request at the matching lifecycle end, so a late answer
        // does not reach views already unbound.
        HttpHeper.get().needService().getUserNeed(code, page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<NeedModel>>(showLoading, getContext()) {
                    @Override
                    public void onCallBackSuccess(List<NeedModel> data) {
                        refresh.setRefreshing(false);
                        // A fresh page replaces the whole list; a load-more appends only non-null
                        // data.
                        if (fresh) {
                            needAdapter.setList(data);
                        } else if (data != null) {
                            needAdapter.addData(data);
                        }
                        // A page of at least PAGE_COUNT rows leaves load-more open; a shorter or
                        // null page marks the end, so 7 rows on page 2 stops further loads.
                        if (data != null && data.size() >= AppCode.PAGE_COUNT) {
                            needAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            needAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        super.onCallBackError();
                        refresh.setRefreshing(false);
                        // Only a failed load-more undoes the page increment and shows the retry
                        // state; a failed refresh keeps page at 0 and the list unchanged.
                        if (!fresh) {
                            page--;
                            needAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unbinding here, before super, means no event reaches this fragment once its views are
        // gone.
        RxEventProcessor.get().unBind(this);
        super.onDestroyView();
    }
}
