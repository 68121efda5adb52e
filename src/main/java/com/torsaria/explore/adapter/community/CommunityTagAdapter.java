/*
 * Lists tag strings as plain rows with no selection state. Clicking a row hands that row's bound
 * string to the CallbackString set through setAction. While no callback is set, a click does
 * nothing.
 */
package com.torsaria.explore.adapter.community;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.adapter.CallbackString;

import java.util.List;

public class CommunityTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private CallbackString action;

    public void setAction(CallbackString action) {
        this.action = action;
    }

    public CommunityTagAdapter(List<String> data) {
        super(R.layout.item_community_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String str) {
        TextView itemTab = holder.getView(R.id.typeName);
        itemTab.setText(str);
        // The lambda captures str from this bind, so a recycled row reports the text it was most
        // recently bound with.
        holder.itemView.setOnClickListener((v) -> {
            if (action != null)
                action.action(str);
        });
    }
}
