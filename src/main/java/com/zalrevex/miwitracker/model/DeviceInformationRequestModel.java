package com.zalrevex.miwitracker.model;

/**
 * Asks for the wearer's profile of DeviceId.
 */
public class DeviceInformationRequestModel {
    public int UserId;
    /**
     * Spelled DeviceId here but DeviceID in the profile model; Gson sends each name exactly as
     * written.
     */
    public int DeviceId;
}
