/*
 * Pays a signed Alipay order for a screen: the order string from the server goes to Alipay's
 * PayTask off the main thread, and its answer comes back on the main thread as onSuccess (status
 * "9000", paid) or onError (anything else: cancelled, failed, still pending).
 */
package com.torsaria.explore.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class PayUtil {

    private static final String PAID = "9000";

    private final Activity activity;

    public PayUtil(Activity activity) {
        this.activity = activity;
    }

    public abstract void onSuccess();

    public abstract void onError();

    public void pay(String orderInfo) {
        Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (PAID.equals(result.get("resultStatus"))) {
                        onSuccess();
                    } else {
                        onError();
                    }
                }, throwable -> onError());
    }
}
