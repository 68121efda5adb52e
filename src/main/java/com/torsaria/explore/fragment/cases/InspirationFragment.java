/*
 * Shows a paged two-column grid of inspiration items, filtered by a horizontal tab and by a style
 * picked in a side drawer. onRealLoaded sets up the grid, the tabs and the drawer, then makes the
 * first request. loadData serves pull-to-refresh, load-more, tab selection and the drawer's reset
 * and confirm buttons. Every request reads the shared page, form and subject fields. initTab must
 * run before the first loadData so that form is already set.
 */
package com.torsaria.explore.fragment.cases;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.cases.InspirationActivity;
import com.torsaria.explore.adapter.cases.CaseTabAdapter;
import com.torsaria.explore.adapter.cases.InspirationListAdapter;
import com.torsaria.explore.adapter.needs.RightTabAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.cases.InspirationModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.divider.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class InspirationFragment extends BaseFragment {

    /**
     * Created empty in initDrawer; its current selection becomes subject when the drawer is
     * confirmed.
     */
    private RightTabAdapter styleTabAdapter;
    private CaseTabAdapter caseTabAdapter;
    /**
     * Style filter sent with each request; null means no style filter, set by reset and by the
     * sentinel label in selectSure.
     */
    private String subject;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tabRecycler)
    RecyclerView tabRecycler;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.right_style)
    TextView rightStyle;
    @BindView(R.id.styleRecycler)
    RecyclerView styleRecycler;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.sure)
    TextView sure;
    /**
     * Tab label sent with each request; it starts at the first tab's label and changes on each tab
     * selection.
     */
    private String form;
    private InspirationListAdapter adapter;
    /**
     * Zero-based page index: a refresh sets it to 0, a load-more adds one, and a failed load-more
     * takes that one back.
     */
    private int page;


    @Override
    protected void onRealLoaded() {
        refreshLayout.setOnRefreshListener(() -> {
            loadData(true, false);
        });
        // Returning true while the grid can still scroll up blocks the refresh gesture, so pulling
        // down refreshes only when the grid is at its top.
        refreshLayout.setOnChildScrollUpCallback((parent, child) -> recycler.canScrollVertically(-1));
        recycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
        adapter = new InspirationListAdapter(mActivity, null);
        GridItemDecoration divider = new GridItemDecoration.Builder(mActivity)
                .setVerticalSpan(R.dimen.dp10)
                .setHorizontalSpan(R.dimen.dp10)
                .setColorResource(R.color.colorF7)
                .build();
        recycler.addItemDecoration(divider);
        // Load-more does not fire when the first page is too short to fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadData(false, false);
        });
        recycler.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_list_view);
        // The lambda's adapter parameter shadows the field, so this.adapter is used to reach the
        // typed InspirationModel list.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            InspirationModel model = this.adapter.getData().get(i);
            Intent intent = new Intent(mActivity, InspirationActivity.class);
            intent.putExtra("send_obj", model);
            startActivity(intent);
        });

        initTab();
        initDrawer();
        loadData(true, false);
    }

    /**
     * A refresh restarts at page 0 and replaces the list; otherwise the next page is fetched and
     * appended. Tab and drawer actions pass true for shwoDiao, and the gesture paths pass false;
     * the value is handed straight to CommonCallBack.
     */
    private void loadData(boolean refresh, boolean shwoDiao) {
        if (refresh)
            page = 0;
        else
            page++;
        HttpHeper.get().caseService().getInspirationList(page, subject, form)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<InspirationModel>>(shwoDiao, mActivity) {
                    @Override
                    public void onCallBackSuccess(List<InspirationModel> list) {
                        if (refresh) {
                            refreshLayout.setRefreshing(false);
                            adapter.setList(list);
                        } else {
                            adapter.addData(list);
                        }
                        // A page shorter than PAGE_COUNT, an empty one included, ends load-more. A
                        // full page keeps load-more open even if it was the last page; the next
                        // request then returns a short page that ends it.
                        if (list.size() < AppCode.PAGE_COUNT) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        // The spinner is stopped on both paths. For a failed load-more, page--
                        // undoes the increment, so a retry asks for the same page: page 2 fails,
                        // page drops back to 1, and the next load-more asks for 2 again.
                        refreshLayout.setRefreshing(false);
                        if (!refresh) {
                            page--;
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });

    }

    private void initTab() {
        List<String> list = new ArrayList<>();
        list.add("国内");
        list.add("国外");
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        tabRecycler.setLayoutManager(manager);
        caseTabAdapter = new CaseTabAdapter(list);
        tabRecycler.setAdapter(caseTabAdapter);
        // Choosing a tab stores its label as form and reloads from page 0 with shwoDiao set to
        // true.
        caseTabAdapter.setOnSelectType(i -> {
            form = caseTabAdapter.getData().get(i);
            loadData(true, true);
        });
        // The default is set without a request here, because onRealLoaded makes the first load
        // right after initDrawer.
        form = "国内";
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_inspiration;
    }

    private void initDrawer() {
        // Locked closed, the drawer cannot be swiped open by the user, but openDrawer in select
        // can still open it from code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        GridItemDecoration divider = new GridItemDecoration.Builder(getContext())
                .setHorizontalSpan(R.dimen.dp8)
                .setVerticalSpan(R.dimen.dp12)
                .build();
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        styleRecycler.setLayoutManager(manager);
        styleRecycler.addItemDecoration(divider);
        styleTabAdapter = new RightTabAdapter(null);
        styleRecycler.setAdapter(styleTabAdapter);
    }

    /**
     * Opens the end-side drawer that holds the style grid.
     */
    @OnClick(R.id.tv_select)
    void select() {
        drawerLayout.openDrawer(GravityCompat.END);
    }

    @OnClick(R.id.cancel)
    void hideDrawer() {
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.reset)
    void reset() {
        // Clearing the selection with -1 and setting subject to null together drop the style
        // filter before the reload from page 0.
        styleTabAdapter.setSelectPosition(-1);
        subject = null;
        loadData(true, true);
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.sure)
    void selectSure() {
        // The label compared below is mapped to null, so choosing it sends the same request as
        // reset.
        subject = styleTabAdapter.getSelectStr();
        if (TextUtils.equals("全部风格", subject))
            subject = null;
        loadData(true, true);
        drawerLayout.closeDrawers();

    }
}
