// Stub replacing the lcrapiddeveloplibrary NetError: the failure an ApiSubcriber receives.
package com.xiaochao.lcrapiddeveloplibrary.net;

public class NetError extends Exception {
    public NetError(String message) {
        super(message);
    }

    public NetError(Throwable cause) {
        super(cause);
    }
}
