/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, native code that can't run here): told, on the
 * main thread, whenever the logged-in user's conversations change (login, logout, a message sent or
 * received, a conversation read, a message or conversation deleted). */
package com.tencent.imsdk;

public interface TIMRefreshListener {

    void onRefresh();
}
