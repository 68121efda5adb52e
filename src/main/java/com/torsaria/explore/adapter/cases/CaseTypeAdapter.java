/*
 * Shows a list of case types, each with a name and an image, and marks one row as selected by its
 * adapter position. Tapping a different row moves the selection, reports the tapped item through
 * OnSelectType and redraws every row so only the new one shows as selected.
 */
package com.torsaria.explore.adapter.cases;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.model.cases.TypeSelection;

import java.util.List;

/**
 * 功能：案例选择类型
 */
public class CaseTypeAdapter extends BaseQuickAdapter<TypeSelection , BaseViewHolder> {
    /**
     * Adapter position of the selected row; starting at 0 means the first row shows as selected
     * until it is changed.
     */
    private int posiotn = 0;

    private OnSelectType onSelectType;
    public CaseTypeAdapter(List<TypeSelection> typeSelections) {
        super(R.layout.item_case_type, typeSelections);
    }


    public int getPosition() {
        return posiotn;
    }

    public void setPosiotn(int posiotn) {
        this.posiotn = posiotn;
        notifyDataSetChanged();
    }

    public void setOnSelectType(OnSelectType onSelectType) {
        this.onSelectType = onSelectType;
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeSelection item) {
        TextView nameView = helper.getView(R.id.name);
        nameView.setText(item.getName());
        nameView.setSelected(posiotn == helper.getAdapterPosition());
        helper.setImageResource(R.id.img, item.getImgRes());
        helper.itemView.setOnClickListener(v->{
            // Tapping the row that is already selected is ignored, so the listener fires only when
            // the selection changes.
            if (posiotn == helper.getAdapterPosition()){
                return;
            }
            posiotn = helper.getAdapterPosition();
            if (onSelectType != null){
                onSelectType.select(item);
            }
            notifyDataSetChanged();

        });
    }

    public interface OnSelectType{
        void select(TypeSelection typeSelection);
    }
}
