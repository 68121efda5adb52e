/*
 * Grid of the pictures picked for a post (question, answer, need, community post), each with a
 * delete button, followed by an "add" cell while fewer than max are picked. The add cell always
 * counts as the last item (folded to no height once max are picked), so callers may announce new
 * pictures with notifyItemRangeInserted(oldSize, n) whether or not the grid became full. The add cell calls
 * OnAddPicListener.onAddClick; a picture opens LookPicActivity at its position. The adapter shows
 * the caller's own path list, so paths the caller appends show after a notify; deleting removes
 * the path from that list, and OnDeleteAfter.onEmpty runs when the last one is gone.
 * The item layout (default item_chose_pic_tip, or the one given to setLayRes) carries the ids
 * img (the picture), img_delete (delete button) and ll_add (the add cell).
 */
package com.torsaria.explore.adapter.other;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.other.LookPicActivity;
import com.torsaria.explore.app.base.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class ChosePicTipAdapter extends RecyclerView.Adapter<ChosePicTipAdapter.ViewHolder> {

    private Context context;
    private List<String> paths;
    private int max;
    private int layRes = R.layout.item_chose_pic_tip;
    private OnAddPicListener listener;
    private OnDeleteAfter onDeleteAfter;

    public ChosePicTipAdapter(Context context, List<String> paths, int max) {
        this.context = context;
        this.paths = paths;
        this.max = max;
        // pictures inserted before the add cell only move it: bind it again, so that it folds once max are picked
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemChanged(paths.size());
            }
        });
    }

    public void setLayRes(int layRes) {
        this.layRes = layRes;
    }

    public void setListener(OnAddPicListener listener) {
        this.listener = listener;
    }

    public void setOnDeleteAfter(OnDeleteAfter onDeleteAfter) {
        this.onDeleteAfter = onDeleteAfter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = position >= paths.size() && paths.size() >= max ? 0 : holder.height;
        holder.itemView.setLayoutParams(params);
        if (position >= paths.size()) {
            holder.add.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddClick();
                }
            });
            return;
        }
        holder.add.setVisibility(View.GONE);
        holder.img.setVisibility(View.VISIBLE);
        holder.delete.setVisibility(View.VISIBLE);
        GlideApp.with(context).load(paths.get(position))
                .placeholder(R.color.imgHit)
                .error(R.color.imgHit)
                .into(holder.img);
        holder.delete.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos < 0 || pos >= paths.size()) {
                return;
            }
            paths.remove(pos);
            notifyDataSetChanged();
            if (paths.isEmpty() && onDeleteAfter != null) {
                onDeleteAfter.onEmpty();
            }
        });
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, LookPicActivity.class);
            intent.putExtra("startPos", holder.getAdapterPosition());
            intent.putStringArrayListExtra("imgUrls", new ArrayList<>(paths));
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return paths.size() + 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        View delete;
        View add;
        int height;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            height = itemView.getLayoutParams().height;
            img = itemView.findViewById(R.id.img);
            delete = itemView.findViewById(R.id.img_delete);
            add = itemView.findViewById(R.id.ll_add);
        }
    }

    public interface OnAddPicListener {
        void onAddClick();
    }

    public interface OnDeleteAfter {
        void onEmpty();
    }
}
