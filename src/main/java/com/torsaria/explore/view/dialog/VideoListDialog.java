/*
 * Bottom dialog that lists a course's videos. The caller sets datas, course_code and listener, and
 * bindView then builds the list from them and wires the cancel button. Picking a video closes the
 * dialog before the chosen model is passed to listener.
 */
package com.torsaria.explore.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.course.CourseVideoAdapter;
import com.torsaria.explore.model.course.CourseModel;
import com.torsaria.explore.view.divider.DividerItemDecoration;

import java.util.List;

public class VideoListDialog extends BaseBottomDialog {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.cancel)
    TextView cancel;
    /**
     * datas and course_code are read only when bindView creates the adapter, so they must be set
     * before that; later setDatas calls do not reach the adapter.
     */
    private List<CourseModel> datas;
    private CourseVideoAdapter videoAdapter;
    private String code;
    private String course_code;
    private SelectListener listener;

    @Override
    public void bindView() {

        cancel.setOnClickListener(view -> {
            dismiss();
        });
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        videoAdapter = new CourseVideoAdapter(datas,course_code);
        recycler.setAdapter(videoAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext());
        // Divider thickness of 1, in whatever unit DividerItemDecoration uses for this setting.
        dividerItemDecoration.setmDividerHeight(1);
        recycler.addItemDecoration(dividerItemDecoration);

        // The dialog is dismissed first and listener is then called if set, so a null listener
        // simply closes the dialog.
        videoAdapter.setSelectItem(item -> {
            dismiss();
            if (listener != null) {
                listener.select(item);
            }
        });
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }

    public void setDatas(List<CourseModel> datas) {
        this.datas = datas;
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_video_list;
    }

    public interface SelectListener {
        void select(CourseModel item);
    }
}
