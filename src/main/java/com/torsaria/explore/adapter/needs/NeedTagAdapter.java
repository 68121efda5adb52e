/*
 * Shows selectable tag chips in single-choice or multi-choice mode and reports the choice as a
 * string. Single mode remembers one adapter position, and multi mode keeps the tapped strings in
 * tap order. Each tap updates that state and redraws the whole list.
 */
package com.torsaria.explore.adapter.needs;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class NeedTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NeedTagAdapter() {
        this(true);
    }

    /**
     * Returns null when nothing is chosen. In multi mode, the chosen strings are joined by
     * EmptyUtils.listToString in the order they were tapped.
     */
    public String getSelectStr() {
        if (isRadio) {
            if (position == -1) {
                return null;
            }
            return getData().get(position);
        }else {
            if (selects.size()==0) {
                return null;
            }
            return EmptyUtils.listToString(selects);
        }
    }

    public NeedTagAdapter(boolean isRadio) {
        super(R.layout.item_need_tag);
       this.isRadio=isRadio;
    }

    /**
     * Field initializers run before the constructor body, so the constructor argument decides the
     * mode.
     */
    boolean isRadio=true;
    private int position = -1;
    private List<String> selects =new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.name,"# "+item);
        View view=helper.getView(R.id.name);
        if (isRadio){
            view.setSelected(helper.getAdapterPosition() == position);
            view.setOnClickListener(v -> {
                position = helper.getAdapterPosition();
                notifyDataSetChanged();
            });
        }else {
            // Selection is tracked by text, so two chips with the same text select and deselect
            // together.
            view.setSelected(selects.contains(item));
            view.setOnClickListener(v -> {
                if (selects.contains(item)){
                    selects.remove(item);
                }else {
                    selects.add(item);
                }
                notifyDataSetChanged();
            });
        }

    }
}
