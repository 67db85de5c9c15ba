// Stub replacing the lcrapiddeveloplibrary RxBusImpl: an event bus over an RxJava 1 Subject (nothing posts
// to it here).
package com.xiaochao.lcrapiddeveloplibrary.event;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBusImpl {
    private final Subject<IBus.IEvent, IBus.IEvent> bus = new SerializedSubject<>(PublishSubject.<IBus.IEvent>create());

    /** Events reach subscribers through toObservable; registration holds nothing. */
    public void register(Object subscriber) {
    }

    public void unregister(Object subscriber) {
    }

    public <T extends IBus.IEvent> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
