/*
 * Shows a paged list of JoinModel items for one label, starting once the base fragment calls
 * onRealLoaded. getInstance stores the label in the arguments. onRealLoaded reads it, wires the
 * adapter and requests page 0. The adapter's load-more callback requests the following pages
 * through the same loadData. Tapping an item opens JoinDetailActivity with the tapped model.
 */
package com.torsaria.explore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.homepage.JoinDetailActivity;
import com.torsaria.explore.adapter.homepage.JoinAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.homepage.JoinModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.io.Serializable;
import java.util.List;

public class JoinFragment extends BaseFragment {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    private JoinAdapter joinAdapter;

    /**
     * Zero-based page index sent with each request; a fresh load resets it to 0 and each load-more
     * raises it by one, so after the first load and two load-mores it is 2.
     */
    private int page = 0;

    private String label;

    public static JoinFragment getInstance(String label){
        JoinFragment fragment = new JoinFragment();
        Bundle bundle = new Bundle();
        bundle.putString("send_obj",label);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onRealLoaded() {
        label = getArguments().getString("send_obj");
        // With no label nothing is wired and no request is made, so the list stays without an
        // adapter.
        if (TextUtils.isEmpty(label))return;
        // Pull-to-refresh is turned off, so paging happens only through the adapter's load-more.
        refreshLayout.setEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        joinAdapter = new JoinAdapter(mActivity,null);
        recycler.setAdapter(joinAdapter);
        joinAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(true,false));
        joinAdapter.setEmptyView(R.layout.empty_list_view);
        joinAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent i = new Intent(mActivity,JoinDetailActivity.class);
            // The model is passed as Serializable under the same key used for the arguments, so
            // JoinModel must be Serializable or the cast throws.
            i.putExtra("send_obj",(Serializable) joinAdapter.getData().get(position));
            startActivity(i);
        });
        loadData(false,true);
    }

    private void loadData(boolean loadMore, boolean showLoadView) {
        // The label "全部" is replaced with null before the request; because label is a field, every
        // later page also sends null.
        if ("全部".equals(label))label=null;
        if (loadMore){
            page++;
        }else {
            page = 0;
        }
        // The request is disposed with the fragment's lifecycle, and getThread decides the
        // threading.
        HttpHeper.get().homepageService()
                .getJoiin(page,label)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<JoinModel>>(showLoadView,mActivity) {
                    @Override
                    public void onCallBackSuccess(List<JoinModel> response) {
                        if (loadMore){
                            joinAdapter.addData(response);
                        }else {
                            joinAdapter.setList(response);
                        }
                        // Fewer than 10 items marks the last page. The flag passed to loadMoreEnd
                        // is true only when the whole list holds under 15 items: 10 then 4 gives
                        // 14 and true, while 10 then 6 gives 16 and false.
                        if (response.size()<AppCode.PAGE_COUNT){
                            joinAdapter.getLoadMoreModule().loadMoreEnd(joinAdapter.getData().size()<15);
                        }else {
                            joinAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        if (loadMore) {
                            page--;
                            joinAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }


    @Override
    protected int getResId() {
        return R.layout.fragment_shop_choose;
    }
}
