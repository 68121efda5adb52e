/*
 * Shows a paged list of the user's saved items of one kind, chosen by the "send_obj" argument that
 * getInstance sets. onRealLoaded picks an adapter, layout and padding for that kind, then loadData
 * fetches pages. A refresh resets to page 0 and replaces the list, while load-more increments the
 * page and appends. The "shop" kind uses a separate followed-shops endpoint with typed results.
 * The other kinds share one collection endpoint whose untyped result goes through Gson into that
 * kind's model list, and a page shorter than AppCode.PAGE_COUNT ends further loading.
 */
package com.torsaria.explore.fragment.mine;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsaria.explore.R;
import com.torsaria.explore.adapter.cases.CaseListAdapter;
import com.torsaria.explore.adapter.cases.GalleryAdapter;
import com.torsaria.explore.adapter.course.CourseAdapter;
import com.torsaria.explore.adapter.mine.CollectShopNAdapter;
import com.torsaria.explore.adapter.needs.NeedAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.cases.CaseInfoModel;
import com.torsaria.explore.model.cases.InspirationModel;
import com.torsaria.explore.model.company.CompanyFollowModel;
import com.torsaria.explore.model.course.CourseGroup;
import com.torsaria.explore.model.needs.NeedModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.EmptyViewUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Raw type because the concrete adapter and item type differ per kind.
     */
    private BaseQuickAdapter adapter;
    private String type;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    /**
     * Index of the last requested page, starting at 0. loadData changes it before sending each
     * request.
     */
    private int page;


    /**
     * The kind is stored in the arguments Bundle, so it is restored if the platform re-creates the
     * fragment.
     */
    public static CollectionFragment getInstance(String type) {
        CollectionFragment fragment = new CollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("send_obj", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onRealLoaded() {
        type = getArguments().getString("send_obj");
        // Pull-to-refresh reloads from page 0 without passing the isDialog flag.
        refreshLayout.setOnRefreshListener(() -> loadData(true, false));

        switch (type) {
            case "product": {
                //产品
                adapter = new NeedAdapter();
                recycler.setPadding(0, DisplayUtil.dip2px(mActivity, 10), 0, 0);
                recycler.setLayoutManager(new LinearLayoutManager(mActivity));
                break;
            }
            case "shop": {
                //商铺
                recycler.setBackgroundResource(R.color.colorF7);
                recycler.setPadding(0, DisplayUtil.dip2px(mActivity, 8), 0, 0);
                adapter = new CollectShopNAdapter(mActivity, null);
                recycler.setLayoutManager(new LinearLayoutManager(mActivity));
                break;
            }
            case "nativecontent": {
                //灵感
                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recycler.setBackgroundResource(R.color.colorF7);
                recycler.setPadding(DisplayUtil.dip2px(mActivity, 7), DisplayUtil.dip2px(mActivity, 10)
                        , DisplayUtil.dip2px(mActivity, 7), 0);
                recycler.setLayoutManager(manager);
                adapter = new GalleryAdapter();
                break;
            }
            case "caseinfo": {
                //案例
                adapter = new CaseListAdapter();
                recycler.setBackgroundResource(R.color.colorF7);
                recycler.setPadding(0, DisplayUtil.dip2px(mActivity, 8), 0, 0);
                recycler.setLayoutManager(new LinearLayoutManager(mActivity));
                break;
            }
            case "studygroup": {
                //课程
                recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter = new CourseAdapter();
                break;
            }
        }
        recycler.setAdapter(adapter);
        // Shown by the adapter whenever its list is empty.
        adapter.setEmptyView(EmptyViewUtil.getCollect(mActivity));
        // Load-more appends the next page. Only the first load passes isDialog as true.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false, false));
        // First load: page becomes 0 and the result replaces the list.
        loadData(true, true);
    }


    private void loadData(boolean reFresh, boolean isDialog) {
        // Example: the first load sets page 0, two load-mores raise it to 2, and a refresh sets it
        // back to 0.
        if (reFresh) {
            page = 0;
        } else {
            ++page;
        }

        //公司需要单独处理
        if (TextUtils.equals(type, "shop")) {
            HttpHeper.get().userService().getMyFollowShop(page).compose(getThread()).compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<List<CompanyFollowModel>>(isDialog, mActivity) {

                        @Override
                        public void onCallBackSuccess(List<CompanyFollowModel> data) {
                            refreshLayout.setRefreshing(false);

                            // Refresh replaces the adapter contents; load-more appends to them.
                            if (reFresh) {
                                adapter.setList(data);
                            } else {
                                adapter.addData(data);
                            }
                            // A null list or one with fewer than PAGE_COUNT items is treated as
                            // the last page and stops load-more; a full page keeps it enabled.
                            if (data == null || data.size() < AppCode.PAGE_COUNT) {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                adapter.getLoadMoreModule().loadMoreComplete();
                            }

                        }

                        @Override
                        public void onCallBackError() {
                            refreshLayout.setRefreshing(false);
                        }
                    });

            return;
        }


        HttpHeper.get().userService().getMyCollection(page,type).compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Object>(isDialog, mActivity) {

                    @Override
                    public void onCallBackSuccess(Object data) {
                        refreshLayout.setRefreshing(false);
                        // The shared endpoint yields an untyped object. Serializing it back to
                        // JSON and parsing it with the kind's TypeToken produces model objects the
                        // adapter can bind.
                        Gson gson = new Gson();
                        String mJsonStr = gson.toJson(data);
                        // Starts empty, so a kind not matched below gives an empty list and ends
                        // load-more.
                        ArrayList result = new ArrayList();
                        if (TextUtils.equals(type, "caseinfo")) {
                            result = gson.fromJson(mJsonStr, new TypeToken<ArrayList<CaseInfoModel>>() {
                            }.getType());
                        } else if (TextUtils.equals(type, "studygroup")) {
                            result = gson.fromJson(mJsonStr, new TypeToken<ArrayList<CourseGroup>>() {
                            }.getType());
                        } else if (TextUtils.equals(type, "product")) {
                            result = gson.fromJson(mJsonStr, new TypeToken<ArrayList<NeedModel>>() {
                            }.getType());
                        } else if (TextUtils.equals(type, "nativecontent")) {
                            result = gson.fromJson(mJsonStr, new TypeToken<ArrayList<InspirationModel>>() {
                            }.getType());
                        }

                        if (reFresh) {
                            adapter.setList(result);
                        } else {
                            adapter.addData(result);
                        }
                        // Same last-page rule as the shop branch; here result is never null
                        // because of the empty default.
                        if (result.size() < AppCode.PAGE_COUNT) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        refreshLayout.setRefreshing(false);
                        // A failed load-more rolls page back, so the retry asks for the same page;
                        // loadMoreFail lets the adapter offer that retry. A failed refresh leaves
                        // page at 0.
                        if (!reFresh) {
                            --page;
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });

    }

    @Override
    protected int getResId() {
        return R.layout.fragment_mine_collection;
    }
}
