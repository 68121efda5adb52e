/*
 * Routes events from the shared FlowableProcessor to a DynamicFragment. bind subscribes on the
 * main thread, keeps only events tagged "dynamic_update" and calls updateList for each one. The
 * subscription sits in a CompositeDisposable that unBind clears, which ends delivery.
 */
package com.torsaria.explore.fragment.community;

import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

public class DynamicFragment_SUBSCRIBE_INFO implements Binder<DynamicFragment>, Unbinder {

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void bind(DynamicFragment target, FlowableProcessor<Event> mFlowable) {

        mCompositeDisposable.add(mFlowable
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(Event eventObject) throws Exception {
                        // Matching is by exact tag string only.
                        return eventObject.getTag().equals("dynamic_update");
                    }
                })
                .subscribeWith(new ResourceSubscriber<Event>() {

                    @Override
                    public void onNext(Event eventObject) {
                        // Every matching event triggers the same full reload, whatever its data.
                        eventObject.getData();
                        target.updateList();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error terminates this subscription, so later events are not delivered
                        // until bind runs again.
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void unBind() {
        // clear disposes the held subscription but keeps the container usable, so a later bind can
        // add a new one.
        mCompositeDisposable.clear();
    }
}
