/*
 * Shows a horizontal strip of recommended course groups for a code passed under send_obj, loaded
 * once from the course service into a CourseGridAdapter.
 */
package com.torsaria.explore.fragment.course;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.course.CourseGridAdapter;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.course.CourseGroup;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

public class CourseRecommendFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    private CourseGridAdapter courseAdapter;
    private String code;

    @Override
    protected int getResId() {
        return R.layout.fragment_course_recommend;
    }

    @Override
    protected void onRealLoaded() {
        code = getArguments().getString("send_obj");
        // Nested scrolling is off, as in the comment list that sits beside it in
        // CourseListFragment.
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Built with no items; loadData replaces them with the server's list.
        courseAdapter = new CourseGridAdapter(null);
        recycler.setAdapter(courseAdapter);
        loadData();
    }

    private void loadData(){
        // Unlike the course list, CommonCallBack is built with no arguments here, and the response
        // goes to setList without a null check.
        HttpHeper.get().courseService().getCourseRecommend(code)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CourseGroup>>() {
                    @Override
                    public void onCallBackSuccess(List<CourseGroup> t) {
                        courseAdapter.setList(t);
                    }
                });
    }

}
