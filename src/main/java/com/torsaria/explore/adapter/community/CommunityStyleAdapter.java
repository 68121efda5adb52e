/*
 * Shows strings as single-choice rows. posiotn holds the chosen adapter position, and -1 means
 * nothing is chosen, so getSelectStr returns null. A row click stores the clicked position and
 * redraws every row, which clears the old selection and marks the new one.
 */
package com.torsaria.explore.adapter.community;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;

import java.util.List;

public class CommunityStyleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int posiotn = -1;

    public CommunityStyleAdapter(List<String> data) {
        super(R.layout.item_community_style, data);
    }

    public int getSelectPosition() {
        return posiotn;
    }

    public String getSelectStr() {
        if (posiotn == -1) return null;
        return getData().get(posiotn);
    }

    @Override
    protected void convert(BaseViewHolder holder, String str) {
        TextView itemTab = holder.getView(R.id.typeName);
        itemTab.setText(str);
        // The position is read again inside the click, not at bind time, so the stored value
        // matches the row's place when it is tapped.
        itemTab.setSelected(posiotn == holder.getAdapterPosition());
        holder.itemView.setOnClickListener((v) -> {
            posiotn = holder.getAdapterPosition();
            notifyDataSetChanged();
        });
    }
}
