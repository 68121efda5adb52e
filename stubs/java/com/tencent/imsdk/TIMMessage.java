/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, native code that can't run here): one C2C message,
 * either text or custom data (the app's JSON). Sender, receiver, time and sequence are filled in when
 * it is sent (TIMConversation.sendMessage) or delivered by the stand-in server (TIMManager.deliver). */
package com.tencent.imsdk;

import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {

    private static final AtomicLong SEQ = new AtomicLong();

    private String text;
    private String customData;
    private String sender;
    private String senderNickname;
    private String receiver;
    private long time;
    private long seq;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public String getCustomData() {
        return customData;
    }

    public boolean isCustom() {
        return customData != null;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public void setSenderNickname(String senderNickname) {
        this.senderNickname = senderNickname;
    }

    /** Seconds since the epoch at which the message was sent. */
    public long timestamp() {
        return time;
    }

    /** Order in which the messages of this process were sent. */
    public long getSeq() {
        return seq;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(TIMManager.getInstance().getLoginUser());
    }

    /** The logged-in user's conversation this message belongs to. */
    public TIMConversation getConversation() {
        return TIMManager.getInstance().getConversation(TIMConversationType.C2C, isSelf() ? receiver : sender);
    }

    /** Deletes the message from the logged-in user's conversation. */
    public boolean remove() {
        return getConversation().removeMessage(this);
    }

    void stamp(String sender, String receiver) {
        this.sender = sender;
        this.receiver = receiver;
        this.time = System.currentTimeMillis() / 1000;
        this.seq = SEQ.incrementAndGet();
    }
}
