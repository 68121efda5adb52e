/*
 * Lists the user's own answers page by page, with pull-to-refresh, load-more, a header button that
 * leads to answering questions, and delete with confirmation. onRealLoaded wires the adapter and
 * listeners once and then calls loadData for the first page. Every later fetch also goes through
 * loadData, which keeps the page counter in step with what the adapter holds.
 */
package com.torsaria.explore.fragment.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.homepage.question.QuestionActivity;
import com.torsaria.explore.activity.homepage.question.QuestionDetailActivity;
import com.torsaria.explore.adapter.mine.MineAnswerAdapter;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.mine.MineAnswerModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.EmptyViewUtil;
import com.torsaria.explore.view.dialog.PopupDialog;

import java.util.List;

public class MineAnswerFragment extends BaseFragment {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    private MineAnswerAdapter adapter;
    /**
     * Zero-based page last requested; it is reset to 0 on refresh, incremented on load-more, and
     * rolled back if that load-more fails.
     */
    private int page;

    @Override
    protected void onRealLoaded() {
        // Pull-to-refresh reloads page 0 with the dialog flag off; the success and error callbacks
        // both stop the swipe spinner.
        refreshLayout.setOnRefreshListener(() -> loadData(true, false));
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MineAnswerAdapter(mActivity, null);
        // Keeps the header visible together with the empty view when the list has no answers.
        adapter.setHeaderWithEmptyEnable(true);
        recycler.setAdapter(adapter);
        View headView = LayoutInflater.from(mActivity)
                .inflate(R.layout.head_question_answer, null, false);
        TextView button = headView.findViewById(R.id.button);
        button.setText("去回答");
        button.setOnClickListener(v -> startActivity(new Intent(mActivity, QuestionActivity.class)));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false, false));
        // Load-more is not triggered when the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.addHeaderView(headView);
        adapter.setEmptyView(EmptyViewUtil.getAnswer(mActivity));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            //删除后不可查看
            MineAnswerModel item = (MineAnswerModel) adapter.getData().get(position);
            if (item.getQaa().isIsdel()) {
                return;
            }
            Intent intent = new Intent(mActivity, QuestionDetailActivity.class);
            intent.putExtra("send_obj",item.getQaa().getCode());
            startActivity(intent);
        });
        // The adapter hands back a string that is passed to deleteanswer; after a confirmed,
        // successful delete, the list reloads from page 0 with the dialog flag set.
        adapter.setThisActition(s -> {
            PopupDialog.create(mActivity, "提示", "确定删除这条回答吗", "确定", v -> HttpHeper.get().userService().deleteanswer(s)
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack(true, mActivity) {
                        @Override
                        public void onCallBackSuccess(Object o) {
                            loadData(true, true);
                        }
                    }), "取消", null, true, false, false)
                    .show();
        });
        loadData(true,true);
    }

    /**
     * isRefresh chooses between replacing the list from page 0 and appending the next page;
     * isNeedDialog is passed on to CommonCallBack. For example, after two load-mores page is 2,
     * and a refresh sets it back to 0 and replaces the list.
     */
    final void loadData(boolean isRefresh, boolean isNeedDialog) {
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        HttpHeper.get().userService().getMyanswer(page).compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<MineAnswerModel>>(isNeedDialog, mActivity) {
                    @Override
                    public void onCallBackSuccess(List<MineAnswerModel> mineAnswerModels) {
                        if (isRefresh) {
                            adapter.setList(mineAnswerModels);
                            refreshLayout.setRefreshing(false);
                        } else {
                            adapter.addData(mineAnswerModels);
                        }
                        // A page shorter than 15 is taken as the last one. For example, 9 items
                        // ends load-more, while exactly 15 keeps it open, so a final page of
                        // exactly 15 costs one more request that returns fewer.
                        if (mineAnswerModels.size() < 15) {
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }

                    }

                    @Override
                    public void onCallBackError() {
                        refreshLayout.setRefreshing(false);
                        // Only a failed load-more rolls the page back, e.g. from 3 to 2, so the
                        // retry asks for page 3 again; a failed refresh keeps page 0 and leaves
                        // the current list in place.
                        if (!isRefresh) {
                            page--;
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_mine_question;
    }

}
