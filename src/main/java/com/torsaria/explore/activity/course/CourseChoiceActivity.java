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
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;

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
     * Only moves the page counter: fresh sets it to 0, otherwise it becomes page plus one, so
     * three load-more triggers after init give 1, 2 and 3.
     */
    private void loadData(boolean fresh, boolean showProgress) {
        if (fresh) {
            page = 0;
        } else {
            page = page + 1;
        }
    }
}
