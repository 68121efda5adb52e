/*
 * Builds a dialog that lists actions in a RecyclerView: one title row followed by three clickable
 * rows, each with a name, description and icon. bindView wires the close button, layout manager,
 * entrance layout animation and adapter, then fills the adapter with a fixed list. ItemAdapter
 * picks a row layout from each Item's type. A click on a clickable row opens SendCommunityActivity
 * with that row's name and closes the dialog.
 */
package com.torsaria.explore.view.dialog;

import android.content.Intent;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.community.SendCommunityActivity;
import com.torsaria.explore.util.DisplayUtil;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class HomeActionDialog extends BaseBottomDialog {
    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    public void bindView() {
        cancel.setOnClickListener(v -> dismiss());
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation);
        recycler.setLayoutAnimation(controller);

        ItemAdapter adapter = new ItemAdapter(null);
        recycler.setAdapter(adapter);

        List<Item> list = new ArrayList<>();
        // Type 0 is the title row and carries no name, description or icon; the type 1 rows below
        // are the clickable entries.
        list.add(new Item(3, 0, null, null, 0));
        list.add(new Item(5, 1, "找课程", "记录学习中很好玩很有趣的经历", R.mipmap.ic_home_action_interest));
        list.add(new Item(2, 1, "找设计", "找设计活还是找设计师这都可以", R.mipmap.ic_home_action_design));
        list.add(new Item(8, 1, "找人才", "发布招募人才公告或者求职信息", R.mipmap.ic_home_action_gz));
        adapter.setList(list);
    }

    @Override
    public int getHeight() {
        // The height is the sum of the DisplayUtil screen-height and status-bar-height values
        // instead of wrapping the content.
        return DisplayUtil.getScreenHeigth(getActivity()) + DisplayUtil.getStatusBarHeight(getContext());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_home_action;
    }

    public class Item implements MultiItemEntity {
        private int position;
        private int type;
        private String name;
        private String desc;
        private int icon;

        public Item(int position, int type, String name, String desc, int icon) {
            this.position = position;
            this.type = type;
            this.name = name;
            this.desc = desc;
            this.icon = icon;
        }

        @Override
        public int getItemType() {
            // The returned type selects the row layout registered in ItemAdapter: 0 gives the
            // title layout and 1 the clickable entry layout.
            return type;
        }
    }

    public class ItemAdapter extends BaseMultiItemQuickAdapter<Item, BaseViewHolder> {

        public ItemAdapter(List<Item> data) {
            super(data);
            addItemType(0, R.layout.item_home_action_title);
            addItemType(1, R.layout.item_home_action_click);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, Item item) {
            // Title rows get a fixed heading text; every other view type is filled from the item's
            // name, description and icon.
            if (holder.getItemViewType() == 0) {
                holder.setText(R.id.title, "发动态");
            } else {
                holder.setText(R.id.name, item.name)
                        .setText(R.id.desc, item.desc)
                        .setImageResource(R.id.icon, item.icon);
            }
            holder.itemView.setOnClickListener(v -> {
                // Clicks on the title row do nothing, which also keeps its null name out of the
                // intent.
                if (item.type == 0) return;
                Intent intent = new Intent(getContext(), SendCommunityActivity.class);
                // The chosen entry's name reaches the new screen under the key send_obj, and the
                // dialog then closes.
                intent.putExtra("send_obj", item.name);
                startActivity(intent);
                dismiss();
            });
        }
    }
}
