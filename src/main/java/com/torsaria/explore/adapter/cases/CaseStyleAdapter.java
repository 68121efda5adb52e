/*
 * Single-choice list of style names in which the chosen row is drawn selected; posiotn holds the
 * chosen index and starts at 0.
 */
package com.torsaria.explore.adapter.cases;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;

import java.util.List;

public class CaseStyleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int posiotn = 0;
    private CaseStyleAdapter.OnSelectType onSelectType;

    /**
     * Returns the chosen index, as set by a tap or setPosiotn.
     */
    public int getPosition() {
        return posiotn;
    }

    /**
     * Moves the selection and redraws without calling onSelectType.
     */
    public void setPosiotn(int posiotn) {
        this.posiotn = posiotn;
        notifyDataSetChanged();
    }

    public void setOnSelectType(CaseStyleAdapter.OnSelectType onSelectType) {
        this.onSelectType = onSelectType;
    }

    public interface OnSelectType {
        void select(String name);
    }

    public CaseStyleAdapter(@Nullable List<String> data) {
        super(R.layout.item_case_style, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView typeName = helper.getView(R.id.typeName);
        typeName.setText(item);
        typeName.setSelected(posiotn == helper.getAdapterPosition());
        helper.itemView.setOnClickListener(v -> {
            // Tapping the row already chosen does nothing, so the listener fires only on a real
            // change.
            if (posiotn == helper.getAdapterPosition()) {
                return;
            }
            posiotn = helper.getAdapterPosition();
            if (null != onSelectType) {
                // The listener gets the style name, not its index.
                onSelectType.select(item);
            }
            notifyDataSetChanged();
        });
    }

}
