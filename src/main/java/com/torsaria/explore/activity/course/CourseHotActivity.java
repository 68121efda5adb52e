/*
 * Shows a two-column grid of hot courses, loaded page by page, with pull-to-refresh and load-more
 * at the bottom. init builds the list and issues the first load. Both gestures go through
 * loadData, which moves the shared page counter before the request. On the reply, loadData either
 * replaces or appends the adapter's data. A reply with fewer than ten items is treated as the last
 * page and stops load-more.
 */
package com.torsaria.explore.activity.course;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.course.CourseGridAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.course.CourseGroup;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.divider.GridItemDecoration;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_course_hot)
public class CourseHotActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Created with no data; its items come only from loadData replies.
     */
    private CourseGridAdapter courseAdapter;
    /**
     * Zero-based page index shared by refresh and load-more: reset to 0 by a refresh and
     * incremented before each load-more request.
     */
    private int page;

    @Override
    protected void init() {
        setTitle("近期热课");
        // Pull-to-refresh reloads page 0 without the loading indicator that the first load asks
        // for.
        refresh.setOnRefreshListener(() -> loadData(true, false));

        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        GridItemDecoration itemDecoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.dp25)
                .setVerticalSpan(R.dimen.dp10)
                .setColorResource(R.color.colorWhite)
                .build();
        recycler.addItemDecoration(itemDecoration);
        courseAdapter = new CourseGridAdapter(null);
        recycler.setAdapter(courseAdapter);
        courseAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false, false));
        // Keeps load-more from firing when the first page does not fill the screen.
        courseAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // First load fetches page 0 with isShow true, so CommonCallBack gets the show flag.
        loadData(true, true);
    }

    /**
     * isRefresh selects page reset plus setList, or page increment plus addData; isShow is only
     * handed to CommonCallBack.
     */
    private void loadData(boolean isRefresh, boolean isShow) {
        if (isRefresh) {
            page = 0;
        } else {
            // The counter moves before the reply arrives, so the request always asks for the page
            // after the last one requested.
            page++;
        }

        HttpHeper.get().courseService()
                .hatstudyByPage(page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CourseGroup>>(isShow, this) {
                    @Override
                    public void onCallBackSuccess(List<CourseGroup> noticeGroupList) {
                        refresh.setRefreshing(false);
                        if (isRefresh) {
                            courseAdapter.setList(noticeGroupList);
                        } else {
                            courseAdapter.addData(noticeGroupList);
                        }
                        // Example: 10 items call loadMoreComplete, so another load-more can
                        // follow; 7 items, an empty list or null call loadMoreEnd.
                        if (noticeGroupList == null || noticeGroupList.size() < AppCode.PAGE_COUNT) {
                            courseAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            courseAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // Shows the empty-list layout only when the adapter holds nothing after
                        // this reply.
                        if (courseAdapter.getData().size() == 0) {
                            courseAdapter.setEmptyView(R.layout.empty_list_view);
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        refresh.setRefreshing(false);
                        if (!isRefresh) {
                            page--;
                            courseAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        // On error the empty layout is set whether or not earlier pages are
                        // already shown.
                        courseAdapter.setEmptyView(R.layout.empty_list_view);
                    }
                });
    }
}
