/*
 * Shows the question list as a vertical paged list under a header view, with pull-to-refresh,
 * load-more and a button that opens the question editor. onRealLoaded registers the fragment with
 * RxEventProcessor, wires the list and loads page 0. loadData keeps the page counter and either
 * replaces or appends adapter data. When a question_send_success event arrives,
 * CasequestionFragment_SUBSCRIBE_INFO calls sendSuccess, which reloads from the first page.
 * onDestroy removes the registration.
 */
package com.torsaria.explore.fragment.cases;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.homepage.question.EditQuestionActivity;
import com.torsaria.explore.activity.homepage.question.QuestionDetailActivity;
import com.torsaria.explore.adapter.cases.QuestionListAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.cases.QuestionModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.tkk.api.RxEventProcessor;

import java.util.List;

/**
 * 问答
 */
public class CasequestionFragment extends BaseFragment {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    private QuestionListAdapter adapter;
    /**
     * Zero-based index of the last page requested.
     */
    private int page;

    @Override
    protected int getResId() {
        return R.layout.fragment_question;
    }

    @Override
    protected void onRealLoaded() {
        // This registration is paired with unBind in onDestroy.
        RxEventProcessor.get().bind(this);
        refreshLayout.setOnRefreshListener(() -> loadData(true));
        // Lets the swipe gesture start only when the list is already at its top.
        refreshLayout.setOnChildScrollUpCallback((parent, child) -> recycler.canScrollVertically(-1));
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new QuestionListAdapter(mActivity, null);
        recycler.setAdapter(adapter);
        View topView = LayoutInflater.from(mActivity).inflate(R.layout.head_question_list, null, false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false));
        // Load-more does not fire when the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.addHeaderView(topView);
        adapter.setEmptyView(R.layout.empty_list_view);
        adapter.setOnItemClickListener((adapter, view, i) -> {
            // The lambda's adapter parameter hides the field and has no item type, so the item
            // needs a cast. The question code is passed to the detail screen under send_obj.
            QuestionModel model = (QuestionModel) adapter.getData().get(i);
            String code = model.getCode();
            Intent intent = new Intent(mActivity, QuestionDetailActivity.class);
            intent.putExtra("send_obj", code);
            startActivity(intent);
        });
        loadData(true);
    }

    /**
     * isFirst true requests page 0 and replaces the list; false requests the next page and appends
     * to it.
     */
    private void loadData(boolean isFirst) {
        if (isFirst) {
            page = 0;
        } else {
            page++;
        }
        HttpHeper.get().caseService().getQuestionList(page, null)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<QuestionModel>>() {
                    @Override
                    public void onCallBackSuccess(List<QuestionModel> data) {
                        if (isFirst) {
                            adapter.setList(data);
                            refreshLayout.setRefreshing(false);
                        } else {
                            adapter.addData(data);
                        }
                        // A page shorter than AppCode.PAGE_COUNT ends load-more, and the true
                        // argument hides the end view; a full page keeps load-more armed.
                        if (data.size() < AppCode.PAGE_COUNT) {
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        refreshLayout.setRefreshing(false);
                        if (!isFirst) {
                            // Rolls the counter back after a failed load-more so a retry requests
                            // the same page again; a failed refresh leaves page at 0.
                            page--;
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    @OnClick(R.id.toSend)
    void toSend() {
        startActivity(new Intent(mActivity, EditQuestionActivity.class));
    }

    /**
     * Called by CasequestionFragment_SUBSCRIBE_INFO when a question_send_success event arrives; it
     * reloads the list from page 0.
     */
    void sendSuccess() {
        loadData(true);
    }

    @Override
    public void onDestroy() {
        // The event registration is removed before the base class's destroy handling runs.
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }
}
