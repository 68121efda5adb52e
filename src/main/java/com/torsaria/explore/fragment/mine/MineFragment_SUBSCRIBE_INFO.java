/*
 * Connects MineFragment to the event processor. bind subscribes on the main thread, keeps only
 * events tagged edit_userinfo_succcess, and calls target.editSuccess for each; unBind disposes
 * that subscription.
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

public class MineFragment_SUBSCRIBE_INFO implements Binder<MineFragment>,Unbinder{
	private CompositeDisposable mCompositeDisposable;

	public MineFragment_SUBSCRIBE_INFO(){
		mCompositeDisposable=new CompositeDisposable();
	}

	@Override
	public void bind(final MineFragment target,FlowableProcessor<Event> processor){
		mCompositeDisposable.add(processor
		.subscribeOn(AndroidSchedulers.mainThread())
		.observeOn(AndroidSchedulers.mainThread())
		.filter(new Predicate<Event>(){
			@Override
			public boolean test(Event o) throws Exception{
				String tag = o.getTag();
				// Exact, case-sensitive match; a null tag would throw here and end the
				// subscription through onError.
				return tag.equals("edit_userinfo_succcess");
			}
		})
		.subscribeWith(new ResourceSubscriber<Event>(){
			@Override
			public void onNext(Event o){
				o.getData();
				target.editSuccess();
			}

			@Override
			public void onError(Throwable t){
				t.printStackTrace();
			}

			@Override
			public void onComplete(){
			}
		}));
	}

	@Override
	public void unBind(){
		// clear disposes the subscription but leaves the container usable, so bind can be called
		// again.
		mCompositeDisposable.clear();
	}
}
