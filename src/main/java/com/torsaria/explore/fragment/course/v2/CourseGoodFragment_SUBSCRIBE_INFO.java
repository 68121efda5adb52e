/*
 * Connects a CourseGoodFragment to the shared event processor. Each "course_update" event, posted
 * by CourseFragment's pull-to-refresh, makes the grid reload from page 0 through updata on the
 * main thread. unBind disposes the subscription.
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

public class CourseGoodFragment_SUBSCRIBE_INFO implements Binder<CourseGoodFragment>, Unbinder {

    /**
     * Holds the single subscription from bind; clear disposes it without closing the container, so
     * a later bind still works.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void bind(final CourseGoodFragment target, FlowableProcessor<Event> rxBus) {
        mCompositeDisposable.add(
                rxBus
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(new Predicate<Event>() {
                            @Override
                            public boolean test(Event event) throws Exception {
                                // Other tags, such as "message_tip", are dropped here; a null tag
                                // throws and ends the subscription through onError.
                                return event.getTag().equals("course_update");
                            }
                        })
                        .subscribeWith(new ResourceSubscriber<Event>() {
                            @Override
                            public void onNext(Event event) {
                                event.getData();
                                target.updata();
                            }

                            @Override
                            public void onError(Throwable t) {
                                // A terminated subscription delivers nothing more, so later
                                // refresh events no longer reload the grid until bind is called
                                // again.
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
