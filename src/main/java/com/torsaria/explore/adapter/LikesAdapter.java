/*
 * Shows preference sections, each a three-column grid of check boxes, and gathers what the user
 * ticks. The outer adapter binds one row per string list and hands that list to one of three inner
 * adapters chosen by row position; rows at position 2 and beyond all share the third. The inner
 * adapters are built once and only refilled on rebind, so their selection lists survive scrolling,
 * and getSelectStr reads all three in order.
 */
package com.torsaria.explore.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class LikesAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {
    private ItemApdater apdater1;
    private ItemApdater apdater2;
    private ItemApdater apdater3;
    private Context context;

    public LikesAdapter(Context context, List<List<String>> data) {
        super(R.layout.item_likes, data);
        this.context = context;
        // Created with no data; convert fills them later, so each instance keeps its ticks across
        // rebinds.
        apdater1 = new ItemApdater(null);
        apdater2 = new ItemApdater(null);
        apdater3 = new ItemApdater(null);
    }

    /**
     * Combines the sections in order, first inner adapter first, then formats the list with
     * EmptyUtils.listToString.
     */
    public String getSelectStr() {
        List<String> strList = new ArrayList<>();
        strList.addAll(apdater1.getSelectStrs());
        strList.addAll(apdater2.getSelectStrs());
        strList.addAll(apdater3.getSelectStrs());
        return EmptyUtils.listToString(strList);
    }


    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        int position = helper.getAdapterPosition();
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Position picks both the heading and the inner adapter; any position above 1 lands in the
        // else branch.
        if (position == 0) {
            helper.setText(R.id.type, "设计类型");
            apdater1.setList(item);
            recyclerView.setAdapter(apdater1);
        } else if (position == 1) {
            helper.setText(R.id.type, "风格类型");
            apdater2.setList(item);
            recyclerView.setAdapter(apdater2);
        } else {
            helper.setText(R.id.type, "品类类型");
            apdater3.setList(item);
            recyclerView.setAdapter(apdater3);
        }

    }



    class ItemApdater extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Texts ticked in this section, in tick order; read by getSelectStr.
         */
        List<String> selectStrs = new ArrayList<>();

        public List<String> getSelectStrs() {
            return selectStrs;
        }

        public ItemApdater(@Nullable List<String> data) {
            super(R.layout.item_likes_select, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            CheckBox cb = helper.getView(R.id.cb);
            cb.setText(item);
            // Cleared before setChecked so restoring a recycled box does not run the previous
            // item's listener.
            cb.setOnCheckedChangeListener(null);
            cb.setChecked(selectStrs.contains(item));
            cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    if (!selectStrs.contains(item)) {
                        selectStrs.add(item);
                    }
                } else {
                    // Unticking the last choice is refused: the box is ticked again, which
                    // re-enters the listener with isChecked true, finds the item already present
                    // and adds nothing.
                    if (selectStrs.size() == 1) {
                        buttonView.setChecked(true);
                        Toast.makeText(context, "每一类至少选择一项", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (selectStrs.contains(item)) {
                        selectStrs.remove(item);
                    }
                }
            });
            // The listener is already attached, so ticking the first box here adds its text to
            // selectStrs, giving an untouched section one default choice.
            if (helper.getAdapterPosition() == 0 && selectStrs.size() == 0) {
                cb.setChecked(true);
            } else {
                cb.setChecked(selectStrs.contains(item));
            }
        }

    }
}
