/*
 * Delivers bus events tagged "case_send_success" to a WriteCaseActivity. bind subscribes to the
 * shared FlowableProcessor on the main thread, keeps only events with that tag, and calls
 * sendSuccess for each match. The subscription is held in a CompositeDisposable so that unBind can
 * cancel it.
 */
package com.torsaria.explore.activity.cases;

import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

public class WriteCaseActivity_SUBSCRIBE_INFO implements Binder<WriteCaseActivity>, Unbinder {
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void bind(WriteCaseActivity subscriber, FlowableProcessor<Event> bus) {

        mCompositeDisposable.add(bus.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).filter(new Predicate<Event>() {
                    @Override
                    public boolean test(Event event) throws Exception {
                        // getTag() is dereferenced here, so each event on the bus must carry a
                        // non-null tag.
                        return event.getTag().equals("case_send_success");
                    }
                })
                .subscribeWith(new ResourceSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        event.getData();
                        // This runs on the main thread because of observeOn, so the activity can
                        // be touched here.
                        subscriber.sendSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error ends this subscription, and no later events arrive until bind
                        // runs again.
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void unBind() {
        // clear() disposes the subscription but leaves the container usable, so bind can be called
        // again on the same instance.
        mCompositeDisposable.clear();
    }
}
