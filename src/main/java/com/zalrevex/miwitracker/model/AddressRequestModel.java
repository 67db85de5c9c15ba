/*
 * Coordinate pair sent with ToolsClass's language string and a fixed app id.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.ToolsClass;

public class AddressRequestModel {

    public double	Lat;
    public double	Lng;
    public String Language = ToolsClass.GetLanguage();
    public String AppId = "554";
}
