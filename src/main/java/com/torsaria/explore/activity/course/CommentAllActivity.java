/*
 * Shows the comment list for the item whose code arrives in the "send_obj" extra, paging through
 * results from getDiscuss. Pull-to-refresh, load-more and the "comment_update" event all lead to
 * loadCommemnt, which either replaces the list from page 0 or appends the next page. The activity
 * registers on the event bus in init and unregisters in onDestroy.
 */
package com.torsaria.explore.activity.course;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.course.CourseCommentAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.community.DiscussBBox;
import com.torsaria.explore.model.community.DiscussBox;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.tkk.api.RxEventProcessor;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_comment_all)
public class CommentAllActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private String code;
    private CourseCommentAdapter commentAdapter;
    private int page;


    @Override
    protected void init() {
        RxEventProcessor.get().bind(this);
        // Passed to every getDiscuss call.
        code = getIntent().getStringExtra("send_obj");
        refresh.setOnRefreshListener(() -> loadCommemnt(true, false));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CourseCommentAdapter(null);
        recycler.setAdapter(commentAdapter);
        // Load-more starts only from scrolling, not automatically when the first page is shorter
        // than the screen.
        commentAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadCommemnt(false, false));
        loadCommemnt(true, true);
    }

    /**
     * fresh requests page 0; otherwise the next page is requested and page advances only when the
     * request succeeds, so two successful load-more triggers after the first load request pages 1 and then 2.
     */
    private void loadCommemnt(boolean fresh, boolean showProgress) {
        int requestPage;
        if (fresh) {
            requestPage = 0;
        } else {
            requestPage = page + 1;
        }
        HttpHeper.get().caseService().getDiscuss(code, requestPage).compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<DiscussBBox>(showProgress, this) {
                    @Override
                    public void onCallBackSuccess(DiscussBBox data) {
                        page = requestPage;
                        List<DiscussBox> list = data.getData();
                        // The title shows the total from getSize, not the length of this page.
                        setTitle(data.getSize() + "条评论");
                        refresh.setRefreshing(false);
                        if (fresh) {
                            commentAdapter.setList(list);
                        } else {
                            commentAdapter.addData(list);
                        }
                        // A page with fewer than 10 items ends paging, for example 7 items.
                        // Exactly 10 items leaves load-more open, and the next request may come
                        // back empty and then end it.
                        if (list == null || list.size() < AppCode.PAGE_COUNT) {
                            commentAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            commentAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        refresh.setRefreshing(false);
                        if (!fresh) {
                            commentAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Called by CommentAllActivity_SUBSCRIBE_INFO on "comment_update"; it reloads from page 0 with
     * showProgress false.
     */
    void toUpdate() {
        loadCommemnt(true, false);
    }

    @Override
    protected void onDestroy() {
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }
}
