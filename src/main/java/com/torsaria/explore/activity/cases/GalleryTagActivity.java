/*
 * Gallery items carrying one tag. The tag comes as send_obj when it is a sub-type (freesubject)
 * or as send_obj_other when it is a style label; the title shows it and nativecontent/allbypage
 * is asked for that freesubject or label, page by page, pull to refresh.
 */
package com.torsaria.explore.activity.cases;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.cases.GalleryAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.cases.InspirationModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

/**
 * Lists items filtered by freesubject or label in a two-column staggered grid. Pull to refresh and
 * load-more share one page counter.
 */
@ActivityInfo(layout = R.layout.activity_gallery_tag)
public class GalleryTagActivity extends BaseActivity {

    private RecyclerView recycler;
    private SwipeRefreshLayout refresh;

    private GalleryAdapter adapter;
    private String freesubject;
    private String label;
    /**
     * The zero-based index of the last page requested: a refresh resets it to 0, load-more
     * increments it before the request, and a failed load-more rolls it back.
     */
    private int page;

    @Override
    protected void init() {
        recycler = findViewById(R.id.recycler);
        refresh = findViewById(R.id.refresh);
        // This must run before the first loadData, since the request reads freesubject and label.
        readTag(getIntent());
        refresh.setOnRefreshListener(() -> loadData(true, false));
        recycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new GalleryAdapter();
        // Load-more does not fire when the first page fails to fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false, false));
        recycler.setAdapter(adapter);
        // Only the first load shows the loading indicator; a refresh already shows the swipe
        // spinner.
        loadData(true, true);
    }

    private void readTag(Intent intent) {
        freesubject = intent.getStringExtra("send_obj");
        label = intent.getStringExtra("send_obj_other");
        // The title prefers freesubject. Both fields are still sent, so an intent carrying both
        // filters by both.
        setTitle(freesubject != null ? freesubject : label);
    }

    private void loadData(boolean fresh, boolean showLoading) {
        if (fresh) page = 0;
        else page++;
        // The other filters are passed as null; either of freesubject or label is usually null
        // too.
        HttpHeper.get().caseService().getGallery(page, null, freesubject, label, null, null)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<InspirationModel>>(showLoading, this) {
                    @Override
                    public void onCallBackSuccess(List<InspirationModel> list) {
                        if (fresh) {
                            refresh.setRefreshing(false);
                            // A refresh replaces the list, while load-more appends to it.
                            adapter.setList(list);
                        } else {
                            adapter.addData(list);
                        }
                        // A null page, or one with fewer than PAGE_COUNT items, is the last page;
                        // otherwise more may follow.
                        if (list == null || list.size() < AppCode.PAGE_COUNT) adapter.getLoadMoreModule().loadMoreEnd();
                        else adapter.getLoadMoreModule().loadMoreComplete();
                    }

                    @Override
                    public void onCallBackError() {
                        refresh.setRefreshing(false);
                        // After a failed load-more, the page is decremented so a retry asks for
                        // the same page again. A failed refresh only stops the spinner and keeps
                        // the old rows.
                        if (!fresh) {
                            page--;
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }
}
