/*
 * Connects HomePageFragment to the shared event stream. bind subscribes to the processor on the
 * main thread, drops every event whose tag is not message_tip, and calls showPoint for each
 * remaining event so the red dot re-reads its stored flag. unBind disposes what bind added.
 */
package com.torsaria.explore.fragment.homepage;

import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

public class HomePageFragment_SUBSCRIBE_INFO implements Binder<HomePageFragment>, Unbinder {
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public HomePageFragment_SUBSCRIBE_INFO() {
    }

    public void bind(final HomePageFragment target, FlowableProcessor<Event> flowableProcessor) {
        // Both scheduling steps use the main thread, so showPoint can change the dot's visibility
        // directly.
        this.mCompositeDisposable.add(flowableProcessor.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).filter(new Predicate<Event>() {
            public boolean test(Event event) throws Exception {
                return event.getTag().equals("message_tip");
            }
        }).subscribeWith(new ResourceSubscriber<Event>() {
            public void onNext(Event event) {
                event.getData();
                target.showPoint();
            }

            // Under the reactive-streams contract an error ends this subscription, so no later
            // events arrive until bind runs again.
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }

            public void onComplete() {
            }
        }));
    }

    public void unBind() {
        // clear disposes the subscription but keeps the container usable, so the same instance can
        // be bound again when the view is recreated.
        this.mCompositeDisposable.clear();
    }
}
