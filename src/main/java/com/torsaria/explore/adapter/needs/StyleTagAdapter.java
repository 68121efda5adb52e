/*
 * Shows at most maxCount tag views in a row, and turns the last slot into a more marker when there
 * are more labels than fit. getItemCount caps the count and getItemViewType picks which slot
 * becomes the marker. The create and bind methods then inflate and fill the matching layout.
 */
package com.torsaria.explore.adapter.needs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.explore.R;

import java.util.ArrayList;
import java.util.List;

public class StyleTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_LABEL=0;
    private static final int TYPE_MORE=1;
    private List<String> labels;
    private int maxCount;
    public StyleTagAdapter(List<String> labels,int maxCount) {
        // A null list is replaced by an empty one, which shows nothing.
        this.labels =labels==null?new ArrayList<>():labels;
        this.maxCount=maxCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE_LABEL:
                View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_need_label,parent,false);
                return new LabelViewHolder(view);
            case TYPE_MORE:
                View ve=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_need_label_more,parent,false);
                return new MoreViewHolder(ve);
        }
        // Only reached for a view type other than the two that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()){
            case TYPE_LABEL:
                LabelViewHolder viewHolder=(LabelViewHolder)holder;
                viewHolder.name.setText("#"+labels.get(position));
                break;
            // The more marker has no data to bind.
            case TYPE_MORE:

                break;
        }
    }



    @Override
    public int getItemCount() {
        // Caps the count at maxCount: 3 labels with maxCount 4 give 3 items, and 6 labels give 4.
        return labels.size()<maxCount?labels.size():maxCount;
    }

    @Override
    public int getItemViewType(int position) {
        // With 6 labels and maxCount 4, slot 3 becomes the marker and slots 0 to 2 show labels.
        // With exactly 4 labels, all four are shown.
        if (position==maxCount-1&&labels.size()>maxCount){
            return TYPE_MORE;
        }
        return TYPE_LABEL;
    }



    class LabelViewHolder extends RecyclerView.ViewHolder{
        TextView name;

        public LabelViewHolder(@NonNull View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
        }
    }
    class MoreViewHolder extends RecyclerView.ViewHolder{
        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
