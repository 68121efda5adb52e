/*
 * Renders a fixed strip of four tabs whose icons and labels come from iconRes and txtRes by
 * adapter position, not from the bound string. A row click and setSelectPosition both update
 * posiotn, report it to the OnSelectType listener if one is set, and redraw every row so only the
 * chosen tab shows as selected.
 */
package com.torsaria.explore.adapter.community;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;

import java.util.List;

public class CommunityTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnSelectType onSelectType;
    /**
     * Starts at 0, so the first tab is shown selected before any click or call.
     */
    private int posiotn = 0;

    private int[] iconRes = new int[]{
            R.mipmap.icon_tab_product,
            R.mipmap.icon_tab_course,
            R.mipmap.icon_tab_design,
            R.mipmap.icon_tab_person
    };

    private String[] txtRes = new String[]{
            "找产品",
            "找课程",
            "找设计",
            "找人才"
    };

    public CommunityTabAdapter(List<String> data) {
        super(R.layout.item_community_tab, data);
    }

    public int getPosition() {
        return posiotn;
    }


    public void setOnSelectType(OnSelectType onSelectType) {
        this.onSelectType = onSelectType;
    }

    /**
     * The listener runs even when i equals the current selection.
     */
    public void setSelectPosition(int i) {
        this.posiotn = i;
        if (onSelectType != null)
            onSelectType.select(posiotn);
        notifyDataSetChanged();
    }

    public interface OnSelectType {
        void select(int i);
    }

    @Override
    protected void convert(BaseViewHolder holder, String str) {
        TextView itemTab = holder.getView(R.id.typeName);
        ImageView icon = holder.getView(R.id.icon);
        // Both arrays are indexed by the row's position, so row 2 always gets the third icon and
        // the third label, whatever string is in the data list.
        icon.setImageResource(iconRes[holder.getAdapterPosition()]);
        itemTab.setText(txtRes[holder.getAdapterPosition()]);
        itemTab.setSelected(posiotn == holder.getAdapterPosition());
        holder.itemView.setOnClickListener((v) -> {
            posiotn = holder.getAdapterPosition();
            if (onSelectType!=null)
            onSelectType.select(posiotn);
            notifyDataSetChanged();
        });
    }
}
