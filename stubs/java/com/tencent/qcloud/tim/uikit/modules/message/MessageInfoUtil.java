/* Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, not served here): builds the messages
 * the chat sends. */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMMessage;

public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String text) {
        TIMMessage msg = new TIMMessage();
        msg.setText(text);
        return new MessageInfo(msg);
    }

    /** A custom message carrying data (the app sends JSON). */
    public static MessageInfo buildCustomMessage(String data) {
        TIMMessage msg = new TIMMessage();
        msg.setCustomData(data);
        return new MessageInfo(msg);
    }
}
