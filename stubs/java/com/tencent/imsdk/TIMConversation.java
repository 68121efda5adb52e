/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, native code that can't run here): one of the
 * logged-in user's conversations, kept in memory with its messages (oldest first) and unread count. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private long unread;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    public List<TIMMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    public TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Sends msg to the peer; fails when no one is logged in. */
    public void sendMessage(TIMMessage msg, TIMCallBack callBack) {
        TIMManager.getInstance().send(peer, msg, callBack);
    }

    /** Marks every message of the conversation read. */
    public void setReadMessage() {
        if (unread == 0) {
            return;
        }
        unread = 0;
        TIMManager.getInstance().changed();
    }

    boolean removeMessage(TIMMessage msg) {
        boolean removed = messages.remove(msg);
        if (removed) {
            TIMManager.getInstance().changed();
        }
        return removed;
    }

    void add(TIMMessage msg, boolean unread) {
        messages.add(msg);
        if (unread) {
            this.unread++;
        }
    }
}
