package com.zalrevex.miwitracker.model;

import java.io.Serializable;

/**
 * The parts of an OTA command value.
 */
public class UpgradeModel implements Serializable {
    /**
     * All parts are kept as text and start empty until a value is parsed into them.
     */
    public String currentVersion = "";
    public String latestVersion = "";
    public String downLoadSwitch = "";
    public String downLoadCheckBox = "";
    public String upgrade = "";
}
