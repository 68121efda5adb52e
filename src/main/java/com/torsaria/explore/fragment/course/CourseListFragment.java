/*
 * Shows the courses of one CourseGroup read from the arguments: a vertical list filled from the
 * course service by the group's code, plus two child fragments, a recommendation strip and a
 * comment list, each given the same code under send_obj. onRealLoaded starts the request first and
 * then adds both children, but the list only fills when the response arrives, so the children may
 * appear before the courses.
 */
package com.torsaria.explore.fragment.course;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.course.CourseTableAdapter;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.course.CourseGroup;
import com.torsaria.explore.model.course.CourseModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

public class CourseListFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    private CourseGroup courseGroup;
    private CourseTableAdapter courseTableAdapter;

    @Override
    protected int getResId() {
        return R.layout.fragment_course_list;
    }

    @Override
    protected void onRealLoaded() {
        courseGroup = (CourseGroup) getArguments().getSerializable("send_obj");
        // Without a group nothing is set up: the list gets no adapter, no request is sent and no
        // child fragment is added.
        if (courseGroup == null) return;

        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts with no items; loadData fills it through setList once the server answers.
        courseTableAdapter = new CourseTableAdapter(mActivity,null);
        recycler.setAdapter(courseTableAdapter);

        loadData();
        initRecommendCourse();
        initCommentCourse();
    }

    private void loadData() {
        // The request is keyed by the group's code and passed through getThread and
        // bindToLifecycle from BaseFragment; CommonCallBack is built with true and the activity
        // here.
        HttpHeper.get().courseService().getCourseList(courseGroup.getCode())
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CourseModel>>(true, mActivity) {
                    @Override
                    public void onCallBackSuccess(List<CourseModel> t) {
                        // A null body keeps whatever the adapter already shows instead of clearing
                        // it.
                        if (t == null) return;
                        courseTableAdapter.setList(t);
                    }
                });
    }


    private void initRecommendCourse() { //推荐课程
        CourseRecommendFragment temp = new CourseRecommendFragment();
        Bundle b = new Bundle();
        b.putString("send_obj", courseGroup.getCode());
        temp.setArguments(b);
        // replace removes any fragment already in frame_recommend, so running this again does not
        // stack recommendation strips.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_recommend, temp)
                .commit();
    }


    private void initCommentCourse(){ //评论
        CourseNewCommentFragment temp = new CourseNewCommentFragment();
        Bundle b = new Bundle();
        b.putString("send_obj", courseGroup.getCode());
        temp.setArguments(b);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_comment, temp)
                .commit();
    }


}
