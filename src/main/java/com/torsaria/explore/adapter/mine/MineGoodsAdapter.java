/*
 * Binds each GoodsModel to an item_mine_goods row: title, price, browse and like counts, the first
 * image, up to two labels, and a listing state with a toggle button whose look depends on the
 * status. Tapping the toggle opens a confirmation PopupDialog. Confirming passes the item's code
 * and the opposite status to the GoodsAction registered through setGoodsAction. The adapter does
 * not change the item or refresh the row itself, so the callback owner must reload or update the
 * data for the new state to show. LoadMoreModule lets the list page in more goods.
 */
package com.torsaria.explore.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.homepage.GoodsModel;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.view.dialog.PopupDialog;

import java.util.ArrayList;
import java.util.List;

public class MineGoodsAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> implements LoadMoreModule {
    private Context context;
    /**
     * Optional. Until setGoodsAction is called it stays null, and confirming the dialog then does
     * nothing because the click handler checks for null.
     */
    private GoodsAction goodsAction;

    public MineGoodsAdapter(Context context, List<GoodsModel> data) {
        super(R.layout.item_mine_goods, data);
        this.context = context;
    }

    public void setGoodsAction(GoodsAction goodsAction) {
        this.goodsAction = goodsAction;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        ImageView img = helper.getView(R.id.img);
        TextView typeName = helper.getView(R.id.typeName);
        TextView styleName = helper.getView(R.id.styleName);
        TextView state = helper.getView(R.id.state);
        TextView tvState = helper.getView(R.id.tv_state);
        TextView stateBtn = helper.getView(R.id.state_btn);

        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.priceNumber, String.valueOf(item.getPrice()))
                .setText(R.id.lookNumber, StringUtils.getNumberTip(item.getBrowses()))
                .setText(R.id.funNumber, StringUtils.getNumberTip(item.getLikes()));

        // With no images, the imgHit colour resource is loaded instead. This also replaces
        // whatever picture a recycled row was still showing.
        ArrayList<String> imgs = EmptyUtils.stringsToList(item.getImgs());
        GlideApp.with(context)
                .load(EmptyUtils.isNotEmpty(imgs) ? imgs.get(0) : R.color.imgHit)
                .into(img);

        // Only the first two labels are shown, in typeName and styleName, and any further labels
        // are ignored. styleName is hidden before the size check so that a recycled row that had
        // two labels does not keep a stale second label.
        ArrayList<String> labels = EmptyUtils.stringsToList(item.getLable());
        if (EmptyUtils.isNotEmpty(labels)) {
            typeName.setText(labels.get(0));
            typeName.setVisibility(View.VISIBLE);
            styleName.setVisibility(View.GONE);
            if (labels.size() > 1) {
                styleName.setText(labels.get(1));
                styleName.setVisibility(View.VISIBLE);
            }
        } else {
            typeName.setVisibility(View.GONE);
            styleName.setVisibility(View.GONE);
        }

        // Status 0 counts as listed ("发布中", button "下架"), and every other value counts as taken
        // down. Both branches set the text, text colour and backgrounds, so nothing carries over
        // from a recycled row.
        if (item.getStatus() == 0) {
            state.setBackgroundResource(R.color.app_them_color);
            tvState.setText("发布中");
            stateBtn.setText("下架");
            stateBtn.setTextColor(context.getResources().getColor(R.color.colorWhite));
            stateBtn.setBackgroundResource(R.color.colorF04949);
        } else {
            state.setBackgroundResource(R.color.colorF04949);
            tvState.setText("已下架");
            stateBtn.setText("上架");
            stateBtn.setTextColor(context.getResources().getColor(R.color.color333));
            stateBtn.setBackgroundResource(R.color.app_them_color);
        }

        stateBtn.setOnClickListener(v -> {
            String tipStr;
            // The status is read again when the button is clicked, from the item captured at bind
            // time, so the prompt matches the data the row was bound with.
            if (item.getStatus() == 0) {
                tipStr = "确定要下架产品吗";
            } else {
                tipStr = "确定要上架产品吗";
            }
            PopupDialog.create(context, "提示", tipStr, "确定", clickView -> {
                if (goodsAction != null) {
                    // The requested status is the flip of the current one. For example, status 0
                    // sends 1 (take down), and status 1 or any other non-zero value sends 0 (put
                    // on sale).
                    goodsAction.putonOrpulloff(item.getCode(), item.getStatus() == 0 ? 1 : 0);
                }
            }, "取消", null, true, false, false)
                    .show();
        });
    }

    /**
     * Per the doc below, 1 means take down and 0 means put on sale, which matches the flip
     * computed in convert.
     */
    public interface GoodsAction {
        /**
         * 上下架
         *
         * @param status 1 下架  0 上架
         */
        void putonOrpulloff(String code, int status);
    }
}
