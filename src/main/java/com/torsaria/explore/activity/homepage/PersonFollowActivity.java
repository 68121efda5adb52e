/*
 * Lists either the users someone follows or that user's fans, with endless paging. The user code
 * and the list kind come from the intent. init sets up the adapter and its load-more hook, then
 * loadData fetches page 0; each later scroll to the end fetches the next page through the same
 * method. The page counter is shared state: it is reset on a fresh load, advanced before a
 * load-more request and stepped back if that request fails.
 */
package com.torsaria.explore.activity.homepage;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.mine.PersonFollowAdapter;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.mine.FollowBox;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.divider.DividerItemDecoration;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_mine_follow)
public class PersonFollowActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private PersonFollowAdapter followAdapter;
    private int type;
    private int page;
    private String code;

    @Override
    protected void init() {
        code = getIntent().getStringExtra("send_obj");
        // 0 selects heFollow and any other value selects followHe. PersonActivity sends 0 from the
        // follow row and 1 from the fans row.
        type = getIntent().getIntExtra("send_obj_other", 0);
        setTitle("粉丝列表");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        followAdapter = new PersonFollowAdapter(this, null);
        followAdapter.setState(type);
        recycler.setAdapter(followAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this);
        dividerItemDecoration.setmDividerHeight(1);
        recycler.addItemDecoration(dividerItemDecoration);
        followAdapter.setEmptyView(R.layout.empty_list_view);
        followAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false));
        // Load-more does not fire while the first page still fits on screen.
        followAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        loadData(true);
    }

    /**
     * When start is true the list is replaced from page 0; otherwise the next page is appended.
     */
    private void loadData(boolean start) {
        if (start) {
            page = 0;
        } else {
            page++;
        }
        (type == 0 ? HttpHeper.get().userService().heFollow(page, code) : HttpHeper.get().userService().followHe(page, code))
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<FollowBox>(start, this) {
                    @Override
                    public void onCallBackSuccess(FollowBox followBox) {
                        if (followBox == null) {
                            return;
                        }
                        List<FollowBox.DataBean> dataBeanList = followBox.getData();
                        if (start) {
                            followAdapter.setList(dataBeanList);
                        } else {
                            followAdapter.addData(dataBeanList);
                        }
                        // A page shorter than 15 rows is taken as the last one. With 15 rows the
                        // list stays open for more; with 7 rows load-more is ended.
                        if (dataBeanList.size() < 15) {
                            followAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            followAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        // Only a failed load-more rolls the counter back, so the next attempt asks
                        // for the same page again. A failed first load leaves page at 0.
                        if (!start) {
                            page--;
                            followAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }
}
