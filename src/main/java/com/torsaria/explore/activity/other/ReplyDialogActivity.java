/*
 * Shows the replies to one comment as a pull-to-refresh, paged list and lets the user post a new
 * reply. The comment arrives as a CommentModel extra. Its author and text fill a header view, and
 * its code keys both the reply query and new posts. loadData fetches a page into the shared page
 * counter, and the adapter's load-more hook drives the next page. A keyboard listener keeps the
 * input bar just above the soft keyboard.
 */
package com.torsaria.explore.activity.other;

import android.app.Activity;
import android.os.Bundle;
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
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.cases.CommentBox;
import com.torsaria.explore.model.cases.CommentModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.SoftKeyBoardListener;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.util.bar.StatusBarUtil;
import com.torsaria.explore.view.text.CustomStateText;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReplyDialogActivity extends Activity {

    private ImageView hide;
    private RecyclerView replyList;
    private SwipeRefreshLayout refreshLayout;
    private ReplyAdapter adapter;
    /**
     * Zero-based page index. loadData resets it to 0 on refresh and increments it before each
     * load-more request.
     */
    private int page;
    private TextView titleCount;
    private CommentModel commentModel;
    /**
     * Code of the shown comment. It is used to fetch replies and is sent as the relation of a new
     * reply.
     */
    private String code;


    private RelativeLayout showEdit;
    private EditText et_comment;
    private CustomStateText tv_send;
    /**
     * Passed as the first argument of CommonCallBack, only for requests made before the first
     * response. It becomes false on success or error.
     */
    boolean isfirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_dialog);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);

        commentModel = (CommentModel) getIntent().getSerializableExtra("send_obj");
        // Without the extra, the activity stays open with no listeners and no data.
        if (commentModel == null) {
            return;
        }
        code = commentModel.getCode();
        hide = findViewById(R.id.hide);
        titleCount = findViewById(R.id.title_count);
        replyList = findViewById(R.id.replyList);
        refreshLayout = findViewById(R.id.refresh);
        showEdit = findViewById(R.id.showEdit);
        et_comment = findViewById(R.id.et_comment);
        tv_send = findViewById(R.id.tv_send);

        hide.setOnClickListener(v -> onBackPressed());
        tv_send.setOnClickListener(v -> comment());

        replyList.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshListener(() -> loadData(true));
        // A pull starts a refresh only when the list is at its top, where canScrollVertically(-1)
        // is false.
        refreshLayout.setOnChildScrollUpCallback((parent, child) ->
                replyList.canScrollVertically(-1)
        );
        // Starts with no data, and loadData fills it.
        adapter = new ReplyAdapter(this, null);
        // Stops load-more from firing when the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false));
        replyList.setLayoutManager(new LinearLayoutManager(this));
        replyList.setAdapter(adapter);
        // Must run after the adapter exists, because it adds the header to it.
        initHeadView();
        loadData(true);

        initKeyBoard();
    }


    private void initKeyBoard() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Sets the bottom margin to the keyboard height so the input bar sits on the
                // keyboard. Hiding the keyboard resets only that margin.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) showEdit.getLayoutParams();
                params.setMargins(0, 0, 0, height);
                showEdit.setLayoutParams(params);
            }

            @Override
            public void keyBoardHide(int height) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) showEdit.getLayoutParams();
                params.bottomMargin = 0;
                showEdit.setLayoutParams(params);
            }
        });
    }


    private void initHeadView() {
        View view = LayoutInflater.from(this).inflate(R.layout.head_reply, null, false);
        ImageView head = view.findViewById(R.id.head);
        TextView name = view.findViewById(R.id.name);
        TextView creatTime = view.findViewById(R.id.creatTime);
        TextView content = view.findViewById(R.id.content);

        // The chained getters need the comment's user security and user basic data to be present.
        GlideApp.with(this).load(commentModel.getUserSecurity().getUserBasic().getHeadportrait()).circleHead().into(head);
        name.setText(commentModel.getUserSecurity().getUserBasic().getNikename());
        creatTime.setText(commentModel.getAddftime());
        content.setText(commentModel.getContent());
        // When the first page arrives, loadData overwrites this with commentBox.getCount().
        titleCount.setText(commentModel.getCount() + "条回复");

        adapter.addHeaderView(view);
    }

    private void comment(){
        // Input that is empty after trimming is ignored without a message.
        String content = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(content))return;

        CommentModel commentModel = new CommentModel();
        commentModel.setComentType("caseinfo");
        // Emoji are filtered out before sending.
        commentModel.setContent(StringUtils.filterEmoji(content));
        commentModel.setRelation(code);
        HttpHeper.get().userService().addComment(commentModel)
                .compose(getThread()).subscribe(new CommonCallBack(true, this) {
            @Override
            public void onCallBackSuccess(Object o) {
                // After a successful post, reloads from the first page so the new reply appears,
                // then clears the input.
                loadData(true);
                et_comment.setText("");
            }
        });
    }

    /**
     * A refresh replaces the list and stops the spinner, while a load-more appends. A page with
     * fewer than 10 items ends paging. For example, with 23 replies, pages 0 and 1 return 10 each
     * and call loadMoreComplete; page 2 returns 3 and calls loadMoreEnd(true).
     */
    private void loadData(boolean refresh) {
        if (refresh) page = 0;
        else page++;
        HttpHeper.get().userService().getComment(code, page)
                .compose(getThread()).subscribe(new CommonCallBack<CommentBox>(isfirst, this) {
            @Override
            public void onCallBackSuccess(CommentBox commentBox) {
                isfirst = false;
                titleCount.setText(commentBox.getCount()+"条回复");
                if (refresh){
                    adapter.setList(commentBox.getData());
                    refreshLayout.setRefreshing(false);
                }else {
                    adapter.addData(commentBox.getData());
                }
                if (commentBox.getData().size() < AppCode.PAGE_COUNT){
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onCallBackError() {
                isfirst = false;
                refreshLayout.setRefreshing(false);
                if (!refresh) {
                    page--;
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }


    public <T> ObservableTransformer<T, T> getThread() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
