/*
 * Chat message value holding a sender name, content and an int type, with equality and hashing
 * over all three fields.
 */
package com.torsaria.explore.model.live;

public class TCChatEntity {
    private String grpSendName; //表示聊天消息的发送者
    private String content; //表示聊天消息内容
    private int type; //表示聊天消息类别
    public TCChatEntity() {
    }
    public String getSenderName() {
        // A null sender reads as an empty string, but equals and hashCode use the raw field, so a
        // message with a null sender does not equal one with an empty sender.
        return grpSendName == null ? "" : grpSendName;
    }
    public void setSenderName(String senderName) {
        this.grpSendName = senderName;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof TCChatEntity))
            return false;
        TCChatEntity entity = (TCChatEntity) obj;
        return this.getType() == entity.getType() && (grpSendName == null ? entity.grpSendName == null : grpSendName.equals(entity.grpSendName)) && (this.getContent() == null ? entity.getContent() == null : this.getContent().equals(entity.getContent()));
    }
    @Override
    public int hashCode() {
        // The hash combines the same three fields as equals; for example a null sender, null
        // content and type 2 give 31 * (31 * 0 + 0) + 2 = 2.
        return (31 * (31 * (grpSendName == null ? 0 : grpSendName.hashCode()) + (this.getContent() == null ? 0 : this.getContent().hashCode()))) + this.getType();
    }
}
