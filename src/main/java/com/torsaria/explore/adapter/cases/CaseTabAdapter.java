/*
 * Tab strip with one chosen index, shown by the selected text state and a visible marker on that
 * tab. Both taps and setSelectPosition store the index, report it through onSelectType, and redraw
 * every tab.
 */
package com.torsaria.explore.adapter.cases;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;

import java.util.List;

public class CaseTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int posiotn = 0;
    private OnSelectType onSelectType;

    public int getPosition() {
        return posiotn;
    }

    public void setOnSelectType(CaseTabAdapter.OnSelectType onSelectType) {
        this.onSelectType = onSelectType;
    }

    public interface OnSelectType {
        void select(int position);
    }

    public CaseTabAdapter(@Nullable List<String> data) {
        super(R.layout.item_case_tab, data);
    }

    /**
     * Setting the selection from code also fires onSelectType, so callers get the same effect as a
     * tap.
     */
    public void setSelectPosition(int position) {
        posiotn = position;
        if (null != onSelectType) {
            onSelectType.select(posiotn);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView typeName = helper.getView(R.id.typeName);
        View iv = helper.getView(R.id.iv_marker);
        typeName.setText(item);
        typeName.setSelected(posiotn == helper.getAdapterPosition());
        // The marker is GONE on unchosen tabs, so it takes no space there.
        iv.setVisibility(posiotn == helper.getAdapterPosition() ? View.VISIBLE : View.GONE);
        // There is no check for the current tab: tapping it again reports the same index once
        // more.
        helper.itemView.setOnClickListener(v -> {

            posiotn = helper.getAdapterPosition();
            if (null != onSelectType) {
                onSelectType.select(posiotn);
            }
            notifyDataSetChanged();

        });
    }
}
