/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, native code that can't run here): what the app
 * reports when it goes to the background (the C2C unread count for the offline-push badge). */
package com.tencent.imsdk;

public class TIMBackgroundParam {

    private int c2cUnread;

    public void setC2cUnread(int c2cUnread) {
        this.c2cUnread = c2cUnread;
    }
}
