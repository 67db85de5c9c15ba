/*
 * Server reply whose Item holds a token string, empty by default, next to a numeric State.
 */
package com.zalrevex.miwitracker.model;

public class TokenModel extends BaseModel{
    public double State;
    //token
    public String Item = "";
}
