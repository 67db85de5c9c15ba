package com.zalrevex.miwitracker.model;

/**
 * Signs UserId out on the push registration RegId.
 */
public class CheckSsoModel {
    /**
     * Gson leaves a null RegId out of the body; UserId always goes, 0 if unset.
     */
    public String RegId;
    public int UserId;
}
