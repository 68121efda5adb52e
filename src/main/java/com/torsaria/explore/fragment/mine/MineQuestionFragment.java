/*
 * Shows the user's own questions in a paged, pull-to-refresh list whose header has a button that
 * opens QuestionActivity. onRealLoaded sets up the adapter, header, empty view and callbacks, then
 * makes the first request. loadData is the single path for first load, refresh, load-more and the
 * reload after a delete, and they all share the page counter. Results either replace the list or
 * are appended, and a short page stops further load-more.
 */
package com.torsaria.explore.fragment.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.homepage.question.QuestionActivity;
import com.torsaria.explore.activity.homepage.question.QuestionDetailActivity;
import com.torsaria.explore.adapter.mine.MineQuestionAdapter;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.cases.QuestionModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.EmptyViewUtil;
import com.torsaria.explore.view.dialog.PopupDialog;

import java.util.List;

public class MineQuestionFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    private MineQuestionAdapter adapter;
    /**
     * Page index of the last request: loadData resets it to 0 on refresh and advances it by one
     * before each load-more request.
     */
    private int page;

    @Override
    protected int getResId() {
        return R.layout.fragment_mine_question;
    }

    @Override
    protected void onRealLoaded() {
        // Pull-to-refresh passes showLoading false because the swipe spinner already shows
        // progress; loadData's callbacks stop that spinner.
        refreshLayout.setOnRefreshListener(() -> loadData(true, false));
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MineQuestionAdapter(mActivity, null);
        // Keeps the header and its button visible even while the empty view shows, so a user with
        // no questions can still post one.
        adapter.setHeaderWithEmptyEnable(true);
        recycler.setAdapter(adapter);

        View view = LayoutInflater.from(mActivity).inflate(R.layout.head_question_answer, null, false);
        view.findViewById(R.id.button).setOnClickListener((v) -> startActivity(new Intent(mActivity, QuestionActivity.class)));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false, false));
        // Load-more is not triggered while the current rows don't fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.addHeaderView(view);

        adapter.setEmptyView(EmptyViewUtil.getQuestion(mActivity));

        adapter.setOnItemClickListener((adapter1, v, i) -> {
            // The clicked question's code is the only thing QuestionDetailActivity receives, under
            // the key send_obj.
            QuestionModel model = (QuestionModel) adapter1.getData().get(i);
            Intent intent = new Intent(mActivity, QuestionDetailActivity.class);
            intent.putExtra("send_obj", model.getCode());
            startActivity(intent);
        });

        // Deleting asks for confirmation first, and only after deleteQaa succeeds does the list
        // reload from page 0 with a loading indicator, so paging restarts without the removed row.
        adapter.setThisActition(code -> {
            PopupDialog.create(mActivity, "提示", "确定删除这条问题吗", "确定",
                    v -> HttpHeper.get().userService().deleteQaa(code)
                            .compose(getThread())
                            .compose(bindToLifecycle())
                            .subscribe(new CommonCallBack<Object>(true, mActivity) {
                                @Override
                                public void onCallBackSuccess(Object baseModel) {
                                    loadData(true, true);
                                }
                            }), "取消", null, true, false, false).show();
        });

        loadData(true, true);
    }

    final void loadData(boolean refresh, boolean showLoading) {
        // Example: the first load requests page 0, two load-mores request pages 1 and 2, and a
        // refresh goes back to page 0.
        if (refresh) page = 0;
        else page++;
        HttpHeper.get().userService().getMyQuestion(page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<QuestionModel>>(showLoading, mActivity) {
                    @Override
                    public void onCallBackSuccess(List<QuestionModel> questionModels) {
                        if (refresh) {
                            adapter.setList(questionModels);
                            refreshLayout.setRefreshing(false);
                        } else adapter.addData(questionModels);
                        // A result shorter than 15 is treated as the last page and ends load-more.
                        // A full page of 15 or more leaves load-more enabled for the next page.
                        if (questionModels.size() < 15)
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        else
                            adapter.getLoadMoreModule().loadMoreComplete();
                    }

                    @Override
                    public void onCallBackError() {
                        // On failure the refresh spinner is stopped and a failed load-more is
                        // marked failed with its page counter stepped back; the list keeps the rows
                        // it already had.
                        refreshLayout.setRefreshing(false);
                        if (!refresh) {
                            page--;
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }
}
