/*
 * Shows a brand's gallery items in a two-column grid with pull-to-refresh and paged load-more,
 * asking for ten items per request. onRealLoaded reads the brand code, wires both gestures to
 * loadData and starts the first load. loadData keeps the page index across calls, replacing the
 * list on refresh and appending on load-more. Without a code, setup stops early and the views get
 * no adapter or listeners.
 */
package com.torsaria.explore.fragment.company;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.cases.GalleryRecommendAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.cases.InspirationModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

public class BrandGalleryFragment extends BaseFragment {

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    GalleryRecommendAdapter recommendAdapter;

    private String code;
    /**
     * Zero-based page index shared by refresh and load-more; a failed load-more rolls it back.
     */
    private int page;

    @Override
    protected int getResId() {
        return R.layout.fragment_brand_comment;
    }

    @Override
    protected void onRealLoaded() {
        code = getArguments().getString("send_obj");
        // Without a brand code, nothing is set up or requested.
        if (TextUtils.isEmpty(code)) return;
        refreshLayout.setOnRefreshListener(() -> loadData(true,false));
        // The refresh gesture starts only when the grid is at its top, since
        // canScrollVertically(-1) is true while content remains above.
        refreshLayout.setOnChildScrollUpCallback((parent, child) -> recycler.canScrollVertically(-1));
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recommendAdapter = new GalleryRecommendAdapter();
        // A first page that does not fill the grid does not trigger load-more.
        recommendAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        recommendAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false,false));
        recycler.setAdapter(recommendAdapter);
        recommendAdapter.setEmptyView(R.layout.empty_dynamic_img_view);
        loadData(true,true);
    }

    private void loadData(boolean refresh, boolean showLoading) {
        if (refresh) page = 0;
        else page++;
        // Each page asks for 10 items, while the end test below compares against
        // AppCode.PAGE_COUNT.
        HttpHeper.get().companyService().getGalleryByBrand(code, page, 10).compose(this.getThread()).compose(this.bindToLifecycle())
                .subscribe(new CommonCallBack<List<InspirationModel>>(showLoading, getContext()) {
                    @Override
                    public void onCallBackSuccess(List<InspirationModel> list) {
                        // The spinner is stopped only on a successful refresh; a successful
                        // load-more leaves it alone.
                        if (refresh) {
                            refreshLayout.setRefreshing(false);
                            recommendAdapter.setList(list);
                        } else {
                            recommendAdapter.addData(list);
                        }
                        // A null list, or one smaller than AppCode.PAGE_COUNT, ends load-more;
                        // otherwise the module waits for the next scroll to the bottom.
                        if (list!=null&&list.size() >= AppCode.PAGE_COUNT) {
                            recommendAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            recommendAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        super.onCallBackError();
                        refreshLayout.setRefreshing(false);
                        // Only a load-more failure undoes the page increment, so the next attempt
                        // asks for the same page again.
                        if (!refresh) {
                            page--;
                            recommendAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }
}
