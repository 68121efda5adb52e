/*
 * Stand-in for the com.tkk.api Rx event bus (not served here). post(tag, data...) sends an Event into one
 * shared processor; bind(target) finds the target's generated <Target>_SUBSCRIBE_INFO class, which subscribes
 * the target's handlers to that processor (they deliver on the main thread); unBind(target) disposes them.
 * A target without such a class has no subscriptions.
 */
package com.tkk.api;

import com.tkk.api.entity.Event;

import java.util.IdentityHashMap;
import java.util.Map;

import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxEventProcessor {

    private static final RxEventProcessor INSTANCE = new RxEventProcessor();

    private final FlowableProcessor<Event> processor = PublishProcessor.<Event>create().toSerialized();
    private final Map<Object, Unbinder> bound = new IdentityHashMap<>();

    public static RxEventProcessor get() {
        return INSTANCE;
    }

    public void post(String tag, Object... data) {
        processor.onNext(new Event(tag, data));
    }

    @SuppressWarnings("unchecked")
    public void bind(Object target) {
        Class<?> binderClass;
        try {
            binderClass = Class.forName(target.getClass().getName() + "_SUBSCRIBE_INFO", true,
                    target.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            return;
        }
        try {
            Binder<Object> binder = (Binder<Object>) binderClass.getDeclaredConstructor().newInstance();
            synchronized (bound) {
                Unbinder old = bound.put(target, (Unbinder) binder);
                if (old != null) {
                    old.unBind();
                }
            }
            binder.bind(target, processor);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot bind " + binderClass.getName(), e);
        }
    }

    public void unBind(Object target) {
        Unbinder unbinder;
        synchronized (bound) {
            unbinder = bound.remove(target);
        }
        if (unbinder != null) {
            unbinder.unBind();
        }
    }
}
