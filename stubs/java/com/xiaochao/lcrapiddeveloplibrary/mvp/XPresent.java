// Stub replacing the lcrapiddeveloplibrary base presenter: holds the view it was attached to.
package com.xiaochao.lcrapiddeveloplibrary.mvp;

public class XPresent<V extends IView> implements IPresent<V> {
    private V v;

    @Override
    public void attachV(V view) {
        v = view;
    }

    protected V getV() {
        return v;
    }
}
