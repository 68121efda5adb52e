/*
 * Connects AudioAndVideoActivity to the shared event processor. bind registers four tag-filtered
 * subscriptions that call methods on the activity, and unBind disposes them all at once. Every
 * subscription delivers on the Android main thread, so handlers may touch views even when the
 * event was posted from a timer thread such as ProgressPositionTask. A "paysuccess" event matches
 * two of the subscriptions, so it triggers both paySuccess and shbPaySuccess. bind must run before
 * events are expected, and unBind when the activity goes away.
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

public class AudioAndVideoActivity_SUBSCRIBE_INFO implements Binder<AudioAndVideoActivity>, Unbinder {
    /**
     * Holds every subscription made by bind so unBind can release them together; clear leaves the
     * container usable for a later bind.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void bind(final AudioAndVideoActivity target, FlowableProcessor<Event> rxEvent) {
    final AudioAndVideoActivity targets = target;
            mCompositeDisposable.add(rxEvent
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(new Predicate<Event>() {
                @Override
                public boolean test(Event event) throws Exception {
                    // Matches the tag posted by ProgressPositionTask; the comparison is exact and
                    // case-sensitive.
                    return event.getTag().equals("progress_position");
                }
            }).subscribeWith(new ResourceSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                Object[] obj = event.getData();
                // The first data element must be an Integer; ProgressPositionTask posts the int
                // position, which is boxed to Integer, so the cast holds for its events.
                targets.proPosition((Integer) obj[0]);
            }

            @Override
            public void onError(Throwable t) {
                // An error is only printed; after it this subscription receives no more events.
                t.printStackTrace();
            }

            @Override
            public void onComplete() {


            }
        }));
            final AudioAndVideoActivity targets2 = target;
            mCompositeDisposable.add(rxEvent
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(new Predicate<Event>() {
                @Override
                public boolean test(Event event) throws Exception {
                    return event.getTag().equals("paysuccess");
                }
            }).subscribeWith(new ResourceSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                Object[] obj = event.getData();
                // The event data is read but not used; only the tag matters here.
                targets2.paySuccess();
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onComplete() {


            }
        }));
            final AudioAndVideoActivity targets3 = target;
            mCompositeDisposable.add(rxEvent
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(new Predicate<Event>() {
                @Override
                public boolean test(Event event) throws Exception {
                    return event.getTag().equals("payerror");
                }
            }).subscribeWith(new ResourceSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                Object[] obj = event.getData();
                targets3.payError();
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onComplete() {


            }
        }));
            final AudioAndVideoActivity targets4 = target;
            mCompositeDisposable.add(rxEvent
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(new Predicate<Event>() {
                @Override
                public boolean test(Event event) throws Exception {
                    return event.getTag().equals("paysuccess");
                }
            }).subscribeWith(new ResourceSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                Object[] obj = event.getData();
                // Same "paysuccess" tag as the paySuccess subscription above, but this handler
                // casts the first data element to String, so a "paysuccess" post needs a String as
                // its first argument to reach shbPaySuccess.
                targets4.shbPaySuccess((String) obj[0]);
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
            // Disposes all four subscriptions and empties the container, so the activity stops
            // receiving these events.
            mCompositeDisposable.clear();
        }
    }
