/*
 * Generic server reply with a Message and a numeric State, plus an avatar URL, a Wi-Fi list, a QR
 * code string and an integer Item.
 */
package com.zalrevex.miwitracker.model;

import java.util.List;

public class StateModel extends BaseModel {
    public String Message;
    public double State;
    public String AvatarUrl = "";
    public List<WifiConnectedModel.WIFIItemBean> WifiItem;
    public String QrCodeStr = "";
    public int Item=0;
}
