/*
 * Subscribes a MainActivity to the event bus on the main thread and passes on only events tagged
 * 'exit_main', each of which calls exitMain; unBind cancels every subscription that bind added.
 */
package com.torsaria.explore.activity;

import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

public class MainActivity_SUBSCRIBE_INFO implements Binder<MainActivity>, Unbinder {
  /**
   * Collects each bind's subscription; clear disposes them but leaves the container usable for a
   * later bind.
   */
  private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

  @Override
  public void bind(final MainActivity target, FlowableProcessor<Event> mRxEventBus) {
    Disposable mDisposable = mRxEventBus.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(new Predicate<Event>() {
              @Override
              public boolean test(Event event) throws Exception {
                // A null tag makes this throw, and RxJava delivers that to onError, which ends
                // this subscription.
                return event.getTag().equals("exit_main");
              }
            })
            .subscribeWith(new ResourceSubscriber<Event>() {
                @Override
                public void onNext(Event event) {
                  Object o = event.getData();
                  target.exitMain();
                }
                @Override
                public void onError(Throwable t) {
                  // Errors are only printed, and after one no further exit events reach the
                  // activity until bind runs again.
                  t.printStackTrace();
                }
                @Override
                public void onComplete() {

                }
            });
    mCompositeDisposable.add(mDisposable);
  }

  @Override
  public void unBind() {
    mCompositeDisposable.clear();
  }
}
