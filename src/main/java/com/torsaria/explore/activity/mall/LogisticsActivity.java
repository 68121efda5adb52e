/*
 * Shows the shipment trace list for an express number passed in the "send_obj" intent extra. init
 * fetches the logistics record through the mall service, bound to the activity lifecycle, and
 * hands its trace list to LogisticsAdapter. The adapter draws each entry as a step on a vertical
 * timeline. Its connector and dot styling depends on each row's position relative to the current
 * list size.
 */
package com.torsaria.explore.activity.mall;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.mall.Logistics;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.text.CustomStateText;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_logistics)
public class LogisticsActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Read once in init; an empty value stops setup before any request is made.
     */
    String expressNumber;

    @Override
    protected void init() {
        setTitle("物流信息");
        expressNumber = getIntent().getStringExtra("send_obj");
        // With no number the recycler never gets a layout manager or adapter, so the screen stays
        // blank.
        if (TextUtils.isEmpty(expressNumber)) {
            return;
        }
        recycler.setLayoutManager(new LinearLayoutManager(this));
        LogisticsAdapter logisticsAdapter = new LogisticsAdapter(null);
        recycler.setAdapter(logisticsAdapter);
        // The adapter starts with no data, so this layout shows until traces arrive and stays if
        // the returned list is empty.
        logisticsAdapter.setEmptyView(R.layout.empty_list_view);
        HttpHeper.get().mallService()
                .getLogistics(expressNumber)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Logistics>(true, this) {
                    @Override
                    public void onCallBackSuccess(Logistics result) {
                        logisticsAdapter.setList(result.getTraces());
                    }
                });
    }

    class LogisticsAdapter extends BaseQuickAdapter<Logistics.TracesBean, BaseViewHolder> {

        public LogisticsAdapter(List<Logistics.TracesBean> data) {
            super(R.layout.item_logistics, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Logistics.TracesBean item) {
            helper.setText(R.id.content, item.getAcceptStation())
            .setText(R.id.time, item.getAcceptTime());
            CustomStateText view = helper.getView(R.id.point);
            View top = helper.getView(R.id.v_1);
            View b = helper.getView(R.id.v_2);
            top.setVisibility(View.VISIBLE);
            b.setVisibility(View.VISIBLE);
            if (helper.getAdapterPosition() == 0) {
                top.setVisibility(View.INVISIBLE);
            }
            if (helper.getAdapterPosition() == getData().size() - 1) {
                b.setVisibility(View.INVISIBLE);
                view.setSolidColor(getResources().getColor(R.color.app_them_color));
            }else{
                view.setSolidColor(getResources().getColor(R.color.colorB3));
            }
        }
    }
}
