/*
 * Shows at most maxCount label chips in a row, and replaces the last visible slot with a "more"
 * indicator when there are more labels than fit. getItemCount caps the count, getItemViewType
 * picks each slot's type, and onCreateViewHolder inflates the matching layout. Only label slots
 * receive text when bound.
 */
package com.torsaria.explore.adapter.homepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.explore.R;

import java.util.ArrayList;
import java.util.List;

public class BrandLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_LABEL = 0;
    private static final int TYPE_MORE = 1;
    private List<String> labels;
    private int maxCount;

    public BrandLabelAdapter(List<String> labels,int maxCount){
        // A null list becomes an empty one, so size() calls work and zero labels yield zero items.
        if(labels ==null){
            labels = new ArrayList<>();
        }
        this.labels = labels ;
        this.maxCount = maxCount;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType){
            case TYPE_LABEL:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_brand_label, parent, false);
                return new LabelViewHolder(view);
            case TYPE_MORE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_brand_label_more, parent, false);
                return new MoreViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The "more" cell has nothing to bind; its icon comes from its layout.
        if (holder.getItemViewType() ==TYPE_LABEL){
            LabelViewHolder labelHolder = (LabelViewHolder) holder;
            labelHolder.name.setText(labels.get(position));
        }
    }

    @Override
    public int getItemCount() {
        int wordCount = labels.size();
        // The count is min(size, maxCount): with maxCount 4, two labels give 2 items and seven
        // labels give 4.
        return wordCount < maxCount ? labels.size() : maxCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The last slot becomes TYPE_MORE only when labels overflow. With maxCount 4 and six
        // labels, positions 0–2 show labels and position 3 shows the indicator. Exactly four
        // labels show all four.
        if (position == maxCount - 1 && labels.size() > maxCount){
            return TYPE_MORE;
        }else {
            return TYPE_LABEL;
        }
    }

    class LabelViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public LabelViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MoreViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_label_more);
        }
    }
}
