/*
 * Tab list of brand categories with single selection tracked by one index, where -1 means none.
 * Tapping a row or calling setSelectPosition stores the index and redraws every row, so only the
 * chosen row keeps the selected state. getSelectStr returns that row's name, or null when nothing
 * is selected.
 */
package com.torsaria.explore.adapter.homepage;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.model.company.BrandModel;

import java.util.List;

public class BrandTabAdapter extends BaseQuickAdapter<BrandModel,BaseViewHolder> {
    private int posiotn = -1;

    public BrandTabAdapter(List<BrandModel> data) {
        super(R.layout.item_need_tab, data);

    }
    public int getPosition(){
        return posiotn;
    }

    public void setSelectPosition(int position){
        posiotn = position;
        notifyDataSetChanged();
    }

    public int getSelectPosition(){
        return posiotn;
    }

    public String getSelectStr(){
        String str = null;
        if (posiotn == -1){
            return null;
        }
        str = getData().get(posiotn).getName();
        return str;
    }

    @Override
    protected void convert(BaseViewHolder holder, BrandModel needTypeModel) {
        TextView typeName = holder.getView(R.id.typeName);
        typeName.setText(needTypeModel.getName());
        // The selected flag is recomputed on each bind; this is what clears the previously chosen
        // row after notifyDataSetChanged.
        typeName.setSelected(posiotn == holder.getAdapterPosition());

        holder.itemView.setOnClickListener(v -> {
            // For example, tapping the third row stores 2, and the full redraw then marks only
            // that row.
            this.posiotn = holder.getAdapterPosition();
            notifyDataSetChanged();
        });

    }
}
