/*
 * Stand-in for the com.tkk.api Rx event bus (not served here): what a generated _SUBSCRIBE_INFO class does to
 * subscribe its target to the bus.
 */
package com.tkk.api;

import com.tkk.api.entity.Event;

import io.reactivex.processors.FlowableProcessor;

public interface Binder<T> {
    void bind(T target, FlowableProcessor<Event> processor);
}
