/*
 * Subscribes one MineGoodsActivity to the shared event processor, lets through only events tagged
 * "goods_puton_or_pulloff", and calls update on the main thread for each. The subscription is kept
 * in a CompositeDisposable that unBind clears.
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

public class MineGoodsActivity_SUBSCRIBE_INFO implements Binder<MineGoodsActivity>,Unbinder
{

    /**
     * Holds the subscription made in bind until unBind disposes it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void bind(final MineGoodsActivity target, FlowableProcessor<Event> processor) {

        // Delivery on the main thread is needed because update changes the adapter and views.
        mCompositeDisposable.add(processor.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(Event event) throws Exception {
                        // Exact, case-sensitive tag match; every other event is dropped.
                        return event.getTag().equals("goods_puton_or_pulloff");
                    }
                })
                .subscribeWith(new ResourceSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        event.getData();
                        target.update();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors are only printed, and under the Rx contract the subscriber
                        // receives no further events after onError.
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    @Override
    public void unBind() {
        // clear disposes the subscription but leaves the composite usable for a later bind.
        mCompositeDisposable.clear();
    }

}
