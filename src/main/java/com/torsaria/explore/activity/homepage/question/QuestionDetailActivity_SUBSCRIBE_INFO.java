/*
 * Connects a QuestionDetailActivity to the shared event processor. bind subscribes on the main
 * thread, keeps events tagged answer_send_success and calls answerSuccess for each one, which
 * reloads the answer list after an answer is posted. unBind clears the CompositeDisposable, which
 * ends delivery.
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

public class QuestionDetailActivity_SUBSCRIBE_INFO implements Binder<QuestionDetailActivity>,Unbinder {


    /**
     * Keeps the subscription from bind so unBind can dispose it; after clear the container can
     * take a new one.
     */
    private CompositeDisposable mCompositeDisposable
            = new CompositeDisposable();

    @Override
    public void bind(final QuestionDetailActivity target, FlowableProcessor<Event> mEventProcessor) {
        mCompositeDisposable.add(
                mEventProcessor.subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(new Predicate<Event>() {
                            @Override
                            public boolean test(Event event) throws Exception {
                                // Only an exact match on the tag passes; every other event,
                                // including question_send_success, is dropped.
                                return event.getTag().equals("answer_send_success");
                            }
                        })
                        .subscribeWith(new ResourceSubscriber<Event>() {
                            @Override
                            public void onNext(Event event) {
                                event.getData();
                                // observeOn puts this call on the main thread, where the activity
                                // may update its views.
                                target.answerSuccess();
                            }

                            @Override
                            public void onError(Throwable t) {
                                // An error ends the subscription; the activity gets no further
                                // answer events unless bind is called again.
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
