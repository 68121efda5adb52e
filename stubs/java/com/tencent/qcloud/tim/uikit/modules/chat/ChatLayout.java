/* Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, not served here): the chat view, a title
 * bar, the message list (MessageLayout) and an input row (text box and "发送" button). setChatInfo shows
 * the logged-in user's conversation with the peer and marks it read; while the chat is open, messages
 * from the peer are added as they arrive. Sent messages are added once the SDK accepts them. */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike TUIKit's ChatLayout, whose input row also offers voice, emoji and more actions, this
 * stub's input row has only a text box and a send button.
 */
public class ChatLayout extends LinearLayout {

    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final EditText inputText;
    private final Button sendButton;
    private ChatInfo chatInfo;
    private TIMConversation conversation;
    private final TIMMessageListener messageListener;

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout input = new LinearLayout(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        input.setPadding(padding, padding, padding, padding);
        inputText = new EditText(context);
        input.addView(inputText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setText("发送");
        input.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageListener = msgs -> {
            boolean added = false;
            for (TIMMessage msg : msgs) {
                if (chatInfo != null && !msg.isSelf() && chatInfo.getId().equals(msg.getSender())) {
                    messageLayout.addMessage(new MessageInfo(msg));
                    added = true;
                }
            }
            if (added) {
                conversation.setReadMessage();
            }
            return false;
        };
    }

    /** The default behaviour: the title bar's back closes the screen, the button sends the typed text. */
    public void initDefault() {
        titleBar.setOnLeftClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        inputText.setHint("请输入消息");
        sendButton.setOnClickListener(v -> {
            String text = inputText.getText().toString().trim();
            if (text.isEmpty()) {
                return;
            }
            inputText.setText("");
            sendMessage(MessageInfoUtil.buildTextMessage(text), false);
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.setTitle(chatInfo.getChatName());
        ConversationManagerKit.getInstance().setConversationTitle(chatInfo.getId(), chatInfo.getChatName());
        conversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        List<MessageInfo> list = new ArrayList<>();
        for (TIMMessage msg : conversation.getMessages()) {
            list.add(new MessageInfo(msg));
        }
        messageLayout.setDataSource(list);
        TIMManager.getInstance().removeMessageListener(messageListener);
        TIMManager.getInstance().addMessageListener(messageListener);
        conversation.setReadMessage();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    /** Sends info to the peer; retry resends one that is already in the list. */
    public void sendMessage(MessageInfo info, boolean retry) {
        // Unlike TUIKit, which shows a message in the list while it is sending and marks it failed
        // on error, this stub adds the message only once the send succeeds, so a failed send
        // leaves only a toast.
        conversation.sendMessage(info.getTIMMessage(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastLongMessage("发送失败：" + desc);
            }

            @Override
            public void onSuccess() {
                if (!retry) {
                    messageLayout.addMessage(info);
                }
            }
        });
    }

    /** Leaves the chat: no more messages are added. */
    public void exitChat() {
        TIMManager.getInstance().removeMessageListener(messageListener);
        AudioPlayer.getInstance().stopPlay();
        chatInfo = null;
    }
}
