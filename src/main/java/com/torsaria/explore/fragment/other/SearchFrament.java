/*
 * Lists one category of search results for a keyword, with paging. getInstance stores the category
 * code and keyword in the arguments. onRealLoaded reads them, picks the adapter for that category,
 * enables load-more and loads page 0. Each loadData call moves the page counter, requests that
 * page, and takes the matching list from the SearchBox reply by the same category code. On refresh
 * it replaces the list; otherwise it appends.
 */
package com.torsaria.explore.fragment.other;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torsaria.explore.R;
import com.torsaria.explore.adapter.cases.CaseListAdapter;
import com.torsaria.explore.adapter.cases.CommunityAdapter;
import com.torsaria.explore.adapter.course.CourseAdapter;
import com.torsaria.explore.adapter.needs.NeedAdapter;
import com.torsaria.explore.adapter.other.SearchGalleryAdapter;
import com.torsaria.explore.adapter.other.SearchShopAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.other.SearchBox;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.EmptyViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果碎片
 *
 */
@SuppressLint("NonConstantResourceId")
public class SearchFrament extends BaseFragment {

    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private BaseQuickAdapter adapter;

    /**
     * The category code, 0 to 5, chooses both the adapter and the list taken from each reply.
     */
    private int type;
    /**
     * The search keyword sent with every request.
     */
    private String test;

    /**
     * Zero-based index of the most recently requested page.
     */
    private int page;

    @Override
    protected int getResId() {
        return R.layout.fragment_search_result;
    }

    /**
     * Both values travel in the fragment's arguments, so they survive the fragment being recreated
     * by the system.
     */
    public static SearchFrament getInstance(Integer type, String test) {
        SearchFrament frament = new SearchFrament();
        Bundle bundle = new Bundle();
        bundle.putInt("send_obj", type);
        bundle.putString("send_obj_other", test);
        frament.setArguments(bundle);
        return frament;
    }

    @Override
    protected void onRealLoaded() {
        type = getArguments().getInt("send_obj", 6);
        test = getArguments().getString("send_obj_other");

        switch (type) {
            case 0:
                adapter = new CaseListAdapter();
                break;
            case 1:
                adapter = new SearchGalleryAdapter();
                break;
            case 2:
                // Only the need list gets a 10dp top padding, converted to pixels for this screen.
                recyclerView.setPadding(0, DisplayUtil.dip2px(mActivity, 10), 0, 0);
                adapter = new NeedAdapter();
                break;
            case 3:
                adapter = new CommunityAdapter(null);
                break;
            case 4:
                adapter = new SearchShopAdapter(mActivity, null);
                break;
            case 5:
                adapter = new CourseAdapter();
                break;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);

        // Load-more stays off while the loaded items do not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false, false));

        adapter.setEmptyView(EmptyViewUtil.getSearch(mActivity));

        // The first load resets to page 0 and passes true for isShow; load-more calls pass false.
        loadData(true, true);
    }

    private void loadData(final boolean isRefresh, boolean isShow) {

        // Refresh resets to 0, and load-more increments before the request. For example, after
        // pages 0 and 1 have loaded, the next call asks for page 2.
        if (isRefresh) {
            page = 0;
        } else {
            page = page + 1;
        }

        HttpHeper.get()
                .userService()
                .search(test,type,page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<SearchBox>(isShow, mActivity) {
                    @Override
                    public void onCallBackSuccess(SearchBox obj) {
                        List data;
                        // This switch must mirror the adapter switch in onRealLoaded, since each
                        // list is handed to the adapter chosen for the same code.
                        switch (type) {
                            case 0:
                                data = obj.getCaseInfo();
                                break;
                            case 1:
                                data = obj.getTk();
                                break;
                            case 2:
                                data = obj.getZcp();
                                break;
                            case 3:
                                data = obj.getSq();
                                break;
                            case 4:
                                data = obj.getCompany();
                                break;
                            case 5:
                                data = obj.getStudygroup();
                                break;
                            default:
                                data = new ArrayList();
                                break;
                        }

                        // Refresh replaces the whole list, dropping earlier items; load-more
                        // appends to it.
                        if (isRefresh) {
                            adapter.setList(data);
                        } else {
                            adapter.addData(data);
                        }

                        // A page holding at least AppCode.PAGE_COUNT items means more may follow.
                        // A shorter or null list marks the end, so load-more stops.
                        if (data != null && data.size() >= AppCode.PAGE_COUNT) {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        // A failed load-more rolls the counter back so the retry asks for the same
                        // page. For example, if page 2 fails, page returns to 1 and the next call
                        // increments it to 2 again. A failed refresh leaves page at 0.
                        if (!isRefresh) {
                            page--;
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

}
