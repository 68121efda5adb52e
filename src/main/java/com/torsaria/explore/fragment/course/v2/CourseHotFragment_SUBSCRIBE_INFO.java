/*
 * Connects CourseHotFragment to the shared event stream. bind subscribes to the processor on the
 * main thread, drops every event whose tag is not course_update, and calls the fragment's
 * updateInfo for each remaining event. unBind disposes what bind added.
 */
package com.torsaria.explore.fragment.course.v2;

import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

public class CourseHotFragment_SUBSCRIBE_INFO implements Binder<CourseHotFragment>, Unbinder {
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public CourseHotFragment_SUBSCRIBE_INFO() {
    }

    public void bind(final CourseHotFragment target, FlowableProcessor<Event> flowableProcessor) {
        // Both scheduling steps use the main thread, so updateInfo, which starts new requests and
        // touches adapters, runs on the UI thread.
        this.mCompositeDisposable.add(flowableProcessor.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).filter(new Predicate<Event>() {
            public boolean test(Event event) throws Exception {
                return event.getTag().equals("course_update");
            }
        }).subscribeWith(new ResourceSubscriber<Event>() {
            public void onNext(Event event) {
                event.getData();
                target.updateInfo();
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
        // be bound again.
        this.mCompositeDisposable.clear();
    }
}
