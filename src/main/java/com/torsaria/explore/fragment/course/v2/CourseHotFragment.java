/*
 * Shows three course lists in one fragment: up to two newest courses in a two-column grid, at most
 * one upcoming course in a vertical list, and free courses in a horizontal strip. onRealLoaded
 * configures the three RecyclerViews with adapters that start with null data, then sends one
 * network request per list. Each request's success callback replaces its adapter's contents. The
 * fragment registers with RxEventProcessor, so an event tagged course_update calls updateInfo,
 * which repeats the same three requests. The fragment unregisters in onDestroy.
 */
package com.torsaria.explore.fragment.course.v2;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.course.CourseChoiceActivity;
import com.torsaria.explore.activity.course.CourseHotActivity;
import com.torsaria.explore.adapter.course.CourseFreeAdapter;
import com.torsaria.explore.adapter.course.CourseGridAdapter;
import com.torsaria.explore.adapter.course.CourseNoticeV2Adapter;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.course.CourseGroup;
import com.torsaria.explore.model.course.CourseNoticeModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.divider.GridItemDecoration;
import com.tkk.api.RxEventProcessor;

import java.util.ArrayList;
import java.util.List;

public class CourseHotFragment extends BaseFragment {
    @BindView(R.id.recycler_new)
    RecyclerView recyclerNew;
    @BindView(R.id.recycler_after)
    RecyclerView recyclerAfter;
    @BindView(R.id.recycler_free)
    RecyclerView recyclerFree;
    private CourseGridAdapter courseAdapter;
    private CourseNoticeV2Adapter noticeAdapter;
    private CourseFreeAdapter freeAdapter;

    @Override
    protected void onRealLoaded() {
        // Starts the course_update subscription set up in CourseHotFragment_SUBSCRIBE_INFO;
        // onDestroy undoes it.
        RxEventProcessor.get().bind(this);

        // Nested scrolling is turned off for both vertical lists, so they don't take part in
        // nested scroll handling themselves.
        recyclerNew.setNestedScrollingEnabled(false);
        // Two columns, so the newest list (at most two items) fills a single row.
        recyclerNew.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Grid spacing comes from the dp25 (horizontal) and dp10 (vertical) dimension resources,
        // painted in white.
        GridItemDecoration decoration =
                new GridItemDecoration
                        .Builder(mActivity)
                        .setHorizontalSpan(R.dimen.dp25)
                        .setVerticalSpan(R.dimen.dp10)
                        .setColorResource(R.color.colorWhite)
                        .build();
        recyclerNew.addItemDecoration(decoration);
        // The adapters are built with null data; the request callbacks later fill them through
        // setList.
        courseAdapter = new CourseGridAdapter(null);
        recyclerNew.setAdapter(courseAdapter);

        recyclerAfter.setNestedScrollingEnabled(false);
        recyclerAfter.setLayoutManager(new LinearLayoutManager(mActivity));
        noticeAdapter = new CourseNoticeV2Adapter(null);
        recyclerAfter.setAdapter(noticeAdapter);

        // The free list scrolls horizontally and keeps nested scrolling enabled, unlike the two
        // lists above.
        recyclerFree.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        freeAdapter = new CourseFreeAdapter(null);
        recyclerFree.setAdapter(freeAdapter);
        initHotCourse();
        initNoticeCourse();
        initFreeCourse();
    }

    /**
     * 最新课程，最多显示两个
     */
    private void initHotCourse() {
        // Requests page 0 of the hot courses; composed with getThread and bindToLifecycle like the
        // other two requests.
        HttpHeper.get().courseService().hatstudyByPage(0)
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CourseGroup>>(true, mActivity) {
                    @Override
                    public void onCallBackSuccess(List<CourseGroup> hatstudyByPageBean) {
                        // A null body leaves the grid showing whatever it had before.
                        if (null == hatstudyByPageBean) {
                            return;
                        }
                        List<CourseGroup> list = new ArrayList<>();
                        // Zero, one or two courses are copied whole; three or more keep only the
                        // first two. For example, five results show items 0 and 1.
                        if (hatstudyByPageBean.size() < 3) {
                            list.addAll(hatstudyByPageBean);
                        } else {
                            list.add(hatstudyByPageBean.get(0));
                            list.add(hatstudyByPageBean.get(1));
                        }
                        courseAdapter.setList(list);
                    }
                });
    }


    /**
     * 预告课程，最多显示一个
     */
    private void initNoticeCourse() {
        HttpHeper.get().courseService().getCourseNotice()
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CourseNoticeModel>>(true, mActivity) {
                    @Override
                    public void onCallBackSuccess(List<CourseNoticeModel> noticeModels) {
                        if (null == noticeModels) {
                            return;
                        }
                        List<CourseNoticeModel> list = new ArrayList<>();
                        // Fewer than two notices are copied whole; two or more keep only the
                        // first, so at most one notice is shown.
                        if (noticeModels.size() < 2) {
                            list.addAll(noticeModels);
                        } else {
                            list.add(noticeModels.get(0));
                        }
                        noticeAdapter.setList(list);
                    }
                });
    }

    /**
     * 免费课程
     */
    private void initFreeCourse() {
        // Free courses from page 0 go to the adapter untrimmed. Unlike the two requests above,
        // this one uses the no-argument CommonCallBack constructor.
        HttpHeper.get().courseService().getFreeCourse(0)
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CourseGroup>>() {
                    @Override
                    public void onCallBackSuccess(List<CourseGroup> courseGroups) {
                        freeAdapter.setList(courseGroups);
                    }
                });
    }

    /**
     * Bound to more_new through CourseHotFragment_ViewBinding; opens the full hot-course list.
     */
    @OnClick(R.id.more_new)
    void toHotList() {
        startActivity(new Intent(mActivity, CourseHotActivity.class));
    }

    void toChoice() {
        startActivity(new Intent(mActivity, CourseChoiceActivity.class));
    }

    /**
     * Reached from the course_update subscriber. It repeats all three requests, and each one
     * replaces its list's contents on success.
     */
    void updateInfo() {
        initHotCourse();
        initNoticeCourse();
        initFreeCourse();
    }

    @Override
    public void onDestroy() {
        // Ends the course_update subscription, so later events no longer reach updateInfo.
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }

    @Override
    protected int getResId() {
        // The layout must contain recycler_new, recycler_after, recycler_free and more_new,
        // because the view binding requires each of them.
        return R.layout.fragment_course_hot;
    }
}
