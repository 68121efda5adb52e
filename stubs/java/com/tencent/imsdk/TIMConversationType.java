/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, native code that can't run here): the kind of a
 * conversation, one to one (C2C) or a group. */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C,
    Group
}
