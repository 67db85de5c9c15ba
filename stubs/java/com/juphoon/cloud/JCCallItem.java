// Plain stand-in for the Juphoon JC SDK's JCCallItem: the user and kind (video or audio) of a call placed
// through JCCall.call.
package com.juphoon.cloud;

public class JCCallItem {
    private final String userId;
    private final boolean video;

    JCCallItem(String userId, boolean video) {
        this.userId = userId;
        this.video = video;
    }

    public String getUserId() {
        return userId;
    }

    public boolean getVideo() {
        return video;
    }
}
