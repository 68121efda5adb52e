/*
 * Shows a point-detail list in a RecyclerView inside a swipe-to-refresh layout. Both the first
 * load and each pull to refresh go through loadData, which fills the adapter with three fixed
 * items.
 */
package com.torsaria.explore.fragment.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PointDetailFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private ItemAdapter adapter;


    /**
     * Builds the fragment with type stored under send_obj in its arguments, which onRealLoaded
     * reads.
     */
    public static PointDetailFragment getInstance(int type) {
        PointDetailFragment fragment = new PointDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("send_obj", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_point_detail;
    }

    @Override
    protected void onRealLoaded() {
        getArguments().getInt("send_obj", 0);
        // A pull to refresh reloads with fistReq true and isFirstLoad false; the first load passes
        // true for both.
        refresh.setOnRefreshListener(() -> loadData(true, false));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ItemAdapter();
        // The adapter is attached before loadData runs, because loadData writes straight into it.
        recycler.setAdapter(adapter);
        loadData(true, true);
    }

    private void loadData(boolean fistReq, boolean isFirstLoad) {
        // Stops the refresh spinner at once, since the list below is set synchronously.
        refresh.setRefreshing(false);
        // Fixed sample entries; no request is made
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        // setList replaces the whole list, so repeated refreshes show the same three rows instead
        // of appending more.
        adapter.setList(list);
    }

    /**
     * Each row inflates item_point_detail for one string item.
     */
    public class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ItemAdapter() {
            super(R.layout.item_point_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

        }
    }

}
