package com.zalrevex.miwitracker.model;

import com.xiaochao.lcrapiddeveloplibrary.net.IModel;

/**
 * Base of the reply models. The callers read State and Message themselves in onNext (0, 100, 1107,
 * 1500, 1803 and so on are all handled there), so no reply is turned into a NetError here. It has
 * no fields, because request models extend it too and every field would be sent.
 */
public class BaseModel implements IModel {

    @Override
    public boolean isNull() {
        // Every check reports no error and getErrorMsg gives null, so none of them ever stops a
        // reply.
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }
}
