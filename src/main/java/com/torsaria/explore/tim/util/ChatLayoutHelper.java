/*
 * Customises the chat view for the app: draws the phone-exchange custom messages (CustomMessage JSON)
 * as text, and on a request from the other side shows "同意" / "拒绝", which go to the ChatEventCall.
 */
package com.torsaria.explore.tim.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsaria.explore.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Registers a draw listener on the chat's message layout. For each custom message it inflates a
 * row, reads the message's custom data as CustomMessage JSON, and sets the text by type and by
 * which side sent it. Only a type 1 from the other side shows the buttons, whose clicks go to the
 * ChatEventCall.
 */
public class ChatLayoutHelper {

    public interface ChatEventCall {
        /**
         * 同意交换，phone 为对方的手机号
         */
        void sureExchangePhone(String phone);

        void refuseExchangePhone();
    }

    private final Activity activity;
    private ChatEventCall chatEventCall;

    public ChatLayoutHelper(Activity activity) {
        this.activity = activity;
    }

    public void setChatEventCall(ChatEventCall chatEventCall) {
        this.chatEventCall = chatEventCall;
    }

    public void customizeChatLayout(ChatLayout layout) {
        // Must run before custom messages are drawn; until then the chat layout does not use
        // drawCustomMessage.
        layout.getMessageLayout().setOnCustomMessageDrawListener(this::drawCustomMessage);
    }

    private void drawCustomMessage(ViewGroup parent, MessageInfo info) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_chat_custom_message, parent, false);
        TextView content = view.findViewById(R.id.content);
        View actions = view.findViewById(R.id.actions);
        CustomMessage message = new Gson().fromJson(info.getTIMMessage().getCustomData(), CustomMessage.class);
        boolean self = info.isSelf();
        // The buttons start hidden and are shown only in the type 1 branch for a message from the
        // other side.
        actions.setVisibility(View.GONE);
        switch (message.getType()) {
            case 1:
                if (self) {
                    content.setText("您已发起交换手机号请求");
                } else {
                    content.setText("对方请求与您交换手机号");
                    actions.setVisibility(View.VISIBLE);
                    view.findViewById(R.id.agree).setOnClickListener(v -> {
                        if (chatEventCall != null) {
                            // Passes the phone carried in the request, which is the asker's phone.
                            // The listener is read at click time, so a ChatEventCall set after
                            // drawing still gets the click.
                            chatEventCall.sureExchangePhone(message.getPhone());
                        }
                    });
                    view.findViewById(R.id.refuse).setOnClickListener(v -> {
                        if (chatEventCall != null) {
                            chatEventCall.refuseExchangePhone();
                        }
                    });
                }
                break;
            case 2:
                // For types 2, 100 and 3, only the text differs between the two sides and no
                // buttons are shown.
                content.setText(self ? "您已同意交换手机号" : "对方已同意交换手机号，对方手机号：" + message.getPhone());
                break;
            case 100:
                content.setText(self ? "对方手机号：" + message.getPhone() : "已与对方交换手机号");
                break;
            case 3:
                content.setText(self ? "您已拒绝交换手机号" : "对方拒绝了交换手机号");
                break;
            // Any other type is shown as a generic placeholder text.
            default:
                content.setText("[自定义消息]");
        }
        // The row is added to the parent the kit passed in; this method returns nothing.
        parent.addView(view);
    }
}
