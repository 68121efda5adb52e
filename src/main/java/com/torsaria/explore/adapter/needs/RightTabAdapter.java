/*
 * Keeps a single selected tab among a list of strings, where -1 means no selection. The selection
 * changes either by tapping a row or through setSelectPosition. Both paths redraw every row, so
 * only the selected one is marked.
 */
package com.torsaria.explore.adapter.needs;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;

import java.util.List;

public class RightTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RightTabAdapter(List<String> data) {
        super(R.layout.item_need_tab, data);
    }

    private int posiotn = -1;

    /**
     * Returns the same value as getSelectPosition.
     */
    public int getPosition() {
        return posiotn;
    }

    public void setSelectPosition(int posiotn) {
        this.posiotn = posiotn;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return posiotn;
    }

    /**
     * Returns null while nothing is selected, and otherwise the text at the selected index.
     */
    public String getSelectStr() {
        if (posiotn == -1) {
            return null;
        }
        return getData().get(posiotn);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView view = helper.getView(R.id.typeName);
        view.setText(item);
        view.setSelected(posiotn == helper.getAdapterPosition());
        helper.itemView.setOnClickListener((View v) -> {
                posiotn = helper.getAdapterPosition();
                  notifyDataSetChanged();
        });
    }
}
