/*
 * Subscribes a MineCaseActivity to the shared event stream and calls its delete method, on the
 * main thread, for each event tagged "case_delete_success". Every subscription goes into one
 * CompositeDisposable, so unBind ends them all. clear, unlike dispose, leaves the container usable
 * for a later bind.
 */
package com.torsaria.explore.activity.mine;

import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

public class MineCaseActivity_SUBSCRIBE_INFO implements Binder<MineCaseActivity>, Unbinder {
  private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

  @Override
  public void bind(MineCaseActivity target, FlowableProcessor<Event> eventProcessor) {
    mCompositeDisposable.add(eventProcessor.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
        .filter(new Predicate<Event>() {
          @Override
          public boolean test(Event aEvent) throws Exception {
            // Events with any other tag are filtered out before reaching the subscriber.
            return aEvent.getTag().equals("case_delete_success");
          }
        }).subscribeWith(new ResourceSubscriber<Event>() {
          @Override
          public void onNext(Event aEvent) {
            Object data = aEvent.getData();
            // The event payload is not passed on, because delete reloads the totals and the first
            // page from the server.
            target.delete();
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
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
