/*
 * Shows three sections of course groups taken from a StudyHomeBox passed under send_obj, each a
 * header image above a vertical list. A section whose list is null or empty has both its image and
 * list hidden, and with no StudyHomeBox the whole main view is hidden. Tapping a header image
 * opens CourseStyleActivity with that section's title string and image resource.
 */
package com.torsaria.explore.fragment.course;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.course.CourseStyleActivity;
import com.torsaria.explore.adapter.course.CourseAdapter;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.course.CourseGroup;
import com.torsaria.explore.model.course.StudyHomeBox;

import java.util.List;

public class CourseShowFragment extends BaseFragment {


    @BindView(R.id.main)
    View main;
    @BindView(R.id.iv_course_one)
    ImageView ivCourseOne;
    @BindView(R.id.recycler_one)
    RecyclerView recyclerOne;
    @BindView(R.id.iv_course_two)
    ImageView ivCourseTwo;
    @BindView(R.id.recycler_two)
    RecyclerView recyclerTwo;
    @BindView(R.id.iv_course_three)
    ImageView ivCourseThree;
    @BindView(R.id.recycler_three)
    RecyclerView recyclerThree;

    /**
     * One adapter per section: oneAdapter takes getSga, twoAdapter getSgb and threeAdapter getSgc.
     */
    private CourseAdapter oneAdapter,twoAdapter,threeAdapter;


    private StudyHomeBox homeBox;

    @Override
    protected int getResId() {
        return R.layout.fragment_course_show;
    }

    @Override
    protected void onRealLoaded() {


        // Adapters are attached before the arguments are read, so every list has an adapter even
        // when its section ends up hidden.
        recyclerOne.setLayoutManager(new LinearLayoutManager(getContext()));
        oneAdapter = new CourseAdapter();
        recyclerOne.setAdapter(oneAdapter);

        recyclerTwo.setLayoutManager(new LinearLayoutManager(getContext()));
        twoAdapter = new CourseAdapter();
        recyclerTwo.setAdapter(twoAdapter);

        recyclerThree.setLayoutManager(new LinearLayoutManager(getContext()));
        threeAdapter = new CourseAdapter();
        recyclerThree.setAdapter(threeAdapter);

        homeBox = (StudyHomeBox) getArguments().getSerializable("send_obj");
        // With no box main is hidden and none of the three lists is filled.
        if (homeBox == null) {
            main.setVisibility(View.GONE);
            return;
        }

        List<CourseGroup> a = homeBox.getSga();
        List<CourseGroup> b = homeBox.getSgb();
        List<CourseGroup> c = homeBox.getSgc();

        // Each section is checked on its own: if getSga returns an empty list, only the first
        // image and list are hidden, while sections two and three still fill from getSgb and
        // getSgc.
        if (a==null||a.size()==0){
            ivCourseOne.setVisibility(View.GONE);
            recyclerOne.setVisibility(View.GONE);
        }else{
            oneAdapter.setList(a);
        }

        if (b==null||b.size()==0){
            ivCourseTwo.setVisibility(View.GONE);
            recyclerTwo.setVisibility(View.GONE);
        }else{
            twoAdapter.setList(b);
        }

        if (c==null||c.size()==0){
            ivCourseThree.setVisibility(View.GONE);
            recyclerThree.setVisibility(View.GONE);
        }else{
            threeAdapter.setList(c);
        }

    }

    /**
     * The three header images share this handler; view.getId picks the title put under send_obj
     * and the mipmap id put under send_obj_other for the started activity.
     */
    @OnClick({R.id.iv_course_three, R.id.iv_course_one, R.id.iv_course_two})
    public void onViewClicked(View view) {
        Intent intent = new Intent(getContext(), CourseStyleActivity.class);
        switch (view.getId()) {
            case R.id.iv_course_one:
                intent.putExtra("send_obj", "色彩风格课");
                intent.putExtra("send_obj_other", R.mipmap.img_study_course_1);
                break;
            case R.id.iv_course_two:
                intent.putExtra("send_obj", "意式品牌课");
                intent.putExtra("send_obj_other", R.mipmap.img_study_course_2);
                break;
            case R.id.iv_course_three:
                intent.putExtra("send_obj", "软装搭配课");
                intent.putExtra("send_obj_other", R.mipmap.img_study_course_3);
                break;
        }
        startActivity(intent);
    }
}
