package com.zalrevex.miwitracker.model;

import java.io.Serializable;

/**
 * The wearer's profile. Strings start empty and Height/Weight numeric, because the save button
 * reads them before any load; Weight starts at "0.0", which the weight picker takes for unset;
 * -1 marks the unset choices.
 */
public class DeviceInformationModel implements Serializable {
    public int UserId;
    public int DeviceID;
    public String Nickname = "";
    /**
     * 1 male, 2 female.
     */
    public int Gender;
    /**
     * Numbers held as strings: "0" and "0.0" parse to zero. Gender starts at 0, which is neither
     * male nor female, until it is loaded.
     */
    public String Height = "0";
    public String Weight = "0.0";
    public String Birthday = "";
    public String CellPhone = "";
    /**
     * Starts at -1 like the yes/no fields below, marking no choice yet.
     */
    public int Profession = -1;
    /**
     * -1 unset, 0 no, 1 yes; the same for ChronicDisease, Pregnancy and ChangeShifts.
     */
    public int Regularity = -1;
    public int ChronicDisease = -1;
    public String BloodType = "";
    public int Pregnancy = -1;
    public int ChangeShifts = -1;
    public String Avatar = "";
    public String Sim = "";
    public String Grade = "";
    public String School = "";
    public String Address = "";
}
