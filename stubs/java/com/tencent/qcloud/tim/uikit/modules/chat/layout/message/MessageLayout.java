/* Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, not served here): the chat's message
 * list. Adapter position 0 is a header row, so a message's position is its index + 1 (the callers
 * pass position - 1 back to showItemPopMenu). Each row has the time, a letter avatar and a bubble,
 * the logged-in user's on the right; a custom message's bubble is filled by the custom draw listener. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds every row in code, with no per-type holders: any message that is not custom, or a custom
 * one while no draw listener is set, shows only its getExtra text in a plain bubble, whereas
 * TUIKit gives images, voice, video and files their own views.
 */
public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    /** Fills parent (an empty bubble) with the view of a custom message. */
    public interface OnCustomMessageDrawListener {
        void onDraw(ViewGroup parent, MessageInfo info);
    }

    private final List<MessageInfo> messages = new ArrayList<>();
    private final Adapter<ViewHolder> adapter = new MessageAdapter();
    private OnItemClickListener onItemClickListener;
    private OnCustomMessageDrawListener onCustomMessageDrawListener;

    public MessageLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnCustomMessageDrawListener(OnCustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
        adapter.notifyDataSetChanged();
    }

    public void setDataSource(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        adapter.notifyDataSetChanged();
        scrollToPosition(messages.size());
    }

    public void addMessage(MessageInfo info) {
        messages.add(info);
        adapter.notifyItemInserted(messages.size());
        scrollToPosition(messages.size());
    }

    /** The long-press menu of the message at index: copy (text only) and delete. */
    public void showItemPopMenu(int index, MessageInfo info, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        if (info.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            menu.getMenu().add(0, 1, 0, "复制");
        }
        // Only copy and delete are offered, even on the user's own messages, where TUIKit also
        // offers 撤回 to recall them.
        menu.getMenu().add(0, 2, 1, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", info.getExtra()));
            } else {
                info.getTIMMessage().remove();
                messages.remove(index);
                adapter.notifyItemRemoved(index + 1);
            }
            return true;
        });
        menu.show();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class MessageAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return messages.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View header = new View(parent.getContext());
                header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp(8)));
                return new ViewHolder(header) {
                };
            }
            return new Row(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (holder instanceof Row) {
                ((Row) holder).bind(messages.get(position - 1));
            }
        }
    }

    private class Row extends ViewHolder {

        private final TextView time;
        private final LinearLayout line;
        private final TextView icon;
        private final FrameLayout bubble;

        Row(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            root.setPadding(dp(12), dp(6), dp(12), dp(6));
            time = new TextView(context);
            time.setTextColor(Color.parseColor("#999999"));
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            time.setGravity(Gravity.CENTER);
            root.addView(time, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            icon = new TextView(context);
            icon.setGravity(Gravity.CENTER);
            icon.setTextColor(Color.WHITE);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.parseColor("#9AA3AD"));
            icon.setBackground(circle);
            bubble = new FrameLayout(context);
            bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
        }

        void bind(MessageInfo info) {
            boolean self = info.isSelf();
            time.setText(DateFormat.format("MM-dd HH:mm", info.getMsgTime() * 1000));
            String from = info.getFromUser();
            icon.setText(self ? "我" : TextUtils.isEmpty(from) ? "" : from.substring(0, 1));
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp(6));
            shape.setColor(Color.parseColor(self ? "#CFE3FC" : "#F0F0F0"));
            bubble.setBackground(shape);
            bubble.removeAllViews();
            if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && onCustomMessageDrawListener != null) {
                onCustomMessageDrawListener.onDraw(bubble, info);
            } else {
                TextView text = new TextView(bubble.getContext());
                text.setText(info.getExtra());
                text.setMaxWidth(dp(240));
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                text.setTextColor(Color.parseColor("#333333"));
                bubble.addView(text);
            }
            line.removeAllViews();
            line.setGravity(self ? Gravity.END : Gravity.START);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(40), dp(40));
            LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            bubbleParams.leftMargin = dp(8);
            bubbleParams.rightMargin = dp(8);
            if (self) {
                line.addView(bubble, bubbleParams);
                line.addView(icon, iconParams);
            } else {
                line.addView(icon, iconParams);
                line.addView(bubble, bubbleParams);
            }
            icon.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconClick(v, getAdapterPosition(), info);
                }
            });
            bubble.setOnLongClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, getAdapterPosition(), info);
                }
                return true;
            });
        }
    }
}
