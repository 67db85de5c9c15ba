package com.zalrevex.miwitracker.model;

/**
 * Wrapper of the Wi-Fi networks the watch reports for command 4018.
 */
public class WifiConnectedModel {

    /**
     * Only this nested item is declared; the wrapper itself has no fields.
     */
    public static class WIFIItemBean {
        public String SSID = "";
        public int Signal;
    }
}
