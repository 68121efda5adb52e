/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, native code that can't run here): the result
 * callback of an SDK call. */
package com.tencent.imsdk;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
