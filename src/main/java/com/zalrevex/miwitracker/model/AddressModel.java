package com.zalrevex.miwitracker.model;

/**
 * Address of a coordinate; empty when none is known.
 */
public class AddressModel {
    /**
     * A reply without the field leaves it empty rather than null.
     */
    public String Address = "";
}
