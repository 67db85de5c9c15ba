package com.zalrevex.miwitracker.model;

/**
 * Deletes the account UserId; TimeOffset carries the epoch milliseconds of the request.
 */
public class UnregisterModel {
    public String AppId;
    public String Language;
    public int UserId;
    /**
     * long, because epoch milliseconds exceed the int range.
     */
    public long TimeOffset;
}
