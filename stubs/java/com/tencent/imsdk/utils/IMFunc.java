/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, native code that can't run here): device checks
 * the SDK uses to pick a vendor push channel. */
package com.tencent.imsdk.utils;

import android.os.Build;

public class IMFunc {

    public static boolean isBrandXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
