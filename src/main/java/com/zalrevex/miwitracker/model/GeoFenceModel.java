package com.zalrevex.miwitracker.model;

/**
 * One geofence: its name, Radius in metres and InUse switch.
 */
public class GeoFenceModel {
    public int FenceId;
    /**
     * Starts empty, so a fence without a name shows blank text rather than null.
     */
    public String Name = "";
    public int Radius;
    public boolean InUse;
}
