package com.zalrevex.miwitracker.model;

/**
 * One geofence: a circle of Radius metres around Latitude/Longitude, switched by InUse.
 */
public class GeoFenceModel {
    public int FenceId;
    public String Name = "";
    public double Latitude;
    public double Longitude;
    public int Radius;
    public boolean InUse;
}
