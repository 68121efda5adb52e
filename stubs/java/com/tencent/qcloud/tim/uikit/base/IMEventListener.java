/* Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, not served here): told of the messages
 * that reach the logged-in user, while it is added with TUIKit.addIMEventListener. */
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public abstract class IMEventListener {

    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
