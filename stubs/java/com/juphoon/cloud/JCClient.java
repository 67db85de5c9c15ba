// Plain stand-in for the Juphoon JC SDK's JCClient: logging out ends the client's active call.
package com.juphoon.cloud;

public class JCClient {
    private final JCCall call;

    public JCClient(JCCall call) {
        this.call = call;
    }

    public boolean logout() {
        call.term(call.getActiveCallItem(), 0, "logout");
        return true;
    }
}
