/*
 * Connects CaseAndInspirationFragment to the shared event bus. bind adds one filtered subscription
 * for each handled tag, and unBind drops them. Both subscriptions deliver on the main thread
 * because their handlers change radio-button state.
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

public class CaseAndInspirationFragment_SUBSCRIBE_INFO implements Binder<com.torsaria.explore.fragment.cases.CaseAndInspirationFragment>, Unbinder {
  /**
   * clear disposes every subscription but leaves the container usable, so the same instance can be
   * bound again.
   */
  private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

  public void bind(final com.torsaria.explore.fragment.cases.CaseAndInspirationFragment target,
      FlowableProcessor<Event> eventBus) {
    // Each tag gets its own subscription on the same processor; an event passes only when its tag
    // equals the expected string, and its data is read but not used.
    mCompositeDisposable.add(eventBus.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).filter(
        new Predicate<Event>() {
          public boolean test(Event event) throws Exception {
            return event.getTag().equals("home_select_case");
          }
        }).subscribeWith(
        new ResourceSubscriber<Event>() {
          public void onNext(Event event) {
            event.getData();
            target.checkCase();
          }

          public void onError(Throwable t) {
            // An error ends this subscription after the trace is printed, so later events with
            // this tag are no longer delivered.
            t.printStackTrace();
          }

          public void onComplete() {
          }
        }));
    mCompositeDisposable.add(eventBus.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).filter(
        new Predicate<Event>() {
          public boolean test(Event event) throws Exception {
            return event.getTag().equals("home_select_inspiration");
          }
        }).subscribeWith(
        new ResourceSubscriber<Event>() {
          public void onNext(Event event) {
            event.getData();
            target.checkInspiration();
          }

          public void onError(Throwable t) {
            t.printStackTrace();
          }

          public void onComplete() {
          }
        }));
  }

  public void unBind() {
    mCompositeDisposable.clear();
  }
}
