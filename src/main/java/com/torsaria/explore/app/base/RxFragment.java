/*
 * Lifecycle-aware fragment parent (RxLifecycle's bindToLifecycle) with the toast and thread helpers the app's
 * fragments share.
 */
package com.torsaria.explore.app.base;

import android.widget.Toast;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class RxFragment extends com.trello.rxlifecycle3.components.support.RxFragment {

    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public <T> ObservableTransformer<T, T> getThread() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
