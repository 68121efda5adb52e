/*
 * Shows a paged list of the users the current user follows or, when the "send_obj" int extra is
 * non-zero, the users who follow them. init picks the mode, wires the adapter and loads page 0.
 * loadData calls either myFollow or followme, replacing the list on refresh or appending on
 * load-more, and stops paging once a page returns fewer than 15 rows. Follow and unfollow taps
 * from the adapter call the user service and, on success, reload from page 0. The page counter is
 * shared between refreshes and load-more calls.
 */
package com.torsaria.explore.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.mine.FollowAdapter;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.mine.FollowBox;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_mine_follow)
public class MineFollowActivity extends BaseActivity {

    /**
     * Tapping this row runs selectSort, which shows or hides the selectSort panel.
     */
    @BindView(R.id.ll_showSort)
    LinearLayout llShowSort;
    @BindView(R.id.sortName)
    TextView sortName;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.rb_sort_1)
    RadioButton rbSort1;
    @BindView(R.id.rb_sort_2)
    RadioButton rbSort2;
    @BindView(R.id.rb_sort_3)
    RadioButton rbSort3;
    @BindView(R.id.rb_sort_4)
    RadioButton rbSort4;
    @BindView(R.id.rb_sort_5)
    RadioButton rbSort5;
    @BindView(R.id.rb_sort_6)
    RadioButton rbSort6;
    @BindView(R.id.rg_sort)
    RadioGroup rgSort;
    @BindView(R.id.ll_select_sort)
    LinearLayout selectSort;


    /**
     * Zero-based page index sent to the server: set to 0 by a refresh and incremented before each
     * load-more request.
     */
    private int page = 0;
    /**
     * Also passed to the adapter through setState, so rows render for the same mode as the list.
     */
    private int type = 0;//0表示关注页  其他表示粉丝页

    private FollowAdapter followAdapter;

    @Override
    protected void init() {

        // A missing extra defaults to 0, so the screen opens in following mode unless the caller
        // passes a non-zero value.
        type = getIntent().getIntExtra("send_obj",0);
        if (type == 0){
            setTitle("关注");
        }else {
            setTitle("粉丝");
        }

        recycler.setLayoutManager(new LinearLayoutManager(this));
        followAdapter = new FollowAdapter(this,null);
        followAdapter.setState(type);
        recycler.setAdapter(followAdapter);
        followAdapter.setEmptyView(R.layout.empty_list_view);

        // Load-more calls loadData(false), which advances page before the request.
        followAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false));
        // With this off, a first page that does not fill the screen does not start an automatic
        // load-more request.
        followAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        followAdapter.setFollowAction(new FollowAdapter.FollowAction() {
            @Override
            public void follow(String friendId) {//关注+
                // On success the list is reloaded from page 0, so every row's follow state comes
                // from the server rather than being patched locally.
                HttpHeper.get().userService().follow(friendId)
                        .compose(getThread())
                        .compose(bindToLifecycle())
                        .subscribe(new CommonCallBack<Object>(true,MineFollowActivity.this) {
                            @Override
                            public void onCallBackSuccess(Object bean) {
                                loadData(true);
                            }
                        });
            }

            @Override
            public void cancleFollow(String friendId) {//取消关注-
                // Same flow as follow: the whole list is refetched from page 0 after a successful
                // call.
                HttpHeper.get().userService().cancleFollow(friendId)
                        .compose(getThread())
                        .compose(bindToLifecycle())
                        .subscribe(new CommonCallBack<Object>(true,MineFollowActivity.this) {
                            @Override
                            public void onCallBackSuccess(Object bean) {
                                loadData(true);
                            }
                        });
            }
        });

        loadData(true);
    }

    @OnClick(R.id.ll_showSort)
    void selectSort(View view){

        // Each tap flips the panel between VISIBLE and GONE.
        if (selectSort.getVisibility() == View.VISIBLE){
            selectSort.setVisibility(View.GONE);
        }else {
            selectSort.setVisibility(View.VISIBLE);
        }

    }


    /**
     * refresh=true resets page to 0 and replaces the adapter contents; false advances page and
     * appends. Example: after the first load and two load-more calls page is 2, and a follow
     * action sets it back to 0.
     */
    private void loadData(boolean refresh){

        if (refresh){
            page = 0;
        }else {
            page++;
        }

        //关注 : 粉丝
        (type == 0 ? HttpHeper.get().userService().myFollow(page) : HttpHeper.get().userService().followme(page))
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<FollowBox>(refresh,this) {
                    @Override
                    public void onCallBackSuccess(FollowBox bean) {
                        // A null body leaves both the list and the load-more state unchanged.
                        if (bean == null) return;

                        List<FollowBox.DataBean> datas = bean.getData();

                        if (refresh){
                            followAdapter.setList(datas);
                        }else {
                            followAdapter.addData(datas);
                        }

                        // A page with 15 or more rows is treated as full, so load-more stays
                        // enabled; a page of 9 ends paging and no further requests are made.
                        if (datas.size() < 15){
                            followAdapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            followAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        if (!refresh) {
                            page--;
                            followAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }



}
