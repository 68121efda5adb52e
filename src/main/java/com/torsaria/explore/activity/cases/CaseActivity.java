/*
 * Shows a paged case list filtered by two horizontal chip rows, one for subject and one for style.
 * Picking a chip sets subject or style, with the "全部" entry clearing that filter to null, and
 * reloads from page 0 with a dialog. Pull-to-refresh reloads page 0 without a dialog, and
 * scrolling to the end requests the next page. All these paths go through loadData and share page,
 * subject and style. The title-bar button opens SearchKeyActivity.
 */
package com.torsaria.explore.activity.cases;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.other.SearchKeyActivity;
import com.torsaria.explore.adapter.cases.CaseListAdapter;
import com.torsaria.explore.adapter.cases.CaseStyleAdapter;
import com.torsaria.explore.adapter.cases.CaseTypeAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.cases.CaseInfoModel;
import com.torsaria.explore.model.cases.CaseSelection;
import com.torsaria.explore.model.cases.TypeSelection;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_case_list)
public class CaseActivity extends BaseActivity {

    @BindView(R.id.ib_title_bar_right)
    ImageButton ibTitleBarRight;
    @BindView(R.id.type_recycler)
    RecyclerView typeRecycler;
    @BindView(R.id.style_recycler)
    RecyclerView styleRecycler;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private CaseListAdapter adapter;

    /**
     * Zero-based page index sent to getCaseList. It is reset to 0 on fresh loads, incremented for
     * load-more, and stepped back when a load-more request fails.
     */
    private int page;
    private String subject;//案例装修类型
    private String style;//装修风格

    @Override
    protected void init() {
        setTitle("精选案例");
        ibTitleBarRight.setImageResource(R.mipmap.ic_search_88);
        ibTitleBarRight.setVisibility(View.VISIBLE);

        userMark(4, null);
        initSelection();
        initList();
    }

    private void initSelection() {
        List<TypeSelection> typeList = CaseSelection.getTypes();
        CaseTypeAdapter typeAdapter = new CaseTypeAdapter(typeList);
        typeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        typeRecycler.setAdapter(typeAdapter);
        typeAdapter.setOnSelectType(typeBean -> {

            if (TextUtils.equals("全部", typeBean.getName())) {
                subject = null;
            } else {
                subject = typeBean.getName();
            }
            loadData(true, true);
        });

        List<String> styles = CaseSelection.getStyles();
        CaseStyleAdapter styleAdapter = new CaseStyleAdapter(styles);
        styleRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        styleRecycler.setAdapter(styleAdapter);
        styleAdapter.setOnSelectType(styleBean -> {

            if (TextUtils.equals("全部", styleBean)) {
                style = null;
            } else {
                style = styleBean;
            }
            loadData(true, true);
        });
    }

    private void initList() {
        refresh.setOnRefreshListener(() -> {
            loadData(true, false);
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CaseListAdapter();
        recycler.setAdapter(adapter);
        // Keeps load-more from firing when the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false, false));
        // The first load starts at page 0 with the dialog, while subject and style are still null.
        loadData(true, true);
    }

    /**
     * When fresh is true the list restarts from page 0; otherwise the next page is appended.
     * showDialog is passed to CommonCallBack together with this activity.
     */
    private void loadData(boolean fresh, boolean showDialog) {
        if (fresh) {
            page = 0;
        } else {
            page++;
        }
        HttpHeper.get().caseService().getCaseList(page, subject, style, null)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CaseInfoModel>>(showDialog, this) {
                    @Override
                    public void onCallBackSuccess(List<CaseInfoModel> caseModelList) {
                        // A fresh result replaces the adapter's list and stops the swipe spinner,
                        // while a load-more result is added after the existing items.
                        if (fresh) {
                            adapter.setList(caseModelList);
                            refresh.setRefreshing(false);
                        } else {
                            adapter.addData(caseModelList);
                        }
                        // A null page, or one shorter than AppCode.PAGE_COUNT, ends load-more so
                        // no further pages are requested. A full page keeps it enabled, so the
                        // next scroll asks for page + 1.
                        if (caseModelList == null || caseModelList.size() < AppCode.PAGE_COUNT) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        refresh.setRefreshing(false);
                        // Only a failed load-more rolls page back, so a retry asks for the same
                        // page again; a failed fresh load just stops the spinner.
                        if (!fresh) {
                            page--;
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    @OnClick(R.id.ib_title_bar_right)
    void search() {
        startActivity(new Intent(this, SearchKeyActivity.class));
    }

}
