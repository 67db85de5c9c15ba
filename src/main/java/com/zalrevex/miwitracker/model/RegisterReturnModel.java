package com.zalrevex.miwitracker.model;

/**
 * Answer to a phone registration.
 */
public class RegisterReturnModel extends BaseModel {
    /**
     * Declares its own State and Message, because BaseModel declares none.
     */
    public int State;
    public String Message = "";
}
