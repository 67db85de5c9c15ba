// Stub replacing the lcrapiddeveloplibrary RxBusImpl: an event bus over an RxJava 1 Subject.
package com.xiaochao.lcrapiddeveloplibrary.event;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBusImpl implements IBus {
    private final Subject<IEvent, IEvent> bus = new SerializedSubject<>(PublishSubject.<IEvent>create());

    /** Events reach subscribers through toObservable; registration holds nothing. */
    @Override
    public void register(Object subscriber) {
    }

    @Override
    public void unregister(Object subscriber) {
    }

    @Override
    public void post(IEvent event) {
        bus.onNext(event);
    }

    public <T extends IEvent> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
