// Stub replacing the lcrapiddeveloplibrary ApiSubcriber: an RxJava 1 Subscriber that turns any error
// into a NetError for onFail.
package com.xiaochao.lcrapiddeveloplibrary.net;

import rx.Subscriber;

public abstract class ApiSubcriber<T extends IModel> extends Subscriber<T> {
    protected abstract void onFail(NetError error);

    @Override
    public void onError(Throwable e) {
        onFail(e instanceof NetError ? (NetError) e : new NetError(e));
    }

    @Override
    public void onCompleted() {
    }
}
