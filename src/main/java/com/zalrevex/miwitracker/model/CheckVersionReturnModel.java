package com.zalrevex.miwitracker.model;

/**
 * Version check answer; DownloadUrl is set when HasNewVersion is true.
 */
public class CheckVersionReturnModel extends BaseModel {
    public int State;
    public boolean HasNewVersion;
    /**
     * Empty, not null, when the reply has no download link.
     */
    public String DownloadUrl = "";
}
