package com.zalrevex.miwitracker.model;

/**
 * Real-time tracking answer; only named by a listener type.
 */
public class PersonTrackingModel {
}
