/*
 * Log payload: a message, an int type and the fixed app id.
 */
package com.zalrevex.miwitracker.model;

public class LogModel
{
    public String Msg;
    public String AppId = "554";
    public int Type;
    
}
