/*
 * Shows a paged two-column staggered list of cases, filtered by a subject picked from a horizontal
 * tab row and by an optional style label picked in an end-side drawer. onRealLoaded first starts
 * the subject request in initTab, then wires the list and the drawer. When the subjects arrive,
 * the first one becomes the filter and page 0 is loaded. Every tab tap, pull-to-refresh,
 * load-more, reset or confirm goes through loadData, which keeps the page counter and either
 * replaces or appends adapter data. The fields subject and label are shared state read by every
 * request, so they must be set before loadData is called.
 */
package com.torsaria.explore.fragment.cases;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.cases.CaseDetailActivity;
import com.torsaria.explore.adapter.cases.CaseAdapter;
import com.torsaria.explore.adapter.cases.CaseTabAdapter;
import com.torsaria.explore.adapter.needs.RightTabAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.cases.CaseInfoModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.divider.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 案例
 */
public class CaseFragment extends BaseFragment {

    @BindView(R.id.styleRecycler)
    RecyclerView styleRecycler;
    @BindView(R.id.tabRecycler)
    RecyclerView tabRecycler;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.right_style)
    TextView rightStyle;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    private CaseTabAdapter caseTabAdapter;
    private RightTabAdapter styleTabAdapter;
    private CaseAdapter caseAdapter;
    /**
     * Zero-based index of the last page requested: a refresh resets it to 0 and each load-more
     * advances it by one.
     */
    private int page;
    /**
     * Subject filter sent with every request; it stays null until the subject list arrives or a
     * tab is tapped.
     */
    private String subject;
    /**
     * Style filter from the drawer, where null means no style filter; reset sets it to null, and
     * so does confirming the all-styles entry.
     */
    private String label;
    /**
     * Collects the subjects returned by the subject request; its first entry becomes the default
     * subject.
     */
    private ArrayList<String> themList = new ArrayList<>();


    @Override
    protected int getResId() {
        return R.layout.fragment_case;
    }

    @Override
    protected void onRealLoaded() {
        initTab();
        initDataList();
        initDrawer();
    }

    private void initDataList() {
        refreshLayout.setOnRefreshListener(() -> loadData(true, false));
        // Lets the swipe gesture start only when the list cannot scroll further up, so a downward
        // drag mid-list scrolls the list instead of refreshing it.
        refreshLayout.setOnChildScrollUpCallback((parent, child) -> recycler.canScrollVertically(-1));
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        // Stops the staggered layout from moving items between columns to close gaps after
        // scrolling.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recycler.setLayoutManager(layoutManager);
        // The adapter starts with no data; the first page reaches it through setList in loadData.
        caseAdapter = new CaseAdapter(null, mActivity);
        recycler.setAdapter(caseAdapter);
        caseAdapter.setEmptyView(R.layout.empty_list_view);
        // Load-more does not fire when the first page is too short to fill the screen.
        caseAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        caseAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false, false));
        caseAdapter.setOnItemClickListener((adapter, view, i) -> {
            // The tapped position indexes the adapter's data, and the case code is passed to the
            // detail screen under send_obj.
            CaseInfoModel infoModel = caseAdapter.getData().get(i);
            String code = infoModel.getCode();
            Intent intent = new Intent(mActivity, CaseDetailActivity.class);
            intent.putExtra("send_obj", code);
            startActivity(intent);
        });
    }


    /**
     * refresh true requests page 0 and replaces the list; false requests the next page and appends
     * to it. showProgress is handed to CommonCallBack together with the activity.
     */
    private void loadData(boolean refresh, boolean showProgress) {
        if (refresh) {
            page = 0;
        } else {
            page++;
        }
        HttpHeper.get().caseService().getCaseList(page, subject, label, null)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CaseInfoModel>>(showProgress, mActivity) {

                    @Override
                    public void onCallBackSuccess(List<CaseInfoModel> data) {
                        if (refresh) {
                            caseAdapter.setList(data);
                            refreshLayout.setRefreshing(false);
                        } else {
                            caseAdapter.addData(data);
                        }
                        // A full page of at least AppCode.PAGE_COUNT items keeps load-more armed.
                        // A shorter page, for example one item fewer than PAGE_COUNT, or a null
                        // list marks the end.
                        if (data != null && data.size() >= AppCode.PAGE_COUNT) {
                            caseAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            caseAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        // A failed load-more rolls page back so that a retry asks for the same
                        // page: if page 2 fails, the counter returns to 1 and the retry raises it
                        // to 2 again. A failed refresh leaves page at 0.
                        refreshLayout.setRefreshing(false);
                        if (!refresh) {
                            page--;
                            caseAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private void initDrawer() {
        // The drawer is locked closed, so it cannot be swiped open; it opens only through
        // openDrawer in select.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        GridItemDecoration decoration = new GridItemDecoration.Builder(getContext())
                .setHorizontalSpan(R.dimen.dp8)
                .setVerticalSpan(R.dimen.dp12)
                .build();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        styleRecycler.setLayoutManager(layoutManager);
        styleRecycler.addItemDecoration(decoration);
        // The style adapter is created empty; no data is put into it here.
        styleTabAdapter = new RightTabAdapter(null);
        styleRecycler.setAdapter(styleTabAdapter);
    }

    @OnClick(R.id.tv_select)
    void select() {
        drawerLayout.openDrawer(Gravity.END);
    }

    @OnClick(R.id.cancel)
    void hideDrawer() {
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.reset)
    void reset() {
        // Clears the drawer selection and the label, then reloads from page 0 with progress before
        // closing the drawer.
        styleTabAdapter.setSelectPosition(-1);
        label=null;
        loadData(true, true);
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.sure)
    void selectSure() {
         // The all-styles entry is mapped to null, so the request carries no label filter.
         label = styleTabAdapter.getSelectStr();
        if (TextUtils.equals("全部风格",label)) {
           label=null;
        }
        loadData(true, true);
        drawerLayout.closeDrawers();
    }

    private void initTab() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView
                .HORIZONTAL, false);
        tabRecycler.setLayoutManager(layoutManager);
        caseTabAdapter = new CaseTabAdapter(null);
        tabRecycler.setAdapter(caseTabAdapter);
        // Tapping a tab sets subject to that tab's text and reloads from page 0.
        caseTabAdapter.setOnSelectType(position -> {
            subject = caseTabAdapter.getData().get(position);
            loadData(true, true);
        });
        HttpHeper.get().caseService().getCasesubject()
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<String>>() {

                    @Override
                    public void onCallBackSuccess(List<String> data) {
                        // The first subject becomes the default filter before the first page is
                        // loaded without progress; this callback is what starts the initial list
                        // load.
                        themList.addAll(data);
                        caseTabAdapter.setList(data);
                        if (themList!=null&&themList.size()>0){
                            subject=themList.get(0);
                        }
                        loadData(true, false);
                    }
                });
    }
}
