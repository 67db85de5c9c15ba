/*
 * Reply holding a device's geofences.
 */
package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The geofences of one device.
 */
public class GeofenceListReturnModel {
    public int State;
    public String Message = "";
    /**
     * Starts empty, so it can be iterated before any reply.
     */
    public List<GeoFenceModel> Items = new ArrayList<>();
}
