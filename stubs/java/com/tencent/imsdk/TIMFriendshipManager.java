/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, native code that can't run here): the friendship
 * module. No friend lists or profiles are kept here, so there is nothing to set up. */
package com.tencent.imsdk;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void init() {
    }
}
