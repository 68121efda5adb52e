/*
 * Shows a paged, pull-to-refresh list of questions, opens a question's detail on tap and opens the
 * question editor from the title-bar button. init sets up the list, header, empty view and
 * load-more hooks, then starts the first load. Every load path (pull, scroll to the end, and
 * sendSuccess, which the event binder calls after a question is posted) goes through loadData.
 * loadData moves the shared page counter and either replaces or appends the adapter's data. The
 * activity registers with RxEventProcessor in init and unregisters in onDestroy, so events reach
 * it only between those calls.
 */
package com.torsaria.explore.activity.homepage.question;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.cases.QuestionListAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.cases.QuestionModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.tkk.api.RxEventProcessor;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_question)
public class QuestionActivity extends BaseActivity {

    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.refresh) SwipeRefreshLayout refreshLayout;
    private QuestionListAdapter adapter;
    /**
     * Zero-based index of the last page requested. It is reset on refresh, advanced before a
     * load-more request and stepped back when that request fails.
     */
    private int page;

    @Override
    protected void init() {
        setTitle("达人问答");

        // Registering here lets the event binder call sendSuccess; onDestroy undoes it.
        RxEventProcessor.get().bind(this);
        TextView send = setRightTitle("提问");
        send.setBackgroundResource(R.color.colorWhite);
        send.setTextColor(getResources().getColor(R.color.color333));
        refreshLayout.setOnRefreshListener(() -> loadData(true,false));
        // Pull-to-refresh starts only when the list cannot scroll further up, that is when its top
        // is showing; otherwise the drag scrolls the list.
        refreshLayout.setOnChildScrollUpCallback((parent, child) -> recycler.canScrollVertically(-1));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuestionListAdapter(this,null);
        recycler.setAdapter(adapter);
        View headView  = LayoutInflater.from(this).inflate(R.layout.head_question_list, null, false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false,false));
        // Load-more stays off while the first page does not fill the screen, so a short list does
        // not fire a second request on its own.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.addHeaderView(headView);
        adapter.setEmptyView(R.layout.empty_list_view);
        // Keeps the header visible above the empty view when there are no questions.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // position is used directly as an index into getData(). The detail screen receives
            // only the question code, under the send_obj key.
            QuestionModel obj = (QuestionModel) adapter.getData().get(position);
            Intent intent = new Intent(this, QuestionDetailActivity.class);
            intent.putExtra("send_obj", obj.getCode());
            startActivity(intent);
        });
        // Only the first load and sendSuccess show the loading dialog; pull and load-more pass
        // false.
        loadData(true,true);
    }

    @OnClick(R.id.btn_title_bar_right)
    void toSend(){
        startActivity(new Intent(this,EditQuestionActivity.class));
    }

    /**
     * Reloads from page 0 with the dialog, so a newly posted question appears at the top of a
     * fresh list.
     */
    void sendSuccess(){
        loadData(true,true);
    }

    /**
     * refresh chooses page 0 and replaces the list; otherwise the next page is appended. Example:
     * after pages 0 and 1 have loaded, page is 1. A load-more asks for page 2, and if it fails
     * page drops back to 1, so the next attempt asks for page 2 again.
     */
    private void loadData(final boolean refresh,boolean showDia) {
        if (refresh){
            page=0;
        }else {
            page++;
        }
        HttpHeper.get().caseService()
                .getQuestionList(page,null)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<QuestionModel>>(showDia,this) {
                    @Override
                    public void onCallBackSuccess(List<QuestionModel> data) {
                        if (refresh){
                            adapter.setList(data);
                            refreshLayout.setRefreshing(false);
                        }else {
                            adapter.addData(data);
                        }
                        // A page shorter than AppCode.PAGE_COUNT is treated as the last one and
                        // ends load-more; a full page leaves load-more ready for the next page.
                        if (data.size()<AppCode.PAGE_COUNT){
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        }else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                    @Override
                    public void onCallBackError() {
                        // Only a load-more moves page forward, so only that case steps it back and
                        // shows the footer as failed.
                        refreshLayout.setRefreshing(false);
                        if (!refresh){
                            page--;
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }
}
