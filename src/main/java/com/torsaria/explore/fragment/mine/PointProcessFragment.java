/*
 * Shows the user's daily point tasks as a list of six rows. onRealLoaded attaches an empty adapter
 * and then requests the day-task data, tied to the fragment lifecycle through bindToLifecycle. The
 * success callback maps six matching base and info entries into Item rows and hands them to the
 * adapter. The adapter renders each row's icon, name, clamped progress and point value.
 */
package com.torsaria.explore.fragment.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.mine.DayTaskModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.ArrayList;
import java.util.List;

public class PointProcessFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected void onRealLoaded() {
        // The adapter is attached before the request starts, so the list is empty rather than
        // missing until data arrives. The callback fills this same adapter instance.
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        ItemAdapter itemAdapter = new ItemAdapter();
        recycler.setAdapter(itemAdapter);

        HttpHeper.get().userService().dayTask()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<DayTaskModel>(true, getContext()) {
                    @Override
                    public void onCallBackSuccess(DayTaskModel data) {
                        // A null body leaves the list empty and no rows are shown.
                        if (data == null) {
                            return;
                        }
                        // Each row takes its cap and point value from the matching base entry (A
                        // to F) and today's count from the matching info task field. The order of
                        // these adds fixes the row order on screen.
                        List<Item> items = new ArrayList<>();
                        items.add(new Item(R.mipmap.ic_point_mark_1, "发需求", data.getBase().getA().getCount(), data.getInfo().getTaska(), data.getBase().getA().getShb()));
                        items.add(new Item(R.mipmap.ic_point_mark_2, "学课程", data.getBase().getB().getCount(), data.getInfo().getTaskb(), data.getBase().getB().getShb()));
                        items.add(new Item(R.mipmap.ic_point_mark_3, "看案例", data.getBase().getC().getCount(), data.getInfo().getTaskc(), data.getBase().getC().getShb()));
                        items.add(new Item(R.mipmap.ic_point_mark_4, "到处赞", data.getBase().getD().getCount(), data.getInfo().getTaskd(), data.getBase().getD().getShb()));
                        items.add(new Item(R.mipmap.ic_point_mark_5, "写评论", data.getBase().getE().getCount(), data.getInfo().getTaske(), data.getBase().getE().getShb()));
                        items.add(new Item(R.mipmap.ic_point_mark_6, "去转发", data.getBase().getF().getCount(), data.getInfo().getTaskf(), data.getBase().getF().getShb()));
                        itemAdapter.setList(items);
                    }
                });
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_point_process;
    }

    /**
     * One display row: maxCount is the daily cap, nowCount the count done today, and pointCount
     * the value shown with a plus sign.
     */
    class Item {
        int imgRes;
        String name;
        int maxCount;
        int nowCount;
        int pointCount;

        public Item(int imgRes, String name, int maxCount, int nowCount, int pointCount) {
            this.imgRes = imgRes;
            this.name = name;
            this.maxCount = maxCount;
            this.nowCount = nowCount;
            this.pointCount = pointCount;
        }
    }

    class ItemAdapter extends BaseQuickAdapter<Item, BaseViewHolder> {

        public ItemAdapter() {
            super(R.layout.item_point_show);
        }

        @Override
        protected void convert(BaseViewHolder helper, Item item) {
            // The done count is clamped to the cap before display, so nowCount 5 with maxCount 3
            // shows 3/3 rather than 5/3. The point value gets a leading plus, so 10 is shown as
            // +10 followed by the unit text.
            helper.setImageResource(R.id.icon, item.imgRes).setText(R.id.name, item.name).setText(R.id.day_count, String.format("今日已完成（%d/%d）", item.nowCount > item.maxCount ? item.maxCount : item.nowCount, item.maxCount)).setText(R.id.point_count, String.format("+%d积分", item.pointCount));
        }
    }
}
