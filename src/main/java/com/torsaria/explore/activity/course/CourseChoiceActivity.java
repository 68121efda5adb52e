/*
 * Screen listing chosen courses through a CourseFreeAdapter. Pull-to-refresh and load-more both go
 * through loadData, and init starts with a fresh load.
 */
package com.torsaria.explore.activity.course;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.course.CourseFreeAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.course.CourseGroup;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_course_hot)
public class CourseChoiceActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private CourseFreeAdapter choiceAdapter;
    private int page;

    @Override
    protected void init() {
        setTitle("精选课程");
        refresh.setOnRefreshListener(() -> loadData(true, false));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        choiceAdapter = new CourseFreeAdapter(null);
        recycler.setAdapter(choiceAdapter);
        // Load-more asks loadData for the next page, and it does not start automatically when the
        // first page doesn't fill the screen.
        choiceAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false, false));
        choiceAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        loadData(true, true);
    }

    /**
     * Asks for the free course groups: fresh sets the page to 0 and replaces the list, otherwise
     * the next page is appended.
     */
    private void loadData(boolean fresh, boolean showProgress) {
        if (fresh) {
            page = 0;
        } else {
            page = page + 1;
        }
        HttpHeper.get().courseService()
                .getFreeCourse(page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CourseGroup>>(showProgress, this) {
                    @Override
                    public void onCallBackSuccess(List<CourseGroup> data) {
                        refresh.setRefreshing(false);
                        if (fresh) {
                            choiceAdapter.setList(data);
                        } else {
                            choiceAdapter.addData(data);
                        }
                        if (data == null || data.size() < AppCode.PAGE_COUNT) {
                            choiceAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            choiceAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        if (choiceAdapter.getData().size() == 0) {
                            choiceAdapter.setEmptyView(R.layout.empty_list_view);
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        refresh.setRefreshing(false);
                        if (!fresh) {
                            page = page - 1;
                            choiceAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        choiceAdapter.setEmptyView(R.layout.empty_list_view);
                    }
                });
    }
}
