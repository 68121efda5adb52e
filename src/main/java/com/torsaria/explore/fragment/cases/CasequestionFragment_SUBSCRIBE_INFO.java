/*
 * Subscribes a CasequestionFragment to a shared Event processor and calls its sendSuccess whenever
 * an event tagged question_send_success arrives. bind adds the subscription to a
 * CompositeDisposable and unBind clears it, so each bind should be matched by one unBind.
 */
package com.torsaria.explore.fragment.cases;

import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

public class CasequestionFragment_SUBSCRIBE_INFO implements Binder<CasequestionFragment>, Unbinder {
  private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

  @Override
  public void bind(final CasequestionFragment target, FlowableProcessor<Event> eventBus) {
    mCompositeDisposable.add(
              eventBus.subscribeOn(AndroidSchedulers.mainThread())
                      .observeOn(AndroidSchedulers.mainThread())
                      .filter(new Predicate<Event>() {
                          @Override
                          public boolean test(Event event) throws Exception {
                              return event.getTag().equals("question_send_success");
                          }
                      })
                      .subscribeWith(new ResourceSubscriber<Event>() {
                          @Override
                          public void onNext(Event event) {
                              event.getData();
                              // inner Call Method
                              target.sendSuccess();
                          }

                          // An error ends this subscription, so later events reach the fragment
                          // only after bind runs again.
                          @Override
                          public void onError(Throwable throwable) {
                              throwable.printStackTrace();
                          }

                          @Override
                          public void onComplete() {
                          }
                      })
      );
  }

  @Override
  public void unBind() {
    // clear disposes every held subscription but leaves the container usable for a later bind.
    mCompositeDisposable.clear();
  }
}
