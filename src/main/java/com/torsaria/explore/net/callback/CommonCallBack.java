/*
 * Observer for the server's replies. A reply with status 200 goes to onCallBackSuccess; any other status goes
 * to onCallBackOther, which by default shows the server's message (onErrorMsg) and calls onCallBackError. A
 * failed request shows a network message and calls onCallBackError. With showLoading the loading dialog is up
 * while the request runs.
 */
package com.torsaria.explore.net.callback;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.torsaria.explore.app.JxApplication;
import com.torsaria.explore.net.HttpConfig;
import com.torsaria.explore.view.dialog.LoadingUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

// Observer of the raw CommonResult: the services also return raw Observable<CommonResult>, which
// callers subscribe with a CommonCallBack<Object>/<String>; a typed reply is a CommonResult too.
public abstract class CommonCallBack<T> implements Observer<CommonResult> {

    private Context context;
    private boolean showLoading;

    public CommonCallBack() {
    }

    public CommonCallBack(Context context) {
        this.context = context;
    }

    public CommonCallBack(boolean showLoading, Context context) {
        this.showLoading = showLoading;
        this.context = context;
    }

    public abstract void onCallBackSuccess(T data);

    /**
     * A reply whose status is not a success.
     */
    public void onCallBackOther(CommonResult result) {
        onErrorMsg(result.getMessage());
        onCallBackError();
    }

    /**
     * The request failed or the server refused it.
     */
    public void onCallBackError() {
    }

    public void onErrorMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context != null ? context : JxApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (showLoading) {
            LoadingUtil.showLoading(context);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(CommonResult result) {
        hideLoading();
        if (result.getStatus() == HttpConfig.HTTP_SUCCESS) {
            onCallBackSuccess((T) result.getData());
        } else {
            onCallBackOther(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        onErrorMsg("网络连接失败，请稍后重试");
        onCallBackError();
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    private void hideLoading() {
        if (showLoading) {
            LoadingUtil.hide();
        }
    }
}
