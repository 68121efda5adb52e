/*
 * Shows a bottom sheet that lists the URLs of one live room. The caller must set liveCode before
 * the view is bound. bindView sizes the panel, attaches a RoomUrlAdapter with an empty view, and
 * requests the list for that code from the live service. The response replaces the adapter's data
 * on the main thread.
 */
package com.torsaria.explore.view.dialog;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.live.RoomUrlAdapter;
import com.torsaria.explore.model.live.RoomUrl;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LiveUrlDialog extends BaseBottomDialog {

    @BindView(R.id.cancel)
    ImageView cancel;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.main)
    LinearLayout main;

    private String liveCode;

    @Override
    public void bindView() {
        cancel.setOnClickListener(v -> dismiss());

        //设置宽高
        int[] wh = DisplayUtil.windowWidthAndHeight(getContext());
        ViewGroup.LayoutParams lp = main.getLayoutParams();
        // Height is two thirds of the window height in integer pixels; for example, a 1080x2340
        // window gives 2340 * 2 / 3 = 1560.
        lp.height = wh[1] * 2 / 3;
        // Width follows the shorter side: the window width in portrait and the window height in
        // landscape. For example, a 2340x1080 landscape window gives a panel 1080 wide.
        if (wh[1] > wh[0]) {//竖屏
            lp.width = wh[0];
        } else {
            lp.width = wh[1];
        }
        main.setLayoutParams(lp);

        //设置数据
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        urlAdapter = new RoomUrlAdapter();
        recycler.setAdapter(urlAdapter);
        urlAdapter.setEmptyView(R.layout.empty_list_view);
        HttpHeper.get().liveService()
                .getLiveRoomUrl(liveCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonCallBack<List<RoomUrl>>() {
                    @Override
                    public void onCallBackSuccess(List<RoomUrl> roomUrls) {
                        urlAdapter.setList(roomUrls);
                    }
                });
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }

    /**
     * Created in bindView before the request is subscribed; the success callback reads this field
     * to fill the list.
     */
    private RoomUrlAdapter urlAdapter;


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_live_url_list;
    }

}
