/*
 * Lists the cases for one tag, given in the "send_obj" extra, as pages with load-more. loadData
 * steps page before each request and steps it back on error, so a retry asks for the same page.
 * onNewIntent switches to a new tag and restarts from page 0.
 */
package com.torsaria.explore.activity.cases;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.cases.CaseListAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.cases.CaseInfoModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_case_tag)
public class CaseTagActivity extends BaseActivity {


    private String tag;
    private CaseListAdapter caseAdapter;
    @BindView(R.id.recycler) RecyclerView recycler;

    /**
     * -1 means nothing is loaded yet; loadData increments it before requesting, so the first
     * request is page 0.
     */
    private int page = -1;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        tag = intent.getStringExtra("send_obj");
        setTitle(tag);
        // The reset makes the next request page 0, which replaces the previous tag's rows instead
        // of adding to them.
        page = -1;
        loadData(true);
    }

    @Override
    protected void init() {
        tag = getIntent().getStringExtra("send_obj");
        setTitle(tag);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        caseAdapter = new CaseListAdapter();
        recycler.setAdapter(caseAdapter);
        // Load-more does not fire just because the first page is too short to fill the screen.
        caseAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        caseAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false));
        loadData(true);
    }

    private void loadData(boolean showLoading) {
        page++;
        HttpHeper.get().caseService().getCaseList(page, tag).compose(getThread())
                .compose(bindToLifecycle())
                .doOnError(e -> {
                    page--;
                    caseAdapter.getLoadMoreModule().loadMoreFail();
                })
                .subscribe(new CommonCallBack<List<CaseInfoModel>>(showLoading,this) {
                    @Override
                    public void onCallBackSuccess(List<CaseInfoModel> caseInfoModels) {
                        // Page 0 replaces the list, and later pages are appended.
                        if (page == 0) {
                            caseAdapter.setList(caseInfoModels);
                        } else {
                            caseAdapter.addData(caseInfoModels);
                        }
                        // A full page of at least PAGE_COUNT items may have more after it. A
                        // shorter or null page ends load-more.
                        if (caseInfoModels != null && caseInfoModels.size() >= AppCode.PAGE_COUNT) {
                            caseAdapter.getLoadMoreModule().loadMoreComplete();
                        }else {
                            caseAdapter.getLoadMoreModule().loadMoreEnd();
                        }

                    }

                });
    }
}
