/*
 * All comments of a case (the send_obj extra, the case code), newest as the server orders them,
 * page by page with pull to refresh; a comment's reply opens ReplyDialogActivity (CommentAdapter).
 * The bar at the bottom writes a new comment (SendCommentDialog), after which the list reloads.
 */
package com.torsaria.explore.activity.other;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.other.CommentAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.cases.CommentBox;
import com.torsaria.explore.model.cases.CommentModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.view.dialog.SendCommentDialog;

@ActivityInfo(layout = R.layout.activity_comment)
public class CommentActivity extends BaseActivity {

    private SwipeRefreshLayout refresh;
    private CommentAdapter adapter;
    private String code;
    /**
     * Same paging rule as the answer dialog: reset to 0 on refresh, plus one per load more, minus
     * one after a failed load more.
     */
    private int page;

    @Override
    protected void init() {
        setTitle("全部评论");
        code = getIntent().getStringExtra("send_obj");
        // Without a code nothing else is set up, so the list, refresh and comment bar stay inert.
        if (TextUtils.isEmpty(code)) {
            showToast("评论获取失败");
            return;
        }
        refresh = findViewById(R.id.refresh);
        RecyclerView recycler = findViewById(R.id.recycler);
        View toComment = findViewById(R.id.to_comment);

        // Pull to refresh passes showLoading false so no loading dialog covers the spinner; only
        // the first load, in init, passes true.
        refresh.setOnRefreshListener(() -> loadData(true, false));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter(this, null);
        // Shown in place of rows whenever a load leaves the list empty.
        adapter.setEmptyView(R.layout.empty_list_view);
        // Load more does not fire while the first page fails to fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false, false));
        recycler.setAdapter(adapter);
        toComment.setOnClickListener(v -> comment());
        loadData(true, true);
    }

    private void comment() {
        // The dialog hands back the text it gathered; it becomes a "caseinfo" comment with emoji
        // filtered out and this case's code as its relation.
        SendCommentDialog.creat(content -> {
            CommentModel commentModel = new CommentModel();
            commentModel.setComentType("caseinfo");
            commentModel.setContent(StringUtils.filterEmoji(content));
            commentModel.setRelation(code);
            HttpHeper.get().userService().addComment(commentModel)
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<Object>(true, this) {
                        @Override
                        public void onCallBackSuccess(Object o) {
                            // Reloading from page 0, without a dialog, shows the new comment and
                            // refreshes the count in the title.
                            loadData(true, false);
                        }
                    });
        }).show(getSupportFragmentManager());
    }

    private void loadData(boolean fresh, boolean showLoading) {
        // For example, init asks for page 0 and two scroll loads ask for 1 and 2; if page 2 fails,
        // page returns to 1.
        if (fresh) page = 0;
        else page++;
        HttpHeper.get().userService().getComment(code, page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<CommentBox>(showLoading, this) {
                    @Override
                    public void onCallBackSuccess(CommentBox box) {
                        // The title carries the server's total, e.g. a count of 12 shows 全部评论(12).
                        setTitle("全部评论(" + box.getCount() + ")");
                        if (fresh) {
                            refresh.setRefreshing(false);
                            adapter.setList(box.getData());
                        } else {
                            adapter.addData(box.getData());
                        }
                        // A page shorter than AppCode.PAGE_COUNT, or none, ends paging. Unlike the
                        // answer dialog, loadMoreEnd is called without arguments here, so the end
                        // footer stays visible.
                        if (box.getData() == null || box.getData().size() < AppCode.PAGE_COUNT) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        refresh.setRefreshing(false);
                        // A failed refresh keeps the current list; a failed load more rolls page
                        // back so that a retry asks for the same page.
                        if (!fresh) {
                            page--;
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }
}
