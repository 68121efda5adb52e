/*
 * Subscribes a CommunityDetailActivity to the event bus passed to bind, and forwards each event
 * tagged "comment_count_update" to updateCommentCount on the main thread, using the event's first
 * data item as the count. The subscription lives in a CompositeDisposable, and unBind ends it by
 * clearing that container.
 */
package com.torsaria.explore.activity.community;

import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

public class CommunityDetailActivity_SUBSCRIBE_INFO implements Binder<CommunityDetailActivity>, Unbinder {

    private CompositeDisposable mCompositeDisposable;

    public CommunityDetailActivity_SUBSCRIBE_INFO() {
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void bind(final CommunityDetailActivity target, FlowableProcessor<Event> bus) {
        mCompositeDisposable.add(bus
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(Event event) throws Exception {
                        // Events with any other tag are dropped here. A null tag would throw,
                        // which ends the subscription through onError.
                        return event.getTag().equals("comment_count_update");
                    }
                })
                .subscribeWith(new ResourceSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        Object[] data = event.getData();
                        // The first data item must be an Integer; any other type throws a
                        // ClassCastException at this cast.
                        target.updateCommentCount((Integer) data[0]);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is only printed. After onError this subscriber gets no further
                        // events until bind is called again.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void unBind() {
        // clear disposes the subscriptions but keeps the container usable, so bind can add a new
        // one afterwards.
        mCompositeDisposable.clear();
    }

}
