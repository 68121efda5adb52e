/*
 * Shows need posts in rows that alternate by position between a left and a right layout, and both
 * are bound by the same code through view ids. Each row shows the need type, text, city, the first
 * image as a cover and a horizontal strip of tags made from the subject plus the labels. The
 * poster is shown as the attached company when there is one, otherwise as the user. Tapping the
 * cover opens GalleryPicActivity at image 0 with all image urls, and tapping the row opens
 * NeedDetailActivity with the need code.
 */
package com.torsaria.explore.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.cases.GalleryPicActivity;
import com.torsaria.explore.activity.need.NeedDetailActivity;
import com.torsaria.explore.adapter.needs.StyleTagAdapter;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.model.needs.NeedModel;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeNeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_1 = 0;
    private static final int TYPE_2 = 1;

    /**
     * Owned list, filled only through setList, which copies the given items into it.
     */
    private List<NeedModel> list;
    private Context context;

    public HomeNeedAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setList(List<NeedModel> needModels) {
        if (needModels == null) return;
        list.clear();
        list.addAll(needModels);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_1) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_need_left, parent, false);
            return new LeftHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_need_right, parent, false);
            return new RightHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holder types are plain wrappers, so every id looked up here must exist in both the
        // left and right layouts.
        ImageView coverImg = holder.itemView.findViewById(R.id.coverImg);
        ImageView head = holder.itemView.findViewById(R.id.head);
        TextView name = holder.itemView.findViewById(R.id.name);
        RecyclerView tagRecycler = holder.itemView.findViewById(R.id.tag_recycler);
        TextView needType = holder.itemView.findViewById(R.id.need_type);
        TextView tvContent = holder.itemView.findViewById(R.id.tv_content);
        TextView tvLocation = holder.itemView.findViewById(R.id.tv_location);

        NeedModel needModel = list.get(position);
        needType.setText(StringUtils.getNeedTypeStr(needModel.getType()));
        tvContent.setText(StringUtils.unicode2String(needModel.getWord()));
        tvLocation.setText(needModel.getCity());
        // EmptyUtils.stringsToList turns the stored image string into a url list; entry 0 is the
        // cover, and the whole list is passed to the gallery on a cover tap.
        ArrayList<String> imgUrls = EmptyUtils.stringsToList(needModel.getImgs());
        GlideApp.with(context)
                .load(imgUrls.get(0))
                .centerCrop()
                .into(coverImg);
        CompanyModel company = needModel.getCompany();
        UserEntity userSecurity = needModel.getUserSecurity();
        // With no user attached, head and name are blanked so that a recycled row does not keep
        // the previous poster.
        if (userSecurity == null) {
            head.setImageResource(0);
            name.setText("");
        } else {
            // A company, when present, replaces the user's avatar and nickname, and a VIP company
            // gets a red name instead of the default dark grey.
            if (company == null) {
                GlideApp.with(context).load(userSecurity.getUserBasic().getHeadportrait()).circleHead().into(head);
                name.setText(userSecurity.getUserBasic().getNikename());
                name.setTextColor(Color.parseColor("#333333"));
            } else {
                GlideApp.with(context).load(company.getLogo()).circleHead().into(head);
                name.setText(company.getName());
                if (StringUtils.isVip(company)) {
                    name.setTextColor(Color.parseColor("#D42020"));
                } else {
                    name.setTextColor(Color.parseColor("#333333"));
                }
            }
        }

        // The subject is always the first tag, followed by the labels. A new StyleTagAdapter and
        // layout manager are built on every bind, so no tag state carries over between rows.
        List<String> tags = new ArrayList<>();
        tags.add(needModel.getSubject());
        tags.addAll(EmptyUtils.stringsToList(needModel.getLabel()));
        StyleTagAdapter tagAdapter = new StyleTagAdapter(tags, 4);
        tagRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tagRecycler.setAdapter(tagAdapter);

        coverImg.setOnClickListener(v -> {
            Intent intent = new Intent(context, GalleryPicActivity.class);
            intent.putExtra("startPos", 0);
            intent.putStringArrayListExtra("imgUrls", imgUrls);
            context.startActivity(intent);
        });
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, NeedDetailActivity.class);
            intent.putExtra("send_obj", needModel.getCode());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions use the left layout and odd ones the right, so position 0 is left, 1 is
        // right and 2 is left again.
        return position % 2 == 0 ? TYPE_1 : TYPE_2;
    }

    class LeftHolder extends RecyclerView.ViewHolder {
        public LeftHolder(View itemView) {
            super(itemView);
        }
    }

    class RightHolder extends RecyclerView.ViewHolder {
        public RightHolder(View itemView) {
            super(itemView);
        }
    }
}
