/* Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, not served here): shows a toast from any
 * thread. */
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {

    public static void toastLongMessage(String message) {
        Runnable show = () -> Toast.makeText(TUIKit.getAppContext(), message, Toast.LENGTH_LONG).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
