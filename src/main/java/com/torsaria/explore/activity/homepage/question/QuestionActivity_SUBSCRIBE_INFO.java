/*
 * Connects a QuestionActivity to the shared event processor. bind subscribes on the main thread,
 * keeps only events tagged question_send_success and calls the activity's sendSuccess for each
 * one, so the list reloads after a question is posted. The subscription is held in a
 * CompositeDisposable that unBind clears, which stops delivery.
 */
package com.torsaria.explore.activity.homepage.question;

import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

public class QuestionActivity_SUBSCRIBE_INFO implements Binder<QuestionActivity>,Unbinder {


    /**
     * Holds the subscription made in bind. clear in unBind disposes it but leaves the container
     * usable, so a later bind can add a new one.
     */
    private CompositeDisposable mCompositeDisposable
            = new CompositeDisposable();

    @Override
    public void bind(final QuestionActivity target, FlowableProcessor<Event> mEventProcessor) {

        mCompositeDisposable.add(
                mEventProcessor.subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(new Predicate<Event>() {
                            @Override
                            public boolean test(Event event) throws Exception {
                                // Exact, case-sensitive match on the tag; every other event is
                                // dropped before onNext.
                                return event.getTag().equals("question_send_success");
                            }
                        })
                        .subscribeWith(new ResourceSubscriber<Event>() {
                            @Override
                            public void onNext(Event event) {
                                event.getData();
                                // observeOn runs this on the main thread, so the activity may
                                // update its views during the reload.
                                target.sendSuccess();
                            }

                            @Override
                            public void onError(Throwable t) {
                                // An error ends this subscription; no further events reach the
                                // activity until bind runs again.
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
