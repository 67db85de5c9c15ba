package com.zalrevex.miwitracker.model;

/**
 * One tile of the health grid.
 */
public class HealthIDModel {
    /**
     * 1, 2, 3, 6, 10 and 7 to 9 have tiles; other IDs show only the name.
     */
    public int healthID;
    public String name;
}
