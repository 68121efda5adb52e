/*
 * Shows the comments for a code read from the arguments as a paged list that loads the next page
 * when scrolled to its end, and reloads from the first page whenever a comment_update event
 * reaches toUpdate through RxEventProcessor. page holds the last page asked for: a fresh load
 * resets it to 0, each load-more step raises it by one, and a failed load-more lowers it again.
 * The event binding made in onRealLoaded is removed in onDestroyView.
 */
package com.torsaria.explore.fragment.course;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.course.CommentAllActivity;
import com.torsaria.explore.adapter.course.CourseCommentAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.community.DiscussBBox;
import com.torsaria.explore.model.community.DiscussBox;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.tkk.api.RxEventProcessor;

import java.util.List;

public class CourseNewCommentFragment extends BaseFragment {

    @BindView(R.id.new_recycler)
    RecyclerView newRecycler;

    private CourseCommentAdapter commentAdapter;
    private int page;
    private String code;

    @Override
    protected int getResId() {
        return R.layout.fragment_course_comment;
    }

    @Override
    protected void onRealLoaded() {
        // Paired with unBind in onDestroyView, so toUpdate is only reached by events while the
        // view exists.
        RxEventProcessor.get().bind(this);
        code = getArguments().getString("send_obj");
        newRecycler.setNestedScrollingEnabled(false);
        newRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        commentAdapter = new CourseCommentAdapter(null);
        newRecycler.setAdapter(commentAdapter);
        // Load-more is not started when the first page does not fill the screen.
        commentAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() ->
                loadCommemnt(false)
        );
        loadCommemnt(true);
    }

    /**
     * fresh true asks for page 0 and replaces the list; false asks for the next page and appends.
     * Example: after pages 0 and 1 a load-more asks for 2; if it fails page drops back to 1, so
     * the retry asks for 2 again.
     */
    private void loadCommemnt(boolean fresh) {
        if (fresh) {
            page = 0;
        } else {
            page++;
        }

        HttpHeper.get().caseService().getDiscuss(code, page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<DiscussBBox>(false, mActivity) {
                    @Override
                    public void onCallBackSuccess(DiscussBBox t) {
                        List<DiscussBox> tem = t.getData();
                        if (fresh) {
                            commentAdapter.setList(tem);
                        } else if (tem != null) {
                            commentAdapter.addData(tem);
                        }
                        // A page with at least AppCode.PAGE_COUNT items means more may follow; a
                        // shorter or null page ends load-more for this list.
                        if (tem != null && tem.size() >= AppCode.PAGE_COUNT) {
                            commentAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            commentAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        // A failed fresh load leaves page at 0 and the shown list unchanged.
                        if (!fresh) {
                            page--;
                            commentAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }


    // Called through the "comment_update" event subscription
    void toUpdate() {
        loadCommemnt(true);
    }

    void moreComment() {
        Intent intent = new Intent(getContext(), CommentAllActivity.class);
        intent.putExtra("send_obj", code);
        startActivity(intent);

    }


    @Override
    public void onDestroyView() {
        RxEventProcessor.get().unBind(this);
        super.onDestroyView();
    }
}
