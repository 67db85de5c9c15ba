// Stub replacing the lcrapiddeveloplibrary event bus contract: the event type.
package com.xiaochao.lcrapiddeveloplibrary.event;

public interface IBus {
    interface IEvent {
        int getTag();
    }
}
