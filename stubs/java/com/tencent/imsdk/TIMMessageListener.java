/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, native code that can't run here): told of the
 * messages that reach the logged-in user, on the main thread. */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {

    boolean onNewMessages(List<TIMMessage> msgs);
}
