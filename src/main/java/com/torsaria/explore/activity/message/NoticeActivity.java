/*
 * Lists the stored messages of one kind, newest first. The send_obj extra selects the kind: 0
 * reads the system table and titles the screen accordingly, and any other value reads the
 * notification table. loadData reads the rows through MessageHelper inside an Observable composed
 * with getThread, reverses them and replaces the adapter's list; pull-to-refresh reruns it.
 */
package com.torsaria.explore.activity.message;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.message.NoticeBox;
import com.torsaria.explore.util.EmptyViewUtil;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_notice)
public class NoticeActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    /**
     * Set from the intent before the first load; the adapter also reads it to choose each row's
     * icon.
     */
    private int type;
    private MsgAdapter msgAdapter;
    @Override
    protected void init() {
        type = getIntent().getIntExtra("send_obj",0);
        setTitle(type == 0 ? "系统消息" : "通知消息");
        refreshLayout.setOnRefreshListener(this::loadData);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        msgAdapter = new MsgAdapter(null);
        recycler.setAdapter(msgAdapter);
        msgAdapter.setEmptyView(EmptyViewUtil.getMessage(this));
        loadData();
    }


    private void loadData(){
        Observable.<List<NoticeBox.MsgBean>>create(emitter -> {
            List<NoticeBox.MsgBean> msgBeans = MessageHelper.getInstance().queryMsgAll(type == 0 ? MessageHelper.TABLE_SYS : MessageHelper.TABLE_NOTICE);
            // Rows are read in table order, so reversing puts the last stored row first: stored A,
            // B, C display as C, B, A.
            Collections.reverse(msgBeans);
            emitter.onNext(msgBeans);
        }).compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(list->{refreshLayout.setRefreshing(false);msgAdapter.setList(list);},
                        throwable -> refreshLayout.setRefreshing(false));
    }



    /**
     * A non-static inner class, so convert can read the activity's type.
     */
    class MsgAdapter extends BaseQuickAdapter<NoticeBox.MsgBean, BaseViewHolder>{

        public MsgAdapter(List<NoticeBox.MsgBean> data) {
            super(R.layout.item_notice, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeBox.MsgBean item) {
            helper.setText(R.id.title,item.getForm())
                    .setText(R.id.content,item.getMessage())
                    .setText(R.id.time,item.getTime());
            ((ImageView)helper.getView(R.id.icon)).setImageResource(type == 0 ? R.mipmap.ic_sys_msg : R.mipmap.ic_notice_msg);
        }
    }
}
