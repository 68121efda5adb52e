/* Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, not served here): a contact's profile
 * (nickname, remark, IM id) with "发送消息" and "删除好友". No friend list is kept here, so deleting
 * removes the user's conversation with the contact. */
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

public class FriendProfileLayout extends LinearLayout {

    public interface OnButtonClickListener {
        void onStartConversationClick(ContactItemBean info);

        void onDeleteFriendClick(String id);
    }

    private final TextView nickname;
    private final TextView remark;
    private final TextView id;
    private ContactItemBean contact;
    private OnButtonClickListener listener;

    public FriendProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        nickname = new TextView(context);
        nickname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        nickname.setTextColor(Color.parseColor("#333333"));
        addView(nickname);
        remark = new TextView(context);
        addView(remark);
        id = new TextView(context);
        addView(id);
        Button chat = new Button(context);
        chat.setText("发送消息");
        chat.setOnClickListener(v -> {
            if (listener != null && contact != null) {
                listener.onStartConversationClick(contact);
            }
        });
        addView(chat, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Button delete = new Button(context);
        delete.setText("删除好友");
        delete.setOnClickListener(v -> {
            if (contact == null) {
                return;
            }
            TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, contact.getId());
            if (listener != null) {
                listener.onDeleteFriendClick(contact.getId());
            }
        });
        addView(delete, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows data when it is a ContactItemBean. */
    public void initData(Object data) {
        // Anything but a ContactItemBean is ignored here, whereas TUIKit's initData also fills the
        // profile from a ChatInfo.
        if (!(data instanceof ContactItemBean)) {
            return;
        }
        contact = (ContactItemBean) data;
        nickname.setText(TextUtils.isEmpty(contact.getNickname()) ? contact.getId() : contact.getNickname());
        remark.setText(TextUtils.isEmpty(contact.getRemark()) ? "" : "备注：" + contact.getRemark());
        id.setText("ID：" + contact.getId());
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
}
