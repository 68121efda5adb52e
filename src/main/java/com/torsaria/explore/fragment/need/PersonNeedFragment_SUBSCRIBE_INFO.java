/*
 * Subscribes PersonNeedFragment to "need_list_update" (a need was posted or removed), which reloads its list.
 */
package com.torsaria.explore.fragment.need;

import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Both interfaces share one CompositeDisposable: bind adds a subscription that feeds the fragment,
 * and unBind disposes whatever bind added.
 */
public class PersonNeedFragment_SUBSCRIBE_INFO implements Binder<PersonNeedFragment>, Unbinder {
    /**
     * clear() disposes the held subscriptions but leaves the container usable, so bind can be
     * called again after unBind.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void bind(PersonNeedFragment target, FlowableProcessor<Event> processor) {
        // subscribeOn and observeOn both use the Android main thread, so updateList runs on the UI
        // thread. The returned subscriber goes into the container so unBind can cancel it.
        mCompositeDisposable.add(processor.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).filter(new Predicate<Event>() {
            @Override
            public boolean test(Event event) throws Exception {
                // Only an exact, case-sensitive tag match passes; events with any other tag on the
                // shared processor are dropped before onNext.
                return event.getTag().equals("need_list_update");
            }
        }).subscribeWith(new ResourceSubscriber<Event>() {
            @Override
            public void onNext(Event message) {
                message.getData();
                // Every matching event triggers a full reload; nothing from the event is handed to
                // the fragment.
                target.updateList();
            }

            @Override
            public void onError(Throwable throwable) {
                // After onError the stream is finished, so later events do not reach the fragment
                // until bind runs again.
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    @Override
    public void unBind() {
        // Disposing drops the subscriber, which holds a reference to the fragment.
        mCompositeDisposable.clear();
    }
}
