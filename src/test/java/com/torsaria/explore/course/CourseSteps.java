package com.torsaria.explore.course;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.activity.course.CourseGroupActivity;
import com.torsaria.explore.adapter.course.CourseTableAdapter;

/** Steps the course tests share: the Study tab, a group from it, and the group's lessons. */
final class CourseSteps {

    private CourseSteps() {
    }

    /** Launches the app as the user and opens the Study tab until its first section is listed. */
    static MainActivity studyTab(Screens screens, String user) {
        screens.loginAs(user);
        MainActivity main = (MainActivity) screens.launch();
        screens.click(R.id.menu_message);
        screens.waitUntil(() -> {
            RecyclerView one = main.findViewById(R.id.recycler_one);
            return one != null && one.getAdapter() != null && one.getAdapter().getItemCount() == 3;
        });
        return main;
    }

    /** From the Study tab: the group at that row of the first section (0 sg1002 paid, 1 sg1001 free), with its lessons. */
    static CourseGroupActivity groupFromTab(Screens screens, MainActivity main, int row) {
        screens.clickItem(main.findViewById(R.id.recycler_one), row);
        CourseGroupActivity group = screens.waitFor(CourseGroupActivity.class);
        screens.waitUntil(() -> lessons(group) != null && lessons(group).getData().size() > 0);
        return group;
    }

    static CourseGroupActivity group(Screens screens, String code) {
        Intent intent = new Intent();
        intent.putExtra("send_obj", code);
        CourseGroupActivity group = screens.start(CourseGroupActivity.class, intent);
        screens.waitUntil(() -> lessons(group) != null && lessons(group).getData().size() > 0);
        return group;
    }

    /** The group's lesson list (tab 目录). */
    static RecyclerView lessonList(CourseGroupActivity group) {
        View frame = group.findViewById(R.id.frame_recommend);
        return frame == null ? null : ((View) frame.getParent()).findViewById(R.id.recycler);
    }

    static CourseTableAdapter lessons(CourseGroupActivity group) {
        RecyclerView list = lessonList(group);
        return list == null ? null : (CourseTableAdapter) list.getAdapter();
    }

}
