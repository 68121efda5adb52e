/* Stand-in for MobPush (com.mob.pushsdk, not served here): a custom (in-app, not shown) push message. */
package com.mob.pushsdk;

public class MobPushCustomMessage {

    private final String content;

    public MobPushCustomMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "MobPushCustomMessage{content='" + content + "'}";
    }
}
