/*
 * The IM conversation list of the message screen: one row per conversation with the title, the last
 * message, its time and the unread count, fed by TUIKit's ConversationProvider.
 */
package com.torsaria.explore.tim.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.explore.R;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A RecyclerView adapter over a ConversationProvider. setDataProvider attaches the provider and
 * redraws. Each bind reads the provider's list at that position and fills the title, a
 * one-character head, the last message, a time string and a capped unread badge. A row click is
 * forwarded with the conversation.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private ConversationProvider provider;
    private ConversationListLayout.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ConversationListLayout.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Registers this adapter with the provider, then redraws all rows for the new data.
     */
    public void setDataProvider(ConversationProvider provider) {
        this.provider = provider;
        provider.attachAdapter(this);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports no rows until a provider is set, so binding never runs without one.
        return provider == null ? 0 : provider.getDataSource().size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_im_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ConversationInfo info = provider.getDataSource().get(position);
        // When a conversation has no title, its id is shown instead. Either one must be non-empty,
        // because the next line takes its first character.
        String title = TextUtils.isEmpty(info.getTitle()) ? info.getId() : info.getTitle();
        holder.head.setText(title.substring(0, 1));
        holder.name.setText(title);
        // Shows the last message's extra text, or an empty line when there is no last message.
        holder.message.setText(info.getLastMessage() == null ? "" : info.getLastMessage().getExtra());
        // The last-message time is treated as seconds and multiplied by 1000 for Date's
        // milliseconds.
        Date time = new Date(info.getLastMessageTime() * 1000);
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Compares the two days as yyyyMMdd strings. A message sent at 09:30 today shows "09:30";
        // one from any earlier day shows its month and day as MM-dd.
        boolean today = day.format(time).equals(day.format(new Date()));
        holder.time.setText(new SimpleDateFormat(today ? "HH:mm" : "MM-dd", Locale.CHINA).format(time));
        if (info.getUnRead() > 0) {
            holder.unread.setVisibility(View.VISIBLE);
            // Counts above 99 show as "99+". For example, 150 unread shows "99+" and 7 shows "7".
            holder.unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
        } else {
            // The badge is hidden, not left empty, for a count of 0, so a recycled row never keeps
            // an old badge.
            holder.unread.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Passes the holder's position at click time together with the info captured at
                // bind time.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView head;
        TextView name;
        TextView message;
        TextView time;
        UnreadCountTextView unread;

        ViewHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.head);
            name = itemView.findViewById(R.id.name);
            message = itemView.findViewById(R.id.message);
            time = itemView.findViewById(R.id.time);
            unread = itemView.findViewById(R.id.unread);
        }
    }
}
