// Plain stand-in for the Juphoon JC SDK's JCCallItem: what a call placed through JCCall.call was given.
package com.juphoon.cloud;

public class JCCallItem {
    private final String userId, extraParam, ticket;
    private final boolean video;
    private final JCCall.MediaConfig mediaConfig;

    JCCallItem(String userId, boolean video, String extraParam, String ticket, JCCall.MediaConfig mediaConfig) {
        this.userId = userId;
        this.video = video;
        this.extraParam = extraParam;
        this.ticket = ticket;
        this.mediaConfig = mediaConfig;
    }

    public String getUserId() {
        return userId;
    }

    public boolean getVideo() {
        return video;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public String getTicket() {
        return ticket;
    }

    public JCCall.MediaConfig getMediaConfig() {
        return mediaConfig;
    }
}
