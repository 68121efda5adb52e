/*
 * Shows a paged two-column course grid. onRealLoaded builds the list and loads page 0, and the
 * adapter's load-more callback asks for the next page. updata, called when a "course_update" event
 * arrives, reloads from page 0. loadData owns the page counter: it moves the counter before each
 * request and rolls it back when a load-more request fails.
 */
package com.torsaria.explore.fragment.course.v2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.course.CourseGridAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.course.CourseGroup;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.divider.GridItemDecoration;
import com.tkk.api.RxEventProcessor;

import java.util.List;

public class CourseGoodFragment extends BaseFragment {
    @BindView(R.id.recycler_good)
    RecyclerView recycler;
    /**
     * Index of the last page requested; 0 is the first page.
     */
    private int page = 0;
    private CourseGridAdapter courseAdapter;

    @Override
    protected void onRealLoaded() {
        RxEventProcessor.get().bind(this);
        recycler.setNestedScrollingEnabled(false); //禁止嵌套滑动
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        GridItemDecoration decoration = new GridItemDecoration.Builder(getContext())
                .setHorizontalSpan(R.dimen.dp25)
                .setVerticalSpan(R.dimen.dp10)
                .setColorResource(R.color.colorWhite)
                .build();
        recycler.addItemDecoration(decoration);
        courseAdapter = new CourseGridAdapter(null);
        recycler.setAdapter(courseAdapter);
        courseAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadData(false);
        });
        courseAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);//数据不满一页时不加载更多
        loadData(true);
    }

    void updata() {
        loadData(true);
    }

    /**
     * Example: after pages 0 and 1, a load more asks for page 2; if that fails, page returns to 1,
     * so the next attempt asks for page 2 again.
     */
    private void loadData(boolean refresh) {
        if (refresh) {
            page = 0;
        } else {
            page++;
        }
        HttpHeper.get().courseService()
                .getCourseGrouplist(null, page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CourseGroup>>() {
                    @Override
                    public void onCallBackSuccess(List<CourseGroup> data) {
                        // A refresh replaces the whole list; a next page is appended after the
                        // rows already shown.
                        if (refresh) {
                            courseAdapter.setList(data);
                        } else {
                            courseAdapter.addData(data);
                        }
                        // A short page with fewer rows than AppCode.PAGE_COUNT, or a null body,
                        // ends paging; a full page leaves load more enabled.
                        if (data == null || data.size() < AppCode.PAGE_COUNT) {
                            courseAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            courseAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        if (courseAdapter.getData().size() == 0) {
                            courseAdapter.setEmptyView(R.layout.empty_list_view);
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        // A failed refresh leaves page at 0 and does not touch the load-more
                        // state.
                        if (!refresh) {
                            page--;
                            courseAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        courseAdapter.setEmptyView(R.layout.empty_list_view);
                    }
                });

    }

    @Override
    protected int getResId() {
        return R.layout.fragment_course_good;
    }

    @Override
    public void onDestroyView() {
        // Unregistering stops "course_update" events from calling updata after the view is gone.
        RxEventProcessor.get().unBind(this);
        super.onDestroyView();
    }
}
