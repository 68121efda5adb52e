/*
 * Connects CommentFragment to the event bus. bind subscribes to the processor on the main thread,
 * lets through only events tagged "comment_update", and calls the fragment's toUpdate for each
 * one. The subscription is held in a composite, so unBind can dispose it. An error prints its
 * stack trace and ends the subscription, after which no further updates arrive.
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

public class CommentFragment_SUBSCRIBE_INFO implements Binder<CommentFragment>, Unbinder {

    /**
     * Holds the bus subscription; clear disposes it but leaves the composite usable for a later
     * bind.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void bind(final CommentFragment target, FlowableProcessor<Event> rxRxBus) {
        mCompositeDisposable.add(rxRxBus.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(Event event) throws Exception {
                        // Only exact matches of this tag pass; the event's payload is not read.
                        return event.getTag().equals("comment_update");
                    }
                })
                .subscribeWith(new ResourceSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        event.getData();
                        
                            target.toUpdate();
                        
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Per the Reactive Streams contract, the subscription is finished after
                        // this call, so later "comment_update" events are not handled.
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void unBind() {
        // Disposes the bus subscription made in bind.
        mCompositeDisposable.clear();
    }
}
