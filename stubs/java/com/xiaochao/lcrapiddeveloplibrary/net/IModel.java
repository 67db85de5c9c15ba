// Stub replacing the lcrapiddeveloplibrary IModel: what a response model tells XApi.getApiTransformer.
package com.xiaochao.lcrapiddeveloplibrary.net;

public interface IModel {
    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();
}
