/*
 * Subscribes CommentAllActivity to "comment_update" events on the shared processor and calls
 * toUpdate on the main thread for each one; unBind disposes the subscription.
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

public class CommentAllActivity_SUBSCRIBE_INFO implements Binder<CommentAllActivity>, Unbinder {
    /**
     * Holds the single subscription so unBind can release it; clear leaves the container usable
     * for another bind.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void bind(final CommentAllActivity target, FlowableProcessor<Event> rxEvent) {
    final CommentAllActivity targets = target;
            mCompositeDisposable.add(rxEvent
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(new Predicate<Event>() {
                @Override
                public boolean test(Event event) throws Exception {
                    return event.getTag().equals("comment_update");
                }
            }).subscribeWith(new ResourceSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                // The data is ignored; any "comment_update" post reloads the list.
                Object[] obj = event.getData();
                targets.toUpdate();
            }

            @Override
            public void onError(Throwable t) {
                // After an error this subscription stops, and later events are not delivered
                // unless bind runs again.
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
