/*
 * Connects PersonInfoFragment to an event bus: bind subscribes to the given FlowableProcessor,
 * keeps only events whose tag equals auth_commit and calls the fragment's refrshView for each one
 * on the main thread, while unBind disposes every subscription added so far.
 */
package com.torsaria.explore.fragment.mine;

import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

public class PersonInfoFragment_SUBSCRIBE_INFO implements Binder<PersonInfoFragment>, Unbinder {

    /**
     * Holds each subscription made by bind; clear() in unBind disposes them but leaves the
     * container usable, so bind can be called again afterwards.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void bind(final PersonInfoFragment target, FlowableProcessor<Event> bus) {
        // Reload the user info whenever an "auth_commit" event is posted
        mCompositeDisposable.add(bus
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(Event event) throws Exception {
                        return event.getTag().equals("auth_commit");
                    }
                }).subscribeWith(new ResourceSubscriber<Event>() {

                    @Override
                    public void onNext(Event event) {
                        event.getData();
                        target.refrshView();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors are only printed; after onError the subscription is finished and
                        // no later events reach the fragment.
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void unBind() {
        mCompositeDisposable.clear();
    }
}
