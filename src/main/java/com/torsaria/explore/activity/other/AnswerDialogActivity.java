/*
 * The comments on one answer of a question (the send_obj extra, an AnswerModel): the answer's
 * author and text on top, then its comments (with the commenters' levels) page by page with pull
 * to refresh, and an input bar that posts a new comment on the answer and reloads. The input bar
 * follows the soft keyboard. Laid out like ReplyDialogActivity (same layout and header).
 */
package com.torsaria.explore.activity.other;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.other.ReplyAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.cases.AnswerModel;
import com.torsaria.explore.model.cases.CommentBox;
import com.torsaria.explore.model.cases.CommentModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.SoftKeyBoardListener;
import com.torsaria.explore.util.StringUtils;

@ActivityInfo(layout = R.layout.activity_reply_dialog)
public class AnswerDialogActivity extends BaseActivity {

    /**
     * Every later method uses this answer's code, so they are only reached once it is non-null.
     */
    private AnswerModel answerModel;
    private SwipeRefreshLayout refreshLayout;
    private TextView titleCount;
    private RelativeLayout showEdit;
    private EditText etComment;
    private ReplyAdapter adapter;
    /**
     * Zero-based number of the last page asked for: reset to 0 on refresh, raised by one for each
     * load more, and lowered again when a load more fails.
     */
    private int page;

    @Override
    protected void init() {
        answerModel = (AnswerModel) getIntent().getSerializableExtra("send_obj");
        // Returning early leaves no views wired and no load started, so only the bare layout
        // shows.
        if (answerModel == null) {
            return;
        }
        RecyclerView replyList = findViewById(R.id.replyList);
        refreshLayout = findViewById(R.id.refresh);
        titleCount = findViewById(R.id.title_count);
        showEdit = findViewById(R.id.showEdit);
        etComment = findViewById(R.id.et_comment);
        findViewById(R.id.hide).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_send).setOnClickListener(v -> comment());

        refreshLayout.setOnRefreshListener(() -> loadData(true));
        adapter = new ReplyAdapter(this, null, true);
        // With this off, load more does not fire while the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false));
        replyList.setLayoutManager(new LinearLayoutManager(this));
        replyList.setAdapter(adapter);

        // The header shows the answer itself above the comments; it is inflated without a parent
        // because addHeaderView supplies one.
        View head = LayoutInflater.from(this).inflate(R.layout.head_reply, null, false);
        ImageView headImg = head.findViewById(R.id.head);
        GlideApp.with(this).load(answerModel.getUserSecurity().getUserBasic().getHeadportrait()).circleHead().into(headImg);
        ((TextView) head.findViewById(R.id.name)).setText(answerModel.getUserSecurity().getUserBasic().getNikename());
        ((TextView) head.findViewById(R.id.creatTime)).setText(answerModel.getAddftime());
        ((TextView) head.findViewById(R.id.content)).setText(answerModel.getContent());
        // A first count from the answer, replaced by the server's count after every load.
        titleCount.setText(answerModel.getCommentcount() + "条评论");
        adapter.addHeaderView(head);

        // The keyboard height becomes the input bar's bottom margin, so the bar sits just above
        // the keyboard; an 800 px keyboard gives an 800 px margin, and hiding it resets the margin
        // to 0.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) showEdit.getLayoutParams();
                params.bottomMargin = height;
                showEdit.setLayoutParams(params);
            }

            @Override
            public void keyBoardHide(int height) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) showEdit.getLayoutParams();
                params.bottomMargin = 0;
                showEdit.setLayoutParams(params);
            }
        });
        loadData(true);
    }

    private void comment() {
        String content = etComment.getText().toString().trim();
        // Input of only spaces is ignored silently, with no toast.
        if (TextUtils.isEmpty(content)) return;
        CommentModel commentModel = new CommentModel();
        commentModel.setComentType("answer");
        // Emoji are filtered after the empty check, so the text sent is whatever filterEmoji
        // returns for the trimmed input.
        commentModel.setContent(StringUtils.filterEmoji(content));
        // Type "answer" with the answer's code as relation ties the comment to the same code that
        // getComment later loads by.
        commentModel.setRelation(answerModel.getCode());
        HttpHeper.get().userService().addComment(commentModel)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Object>(true, this) {
                    @Override
                    public void onCallBackSuccess(Object o) {
                        etComment.setText("");
                        // The input is cleared only on success, and reloading from page 0 shows
                        // the new comment and the updated count.
                        loadData(true);
                    }
                });
    }

    private void loadData(boolean refresh) {
        // For example, the first load asks for page 0 and two scroll loads ask for 1 and 2; if
        // page 2 fails, page drops back to 1, so the retry asks for 2 again.
        if (refresh) page = 0;
        else page++;
        HttpHeper.get().userService().getComment(answerModel.getCode(), page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<CommentBox>() {
                    @Override
                    public void onCallBackSuccess(CommentBox box) {
                        titleCount.setText(box.getCount() + "条评论");
                        if (refresh) {
                            refreshLayout.setRefreshing(false);
                            // A refresh replaces the whole list; a load more appends to it.
                            adapter.setList(box.getData());
                        } else {
                            adapter.addData(box.getData());
                        }
                        // A page shorter than AppCode.PAGE_COUNT, or none at all, ends paging; a
                        // full page leaves load more on, and an empty next page then ends it.
                        // Passing true to loadMoreEnd hides the end footer.
                        if (box.getData() == null || box.getData().size() < AppCode.PAGE_COUNT) {
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        refreshLayout.setRefreshing(false);
                        // A failed refresh keeps the old list and only stops the spinner; a failed
                        // load more also rolls page back so that a retry asks for the same page.
                        if (!refresh) {
                            page--;
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }
}
