/*
 * Home-page shortcut grid: each entry's text comes from the list and its icon from its position.
 */
package com.torsaria.explore.adapter.homepage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;

import java.util.List;

public class HomeToolAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HomeToolAdapter( List<String> data) {
        super(R.layout.item_home_tool, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.name,item);
        int imgId;
        // Positions 0–5 map to icons 1–6; any later position, such as 7, falls back to the first
        // icon.
        switch (helper.getAdapterPosition()){
            case 0: imgId = R.mipmap.ic_home_tool_1;
                break;
            case 1: imgId = R.mipmap.ic_home_tool_2;
                break;
            case 2: imgId = R.mipmap.ic_home_tool_3;
                break;
            case 3: imgId = R.mipmap.ic_home_tool_4;
                break;
            case 4: imgId = R.mipmap.ic_home_tool_5;
                break;
            case 5: imgId = R.mipmap.ic_home_tool_6;
                break;
            default: imgId = R.mipmap.ic_home_tool_1;
                break;
        }
        helper.setImageResource(R.id.img,imgId);

    }
}
