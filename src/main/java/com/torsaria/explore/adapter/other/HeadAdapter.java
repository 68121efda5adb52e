/*
 * Shows up to four user avatars from a list of user beans, one item_need_head row each.
 * getItemCount caps the row count, onBindViewHolder loads each avatar through GlideApp with
 * circleHead and zeroes the first row's margins, and ViewHolder caches the two views that binding
 * touches.
 */
package com.torsaria.explore.adapter.other;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.UserEntity;

import java.util.List;

public class HeadAdapter extends RecyclerView.Adapter<HeadAdapter.ViewHolder> {

    private Context context;
    private List<UserEntity.UserBasicBean> list;

    public HeadAdapter(Context context, List<UserEntity.UserBasicBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_need_head, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserEntity.UserBasicBean userBasicBean = list.get(position);
        // An empty or null avatar URL cancels any pending Glide load on the view and clears its
        // image, then returns before the margin step.
        if (TextUtils.isEmpty(userBasicBean.getHeadportrait())) {
            GlideApp.with(context).clear(holder.head);
            holder.head.setImageDrawable(null);
            return;
        }
        GlideApp.with(context)
                .load(userBasicBean.getHeadportrait())
                .circleHead()
                .into(holder.head);

        // Only the first row loses its layout margins; later rows keep the ones from the inflated
        // layout.
        if (position == 0) {
            setMargins(holder.linearLayout, 0, 0, 0, 0);
        }

    }

    public void setMargins(View v, int l, int t, int r, int b) {
        // Does nothing unless the view's params support margins; requestLayout is needed because
        // editing the params in place does not start a new layout pass.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at four: null or empty gives 0, three users give 3, seven give 4, so
        // entries past index 3 are never bound.
        return (list == null || list.size() < 1) ? 0 : list.size() > 4 ? 4 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linearLayout;
        ImageView head;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.item);
            head = itemView.findViewById(R.id.head);
        }
    }
}
