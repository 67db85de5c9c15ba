// Plain stand-in for the Juphoon "duo" helper JCDuo (calling service not available here): every instance
// shares one JCCall, one JCClient and the video mode/angle settings, kept in memory.
package com.juphoon.cloud.duo.helper;

import com.juphoon.cloud.JCCall;
import com.juphoon.cloud.JCClient;

public class JCDuo {
    private static final JCCall call = new JCCall();
    private static final JCClient client = new JCClient(call);
    private static int videoMode, videoAngle;

    public JCCall getCall() {
        return call;
    }

    public JCClient getClient() {
        return client;
    }

    /** 1 = follow the screen rotation, 2 = fixed portrait. */
    public void setVideoMode(int mode) {
        videoMode = mode;
    }

    public int getVideoMode() {
        return videoMode;
    }

    /** Rotation of the remote video in degrees, -1 for none. */
    public void setVideoAngle(int angle) {
        videoAngle = angle;
    }

    public int getVideoAngle() {
        return videoAngle;
    }
}
