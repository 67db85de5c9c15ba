package com.zalrevex.miwitracker.model;

import java.io.Serializable;

/**
 * One SOS number.
 * Every field is a string, sent as JSON in the command value.
 */
public class SOSModel implements Serializable {
    /**
     * Both start empty, so an unfilled slot goes out as empty strings.
     */
    public String Name = "";
    public String Phone = "";
}
