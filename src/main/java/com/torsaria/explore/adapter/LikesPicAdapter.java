/*
 * Lists picture choices the user toggles, mixed with plain label rows, and joins the ticked names
 * into one comma-separated string. Row type comes from LikeItem.getItemType: id 0 gives type 1, a
 * selectable picture, and any other id gives type 0, a label. Tapping a picture row flips its
 * isCheck flag and rebinds the whole list so the check mark follows the data.
 */
package com.torsaria.explore.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;

import java.util.List;

public class LikesPicAdapter extends BaseMultiItemQuickAdapter<LikesPicAdapter.LikeItem, BaseViewHolder> {


    public LikesPicAdapter(@Nullable List<LikeItem> data) {
        super(data);
        addItemType(0, R.layout.item_likes_pic_label);
        addItemType(1, R.layout.item_likes_pic);
    }

    /**
     * Walks all rows in order and returns null when none is ticked; ticked names "A" then "C" give
     * "A,C".
     */
    public String getSelectStr() {
        String str = null;
        for (LikeItem item : getData()) {
            if (item.isCheck) {
                if (TextUtils.isEmpty(str)) {
                    str = item.name;
                } else {
                    str = str + "," + item.name;
                }
            }
        }
        return str;
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeItem item) {
        helper.setText(R.id.name, item.name).setImageResource(R.id.imageView, item.imgRes);
        // Only picture rows show a check mark and react to taps; label rows just show name and
        // image.
        if (helper.getItemViewType() == 1) {
            View ivCheck = helper.getView(R.id.iv_checked);
            if (item.isCheck) {
                ivCheck.setVisibility(View.VISIBLE);
            } else {
                ivCheck.setVisibility(View.GONE);
            }
            helper.itemView.setOnClickListener(v -> {
                // The row is looked up by its current adapter position, then notifyDataSetChanged
                // redraws every check mark from the flags.
                getData().get(helper.getAdapterPosition()).setCheck(!item.isCheck);
                notifyDataSetChanged();
            });
        }

    }


    public static class LikeItem implements MultiItemEntity {
        private int id;
        private String name;
        private int imgRes;
        private boolean isCheck;

        /**
         * Sets id 0, which makes the item a selectable picture row.
         */
        public LikeItem(String name, int imgRes) {
            this(0, name, imgRes);
        }

        public LikeItem(int id, String name, int imgRes) {
            this.id = id;
            this.name = name;
            this.imgRes = imgRes;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getImgRes() {
            return imgRes;
        }

        public void setImgRes(int imgRes) {
            this.imgRes = imgRes;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        @Override
        public int getItemType() {
            if (id == 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
