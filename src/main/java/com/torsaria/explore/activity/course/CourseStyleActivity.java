/*
 * Lists the course groups of one style, with the style name and a header image both supplied
 * through the launching Intent. init reads the two extras, builds a vertical list whose header
 * stays visible while the list is empty, then loads page 0. Pull-to-refresh and load-more both
 * call loadData, which shares the page counter and either replaces or appends data. Any reply of
 * fewer than ten items ends paging.
 */
package com.torsaria.explore.activity.course;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.course.CourseAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.course.CourseGroup;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_course_style)
public class CourseStyleActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * Read from the "send_obj" extra; it serves as both the screen title and the getGroupList
     * query.
     */
    private String style;
    /**
     * Drawable resource for the header, from "send_obj_other"; it is 0 when the extra is absent.
     */
    private int imgRes;

    private CourseAdapter adapter;
    private int page;

    @Override
    protected void init() {
        style = getIntent().getStringExtra("send_obj");
        imgRes = getIntent().getIntExtra("send_obj_other", 0);
        setTitle(style);

        refresh.setOnRefreshListener(() -> loadData(true, false));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseAdapter();
        recycler.setAdapter(adapter);
        // Stops load-more from triggering when the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false, false));
        // The empty view is set up front, so an empty reply needs no extra handling in the
        // callback.
        adapter.setEmptyView(R.layout.empty_list_view);

        // Keeps the header image shown together with the empty view.
        adapter.setHeaderWithEmptyEnable(true);
        // Inflated with no parent; addHeaderView attaches it to the list.
        View headerView = LayoutInflater.from(this).inflate(R.layout.head_img, null, false);
        ImageView imgView = headerView.findViewById(R.id.img);
        imgView.setImageResource(imgRes);
        adapter.addHeaderView(headerView);
        loadData(true, true);
    }

    private void loadData(boolean isRefresh, boolean isShow) {
        if (isRefresh) {
            // Refresh restarts at page 0; load-more advances the counter before requesting.
            page = 0;
        } else {
            page++;
        }

        HttpHeper.get().courseService()
                .getGroupList(style, page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CourseGroup>>(isShow, this) {
                    @Override
                    public void onCallBackSuccess(List<CourseGroup> noticeGroupList) {
                        refresh.setRefreshing(false);
                        if (isRefresh) {
                            // Refresh replaces the whole list, so items from earlier pages are
                            // dropped.
                            adapter.setList(noticeGroupList);
                        } else {
                            adapter.addData(noticeGroupList);
                        }
                        // Example: 10 items let load-more continue; 3 items, an empty list or null
                        // end it.
                        if (noticeGroupList == null || noticeGroupList.size() < AppCode.PAGE_COUNT) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        // Runs the base callback's error handling before stopping the refresh
                        // spinner.
                        super.onCallBackError();
                        refresh.setRefreshing(false);
                        if (!isRefresh) {
                            // Keeps the page counter on the failed page so a retry requests it again.
                            page--;
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }
}
