// Plain stand-in for the Juphoon "duo" helper JCDuo (calling service not available here): every instance
// shares one JCCall and one JCClient; no video is shown, so the video mode/angle settings are not kept.
package com.juphoon.cloud.duo.helper;

import com.juphoon.cloud.JCCall;
import com.juphoon.cloud.JCClient;

public class JCDuo {
    private static final JCCall call = new JCCall();
    private static final JCClient client = new JCClient(call);

    public JCCall getCall() {
        return call;
    }

    public JCClient getClient() {
        return client;
    }

    public void setVideoMode(int mode) {
    }

    public void setVideoAngle(int angle) {
    }
}
