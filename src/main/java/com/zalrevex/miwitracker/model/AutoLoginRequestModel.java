/*
 * Auto-login payload: fixed app id, with RegId and LoginName empty strings until the caller sets
 * them.
 */
package com.zalrevex.miwitracker.model;

public class AutoLoginRequestModel {
    /**
     * AppId : 554
     * RegId : string
     * LoginName : string
     */

    public String AppId= "554";
    public String RegId = "";
    public String LoginName = "";

    public AutoLoginRequestModel() {
    }


}
