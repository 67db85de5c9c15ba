package com.zalrevex.miwitracker.model;

import java.io.Serializable;

/**
 * One phone book or family number entry.
 * Every field is a string, sent as JSON in the command value.
 */
public class PhoneBookModel implements Serializable {
    /**
     * Both start empty, so an unfilled entry goes out as empty strings.
     */
    public String Name = "";
    public String Phone = "";
}
