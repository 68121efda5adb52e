/*
 * Shows a vertical list of notices passed in through the fragment arguments under send_obj,
 * handing them straight to a CourseHeraldAdapter in the bound RecyclerView.
 */
package com.torsaria.explore.fragment.course;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.course.CourseHeraldAdapter;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.course.CourseNoticeModel;

import java.util.List;

public class CourseHeraldFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.image)
    ImageView image;

    private CourseHeraldAdapter adapter;

    @Override
    protected int getResId() {
        return R.layout.fragment_course_herald;
    }


    @Override
    protected void onRealLoaded() {
        // Precondition: arguments are set and hold a serializable list under send_obj; the cast is
        // unchecked, so a list of another element type fails only when the adapter reads an item.
        List<CourseNoticeModel> images = (List<CourseNoticeModel>) getArguments().getSerializable("send_obj");

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CourseHeraldAdapter(getContext(), images);
        recycler.setAdapter(adapter);
    }


}
