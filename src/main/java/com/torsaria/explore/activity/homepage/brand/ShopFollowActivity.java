/*
 * Pages through the followers of the shop whose code arrives as send_obj, showing them in a
 * divided list that loads more at the bottom. loadData(true) fetches page 0 and replaces the list,
 * and each load-more asks for the page after the last one loaded. page records the last page that
 * succeeded, so a failed request leaves it unchanged and the next load-more asks for the same page
 * again.
 */
package com.torsaria.explore.activity.homepage.brand;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.homepage.CompanyFollowAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.company.CompanyFollowModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.divider.DividerItemDecoration;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_mine_follow)
public class ShopFollowActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private CompanyFollowAdapter adapter;

    private String shopCode;
    private int page = 0;

    @Override
    protected void init() {
        setTitle("粉丝列表");
        shopCode = getIntent().getStringExtra("send_obj");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this);
        decoration.setmDividerHeight(1);
        recycler.addItemDecoration(decoration);
        adapter = new CompanyFollowAdapter(this, null);
        recycler.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_list_view);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false));

        // Load-more is not triggered when the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        // For example, after pages 0 and 1 have loaded, page is 1 and a load-more requests page 2.
        // A refresh always requests page 0.
        final int requestPage = isRefresh ? 0 : page + 1;
        HttpHeper.get().companyService().getFollow(shopCode,requestPage)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CompanyFollowModel>>(isRefresh, this) {
                    @Override
                    public void onCallBackSuccess(List<CompanyFollowModel> body) {
                        page = requestPage;
                        if (isRefresh) {
                            adapter.setList(body);
                        } else {
                            adapter.addData(body);
                        }
                        // A page of at least PAGE_COUNT items means more may follow. A shorter or
                        // null page ends loading, and loadMoreEnd(false) keeps the end-of-list
                        // footer visible.
                        if (body != null && body.size() >= AppCode.PAGE_COUNT) {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            adapter.getLoadMoreModule().loadMoreEnd(false);
                        }
                    }
                });
    }
}
