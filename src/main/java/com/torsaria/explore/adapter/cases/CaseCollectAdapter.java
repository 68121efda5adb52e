/*
 * Binds a paged list of collected cases in two layouts chosen by each model's item type. Type 0
 * rows show the full case card with author name, avatar and counts; type 1 rows use the empty
 * layout, whose cancel button removes the collection. Removal asks for confirmation in a
 * PopupDialog, calls cancleCollection on an io thread, and on success, back on the main thread,
 * drops the item from the data and refreshes the list.
 */
package com.torsaria.explore.adapter.cases;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.cases.CaseInfoModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.dialog.PopupDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CaseCollectAdapter extends BaseMultiItemQuickAdapter<CaseInfoModel, BaseViewHolder> implements LoadMoreModule {
    private Context context;
    public CaseCollectAdapter(@Nullable List<CaseInfoModel> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_case);
        addItemType(1, R.layout.item_empty);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseInfoModel item) {
        // Any view type other than 0 gets only the cancel handler and no text or images.
        if(helper.getItemViewType() == 0) {
            initView(helper, item);
        }else{
            helper.getView(R.id.cancel).setOnClickListener(v->PopupDialog.create(context,"提示",
                    "确定取消这条收藏吗",
                    "确定", view -> HttpHeper.get().userService().cancleCollection(item.getCode())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonCallBack(true,context) {

                                @Override
                                public void onCallBackSuccess(Object dataResponse) {
                                    // The item is removed by reference, not position, so the row
                                    // dropped is the one whose cancel was tapped even if positions
                                    // shifted meanwhile.
                                    getData().remove(item);
                                    notifyDataSetChanged();
                                }
                            }),"取消",null,true,false,false).show());
        }
    }

    private void initView(BaseViewHolder helper, CaseInfoModel item) {
        if (null == item) {
            return;
        }
        ImageView caseImg = helper.getView(R.id.img);
        ImageView head = helper.getView(R.id.head);
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.themeName, item.getSubject())
                .setText(R.id.tagName, item.getLabel())
                .setText(R.id.name, item.getUserSecurity().getUserBasic().getNikename())
                .setText(R.id.comment_number, String.valueOf(item.getCommentcount()))
                .setText(R.id.zan_number, String.valueOf(item.getStarcount()));
        View tag = helper.getView(R.id.tagName);
        // An empty label hides the tag but keeps its space (INVISIBLE rather than GONE).
        if (TextUtils.isEmpty(item.getLabel())) {
            tag.setVisibility(View.INVISIBLE);
        } else {
            tag.setVisibility(View.VISIBLE);
        }
        String indexurl = item.getIndexurl();
        GlideApp.with(context)
                .load(indexurl)
                .placeholder(R.color.colorccc)
                .error(R.color.colorccc)
                .into(caseImg);
        // The author avatar comes from the nested user security record and is drawn through
        // circleHead.
        GlideApp.with(context).load(item.getUserSecurity().getUserBasic().getHeadportrait()).circleHead().into(head);
    }
}
