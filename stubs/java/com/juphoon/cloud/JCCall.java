// Plain stand-in for the Juphoon JC SDK's JCCall (calling service not available here): one call at a
// time is held in memory; call() reports whether it was placed, getActiveCallItem() shows it, term() ends it.
package com.juphoon.cloud;

public class JCCall {
    private JCCallItem activeCallItem;

    public JCCallItem getActiveCallItem() {
        return activeCallItem;
    }

    public void updateMediaConfig(MediaConfig config) {
    }

    /** Places a call to userId (video or audio); false when a call is already active or userId is empty. */
    public boolean call(String userId, boolean video, CallParam param) {
        if (activeCallItem != null || userId == null || userId.isEmpty()) return false;
        activeCallItem = new JCCallItem(userId, video);
        return true;
    }

    /** Ends the given call; false when it is not the active call. */
    public boolean term(JCCallItem item, int reason, String description) {
        if (item == null || item != activeCallItem) return false;
        activeCallItem = null;
        return true;
    }

    /** Media settings; nothing is sent, so none are kept. */
    public static class MediaConfig {
        public static MediaConfig generateByMode(int mode) {
            return new MediaConfig();
        }
    }

    public static class CallParam {
        public CallParam(String extraParam, String ticket) {
        }
    }
}
