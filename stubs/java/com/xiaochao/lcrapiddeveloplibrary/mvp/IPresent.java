// Stub replacing the lcrapiddeveloplibrary MVP presenter contract: a presenter is attached to its view.
package com.xiaochao.lcrapiddeveloplibrary.mvp;

public interface IPresent<V> {
    void attachV(V view);
}
