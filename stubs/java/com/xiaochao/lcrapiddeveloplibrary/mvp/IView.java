// Stub replacing the lcrapiddeveloplibrary MVP view contract: the hooks XActivity/XFragment screens implement.
package com.xiaochao.lcrapiddeveloplibrary.mvp;

import android.os.Bundle;

public interface IView<P> {
    int getLayoutId();

    P newP();

    void initData(Bundle savedInstanceState);
}
