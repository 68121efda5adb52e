/*
 * Connects LoginStartActivity to the app-wide event stream. bind makes two subscriptions to the
 * given processor; each keeps only events with one tag and calls one activity method with the
 * first data item cast to String. "app_wx_login" events go to toBindWx and "app_openid" events go
 * to setOpenId, both delivered on the Android main thread. Both subscriptions sit in one
 * CompositeDisposable, so unBind cancels them together.
 */
package com.torsaria.explore.activity.login;

import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

/**
 *  LoginStartActivity 的 RxEventProcessor 事件订阅管理类
 */
public class LoginStartActivity_SUBSCRIBE_INFO implements Binder<LoginStartActivity>, Unbinder {

    /**
     * Holds both subscriptions; clear disposes them but leaves the container usable, so bind can
     * add to it again.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void bind(final LoginStartActivity target, FlowableProcessor<Event> processor) {
        // observeOn the main thread lets the handlers show dialogs, touch views and start
        // activities.
        mCompositeDisposable.add(processor.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Event>() {
                        @Override
                        public boolean test(Event event) throws Exception {
                            // Only an exact tag match passes; events with any other tag are
                            // ignored by this subscription.
                            return event.getTag().equals("app_wx_login");
                        }
                    }
                ).subscribeWith(new ResourceSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        // The authorization code is expected as the first element of the event's
                        // data array.
                        Object[] data = event.getData();
                            target.toBindWx((String)data[0]);
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );
        mCompositeDisposable.add(processor.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(Event event) throws Exception {
                        return event.getTag().equals("app_openid");
                    }
                }
                ).subscribeWith(new ResourceSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        // The open id is expected as the first data element; setOpenId then starts
                        // the open-id login request.
                        Object[] data = event.getData();
                        target.setOpenId((String)data[0]);
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );
    }

    @Override
    public void unBind() {
        // Disposes both subscriptions so no event reaches the activity after onDestroy calls this.
        mCompositeDisposable.clear();
    }
}
