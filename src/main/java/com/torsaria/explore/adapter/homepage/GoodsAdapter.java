/*
 * Multi-type list of goods. Type 0 rows show a full goods card, and type 1 rows use a compact
 * layout whose cancel button removes the item from the user's collection. convert dispatches on
 * the holder's view type, which the multi-item base adapter takes from each GoodsModel. Removal
 * asks for confirmation in a PopupDialog, calls the collection-cancel service and, on success,
 * deletes the item from the adapter data and redraws the list.
 */
package com.torsaria.explore.adapter.homepage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.homepage.GoodsModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.view.dialog.PopupDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseMultiItemQuickAdapter<GoodsModel, BaseViewHolder> implements LoadMoreModule{
   private Context context;
    public GoodsAdapter(Context context, List<GoodsModel> data) {
        super(data);

        // The type numbers registered here must match the item types the models carry; each maps
        // to its own layout.
        addItemType(0, R.layout.item_goods);
        addItemType(1, R.layout.item_empty);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        switch (helper.getItemViewType()){
            case 0:
               initView(helper,item);
                break;
            case 1:
                helper.getView(R.id.cancel).setOnClickListener(v -> {
                    PopupDialog.create(context, "提示", "确定取消这条收藏吗",
                            "确定", v1 -> {
                                // The request runs on the io scheduler and delivers its result on
                                // the main thread, so the callback can change the adapter.
                                HttpHeper.get().userService().cancleCollection(item.getCode())
                     .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(new CommonCallBack(true,context) {
                         @Override
                         public void onCallBackSuccess(Object o) {
                             // The item is removed by object rather than by position, so it is
                             // found wherever it sits when the request succeeds.
                             getData().remove(item);
                             notifyDataSetChanged();
                         }
                     });
                            },"取消",null,true,false,false).show();

                });
                break;
        }
    }

    private void initView(BaseViewHolder helper, GoodsModel item) {
        // A null model leaves the row as inflated.
        if (item==null)return;
        ImageView img = helper.getView(R.id.img);
        TextView type = helper.getView(R.id.typeName);
        TextView style = helper.getView(R.id.styleName);
        helper.setText(R.id.title,item.getTitle())
                .setText(R.id.priceNumber,String.valueOf(item.getPrice()))
        .setText(R.id.name,item.getCompany().getName())
                .setText(R.id.city,item.getCompany().getCity())
                .setText(R.id.funNumber,item.getLikes()+"人感兴趣");
        ArrayList<String> imgs = EmptyUtils.stringsToList(item.getImgs());
        // Loads the first image URL if there is one; otherwise the imgHit colour resource is
        // loaded as a placeholder.
        GlideApp.with(context)
                .load(EmptyUtils.isNotEmpty(imgs) ? imgs.get(0) : R.color.imgHit)
                .into(img);
        ArrayList<String> labels = EmptyUtils.stringsToList(item.getLable());
        // Labels fill at most two slots: none hides both, one shows only the type slot, and two or
        // more show both. For example, ["A","B","C"] shows A and B and drops C. The style slot is
        // hidden first, so a recycled row with one label loses its old second label.
        if (!EmptyUtils.isNotEmpty(labels)){
            type.setVisibility(View.GONE);
            style.setVisibility(View.GONE);
        }else {
            type.setText(labels.get(0));
            type.setVisibility(View.VISIBLE);
            style.setVisibility(View.GONE);
            if (labels.size()>1){
                style.setText(labels.get(1));
                style.setVisibility(View.VISIBLE);
            }
        }

    }
}
