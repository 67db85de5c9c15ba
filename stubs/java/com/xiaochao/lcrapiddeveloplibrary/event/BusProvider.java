// Stub replacing the lcrapiddeveloplibrary BusProvider: the app-wide event bus.
package com.xiaochao.lcrapiddeveloplibrary.event;

public class BusProvider {
    private static final RxBusImpl BUS = new RxBusImpl();

    public static RxBusImpl getBus() {
        return BUS;
    }
}
