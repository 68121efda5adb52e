/*
 * Links a CourseGroupActivity to an event stream. bind adds two subscriptions that both let
 * through only events tagged "paysuccess" and deliver them on the Android main thread. For each
 * such event, the first calls paySuccess and the second calls shbPaySuccess with the event's first
 * data element cast to String, so both methods run. Both subscriptions are held in one
 * CompositeDisposable, which unBind clears.
 */
package com.torsaria.explore.activity.course;

import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

public class CourseGroupActivity_SUBSCRIBE_INFO implements Binder<CourseGroupActivity>,Unbinder{

    /**
     * Holds both subscriptions; clear disposes them but leaves the container usable if bind is
     * called again.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void bind(final CourseGroupActivity target,FlowableProcessor<Event> flowableProcessor) {

        mCompositeDisposable.add(flowableProcessor
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(Event event) throws Exception {
                        return event.getTag().equals("paysuccess");
                    }
                })
                .subscribeWith(new ResourceSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        event.getData();
                        target.paySuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors are only printed; the subscription then ends and receives no
                        // later events.
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }

                }));


        mCompositeDisposable.add(flowableProcessor
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(Event event) throws Exception {
                        return event.getTag().equals("paysuccess");
                    }
                })
                .subscribeWith(new ResourceSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        Object[] data = event.getData();
                        // Each "paysuccess" event must carry at least one data element, and the
                        // first one must be a String.
                        target.shbPaySuccess((String) data[0]);
                    }

                    @Override
                    public void onError(Throwable t) {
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
