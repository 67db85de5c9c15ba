package com.zalrevex.miwitracker.model;

/**
 * Asks for the command list of DeviceId.
 */
public class CommandListRequestModel {
    /**
     * Gson leaves Token out of the body when it is null.
     */
    public String Token;
    public int DeviceId;
}
