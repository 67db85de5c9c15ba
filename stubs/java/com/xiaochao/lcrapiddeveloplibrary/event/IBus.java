// Stub replacing the lcrapiddeveloplibrary event bus contract.
package com.xiaochao.lcrapiddeveloplibrary.event;

public interface IBus {
    void register(Object subscriber);

    void unregister(Object subscriber);

    void post(IEvent event);

    interface IEvent {
        int getTag();
    }
}
