/*
 * Subscribes ReplyActivity to "reply_list_update" (a reply was sent), which reloads its list.
 */
package com.torsaria.explore.activity.community;

import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Keeps the one subscription made by bind so that unBind can dispose it; clear() leaves the
 * container usable, so the same instance can be bound again later.
 */
public class ReplyActivity_SUBSCRIBE_INFO implements Binder<ReplyActivity>, Unbinder {

    private CompositeDisposable mCompositeDisposable;

    public ReplyActivity_SUBSCRIBE_INFO() {
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void bind(final ReplyActivity target, FlowableProcessor<Event> bus) {
        // Both schedulers are the main thread, so updateList always runs on the UI thread,
        // whichever thread posts the event to the bus.
        mCompositeDisposable.add(bus
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(Event event) throws Exception {
                        // An exact, case-sensitive tag match; every other event on the shared bus
                        // is dropped before it reaches the activity.
                        return event.getTag().equals("reply_list_update");
                    }
                })
                .subscribeWith(new ResourceSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        target.updateList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error terminates this subscriber, so later events stop reaching the
                        // activity until bind is called again.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void unBind() {
        // Disposing removes the subscriber from the bus, so the bus no longer keeps the activity
        // reachable through the captured target.
        mCompositeDisposable.clear();
    }

}
