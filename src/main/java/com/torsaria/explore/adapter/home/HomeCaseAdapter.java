/*
 * Shows home-page case cards. While the list size differs from maxCount, one extra trailing "more"
 * cell is added, and it opens CaseActivity. Each case card loads a rounded cover and shows
 * subject, label and city as "#"-prefixed tags that are hidden when empty. Tapping a card opens
 * CaseDetailActivity with the case code, and tapping a tag opens CaseTagActivity with that tag's
 * text. getItemCount and getItemViewType must agree on when the extra cell exists, and
 * onCreateViewHolder and onBindViewHolder switch on the same two view types.
 */
package com.torsaria.explore.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.cases.CaseActivity;
import com.torsaria.explore.activity.cases.CaseDetailActivity;
import com.torsaria.explore.activity.cases.CaseTagActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.cases.CaseInfoModel;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.takepicture.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class HomeCaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PIC = 0;
    private static final int TYPE_ADD = 1;
    /**
     * Backing list; setList clears and refills it in place, so a list passed to the constructor is
     * the very one that gets mutated.
     */
    private List<CaseInfoModel> list;
    private Context context;
    /**
     * List size at which the trailing "more" cell is left out.
     */
    private int maxCount;

    public void setList(List<CaseInfoModel> list) {
        // A null list leaves the current contents and display untouched.
        if (list == null) return;
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public HomeCaseAdapter(Context context, List<CaseInfoModel> list, int maxCount) {
        this.context = context;
        this.list = list == null ? new ArrayList<>() : list;
        this.maxCount = maxCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_PIC: {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_case, parent, false);
                return new CaseViewHolder(inflate);
            }
            case TYPE_ADD: {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_case_more, parent, false);
                // Both layouts share one plain holder, because binding looks views up by id on
                // itemView.
                return new CaseViewHolder(inflate);
            }
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_PIC: {
                // Only TYPE_PIC positions read the list; the "more" cell sits at index
                // list.size(), which is past the last case.
                CaseInfoModel caseInfoModel = list.get(position);
                initCase(holder, caseInfoModel);
                break;
            }
            case TYPE_ADD: {
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(context, CaseActivity.class);
                    context.startActivity(intent);
                });
                break;
            }
        }
    }

    private void initCase(RecyclerView.ViewHolder holder, CaseInfoModel caseInfoModel) {
        ImageView coverImg = holder.itemView.findViewById(R.id.coverImg);
        TextView typeTag = holder.itemView.findViewById(R.id.type_tag);
        TextView styleTag = holder.itemView.findViewById(R.id.style_tag);
        TextView cityTag = holder.itemView.findViewById(R.id.city_tag);
        TextView title = holder.itemView.findViewById(R.id.title);

        GlideApp.with(context)
                .load(caseInfoModel.getIndexurl())
                .transform(GlideCircleTransform.corners(DisplayUtil.dip2px(context, 2)))
                .into(coverImg);
        title.setText(caseInfoModel.getTitle());
        if (TextUtils.isEmpty(caseInfoModel.getSubject())) {
            // Each tag's visibility is set in both branches, so a recycled card does not keep a
            // tag from the case it showed before.
            typeTag.setVisibility(View.GONE);
        } else {
            typeTag.setText("#" + caseInfoModel.getSubject());
            typeTag.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(caseInfoModel.getLabel())) {
            styleTag.setVisibility(View.GONE);
        } else {
            styleTag.setText("#" + caseInfoModel.getLabel());
            styleTag.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(caseInfoModel.getCity())) {
            cityTag.setVisibility(View.GONE);
        } else {
            cityTag.setText("#" + caseInfoModel.getCity());
            cityTag.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, CaseDetailActivity.class);
            intent.putExtra("send_obj", caseInfoModel.getCode());
            context.startActivity(intent);
        });
        // Tag listeners are attached even to hidden tags; a hidden view cannot be tapped, so only
        // visible tags can start CaseTagActivity.
        typeTag.setOnClickListener(v -> {
            Intent intent = new Intent(context, CaseTagActivity.class);
            intent.putExtra("send_obj", caseInfoModel.getSubject());
            context.startActivity(intent);
        });
        styleTag.setOnClickListener(v -> {
            Intent intent = new Intent(context, CaseTagActivity.class);
            intent.putExtra("send_obj", caseInfoModel.getLabel());
            context.startActivity(intent);
        });
        cityTag.setOnClickListener(v -> {
            Intent intent = new Intent(context, CaseTagActivity.class);
            intent.putExtra("send_obj", caseInfoModel.getCity());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // With maxCount 4, four cases give 4 items with no extra cell, while three cases give 4
        // items, the last being the "more" cell. Only exact equality removes the cell, so a list
        // longer than maxCount still gets one.
        return list.size() == maxCount ? list.size() : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Mirrors getItemCount: when the size equals maxCount every position is a case, otherwise
        // only the position just past the last case is TYPE_ADD. For example, with 2 cases
        // positions 0 and 1 are TYPE_PIC and position 2 is TYPE_ADD.
        return list.size() == maxCount ? TYPE_PIC :
                position == list.size() ? TYPE_ADD : TYPE_PIC;
    }

    class CaseViewHolder extends RecyclerView.ViewHolder {
        public CaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
