/*
 * Connects a MessageFragment to a shared event stream. bind subscribes on the main thread, passes
 * only events whose tag equals "update_message", and calls loadNotice on the target for each one.
 * The subscription is held in mCompositeDisposable until unBind clears it.
 */
package com.torsaria.explore.fragment.message;

import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

public class MessageFragment_SUBSCRIBE_INFO implements Binder<MessageFragment>, Unbinder {

    /**
     * clear disposes every held subscription but leaves the container usable, so a later bind can
     * add a new one.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public MessageFragment_SUBSCRIBE_INFO() {
    }

    @Override
    public void bind(final MessageFragment target, FlowableProcessor<Event> processor) {


        // Delivery is moved to the main thread because loadNotice updates views.
        mCompositeDisposable.add(processor.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(Event event) throws Exception {
                        // Tags are compared exactly and case-sensitively; the call on getTag
                        // expects a non-null tag.
                        return event.getTag().equals("update_message");
                    }
                })
                .subscribeWith(new ResourceSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                         // The event's data is read but not used; only the tag decides whether the
                         // notices reload.
                         event.getData();
                         target.loadNotice();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors are only printed. Once onError runs the subscription has ended,
                        // so later events reach the fragment only after a new bind.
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
