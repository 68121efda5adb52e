/*
 * Connects PersonSettingActivity to the app event stream: bind subscribes twice to the shared
 * processor, once for events tagged app_wx_login and once for app_openid. Each subscription passes
 * the event's first data element, cast to String, to toBindWx or setOpenId. Both observe on the
 * Android main thread, so those methods may update views. unBind clears the CompositeDisposable,
 * which ends both subscriptions.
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

public class PersonSettingActivity_SUBSCRIBE_INFO implements Binder<PersonSettingActivity>, Unbinder {

    /**
     * Holds both subscriptions so unBind can dispose them together; clear leaves the container
     * usable for a later bind.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void bind(PersonSettingActivity target, FlowableProcessor<Event> mNotifier) {

        mCompositeDisposable.add(mNotifier
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(new Predicate<Event>() {
                @Override
                public boolean test(Event it) throws Exception {
                    return it.getTag().equals("app_wx_login");
                }
            })
            .subscribeWith(new ResourceSubscriber<Event>() {
                @Override
                public void onNext(Event event) {
                    // The first data element must be a String, or the cast fails.
                    Object[] args = event.getData();
                    target.toBindWx((String)args[0]);
                }

                @Override
                public void onError(Throwable e) {
                    // An error terminates this subscription, so later app_wx_login events are not
                    // delivered until bind runs again.
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {

                }
            }));

        mCompositeDisposable.add(mNotifier
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(new Predicate<Event>() {
                @Override
                public boolean test(Event it) throws Exception {
                    return it.getTag().equals("app_openid");
                }
            })
            .subscribeWith(new ResourceSubscriber<Event>() {
                @Override
                public void onNext(Event event) {
                    Object[] args = event.getData();
                    target.setOpenId((String)args[0]);
                }

                @Override
                public void onError(Throwable e) {
                    // As above, an error ends delivery of app_openid events until the next bind.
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
