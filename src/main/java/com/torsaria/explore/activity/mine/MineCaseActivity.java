/*
 * Shows the signed-in user's own cases: an avatar, three totals (cases, comments, likes) and a
 * two-column grid of case cards that pages in through pull-to-refresh and load-more. loadData
 * tracks the current page in the page field. A refresh replaces the list, a load-more appends to
 * it, and a failed load-more steps the page back. The activity registers with RxEventProcessor in
 * init and unregisters in onDestroy; a case-deleted event calls delete, which reloads the totals
 * and the first page. Tapping a card opens CaseDetailActivity with that case's code.
 */
package com.torsaria.explore.activity.mine;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.cases.CaseDetailActivity;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.cases.CaseInfoModel;
import com.torsaria.explore.model.mine.CaseCount;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.EmptyViewUtil;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.view.divider.GridItemDecoration;
import com.tkk.api.RxEventProcessor;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_mine_case)
public class MineCaseActivity extends BaseActivity {

    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.allCount)
    TextView allCount;
    @BindView(R.id.commentCount)
    TextView commentCount;
    @BindView(R.id.zanCount)
    TextView zanCount;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    private int page;
    private MineCaseAdpater caseListAdapter;

    @Override
    protected void init() {
        // Registers the event subscriptions declared for this class. This must be paired with
        // unBind in onDestroy so the subscriptions end with the activity.
        RxEventProcessor.get().bind(this);
        setTitle("我的案例");
        GlideApp.with(this)
                .load(AppConfig.getInstance().getUser().getUserBasic().getHeadportrait())
                .circleHead()
                .into(head);
        initDataList();
    }


    private void initDataList() {
        refreshLayout.setOnRefreshListener(()->loadData(true, false));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(gridLayoutManager);
        // The adapter starts with no data, so the empty view set below shows until the first page
        // arrives.
        caseListAdapter = new MineCaseAdpater(null);
        recycler.setAdapter(caseListAdapter);
        GridItemDecoration build = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.dp5)
                .setVerticalSpan(R.dimen.dp5)
                .setColorResource(R.color.colorFa)
                .setShowLastLine(false)
                .build();
        recycler.addItemDecoration(build);
        caseListAdapter.setEmptyView(EmptyViewUtil.getMyCase(this));
        // With this off, load-more does not fire when the first page is too short to fill the
        // screen.
        caseListAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        caseListAdapter.getLoadMoreModule().setOnLoadMoreListener(()->loadData(false, false));
        caseListAdapter.setOnItemClickListener((adapter, view, position) -> {
            String code = caseListAdapter.getData().get(position).getCode();
            Intent intent = new Intent(this, CaseDetailActivity.class);
            intent.setAction("mine");
            intent.putExtra("send_obj", code);
            startActivity(intent);
        });
        loadCountData();
        // Only this first load and delete pass showLoading true. Pull-to-refresh and load-more
        // load without the loading indicator.
        loadData(true,true);
    }


    /**
     * Called by the event subscriber after a case is deleted. It restarts from page 0 so the
     * removed case disappears and the totals are recounted.
     */
    void delete(){
        loadCountData();
        loadData(true,true);
    }

    private void loadCountData() {
        HttpHeper.get().caseService()
                .getCaseData()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<CaseCount>() {
                    @Override
                    public void onCallBackSuccess(CaseCount caseCount) {
                        allCount.setText(caseCount.getCasecount() + "篇案例");
                        // The comment and like totals go through StringUtils.getNumberTip for
                        // display, while the case total is shown as the raw number.
                        commentCount.setText(StringUtils.getNumberTip(caseCount.getCommentcount())+" 评论");
                        zanCount.setText(StringUtils.getNumberTip(caseCount.getStar())+" 点赞");
                    }
                });
    }

    private void loadData(boolean refresh, boolean showLoading){
        // page is zero-based. A refresh resets it to 0, and a load-more advances it before the
        // request; for example, after pages 0 and 1 a load-more asks for page 2.
        if (refresh)page = 0;else page++;
        HttpHeper.get().caseService()
                .getMyCase(page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CaseInfoModel>>(showLoading, this) {
                    @Override
                    public void onCallBackSuccess(List<CaseInfoModel> data) {
                        if (refresh){
                            caseListAdapter.setList(data);
                            refreshLayout.setRefreshing(false);
                        }else {
                            caseListAdapter.addData(data);
                        }
                        // A page shorter than AppCode.PAGE_COUNT is taken as the last one and
                        // stops load-more. A full page keeps load-more enabled, even if the next
                        // page then comes back empty.
                        if (data.size()<AppCode.PAGE_COUNT)caseListAdapter.getLoadMoreModule().loadMoreEnd();
                        else caseListAdapter.getLoadMoreModule().loadMoreComplete();

                    }

                    @Override
                    public void onCallBackError() {
                        // The spinner is stopped on any failure. Rolling page back makes the
                        // load-more retry ask for the same page again, while a failed refresh
                        // leaves the current list untouched.
                        refreshLayout.setRefreshing(false);
                        if (!refresh){
                            page--;
                            caseListAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Each card shows the cover image, title, and comment and like counts. Implementing
     * LoadMoreModule is what gives this adapter the load-more module used above.
     */
    class MineCaseAdpater extends BaseQuickAdapter<CaseInfoModel, BaseViewHolder> implements LoadMoreModule {

        public MineCaseAdpater(List<CaseInfoModel> data) {
            super(R.layout.item_mine_case, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CaseInfoModel item) {
            ImageView coverImg = helper.getView(R.id.coverImg);
            GlideApp.with(MineCaseActivity.this).load(item.getIndexurl()).into(coverImg);
            helper.setText(R.id.title, item.getTitle())
                    .setText(R.id.comment_number, String.valueOf(item.getCommentcount()))
                    .setText(R.id.zan_number, String.valueOf(item.getStarcount()));
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy keeps a late delete event from reloading into a
        // destroyed activity.
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }
}
