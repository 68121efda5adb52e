/* Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, not served here): the kit's view of one
 * IM message (text or custom), as the chat and the conversation list show it. */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMMessage;

public class MessageInfo {

    public static final int MSG_TYPE_TEXT = 0x00;
    public static final int MSG_TYPE_CUSTOM = 0x80;

    private final TIMMessage timMessage;

    public MessageInfo(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public int getMsgType() {
        return timMessage.isCustom() ? MSG_TYPE_CUSTOM : MSG_TYPE_TEXT;
    }

    /** The text, or "[自定义消息]" for a custom message. */
    public String getExtra() {
        return timMessage.isCustom() ? "[自定义消息]" : timMessage.getText();
    }

    public String getFromUser() {
        return timMessage.getSender();
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    /** Seconds since the epoch. */
    public long getMsgTime() {
        return timMessage.timestamp();
    }
}
