package com.zalrevex.miwitracker.model;

/**
 * Plain reply of State and Message.
 */
public class BaseMsgModel extends BaseModel {
    /**
     * State stays 0 when the reply carries no such field.
     */
    public int State;
    public String Message = "";
}
