/* Stand-in for Alipay's PayTask (com.alipay.sdk.app, Alipay's client SDK, not served here): a
 * billing service that cannot be reached here, so every payment comes back unpaid, as if the user
 * cancelled it (resultStatus "6001"). Like the real call, payV2 is meant to run off the main
 * thread. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays the signed order; the answer holds resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
