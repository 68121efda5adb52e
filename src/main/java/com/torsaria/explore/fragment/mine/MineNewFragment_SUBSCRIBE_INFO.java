/*
 * Connects MineNewFragment to a shared event flow. bind adds three subscriptions, each keeping
 * only events with one exact tag and calling refreshView, showPoint or authCommit on the main
 * thread. All three go into one CompositeDisposable, which unBind clears.
 */
package com.torsaria.explore.fragment.mine;

import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 注册信息
 */
public class MineNewFragment_SUBSCRIBE_INFO implements Binder<MineNewFragment>, Unbinder {
    /**
     * Holds every subscription made by bind; clear disposes them but leaves the container usable
     * for a later bind.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void bind(final MineNewFragment target, FlowableProcessor<Event> flowable) {
        // 注册：edit_userinfo_succcess
        mCompositeDisposable.add(
                flowable.subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(new Predicate<Event>() {
                            @Override
                            public boolean test(Event event) throws Exception {
                                // The tag must match exactly, including the three c's in
                                // "succcess", or the event is skipped.
                                return event.getTag().equals("edit_userinfo_succcess");
                            }
                        })
                        .subscribeWith(new ResourceSubscriber<Event>() {
                            @Override
                            public void onNext(Event event) {
                                event.getData();
                                // Redraws only avatar and name from the cached user.
                                target.refreshView();
                            }

                            @Override
                            public void onError(Throwable t) {
                                // After onError this subscription is finished, so later events
                                // with this tag are no longer delivered until bind runs again.
                                t.printStackTrace();
                            }

                            @Override
                            public void onComplete() {
                            }
                        })
        );


        // 注册：message_tip
        mCompositeDisposable.add(
                flowable.subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(new Predicate<Event>() {
                            @Override
                            public boolean test(Event event) throws Exception {
                                return event.getTag().equals("message_tip");
                            }
                        })
                        .subscribeWith(new ResourceSubscriber<Event>() {
                            @Override
                            public void onNext(Event event) {
                                event.getData();
                                // Re-reads the stored red-dot flag.
                                target.showPoint();
                            }

                            @Override
                            public void onError(Throwable t) {
                                t.printStackTrace();
                            }

                            @Override
                            public void onComplete() {
                            }
                        })
        );

        // 注册：auth_commit
        mCompositeDisposable.add(
                flowable.subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(new Predicate<Event>() {
                            @Override
                            public boolean test(Event event) throws Exception {
                                return event.getTag().equals("auth_commit");
                            }
                        })
                        .subscribeWith(new ResourceSubscriber<Event>() {
                            @Override
                            public void onNext(Event event) {
                                // Refreshes the cached user so the next auth tap opens the right
                                // page.
                                target.authCommit();
                            }

                            @Override
                            public void onError(Throwable t) {
                                t.printStackTrace();
                            }

                            @Override
                            public void onComplete() {
                            }
                        })
        );
    }

    @Override
    public void unBind() {
        // Disposes all three subscriptions, so no event reaches the fragment after its view is
        // destroyed.
        mCompositeDisposable.clear();
    }
}
