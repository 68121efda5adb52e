/*
 * Connects a StudyFragment to the shared event processor. bind subscribes on the main thread,
 * keeps only events tagged "message_tip" and calls the fragment's showPoint for each one, and
 * unBind disposes that subscription.
 */
package com.torsaria.explore.fragment.course;

import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

public class StudyFragment_SUBSCRIBE_INFO implements Binder<StudyFragment>, Unbinder {

    /**
     * Holds every subscription made by bind; clear disposes them but leaves the container usable,
     * so bind can run again after unBind.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void bind(final StudyFragment target, FlowableProcessor<Event> rxBus) {
        mCompositeDisposable.add(
                rxBus
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(new Predicate<Event>() {
                            @Override
                            public boolean test(Event event) throws Exception {
                                // Compares with equals on getTag(), so every event on the bus must
                                // carry a non-null tag; a throw here ends the subscription through
                                // onError.
                                return event.getTag().equals("message_tip");
                            }
                        })
                        .subscribeWith(new ResourceSubscriber<Event>() {
                            @Override
                            public void onNext(Event event) {
                                event.getData();
                                target.showPoint();
                            }

                            @Override
                            public void onError(Throwable t) {
                                // After onError the subscription is finished, so no further events
                                // reach the fragment until bind is called again.
                                t.printStackTrace();
                            }

                            @Override
                            public void onComplete() {
                            }
                        })
        );
    }

    public void unBind() {
        mCompositeDisposable.clear();
    }
}
