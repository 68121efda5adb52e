/*
 * Subscribes a NeedDetailActivity to the shared event processor. Only events tagged
 * "comment_count_update" pass the filter; for each one, the first data element is cast to Integer
 * and passed to updateCommentCount on the main thread. Subscriptions are collected so unBind can
 * dispose of them together.
 */
package com.torsaria.explore.activity.need;

import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

public class NeedDetailActivity_SUBSCRIBE_INFO implements Binder<NeedDetailActivity>, Unbinder {

  private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

  @Override
  public void bind(final NeedDetailActivity target, FlowableProcessor<Event> flowableProcessor) {

    mCompositeDisposable.add(
        flowableProcessor
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(new Predicate<Event>() {
              @Override
              public boolean test(Event event) throws Exception {
                return event.getTag().equals("comment_count_update");
              }
            })
            .subscribeWith(new ResourceSubscriber<Event>() {
              @Override
              public void onNext(Event event) {
                // The event data must hold an Integer as its first element; a missing element or a
                // value of another type throws inside onNext.
                Object[] objs = event.getData();
                target.updateCommentCount(((Integer) objs[0]));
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
    // clear disposes every subscription but keeps the container usable, so bind can be called
    // again later.
    mCompositeDisposable.clear();
  }
}
